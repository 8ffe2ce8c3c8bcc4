// Entry point of the outside-service stand-ins, for this rebuild: loads a data file into the local
// Firestore store (and its storage objects into the local storage folder) and starts the backend
// REST replacement on 127.0.0.1.
package localservices;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/**
 * Settings (system properties):
 * renvovex.stubs.data       data file to load when the app first touches Firestore/Auth/Storage
 *                           without an explicit start() (no default: nothing is loaded);
 * renvovex.stubs.port       backend port (default 18089, the port of the app's base URL string);
 * renvovex.stubs.storageDir folder of the local storage bucket (default: a temp folder).
 */
public final class LocalServices {
    public static final String PROPERTY_DATA = "renvovex.stubs.data";
    public static final String PROPERTY_PORT = "renvovex.stubs.port";
    public static final String PROPERTY_STORAGE_DIR = "renvovex.stubs.storageDir";
    /** The port in the app's base URL string resource (values/strings_stubs.xml). */
    public static final int DEFAULT_PORT = 18089;

    private static LocalBackend backend;
    private static File storageDir;

    private LocalServices() {
    }

    /**
     * Clears the store, accounts and verified purchases, loads the data file (documents and storage
     * objects) and starts the backend on the port (0 picks a free one). Returns the port it listens on.
     */
    public static synchronized int start(File dataFile, int port) throws IOException {
        stop();
        LocalStore.get().clear();
        LocalAccounts.get().clear();
        LocalPurchases.clearForTest();
        if (dataFile != null) {
            LocalStore.get().load(dataFile.toPath());
            loadStorage(dataFile);
        }
        backend = new LocalBackend(port);
        return backend.port();
    }

    /** start(dataFile, port) with the port from renvovex.stubs.port (default 18089). */
    public static int start(File dataFile) throws IOException {
        return start(dataFile, Integer.getInteger(PROPERTY_PORT, DEFAULT_PORT));
    }

    /** Called by the Firestore/Auth/Storage stand-ins: starts from the settings once, if set and not started. */
    public static synchronized void startFromSettings() {
        if (backend != null) return;
        String data = System.getProperty(PROPERTY_DATA);
        if (data == null || data.isEmpty()) return;
        try {
            start(new File(data));
        } catch (IOException e) {
            throw new UncheckedIOException("cannot start the local services from " + data, e);
        }
    }

    public static synchronized void stop() {
        if (backend != null) {
            backend.stop();
            backend = null;
        }
    }

    /** The backend's port, or -1 when it is not running. */
    public static synchronized int port() {
        return backend == null ? -1 : backend.port();
    }

    /** The backend's http URL that serves the bytes stored at the storage path, or null when it is not running. */
    public static synchronized String storageUrl(String path) {
        return backend == null ? null : "http://" + backend.host() + ":" + backend.port() + "/storage/" + path;
    }

    /** The folder of the local storage bucket. */
    public static synchronized File storageDir() {
        if (storageDir == null) {
            String dir = System.getProperty(PROPERTY_STORAGE_DIR);
            try {
                storageDir = dir != null && !dir.isEmpty() ? new File(dir) : Files.createTempDirectory("renvovex-storage").toFile();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            storageDir.mkdirs();
        }
        return storageDir;
    }

    /** The data file's "storage" object: {"path/in/bucket": "text content"}. */
    @SuppressWarnings("unchecked")
    private static void loadStorage(File dataFile) throws IOException {
        Object root = Json.parse(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        Object storage = ((Map<String, Object>) root).get("storage");
        if (!(storage instanceof Map)) return;
        for (Map.Entry<String, Object> e : ((Map<String, Object>) storage).entrySet()) {
            File target = new File(storageDir(), e.getKey());
            File parent = target.getParentFile();
            if (parent != null) parent.mkdirs();
            Files.write(target.toPath(), String.valueOf(e.getValue()).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Start command: java localservices.LocalServices DATA_FILE [PORT]; runs until stopped. */
    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: LocalServices DATA_FILE [PORT]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : Integer.getInteger(PROPERTY_PORT, DEFAULT_PORT);
        int actual = start(new File(args[0]), port);
        System.out.println("local backend on http://127.0.0.1:" + actual + "/ with " + LocalStore.get().size() + " documents");
        Thread.currentThread().join();
    }
}
