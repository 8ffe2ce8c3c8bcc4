@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.support

import okio.Buffer as Allocator
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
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
import com.google.android.exoplayer2.metadata.MetadataDecoder
import state.DestinationUiState
import com.google.android.exoplayer2.Format as MetadataFormat
import okhttp3.Headers
import okhttp3.internal.addHeaderLenient
import com.google.android.exoplayer2.metadata.MetadataDecoderFactory
import com.google.android.exoplayer2.metadata.icy.IcyDecoder
import com.google.android.exoplayer2.metadata.id3.Id3Decoder
import text.StringBuilderUtils
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTableDecoder
import com.google.android.exoplayer2.metadata.emsg.EventMessageDecoder
import androidx.navigation.Navigator.Name as NavigatorName
import androidx.navigation.NavigatorProvider as NavigatorRegistry
import androidx.navigation.NavGraph as Source
import androidx.navigation.NavDestination as StateFlow
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly as ImageMediaInput
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VisualMediaType as MediaInput
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageAndVideo as OtherMediaInput
import io.grpc.okhttp.OkHttpWritableBuffer as BufferPool
import main.ProductItemData
import main.ProductItemState
import com.google.android.exoplayer2.metadata.scte35.SpliceInfoDecoder
import sorting.Comparator2 as DestinationComparator
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase as DatabaseAdapter
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper.DBRefHolder as NetworkCache
import app.ui.state.TextState
import app.ui.state2.ShimmerLayoutUiState
import app.ui.state2.TextUiState
import app.ui.state2.ViewUiState
import flow.FlowUtils
import androidx.lifecycle.ViewModelProvider as ViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import java.lang.reflect.Field
import java.security.MessageDigest
import java.time.LocalDateTime

// The no-op pool/session/shutdown members below implement no library interface: theirs (coil's and
// Glide's bitmap and array pools, a cache-key updater) take other forms.
open class SharedHelpers() : MetadataDecoderFactory {

    constructor(variant: Int) : this()

    fun setEnabledState(enabled: Boolean) {
    }

    /**
     * The mViewFlags field is looked up by reflection once per process, and the lookup is marked
     * done even when it fails, so a missing field is never searched for again and the call becomes
     * a no-op.
     */
    fun setViewFlags(view: View?, visibility: Int) {
        if (!viewFlagsFetched) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags").apply {
                    isAccessible = true
                }
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }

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

    /**
     * This set must match the MIME types that createDecoder accepts, or a format reported as
     * metadata would throw there.
     */
    override fun supportsFormat(format: MetadataFormat): Boolean {
        val mimeType: String? = format.sampleMimeType
        return "application/id3" == mimeType || "application/x-emsg" == mimeType || "application/x-scte35" == mimeType || "application/x-icy" == mimeType || "application/vnd.dvb.ait" == mimeType
    }

    fun onSessionError(code: Int) {
    }

    fun onReleased() {
    }

    fun recycleBitmap(bitmap: Bitmap) {
        // After recycle the bitmap must not be drawn or reused.
        bitmap.recycle()
    }

    fun createBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    fun updateDigest(keyBytes: ByteArray, value: Any?, digest: MessageDigest) {}

    fun createBitmapFallback(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    fun supportsBitmapReuse(): Boolean {
        return true
    }

    override fun createDecoder(format: MetadataFormat): MetadataDecoder {
        val mimeType: String? = format.sampleMimeType
        if (mimeType != null) {
            when (mimeType) {
                "application/vnd.dvb.ait" -> return AppInfoTableDecoder()
                "application/x-icy" -> return IcyDecoder()
                "application/id3" -> return Id3Decoder(null)
                "application/x-emsg" -> return EventMessageDecoder()
                "application/x-scte35" -> return SpliceInfoDecoder()
            }
        }
        // A null MIME type also ends here.
        throw IllegalArgumentException("Attempted to create decoder for unsupported MIME type: $mimeType")
    }

    fun getFilters(filters: Array<InputFilter>): Array<InputFilter> {
        return filters
    }

    fun getKeyListener(listener: KeyListener?): KeyListener? {
        return listener
    }

    fun shutdown() {
    }

    fun onCreateInputConnection(connection: InputConnection?, info: EditorInfo?): InputConnection? {
        return connection
    }


    companion object {
        @JvmField
        var viewFlagsField: Field? = null

        @JvmField
        var viewFlagsFetched = false

        /** Returns a new buffer pool.  */
        @JvmStatic
        fun createBufferPool(size: Int): BufferPool {
            // The buffer size is kept between 4 KiB and 1 MiB.
            val capacity = Math.min(1048576, Math.max(4096, size))
            return BufferPool(Allocator(), capacity)
        }

        /**
         * Merges cached headers with the headers of a network response.
         */
        @JvmStatic
        fun mergeHeaders(cachedHeaders: Headers, networkHeaders: Headers): Headers {
            val builder = Headers.Builder()
            val cachedSize = cachedHeaders.size
            for (index in 0 until cachedSize) {
                val name: String = cachedHeaders.name(index)
                val value: String = cachedHeaders.value(index)
                // A cached header is dropped if it is a Warning whose value starts with "1".
                // Otherwise it is kept when it is a content header or hop-by-hop, or when the
                // network response lacks it.
                if ((!name.equals("Warning", true) || !value.startsWith("1", false)) &&
                    (name.equals("Content-Length", true) ||
                        name.equals("Content-Encoding", true) ||
                        name.equals("Content-Type", true) ||
                        !isNonHopByHopHeader(name) ||
                        networkHeaders.get(name) == null)
                ) {
                    addHeaderLenient(builder, name, value)
                }
            }

            // Network end-to-end headers are added after the cached ones, except the three content
            // headers, which always come from the cache. Example: cached ETag a, network ETag b
            // gives only ETag b.
            val networkSize = networkHeaders.size
            for (index in 0 until networkSize) {
                val name: String = networkHeaders.name(index)
                if (!name.equals("Content-Length", true) &&
                    !name.equals("Content-Encoding", true) &&
                    !name.equals("Content-Type", true) &&
                    isNonHopByHopHeader(name)
                ) {
                    addHeaderLenient(builder, name, networkHeaders.value(index))
                }
            }

            return builder.build()
        }

        @JvmStatic
        fun createViewModelFactory(owner: ViewModelStoreOwner): ViewModelProviderFactory {
            return ViewModelProviderFactory(owner)
        }

        @JvmStatic
        fun createSavedStateHandle(restoredState: Bundle?, defaultState: Bundle?): SavedStateHandle {
            // Defaults are used only when there is no restored state, and are never merged into
            // it.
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

            // Restored state is two parallel lists under "keys" and "values". A missing list or a
            // size mismatch throws IllegalStateException, and a key that is not a String throws
            // ClassCastException.
            val keys: ArrayList<*>? = restoredState.getParcelableArrayList<Parcelable>("keys")
            val values: ArrayList<*>? = restoredState.getParcelableArrayList<Parcelable>("values")
            check(keys != null && values != null && keys.size == values.size) {
                "Invalid bundle passed as restored state"
            }
            val state = LinkedHashMap<String, Any?>()
            val size = keys.size
            for (index in 0 until size) {
                state[keys[index] as String] = values[index]
            }
            return SavedStateHandle(state)
        }

        @JvmStatic
        fun toStateFlow(graph: Source): StateFlow {
            // This follows start destinations until the step returns null and returns the deepest
            // one. If findNode returns null the sequence is empty and last() throws
            // NoSuchElementException.
            return generateSequence(
                graph.findNode(graph.startDestinationId, true),
                { destination -> if (destination is Source) destination.findNode(destination.startDestinationId) else null }
            ).last() as StateFlow
        }

        @JvmStatic
        fun getNavigatorName(navigatorClass: Class<*>): String {
            val navigatorRegistry = NavigatorRegistry.annotationNames as MutableMap<Class<*>, String?>
            // Names are cached per class in the registry. A missing or empty annotation throws
            // every time, because failures are never cached.
            var name: String? = navigatorRegistry[navigatorClass] as String?

            if (name == null) {
                val annotation = navigatorClass.getAnnotation(NavigatorName::class.java)
                name = annotation?.value
                if (name == null || name.isEmpty()) {
                    throw IllegalArgumentException("No @Navigator.Name annotation found for " + navigatorClass.simpleName)
                }
                navigatorRegistry[navigatorClass] = name
            }
            return name
        }

        @JvmStatic
        fun createDefaultProductDetails(): ProductItemState {
            // Each call gets a fresh id, and the product details are left null.
            val id = java.util.UUID.randomUUID().toString()
            val productItemData = ProductItemData(id, null)
            val imageViewUiState = ViewUiState(true, true, 4)
            val categoryIconUiState = ShimmerLayoutUiState(true)
            val infoRowUiState = ViewUiState(true, true, 4)
            val nameAndPriceUiState = TextUiState(false, false, null, 15)
            val descriptionUiState = TextUiState(false, false, null, 15)

            return ProductItemState(
                productItemData,
                imageViewUiState,
                categoryIconUiState,
                infoRowUiState,
                nameAndPriceUiState,
                descriptionUiState
            )
        }

        /**
         * Converts MediaInput to MIME type filter string.
         * Returns specific MIME type or null for other types.
         */
        @JvmStatic
        fun toMimeTypeFilter(mediaInput: MediaInput): String? = when (mediaInput) {
            is ImageMediaInput -> "image/*"
            is OtherMediaInput -> null
            else -> throw NoWhenBranchMatchedException()
        }

        @JvmStatic
        fun getOrCreateDatabaseAdapter(refHolder: NetworkCache, sqLiteDatabase: SQLiteDatabase): DatabaseAdapter {
            var adapter = refHolder.db as DatabaseAdapter?
            if (adapter == null || adapter.delegate != sqLiteDatabase) {
                adapter = DatabaseAdapter(sqLiteDatabase)
                refHolder.db = adapter
            }

            return adapter
        }

        @JvmStatic
        fun toProductItems(productDetailsList: List<ProductDetails>): ArrayList<ProductItemState> {
            val elements = ArrayList<ProductItemState>()

            for (details in productDetailsList) {
                // Any exception while mapping skips only that product. A product with no formatted
                // offer price fails requireNotNull and is dropped. The input order is kept.
                val mapped: ProductItemState? = runCatching {
                    val productId: String = details.productId
                    val productItemData = ProductItemData(productId, details)
                    val imageViewUiState = ViewUiState(true, true, true)
                    val categoryIconUiState = ShimmerLayoutUiState(false)
                    val infoRowUiState = ViewUiState(false, false, 7)
                    val price: String = requireNotNull(details.oneTimePurchaseOfferDetails?.formattedPrice)
                    val nameAndPriceUiState = TextUiState(true, true, TextState(null, price, 1), 8)
                    // Only "\n" is removed, so "a\nb" becomes "ab" while "\r" stays.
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

        @JvmStatic
        fun hasActivePremium(user: User?): Boolean {
            // Premium needs a start date, but the start is never compared with now. A missing end
            // date means no expiry, and an end equal to now counts as expired.
            val premiumStartDate: LocalDateTime? =
                    user?.premiumPlanStart?.let { FlowUtils.toLocalDateTime(it) }
            val premiumEndDate: LocalDateTime? = user?.premiumPlanEnd?.let { FlowUtils.toLocalDateTime(it) }
            return premiumStartDate != null && (premiumEndDate == null || premiumEndDate.isAfter(
                    LocalDateTime.now()
            ))
        }

        @JvmStatic
        fun sortDestinations(destinations: List<*>, uiState: DestinationUiState): List<*> = when {
            // Any sort option other than NAME uses the second comparator. sortedWith is stable and
            // returns a new list.
            uiState.sortOption == DestinationSortOption.NAME -> destinations.sortedWith(DestinationComparator(16))
            else -> destinations.sortedWith(DestinationComparator(17))
        }

        @JvmStatic
        fun isNonHopByHopHeader(name: String?): Boolean {
            // Names are matched case-insensitively. A null name matches none of them and counts as
            // end-to-end.
            return !name.equals("Connection", true) && !name.equals("Keep-Alive", true) && !name.equals("Proxy-Authenticate", true) && !name.equals("Proxy-Authorization", true) && !name.equals("TE", true) && !name.equals("Trailers", true) && !name.equals("Transfer-Encoding", true) && !name.equals("Upgrade", true)
        }
    }
}
