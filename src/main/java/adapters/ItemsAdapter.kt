/*
 * Binds a list of product states to premium product cards. Each bind applies the state's
 * visibility, enabled, clickable, loading and text parts, so recycled cards carry nothing over.
 * While a product's loading layout is enabled, its shimmer is shown and animating; otherwise it is
 * hidden and stopped. Lists are diffed by product id, and any change in a product's state rebinds
 * its card.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.renvovex.R
import app.ui.state2.ViewUiState
import com.facebook.shimmer.ShimmerFrameLayout
import main.ProductItemState
import utils.CommonUtils

/**
 * The premium products of the purchase screen (MainState.productRecyclerViewUiState). A product
 * still loading shows a shimmering placeholder; a tap on a loaded card goes to onProductTapped.
 */
class ItemsAdapter(
    private val onProductTapped: (ProductItemState) -> Unit,
) : ListAdapter<ProductItemState, ItemsAdapter.ProductViewHolder>(ProductDiffCallback) {

    class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val shimmer: ShimmerFrameLayout = view.findViewById<ShimmerFrameLayout>(R.id.premium_product_shimmer)!!
        val placeholder: View = view.findViewById<View>(R.id.premium_product_placeholder)!!
        val priceText: TextView = view.findViewById<TextView>(R.id.premium_product_price)!!
        val descriptionText: TextView = view.findViewById<TextView>(R.id.premium_product_description)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder =
        ProductViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_premium_product, parent, false))

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val item = getItem(position)
        holder.itemView.bindViewState(item.containerUiState)
        // Only a clickable card (a loaded product) reports taps.
        holder.itemView.setOnClickListener { onProductTapped(item) }
        // This must follow setOnClickListener, which makes the view clickable; setting it
        // afterwards lets a non-clickable state really turn taps off.
        holder.itemView.isClickable = item.containerUiState.isClickable

        val loading = item.loadingLayoutUiState.isEnabled
        holder.shimmer.visibility = if (loading) View.VISIBLE else View.GONE
        // Stopping as well as hiding keeps a recycled card that has finished loading from running
        // the animation while hidden.
        if (loading) holder.shimmer.startShimmer() else holder.shimmer.stopShimmer()
        holder.placeholder.bindViewState(item.loadingViewUiState)

        CommonUtils.bindTextState(holder.priceText, item.priceTextUiState)
        CommonUtils.bindTextState(holder.descriptionText, item.descriptionTextUiState)
    }

    /**
     * Hidden views use GONE, so they take no space in the card's layout.
     */
    private fun View.bindViewState(state: ViewUiState) {
        visibility = if (state.isVisible) View.VISIBLE else View.GONE
        isEnabled = state.isEnabled
    }

    /** Products are the same by id; a changed state redraws the card. */
    object ProductDiffCallback : DiffUtil.ItemCallback<ProductItemState>() {
        override fun areItemsTheSame(oldItem: ProductItemState, newItem: ProductItemState): Boolean =
            oldItem.data.id == newItem.data.id

        /**
         * Compares whole states, so a product going from loading to loaded keeps its id and is
         * rebound in place rather than reinserted.
         */
        override fun areContentsTheSame(oldItem: ProductItemState, newItem: ProductItemState): Boolean =
            oldItem == newItem
    }
}
