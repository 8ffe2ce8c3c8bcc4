// Stand-in for Firebase Auth (com.google.firebase.auth), for this rebuild: a plain local sign-in
// service (accounts and id tokens kept by localservices.LocalAccounts); written from the app's calls.
package com.google.firebase.auth;

/** A credential to sign in with. */
public abstract class AuthCredential {
    AuthCredential() {
    }

    public abstract String getProvider();

    public abstract String getSignInMethod();
}
