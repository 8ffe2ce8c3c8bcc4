package singleimage

import androidx.recyclerview.widget.DiffUtil

/** Drawable resource ids (boxed Int) are the same item when equal. */
object IntDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = (oldItem as Int) == (newItem as Int)

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = (oldItem as Int) == (newItem as Int)
}
