/*
 * Shows either adventure summaries or destination schedule slots in one ListAdapter, chosen by the
 * constructor's viewType. A viewType of 1 selects the slot diff callback and any other value the
 * summary one, while holder creation and binding test for 0 against everything else. Items are
 * held as Any and cast in each branch, so the submitted list must match viewType. Summary rows get
 * a status-dependent title, subtitle, icon and detail visibility plus a cover image, and slot rows
 * get a tinted image, counts and buttons.
 */
package zenbera

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.renvovex.feature.homev2.R
import app.calendar.ScheduleViewHolder
import app.calendar.DestinationDiffCallback as SlotDiffCallback
import coil.load
import androidx.core.content.ContextCompat
import app.model.Destination2
import com.google.android.material.color.MaterialColors
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlin.math.abs
import extensions.hide
import extensions.show
import extensions.visibleIf

/**
 * The suppression covers casting either diff callback to DiffUtil.ItemCallback<Any>.
 */
@Suppress("UNCHECKED_CAST")
class ZenbeRaAdapter(
    @JvmField
    val onSelected: (Any) -> Unit,
    val onAction: (Any) -> Unit,
    val viewType: Int
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    (if (viewType != 1) SummaryDiffCallback.INSTANCE else SlotDiffCallback()) as DiffUtil.ItemCallback<Any>
) {
    /**
     * The second parameter is the view type RecyclerView supplies, named position here. It is
     * ignored, and the constructor's viewType picks the holder, so every row in one adapter shares
     * a layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        position: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_holder_upcoming_adventure, parent, false)
                AdventureViewHolder(view)
            }

            else -> ScheduleViewHolder(
                this, LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_holder_schedule, parent, false)
            )
        }
    }

    /**
     * Listeners are reassigned on each bind, so a recycled holder calls back with the item now at
     * its position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                (holder as AdventureViewHolder).apply {
                    // Any item that is not an AdventureSummary throws ClassCastException here.
                    val item = getItem(position) as AdventureSummary
                    cardView.setOnClickListener { onSelected(item) }
                    menuButton.setOnClickListener { onAction(item) }
                    with(holder) {
                        // A status other than planned, running or finished matches no branch. The
                        // holder then keeps the text, icon and details visibility from its
                        // previous binding.
                        when (item.status) {
                            "planned" -> {
                                // LocalDate.parse needs an ISO yyyy-MM-dd string. The day count
                                // from the start date to today is positive once the start has
                                // passed: a start three days ago gives 3, today gives 0 and a
                                // future start a negative number.
                                if (ChronoUnit.DAYS.between(LocalDate.parse(item.startDate), LocalDate.now()).toInt() > 0) {
                                    subtitleText.text = itemView.resources.getText(R.string.start)
                                    titleText.text = itemView.resources.getString(R.string.ready_to_start)
                                    titleText.setTextColor(MaterialColors.getColor(itemView, R.attr.textColorPrimary))
                                    statusIcon.setImageResource(R.drawable.ic_play_24)
                                    detailsGroup.hide()
                                } else if (item.status == "planned" && item.hasStarted) {
                                    subtitleText.text = itemView.resources.getText(R.string.tomorrow_start)
                                    // The count is 0 on the start day, giving pending_packing.
                                    // Before that it is negative, so a start two days ahead gives
                                    // -2, and abs passes 2 to start_sa.
                                    titleText.text =
                                        when (ChronoUnit.DAYS.between(
                                            LocalDate.parse(item.startDate),
                                            LocalDate.now()
                                        ).toInt()) {
                                            0 -> itemView.resources.getString(R.string.pending_packing)
                                            else -> itemView.resources.getString(
                                                R.string.start_sa,
                                                abs(
                                                    ChronoUnit.DAYS.between(
                                                        LocalDate.parse(item.startDate),
                                                        LocalDate.now()
                                                    ).toInt()
                                                )
                                            )
                                        }
                                    titleText.setTextColor(MaterialColors.getColor(itemView, R.attr.cardDark))
                                    statusIcon.setImageResource(R.drawable.ic_play_24)
                                    detailsGroup.show()
                                } else {
                                    subtitleText.text = ""
                                    titleText.text = itemView.resources.getString(R.string.plan)
                                    titleText.setTextColor(MaterialColors.getColor(itemView, R.attr.textColorPrimary))
                                    statusIcon.setImageResource(R.drawable.facebook_messenger_logo)
                                    detailsGroup.hide()
                                }
                            }

                            "running" -> {
                                // A running adventure that has not started but can resume shows
                                // the plan label. Every other running case shows the active label.
                                if (!item.hasStarted && item.canResume) {
                                    subtitleText.text = ""
                                    titleText.text = itemView.resources.getString(R.string.plan)
                                    titleText.setTextColor(MaterialColors.getColor(itemView, R.attr.textColorPrimary))
                                    statusIcon.setImageResource(R.drawable.facebook_messenger_logo)
                                } else {
                                    subtitleText.text = itemView.resources.getText(R.string.continue_adventure)
                                    titleText.text = itemView.resources.getString(R.string.active)
                                    titleText.setTextColor(MaterialColors.getColor(itemView, R.attr.textColorPrimary))
                                    statusIcon.setImageResource(R.drawable.ic_play_24)
                                }
                                // The details group is hidden in both running cases.
                                detailsGroup.hide()
                            }

                            "finished" -> {
                                subtitleText.text = itemView.resources.getText(R.string.view)
                                titleText.text = itemView.resources.getString(R.string.completed)
                                titleText.setTextColor(MaterialColors.getColor(itemView, R.attr.textColorPrimary))
                                statusIcon.setImageResource(R.drawable.ic_play_24)
                                detailsGroup.hide()
                            }
                        }
                    }

                    // A blank coverUrl, including one of only whitespace, falls back to
                    // fallbackCoverUrl. Both loads share the crossfade and broken-image error
                    // drawable.
                    if (!item.coverUrl.isBlank()) {
                        coverImage.load(item.coverUrl) {
                            crossfade(true)
                            error(R.drawable.ic_brokenimage)
                        }
                    } else {
                        coverImage.load(item.fallbackCoverUrl) {
                            crossfade(true)
                            error(R.drawable.ic_brokenimage)
                        }
                    }

                    dateText.text = item.dateLabel
                    durationText.text = itemView.resources.getString(R.string.nights_suffix, item.durationDays)
                    progressText.text = item.progressLabel
                    // Both lines derive from details, so a null value hides the view and sets
                    // empty text.
                    participantsText.visibleIf { item.details != null }
                    participantsText.text = item.details.orEmpty()
                }
            }

            else -> {
                (holder as ScheduleViewHolder).apply {
                    // In this branch every item must be a Destination2, or the cast throws.
                    val item = getItem(position) as Destination2
                    // In slot rows the card click goes to onAction, not onSelected.
                    cardView.setOnClickListener { onAction(item) }

                    with(iconView) {
                        load(item.imageUrl) {
                            crossfade(true)
                            error(R.drawable.ic_brokenimage)
                        }
                        // Color resource ids for highlighted and regular cards
                        val flag = ContextCompat.getColor(context, if (item.isHighlighted) 2131099715 else 2131099685)
                        // The colour is set as the foreground, so it is drawn over the loaded
                        // image.
                        foreground = ColorDrawable(flag)
                    }

                    titleView.text = item.title
                    // subtitle is the format argument of nights_suffix, the same string resource
                    // used for adventure durations.
                    subtitleView.text = subtitleView.resources.getString(R.string.nights_suffix, item.subtitle)
                    primaryButton.text = with(itemView.resources) {
                        // quantity1 is passed twice: once to choose the plural form and once as
                        // the format argument.
                        getQuantityString(R.plurals.guides, item.quantity1, item.quantity1)
                    }
                    secondaryButton.text = with(itemView.resources) {
                        getQuantityString(R.plurals.menu, item.quantity2, item.quantity2)
                    }
                    primaryButton.visibleIf { item.quantity1 > 0 }
                    // The secondary button stays hidden whatever its text, while the group's
                    // visibility follows quantity2.
                    secondaryButton.hide()
                    group.visibleIf { item.quantity2 > 0 }

                    // Badge clicks reach onSelected through the holder's listener, while card
                    // clicks use onAction.
                    badgeIcon.setOnClickListener { listener.onSelected(item) }
                }
            }
        }
    }
}
