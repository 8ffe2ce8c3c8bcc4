/*
 * Holds a Uri and a flag as a value; equals needs the exact same class and both fields equal, and
 * hashCode is a.hashCode() * 31 + b.hashCode().
 */
package O0

import android.net.Uri

class e_2(val b: Boolean, val a: Uri) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other?.javaClass != e_2::class.java) {
            return false
        } else {
            val that = other as e_2
            if (this.a != that.a) {
                return false
            } else {
                return this.b == that.b
            }
        }
    }

    public override fun hashCode(): Int {
        return this.a.hashCode() * 31 + this.b.hashCode()
    }
}
