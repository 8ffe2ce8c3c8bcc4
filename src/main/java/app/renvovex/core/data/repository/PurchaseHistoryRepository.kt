/*
 * Loads the user's in-app purchases through fetchInAppPurchases and turns each one into an
 * InAppPurchase holding its token and products. A BillingException is first logged to analytics
 * with its response code and then rethrown, so callers still receive it. The class also exposes
 * its Firestore instance, scope and context, and holds a settable products flow that other code
 * stores here.
 */
package app.renvovex.core.data.repository

import android.content.Context
import app.renvovex.core.data.model.InAppPurchase
import app.billing.BillingException
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import app.flow2.ErrorReporter
import analytics.Analytics
import tracking.CrashlyticsWrapper
import app.renvovex.util.fetchInAppPurchases
import com.android.billingclient.api.Purchase

class PurchaseHistoryRepository internal constructor(
    private val context: Context,
    private val externalScope: CoroutineScope,
    private val firestore: FirebaseFirestore,
    private val errorMapper: ErrorReporter,
    private val preferences: CrashlyticsWrapper,
    private val analytics: Analytics
) {
    private var stateFlow: StateFlow<Any?>? = null

    /** The active products flow; compat.CompatHolder (kind 18) builds it once and caches it here. */
    var productsFlow: StateFlow<Any?>?
        get() = stateFlow
        set(value) { stateFlow = value }
    val database: FirebaseFirestore get() = firestore
    val scope: CoroutineScope get() = externalScope
    val billingContext: Context get() = context

    suspend fun getPurchaseTokens(): List<InAppPurchase> = queryPurchaseHistory()

    suspend fun queryPurchaseHistory(): List<InAppPurchase> {
        return try {
            // Each element is cast to Purchase. A value of another type throws ClassCastException,
            // which reaches the catch block and is rethrown without being logged.
            fetchInAppPurchases(context).map { it as Purchase }.map { purchase ->
                InAppPurchase(purchase.purchaseToken, purchase.products)
            }
        } catch (t: Throwable) {
            if (t is BillingException) {
                analytics.logEvent(
                    mapOf("responseCode" to t.responseCode),
                    "in app purchase history query error"
                )
            }
            throw t
        }
    }
}
