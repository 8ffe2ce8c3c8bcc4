// First-commit members of SharedHelpers left out of the build (excluded-sources.txt, README).
// Compiled code only constructs SharedHelpers and calls toProductItems, hasActivePremium and
// sortDestinations (plus the unchanged view and saved-state helpers it keeps). The members below are
// called by nothing in the build, and they name interfaces and classes that exist nowhere in the tree
// or in a served library (common.Shutdownable, bitmap.BitmapPool, arrays.ArrayPool,
// http.MetadataDecoderFactory / Headers / HeadersBuilder, resources.ResourceOwner,
// metadata.MetadataTableDecoder, alloc.Allocator, pool.BufferPool, navigation.Transforms /
// NavigatorRegistry, ids.IdSource, picker.*, sqlite.DatabaseAdapter, app.cache.NetworkCache,
// scroll.OverflowBounds / ViewBounds / Edge, layout.StringBuilderUtils, utils.FlowUtils.alignScroll).
package app.support

import alloc.Allocator
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import arrays.ArrayPool
import bitmap.BitmapPool
import common.Shutdownable
import decoder.MetadataDecoder
import format.MetadataFormat
import http.Headers
import http.HeadersBuilder
import http.MetadataDecoderFactory
import icy.IcyDecoder
import id3.Id3Decoder
import ids.IdSource
import layout.StringBuilderUtils
import metadata.MetadataTableDecoder
import navigation.NavigatorName
import navigation.NavigatorRegistry
import navigation.Source
import navigation.StateFlow
import navigation.Transforms
import picker.ImageMediaInput
import picker.MediaInput
import picker.OtherMediaInput
import pool.BufferPool
import main.ProductItemData
import main.ProductItemState
import resources.ResourceOwner
import scroll.Edge
import scroll.OverflowBounds
import scroll.ViewBounds
import scte35.SpliceInfoDecoder
import sqlite.DatabaseAdapter
import app.cache.NetworkCache
import app.ui.state2.ShimmerLayoutUiState
import app.ui.state2.TextUiState
import app.ui.state2.ViewUiState
import utils.FlowUtils
import viewmodel.ViewModelProviderFactory
import viewmodel.ViewModelStoreOwner
import java.security.MessageDigest

/**
 * Several of the overrides below are empty, so calls made through those interfaces have no effect.
 */
abstract class SharedHelpersAside : Shutdownable, BitmapPool, ArrayPool, MetadataDecoderFactory, ResourceOwner {

    /**
     * Exactly five MIME types count, the same five createDecoder accepts, so a format that passes
     * here always gets a decoder. A null sampleMimeType gives false.
     */
    fun isMetadataFormat(format: MetadataFormat): Boolean {
        val mimeType: String? = format.sampleMimeType
        return "application/id3" == mimeType || "application/x-emsg" == mimeType || "application/x-scte35" == mimeType || "application/x-icy" == mimeType || "application/vnd.dvb.ait" == mimeType
    }

    /**
     * The session-error, release and shutdown callbacks accept the call and do nothing.
     */
    override fun onSessionError(code: Int) {
    }

    override fun onReleased() {
    }

    /**
     * After recycle the bitmap's pixels are freed, so the caller must not draw it again.
     */
    override fun recycleBitmap(bitmap: Bitmap) {
        bitmap.recycle()
    }

    /**
     * This path and createBitmapFallback each allocate a new bitmap per call; nothing here keeps
     * bitmaps for reuse.
     */
    override fun createBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * Nothing is fed into the digest, so the key and the value have no effect on it.
     */
    override fun updateDigest(keyBytes: ByteArray, value: Any?, digest: MessageDigest) {}

    override fun createBitmapFallback(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun supportsBitmapReuse(): Boolean {
        return true
    }

    /**
     * The two table MIME types share MetadataTableDecoder and differ only in its argument (0 or
     * 1). A null or unknown type throws IllegalArgumentException, whose message shows "null" for a
     * missing type.
     */
    fun createDecoder(format: MetadataFormat): MetadataDecoder {
        val mimeType: String? = format.sampleMimeType
        if (mimeType != null) {
            when (mimeType) {
                "application/vnd.dvb.ait" -> return MetadataTableDecoder(0)
                "application/x-icy" -> return IcyDecoder()
                "application/id3" -> return Id3Decoder(null)
                "application/x-emsg" -> return MetadataTableDecoder(1)
                "application/x-scte35" -> return SpliceInfoDecoder()
            }
        }
        throw IllegalArgumentException("Attempted to create decoder for unsupported MIME type: $mimeType")
    }

    override fun shutdown() {
    }

    companion object {
        /** Returns a new buffer pool.  */
        @JvmStatic
        fun createBufferPool(size: Int): BufferPool {
            // The buffer size is kept between 4 KiB and 1 MiB.
            val capacity = Math.min(1048576, Math.max(4096, size))
            // The size is clamped into range: 100 gives 4096, 2,000,000 gives 1048576, and 65536
            // stays as it is.
            return BufferPool(Allocator(), capacity)
        }

        /**
         * Merges cached headers with the headers of a network response.
         */
        @JvmStatic
        fun mergeHeaders(cachedHeaders: Headers, networkHeaders: Headers): Headers {
            val builder = HeadersBuilder()
            val cachedSize = cachedHeaders.size()
            for (index in 0 until cachedSize) {
                val name: String = cachedHeaders.name(index)
                val value: String = cachedHeaders.value(index)
                // A cached Warning whose value starts with "1" is always dropped. Other cached
                // headers are kept when they are one of the three content headers, when
                // isNonHopByHopHeader rejects the name, or when the network response lacks that
                // name. So the cached copy of a name is dropped only when the network side will
                // supply it in the second loop.
                if ((!name.equals("Warning", true) || !value.startsWith("1", false)) &&
                    (name.equals("Content-Length", true) ||
                        name.equals("Content-Encoding", true) ||
                        name.equals("Content-Type", true) ||
                        !isNonHopByHopHeader(name) ||
                        networkHeaders.get(name) == null)
                ) {
                    builder.addLenient(name, value)
                }
            }

            val networkSize = networkHeaders.size()
            // Network copies of the three content headers are never added, so the cached
            // Content-Length, Content-Encoding and Content-Type survive the merge.
            for (index in 0 until networkSize) {
                val name: String = networkHeaders.name(index)
                if (!name.equals("Content-Length", true) &&
                    !name.equals("Content-Encoding", true) &&
                    !name.equals("Content-Type", true) &&
                    isNonHopByHopHeader(name)
                ) {
                    builder.addLenient(name, networkHeaders.value(index))
                }
            }

            return builder.build()
        }

        @JvmStatic
        fun createViewModelFactory(owner: ViewModelStoreOwner): ViewModelProviderFactory {
            return ViewModelProviderFactory(owner)
        }

        @JvmStatic
        fun toStateFlow(graph: Source): StateFlow {
            // Follows startDestinationStep from the graph's start node until it yields null and
            // casts the last node. A null start node makes the sequence empty, so last() throws
            // NoSuchElementException; a last node that isn't a StateFlow throws
            // ClassCastException.
            return generateSequence(
                graph.findNode(graph.startDestinationId, true),
                Transforms.startDestinationStep
            ).last() as StateFlow
        }

        @JvmStatic
        fun getNavigatorName(navigatorClass: Class<*>): String {
            // annotationNames caches names by class: the first lookup reads the annotation and
            // stores the result, and later calls return the cached value. A missing or empty name
            // throws and is not cached.
            val navigatorRegistry = NavigatorRegistry.annotationNames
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
        fun computeScrollOffset(overflowBounds: OverflowBounds, bounds: ViewBounds, alignment: Edge, initialScroll: Int): Int {
            // If the bounds overflow on any of the four sides, the scroll is returned unchanged
            // before the edge is even looked at.
            if (bounds.overflowsTop() || bounds.overflowsBottom() || bounds.overflowsStart() || bounds.overflowsEnd()) {
                // Overflowing bounds leave the scroll unchanged.
                return initialScroll
            }

            val layoutDirection = overflowBounds.orientation
            if (StringBuilderUtils.isVertical(layoutDirection) && alignment == Edge.TOP
                || StringBuilderUtils.isHorizontal(layoutDirection) && alignment == Edge.START
            ) {
                // If the overflow layout direction matches the alignment edge, we treat this alignment
                // as the start alignment
                return 0
            }

            if (StringBuilderUtils.isVertical(layoutDirection) && alignment == Edge.BOTTOM
                || StringBuilderUtils.isHorizontal(layoutDirection) && alignment == Edge.END
            ) {
                // If the overflow layout direction is the opposite to the alignment edge, we treat this
                // alignment as the end alignment
                return initialScroll
            }
            // Ordinals 1 and 3 take one less than the center; any other ordinal outside 0 to 3
            // throws.
            val alignmentPoint = when (alignment.ordinal) {
                0 -> bounds.center()
                1 -> bounds.center() - 1
                2 -> bounds.center()
                3 -> bounds.center() - 1
                else -> throw androidx.fragment.app.w_2(12)
            }
            // The final argument passed to alignScroll is always false here.
            return FlowUtils.alignScroll(
                alignment,
                initialScroll,
                overflowBounds.gravityFactor,
                alignmentPoint,
                false
            )
        }

        @JvmStatic
        fun createDefaultProductDetails(): ProductItemState {
            // Each call takes a new id, so two placeholders never share a key. The image and info
            // rows get ViewUiState(true, true, 4), the category icon shimmers, and both text rows
            // get TextUiState(false, false, null, 15).
            val id = IdSource.generator.nextId().toString()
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
            else -> throw androidx.fragment.app.w_2(12)
        }

        @JvmStatic
        fun getOrCreateDatabaseAdapter(refHolder: NetworkCache, sqLiteDatabase: SQLiteDatabase): DatabaseAdapter {
            // The cached adapter is reused only while it wraps a database equal to the one passed
            // in. Otherwise a new adapter replaces it in refHolder, and a delegate of another type
            // makes this cast throw ClassCastException.
            var adapter = refHolder.delegate as DatabaseAdapter?
            if (adapter == null || adapter.database != sqLiteDatabase) {
                adapter = DatabaseAdapter(sqLiteDatabase)
                refHolder.delegate = adapter
            }

            return adapter
        }
    }
}
