/*
 * Four more names for StringUtils.appendAndClose, plus a lookup of Material surface colors by
 * elevation level.
 */
package format

import android.content.Context
import com.google.android.material.elevation.SurfaceColors
import strings.StringUtils

object ToStringHelper {

    /**
     * The four differ only in name: each returns what StringUtils.appendAndClose returns for the
     * same builder, value and closing char.
     */
    @JvmStatic fun appendAndClose(sb: StringBuilder, value: Any?, end: Char): String = StringUtils.appendAndClose(sb, value, end)
    @JvmStatic fun appendClosing(sb: StringBuilder, value: Any?, end: Char): String = StringUtils.appendAndClose(sb, value, end)
    @JvmStatic fun appendValueAndClose(sb: StringBuilder, value: Any?, end: Char): String = StringUtils.appendAndClose(sb, value, end)
    @JvmStatic fun finish(sb: StringBuilder, value: Any?, end: Char): String = StringUtils.appendAndClose(sb, value, end)

    // The theme's surface color at elevation level 0..5 (Material SurfaceColors).
    @JvmStatic
    fun resolveColor(level: Int, context: Context): Int = SurfaceColors.values()[level].getColor(context)
}
