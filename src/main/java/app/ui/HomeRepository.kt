package app.ui

import androidx.recyclerview.widget.DiffUtil
import selection.SelectionOption

/**
 * Diff callback for SelectionOption items (MultiTypeAdapter's viewType 0); callers must pass only
 * that type, or the casts throw ClassCastException.
 */
class HomeRepository : DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as SelectionOption) == (newItem as SelectionOption)

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as SelectionOption).optionId == (newItem as SelectionOption).optionId

    companion object {
        @JvmField
        val INSTANCE = HomeRepository()
    }
}
