/*
 * Supplies a ViewModelProvider.Factory for a fragment by returning its hosting activity's default
 * factory. Every branch of the when, numbered or else, returns that same factory, so the kind
 * value has no effect on the result.
 */
package app.mapstyle

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val fragment: Fragment, private val kind: Int) : () -> ViewModelProvider.Factory {
    /**
     * requireActivity throws IllegalStateException if the fragment is not attached to an activity.
     * So the factory must be asked for only while the fragment is attached, for example when a
     * view model is first created.
     */
    override fun invoke(): ViewModelProvider.Factory  = when (kind) {
        17 -> fragment.requireActivity().defaultViewModelProviderFactory
        16 -> fragment.requireActivity().defaultViewModelProviderFactory
        15 -> fragment.requireActivity().defaultViewModelProviderFactory
        14 -> fragment.requireActivity().defaultViewModelProviderFactory
        13 -> fragment.requireActivity().defaultViewModelProviderFactory
        12 -> fragment.requireActivity().defaultViewModelProviderFactory
        11 -> fragment.requireActivity().defaultViewModelProviderFactory
        10 -> fragment.requireActivity().defaultViewModelProviderFactory
        9 -> fragment.requireActivity().defaultViewModelProviderFactory
        8 -> fragment.requireActivity().defaultViewModelProviderFactory
        7 -> fragment.requireActivity().defaultViewModelProviderFactory
        6 -> fragment.requireActivity().defaultViewModelProviderFactory
        5 -> fragment.requireActivity().defaultViewModelProviderFactory
        4 -> fragment.requireActivity().defaultViewModelProviderFactory
        3 -> fragment.requireActivity().defaultViewModelProviderFactory
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        1 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
