/*
 * Static helpers for the archive code: little-endian byte reading and writing, deflate and bounded
 * inflate, argument checks that throw on failure, Android attribute lookups, a state-pair test and
 * a bearer header builder. The methods share no state. readLongLE builds on readFully and
 * writeShort on writeLong, and both use the same byte order, so what writeLong emits readLongLE
 * reads back.
 */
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

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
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

import utils.CommonUtils;
import flow.FlowUtils;
import navigation.BindingLambda;
import state.EntryState;
import strings.StringUtils;

public abstract class AppUtils {

    /**
     * True when moving from state to newState is restricted: from 5 to anything but 5, from 6 to
     * anything but 6 or 5, from 4 to anything but 4, from 3 to 2, 7, 1 or 8, and from 2 to 1 or 8.
     * For example, (3, 7) gives true, (3, 4) gives false, and any other start state gives false.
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

    /**
     * Reads the two bytes at offset as an unsigned little-endian value, low byte first; e.g. bytes
     * {0x34, 0x12} give 0x1234.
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
     * Compresses at level 1, the fastest deflate level. Try-with-resources closes the stream
     * first, which writes the remaining output; only then does finally end the deflater, which the
     * stream does not release because it was passed in.
     */
    public static byte[] deflate(byte[] data) throws IOException {
        Deflater deflater = new Deflater(1);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(byteArrayOutputStream, deflater)) {
            deflaterOutputStream.write(data);
        } finally {
            deflater.end();
        }
        return byteArrayOutputStream.toByteArray();
    }

    public static boolean hasAttribute(XmlPullParser parser, String attributeName) {
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", attributeName) != null;
    }

    public static TypedArray obtainAttributes(Resources resources, Resources.Theme theme, AttributeSet attributeSet, int[] attrs) {
        if (theme == null) {
            return resources.obtainAttributes(attributeSet, attrs);
        }
        return theme.obtainStyledAttributes(attributeSet, attrs, 0, 0);
    }

    /**
     * Loops because one read may return fewer bytes than asked for, and throws
     * IllegalStateException if the stream ends early. A length of 0 returns an empty array.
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
     * Reads 2048-byte chunks into an array of maxSize bytes, which is returned whole even if fewer
     * bytes were written. The loop stops when the inflater finishes, needs a dictionary, or has
     * counted expectedSize compressed bytes. It then throws unless the count is exactly
     * expectedSize and the inflater finished.
     */
    public static byte[] inflate(FileInputStream fileInputStream, int expectedSize, int maxSize) throws IOException {
        Inflater inflater = new Inflater();
        try {
            byte[] output = new byte[maxSize];
            byte[] chunk = new byte[2048];
            int bytesConsumed = 0;
            int written = 0;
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
            // Whole chunks are counted, so reading past expectedSize also fails here.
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
     * Builds an unsigned little-endian value, e.g. {0x01, 0x02} gives 0x0201 = 513.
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
     * Returns attr's resource id from the platform Animation_Activity style, or -1 when that style
     * does not set it; the TypedArray is recycled after the read.
     */
    public static int resolveAttrResourceId(Context context, int attr) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{attr});
        int resourceId = obtainStyledAttributes.getResourceId(0, -1);
        obtainStyledAttributes.recycle();
        return resourceId;
    }

    /**
     * E.g. "abc" gives "Bearer abc"; null is rejected first.
     */
    public static final String toBearerHeader(String token) {
        CommonUtils.checkParameterNotNull(token, "<this>");
        return "Bearer ".concat(token);
    }

    /**
     * Writes the low length bytes, least significant first: 0x1234 with length 2 writes 0x34 then
     * 0x12.
     */
    public static void writeLong(ByteArrayOutputStream byteArrayOutputStream, long value, int length) throws IOException {
        byte[] bytes = new byte[length];
        for (int index = 0; index < length; index++) {
            bytes[index] = (byte) ((value >> (index * 8)) & 255);
        }
        byteArrayOutputStream.write(bytes);
    }

    public static void writeShort(ByteArrayOutputStream byteArrayOutputStream, int value) throws IOException {
        writeLong(byteArrayOutputStream, value, 2);
    }
}
