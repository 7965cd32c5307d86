// Stand-in for the Heimdall OAuth2 library (not served): an access token as the token endpoint
// returns it, with the moment it expires.
package de.rheinfabrik.heimdall;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

public class OAuth2AccessToken {

    @SerializedName("token_type")
    public String tokenType;

    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("refresh_token")
    public String refreshToken;

    /** Lifetime in seconds, as the server sends it. */
    @SerializedName("expires_in")
    public Integer expiresIn;

    /** Set by the token manager from expiresIn when the token is granted; null never expires. */
    public Calendar expirationDate;

    public boolean isExpired() {
        return expirationDate != null && !Calendar.getInstance().before(expirationDate);
    }
}
