/*
 * Each copy calls the state's constructor with the receiver's own values as defaults, so the
 * receiver is left unchanged and a new object comes back even when no argument is given.
 */
@file:JvmName("UiStateCopies")

package app.ui.state

// Kotlin copies of the view states, as their data classes offer: each named value replaces one
// field, every other field is kept.

fun ViewUiState.copy(isVisible: Boolean = this.isVisible): ViewUiState = ViewUiState(isVisible)

fun InputLayoutUiState.copy(
    isVisible: Boolean = this.isVisible,
    isEnabled: Boolean = this.isEnabled,
    prefix: CharSequence? = this.prefix,
    helperText: CharSequence? = this.helperText,
    errorMessage: CharSequence? = this.errorMessage,
): InputLayoutUiState = InputLayoutUiState(isVisible, isEnabled, prefix, helperText, errorMessage)

fun AutoCompleteUiState.copy(
    isVisible: Boolean = this.isVisible,
    isEnabled: Boolean = this.isEnabled,
    text: CharSequence? = this.text,
    options: List<*>? = this.options,
): AutoCompleteUiState = AutoCompleteUiState(isVisible, isEnabled, text, options)

/**
 * InputUiState's constructor takes text before isEnabled, unlike the other states, which start
 * with isVisible; this copy passes them in that order.
 */
fun InputUiState.copy(
    text: CharSequence? = this.text,
    isEnabled: Boolean = this.isEnabled,
): InputUiState = InputUiState(text, isEnabled)

/**
 * Passing iconRes = null gives a state whose icon bindButton clears rather than keeps.
 */
fun ButtonUiState.copy(
    isVisible: Boolean = this.isVisible,
    isEnabled: Boolean = this.isEnabled,
    text: CharSequence? = this.text,
    iconRes: Int? = this.iconRes,
): ButtonUiState = ButtonUiState(isVisible, isEnabled, text, iconRes)

fun CheckBoxUiState.copy(
    isVisible: Boolean = this.isVisible,
    isEnabled: Boolean = this.isEnabled,
    isChecked: Boolean = this.isChecked,
): CheckBoxUiState = CheckBoxUiState(isVisible, isEnabled, isChecked)
