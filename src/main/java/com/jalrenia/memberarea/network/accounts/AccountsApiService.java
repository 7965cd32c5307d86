/*
 * Declares three form-encoded POSTs to the same /token path, each emitting an OAuth2 access token.
 * They differ only in which grant fields they send. The grantType argument goes out exactly as
 * passed, so the caller chooses the value that fits the fields supplied.
 */
package com.jalrenia.memberarea.network.accounts;

import de.rheinfabrik.heimdall.OAuth2AccessToken;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

public interface AccountsApiService {

    /**
     * Exchanges a code from an external provider for a token, sending the redirect URI alongside
     * the code.
     */
    @FormUrlEncoded
    @POST("/token")
    Observable<OAuth2AccessToken> grantExternalToken(
            @Field("client_id") String clientId,
            @Field("grant_type") String grantType,
            @Field("provider") String provider,
            @Field("code") String code,
            @Field("redirect_uri") String redirectUri
    );

    /**
     * Password grant: the email argument is sent in the form field named username.
     */
    @FormUrlEncoded
    @POST("/token")
    Observable<OAuth2AccessToken> grantNewAccessToken(
            @Field("client_id") String clientId,
            @Field("grant_type") String grantType,
            @Field("username") String email,
            @Field("password") String password
    );

    @FormUrlEncoded
    @POST("/token")
    Observable<OAuth2AccessToken> refreshAccessToken(
            @Field("client_id") String clientId,
            @Field("grant_type") String grantType,
            @Field("refresh_token") String refreshToken
    );
}
