package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Headers;

import coil.request.ViewTargetRequestManager;
import coil.size.Dimension;
import coil.size.Scale;

public abstract class ImageUtils {
    public static final Bitmap.Config[] allowedBitmapConfigs = {Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16};
    public static final Bitmap.Config hardwareBitmapConfig = Bitmap.Config.HARDWARE;
    public static final Headers defaultHeaders;

    static {
        // The list starts empty and nothing is added, so defaultHeaders is built from an empty
        // array.
        ArrayList headers = new ArrayList<>(20);
        defaultHeaders = Headers.of((String[]) headers.toArray(new String[0]));
    }

    /**
     * Only checked exceptions from close are swallowed; any RuntimeException is rethrown to the
     * caller.
     */
    public static final void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception unused) {
        }
    }

    public static final String getMimeType(MimeTypeMap mimeTypeMap, String str) {
        // A null input returns null without consulting mimeTypeMap.
        if (str == null || StringsKt.isBlank(str)) {
            return null;
        }
        String withoutFragment = StringsKt.substringBeforeLast(str, '#', str);
        String path = StringsKt.substringBeforeLast(withoutFragment, '?', withoutFragment);
        return mimeTypeMap.getMimeTypeFromExtension(StringsKt.substringAfterLast(StringsKt.substringAfterLast(path, '/', path), '.', ""));
    }

    public static final ViewTargetRequestManager getRequestDelegate(View view) {
        // Double-checked lookup: the tag is read once without a lock, then again inside
        // synchronized(view), so concurrent callers on one view share a single delegate.
        Object obj = view.getTag(2131362028);
        if (!(obj instanceof ViewTargetRequestManager)) {
            obj = null;
        }
        ViewTargetRequestManager requestDelegate = (ViewTargetRequestManager) obj;
        if (requestDelegate == null) {
            synchronized (view) {
                Object tag = view.getTag(2131362028);
                if (!(tag instanceof ViewTargetRequestManager)) {
                    tag = null;
                }
                requestDelegate = (ViewTargetRequestManager) tag;
                if (requestDelegate == null) {
                    requestDelegate = new ViewTargetRequestManager(view);
                    // The listener is registered before the tag is set, and only once per view,
                    // because later calls find the tag and skip this block.
                    view.addOnAttachStateChangeListener(requestDelegate);
                    view.setTag(2131362028, requestDelegate);
                }
            }
        }
        return requestDelegate;
    }

    public static final File getCacheDirectory(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir != null) {
            cacheDir.mkdirs();
            return cacheDir;
        }
        throw new IllegalStateException("cacheDir == null".toString());
    }

    public static final boolean isAndroidAssetUri(Uri uri) {
        return Intrinsics.areEqual(uri.getScheme(), "file") && Intrinsics.areEqual((String) CollectionsKt.firstOrNull(uri.getPathSegments()), "android_asset");
    }

    /**
     * A pixel-sized dimension returns its own value; otherwise scale ordinal 0 gives
     * Integer.MIN_VALUE, ordinal 1 gives Integer.MAX_VALUE, and any other ordinal throws.
     */
    public static final int resolveDimension(Dimension dimension, Scale scale) {
        int value;
        Dimension.Pixels pixelSize = (Dimension.Pixels) (!(dimension instanceof Dimension.Pixels) ? null : dimension);
        if (pixelSize != null) {
            return pixelSize.px;
        }
        int ordinal2 = scale.ordinal();
        if (ordinal2 == 0) {
            value = Integer.MIN_VALUE;
        } else if (ordinal2 == 1) {
            value = Integer.MAX_VALUE;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return value;
    }
}
