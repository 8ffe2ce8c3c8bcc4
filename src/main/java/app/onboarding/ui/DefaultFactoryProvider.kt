/*
 * Supplies a ViewModel factory on demand, resolving the lazy store owner only when invoked and
 * preferring that owner's default factory over the fragment's.
 */
package app.onboarding.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// kind only tells apart the call sites; every kind behaves the same
class DefaultFactoryProvider(
    val fragmentOwner: Fragment,
    val storeOwnerLazy: Lazy<ViewModelStoreOwner>,
    val kind: Int,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val storeOwner = storeOwnerLazy.value
        // When the resolved owner does not implement HasDefaultViewModelProviderFactory, the cast
        // yields null and the fragment's own default factory is returned instead.
        return (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragmentOwner.defaultViewModelProviderFactory
    }
}
