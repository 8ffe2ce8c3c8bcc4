// First-commit members of ImageUtils that can't compile, left out of the build (excluded-sources.txt):
// they name minified library classes (rb.w_2, coil.request.u_2, fb.j_2, Ja.p_2, M9.a_2, v3.*,
// androidx.fragment.app.w_2) and no compiled code calls them (ImageUtils has no caller at all).
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import rb.w_2;

import coil.request.u_2;

abstract class ImageUtilsAside {
    public static final w_2 defaultHeaders;

    static {
        // The list is created with capacity 20, but nothing is added to it. So toArray yields a
        // zero-length String array, and defaultHeaders is built from no strings, once, when the
        // class loads.
        ArrayList headers = new ArrayList<>(20);
        defaultHeaders = new w_2((String[]) headers.toArray(new String[0]));
    }

    /**
     * Returns null without consulting the MimeTypeMap when str is null or fb.j_2.l1 reports true
     * for it; otherwise the map's own null for an unknown extension is passed through.
     */
    public static final String getMimeType(MimeTypeMap mimeTypeMap, String str) {
        if (str == null || fb.j_2.l1(str)) {
            return null;
        }
        // The '#' step runs before the '?' step. Its result feeds the '/' step, whose result feeds
        // the '.' step, with the empty string as that last step's fallback.
        String path = fb.j_2.L1(fb.j_2.L1(str, '#'), '?');
        return mimeTypeMap.getMimeTypeFromExtension(fb.j_2.I1('.', fb.j_2.I1('/', path, path), ""));
    }

    /**
     * Double-checked lookup: a tag read without a lock, then a second read inside
     * synchronized(view). This way two threads racing on one view create, register and store at
     * most one u_2, and later calls return that stored instance.
     */
    public static final u_2 getRequestDelegate(View view) {
        Object obj = view.getTag(2131362028);
        if (!(obj instanceof u_2)) {
            obj = null;
        }
        u_2 requestDelegate = (u_2) obj;
        if (requestDelegate == null) {
            synchronized (view) {
                Object tag = view.getTag(2131362028);
                if (!(tag instanceof u_2)) {
                    tag = null;
                }
                requestDelegate = (u_2) tag;
                if (requestDelegate == null) {
                    requestDelegate = new u_2(view);
                    // The same tag key is used for all three tag accesses; if one differed, each
                    // call would build and register another delegate.
                    view.addOnAttachStateChangeListener(requestDelegate);
                    view.setTag(2131362028, requestDelegate);
                }
            }
        }
        return requestDelegate;
    }

    /**
     * Intrinsics.areEqual is null-safe, so a uri without a scheme gives false rather than
     * throwing.
     */
    public static final boolean isAndroidAssetUri(Uri uri) {
        return Intrinsics.areEqual(uri.getScheme(), "file") && Intrinsics.areEqual((String) Ja.p_2.x0(uri.getPathSegments()), "android_asset");
    }

    /**
     * A v3.a_2 dimension returns its e field and scale is never read. Otherwise scale alone
     * decides: ordinal 0 gives Integer.MIN_VALUE, ordinal 1 gives Integer.MAX_VALUE, and any other
     * ordinal throws.
     */
    public static final int resolveDimension(M9.a_2 dimension, v3.g_2 scale) {
        int value;
        v3.a_2 pixelSize = (v3.a_2) (!(dimension instanceof v3.a_2) ? null : dimension);
        if (pixelSize != null) {
            return pixelSize.e;
        }
        int ordinal2 = scale.ordinal();
        if (ordinal2 == 0) {
            value = Integer.MIN_VALUE;
        } else if (ordinal2 == 1) {
            value = Integer.MAX_VALUE;
        } else {
            throw new androidx.fragment.app.w_2(12);
        }
        return value;
    }
}
