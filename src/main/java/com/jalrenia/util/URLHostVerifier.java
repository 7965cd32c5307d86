/*
 * Tells whether a URL's host equals one of the given domains or is a subdomain of one, compared
 * case-insensitively; null inputs, a URL without a host, or no match all give false.
 */
package com.jalrenia.util;

import android.net.Uri;

import java.util.Locale;

public class URLHostVerifier {

    public static boolean hostContainsAny(String tracking, String... domainNames) {
        if(tracking != null && domainNames != null) {
            String host = Uri.parse(tracking).getHost();
            if(host != null) {
                host = host.toLowerCase(Locale.ROOT);
                for (String candidate: domainNames) {
                    if(candidate == null || candidate.isEmpty()) {
                        continue;
                    }
                    String domain = candidate.toLowerCase(Locale.ROOT);
                    // The dot prefix stops partial matches: "shop.example.com" matches
                    // "example.com", but "myexample.com" does not.
                    if(host.equals(domain) || host.endsWith("." + domain)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
}
