/*
 * Yields the view itself first, then all its descendants in pre-order if it is a ViewGroup; a
 * plain View gives one element.
 */
package viewtree

import android.view.View
import android.view.ViewGroup
import kotlin.sequences.sequence

internal fun View.walkViewTree(): Sequence<View> {
    return sequence {
        yield(this@walkViewTree)

        if (this@walkViewTree is ViewGroup) {
            yieldAll(walkChildViews(this@walkViewTree))
        }
    }
}
