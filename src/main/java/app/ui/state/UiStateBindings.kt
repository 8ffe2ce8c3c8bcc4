@file:JvmName("UiStateBindings")

package app.ui.state

import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout

// Writes a view state onto its view. Texts are written only when they differ, so binding the
// same state again leaves the cursor and the user's typing alone.

/** Visible or gone. */
fun View.bindVisibility(state: ViewUiState) {
    visibility = if (state.isVisible) View.VISIBLE else View.GONE
}

/** Visibility, enabled state, prefix, helper text and error of a text field's layout. */
fun TextInputLayout.bindInputLayout(state: InputLayoutUiState) {
    visibility = if (state.isVisible) View.VISIBLE else View.GONE
    isEnabled = state.isEnabled
    prefixText = state.prefix
    helperText = state.helperText
    error = state.errorMessage
}

/** Enabled state and text of a text field. */
fun EditText.bindInput(state: InputUiState) {
    isEnabled = state.isEnabled
    if (text.toString() != state.text.toString()) setText(state.text)
}

/** Visibility, enabled state, options and chosen text of a drop-down field. */
fun MaterialAutoCompleteTextView.bindDropdown(state: AutoCompleteUiState) {
    visibility = if (state.isVisible) View.VISIBLE else View.GONE
    isEnabled = state.isEnabled
    val options = state.options.map { it.toString() }
    if (options.toTypedArray().toList() != currentOptions()) setSimpleItems(options.toTypedArray())
    if (text.toString() != state.text.toString()) setText(state.text, false)
}

private fun MaterialAutoCompleteTextView.currentOptions(): List<String> {
    val adapter = adapter as? ArrayAdapter<*> ?: return emptyList()
    return (0 until adapter.count).map { adapter.getItem(it).toString() }
}

/** Visibility, enabled state, text and icon of a button. */
fun MaterialButton.bindButton(state: ButtonUiState) {
    visibility = if (state.isVisible) View.VISIBLE else View.GONE
    isEnabled = state.isEnabled
    text = state.text
    val iconRes = state.iconRes
    if (iconRes != null) setIconResource(iconRes) else icon = null
}
