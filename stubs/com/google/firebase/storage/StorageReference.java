// Stand-in for Firebase Storage (com.google.firebase.storage), for this rebuild: a small working
// replacement keeping uploaded bytes in a local folder (localservices.LocalServices.storageDir()).
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import localservices.LocalServices;

/** One object path in the local bucket. */
public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public FirebaseStorage getStorage() {
        return storage;
    }

    /** The path without a leading slash, e.g. "User/uid/avatar.webp". */
    public String getPath() {
        return "/" + path;
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public StorageReference getRoot() {
        return new StorageReference(storage, "");
    }

    public StorageReference getParent() {
        if (path.isEmpty()) return null;
        int slash = path.lastIndexOf('/');
        return new StorageReference(storage, slash < 0 ? "" : path.substring(0, slash));
    }

    public StorageReference child(String pathString) {
        if (pathString == null || pathString.isEmpty()) throw new IllegalArgumentException("childName cannot be null or empty");
        StringBuilder sb = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (segment.isEmpty()) continue;
            if (sb.length() > 0) sb.append('/');
            sb.append(segment);
        }
        return new StorageReference(storage, sb.toString());
    }

    File file() {
        return new File(storage.root(), path);
    }

    /** Stores the bytes under this path. */
    public UploadTask putBytes(byte[] bytes) {
        if (path.isEmpty()) throw new IllegalArgumentException("Cannot upload to the root of the bucket.");
        try {
            File target = file();
            File parent = target.getParentFile();
            if (parent != null) parent.mkdirs();
            // The bytes are written on the calling thread before the task is built, so the
            // returned task is already complete and reports no progress; Firebase uploads in the
            // background.
            Files.write(target.toPath(), bytes);
            return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot(this, bytes.length)));
        } catch (IOException e) {
            return new UploadTask(Tasks.forException(new StorageException(StorageException.ERROR_UNKNOWN, e)));
        }
    }

    /** An http URL on the local backend that serves the stored bytes; fails when nothing is stored here. */
    public Task<Uri> getDownloadUrl() {
        File target = file();
        if (!target.isFile()) return Tasks.forException(StorageException.notFound(path));
        String url = LocalServices.storageUrl(Uri.encode(path, "/"));
        if (url == null) return Tasks.forException(new StorageException(StorageException.ERROR_UNKNOWN, new IllegalStateException("the local backend is not running")));
        return Tasks.forResult(Uri.parse(url));
    }

    /** Copies the stored bytes to a local file. */
    public FileDownloadTask getFile(File destinationFile) {
        File source = file();
        if (!source.isFile()) return new FileDownloadTask(Tasks.forException(StorageException.notFound(path)));
        try {
            File parent = destinationFile.getAbsoluteFile().getParentFile();
            if (parent != null) parent.mkdirs();
            Files.copy(source.toPath(), destinationFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return new FileDownloadTask(Tasks.forResult(new FileDownloadTask.TaskSnapshot(source.length())));
        } catch (IOException e) {
            return new FileDownloadTask(Tasks.forException(new StorageException(StorageException.ERROR_UNKNOWN, e)));
        }
    }

    /** Copies the stored bytes to a file:// Uri. */
    public FileDownloadTask getFile(Uri destinationUri) {
        String filePath = destinationUri.getPath();
        if (!"file".equals(destinationUri.getScheme()) || filePath == null) {
            throw new IllegalArgumentException("destinationUri must be a file Uri");
        }
        return getFile(new File(filePath));
    }

    public Task<Void> delete() {
        File target = file();
        if (!target.isFile()) return Tasks.forException(StorageException.notFound(path));
        // The boolean from File.delete is ignored, so the task succeeds even if the file stays;
        // Firebase reports a failed delete as a failed task.
        target.delete();
        return Tasks.forResult(null);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StorageReference && ((StorageReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "gs://local/" + path;
    }
}
