package app.actions

import android.content.Context

/**
 * Function that takes a [Context] and does nothing with it.
 */
object ContextAction : (Context) -> Unit {
    /**
     * Accepts any Context and has no effect, so it can stand wherever a (Context) -> Unit is
     * required.
     */
    override fun invoke(context: Context) {
    }
}
