/*
 * Decoded image resource in two forms, chosen by kind. Kind 0 is a raw Bitmap paired with the pool
 * it returns to. Kind 1 turns another decoded bitmap resource into a BitmapDrawable for the given
 * Resources. Every method switches on kind.
 */
package image.decode;

import engine.DecodedResource;
import engine.InitializableResource;
import pools.BitmapPool;
import util.BitmapSizes;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import results.ResultKt;

public final class BitmapResource implements DecodedResource, InitializableResource {
    // 0: plain bitmap held with its pool, 1: BitmapDrawable built from a wrapped resource
    public final int kind;
    /**
     * Kind 0 holds the Bitmap; kind 1 holds the Resources.
     */
    public final Object value;
    /**
     * Kind 0 holds the BitmapPool; kind 1 holds the wrapped DecodedResource.
     */
    public final Object pool;

    public BitmapResource(Bitmap bitmap, BitmapPool bitmapPool) {
        this.kind = 0;
        ResultKt.checkNotNull(bitmap, "Bitmap must not be null");
        this.value = bitmap;
        ResultKt.checkNotNull(bitmapPool, "BitmapPool must not be null");
        this.pool = bitmapPool;
    }

    public BitmapResource(Resources resources, DecodedResource resource) {
        this.kind = 1;
        ResultKt.checkNotNull(resources, "Argument must not be null");
        this.value = resources;
        ResultKt.checkNotNull(resource, "Argument must not be null");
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
                ((DecodedResource) obj).recycle();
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
                // Builds a new BitmapDrawable on every call, around the bitmap that the inner
                // resource's get returns. That result must be a Bitmap.
                return new BitmapDrawable((Resources) obj, (Bitmap) ((DecodedResource) this.pool).get());
        }
    }

    @Override
    public final int getSize() {
        int kind = this.kind;
        Object obj = this.value;
        switch (kind) {
            case 0:
                // Byte size as computed by BitmapSizes. The wrapper reports its inner resource's
                // size, because the drawable shares that bitmap.
                return BitmapSizes.byteSize((Bitmap) obj);
            default:
                return ((DecodedResource) this.pool).getSize();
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
                DecodedResource resource = (DecodedResource) obj;
                if (resource instanceof InitializableResource) {
                    ((InitializableResource) resource).initialize();
                }
                break;
        }
    }
}
