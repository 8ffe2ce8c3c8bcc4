package extensions

import androidx.fragment.app.Fragment
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** Helpers of the map cards (navigation/BindingLambda kinds 8, 10, 20 and 23). */
object CommonExtensions {
    /** Removes the child fragment shown in [containerId], if there is one. */
    @JvmStatic
    fun removeChildFragment(fragment: Fragment, containerId: Int) {
        val child = fragment.childFragmentManager.findFragmentById(containerId) ?: return
        fragment.childFragmentManager.beginTransaction().remove(child).commit()
    }

    /** [dateTime] formatted with [pattern] in the default locale. */
    @JvmStatic
    fun formatPattern(dateTime: LocalDateTime, pattern: String): String =
        DateTimeFormatter.ofPattern(pattern).format(dateTime)
}
