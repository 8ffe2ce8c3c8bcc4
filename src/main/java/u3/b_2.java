package u3;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import coil.request.CachePolicy;
import coil.request.DefaultRequestOptions;
import coil.size.Precision;
import coil.transition.Transition;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Set of default values; the no-arg constructor fills every field, and equals and hashCode cover
 * all fifteen fields.
 */
public final class b_2 {
    public final CoroutineDispatcher a;
    public final CoroutineDispatcher b;
    public final CoroutineDispatcher c;
    public final CoroutineDispatcher d;
    public final Transition.Factory e;
    public final Precision f;
    public final Bitmap.Config g;
    public final boolean h;
    public final boolean i;
    public final Drawable j;
    public final Drawable k;
    public final Drawable l;
    public final CachePolicy m;
    public final CachePolicy n;
    public final CachePolicy o;

    public b_2() {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        CoroutineDispatcher interceptorDispatcher = Dispatchers.getMain().getImmediate();
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        Transition.Factory transitionFactory = Transition.Factory.NONE;
        Precision precision = Precision.AUTOMATIC;
        Bitmap.Config bitmapConfig = new DefaultRequestOptions().getBitmapConfig();
        CachePolicy cachePolicy = CachePolicy.ENABLED;
        // Field a takes the interceptor dispatcher; b, c and d all take the IO dispatcher.
        this.a = interceptorDispatcher;
        this.b = ioDispatcher;
        // c copies b and d copies c, so these lines must stay after b is set, or c and d stay
        // null.
        this.c = this.b;
        this.d = this.c;
        this.e = transitionFactory;
        this.f = precision;
        this.g = bitmapConfig;
        // h starts true and i false; j, k and l start null.
        this.h = true;
        this.i = false;
        this.j = null;
        this.k = null;
        this.l = null;
        this.m = cachePolicy;
        // n and o copy m, so all three policies are ENABLED, and each copy must come after its
        // source is set.
        this.n = this.m;
        this.o = this.n;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof b_2)) {
            return false;
        }
        b_2 options = (b_2) other;
        // f, g, m, n and o are compared with ==, which works for enum constants; the others go
        // through L9.b_2.e.
        return Intrinsics.areEqual(this.a, options.a) && Intrinsics.areEqual(this.b, options.b) && Intrinsics.areEqual(this.c, options.c) && Intrinsics.areEqual(this.d, options.d) && Intrinsics.areEqual(this.e, options.e) && this.f == options.f && this.g == options.g && this.h == options.h && this.i == options.i && Intrinsics.areEqual(this.j, options.j) && Intrinsics.areEqual(this.k, options.k) && Intrinsics.areEqual(this.l, options.l) && this.m == options.m && this.n == options.n && this.o == options.o;
    }

    public final int hashCode() {
        // Each step adds a field's hash, then multiplies by 31. Example: if a hashes to 1 and b to
        // 2, after b the result is (31 + 2) * 31 = 1023; int overflow wraps.
        int result = this.a.hashCode() * 31;
        result = (result + this.b.hashCode()) * 31;
        result = (result + this.c.hashCode()) * 31;
        result = (result + this.d.hashCode()) * 31;
        result = (result + this.e.hashCode()) * 31;
        result = (result + this.f.hashCode()) * 31;
        result = (result + this.g.hashCode()) * 31;
        result = (result + Boolean.hashCode(this.h)) * 31;
        result = (result + Boolean.hashCode(this.i)) * 31;
        // Only j, k and l may be null; a null one adds 0.
        result = (result + (this.j != null ? this.j.hashCode() : 0)) * 31;
        result = (result + (this.k != null ? this.k.hashCode() : 0)) * 31;
        result = (result + (this.l != null ? this.l.hashCode() : 0)) * 31;
        result = (result + this.m.hashCode()) * 31;
        result = (result + this.n.hashCode()) * 31;
        return result + this.o.hashCode();
    }
}
