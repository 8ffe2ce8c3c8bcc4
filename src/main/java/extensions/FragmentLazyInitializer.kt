package extensions

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Reads one resource of the fragment when the lazy value is first used: kind 0 a dimension, 1 a
 * dimension in pixels, 2 a color, 3 a string, 4 an integer, 5 a boolean, 7 a drawable.
 */
class FragmentLazyInitializer(
    private val fragment: Fragment,
    private val resId: Int,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> fragment.resources.getDimension(resId)
        1 -> fragment.resources.getDimensionPixelSize(resId)
        2 -> ContextCompat.getColor(fragment.requireContext(), resId)
        3 -> fragment.getString(resId)
        4 -> fragment.resources.getInteger(resId)
        5 -> fragment.resources.getBoolean(resId)
        else -> ContextCompat.getDrawable(fragment.requireContext(), resId)
    }
}
