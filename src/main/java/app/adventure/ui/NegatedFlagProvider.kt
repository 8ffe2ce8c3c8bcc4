package app.adventure.ui

import app.timeline.model.TimelineItem

// Returns the negated start flag (mode 0) or end flag (any other mode) of a timeline item.
class NegatedFlagProvider(
    private val item: TimelineItem,
    private val mode: Int
) : () -> Boolean {
    /**
     * Mode 0 reads isStart; every other mode reads isEnd.
     */
    override operator fun invoke(): Boolean = when (mode) {
        0 -> !item.isStart
        else -> !item.isEnd
    }
}
