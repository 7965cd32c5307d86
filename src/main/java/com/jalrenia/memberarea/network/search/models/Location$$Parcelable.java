/*
 * Parcels a Location, whose only field is a nullable pathId; Hotel$$Parcelable also calls it with
 * the hotel's IdentityCollection. A first-time instance is written as its new identity key, then
 * -1 for a null pathId or 1 followed by the value. A repeated instance is written as the key
 * alone.
 */
package com.jalrenia.memberarea.network.search.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

public class Location$$Parcelable
    implements Parcelable {

  private Location location;

  public static final Parcelable.Creator<Location$$Parcelable> CREATOR = new Creator<Location$$Parcelable>() {
    public Location$$Parcelable createFromParcel(Parcel parcel) {
      return new Location$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public Location$$Parcelable[] newArray(int size) {
      return new Location$$Parcelable[size] ;
    }
  };

  public Location$$Parcelable(Location location) {
    this.location = location;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    write(location, parcel, flags, new IdentityCollection());
  }

  public static void write(Location location, Parcel parcel, int flags, IdentityCollection identity) {
    int identityHash = identity.getKey(location);
    // A result of -1 from getKey means this instance is new to this parcel.
    if (identityHash != -1) {
      parcel.writeInt(identityHash);
    } else {
      parcel.writeInt(identity.put(location));
      if (location.pathId == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(location.pathId);
      }
    }
  }

  public int describeContents() {
    return 0;
  }

  public Object getParcel() {
    return getLocation();
  }

  public Location getLocation() {
    return location;
  }

  public static Location read(Parcel parcel, IdentityCollection identity) {
    Location location;
    int identityKey = parcel.readInt();
    if (identity.containsKey(identityKey)) {
      if (identity.isReserved(identityKey)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      location = (Location) identity.get(identityKey);
    } else {
      // The object is registered before its field is read, and afterwards under the key from the
      // parcel, so later references in the same parcel resolve to it.
      int key = identity.reserve();
      location = new Location();
      identity.put(key, location);
      // For example, the ints 1, 12 give pathId 12, while -1 gives null and consumes only one int.
      location.pathId = parcel.readInt() < 0 ? null : parcel.readInt();
      identity.put(identityKey, location);
    }
    return location;
  }
}
