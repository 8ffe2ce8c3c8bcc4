/*
 * Produces a lazy pre-order sequence of a ViewGroup's descendants, with recursion as deep as the
 * tree's nesting.
 */
package viewtree

import android.view.View
import android.view.ViewGroup
import kotlin.sequences.sequence

// Depth-first walk over all descendants of [parent].
internal fun walkChildViews(parent: ViewGroup): Sequence<View> = sequence {
    // childCount is read only once iteration reaches this loop.
    for (i in 0 until parent.childCount) {
        parent.getChildAt(i).also {
            yield(it)

            if (it is ViewGroup) {
                yieldAll(walkChildViews(it))
            }
        }
    }
}
