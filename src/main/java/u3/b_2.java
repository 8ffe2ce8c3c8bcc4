/*
 * Immutable set of fixed request options, all set by the no-argument constructor. It holds four
 * dispatchers, a transition factory, a precision, a bitmap config, two boolean flags, three
 * optional drawables and three cache policies. equals checks all fifteen fields, and hashCode
 * folds them in the same order.
 */
package u3;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import hb.I_2;
import hb.w_2;

public final class b_2 {
    public final w_2 a;
    public final w_2 b;
    public final w_2 c;
    public final w_2 d;
    public final y3.e_2 e;
    public final v3.d_2 f;
    public final Bitmap.Config g;
    public final boolean h;
    public final boolean i;
    public final Drawable j;
    public final Drawable k;
    public final Drawable l;
    public final a_2 m;
    public final a_2 n;
    public final a_2 o;

    public b_2() {
        nb.d_2 defaultDispatcher = I_2.a;
        ib.d_2 interceptorDispatcher = ((ib.d_2) mb.p_2.a).u;
        nb.c_2 ioDispatcher = I_2.b;
        y3.c_2 transitionFactory = y3.e_2.a;
        v3.d_2 precision = v3.d_2.AUTOMATIC;
        Bitmap.Config bitmapConfig = z3.e_2.b;
        a_2 cachePolicy = a_2.ENABLED;
        // Only a takes the object read from mb.p_2.a; through chained assignment, b, c and d all
        // end up holding the one object from I_2.b.
        this.a = interceptorDispatcher;
        this.b = ioDispatcher;
        this.c = this.b;
        this.d = this.c;
        this.e = transitionFactory;
        this.f = precision;
        this.g = bitmapConfig;
        this.h = true;
        this.i = false;
        this.j = null;
        this.k = null;
        this.l = null;
        // Through chained assignment, m, n and o all hold the same ENABLED policy.
        this.m = cachePolicy;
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
        return L9.b_2.e(this.a, options.a) && L9.b_2.e(this.b, options.b) && L9.b_2.e(this.c, options.c) && L9.b_2.e(this.d, options.d) && L9.b_2.e(this.e, options.e) && this.f == options.f && this.g == options.g && this.h == options.h && this.i == options.i && L9.b_2.e(this.j, options.j) && L9.b_2.e(this.k, options.k) && L9.b_2.e(this.l, options.l) && this.m == options.m && this.n == options.n && this.o == options.o;
    }

    public final int hashCode() {
        // Each step adds one field's hash and then multiplies by 31. The drawables j, k and l are
        // the only fields checked for null.
        int result = this.a.hashCode() * 31;
        result = (result + this.b.hashCode()) * 31;
        result = (result + this.c.hashCode()) * 31;
        result = (result + this.d.hashCode()) * 31;
        result = (result + this.e.hashCode()) * 31;
        result = (result + this.f.hashCode()) * 31;
        result = (result + this.g.hashCode()) * 31;
        result = e9.h_2.h(this.h, result, 31);
        result = e9.h_2.h(this.i, result, 31);
        // A null drawable contributes 0, so when all three are null, as the constructor leaves
        // them, these three steps only multiply the running value by 31 three times.
        result = (result + (this.j != null ? this.j.hashCode() : 0)) * 31;
        result = (result + (this.k != null ? this.k.hashCode() : 0)) * 31;
        result = (result + (this.l != null ? this.l.hashCode() : 0)) * 31;
        result = (result + this.m.hashCode()) * 31;
        result = (result + this.n.hashCode()) * 31;
        return result + this.o.hashCode();
    }
}
