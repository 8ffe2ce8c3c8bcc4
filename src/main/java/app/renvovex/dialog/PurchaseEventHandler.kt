/*
 * Handles the premium main screen's events through one function object, switching on kind. Kind 0
 * takes a navigation event and acts on it. Any other kind takes a tapped product card. A card tap
 * stores a ShowPurchaseDialog event in the view model's state, and a completed purchase stores a
 * ShowSuccessDialog event. These are the same event types the navigation path consumes. The
 * receiver is always cast to MainFragment.
 */
package app.renvovex.dialog

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import analytics.Analytics as AnalyticTracker
import app.billing.BillingException
import app.renvovex.R
import app.renvovex.feature.purchase.premium.main.MainFragment
import main.GoBack
import main.LookupContinuationE as MainNavigation
import main.ProductItemState
import main.ShowPurchaseDialog
import main.ShowSuccessDialog
import main.copy
import shared.ConsumableEvent
import kotlinx.coroutines.launch
import app.renvovex.util.showAndAwaitInAppMessage as launchPurchase

class PurchaseEventHandler(
    private val receiver: Any,
    private val kind: Int,
) : Function1<Any?, Unit> {
    private fun handleNavigation(p0: MainNavigation) {
        val receiver = receiver as MainFragment
        when {
            p0 is GoBack -> {
                receiver.requireActivity().finish()
            }
            p0 is ShowPurchaseDialog -> {
                // Runs the purchase flow; a failure closes the screen.
                receiver.viewLifecycleOwner.lifecycleScope.launch {
                    runCatching {
                        val activity = receiver.requireActivity()
                        launchPurchase(activity, p0.userId, p0.productDetails)
                    }.onSuccess { purchased ->
                        if (purchased) {
                            val viewModel = receiver.viewModel
                            // The loop retries compareAndSet until it wins, so an update made
                            // between the read and the write is not lost. The copy replaces only
                            // navigationEvent.
                            do { val current = viewModel.mutableState.value; if (viewModel.mutableState.compareAndSet(current, current.copy(navigationEvent = ConsumableEvent(ShowSuccessDialog(current.data.userName.toString()))))) { break } } while (true)
                        } else {
                            // A false result means no purchase was made. It is logged as a user
                            // cancel and the screen stays open.
                            val tracker: AnalyticTracker = receiver.analyticTracker
                            tracker.logEvent(
                                null,
                                "in app product user cancel",
                            )
                        }
                    }.onFailure { error ->
                        if (error is BillingException) {
                            val tracker: AnalyticTracker = receiver.analyticTracker
                            tracker.logEvent(
                                mapOf("responseCode" to error.responseCode),
                                "in app product launcher error",
                            )
                        }
                        receiver.requireActivity().finish()
                    }
                }
            }
            p0 is ShowSuccessDialog -> {
                val navController = receiver.findNavController()
                (navController.currentDestination)
                    ?.let {
                        // Navigation runs only while the main screen is the current destination.
                        // With no current destination nothing happens.
                        if (it.id == R.id.mainFragment) {
                            navController.navigate(
                                ShowSuccessDialogAction(
                                        p0.userName,
                                ),
                            )
                        }
                    }
            }
        }
    }

    /**
     * Turns a product card tap into a purchase request for the current user.
     */
    private fun whenUserTapOnProductCard(p0: ProductItemState) {
        val receiver = receiver as MainFragment
        val viewModel = receiver.viewModel
        // requireNotNull throws before any state change when the card has no product details. The
        // same retry loop as the success path guards the write.
        do { val current = viewModel.mutableState.value; if (viewModel.mutableState.compareAndSet(current, current.copy(navigationEvent = ConsumableEvent(ShowPurchaseDialog(current.data.userId, requireNotNull(p0.data.productDetails)))))) { break } } while (true)
    }

    /**
     * Kind 1 and every other kind take the same path. An argument of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(p0: Any?) {
        when (kind) {
            0 ->
                handleNavigation(p0 as MainNavigation)
            1 ->
                whenUserTapOnProductCard(p0 as ProductItemState)
            else ->
                whenUserTapOnProductCard(p0 as ProductItemState)
        }
    }
}
