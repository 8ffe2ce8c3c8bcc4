package app.billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

/**
 * Once the billing client is connected, opens Play's purchase screen for [product], with the user
 * id as the obfuscated account id. A failed connection or a purchase screen that cannot open ends
 * the purchase with a BillingException.
 */
class PurchaseFlowStarter(
    private val clientRef: Ref.ObjectRef<BillingClient>,
    private val continuation: CancellableContinuation<Boolean>,
    private val product: ProductDetails,
    private val userId: String,
    private val activity: Activity,
) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            clientRef.element.endConnection()
            if (continuation.isActive) continuation.resumeWith(Result.failure(CannotConnectToPlayBillingException(billingResult.responseCode)))
            return
        }
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(product)
            .build()
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productParams))
            .setObfuscatedAccountId(userId)
            .build()
        val result = clientRef.element.launchBillingFlow(activity, flowParams)
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            clientRef.element.endConnection()
            if (continuation.isActive) continuation.resumeWith(Result.failure(CannotCompletePurchaseFlowException(result.responseCode)))
        }
    }

    override fun onBillingServiceDisconnected() = Unit
}
