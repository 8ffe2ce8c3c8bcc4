// Stand-in for Firebase Auth (com.google.firebase.auth), for this rebuild: a plain local sign-in
// service (accounts and id tokens kept by localservices.LocalAccounts); written from the app's calls.
package com.google.firebase.auth;

/** A Google sign-in credential: the Google account's id token. */
public class GoogleAuthCredential extends AuthCredential {
    final String idToken;
    final String accessToken;

    GoogleAuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    @Override
    public String getProvider() {
        return GoogleAuthProvider.PROVIDER_ID;
    }

    @Override
    public String getSignInMethod() {
        return GoogleAuthProvider.GOOGLE_SIGN_IN_METHOD;
    }
}
