package u3;

import android.graphics.Bitmap;

import androidx.lifecycle.Lifecycle;

import coil.request.CachePolicy;
import coil.size.Precision;
import coil.size.Scale;
import coil.size.SizeResolver;
import coil.transition.Transition;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Option set in which every field may be null; equals and hashCode accept nulls in every field.
 */
public final class c_2 {
    public final Lifecycle a;
    public final SizeResolver b;
    public final Scale c;
    public final CoroutineDispatcher d;
    public final CoroutineDispatcher e;
    public final CoroutineDispatcher f;
    public final CoroutineDispatcher g;
    public final Transition.Factory h;
    public final Precision i;
    public final Bitmap.Config j;
    public final Boolean k;
    public final Boolean l;
    public final CachePolicy m;
    public final CachePolicy n;
    public final CachePolicy o;

    /**
     * Stores every argument as given.
     */
    public c_2(Lifecycle lifecycle, SizeResolver sizeResolver, Scale scale,
                                  CoroutineDispatcher interceptorDispatcher, CoroutineDispatcher fetcherDispatcher,
                                  CoroutineDispatcher decoderDispatcher, CoroutineDispatcher transformationDispatcher,
                                  Transition.Factory transitionFactory, Precision precision,
                                  Bitmap.Config bitmapConfig, Boolean allowHardware,
                                  Boolean allowRgb565, CachePolicy memoryCachePolicy,
                                  CachePolicy diskCachePolicy, CachePolicy networkCachePolicy) {
        this.a = lifecycle;
        this.b = sizeResolver;
        this.c = scale;
        this.d = interceptorDispatcher;
        this.e = fetcherDispatcher;
        this.f = decoderDispatcher;
        this.g = transformationDispatcher;
        this.h = transitionFactory;
        this.i = precision;
        this.j = bitmapConfig;
        // k and l are boxed Booleans, so null stays separate from false.
        this.k = allowHardware;
        this.l = allowRgb565;
        this.m = memoryCachePolicy;
        this.n = diskCachePolicy;
        this.o = networkCachePolicy;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof c_2)) {
            return false;
        }
        c_2 options = (c_2) other;
        // c, i, j, m, n and o are compared with ==, which works for enum constants; the rest go
        // through L9.b_2.e.
        return Intrinsics.areEqual(this.a, options.a) && Intrinsics.areEqual(this.b, options.b) && this.c == options.c && Intrinsics.areEqual(this.d, options.d) && Intrinsics.areEqual(this.e, options.e) && Intrinsics.areEqual(this.f, options.f) && Intrinsics.areEqual(this.g, options.g) && Intrinsics.areEqual(this.h, options.h) && this.i == options.i && this.j == options.j && Intrinsics.areEqual(this.k, options.k) && Intrinsics.areEqual(this.l, options.l) && this.m == options.m && this.n == options.n && this.o == options.o;
    }

    public final int hashCode() {
        // Null fields add 0, so if every field is null the hash is 0. Otherwise each step adds a
        // field's hash and multiplies by 31, with int overflow wrapping.
        int result = (this.a != null ? this.a.hashCode() : 0) * 31;
        result = (result + (this.b != null ? this.b.hashCode() : 0)) * 31;
        result = (result + (this.c != null ? this.c.hashCode() : 0)) * 31;
        result = (result + (this.d != null ? this.d.hashCode() : 0)) * 31;
        result = (result + (this.e != null ? this.e.hashCode() : 0)) * 31;
        result = (result + (this.f != null ? this.f.hashCode() : 0)) * 31;
        result = (result + (this.g != null ? this.g.hashCode() : 0)) * 31;
        result = (result + (this.h != null ? this.h.hashCode() : 0)) * 31;
        result = (result + (this.i != null ? this.i.hashCode() : 0)) * 31;
        result = (result + (this.j != null ? this.j.hashCode() : 0)) * 31;
        result = (result + (this.k != null ? this.k.hashCode() : 0)) * 31;
        result = (result + (this.l != null ? this.l.hashCode() : 0)) * 31;
        result = (result + (this.m != null ? this.m.hashCode() : 0)) * 31;
        result = (result + (this.n != null ? this.n.hashCode() : 0)) * 31;
        return result + (this.o != null ? this.o.hashCode() : 0);
    }
}
