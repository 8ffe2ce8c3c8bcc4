package launcher

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Starts the activity named className (looked up by name, so a renamed class fails only at run
 * time), after setup has filled in the intent; finish also closes the host activity, as when the
 * auth screens hand over to home.
 */
fun Fragment.openActivity(className: String, finish: Boolean, setup: (Intent) -> Unit) {
    val intent = Intent().setClassName(requireContext(), className)
    setup(intent)
    startActivity(intent)
    if (finish) {
        requireActivity().finish()
    }
}
