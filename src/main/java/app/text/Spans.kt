package app.text

import android.text.SpannableString
import android.text.Spanned

/**
 * [text] with [span] over the first occurrence of [target] (the whole text when [target] is not
 * found).
 */
fun spannableOf(span: Any, text: CharSequence, target: String): SpannableString {
    val spannable = SpannableString.valueOf(text)
    spannable.addSpan(target, span)
    return spannable
}

/** Adds [span] over the first occurrence of [target] (the whole text when it is not found). */
fun SpannableString.addSpan(target: String, span: Any) {
    val start = indexOf(target).takeIf { it >= 0 } ?: 0
    val end = if (start == 0 && !startsWith(target)) length else start + target.length
    setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
