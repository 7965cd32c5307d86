package com.jalrenia.memberarea.network.accounts.models;

/**
 * Login name (the email address) and password a user logs in with.
 */
public class AccountsApiUserCredentials {

    private final String username;
    private final String password;

    public AccountsApiUserCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    /**
     * True while the username or the password is missing.
     */
    public boolean isEmpty() {
        return username == null || username.isEmpty() || password == null || password.isEmpty();
    }
}
