/*
 * RecyclerView adapter that shows CharSequence items as text, one inflated layoutRes row per item,
 * diffed by CharSequenceDiff. onCreateViewHolder builds an ItemViewHolder, which finds its text
 * view by itemViewId, and onBindViewHolder writes the item into that view. submitTitle turns a
 * single title into a list for submitList.
 */
package app.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder as AdventureViewHolder
import app.renvovex.R

class TextListAdapter<T : CharSequence>(
  @LayoutRes
  private val layoutRes: Int
) : ListAdapter<T, AdventureViewHolder>(
    CharSequenceDiff.instance as DiffUtil.ItemCallback<T>
) {

  override fun onBindViewHolder(
    holder: AdventureViewHolder,
    position: Int
  ) {

    // The cast holds because onCreateViewHolder only ever returns ItemViewHolder instances.
    val h = holder as TextListAdapter<*>.ItemViewHolder
    val n: CharSequence = getItem(position)
    h.titleView.text = n

  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): AdventureViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
    val v = view as View
    val h = ItemViewHolder(v)
    return h
  }

  @IdRes
  @JvmField
  val itemViewId: Int = R.id.ui2AppTitle

  private inner class ItemViewHolder(
    root: View
  ) : AdventureViewHolder(root) {
    /**
     * Throws NullPointerException if the inflated layout has no TextView with itemViewId.
     */
    val titleView: TextView = root.findViewById<TextView>(
        itemViewId
    )!!
  }

  /**
   * A blank title clears the list: "  " gives no rows, while "Home" gives one row.
   */
  fun submitTitle(title: T) =
      submitList(if (title.isBlank()) emptyList() else listOf(title))
}
