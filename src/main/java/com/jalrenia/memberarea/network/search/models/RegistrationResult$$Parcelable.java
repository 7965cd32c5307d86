/*
 * Moves a RegistrationResult through an Android Parcel. write stores an identity key, then the id
 * as a null marker plus value, then exceptionCode as a string, and read takes them back in that
 * order. A repeated instance goes out as the key alone and reads back as the same object.
 * writeToParcel and the CREATOR each start a new collection, so keys never span two parcels.
 */
package com.jalrenia.memberarea.network.search.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

public class RegistrationResult$$Parcelable
    implements Parcelable {

  private RegistrationResult registrationResult;

  public static final Parcelable.Creator<RegistrationResult$$Parcelable> CREATOR = new Creator<RegistrationResult$$Parcelable>() {
    public RegistrationResult$$Parcelable createFromParcel(Parcel parcel) {
      return new RegistrationResult$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public RegistrationResult$$Parcelable[] newArray(int size) {
      return new RegistrationResult$$Parcelable[size] ;
    }
  };

  public RegistrationResult$$Parcelable(RegistrationResult registrationResult) {
    this.registrationResult = registrationResult;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    write(registrationResult, parcel, flags, new IdentityCollection());
  }

  public static void write(RegistrationResult registrationResult, Parcel parcel, int flags, IdentityCollection identity) {
    int identityHash = identity.getKey(registrationResult);
    if (identityHash != -1) {
      parcel.writeInt(identityHash);
    } else {
      parcel.writeInt(identity.put(registrationResult));
      // A null id is written as -1 alone, while id 5 becomes 1 then 5.
      if (registrationResult.id == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(registrationResult.id);
      }
      parcel.writeString(registrationResult.exceptionCode);
    }
  }

  public int describeContents() {
    return 0;
  }

  public Object getParcel() {
    return getRegistrationResult();
  }

  public RegistrationResult getRegistrationResult() {
    return registrationResult;
  }

  public static RegistrationResult read(Parcel parcel, IdentityCollection identity) {
    RegistrationResult registrationResult;
    int identityKey = parcel.readInt();
    // A known key returns the stored instance. A key still reserved means the object is being
    // built higher up in the same read, so reading stops with an exception.
    if (identity.containsKey(identityKey)) {
      if (identity.isReserved(identityKey)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      registrationResult = (RegistrationResult) identity.get(identityKey);
    } else {
      int key = identity.reserve();
      registrationResult = new RegistrationResult();
      identity.put(key, registrationResult);
      // The marker decides whether a second int is consumed, which keeps the exceptionCode read
      // aligned.
      registrationResult.id = parcel.readInt() < 0 ? null : parcel.readInt();
      registrationResult.exceptionCode = parcel.readString();
      identity.put(identityKey, registrationResult);
    }
    return registrationResult;
  }
}
