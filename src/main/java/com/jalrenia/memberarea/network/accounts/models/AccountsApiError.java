/*
 * Models the error body returned by the accounts service. Gson maps its fields from the JSON
 * names, and Parceler makes it parcelable. from turns any Throwable into an instance.
 * requiresReLogin returns true when the exception type is the authentication one or the error is
 * invalid_grant.
 */
package com.jalrenia.memberarea.network.accounts.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import retrofit.RetrofitError;

@Parcel
public class AccountsApiError {

    public static final long PASSWORD_EMPTY_EXCEPTION_CODE = 130120003;
    public static final long EMAIL_INVALID_FORMAT_EXCEPTION_CODE = 130120006;
    public static final long EMAIL_ALREADY_IN_USE_EXCEPTION_CODE = 130120027;
    public static final long PASSWORD_TOO_SHORT_EXCEPTION_CODE = 130120032;

    @SerializedName("exception_type")
    public ExceptionType exceptionType;

    @SerializedName("error")
    public Error error;

    @SerializedName("exception_code")
    public long exceptionCode;

    @SerializedName("error_description")
    public String message;

    @Parcel
    public enum ExceptionType {

        @SerializedName("AuthenticationException")
        AUTHENTICATION_EXCEPTION
    }

    @Parcel
    public enum Error {

        @SerializedName("invalid_grant")
        INVALID_GRANT,

        @SerializedName("Authentication failed")
        AUTHENTICATION_FAILED
    }

    /**
     * A throwable that is not a RetrofitError, or a body that converts to null, yields an empty
     * instance: null enums, null message, code 0. Callers therefore always get an object.
     */
    public static AccountsApiError from(Throwable throwable) {
        if (!(throwable instanceof RetrofitError)) {
            return new AccountsApiError();
        } else {
            final RetrofitError error = (RetrofitError) throwable;
            final AccountsApiError apiError = (AccountsApiError) error.getBodyAs(AccountsApiError.class);

            return apiError != null ? apiError : new AccountsApiError();
        }
    }

    /**
     * For example, exception_type AuthenticationException or error invalid_grant gives true. The
     * empty instance from from() gives false, because both enums are null.
     */
    public boolean requiresReLogin() {
        return (this.exceptionType == ExceptionType.AUTHENTICATION_EXCEPTION) || (this.error == Error.INVALID_GRANT);
    }

    /**
     * Equality and hashCode use only error and message. Two errors that differ only in exception
     * type or code compare equal and hash alike.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AccountsApiError)) return false;

        AccountsApiError that = (AccountsApiError) other;

        if (error != that.error) return false;
        return !(message != null ? !message.equals(that.message) : that.message != null);
    }

    @Override
    public int hashCode() {
        int result = message != null ? message.hashCode() : 0;
        result = 31 * result + (error != null ? error.hashCode() : 0);
        return result;
    }
}
