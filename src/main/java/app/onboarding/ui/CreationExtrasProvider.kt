package app.onboarding.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// kind only tells apart the call sites; every kind behaves the same
class CreationExtrasProvider(
    val storeOwnerLazy: Lazy<ViewModelStoreOwner>,
    val kind: Int,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val storeOwner = storeOwnerLazy.value
        return if (storeOwner is HasDefaultViewModelProviderFactory) {
            storeOwner.defaultViewModelCreationExtras
        } else {
            // An owner without a default factory gives no creation extras, so the factory receives
            // the empty set.
            CreationExtras.Empty
        }
    }
}
