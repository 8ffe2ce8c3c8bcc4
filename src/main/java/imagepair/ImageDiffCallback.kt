package imagepair

import androidx.recyclerview.widget.DiffUtil

/** Image-pair cards are compared whole, as items and as contents. */
object ImageDiffCallback : DiffUtil.ItemCallback<Any>() {
    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
