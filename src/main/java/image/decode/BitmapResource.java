package image.decode;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Kind 0: value is a Bitmap and pool is its BitmapPool. Kind 1: value is Resources and pool is the
 * wrapped resource whose bitmap is shown as a drawable.
 */
public final class BitmapResource implements Resource, Initializable {
    // 0: plain bitmap held with its pool, 1: BitmapDrawable built from a wrapped resource
    public final int kind;
    public final Object value;
    public final Object pool;

    public BitmapResource(Bitmap bitmap, BitmapPool bitmapPool) {
        this.kind = 0;
        Preconditions.checkNotNull(bitmap, "Bitmap must not be null");
        this.value = bitmap;
        Preconditions.checkNotNull(bitmapPool, "BitmapPool must not be null");
        this.pool = bitmapPool;
    }

    public BitmapResource(Resources resources, Resource resource) {
        this.kind = 1;
        Preconditions.checkNotNull(resources, "Argument must not be null");
        this.value = resources;
        Preconditions.checkNotNull(resource, "Argument must not be null");
        this.pool = resource;
    }

    @Override
    public final void recycle() {
        int kind = this.kind;
        Object obj = this.pool;
        switch (kind) {
            case 0:
                ((BitmapPool) obj).put((Bitmap) this.value);
                break;
            default:
                ((Resource) obj).recycle();
                break;
        }
    }

    @Override
    public final Class getResourceClass() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                return Bitmap.class;
            default:
                return BitmapDrawable.class;
        }
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Object obj = this.value;
        switch (kind) {
            case 0:
                return (Bitmap) obj;
            default:
                // Each call builds a new BitmapDrawable. All of them share the wrapped resource's
                // bitmap.
                return new BitmapDrawable((Resources) obj, (Bitmap) ((Resource) this.pool).get());
        }
    }

    @Override
    public final int getSize() {
        int kind = this.kind;
        Object obj = this.value;
        switch (kind) {
            case 0:
                return Util.getBitmapByteSize((Bitmap) obj);
            default:
                // The drawable adds nothing to the size. Only the wrapped resource is counted.
                return ((Resource) this.pool).getSize();
        }
    }

    @Override
    public final void initialize() {
        int kind = this.kind;
        Object obj = this.pool;
        switch (kind) {
            case 0:
                ((Bitmap) this.value).prepareToDraw();
                break;
            default:
                Resource resource = (Resource) obj;
                // Only wrapped resources that support initialization are initialized; others are
                // left as they are.
                if (resource instanceof Initializable) {
                    ((Initializable) resource).initialize();
                }
                break;
        }
    }
}
