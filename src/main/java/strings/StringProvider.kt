package strings

import android.content.res.Resources

/** Texts of the app's resources for the view model it is built for ([kind]). */
class StringProvider(@JvmField val resources: Resources, @JvmField val kind: Int) {
    fun getString(resId: Int): String = resources.getString(resId)
}
