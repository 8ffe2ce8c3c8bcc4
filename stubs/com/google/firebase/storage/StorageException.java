// Stand-in for Firebase Storage (com.google.firebase.storage), for this rebuild: a small working
// replacement keeping uploaded bytes in a local folder (localservices.LocalServices.storageDir()).
package com.google.firebase.storage;

import com.google.firebase.FirebaseException;

/** A failed storage operation, with its error code. */
public class StorageException extends FirebaseException {
    public static final int ERROR_UNKNOWN = -13000;
    public static final int ERROR_OBJECT_NOT_FOUND = -13010;

    private final int errorCode;

    StorageException(int errorCode, Throwable cause) {
        super(cause == null ? "An unknown error occurred, please check the HTTP result code and inner exception for server response." : cause.toString(), cause);
        this.errorCode = errorCode;
    }

    private StorageException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    static StorageException notFound(String path) {
        return new StorageException(ERROR_OBJECT_NOT_FOUND, "Object does not exist at location: " + path);
    }

    public int getErrorCode() {
        return errorCode;
    }
}
