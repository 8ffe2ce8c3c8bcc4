// First-commit viewType 3 (destination status summary) of MultiTypeAdapter, left out of the build
// (excluded-sources.txt): its binding uses app.binding.ScopeWrapper, app.data.DestinationStatusSummary
// and app.text.StringUtils, which exist nowhere in the tree, and nothing in the build (nor in the first
// commit) constructs MultiTypeAdapter with viewType 3. The two branches are kept in the methods of
// the adapter they belong to; the diff callback for 3 stays in MultiTypeAdapter.
package app.ui

import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.a0_2
import androidx.recyclerview.widget.RecyclerView
import app.binding.ScopeWrapper
import app.calendar.SummaryViewHolder
import app.data.DestinationStatusSummary
import app.mapstyle.ClickDispatcher
import app.scroll.ItemViewHolder
import app.text.StringUtils
import com.google.android.material.card.MaterialCardView

abstract class MultiTypeAdapterAside(val viewType: Int) {
    abstract fun getItem(position: Int): Any?

    // onBindViewHolder, viewType 3
    fun bindSummary(holder: ItemViewHolder?, position: Int) {
        when (viewType) {
            3 -> {
                val summaryViewHolder: SummaryViewHolder = holder as SummaryViewHolder
                val item: Any? = getItem(position)
                val destinationStatusSummary: DestinationStatusSummary =
                    item as DestinationStatusSummary

                // This branch dispatches to the holder's listener, not the adapter's listener.
                val dispatcher = ClickDispatcher(
                    Integer.valueOf(10),
                    summaryViewHolder.listener,
                    destinationStatusSummary
                )

                val cardView: MaterialCardView = summaryViewHolder.cardView
                cardView.setOnClickListener(dispatcher)
                // Must follow setOnClickListener, which marks the view clickable; the card then
                // accepts taps only when url is not blank.
                cardView.setClickable(!StringUtils.isBlank(destinationStatusSummary.url))

                summaryViewHolder.titleView.setText(destinationStatusSummary.title)
                summaryViewHolder.valueView.setText(destinationStatusSummary.value)

                val detailView: TextView = summaryViewHolder.detailView
                val lambda = a0_2(destinationStatusSummary, 19)
                ScopeWrapper.bindClickListener(detailView, lambda)
            }
        }
    }

    // onCreateViewHolder, viewType 3
    fun createSummary(parent: RecyclerView): ItemViewHolder? {
        var viewHolder: ItemViewHolder? = null
        when (viewType) {
            3 -> {
                val layoutInflater: LayoutInflater = LayoutInflater.from(parent.getContext())
                val view: android.view.View = layoutInflater.inflate(2131558623, parent, false)
                // This holder also receives the adapter itself.
                viewHolder = SummaryViewHolder(this, view)
            }
        }
        return viewHolder
    }
}
