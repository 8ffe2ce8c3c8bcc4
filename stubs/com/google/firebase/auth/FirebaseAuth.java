// Stand-in for Firebase Auth (com.google.firebase.auth), for this rebuild: a plain local sign-in
// service (accounts and id tokens kept by localservices.LocalAccounts); written from the app's calls.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import localservices.LocalAccounts;
import localservices.LocalServices;

/** Keeps the signed-in user and tells the auth-state listeners when it changes. */
public class FirebaseAuth {
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static FirebaseAuth instance;

    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            LocalServices.startFromSettings();
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** The signed-in user, or null; a user whose account was deleted reads as signed out. */
    public FirebaseUser getCurrentUser() {
        FirebaseUser user = currentUser;
        if (user != null && !LocalAccounts.get().exists(user.getUid())) {
            currentUser = null;
            notifyListeners();
            return null;
        }
        return user;
    }

    /** The listener hears the current state at once (on the main thread), then every change. */
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        post(() -> {
            if (listeners.contains(listener)) listener.onAuthStateChanged(this);
        });
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    /** Signs in with a Google credential: the account named by its id token (created on first use). */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (!(credential instanceof GoogleAuthCredential)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL", "The supplied auth credential is not supported."));
        }
        LocalAccounts.Account account;
        try {
            account = LocalAccounts.get().signInWithGoogleIdToken(((GoogleAuthCredential) credential).idToken);
        } catch (IllegalArgumentException e) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL", e.getMessage()));
        }
        FirebaseUser user = new FirebaseUser(account.uid);
        currentUser = user;
        notifyListeners();
        return Tasks.forResult(() -> user);
    }

    public void signOut() {
        FirebaseUser user = currentUser;
        currentUser = null;
        if (user != null) LocalAccounts.get().revokeTokens(user.getUid());
        notifyListeners();
    }

    void onUserDeleted(FirebaseUser user) {
        if (currentUser != null && currentUser.getUid().equals(user.getUid())) {
            currentUser = null;
            notifyListeners();
        }
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners) {
            post(() -> {
                if (listeners.contains(listener)) listener.onAuthStateChanged(this);
            });
        }
    }

    private static void post(Runnable runnable) {
        Looper looper = Looper.getMainLooper();
        if (looper == null) runnable.run();
        else new Handler(looper).post(runnable);
    }
}
