/*
 * Contract for handing a Bitmap back to a BitmapPool and releasing held resources.
 */
package image.decode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public interface BitmapPoolReleaser {
    void put2(Bitmap bitmap, BitmapPool bitmapPool);

    void release();
}
