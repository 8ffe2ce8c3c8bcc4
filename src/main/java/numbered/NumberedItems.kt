package numbered

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.renvovex.R

/** A numbered row (layout item_number_with_content): the number and its HTML content. */
class NumberViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val numberText: TextView = view.findViewById(R.id.number_text)!!
    val contentText: TextView = view.findViewById(R.id.content_text)!!
}

/** Numbered rows (Pair of number and content) are the same item by number. */
object NumberDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as Pair<*, *>).first == (newItem as Pair<*, *>).first

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
