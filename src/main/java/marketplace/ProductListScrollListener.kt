package marketplace

import android.view.View
import app.renvovex.feature.homev2.main.marketplace.ProductListFragment

/**
 * Scroll listener of the product list: [kind] 0 notes when the list has been scrolled to its end
 * (logged once per fragment, see ProductListFragment.endScrollLogged).
 */
class ProductListScrollListener(
    private val fragment: ProductListFragment,
    private val kind: Int,
) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when (kind) {
            else -> if (!view.canScrollVertically(1)) {
                fragment.endScrollLogged.value
            }
        }
    }
}
