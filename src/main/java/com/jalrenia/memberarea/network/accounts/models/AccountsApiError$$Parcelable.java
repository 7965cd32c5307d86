/*
 * Writes the error model into an Android Parcel and reads it back through Parceler's identity map,
 * so an instance met again in the same pass is written only as its integer key. write and read
 * must keep one field order: key, exception type name, message, error name, exception code. Enums
 * travel as their name() strings, and a null enum as a null string.
 */
package com.jalrenia.memberarea.network.accounts.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

public class AccountsApiError$$Parcelable implements Parcelable {
    private AccountsApiError accountsApiError;

    public AccountsApiError$$Parcelable(AccountsApiError accountsApiError) {
        this.accountsApiError = accountsApiError;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(accountsApiError, parcel, flags, new IdentityCollection());
    }

    /**
     * When getKey finds the instance already written in this pass (anything but -1), only that key
     * is written. Otherwise a new key from put is written, followed by every field.
     */
    public static void write(AccountsApiError accountsApiError, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(accountsApiError);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(accountsApiError));
            AccountsApiError.ExceptionType exceptionType = accountsApiError.exceptionType;
            parcel.writeString(exceptionType == null ? null : exceptionType.name());
            parcel.writeString(accountsApiError.message);
            AccountsApiError.Error error = accountsApiError.error;
            parcel.writeString(error != null ? error.name() : null);
            parcel.writeLong(accountsApiError.exceptionCode);
        }
    }

    public AccountsApiError getParcel() {
        return accountsApiError;
    }

    /**
     * A key seen before returns the earlier instance. A key that is reserved but not yet filled
     * means an instance is being built inside itself, so reading throws. Otherwise the new object
     * is stored under a reserved slot before its fields are read, then again under the parcel's
     * key so later references resolve to it.
     */
    @SuppressWarnings("unused")
    public static AccountsApiError read(android.os.Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        AccountsApiError accountsApiError = null;
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            accountsApiError = (AccountsApiError) identityMap.get(identity);
        } else {
            int reservation = identityMap.reserve();
            AccountsApiError created = new AccountsApiError();
            identityMap.put(reservation, created);
            AccountsApiError.ExceptionType exceptionType;
            String exceptionTypeName = parcel.readString();
            // Enum.valueOf throws IllegalArgumentException if the stored name matches no constant,
            // for example after a constant is renamed between write and read.
            exceptionType = exceptionTypeName == null ? null : Enum.valueOf(AccountsApiError.ExceptionType.class, exceptionTypeName);
            created.exceptionType = exceptionType;
            created.message = parcel.readString();
            String errorName = parcel.readString();
            AccountsApiError.Error error;
            error = errorName == null ? null : Enum.valueOf(AccountsApiError.Error.class, errorName);
            created.error = error;
            // The code is read last because write puts it last. Reading it any earlier would shift
            // every later read.
            created.exceptionCode = parcel.readLong();
            accountsApiError = created;
            identityMap.put(identity, accountsApiError);
        }
        return accountsApiError;
    }

    public static final Parcelable.Creator<AccountsApiError$$Parcelable> CREATOR = new Parcelable.Creator<AccountsApiError$$Parcelable>() {
        // Each top-level unparcel starts with a fresh identity map, so shared references are kept
        // only within one written parcel.
        public AccountsApiError$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new AccountsApiError$$Parcelable(AccountsApiError$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public AccountsApiError$$Parcelable[] newArray(int size) {
            return new AccountsApiError$$Parcelable[size];
        }
    };
}
