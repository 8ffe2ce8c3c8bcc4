// Stand-in for Firebase Auth (com.google.firebase.auth), for this rebuild: a plain local sign-in
// service (accounts and id tokens kept by localservices.LocalAccounts); written from the app's calls.
package com.google.firebase.auth;

/** An id token of the signed-in user. */
public class GetTokenResult {
    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
