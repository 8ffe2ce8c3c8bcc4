package app.mapstyle

import android.content.Context
import android.view.inputmethod.InputMethodManager
import databinding.AddCheckpointBinding as FragmentAddCheckpointBinding
import app.renvovex.feature.adventurev2.view.AddCheckpointFragment
import kotlinx.coroutines.delay

class ShowKeyboardAction(private val fragment: AddCheckpointFragment) {

    /**
     * Focuses the name field after a short delay and shows the soft keyboard for it.
     */
    suspend operator fun invoke() {
        // Waits 500 ms first. binding!! is read after the wait, so a view destroyed in the
        // meantime throws.
        delay(timeMillis = 500)
        ((fragment.binding!! as FragmentAddCheckpointBinding).edtName.apply {
            // Focus comes first because showSoftInput expects the focused view.
            requestFocus()//request focus for editText
        })
            .run {
                (fragment.requireContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(
                        this@run, InputMethodManager.SHOW_IMPLICIT
                    )
            }
    }
}
