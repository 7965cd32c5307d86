/*
 * Immutable bundle of e-mail, password and flag that the registration view model builds from its
 * inputs, validates and sends.
 */
package com.jalrenia.memberarea.network.search.models;

/**
 * What a user signs up with.
 */
public class RegistrationParameters {

    public final String email;
    public final String password;
    /**
     * RegistrationScreenViewModel fills this from its newsletter subject and sends it as 1 or 0.
     */
    public final boolean termsAccepted;

    public RegistrationParameters(String email, String password, boolean termsAccepted) {
        this.email = email;
        this.password = password;
        this.termsAccepted = termsAccepted;
    }
}
