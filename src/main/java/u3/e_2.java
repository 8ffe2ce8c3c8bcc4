/*
 * A k_2 holding an optional Drawable, a j_2 and a Throwable; a() and b() return the first two.
 */
package u3;

import android.graphics.drawable.Drawable;

public final class e_2 extends k_2 {
    public final Drawable a;
    public final j_2 b;
    public final Throwable c;

    public e_2(Drawable a, j_2 b, Throwable c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final Drawable a() {
        return this.a;
    }

    @Override
    public final j_2 b() {
        return this.b;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof e_2)) {
            return false;
        }
        e_2 result = (e_2) other;
        return L9.b_2.e(this.a, result.a) && L9.b_2.e(this.b, result.b) && L9.b_2.e(this.c, result.c);
    }

    /**
     * Only a is null-guarded here, so a null b or c makes hashCode throw NullPointerException.
     * With a null, the hash is (0 * 31 + b's hash) * 31 + c's hash.
     */
    public final int hashCode() {
        int result = this.a != null ? this.a.hashCode() : 0;
        result = (result * 31 + this.b.hashCode()) * 31;
        return result + this.c.hashCode();
    }
}
