package app.adventure.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.renvovex.R
import app.timeline.model.TimelineDate
import app.timeline.model.TimelineItem

/** A checkpoint row of the timeline (layout item_timeline_item). */
class TimelineItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val iconImage: ImageView = view.findViewById<ImageView>(R.id.icon_image)!!
    val backgroundImage: ImageView = view.findViewById<ImageView>(R.id.background_image)!!
    val nameText: TextView = view.findViewById<TextView>(R.id.name_text)!!
    val timeText: TextView = view.findViewById<TextView>(R.id.time_text)!!
    // The line segments above and below the icon; the first row has no upper one, the last no
    // lower one.
    val startButton: View = view.findViewById<View>(R.id.start_button)!!
    val endButton: View = view.findViewById<View>(R.id.end_button)!!
}

/** A date header of the timeline (layout item_timeline_date). */
class TimelineDateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val dateText: TextView = view.findViewById<TextView>(R.id.date_text)!!
}

/** Rows are the same checkpoint by id, headers the same by date. */
object TimelineDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        oldItem is TimelineItem && newItem is TimelineItem -> oldItem.id == newItem.id
        oldItem is TimelineDate && newItem is TimelineDate -> oldItem.date == newItem.date
        else -> false
    }

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
