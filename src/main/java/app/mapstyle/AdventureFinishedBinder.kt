/*
 * Shows the adventure-finished message and wires the done button. It builds the message from text
 * and the fragment's duration argument with StyleSpan(1), which is bold. It adds a tintColor
 * foreground span keyed on that same duration.
 */
package app.mapstyle

import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import app.databinding.FragmentAdventureFinishedBinding
import app.renvovex.feature.adventurev2.view.AdventureFinishedFragment
import app.text.addSpan
import app.text.spannableOf

class AdventureFinishedBinder(
    val text: String,
    val fragment: AdventureFinishedFragment,
    val tintColor: Int,
) : Function1<FragmentAdventureFinishedBinding, kotlin.Unit> {
    override fun invoke(binding: FragmentAdventureFinishedBinding) {
        val spannable = spannableOf(StyleSpan(1), text, fragment.args.duration)
        val span = ForegroundColorSpan(tintColor)
        spannable.addSpan(fragment.args.duration, span)
        binding.textMessage.text = spannable
        // ClickHandler2 kind 0 casts the fragment back and calls navigateBack.
        binding.buttonDone.setOnClickListener(ClickHandler2(fragment, 0))
    }
}
