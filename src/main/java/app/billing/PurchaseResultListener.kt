package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

/**
 * Ends the purchase flow with Play's answer: true once the product is purchased, false when the
 * user cancelled, a CannotCompletePurchaseFlowException otherwise. A pending purchase is not paid,
 * so it counts as not purchased.
 */
class PurchaseResultListener(
    private val clientRef: Ref.ObjectRef<BillingClient>,
    private val continuation: CancellableContinuation<Boolean>,
) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        clientRef.element?.endConnection()
        if (!continuation.isActive) return
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> continuation.resumeWith(
                Result.success(purchases.orEmpty().any { it.purchaseState == Purchase.PurchaseState.PURCHASED }),
            )
            BillingClient.BillingResponseCode.USER_CANCELED -> continuation.resumeWith(Result.success(false))
            else -> continuation.resumeWith(Result.failure(CannotCompletePurchaseFlowException(billingResult.responseCode)))
        }
    }
}
