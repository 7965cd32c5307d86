/*
 * Parcels the ExceptionType enum as an identity key followed by the constant's name, with the same
 * key-reuse rule as the other Parceler wrappers. read must consume exactly what write produced:
 * one int, then one string, and the string only when the key is new.
 */
package com.jalrenia.memberarea.network.accounts.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

public class AccountsApiError$ExceptionType$$Parcelable implements Parcelable {
    private AccountsApiError.ExceptionType exceptionType;

    public AccountsApiError$ExceptionType$$Parcelable(AccountsApiError.ExceptionType exceptionType) {
        this.exceptionType = exceptionType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(exceptionType, parcel, flags, new IdentityCollection());
    }

    /**
     * A key of -1 means this value has not been written in the current pass, so a new key and the
     * name follow. Any other key is written alone.
     */
    public static void write(AccountsApiError.ExceptionType exceptionType, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(exceptionType);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(exceptionType));
            parcel.writeString(exceptionType == null ? null : exceptionType.name());
        }
    }

    public AccountsApiError.ExceptionType getParcel() {
        return exceptionType;
    }

    /**
     * The key is read first. If the map already holds it, the stored value is returned with no
     * string read, matching write, which wrote no name for a repeat.
     */
    @SuppressWarnings("unused")
    public static AccountsApiError.ExceptionType read(android.os.Parcel parcel, IdentityCollection identityMap) {
        AccountsApiError.ExceptionType exceptionType;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            exceptionType = (AccountsApiError.ExceptionType) identityMap.get(identity);
        } else {
            String name = parcel.readString();
            // For example, AUTHENTICATION_EXCEPTION maps back to the constant of that name. A null
            // name gives null, and an unknown name throws IllegalArgumentException.
            AccountsApiError.ExceptionType created = name == null ? null : Enum.valueOf(AccountsApiError.ExceptionType.class, name);
            exceptionType = created;
            identityMap.put(identity, created);
        }
        return exceptionType;
    }

    public static final Parcelable.Creator<AccountsApiError$ExceptionType$$Parcelable> CREATOR = new Parcelable.Creator<AccountsApiError$ExceptionType$$Parcelable>() {
        // A new identity map per parcel means keys from one parcel never resolve against another.
        public AccountsApiError$ExceptionType$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new AccountsApiError$ExceptionType$$Parcelable(AccountsApiError$ExceptionType$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public AccountsApiError$ExceptionType$$Parcelable[] newArray(int size) {
            return new AccountsApiError$ExceptionType$$Parcelable[size];
        }
    };
}
