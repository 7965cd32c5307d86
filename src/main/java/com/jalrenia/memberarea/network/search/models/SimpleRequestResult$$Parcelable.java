/*
 * Carries a SimpleRequestResult, a single boolean, through an Android Parcel by writing an
 * identity key and then the flag as an int. read rebuilds it, reusing the instance when its key
 * was already seen in the same IdentityCollection. The CREATOR starts each unparcel with a new
 * collection.
 */
package com.jalrenia.memberarea.network.search.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

public class SimpleRequestResult$$Parcelable
    implements Parcelable {

  private SimpleRequestResult simpleRequestResult;

  public static final Parcelable.Creator<SimpleRequestResult$$Parcelable> CREATOR = new Creator<SimpleRequestResult$$Parcelable>() {
    public SimpleRequestResult$$Parcelable createFromParcel(Parcel parcel) {
      return new SimpleRequestResult$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public SimpleRequestResult$$Parcelable[] newArray(int size) {
      return new SimpleRequestResult$$Parcelable[size] ;
    }
  };

  public SimpleRequestResult$$Parcelable(SimpleRequestResult simpleRequestResult) {
    this.simpleRequestResult = simpleRequestResult;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    write(simpleRequestResult, parcel, flags, new IdentityCollection());
  }

  public static void write(SimpleRequestResult simpleRequestResult, Parcel parcel, int flags, IdentityCollection identity) {
    int identityHash = identity.getKey(simpleRequestResult);
    if (identityHash != -1) {
      parcel.writeInt(identityHash);
    } else {
      parcel.writeInt(identity.put(simpleRequestResult));
      // The boolean goes out as 1 for true and 0 for false.
      parcel.writeInt(simpleRequestResult.result ? 1 : 0);
    }
  }

  /**
   * Zero tells Android the parcel holds no file descriptors.
   */
  public int describeContents() {
    return 0;
  }

  public Object getParcel() {
    return getSimpleRequestResult();
  }

  public SimpleRequestResult getSimpleRequestResult() {
    return simpleRequestResult;
  }

  public static SimpleRequestResult read(Parcel parcel, IdentityCollection identity) {
    SimpleRequestResult simpleRequestResult;
    int identityKey = parcel.readInt();
    // A key already in the collection yields the earlier instance without reading more ints. This
    // matches write, which emits only the key for a repeated instance.
    if (identity.containsKey(identityKey)) {
      if (identity.isReserved(identityKey)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      simpleRequestResult = (SimpleRequestResult) identity.get(identityKey);
    } else {
      int key = identity.reserve();
      simpleRequestResult = new SimpleRequestResult();
      identity.put(key, simpleRequestResult);
      // Only exactly 1 reads as true; 0 or any other int gives false.
      simpleRequestResult.result = parcel.readInt() == 1;
      identity.put(identityKey, simpleRequestResult);
    }
    return simpleRequestResult;
  }
}
