/*
 * Renders one of seven kinds of list, picked once by the constructor's type: 0 is a timeline of
 * items and date headers, 1 transport options, 2 numbered HTML paragraphs, 3 image pairs, 4 single
 * images, 5 titles, and any other value nearby places. The same type value drives the diff
 * callback passed to ListAdapter, the view-type rule, the holder built in onCreateViewHolder and
 * the casts in onBindViewHolder, so the four must agree for each value. Only type 0 mixes row
 * kinds; every other type has exactly one. Items are held as Any, so a submitted list whose
 * elements don't match the type fails at bind time with a ClassCastException.
 */
package app.adventure.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import app.renvovex.R
import flow.FlowUtils
import durationformat.AdventureDependencies
import imagepair.ImageDiffCallback
import app.telravo.ImageViewHolder
import imagepairmodel.ImageItem
import kotlin.math.abs
import location.LocationDiffCallback
import location.LocationViewHolder
import app.map.model.NearByPlace
import numbered.NumberDiffCallback
import numbered.NumberViewHolder
import singleimage.IntDiffCallback
import app.init.SingleImageViewHolder
import java.time.format.DateTimeFormatter
import app.timeline.model.TimelineDate
import app.timeline.model.TimelineItem
import ticket.booking.ui.StringDiffCallback
import ticket.booking.ui.TitleViewHolder
import app.ui.TextNotBlankCheck
import transport.TransportDiffCallback
import app.ui.TransportViewHolder
import transportmodel.TransportItem
import viewext.ViewExtensions

class ReviewItemAdapter(private val type: Int) :
    ListAdapter<Any, RecyclerView.ViewHolder>(
        when (type) {
            /**
             * Any value outside 1 to 6, including 0, gets TimelineDiffCallback, while bind and
             * create send every value above 5 to the nearby-place layout.
             */
            1 -> TransportDiffCallback
            2 -> NumberDiffCallback
            3 -> ImageDiffCallback
            4 -> IntDiffCallback
            5 -> StringDiffCallback.instance
            6 -> LocationDiffCallback
            else -> TimelineDiffCallback
        }
    ) {

    // Type 0 uses the layout resource id itself as the view type, so onCreateViewHolder can
    // inflate it directly; single-kind types report 0.
    override fun getItemViewType(position: Int): Int = when (type) {
        // Only TimelineItem and TimelineDate are accepted; any other element throws here, before a
        // holder is ever created for it.
        0 -> when (getItem(position)) {
            is TimelineItem -> R.layout.item_timeline_item
            is TimelineDate -> R.layout.item_timeline_date
            else -> throw IllegalStateException("Invalid item")
        }

        else -> 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> when (val item = getItem(position)) {
                is TimelineItem -> {
                    // This cast holds because getItemViewType chose item_timeline_item for a
                    // TimelineItem at this same position.
                    val holder = holder as TimelineItemViewHolder
                    holder.iconImage.setImageResource(item.iconRes)
                    holder.backgroundImage.setImageResource(item.backgroundImageRes)

                    val context = holder.itemView.resources
                    // A nameRes of 0 means there is no string resource, so the raw name string is
                    // shown instead.
                    val name = if (item.nameRes != 0) context.getString(
                        item.nameRes
                    ) else item.name
                    holder.nameText.text = name

                    // 24-hour clock with zero padding, so 9:05 in the evening shows as "21:05".
                    val time = item.checkInTime.format(DateTimeFormatter.ofPattern("HH:mm"))
                    holder.timeText.text = time

                    // NegatedFlagProvider with mode 0 yields !isStart and with mode 1 yields
                    // !isEnd, so the start button shows only before the item has started and the
                    // end button only before it has ended.
                    ViewExtensions.visibleIf(holder.startButton, NegatedFlagProvider(item, 0))

                    ViewExtensions.visibleIf(holder.endButton, NegatedFlagProvider(item, 1))

                }

                is TimelineDate -> {
                    val holder = holder as TimelineDateViewHolder
                    // Full weekday name, two-digit day, full month name and four-digit year.
                    val text = FlowUtils.formatDate(item.date, "EEEE, dd MMMM yyyy")
                    holder.dateText.text = text
                }

                else -> throw IllegalStateException("Invalid item")
            }

            1 -> {
                val holder = holder as TransportViewHolder
                val transportItem = getItem(position) as TransportItem
                holder.iconImage.setImageResource(transportItem.iconRes)
                holder.titleText.text = transportItem.name

                val context = holder.titleText.resources
                val durationRange = transportItem.durations
                // Both ends of the duration range are formatted, and they are joined with " - "
                // only when the formatted strings differ, so a range whose ends format the same
                // shows a single value.
                var durationText =
                    AdventureDependencies.formatDuration(context, durationRange.first)
                val secondDurationText =
                    AdventureDependencies.formatDuration(context, durationRange.second)

                if (durationText != secondDurationText) {
                    //noinspection StringConcatenation,StringConcatenation
                    durationText = durationText + " - " + secondDurationText
                }

                val distance = transportItem.distance
                val formattedDistance = FlowUtils.formatDistance(distance)
                val elevationChange: Int = transportItem.elevationChange
                // A rise of 40 shows "↗️ 40 m", a drop of -40 shows "↘️ 40 m" through abs, and 0
                // adds nothing.
                val elevationText: String = when {
                    elevationChange > 0 -> "↗️ " + elevationChange + " m"
                    elevationChange < 0 -> "↘️ " + abs(elevationChange) + " m"
                    else -> ""
                }

                // Only the first duration is tested for zero. With a nonzero duration and a
                // distance above 0 the result is "duration  (distance) elevation"; with a duration
                // only it is "duration elevation"; with a distance only it is "distance
                // elevation". When both are zero the text is empty and the elevation is dropped as
                // well.
                val firstDuration = durationRange.first
                //noinspection SimplifiableIfStatement
                val text = if (!firstDuration.isZero() && distance > 0) {
                    //noinspection StringConcatenation,StringConcatenation,StringConcatenation
                    durationText + "  ($formattedDistance) " + elevationText
                } else if (!firstDuration.isZero()) {
                    //noinspection StringConcatenation
                    durationText + " " + elevationText
                } else if (distance > 0) {
                    //noinspection StringConcatenation
                    formattedDistance + " " + elevationText
                } else {
                    ""
                }

                val durationTextView = holder.durationText
                durationTextView.text = text
                ViewExtensions.visibleIf(durationTextView, TextNotBlankCheck(durationTextView, 0))
            }

            2 -> {
                val holder = holder as NumberViewHolder
                // The element must be a Pair whose first value is the displayed number and whose
                // second is HTML markup.
                val item = getItem(position) as Pair<Int, String>
                holder.numberText.text = item.first.toString()
                holder.contentText.text = HtmlCompat.fromHtml(item.second, 63)
            }

            3 -> {
                val holder = holder as ImageViewHolder
                val item = getItem(position) as ImageItem
                holder.titleText.text = item.title
                holder.subtitleText.text = item.subtitle
                // Each image view loads its own URL through Coil, so the two images can finish
                // loading at different times.
                holder.imageView.load(item.firstImageUrl)
                holder.secondImageView.load(item.secondImageUrl)
            }

            4 -> {
                val holder = holder as SingleImageViewHolder
                // The element is a drawable resource id, which Coil loads like a URL.
                val imageRes = getItem(position) as Int
                holder.imageView.load(imageRes)
            }

            5 -> {
                val holder = holder as TitleViewHolder
                // Read as CharSequence rather than String, so styled text keeps its spans.
                val text = getItem(position) as CharSequence
                holder.titleView.text = text
            }

            else -> {
                // This branch serves type 6 and every other value above 5.
                val holder = holder as LocationViewHolder
                val item = getItem(position) as NearByPlace
                holder.iconImage.setImageResource(item.iconRes)
                holder.nameText.text = item.name

                val context = holder.nameText.resources
                // Same duration join as the transport rows. There is no elevation part, so a
                // 10-minute walk of 800 metres gives "duration  (distance)", and with a zero first
                // duration only the distance remains.
                val durationRange = item.durations
                var durationText =
                    AdventureDependencies.formatDuration(context, durationRange.first)
                val secondDurationText =
                    AdventureDependencies.formatDuration(context, durationRange.second)

                if (durationText != secondDurationText) {
                    //noinspection StringConcatenation,StringConcatenation
                    durationText = durationText + " - " + secondDurationText
                }

                val distance = item.distance
                val formattedDistance = FlowUtils.formatDistance(distance)
                val firstDuration = durationRange.first
                //noinspection SimplifiableIfStatement
                val text = if (!firstDuration.isZero() && distance > 0) {
                    //noinspection StringConcatenation,StringConcatenation
                    "$durationText  ($formattedDistance)"
                } else if (!firstDuration.isZero()) {
                    durationText
                } else if (distance > 0) {
                    formattedDistance
                } else {
                    ""
                }

                val durationTextView = holder.detailText
                durationTextView.text = text
                ViewExtensions.visibleIf(durationTextView, TextNotBlankCheck(durationTextView, 1))
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (type) {
            // Here viewType is the layout id returned by getItemViewType. Views are inflated with
            // attachToRoot false because RecyclerView attaches them itself.
            0 -> when (viewType) {
                R.layout.item_timeline_item -> TimelineItemViewHolder(
                    inflater.inflate(
                        R.layout.item_timeline_item, parent, false
                    )
                )

                R.layout.item_timeline_date -> TimelineDateViewHolder(
                    inflater.inflate(
                        R.layout.item_timeline_date, parent, false
                    )
                )

                else -> throw IllegalStateException("Invalid view type")
            }

            // The remaining types ignore viewType, since getItemViewType returns 0 for all of
            // them.
            1 -> TransportViewHolder(inflater.inflate(R.layout.item_transport, parent, false))

            2 -> NumberViewHolder(inflater.inflate(R.layout.item_number_with_content, parent, false))

            3 -> ImageViewHolder(inflater.inflate(R.layout.item_image_pair, parent, false))

            4 -> SingleImageViewHolder(inflater.inflate(R.layout.item_image, parent, false))

            5 -> TitleViewHolder(inflater.inflate(R.layout.item_title, parent, false))

            else -> LocationViewHolder(inflater.inflate(R.layout.item_location_with_detail, parent, false))
        }
    }
}
