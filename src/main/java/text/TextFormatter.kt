package text

import android.content.res.Resources

/** Formats texts from the app's resources for the view model it is built for ([kind]). */
class TextFormatter(@JvmField val resources: Resources, @JvmField val kind: Int) {
    fun getText(resId: Int): CharSequence = resources.getText(resId)
}
