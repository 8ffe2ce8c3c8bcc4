/*
 * Gives a list adapter its nearby-place row holder and diff rules. DiffUtil matches places by
 * placeId, then calls equals on matched pairs to decide whether a row must be rebound.
 */
package location

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.map.model.NearByPlace
import app.renvovex.R

/** A nearby place row (layout item_location_with_detail). */
class LocationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The !! makes a layout without these ids fail when the holder is created, not later at bind
     * time.
     */
    val iconImage: ImageView = view.findViewById(R.id.icon_image)!!
    val nameText: TextView = view.findViewById(R.id.name_text)!!
    val detailText: TextView = view.findViewById(R.id.detail_text)!!
}

/** Nearby places are the same item by place id. */
object LocationDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Both items are cast to NearByPlace, so any other item type in the list throws
     * ClassCastException.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as NearByPlace).placeId == (newItem as NearByPlace).placeId

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
