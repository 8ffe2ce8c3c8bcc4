/*
 * Handles a tap on a product summary card as a function reference bound to the list fragment. It
 * picks the product's first default page, logs an analytics event with the product and store, then
 * opens that page's URL.
 */
package marketplace

import app.renvovex.feature.homev2.main.marketplace.ProductListFragment
import androidx.core.os.bundleOf
import browser.showOrDownloadBrowser
import kotlin.jvm.internal.FunctionReferenceImpl

class ProductSummaryTapReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function1<ProductSummary, Any?> {

    // Logs the tap and opens the product's default online store page.
    override fun invoke(input: ProductSummary): Any? {
        // The receiver is the fragment the reference was built with; any other receiver makes this
        // cast throw.
        val fragment = receiver as ProductListFragment
        // With no default page the tap does nothing: no event is logged and no page opens.
        @Suppress("UNCHECKED_CAST")
        val firstDefaultPage = (input.productPages as List<ProductPage>).firstOrNull { it.isDefault } ?: return Unit
        val analyticTracker = fragment.analyticTracker
        val onlineStore = firstDefaultPage.host.name
        analyticTracker.logEvent(
            bundleOf(
                "product_id" to input.id,
                "product_name" to input.title,
                "online_store" to onlineStore
            ),
            "online store opened"
        )
        // The page opens only after the event is logged.
        fragment.requireContext().showOrDownloadBrowser(firstDefaultPage.url)
        return Unit
    }
}
