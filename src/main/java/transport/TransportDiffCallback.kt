/*
 * Tells the list differ when a transport row is the same row and when it needs redrawing.
 */
package transport

import androidx.recyclerview.widget.DiffUtil
import transportmodel.TransportItem

/** Transport rows are the same item by name. */
object TransportDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as TransportItem).name == (newItem as TransportItem).name

    /**
     * Data-class equality compares all five fields.
     */
    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
