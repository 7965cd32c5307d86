/*
 * Parcels the user model: an identity key, then user name, image URI and first name as strings. It
 * reads them back in the same order. A user written twice in one pass is stored once and
 * referenced after that by its key.
 */
package com.jalrenia.memberarea.network.accounts.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

public class TrivagoUser$$Parcelable implements Parcelable {
    private TrivagoUser trivagoUser;

    public TrivagoUser$$Parcelable(TrivagoUser trivagoUser) {
        this.trivagoUser = trivagoUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(trivagoUser, parcel, flags, new IdentityCollection());
    }

    /**
     * The field order here is user name, image URI, first name, which differs from the declaration
     * order. read must follow this order.
     */
    public static void write(TrivagoUser trivagoUser, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(trivagoUser);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(trivagoUser));
            parcel.writeString(trivagoUser.mUserName);
            parcel.writeString(trivagoUser.mUserImageUri);
            parcel.writeString(trivagoUser.mFirstName);
        }
    }

    public TrivagoUser getParcel() {
        return trivagoUser;
    }

    /**
     * The new user is placed under a reserved key before its fields are read, then again under the
     * parcel's key. A lookup that hits a key still reserved throws rather than return a half-built
     * user.
     */
    @SuppressWarnings("unused")
    public static TrivagoUser read(android.os.Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        TrivagoUser trivagoUser = null;
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            trivagoUser = (TrivagoUser) identityMap.get(identity);
        } else {
            int reservation = identityMap.reserve();
            TrivagoUser created = new TrivagoUser();
            identityMap.put(reservation, created);
            created.mUserName = parcel.readString();
            created.mUserImageUri = parcel.readString();
            created.mFirstName = parcel.readString();
            trivagoUser = created;
            identityMap.put(identity, trivagoUser);
        }
        return trivagoUser;
    }

    public static final Parcelable.Creator<TrivagoUser$$Parcelable> CREATOR = new Parcelable.Creator<TrivagoUser$$Parcelable>() {
        // Each top-level unparcel gets its own identity map, so keys are only meaningful within
        // one parcel.
        public TrivagoUser$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new TrivagoUser$$Parcelable(TrivagoUser$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public TrivagoUser$$Parcelable[] newArray(int size) {
            return new TrivagoUser$$Parcelable[size];
        }
    };
}
