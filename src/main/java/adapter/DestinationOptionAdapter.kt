/*
 * Shows destination options from submitted lists and reports taps through two callbacks, but never
 * changes selection itself. A card's check comes only from the item's isSelected. So a pick
 * appears once the owner of onSelect submits a new list, and DiffCallback then rebinds just the
 * rows whose option changed.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.renvovex.R
import app.renvovex.feature.onboardingv2.model.DestinationOption
import coil.load
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

/**
 * The destination step's list: each row shows a destination (image, name, province and height) and
 * is checked when picked. Tapping a row hands its option to onSelect, its preview button to
 * onPreview.
 */
class DestinationOptionAdapter(
    private val onPreview: (Any?) -> Unit,
    private val onSelect: (Any?) -> Unit,
) : ListAdapter<DestinationOption, DestinationOptionAdapter.ViewHolder>(DiffCallback) {

    /**
     * Looks up the row's views once per holder; the !! makes binding fail at once if the layout
     * lacks one of these ids.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val card: MaterialCardView = view.findViewById(R.id.card_destination)!!
        val image: ImageView = view.findViewById(R.id.image_destination)!!
        val name: TextView = view.findViewById(R.id.text_destination_name)!!
        val detail: TextView = view.findViewById(R.id.text_destination_detail)!!
        val preview: MaterialButton = view.findViewById(R.id.btn_preview_destination)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_destination_option, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = getItem(position)
        // Set on every bind because holders are recycled; otherwise a reused card would keep the
        // previous option's check.
        holder.card.isChecked = option.isSelected
        // Both listeners are replaced on each bind, so they capture the option shown now and not
        // the one a recycled holder showed before.
        holder.card.setOnClickListener { onSelect(option) }
        holder.preview.setOnClickListener { onPreview(option) }
        holder.name.text = option.name
        holder.detail.text = holder.itemView.context.getString(R.string.destination_option_detail, option.province, option.elevation)
        holder.image.load(option.imageUrl)
    }

    private object DiffCallback : DiffUtil.ItemCallback<DestinationOption>() {
        /**
         * Matching by id lets a selection change on the same destination rebind its row in place
         * instead of removing and inserting it.
         */
        override fun areItemsTheSame(oldItem: DestinationOption, newItem: DestinationOption) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: DestinationOption, newItem: DestinationOption) = oldItem == newItem
    }
}
