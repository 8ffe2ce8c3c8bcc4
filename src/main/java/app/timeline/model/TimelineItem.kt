package app.timeline.model

import java.time.LocalDateTime

/**
 * One checkpoint row of an adventure's timeline. nameRes is a string resource (0 when the plain
 * name is shown); iconRes and backgroundImageRes are drawables.
 */
data class TimelineItem(
    val id: String,
    val nameRes: Int,
    val name: String,
    val iconRes: Int,
    val backgroundImageRes: Int,
    val checkInTime: LocalDateTime,
    val isStart: Boolean,
    val isEnd: Boolean,
    val isPeak: Boolean,
)
