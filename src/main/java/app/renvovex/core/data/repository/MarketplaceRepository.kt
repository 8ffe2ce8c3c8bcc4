/*
 * Declares private Firestore event records for product detail views and product link opens.
 */
package app.renvovex.core.data.repository

import androidx.annotation.Keep
import com.google.firebase.Timestamp
import com.google.firebase.firestore.ServerTimestamp

class MarketplaceRepository {

    @Keep
    private data class ProductDetailViewEvent(
        val userId: String,
        @ServerTimestamp val timestamp: Timestamp? = null
    )

    @Keep
    private data class ProductLinkOpenEvent(
        val userId        : String,
        val hostname      : String,
        val url           : String,
        @ServerTimestamp val timestamp: Timestamp? = null
    )
}
