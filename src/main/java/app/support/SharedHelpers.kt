/*
 * Collects static helpers for view state, saved state, billing products, premium status,
 * destination sorting and HTTP header filtering, plus several empty or pass-through hooks. The
 * only shared state is the reflective view-flags cache in the companion, which every instance
 * reads and fills through setViewFlags. createSavedStateHandle rebuilds a handle from a bundle
 * holding parallel "keys" and "values" lists, or from plain defaults. toProductItems turns billing
 * product details into list item states and drops any product whose mapping throws.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.support

import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.text.method.KeyListener
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.lifecycle.SavedStateHandle
import app.renvovex.core.data.model.User
import app.renvovex.feature.onboardingv2.model.DestinationSortOption
import com.android.billingclient.api.ProductDetails
import state.DestinationUiState
import main.ProductItemData
import main.ProductItemState
import sorting.Comparator2 as DestinationComparator
import app.ui.state.TextState
import app.ui.state2.ShimmerLayoutUiState
import app.ui.state2.TextUiState
import app.ui.state2.ViewUiState
import flow.FlowUtils
import java.lang.reflect.Field
import java.time.LocalDateTime

open class SharedHelpers() {

    constructor(variant: Int) : this()

    fun setEnabledState(enabled: Boolean) {
    }

    /**
     * Writes the visibility bits straight into the view's private flags field, reached by
     * reflection.
     */
    fun setViewFlags(view: View?, visibility: Int) {
        // The field lookup runs once per process. After that, every call reuses the cached result
        // from the companion.
        if (!viewFlagsFetched) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags").apply {
                    isAccessible = true
                }
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }

            // This is set even when the lookup failed, so a missing field is not searched for
            // again. Later calls then find a null field and do nothing.
            viewFlagsFetched = true
        }

        val field = viewFlagsField
        if (field != null) {
            try {
                val flags: Int = field.getInt(view)
                // Replaces the visibility bits (mask 0xC) of the view flags.
                field.setInt(view, flags and -13 or visibility)
            } catch (e: IllegalAccessException) {
            }
        }

    }

    fun reset() {
    }

    fun setDismissable(dismissable: Boolean) {
    }

    fun getFilters(filters: Array<InputFilter>): Array<InputFilter> {
        return filters
    }

    fun getKeyListener(listener: KeyListener?): KeyListener? {
        return listener
    }

    fun onCreateInputConnection(connection: InputConnection?, info: EditorInfo?): InputConnection? {
        return connection
    }


    companion object {
        /**
         * This cache is static, so it is shared by every SharedHelpers instance.
         */
        @JvmField
        var viewFlagsField: Field? = null

        @JvmField
        var viewFlagsFetched = false

        /**
         * Defaults are used only when there is no restored bundle. Otherwise they are ignored.
         */
        @JvmStatic
        fun createSavedStateHandle(restoredState: Bundle?, defaultState: Bundle?): SavedStateHandle {
            if (restoredState == null) {
                return if (defaultState == null) {
                    SavedStateHandle()
                } else {
                    val state = HashMap<String, Any?>()
                    for (key in defaultState.keySet()) {
                        state[key] = defaultState.get(key)
                    }
                    SavedStateHandle(state)
                }
            }

            // Index i of "keys" pairs with index i of "values". For example, keys ["a","b"] and
            // values [1,2] give {a=1, b=2}.
            val keys: ArrayList<*>? = restoredState.getParcelableArrayList<Parcelable>("keys")
            val values: ArrayList<*>? = restoredState.getParcelableArrayList<Parcelable>("values")
            // Throws IllegalStateException if either list is missing or the lengths differ.
            check(keys != null && values != null && keys.size == values.size) {
                "Invalid bundle passed as restored state"
            }
            // LinkedHashMap keeps the keys in their saved order.
            val state = LinkedHashMap<String, Any?>()
            val size = keys.size
            for (index in 0 until size) {
                state[keys[index] as String] = values[index]
            }
            return SavedStateHandle(state)
        }

        /**
         * The output keeps the input order. Empty input gives an empty list.
         */
        @JvmStatic
        fun toProductItems(productDetailsList: List<ProductDetails>): ArrayList<ProductItemState> {
            val elements = ArrayList<ProductItemState>()

            for (details in productDetailsList) {
                // Any exception while mapping one product turns it into null, and the product is
                // skipped rather than failing the whole list.
                val mapped: ProductItemState? = runCatching {
                    val productId: String = details.productId
                    val productItemData = ProductItemData(productId, details)
                    val imageViewUiState = ViewUiState(true, true, true)
                    val categoryIconUiState = ShimmerLayoutUiState(false)
                    val infoRowUiState = ViewUiState(false, false, 7)
                    // A product without a one-time purchase offer fails here and is left out.
                    val price: String = requireNotNull(details.oneTimePurchaseOfferDetails?.formattedPrice)
                    val nameAndPriceUiState = TextUiState(true, true, TextState(null, price, 1), 8)
                    // Newlines are removed rather than replaced with spaces, so "Line1\nLine2"
                    // becomes "Line1Line2".
                    val description = details.description.replace("\n", "")
                    val descriptionUiState = TextUiState(true, true, TextState(null, description, 1), 8)
                    ProductItemState(
                        productItemData,
                        imageViewUiState,
                        categoryIconUiState,
                        infoRowUiState,
                        nameAndPriceUiState,
                        descriptionUiState
                    )
                }.getOrNull()

                if (mapped != null) {
                    elements.add(mapped)
                }
            }

            return elements
        }

        /**
         * A null user or a missing start date gives false.
         */
        @JvmStatic
        fun hasActivePremium(user: User?): Boolean {
            val premiumStartDate: LocalDateTime? =
                    user?.premiumPlanStart?.let { FlowUtils.toLocalDateTime(it) }
            val premiumEndDate: LocalDateTime? = user?.premiumPlanEnd?.let { FlowUtils.toLocalDateTime(it) }
            // A null end date means the plan has no end. Otherwise the end must be strictly after
            // now, so an end equal to now counts as expired.
            return premiumStartDate != null && (premiumEndDate == null || premiumEndDate.isAfter(
                    LocalDateTime.now()
            ))
        }

        /**
         * NAME picks one comparator, and every other option picks the other. sortedWith returns a
         * new list and leaves the input unchanged.
         */
        @JvmStatic
        fun sortDestinations(destinations: List<*>, uiState: DestinationUiState): List<*> = when {
            uiState.sortOption == DestinationSortOption.NAME -> destinations.sortedWith(DestinationComparator(16))
            else -> destinations.sortedWith(DestinationComparator(17))
        }

        /**
         * Returns false for the eight listed header names, matched without regard to case, so
         * "transfer-encoding" gives false and "Content-Type" gives true. A null name matches none
         * of them and gives true.
         */
        @JvmStatic
        fun isNonHopByHopHeader(name: String?): Boolean {
            return !name.equals("Connection", true) && !name.equals("Keep-Alive", true) && !name.equals("Proxy-Authenticate", true) && !name.equals("Proxy-Authorization", true) && !name.equals("TE", true) && !name.equals("Trailers", true) && !name.equals("Transfer-Encoding", true) && !name.equals("Upgrade", true)
        }
    }
}
