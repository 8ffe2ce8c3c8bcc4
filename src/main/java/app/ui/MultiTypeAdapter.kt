/*
 * Binds one kind of list row per adapter instance. The constructor's viewType picks three things:
 * the DiffUtil callback, the layout and holder built in onCreateViewHolder, and the branch of
 * onBindViewHolder that casts each item and fills the holder. Items must match the viewType, or
 * the casts fail: SelectionOption for 0, Ticket for 2, RouteOption for any value outside 0 to 4.
 * Clicks go through ClickDispatcher, which gets a fixed integer per row kind, a listener and the
 * bound item. Images are loaded by Coil requests enqueued during binding.
 */
package app.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.a0_2
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.calendar.CalendarLambda
import app.calendar.CompactViewHolder
import app.calendar.EntryDiffCallback
import app.calendar.GroupedViewHolder
import app.calendar.SelectionDiffCallback
import app.calendar.SummaryViewHolder
import app.calendar.TimeDiffCallback
import app.destination.DestinationStatusSummary
import app.destination.PeakOption
import app.destination.RouteOption
import extensions.visibleIf
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import app.mapstyle.ClickDispatcher
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ItemViewHolder
import selection.SelectionOption
import strings.StringUtils
import app.ticket.Ticket
import app.ticket.handlers.BookingDiffCallback
import app.ticket.handlers.TicketViewHolder
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import marketplace.AdventureDependencies
import marketplace.ProductConstants
import marketplace.ProductSummary

/**
 * viewType is fixed for the adapter's lifetime. For diffing, any value outside 1 to 5, including
 * 0, uses HomeRepository.INSTANCE. Bind and create give 0 its own branch and send every value
 * outside 0 to 4 to the grouped-row branches.
 */
class MultiTypeAdapter(
    @JvmField val viewType: Int,
    @JvmField val listener: Function1<Any?, Unit>,
) : ListAdapter<Any, ItemViewHolder>(
    when (viewType) {
        1 -> AdventureDependencies.INSTANCE
        2 -> BookingDiffCallback.INSTANCE
        3 -> EntryDiffCallback.INSTANCE
        4 -> SelectionDiffCallback.INSTANCE
        5 -> TimeDiffCallback.INSTANCE
        else -> HomeRepository.INSTANCE
    } as DiffUtil.ItemCallback<Any>
) {

    // Branches on the adapter's viewType, not on the holder, so each branch assumes its holder
    // came from the matching branch of onCreateViewHolder. State such as color filters and checked
    // flags is written on every bind, including the clearing case, so a recycled holder keeps
    // nothing from its previous item.
    public override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val button: MaterialButton = (holder as AppConstants).button
                val option = getItem(position) as SelectionOption
                button.setText(option.label)
                // Setting a new listener on every bind replaces the one left on the recycled
                // button, so clicks carry the option bound now rather than an earlier one.
                button.setOnClickListener(
                    ClickDispatcher(Integer.valueOf(1), listener, option)
                )
            }
            1 -> {
                val productConstants = holder as ProductConstants
                val item: Any? = getItem(position)
                val productSummary: ProductSummary = item as ProductSummary

                // The whole card carries the listener, with code 2 and the product summary.
                productConstants.cardView.setOnClickListener(
                    ClickDispatcher(Integer.valueOf(2), listener, productSummary)
                )

                // Two independent Coil requests are enqueued, one for the product image and one
                // for the store icon; only the icon gets a circle crop. Each request targets its
                // own ImageView and sets the drawable when loading finishes.
                val imageView: ImageView = productConstants.imageView
                val imageLoader: ImageLoader = Coil.imageLoader(imageView.getContext())
                val requestBuilder: ImageRequest.Builder = ImageRequest.Builder(imageView.getContext())
                requestBuilder.data(productSummary.imageUrl)
                requestBuilder.target(imageView)
                imageLoader.enqueue(requestBuilder.build())

                val logoView: ImageView = productConstants.logoView
                val logoLoader: ImageLoader = Coil.imageLoader(logoView.getContext())
                val logoRequest: ImageRequest.Builder = ImageRequest.Builder(logoView.getContext())
                logoRequest.data(productSummary.storeIconUrl)
                logoRequest.target(logoView)
                logoRequest.transformations(
                    listOf(CircleCropTransformation()))
                logoLoader.enqueue(logoRequest.build())

                productConstants.titleView.setText(productSummary.title)
            }
            2 -> {
                val ticketViewHolder: TicketViewHolder = holder as TicketViewHolder
                val item: Any? = getItem(position)
                val ticket: Ticket = item as Ticket

                ticketViewHolder.cardView.setOnClickListener(
                    ClickDispatcher(Integer.valueOf(6), listener, ticket)
                )

                val imageView: ImageView = ticketViewHolder.imageView

                // Sold-out tickets are shown in grayscale.
                val colorMatrixColorFilter: ColorMatrixColorFilter? =
                    if (ticket.soldOut) {
                        val matrix: ColorMatrix = ColorMatrix()
                        // Saturation 0 removes all color and leaves only luminance.
                        matrix.setSaturation(0.0f)
                        ColorMatrixColorFilter(matrix)
                    } else {
                        null
                    }

                // Passing null clears a grayscale filter left on this recycled ImageView. For
                // example, an available ticket bound after a sold-out one gets null and shows in
                // full color.
                imageView.setColorFilter(colorMatrixColorFilter)

                val imageLoader: ImageLoader = Coil.imageLoader(imageView.getContext())
                val requestBuilder: ImageRequest.Builder = ImageRequest.Builder(imageView.getContext())
                requestBuilder.data(ticket.imageUrl)
                requestBuilder.target(imageView)
                requestBuilder.crossfade(true)
                // The placeholder is the resource alone (no drawable).
                requestBuilder.placeholder(ticket.placeholder)
                imageLoader.enqueue(requestBuilder.build())

                ticketViewHolder.titleText.setText(ticket.title)
                ticketViewHolder.subtitleText.setText(ticket.subtitle)

                val priceText: TextView = ticketViewHolder.priceText
                priceText.setText(ticket.price)
                // The function result is cast to Number and narrowed with toInt. It must therefore
                // return a numeric color, or the cast fails.
                val invoke = (ticket.priceColor.invoke(priceText) as Number).toInt()
                priceText.setTextColor(invoke)

                ticketViewHolder.dateText.setText(ticket.date)

                val badgeIcon: ImageView = ticketViewHolder.badgeIcon
                val invoke2 = (ticket.iconTint.invoke(badgeIcon) as Number).toInt()
                // A single-color ColorStateList makes every state of the badge use the one color
                // computed by iconTint.
                ImageViewCompat.setImageTintList(badgeIcon, ColorStateList.valueOf(invoke2))
            }
            3 -> {
                val summaryViewHolder: SummaryViewHolder = holder as SummaryViewHolder
                val item: Any? = getItem(position)
                val destinationStatusSummary: DestinationStatusSummary =
                    item as DestinationStatusSummary

                // Unlike the other branches, this dispatcher takes its listener from the holder,
                // not from the adapter. The holder is created with this adapter as its first
                // argument.
                val dispatcher = ClickDispatcher(
                    Integer.valueOf(10),
                    summaryViewHolder.listener,
                    destinationStatusSummary
                )

                val cardView: MaterialCardView = summaryViewHolder.cardView
                cardView.setOnClickListener(dispatcher)
                // This call must follow setOnClickListener, which makes a View clickable. Run
                // afterwards, it leaves the card unclickable when the url is blank, for example a
                // url of only spaces.
                cardView.setClickable(!StringUtils.isBlank(destinationStatusSummary.url))

                summaryViewHolder.titleView.setText(destinationStatusSummary.title)
                summaryViewHolder.valueView.setText(destinationStatusSummary.value)

                val detailView: TextView = summaryViewHolder.detailView
                val lambda = a0_2(destinationStatusSummary, 19)
                detailView.visibleIf(lambda)
            }
            4 -> {
                val compactViewHolder: CompactViewHolder = holder as CompactViewHolder
                val item: Any? = getItem(position)
                val option: PeakOption = item as PeakOption

                val cardView: MaterialCardView = compactViewHolder.cardView
                val isSelected: Boolean = option.selected
                // Checked state comes straight from option.selected on each bind. The card
                // therefore follows the data list, not earlier taps on a recycled card.
                cardView.setChecked(isSelected)

                val onClickListener = ClickDispatcher(
                    Integer.valueOf(11),
                    listener,
                    option
                )
                cardView.setOnClickListener(onClickListener)

                compactViewHolder.titleView.setText(option.label)

                val subtitleView: TextView = compactViewHolder.subtitleView
                val context: Context = subtitleView.getContext()
                val countText: String? = context.getString(
                    2132017260,
                    option.count
                )

                subtitleView.setText(countText)
            }
            else -> {
                val groupedViewHolder: GroupedViewHolder = holder as GroupedViewHolder
                val item: Any? = getItem(position)
                val option: RouteOption = item as RouteOption

                val cardView: MaterialCardView = groupedViewHolder.cardView
                // As with the compact rows, checked state is re-applied from the option on each
                // bind.
                cardView.setChecked(option.selected)

                val onClickListener = ClickDispatcher(
                    Integer.valueOf(12),
                    listener,
                    option
                )
                cardView.setOnClickListener(onClickListener)

                var label: String? = option.label
                // A null or blank label is replaced by a fixed string resource read through the
                // item view's resources.
                val isBlank: Boolean = StringUtils.isNullOrBlank(label)
                if (isBlank) {
                    val itemView: android.view.View = groupedViewHolder.itemView
                    val resources: android.content.res.Resources = itemView.getResources()
                    label = resources.getString(2132017722)
                }

                groupedViewHolder.titleView.setText(label)

                val subtitleView: TextView = groupedViewHolder.subtitleView
                // CalendarLambda is built from the option with selector 0 for the subtitle.
                // Selectors 1 and 2 are used below for the two groups, and each lambda is passed
                // to visibleIf for its own view.
                val lambdaCall = CalendarLambda(option, 0)
                subtitleView.visibleIf(lambdaCall)

                val resources: android.content.res.Resources = subtitleView.getResources()
                val start: Int = option.start
                val end: Int = option.end
                // start and end fill the resource's format arguments in that order. The text is
                // set whatever visibleIf decided above.
                val subtitleText: String? = resources.getString(2132017704, start, end)
                subtitleView.setText(subtitleText)

                val firstGroup: android.view.View = groupedViewHolder.firstGroup
                val lambdaCall1 = CalendarLambda(option, 1)
                firstGroup.visibleIf(lambdaCall1)

                val secondGroup: android.view.View = groupedViewHolder.secondGroup
                val lambdaCall2 = CalendarLambda(option, 2)
                secondGroup.visibleIf(lambdaCall2)
            }
        }
    }

    // The type argument from RecyclerView is ignored, so every row of one adapter uses the same
    // layout. For example, viewType 2 always yields a TicketViewHolder, which matches the Ticket
    // cast in onBindViewHolder.
    public override fun onCreateViewHolder(parent: ViewGroup, type: Int): ItemViewHolder {
        var viewHolder: ItemViewHolder? = null
        when (viewType) {
            0 -> {
                val layoutInflater: LayoutInflater = LayoutInflater.from(parent.getContext())
                // Inflating with attachToRoot false applies the parent's layout params but leaves
                // adding the view to RecyclerView.
                val view: android.view.View = layoutInflater.inflate(2131558450, parent, false)
                viewHolder = AppConstants(view)
            }
            1 -> {
                val layoutInflater: LayoutInflater = LayoutInflater.from(parent.getContext())
                val view: android.view.View = layoutInflater.inflate(2131558515, parent, false)
                viewHolder = ProductConstants(view)
            }
            2 -> {
                val layoutInflater: LayoutInflater = LayoutInflater.from(parent.getContext())
                val view: android.view.View = layoutInflater.inflate(2131558518, parent, false)
                viewHolder = TicketViewHolder(view)
            }
            3 -> {
                val layoutInflater: LayoutInflater = LayoutInflater.from(parent.getContext())
                val view: android.view.View = layoutInflater.inflate(2131558623, parent, false)
                viewHolder = SummaryViewHolder(this, view)
            }
            4 -> {
                val layoutInflater: LayoutInflater = LayoutInflater.from(parent.getContext())
                val view: android.view.View = layoutInflater.inflate(2131558624, parent, false)
                viewHolder = CompactViewHolder(view)
            }
            else -> {
                val layoutInflater: LayoutInflater = LayoutInflater.from(parent.getContext())
                val view: android.view.View = layoutInflater.inflate(2131558625, parent, false)
                viewHolder = GroupedViewHolder(view)
            }
        }
        // Every branch of the when, including else, assigns viewHolder, so the non-null assertion
        // cannot fail here.
        return viewHolder!!
    }
}
