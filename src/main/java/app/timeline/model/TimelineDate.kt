package app.timeline.model

import java.time.LocalDate

/** The date header above the timeline rows checked in on that day. */
data class TimelineDate(val date: LocalDate)
