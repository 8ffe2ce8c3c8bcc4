package app.onboarding.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// kind only tells apart the call sites; every kind behaves the same
class ViewModelStoreProvider(
    val storeOwnerLazy: Lazy<ViewModelStoreOwner>,
    val kind: Int,
) : () -> ViewModelStore {
    /**
     * Reading the lazy defers resolving the owner until its store is needed.
     */
    override fun invoke(): ViewModelStore = storeOwnerLazy.value.viewModelStore
}
