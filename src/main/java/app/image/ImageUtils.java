/*
 * IO helpers plus two Bitmap.Config constants. closeQuietly swallows checked exceptions thrown by
 * close but rethrows RuntimeException. getCacheDirectory creates the cache directory if it is
 * missing, ignoring the mkdirs result, and throws IllegalStateException when the context returns
 * no cache dir.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.Closeable;
import java.io.File;

public abstract class ImageUtils {
    public static final Bitmap.Config[] allowedBitmapConfigs = {Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16};
    public static final Bitmap.Config hardwareBitmapConfig = Bitmap.Config.HARDWARE;

    public static final void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception unused) {
        }
    }

    public static final File getCacheDirectory(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir != null) {
            cacheDir.mkdirs();
            return cacheDir;
        }
        throw new IllegalStateException("cacheDir == null".toString());
    }
}
