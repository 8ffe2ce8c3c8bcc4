/*
 * Every append or finish method, whatever its name, hands its three arguments unchanged to
 * StringUtils.appendAndClose and returns its string. The two hash methods do the same with
 * StringUtils.combineHash.
 */
package format

import strings.StringUtils

/**
 * Data-class toString/hashCode helpers under the names these callers use; see StringUtils.
 */
object StringFormatter {

    /**
     * The nine methods from here on share one body, so their output can only change in
     * StringUtils.appendAndClose.
     */
    @JvmStatic fun appendAndClose(sb: StringBuilder, value: Any?, end: Char): String = StringUtils.appendAndClose(sb, value, end)
    @JvmStatic fun appendValue(sb: StringBuilder, value: Any?, end: Char): String = StringUtils.appendAndClose(sb, value, end)
    /**
     * The Boolean variants are boxed when passed as Any?, so they give the same result as
     * appendValue for that value.
     */
    @JvmStatic fun appendBoolean(sb: StringBuilder, value: Boolean, end: Char): String = StringUtils.appendAndClose(sb, value, end)
    @JvmStatic fun appendBooleanAndClose(sb: StringBuilder, value: Boolean, end: Char): String = StringUtils.appendAndClose(sb, value, end)
    @JvmStatic fun appendClosing(sb: StringBuilder, value: Any?, end: Char): String = StringUtils.appendAndClose(sb, value, end)
    @JvmStatic fun appendList(sb: StringBuilder, value: Any?, end: Char): String = StringUtils.appendAndClose(sb, value, end)
    @JvmStatic fun finishWith(sb: StringBuilder, value: Any?, end: Char): String = StringUtils.appendAndClose(sb, value, end)
    @JvmStatic fun finishWithBoolean(sb: StringBuilder, value: Boolean, end: Char): String = StringUtils.appendAndClose(sb, value, end)
    @JvmStatic fun finishWithList(sb: StringBuilder, value: Any?, end: Char): String = StringUtils.appendAndClose(sb, value, end)

    @JvmStatic fun combineHash(value: Any?, hash: Int, multiplier: Int): Int = StringUtils.combineHash(value, hash, multiplier)
    @JvmStatic fun hashWithList(value: Any?, hash: Int, multiplier: Int): Int = StringUtils.combineHash(value, hash, multiplier)
}
