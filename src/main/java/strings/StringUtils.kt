/*
 * Gives the toString and hashCode of data classes two shared steps. appendAndClose finishes a
 * builder with the last field and the closing character, and combineHash folds one field into a
 * running hash. Every other append or hash method forwards to one of the two under another name.
 * The string tests treat a null text as a miss.
 */
package strings

/**
 * The helpers data classes' toString and hashCode share (append the last field and the closing
 * character; fold a field into the running hash), plus a few string tests.
 */
object StringUtils {

    // sb + value + end, as the finished string.
    @JvmStatic
    fun appendAndClose(sb: StringBuilder, value: Any?, end: Char): String = sb.append(value).append(end).toString()

    /**
     * Each of these names only forwards, so a builder holding "Item(id=" with value 5 and end ')'
     * gives "Item(id=5)"; a null value appends "null".
     */
    @JvmStatic fun appendValueAndClose(sb: StringBuilder, value: Any?, end: Char): String = appendAndClose(sb, value, end)
    @JvmStatic fun appendIntClosing(sb: StringBuilder, value: Any?, end: Char): String = appendAndClose(sb, value, end)
    @JvmStatic fun appendIntAndClose(sb: StringBuilder, value: Any?, end: Char): String = appendAndClose(sb, value, end)
    @JvmStatic fun appendInt(sb: StringBuilder, value: Any?, end: Char): String = appendAndClose(sb, value, end)
    @JvmStatic fun appendStringClosing(sb: StringBuilder, value: Any?, end: Char): String = appendAndClose(sb, value, end)
    @JvmStatic fun appendStringAndClose(sb: StringBuilder, value: Any?, end: Char): String = appendAndClose(sb, value, end)
    @JvmStatic fun appendToString(sb: StringBuilder, value: Any?, end: Char): String = appendAndClose(sb, value, end)
    @JvmStatic fun appendWithSuffix(sb: StringBuilder, value: Any?, end: Char): String = appendAndClose(sb, value, end)
    @JvmStatic fun endWithString(sb: StringBuilder, value: Any?, end: Char): String = appendAndClose(sb, value, end)
    @JvmStatic fun endWithInt(sb: StringBuilder, value: Any?, end: Char): String = appendAndClose(sb, value, end)
    @JvmStatic fun finishWith(sb: StringBuilder, value: Any?, end: Char): String = appendAndClose(sb, value, end)
    @JvmStatic fun finishWithInt(sb: StringBuilder, value: Any?, end: Char): String = appendAndClose(sb, value, end)
    @JvmStatic fun finishWithString(sb: StringBuilder, value: Any?, end: Char): String = appendAndClose(sb, value, end)

    // (hash + value's hash) * multiplier; a null value hashes to 0.
    @JvmStatic
    fun combineHash(value: Any?, hash: Int, multiplier: Int): Int = (hash + (value?.hashCode() ?: 0)) * multiplier

    /**
     * Boxes the value, so Long's hash folds its high and low 32 bits together; hashWithInt hashes
     * an Int as itself, so 7 with hash 1 and multiplier 31 gives 248.
     */
    @JvmStatic fun hashLong(value: Long, hash: Int, multiplier: Int): Int = combineHash(value, hash, multiplier)
    @JvmStatic fun hashWithInt(value: Int, hash: Int, multiplier: Int): Int = combineHash(value, hash, multiplier)

    /**
     * A null value is written as "null".
     */
    @JvmStatic fun concat(prefix: String, value: Any?): String = prefix + value

    /**
     * A null text gives false rather than throwing, for contains and startsWith alike.
     */
    @JvmStatic fun contains(text: CharSequence?, other: CharSequence, ignoreCase: Boolean): Boolean =
        text != null && text.contains(other, ignoreCase)

    @JvmStatic fun startsWith(text: String?, prefix: String, ignoreCase: Boolean): Boolean =
        text != null && text.startsWith(prefix, ignoreCase)

    @JvmStatic fun isBlank(text: CharSequence): Boolean = text.isBlank()

    @JvmStatic fun isNullOrBlank(text: CharSequence?): Boolean = text.isNullOrBlank()
}
