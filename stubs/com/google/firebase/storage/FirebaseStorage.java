// Stand-in for Firebase Storage (com.google.firebase.storage), for this rebuild: a small working
// replacement keeping uploaded bytes in a local folder (localservices.LocalServices.storageDir()).
package com.google.firebase.storage;

import java.io.File;

import localservices.LocalServices;

/** The local storage bucket. */
public class FirebaseStorage {
    private static FirebaseStorage instance;

    private final File root;
    private long maxOperationRetryTimeMillis = 120_000L;
    private long maxDownloadRetryTimeMillis = 600_000L;
    private long maxUploadRetryTimeMillis = 600_000L;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            LocalServices.startFromSettings();
            instance = new FirebaseStorage(LocalServices.storageDir());
        }
        return instance;
    }

    File root() {
        return root;
    }

    /** The bucket's root reference. */
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    /** A reference by its path in the bucket, e.g. "User/uid/avatar.webp". */
    public StorageReference getReference(String location) {
        return getReference().child(location);
    }

    public long getMaxOperationRetryTimeMillis() {
        return maxOperationRetryTimeMillis;
    }

    public void setMaxOperationRetryTimeMillis(long maxTransferRetryMillis) {
        this.maxOperationRetryTimeMillis = maxTransferRetryMillis;
    }

    public long getMaxDownloadRetryTimeMillis() {
        return maxDownloadRetryTimeMillis;
    }

    public void setMaxDownloadRetryTimeMillis(long maxTransferRetryMillis) {
        this.maxDownloadRetryTimeMillis = maxTransferRetryMillis;
    }

    public long getMaxUploadRetryTimeMillis() {
        return maxUploadRetryTimeMillis;
    }

    public void setMaxUploadRetryTimeMillis(long maxTransferRetryMillis) {
        this.maxUploadRetryTimeMillis = maxTransferRetryMillis;
    }
}
