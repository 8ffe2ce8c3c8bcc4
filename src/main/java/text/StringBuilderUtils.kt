/*
 * Exposes the same toString and hashCode steps under further names: the three append names and the
 * eight hash names each forward to StringUtils, so changing those two methods changes every caller
 * here.
 */
package text

import strings.StringUtils

/**
 * Data-class toString/hashCode helpers under the names these callers use; see StringUtils.
 */
object StringBuilderUtils {

    @JvmStatic fun appendAndClose(sb: StringBuilder, value: Any?, end: Char): String = StringUtils.appendAndClose(sb, value, end)
    @JvmStatic fun appendClosing(sb: StringBuilder, value: Any?, end: Char): String = StringUtils.appendAndClose(sb, value, end)
    @JvmStatic fun finish(sb: StringBuilder, value: Any?, end: Char): String = StringUtils.appendAndClose(sb, value, end)

    /**
     * Unlike the others it ends with no closing character and writes both values into the given
     * builder, a null as "null".
     */
    @JvmStatic fun concat(sb: StringBuilder, first: Any?, second: Any?): String = sb.append(first).append(second).toString()

    @JvmStatic fun combineHash(value: Any?, hash: Int, multiplier: Int): Int = StringUtils.combineHash(value, hash, multiplier)
    @JvmStatic fun hashString(value: Any?, hash: Int, multiplier: Int): Int = StringUtils.combineHash(value, hash, multiplier)
    @JvmStatic fun hashWithString(value: Any?, hash: Int, multiplier: Int): Int = StringUtils.combineHash(value, hash, multiplier)
    @JvmStatic fun mixHash(value: Any?, hash: Int, multiplier: Int): Int = StringUtils.combineHash(value, hash, multiplier)
    @JvmStatic fun addHash(value: Any?, hash: Int, multiplier: Int): Int = StringUtils.combineHash(value, hash, multiplier)
    @JvmStatic fun hashStep(value: Any?, hash: Int, multiplier: Int): Int = StringUtils.combineHash(value, hash, multiplier)
    /**
     * A boxed Boolean hashes to 1231 for true and 1237 for false, so true with hash 0 and
     * multiplier 31 gives 38161.
     */
    @JvmStatic fun hashBoolean(value: Boolean, hash: Int, multiplier: Int): Int = StringUtils.combineHash(value, hash, multiplier)
    @JvmStatic fun hashWithBoolean(value: Boolean, hash: Int, multiplier: Int): Int = StringUtils.combineHash(value, hash, multiplier)
}
