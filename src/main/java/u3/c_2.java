/*
 * Value holder for fifteen request options, all passed to the constructor unchanged. They are a
 * lifecycle, a size resolver, a scale, four dispatchers, a transition factory, a precision, a
 * bitmap config, two Boolean flags and three cache policies. Any field may be null; equals and
 * hashCode both cover all fifteen fields, and hashCode maps each null to 0.
 */
package u3;

import android.graphics.Bitmap;

import androidx.lifecycle.Lifecycle;

import hb.w_2;

public final class c_2 {
    public final Lifecycle a;
    public final v3.i_2 b;
    public final v3.g_2 c;
    public final w_2 d;
    public final w_2 e;
    public final w_2 f;
    public final w_2 g;
    public final y3.e_2 h;
    public final v3.d_2 i;
    public final Bitmap.Config j;
    /**
     * Boxed Boolean rather than boolean, so k and l can be null, unlike the primitive flags in
     * b_2.
     */
    public final Boolean k;
    public final Boolean l;
    public final a_2 m;
    public final a_2 n;
    public final a_2 o;

    /**
     * No argument is checked or given a default; nulls are stored as passed.
     */
    public c_2(Lifecycle lifecycle, v3.i_2 sizeResolver, v3.g_2 scale,
                                  w_2 interceptorDispatcher, w_2 fetcherDispatcher,
                                  w_2 decoderDispatcher, w_2 transformationDispatcher,
                                  y3.e_2 transitionFactory, v3.d_2 precision,
                                  Bitmap.Config bitmapConfig, Boolean allowHardware,
                                  Boolean allowRgb565, a_2 memoryCachePolicy,
                                  a_2 diskCachePolicy, a_2 networkCachePolicy) {
        // Fields a to o follow the parameter order, and equals and hashCode walk them in that same
        // order.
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
        // Scale, precision, bitmap config and the three cache policies are compared by reference
        // with ==, and the rest go through L9.b_2.e.
        return L9.b_2.e(this.a, options.a) && L9.b_2.e(this.b, options.b) && this.c == options.c && L9.b_2.e(this.d, options.d) && L9.b_2.e(this.e, options.e) && L9.b_2.e(this.f, options.f) && L9.b_2.e(this.g, options.g) && L9.b_2.e(this.h, options.h) && this.i == options.i && this.j == options.j && L9.b_2.e(this.k, options.k) && L9.b_2.e(this.l, options.l) && this.m == options.m && this.n == options.n && this.o == options.o;
    }

    public final int hashCode() {
        // Unlike b_2's hashCode, this one guards every field against null. With all fifteen fields
        // null, each step is (0 + 0) * 31 = 0, so the hash is 0.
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
