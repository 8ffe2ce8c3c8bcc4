/*
 * Adapts a no-argument callback to a fragment result listener shape, ignoring both the request key
 * and the result bundle.
 */
package app.mapstyle

import android.os.Bundle

class FragmentResultCallback(
    val callback: () -> Unit,
    val kind: Int
) : Function2<String, Bundle, Unit> {
    override fun invoke(p0: String, p1: Bundle) = when (kind) {
        0 -> callback.invoke()
        else -> callback.invoke()
    }
}
