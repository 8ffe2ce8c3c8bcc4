// Stand-in for Firebase Storage (com.google.firebase.storage), for this rebuild: a small working
// replacement keeping uploaded bytes in a local folder (localservices.LocalServices.storageDir()).
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

/** A download to a local file; the local one is complete when it is returned. */
public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {
    /** What a download reports. */
    public static class TaskSnapshot {
        private final long totalByteCount;

        TaskSnapshot(long totalByteCount) {
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return totalByteCount;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }

    FileDownloadTask(Task<TaskSnapshot> task) {
        super(task);
    }
}
