/*
 * One class implements many unrelated callback interfaces, and the methods that must differ read
 * the variant int set at construction. The no-argument constructor picks 17, and the Object
 * constructor ignores its argument and picks 21. The members form loose groups: a
 * ParcelFileDescriptor opener (b, j, a(Object)), MediaCodecList access (q, d, k, p), module
 * version selection (g, l, r), subtitle decoder creation, a GIF encoder (h, m), an iterator with
 * no elements (next, i, o), and logging callbacks (s, then).
 */
package app.image;

import O4.O_2;

import O5.L_2;

import P5.B_2;

import Z3.A_2;
import Z3.C_2;
import Z3.I_2;
import Z3.u_2;
import Z3.v_2;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import g5.w_2;

import app.archive.E_2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import k7.s_2;

public final class MultiDelegate implements Y3.d_2, v_2, Z3.k_2, c4.j_2, S3.o_2, n4.a_2, w_2, t5.p_2, C5.k_2, L_2,
        com.google.android.gms.common.api.internal.v_2, n6.b_2, n6.c_2, s_2, Continuation {

    /**
     * Read by a(), g() and z(); any value that no case matches takes the default branch.
     */
    public int variant;

    public MultiDelegate() {
        this(17);
    }

    public MultiDelegate(int variant) {
        this.variant = variant;
    }

    public MultiDelegate(Object ignored) {
        this(21);
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 27:
                return new E_2();
            default:
                return new j7.c_2();
        }
    }

    @Override
    public final void a(Object obj) throws IOException {
        ((ParcelFileDescriptor) obj).close();
    }

    /**
     * The connection is opened through FirebasePerfUrlConnection.instrument and then set to GET
     * and connected before it is wrapped. Any network failure surfaces as an IOException from
     * openConnection or connect.
     */
    public static J3.a_2 fetchUrlResponse(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(new URL(url)
                .openConnection());

        connection.setRequestMethod("GET");
        connection.connect();

        return new J3.a_2(connection);
    }

    @Override
    public final Class b() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public final Object c() {
        return new ArrayList<>();
    }

    @Override
    public final MediaCodecInfo d(int i) {
        return MediaCodecList.getCodecInfoAt(i);
    }

    @Override
    public final void e(Bitmap bitmap, W3.c_2 callback) {
    }

    @Override
    public final void f() throws IOException {
        // The outer lock on B_2.a makes the check-then-set atomic for callers of this method. Only
        // one caller at a time can find B_2.c false and record B_2.a() into B_2.d. Once B_2.c is
        // true, calls return without touching B_2.d.
        synchronized (B_2.a) {
            Object monitor;
            Object obj = monitor = B_2.b;
            synchronized (monitor) {
                if (B_2.c) {
                    return;
                }
            }
            long now = B_2.a();
            synchronized (obj) {
                B_2.d = now;
                B_2.c = true;
            }
            return;
        }
    }

    @Override
    public final W4.b_2 g(Context context, String moduleId, n6.b_2 versions) {
        int variant = this.variant;
        int minimumVersion = 0;
        switch (variant) {
            // Variant 24 consults only versions.l with false. It sets c to 0 when that value is 0,
            // and to 1 otherwise.
            case 24:
                {
                    W4.b_2 selection = new W4.b_2(2);
                    if ((selection.b = versions.l(context, moduleId, false)) == 0) {
                        selection.c = 0;
                    } else {
                        selection.c = 1;
                    }
                    return selection;
                }
            default:
                {
                    // Otherwise localVersion comes from r and remoteVersion from l with true. If
                    // both are 0, c is 0. A local value of 0 counts as a minimum of 0, so any
                    // positive remote gives 1. Otherwise c is 1 when remote is at least local, and
                    // -1 when it is lower. Example: local 5 and remote 3 give -1; local 5 and
                    // remote 5 give 1.
                    W4.b_2 selection = new W4.b_2(2);
                    selection.a = versions.r(context, moduleId);
                    int remoteVersion = versions.l(context, moduleId, true);
                    selection.b = remoteVersion;
                    int localVersion = selection.a;
                    if (localVersion == 0) {
                        if (remoteVersion == 0) {
                            selection.c = 0;
                            return selection;
                        }
                    } else {
                        minimumVersion = localVersion;
                    }
                    if (remoteVersion >= minimumVersion) {
                        selection.c = 1;
                    } else {
                        selection.c = -1;
                    }
                    return selection;
                }
        }
    }

    @Override
    public final boolean h(Object obj, File file, S3.l_2 options) {
        // A read-only view of the drawable's backing ByteBuffer is written to file, so the
        // original buffer's position is left untouched. An IOException returns false and logs a
        // warning when the tag is loggable at that level.
        e4.c_2 gifDrawable = (e4.c_2) ((V3.E_2) obj).get();
        boolean encoded;
        try {
            m4.a_2.b(((R3.e_2) gifDrawable.a.a.a).d.asReadOnlyBuffer(), file);
            encoded = true;
        } catch (IOException e) {
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
            encoded = false;
        }
        return encoded;
    }

    @Override
    public final long i() {
        // Together with o() and next(), this behaves as an iterator with no elements: next() is
        // always false and both i() and o() throw NoSuchElementException.
        throw new NoSuchElementException();
    }

    @Override
    public final Object j(File file) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file, 268435456);
    }

    @Override
    public final boolean k(String feature, String mimeType, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        // Only the secure-playback feature for video/avc reports true; every other feature or MIME
        // type reports false.
        return "secure-playback".equals(feature) && "video/avc".equals(mimeType);
    }

    @Override
    public final int l(Context context, String str, boolean z) {
        return n6.d_2.d(context, str, z);
    }

    @Override
    public final int m(S3.l_2 options) {
        return 1;
    }

    @Override
    public final void n() {
    }

    @Override
    public final boolean next() {
        return false;
    }

    @Override
    public final long o() {
        throw new NoSuchElementException();
    }

    @Override
    public final boolean p(String mimeType, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return false;
    }

    @Override
    public final int q() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public final int r(Context context, String str) {
        return n6.d_2.a(context, str);
    }

    @Override
    public final void s(Throwable th) {
        // Logs only when the GlideExecutor tag is loggable at the given level; the throwable is
        // never rethrown.
        if (Log.isLoggable("GlideExecutor", 6)) {
            Log.e("GlideExecutor", "Request threw uncaught throwable", th);
        }
    }

    @Override
    public final void t() {
    }

    @Override
    public final Object then(Task task) {
        // A failed task is only logged, and null is returned either way, so a continueWith chain
        // completes with null instead of failing.
        if (!task.isSuccessful()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getException());
        }
        return null;
    }

    @Override
    public final boolean u() {
        return false;
    }

    public final C5.i_2 createSubtitleDecoder(O_2 format) {
        // A null MIME type skips both switches and reaches the throw below. Each supported type
        // maps to one decoder. Both CEA-608 forms share D5.c_2, which also receives the exact MIME
        // string and the accessibility channel.
        String str = format.A;
        if (str != null) {
            char c = 65535;
            switch (str) {
                case "application/dvbsubs":
                    c = 0;
                    break;
                case "application/pgs":
                    c = 1;
                    break;
                case "application/x-mp4-vtt":
                    c = 2;
                    break;
                case "text/vtt":
                    c = 3;
                    break;
                case "application/x-quicktime-tx3g":
                    c = 4;
                    break;
                case "text/x-ssa":
                    c = 5;
                    break;
                case "application/x-mp4-cea-608":
                    c = 6;
                    break;
                case "text/x-exoplayer-cues":
                    c = 7;
                    break;
                case "application/cea-608":
                    c = 8;
                    break;
                case "application/cea-708":
                    c = 9;
                    break;
                case "application/x-subrip":
                    c = 10;
                    break;
                case "application/ttml+xml":
                    c = 11;
                    break;
                default:
                    break;
            }
            int accessibilityChannel = format.S;
            List initializationData = format.C;
            // c keeps 65535 for any unmatched type, so it falls to the default branch and then to
            // the IllegalArgumentException after the switch.
            switch (c) {
                case 0:
                    return new E5.a_2(initializationData);
                case 1:
                    return new F5.b_2();
                case 2:
                    return new E5.a_2();
                case 3:
                    return new L5.i_2();
                case 4:
                    return new K5.a_2(initializationData);
                case 5:
                    return new H5.a_2(initializationData);
                case 6:
                case 8:
                    return new D5.c_2(str, accessibilityChannel);
                case 7:
                    return new C5.f_2();
                case 9:
                    return new D5.f_2(accessibilityChannel, initializationData);
                case 10:
                    return new I5.a_2();
                case 11:
                    return new J5.c_2();
                default:
                    break;
            }
        }
        throw new IllegalArgumentException(S3.c_2.l("Attempted to create decoder for unsupported MIME type: ", str));
    }

    public final boolean isTextSubtitle(O_2 format) {
        // Accepts exactly the twelve MIME types that createSubtitleDecoder handles, so this check
        // can gate that call; a new type has to be added to both methods. A null type returns
        // false.
        String str = format.A;
        return "text/vtt".equals(str) || "text/x-ssa".equals(str) || "application/ttml+xml".equals(str) || "application/x-mp4-vtt".equals(str) || "application/x-subrip".equals(str) || "application/x-quicktime-tx3g".equals(str) || "application/cea-608".equals(str) || "application/x-mp4-cea-608".equals(str) || "application/cea-708".equals(str) || "application/dvbsubs".equals(str) || "application/pgs".equals(str) || "text/x-exoplayer-cues".equals(str);
    }

    @Override
    public final u_2 z(A_2 modelParams) {
        // Variant 7 wraps a Z3.e_2 built on this instance. Variant 9 wraps the result of
        // modelParams.a for the Uri and AssetFileDescriptor classes. Every other variant wraps the
        // result for Z3.l_2 and InputStream.
        switch (this.variant) {
            case 7:
                return new Z3.f_2(new Z3.e_2(this, 0), 0);
            case 9:
                return new C_2(modelParams.a(Uri.class, AssetFileDescriptor.class), 0);
            default:
                return new I_2(modelParams.a(Z3.l_2.class, InputStream.class));
        }
    }
}
