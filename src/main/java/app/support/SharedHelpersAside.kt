// First-commit members of SharedHelpers that can't compile, left out of the build
// (excluded-sources.local, README): computeScrollOffset belongs to an unidentified library that is
// not served (scroll.OverflowBounds / ViewBounds / Edge, StringBuilderUtils.isVertical/isHorizontal,
// FlowUtils.alignScroll exist nowhere); nothing calls it.
package app.support

import flow.FlowUtils
import text.StringBuilderUtils
import scroll.Edge
import scroll.OverflowBounds
import scroll.ViewBounds

abstract class SharedHelpersAside {
    companion object {
        @JvmStatic
        fun computeScrollOffset(overflowBounds: OverflowBounds, bounds: ViewBounds, alignment: Edge, initialScroll: Int): Int {
            // The overflow checks run before the alignment checks, so overflowing bounds win even
            // for start or end alignment.
            if (bounds.overflowsTop() || bounds.overflowsBottom() || bounds.overflowsStart() || bounds.overflowsEnd()) {
                // Overflowing bounds leave the scroll unchanged.
                return initialScroll
            }

            val layoutDirection = overflowBounds.orientation
            if (StringBuilderUtils.isVertical(layoutDirection) && alignment == Edge.TOP
                || StringBuilderUtils.isHorizontal(layoutDirection) && alignment == Edge.START
            ) {
                // If the overflow layout direction matches the alignment edge, we treat this alignment
                // as the start alignment
                return 0
            }

            if (StringBuilderUtils.isVertical(layoutDirection) && alignment == Edge.BOTTOM
                || StringBuilderUtils.isHorizontal(layoutDirection) && alignment == Edge.END
            ) {
                // If the overflow layout direction is the opposite to the alignment edge, we treat this
                // alignment as the end alignment
                return initialScroll
            }
            // Ordinals 1 and 3 take one less than the center. Any other ordinal throws.
            val alignmentPoint = when (alignment.ordinal) {
                0 -> bounds.center()
                1 -> bounds.center() - 1
                2 -> bounds.center()
                3 -> bounds.center() - 1
                else -> throw NoWhenBranchMatchedException()
            }
            return FlowUtils.alignScroll(
                alignment,
                initialScroll,
                overflowBounds.gravityFactor,
                alignmentPoint,
                false
            )
        }
    }
}
