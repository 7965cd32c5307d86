/*
 * Parcels the Error enum on its own: an identity key, then the constant's name. Reading resolves a
 * key already seen in the same pass to the same value. Otherwise it turns the name back into a
 * constant with Enum.valueOf and records it under the key.
 */
package com.jalrenia.memberarea.network.accounts.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

public class AccountsApiError$Error$$Parcelable implements Parcelable {
    private AccountsApiError.Error error;

    public AccountsApiError$Error$$Parcelable(AccountsApiError.Error error) {
        this.error = error;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(error, parcel, flags, new IdentityCollection());
    }

    /**
     * The null check means a null error writes a null name, which read turns back into null.
     */
    public static void write(AccountsApiError.Error error, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(error);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(error));
            parcel.writeString(error == null ? null : error.name());
        }
    }

    public AccountsApiError.Error getParcel() {
        return error;
    }

    /**
     * No slot is reserved before reading, unlike the object readers, because an enum value is
     * complete once its name is read. The reserved check still catches keys reserved by other
     * readers sharing the map.
     */
    @SuppressWarnings("unused")
    public static AccountsApiError.Error read(android.os.Parcel parcel, IdentityCollection identityMap) {
        AccountsApiError.Error error;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            error = (AccountsApiError.Error) identityMap.get(identity);
        } else {
            String name = parcel.readString();
            // For example, the stored name INVALID_GRANT yields Error.INVALID_GRANT. A name that
            // matches no constant throws IllegalArgumentException.
            AccountsApiError.Error created = name == null ? null : Enum.valueOf(AccountsApiError.Error.class, name);
            error = created;
            identityMap.put(identity, created);
        }
        return error;
    }

    public static final Parcelable.Creator<AccountsApiError$Error$$Parcelable> CREATOR = new Parcelable.Creator<AccountsApiError$Error$$Parcelable>() {
        public AccountsApiError$Error$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new AccountsApiError$Error$$Parcelable(AccountsApiError$Error$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public AccountsApiError$Error$$Parcelable[] newArray(int size) {
            return new AccountsApiError$Error$$Parcelable[size];
        }
    };
}
