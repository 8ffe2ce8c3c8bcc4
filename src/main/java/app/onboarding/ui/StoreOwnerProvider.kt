package app.onboarding.ui

import androidx.lifecycle.ViewModelStoreOwner

// kind only tells apart the call sites; every kind behaves the same
class StoreOwnerProvider(
    val ownerProducer: () -> Any?,
    val kind: Int,
) : () -> ViewModelStoreOwner {
    /** The owner of the view models a step page shares (its parent, the steps host). */
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
