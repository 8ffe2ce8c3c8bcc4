// Stand-in for Firebase Auth (com.google.firebase.auth), for this rebuild: a plain local sign-in
// service (accounts and id tokens kept by localservices.LocalAccounts); written from the app's calls.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import localservices.LocalAccounts;

/** A signed-in account; its profile is read from the local accounts. */
public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        LocalAccounts.Account account = LocalAccounts.get().find(uid);
        return account == null ? null : account.name;
    }

    public String getEmail() {
        LocalAccounts.Account account = LocalAccounts.get().find(uid);
        return account == null ? null : account.email;
    }

    public Uri getPhotoUrl() {
        LocalAccounts.Account account = LocalAccounts.get().find(uid);
        return account == null || account.photoUrl == null ? null : Uri.parse(account.photoUrl);
    }

    /** The id token the backend replacement accepts; a new one when forceRefresh is set. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        String token = LocalAccounts.get().idToken(uid, forceRefresh);
        if (token == null) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        return Tasks.forResult(new GetTokenResult(token));
    }

    /** Deletes the account (its tokens stop working) and signs it out. */
    public Task<Void> delete() {
        if (!LocalAccounts.get().delete(uid)) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        FirebaseAuth.getInstance().onUserDeleted(this);
        return Tasks.forResult(null);
    }
}
