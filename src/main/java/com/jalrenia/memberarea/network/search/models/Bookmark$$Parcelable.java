/*
 * Lets a Bookmark travel in an Android Parcel by writing its hotel and then its timestamp, and
 * reading them back in that order. Both directions share an IdentityCollection that maps instances
 * to integer keys. An object met twice in one parcel is therefore written once and read back as
 * one shared instance.
 */
package com.jalrenia.memberarea.network.search.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

public class Bookmark$$Parcelable
    implements Parcelable {

  private Bookmark bookmark;

  public static final Parcelable.Creator<Bookmark$$Parcelable> CREATOR = new Creator<Bookmark$$Parcelable>() {
    public Bookmark$$Parcelable createFromParcel(Parcel parcel) {
      // Each unparcel starts a fresh IdentityCollection, so keys from another parcel never resolve
      // here.
      return new Bookmark$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public Bookmark$$Parcelable[] newArray(int size) {
      return new Bookmark$$Parcelable[size] ;
    }
  };

  public Bookmark$$Parcelable(Bookmark bookmark) {
    this.bookmark = bookmark;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    write(bookmark, parcel, flags, new IdentityCollection());
  }

  public static void write(Bookmark bookmark, Parcel parcel, int flags, IdentityCollection identity) {
    // A key other than -1 means this exact instance was already written into this parcel, so only
    // that key goes out and its fields are skipped.
    int identityHash = identity.getKey(bookmark);
    if (identityHash != -1) {
      parcel.writeInt(identityHash);
    } else {
      parcel.writeInt(identity.put(bookmark));
      Hotel$$Parcelable.write(bookmark.hotel, parcel, flags, identity);
      parcel.writeSerializable(bookmark.timestamp);
    }
  }

  public int describeContents() {
    return 0;
  }

  public Object getParcel() {
    return getBookmark();
  }

  public Bookmark getBookmark() {
    return bookmark;
  }

  public static Bookmark read(Parcel parcel, IdentityCollection identity) {
    Bookmark bookmark;
    int identityKey = parcel.readInt();
    if (identity.containsKey(identityKey)) {
      if (identity.isReserved(identityKey)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      bookmark = (Bookmark) identity.get(identityKey);
    } else {
      // The new bookmark is stored under a reserved key before its hotel is read, and afterwards
      // under the key from the parcel. Later references to that key then return this same object,
      // and the hotel must be read before the timestamp to match write.
      int key = identity.reserve();
      bookmark = new Bookmark();
      identity.put(key, bookmark);
      bookmark.hotel = Hotel$$Parcelable.read(parcel, identity);
      bookmark.timestamp = (Date) parcel.readSerializable();
      identity.put(identityKey, bookmark);
    }
    return bookmark;
  }
}
