package scope

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.isProgressActive
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineScope
import java.lang.reflect.Type
import kotlin.coroutines.CoroutineContext

/**
 * Small view, fragment and scope helpers shared by many screens.
 */
object ScopeWrapper {

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun hideView(view: View) = hide(view)

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun updateVisibility(view: View) = show(view)

    // A button a screen uses is shown; the ones it leaves out are reset.
    @JvmStatic
    fun applyButton(view: View) = show(view)

    // Takes down a progress indicator left on the button, so the next state starts clean.
    @JvmStatic
    fun resetButton(button: TextView) {
        if (button.isProgressActive()) {
            button.hideProgress()
        }
    }

    @JvmStatic
    fun restore(button: TextView) = resetButton(button)

    @JvmStatic
    fun refresh(button: TextView) = resetButton(button)

    // Animates the button's later text changes.
    @JvmStatic
    fun attach(button: TextView) {
        button.attachTextChangeAnimator()
    }

    @JvmStatic
    fun bindClickListener(view: View, action: () -> Any?) {
        view.setOnClickListener { action() }
    }

    // Hands the status and navigation bar insets (top, bottom) to the action on every insets pass.
    @JvmStatic
    fun applyWindowInsets(view: View, action: (Int, Int) -> Unit) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            action(bars.top, bars.bottom)
            insets
        }
    }

    @JvmStatic
    fun setupInsets(view: View, action: (Int, Int) -> Unit) = applyWindowInsets(view, action)

    @JvmStatic
    fun setInsetsListener(view: View, action: (Int, Int) -> Unit) = applyWindowInsets(view, action)

    @JvmStatic
    fun focusInput(editText: EditText) {
        editText.requestFocus()
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun navigateUp(fragment: Fragment): Boolean = NavHostFragment.findNavController(fragment).navigateUp()

    // Dismisses even after the state was saved.
    @JvmStatic
    fun dismissSafely(dialog: DialogFragment) {
        dialog.dismissAllowingStateLoss()
    }

    @JvmStatic
    fun checkState(expression: Boolean, message: String) {
        check(expression) { message }
    }

    @JvmStatic
    fun <T : Comparable<*>> compareValues(first: T?, second: T?): Int = kotlin.comparisons.compareValues(first, second)

    @JvmStatic
    fun listTypeOf(elementType: Type): Type = Types.newParameterizedType(List::class.java, elementType)

    @JvmStatic
    fun wrap(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
