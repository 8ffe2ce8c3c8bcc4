package app.archive;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Binder;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;

import androidx.collection.ArraySet;
import androidx.collection.internal.ContainerHelpersKt;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ComplexColorCompat;
import androidx.core.content.res.TypedArrayUtils;
import androidx.core.util.ObjectsCompat;
import androidx.core.app.AppOpsManagerCompat;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

import org.xmlpull.v1.XmlPullParser;

import kotlin.ExceptionsKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.tasks.TasksKt;
import utils.CommonUtils;
import state.EntryState;
import strings.StringUtils;

public abstract class AppUtils {

    /**
     * Hashes all files as one stream, in list order, so reordering the list changes the result. An
     * empty list gives the digest of empty input.
     */
    public static String sha256OfFiles(List files) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA256");
        byte[] buffer = new byte[8192];

        for (File file : (List<File>) files) {
            InputStream inputStream = new FileInputStream(file);
            try {
                int count;
                do {
                    count = inputStream.read(buffer);
                    if (count > 0) {
                        digest.update(buffer, 0, count);
                    }
                } while (count != -1);
            } catch (Throwable error) {
                try {
                    inputStream.close();
                } catch (Throwable closeError) {
                    ExceptionsKt.addSuppressed(error, closeError);
                }
                throw error;
            }
            inputStream.close();
        }
        // Flags 11 combine URL_SAFE, NO_WRAP and NO_PADDING, giving a single-line URL-safe string
        // with no trailing '='.
        return Base64.encodeToString(digest.digest(), 11);
    }

    /**
     * Returns true when moving from state to newState is not allowed. From 5 only 5 is allowed,
     * from 6 only 6 or 5, and from 4 only 4. From 3 the targets 1, 2, 7 and 8 are blocked, and
     * from 2 the targets 1 and 8. Any other pair is allowed.
     */
    public static boolean isRestrictedTransition(int state, int newState) {
        if (state == 5) {
            state = 5;
            if (newState != 5) {
                return true;
            }
        }
        if (state == 6 && newState != 6 && newState != 5) {
            return true;
        }
        if (state == 4 && newState != 4) {
            return true;
        }
        if (state == 3 && (newState == 2 || newState == 7 || newState == 1 || newState == 8)) {
            return true;
        }
        return state == 2 && (newState == 1 || newState == 8);
    }

    public static final void allocateArrays(ArraySet set, int capacity) {
        CommonUtils.checkParameterNotNull(set, "<this>");
        set.setHashes$collection(new int[capacity]);
        set.setArray$collection(new Object[capacity]);
    }

    /**
     * Little-endian 16-bit read. For example, bytes {0x34, 0x12} at offset give 0x1234. offset + 1
     * must be inside the array.
     */
    public static int readUnsignedShort(int offset, byte[] bytes) {
        return ((bytes[offset + 1] & 255) << 8) | (bytes[offset] & 255);
    }

    public static boolean isSpecialType(int type) {
        return type == 2 || type == 7 || type == 3;
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Returns 0 when granted, -1 when the permission itself is denied or no package can be found
     * for this uid, and -2 when the permission is granted but its app op is not allowed.
     */
    public static int checkAppPermission(Context context, String permission) {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        int checkPermission = context.checkPermission(permission, myPid, myUid);
        if (checkPermission == -1) {
            return -1;
        }
        String op = AppOpsManagerCompat.permissionToOp(permission);
        // Permissions with no app op are decided by the permission check alone.
        if (op == null) {
            return 0;
        }
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        int mode;
        if (android.os.Process.myUid() == myUid && ObjectsCompat.equals(context.getPackageName(), packageName)) {
            if (Build.VERSION.SDK_INT >= 29) {
                AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                mode = appOpsManager.checkOpNoThrow(op, Binder.getCallingUid(), packageName);
                // On API 29+ both the calling uid and this app's op package must pass; the second
                // check runs only if the first allowed it.
                if (mode == 0) {
                    mode = appOpsManager.checkOpNoThrow(op, myUid, context.getOpPackageName());
                }
            } else {
                mode = ContextCompat.getSystemService(context, AppOpsManager.class).noteProxyOpNoThrow(op, packageName);
            }
        } else {
            mode = ContextCompat.getSystemService(context, AppOpsManager.class).noteProxyOpNoThrow(op, packageName);
        }
        // Any app-op mode other than MODE_ALLOWED (0) counts as denied.
        return mode != 0 ? -2 : 0;
    }

    public static byte[] deflate(byte[] data) throws IOException {
        // Level 1 favours speed over compression ratio.
        Deflater deflater = new Deflater(1);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(byteArrayOutputStream, deflater)) {
            deflaterOutputStream.write(data);
        } finally {
            // A Deflater passed in by the caller is not ended when the stream closes, so it is
            // ended here to free its native memory.
            deflater.end();
        }
        // Read only after the stream is closed, so the compressed data has been finished and
        // flushed.
        return byteArrayOutputStream.toByteArray();
    }

    public static final LifecycleCoroutineScopeImpl lifecycleScopeOf(LifecycleOwner lifecycleOwner) {
        // getLifecycle() initializes a fragment view's lifecycle before its scope is taken.
        return (LifecycleCoroutineScopeImpl) LifecycleKt.getCoroutineScope(lifecycleOwner.getLifecycle());
    }

    /**
     * A missing attribute, or a resource that fails to inflate, yields a ComplexColor with color
     * 0.
     */
    public static ComplexColorCompat getComplexColor(TypedArray typedArray, XmlPullParser parser, Resources.Theme theme, String attributeName, int index) {
        // An inline color int becomes a plain color and a reference is inflated (a failure is
        // logged as ComplexColorCompat's); both are the library's own (its ComplexColorCompat
        // constructors are private), with 0 as the color when nothing resolves.
        return TypedArrayUtils.getNamedComplexColor(typedArray, parser, theme, attributeName, index, 0);
    }

    /**
     * Returns "" when the key is absent, maps to a non-String value, or map.get throws.
     */
    public static final String findStringResource(Map map, Resources resources) {
        Object result;
        CommonUtils.checkParameterNotNull(map, "<this>");
        CommonUtils.checkParameterNotNull(resources, "resources");
        String string = resources.getString(2132017337);
        CommonUtils.checkNotNullWithMessage(string, "getString(...)");
        try {
            Object value = map.get(string);
            if (value instanceof String) {
                result = (String) value;
            } else {
                result = null;
            }
        } catch (Throwable error) {
            result = ResultKt.createFailure(error);
        }
        String str = (String) (!(result instanceof Result.Failure) ? result : null);
        return str == null ? "" : str;
    }

    /**
     * Only attributes in the android namespace are seen.
     */
    public static boolean hasAttribute(XmlPullParser parser, String attributeName) {
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", attributeName) != null;
    }

    /**
     * Looks up key in the hash-sorted arrays of set. Returns its index, or a negative value whose
     * complement is the insertion point.
     */
    public static final int indexOfValue(ArraySet set, Object key, int hash) {
        int index;
        CommonUtils.checkParameterNotNull(set, "<this>");
        int size = set.get_size$collection();
        if (size == 0) {
            return -1;
        }
        // An index out of range here means the arrays changed size during the search, so it is
        // reported as concurrent modification.
        try {
            index = ContainerHelpersKt.binarySearch(set.getHashes$collection(), set.get_size$collection(), hash);
        } catch (IndexOutOfBoundsException e) {
            throw new ConcurrentModificationException();
        }
        if (index < 0) {
            return index;
        }
        if (CommonUtils.equalsNullSafe(key, set.getArray$collection()[index])) {
            return index;
        }
        // Equal hashes sit next to each other, so collisions are scanned forward and then backward
        // from the hit.
        int end = index + 1;
        while (end < size && set.getHashes$collection()[end] == hash) {
            if (CommonUtils.equalsNullSafe(key, set.getArray$collection()[end])) {
                return end;
            }
            end++;
        }
        for (int start = index - 1; start >= 0 && set.getHashes$collection()[start] == hash; start--) {
            if (CommonUtils.equalsNullSafe(key, set.getArray$collection()[start])) {
                return start;
            }
        }
        // Inserting after the last entry with this hash keeps equal hashes grouped together.
        return ~end;
    }

    /**
     * Keeps keys whose EntryState is present, not blocked and not removed, and for which predicate
     * returns true. Keys are returned in the map's iteration order and must be Strings.
     */
    public static final ArrayList filterKeys(LinkedHashMap map, Function1 predicate) {
        CommonUtils.checkParameterNotNull(map, "<this>");
        LinkedHashMap filtered = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            EntryState entryState = (EntryState) entry.getValue();
            if (entryState != null && !entryState.blocked && !entryState.removed) {
                filtered.put(entry.getKey(), entry.getValue());
            }
        }
        Set<String> keySet = filtered.keySet();
        ArrayList result = new ArrayList();
        for (Object key : keySet) {
            if (((Boolean) predicate.invoke((String) key)).booleanValue()) {
                result.add(key);
            }
        }
        return result;
    }

    /**
     * Without a theme, attributes are resolved without theme styling.
     */
    public static TypedArray obtainAttributes(Resources resources, Resources.Theme theme, AttributeSet attributeSet, int[] attrs) {
        if (theme == null) {
            return resources.obtainAttributes(attributeSet, attrs);
        }
        return theme.obtainStyledAttributes(attributeSet, attrs, 0, 0);
    }

    /**
     * Loops because a single read may return fewer bytes than asked for. A length of 0 returns an
     * empty array.
     */
    public static byte[] readFully(InputStream inputStream, int length) throws IOException {
        byte[] bytes = new byte[length];
        int offset = 0;
        while (offset < length) {
            int read = inputStream.read(bytes, offset, length - offset);
            if (read < 0) {
                throw new IllegalStateException(StringUtils.concat("Not enough bytes to read: ", length));
            }
            offset += read;
        }
        return bytes;
    }

    /**
     * Reads exactly expectedSize compressed bytes and fails if the stream ends early, if the data
     * is malformed, or if inflation is unfinished. The result is always maxSize long, and bytes
     * past the inflated data stay zero.
     */
    public static byte[] inflate(FileInputStream fileInputStream, int expectedSize, int maxSize) throws IOException {
        Inflater inflater = new Inflater();
        try {
            byte[] output = new byte[maxSize];
            byte[] chunk = new byte[2048];
            int bytesConsumed = 0;
            int written = 0;
            // The loop also stops if a preset dictionary is needed, and the finished check then
            // throws.
            while (!inflater.finished() && !inflater.needsDictionary() && bytesConsumed < expectedSize) {
                int read = fileInputStream.read(chunk);
                if (read < 0) {
                    throw new IllegalStateException("Invalid zip data. Stream ended after $totalBytesRead bytes. Expected " + expectedSize + " bytes");
                }
                inflater.setInput(chunk, 0, read);
                try {
                    written += inflater.inflate(output, written, maxSize - written);
                    bytesConsumed += read;
                } catch (DataFormatException e) {
                    throw new IllegalStateException(e.getMessage());
                }
            }
            if (bytesConsumed != expectedSize) {
                throw new IllegalStateException("Didn't read enough bytes during decompression. expected=" + expectedSize + " actual=" + bytesConsumed);
            }
            if (inflater.finished()) {
                return output;
            }
            throw new IllegalStateException("Inflater did not finish");
        } finally {
            inflater.end();
        }
    }

    /**
     * Little-endian, at most 8 bytes. For example, {0x01, 0x02} gives 0x0201 = 513.
     */
    public static long readLongLE(InputStream inputStream, int length) throws IOException {
        byte[] bytes = readFully(inputStream, length);
        long value = 0;
        for (int index = 0; index < length; index++) {
            value += ((long) (bytes[index] & 255)) << (index * 8);
        }
        return value;
    }

    /**
     * Returns -1 when the attribute does not resolve to a resource.
     */
    public static int resolveAttrResourceId(Context context, int attr) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{attr});
        int resourceId = obtainStyledAttributes.getResourceId(0, -1);
        // The TypedArray is recycled before returning, so only the plain id escapes.
        obtainStyledAttributes.recycle();
        return resourceId;
    }

    /**
     * For example, "abc" becomes "Bearer abc".
     */
    public static final String toBearerHeader(String token) {
        CommonUtils.checkParameterNotNull(token, "<this>");
        return "Bearer ".concat(token);
    }

    /**
     * Runs the transaction on the client's work-queue executor and bridges the resulting Task into
     * the calling coroutine. Success resumes through the binding lambda and failure through the
     * failure listener.
     */
    public static final Object awaitFirestoreTask(FirebaseFirestore firestore, DocumentReference request, Map map, Continuation continuation) {
        // FirebaseFirestore.runTransaction (inlined in the first commit): the update runs on the
        // client's transaction executor, and the caller suspends until the Task completes.
        Task task = firestore.runTransaction(transaction -> {
            transaction.update(request, (Map<String, Object>) map);
            return null;
        });
        // Either the finished result or the coroutine-suspended marker, which the caller must pass
        // through unchanged.
        Object outcome = TasksKt.await(task, continuation);
        return outcome;
    }

    /**
     * Writes the low length bytes of value, least significant first. For example, 0x0201 with
     * length 2 writes {0x01, 0x02}, and higher bytes are dropped.
     */
    public static void writeLong(ByteArrayOutputStream byteArrayOutputStream, long value, int length) throws IOException {
        byte[] bytes = new byte[length];
        for (int index = 0; index < length; index++) {
            bytes[index] = (byte) ((value >> (index * 8)) & 255);
        }
        byteArrayOutputStream.write(bytes);
    }

    /**
     * Only the low 16 bits of value are written.
     */
    public static void writeShort(ByteArrayOutputStream byteArrayOutputStream, int value) throws IOException {
        writeLong(byteArrayOutputStream, value, 2);
    }
}
