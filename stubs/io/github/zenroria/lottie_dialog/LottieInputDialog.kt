// Stand-in for the Lottie dialog library (io.github.zenroria.lottie_dialog), for this rebuild: a small
// working replacement built on the served Lottie view and AppCompat/Material dialogs.
package io.github.zenroria.lottie_dialog

import android.app.Dialog
import android.content.DialogInterface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

/**
 * What an input dialog shows: an optional animation, a title and message, one text field and its
 * buttons (clear, send, and for passwords show/hide). The app builds its views itself from these
 * parts; the send button hands the text to [inputListener].
 */
class LottieInputDialogBuilder {
    /** 1: a dialog in the middle of the screen; 2: a bottom sheet. */
    @JvmField var type: Int = TYPE_SHEET
    @JvmField var theme: DialogTheme = DialogTheme.DAY_NIGHT
    @JvmField var animation: AnimationBuilder? = null
    @JvmField var title: TextConfig = TextConfig()
    @JvmField var message: TextConfig? = null
    @JvmField var input: InputSpec = InputSpec()
    @JvmField var cancelOptions: CancelOptions = CancelOptions()
    @JvmField var showOptions: ShowOptions = ShowOptions()
    @JvmField var dismissOptions: DismissOptions = DismissOptions(null)
    @JvmField var cancelCallback: CancelCallback = CancelCallback()
    @JvmField var inputListener: InputListener = InputListener()
}

/**
 * The text field: its kind (1 text, 2 number, 3 phone, 4 text in capitals, 5 password), an
 * optional mask ('#' stands for a digit), the text (prefilled, then as typed), a hint, and the
 * check a text must pass before it can be sent (without one, any text that is not blank).
 */
class InputSpec {
    @JvmField var type: Int = 1
    @JvmField var mask: String? = null
    @JvmField var text: String? = null
    @JvmField var hint: CharSequence? = null
    @JvmField var validator: ((String) -> Any?)? = null

    fun isValid(value: String): Boolean = validator?.let { it(value) == true } ?: value.isNotBlank()

    /** The extra (password) button shows as active while the text is visible (145 = visible password). */
    fun refreshExtraButton(button: View, editText: EditText) {
        button.isActivated = editText.inputType == 145
    }
}

/** What happens to the text: onSubmit gets it when it is sent; onCancel runs when the dialog is cancelled. */
class InputListener {
    @JvmField var onSubmit: ((String) -> Any?)? = null
    @JvmField var onCancel: ((DialogInterface) -> Any?)? = null

    /** A text reported with its validity (app/mapstyle/ClickHandler 2): only a valid one is submitted. */
    fun onInput(dialog: Dialog, text: String, isValid: Boolean) {
        if (isValid) onSubmit?.invoke(text)
    }
}

/**
 * Keeps [InputSpec.text] up to date while the user types: the clear button shows only with text, and
 * the send button is enabled only for a valid text.
 */
class InputWatcher(
    private val input: InputSpec,
    private val clearButton: View,
    private val sendButton: View,
    private val toggleButton: View,
    private val editText: EditText,
) : TextWatcher {
    init {
        update(editText.text?.toString().orEmpty())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) = update(s?.toString().orEmpty())

    private fun update(value: String) {
        input.text = value
        clearButton.visibility = if (value.isEmpty()) View.INVISIBLE else View.VISIBLE
        sendButton.isEnabled = input.isValid(value)
        toggleButton.isEnabled = value.isNotEmpty()
    }
}

/**
 * Formats the typed digits into the mask ('#' is a digit, anything else is written as it stands),
 * then passes the change on. With focus and no text the mask shows as the hint.
 */
class MaskWatcher(
    private val mask: String,
    private val editText: EditText,
    private val next: TextWatcher,
) : TextWatcher, View.OnFocusChangeListener {
    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
        next.beforeTextChanged(s, start, count, after)

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
        next.onTextChanged(s, start, before, count)

    override fun afterTextChanged(s: Editable?) {
        if (formatting || s == null) return
        val digits = s.filter { it.isDigit() }
        val formatted = StringBuilder()
        var index = 0
        for (c in mask) {
            if (index >= digits.length) break
            if (c == '#') formatted.append(digits[index++]) else formatted.append(c)
        }
        if (formatted.toString() != s.toString()) {
            formatting = true
            s.replace(0, s.length, formatted)
            formatting = false
        }
        next.afterTextChanged(s)
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        editText.hint = if (hasFocus && editText.text.isNullOrEmpty()) mask else null
    }
}

/** Clears the text field. */
class ClearTextClickListener(private val editText: EditText) : View.OnClickListener {
    override fun onClick(view: View) {
        editText.text?.clear()
    }
}

/** Sends the current text to the listener and closes the dialog. */
class SubmitClickListener(
    private val input: InputSpec,
    private val listener: InputListener,
    private val dialog: Dialog,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val value = input.text.orEmpty()
        if (!input.isValid(value)) return
        listener.onSubmit?.invoke(value)
        dialog.dismiss()
    }
}

/** Shows or hides the characters of a password field. */
class PasswordToggleClickListener(
    private val editText: EditText,
    private val input: InputSpec,
    private val button: View,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val hidden = editText.inputType and InputType.TYPE_TEXT_VARIATION_PASSWORD != 0
        editText.inputType = InputType.TYPE_CLASS_TEXT or
            if (hidden) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else InputType.TYPE_TEXT_VARIATION_PASSWORD
        editText.setSelection(editText.text?.length ?: 0)
        button.isActivated = hidden
    }
}
