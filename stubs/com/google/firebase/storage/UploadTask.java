// Stand-in for Firebase Storage (com.google.firebase.storage), for this rebuild: a small working
// replacement keeping uploaded bytes in a local folder (localservices.LocalServices.storageDir()).
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

/** An upload; the local one is complete when it is returned. */
public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    /** What an upload reports. */
    public static class TaskSnapshot {
        private final StorageReference storage;
        private final long bytesTransferred;

        TaskSnapshot(StorageReference storage, long bytesTransferred) {
            this.storage = storage;
            this.bytesTransferred = bytesTransferred;
        }

        /** The reference the bytes were stored under. */
        public StorageReference getStorage() {
            return storage;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return bytesTransferred;
        }
    }

    UploadTask(Task<TaskSnapshot> task) {
        super(task);
    }
}
