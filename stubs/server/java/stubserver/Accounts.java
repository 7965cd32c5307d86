/*
 * Stand-in for the app's backend (test/run support, not app code): the accounts, their access
 * and refresh tokens and their bookmarks, kept in memory. It starts with the accounts of
 * users.json.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

public final class Accounts {

    static final int TOKEN_LIFETIME_SECONDS = 3600;
    static final long PASSWORD_EMPTY = 130120003L;
    static final long EMAIL_INVALID_FORMAT = 130120006L;
    static final long EMAIL_ALREADY_IN_USE = 130120027L;
    static final long PASSWORD_TOO_SHORT = 130120032L;

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    public static final class Bookmark {
        public final int hotelId;
        public final int pathId;
        public final long timestamp;

        Bookmark(int hotelId, int pathId, long timestamp) {
            this.hotelId = hotelId;
            this.pathId = pathId;
            this.timestamp = timestamp;
        }
    }

    public static final class Account {
        public final int id;
        public final String email;
        final String password;
        public final String firstName;
        public final boolean newsletter;
        final Map<Integer, Bookmark> mBookmarks = new LinkedHashMap<>();

        Account(int id, String email, String password, String firstName, boolean newsletter) {
            this.id = id;
            this.email = email;
            this.password = password;
            this.firstName = firstName;
            this.newsletter = newsletter;
        }

        public synchronized boolean hasBookmark(int hotelId) {
            return mBookmarks.containsKey(hotelId);
        }

        public synchronized List<Bookmark> bookmarks() {
            return new ArrayList<>(mBookmarks.values());
        }
    }

    /** The tokens of one login. */
    public static final class Grant {
        public final Account account;
        public final String accessToken;
        public final String refreshToken;
        long expiresAt;

        Grant(Account account, String accessToken, String refreshToken) {
            this.account = account;
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
            this.expiresAt = System.currentTimeMillis() + TOKEN_LIFETIME_SECONDS * 1000L;
        }
    }

    /** The outcome of a registration: the account, or the error code the app knows. */
    static final class Registration {
        Account account;
        long errorCode;
        String message;
    }

    private final Map<String, Account> mAccounts = new LinkedHashMap<>();
    private final Map<String, Grant> mByAccessToken = new LinkedHashMap<>();
    private final Map<String, Account> mByRefreshToken = new LinkedHashMap<>();
    private final List<String> mPasswordMails = new ArrayList<>();
    private int mNextId = 1000;

    Accounts(DataSet data) {
        for (DataSet.User user : data.users) {
            Account account = add(user.email, user.password, user.firstName, user.newsletter);
            long timestamp = System.currentTimeMillis() / 1000 - 86400L * 3;
            for (List<Integer> bookmark : user.bookmarks) {
                account.mBookmarks.put(bookmark.get(0), new Bookmark(bookmark.get(0), bookmark.get(1), timestamp));
                timestamp += 3600;
            }
        }
    }

    public synchronized Account account(String email) {
        return email == null ? null : mAccounts.get(email.toLowerCase(Locale.ROOT));
    }

    public synchronized List<Account> accounts() {
        return new ArrayList<>(mAccounts.values());
    }

    /** The e-mail addresses a password reset mail went to. */
    public synchronized List<String> passwordMails() {
        return new ArrayList<>(mPasswordMails);
    }

    /** Lets every access token expire now, as if an hour had passed; refresh tokens stay valid. */
    public synchronized void expireAccessTokens() {
        for (Grant grant : mByAccessToken.values()) {
            grant.expiresAt = 0;
        }
    }

    synchronized Registration register(String email, String password, boolean newsletter) {
        Registration registration = new Registration();
        if (email == null || !EMAIL.matcher(email.trim()).matches()) {
            registration.errorCode = EMAIL_INVALID_FORMAT;
            registration.message = "The e-mail address is not valid.";
        } else if (password == null || password.isEmpty()) {
            registration.errorCode = PASSWORD_EMPTY;
            registration.message = "The password is empty.";
        } else if (password.length() < 6) {
            registration.errorCode = PASSWORD_TOO_SHORT;
            registration.message = "The password is too short.";
        } else if (account(email.trim()) != null) {
            registration.errorCode = EMAIL_ALREADY_IN_USE;
            registration.message = "The e-mail address is already in use.";
        } else {
            String local = email.trim().substring(0, email.trim().indexOf('@')).split("[._+-]")[0];
            String firstName = local.isEmpty() ? "Traveller" : Character.toUpperCase(local.charAt(0)) + local.substring(1);
            registration.account = add(email.trim(), password, firstName, newsletter);
        }
        return registration;
    }

    synchronized Grant login(String email, String password) {
        Account account = account(email);
        return account != null && account.password != null && account.password.equals(password) ? grant(account) : null;
    }

    /** Logs in with a token of Facebook ("fb") or Google ("gp"); the first login makes the account. */
    synchronized Grant loginExternal(String provider, String code) {
        if (code == null || code.isEmpty() || !("fb".equals(provider) || "gp".equals(provider))) {
            return null;
        }
        String email = provider + "-" + Integer.toHexString(code.hashCode()) + "@social.example";
        Account account = account(email);
        if (account == null) {
            account = add(email, null, "fb".equals(provider) ? "Facebook user" : "Google user", false);
        }
        return grant(account);
    }

    synchronized Grant refresh(String refreshToken) {
        Account account = refreshToken == null ? null : mByRefreshToken.get(refreshToken);
        if (account == null) {
            return null;
        }
        Grant grant = new Grant(account, UUID.randomUUID().toString(), refreshToken);
        mByAccessToken.put(grant.accessToken, grant);
        return grant;
    }

    /** The account whose valid access token the request carries (X-Trv-Authorization: "bearer <token>"), or null. */
    synchronized Account authorized(Call call) {
        String header = call.header("X-Trv-Authorization");
        if (header == null) {
            return null;
        }
        String[] parts = header.trim().split("\\s+");
        if (parts.length != 2 || !parts[0].equalsIgnoreCase("bearer")) {
            return null;
        }
        Grant grant = mByAccessToken.get(parts[1]);
        return grant != null && grant.expiresAt > System.currentTimeMillis() ? grant.account : null;
    }

    synchronized boolean requestPasswordMail(String email) {
        Account account = account(email);
        if (account != null) {
            mPasswordMails.add(account.email);
        }
        return account != null;
    }

    void bookmark(Account account, int hotelId, int pathId) {
        synchronized (account) {
            account.mBookmarks.put(hotelId, new Bookmark(hotelId, pathId, System.currentTimeMillis() / 1000));
        }
    }

    boolean removeBookmark(Account account, int hotelId) {
        synchronized (account) {
            return account.mBookmarks.remove(hotelId) != null;
        }
    }

    private Account add(String email, String password, String firstName, boolean newsletter) {
        Account account = new Account(mNextId++, email, password, firstName, newsletter);
        mAccounts.put(email.toLowerCase(Locale.ROOT), account);
        return account;
    }

    private Grant grant(Account account) {
        Grant grant = new Grant(account, UUID.randomUUID().toString(), UUID.randomUUID().toString());
        mByAccessToken.put(grant.accessToken, grant);
        mByRefreshToken.put(grant.refreshToken, account);
        return grant;
    }
}
