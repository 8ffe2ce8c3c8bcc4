/*
 * Turns an integer mode into one value tied to a fragment: its arguments bundle, the fragment
 * itself, or the host activity's default view model factory or view model store.
 */
package app.mapstyle

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

/**
 * Provides, depending on the mode, the fragment itself, its arguments,
 * or the activity's view model store or default view model factory.
 */
class FragmentViewModelProvider(private val mode: Int, private val fragment: Fragment) : () -> Any {

    override fun invoke(): Any {
        // Modes not listed, such as 1, 13 or 27, fall through to the activity's view model store.
        return when (mode) {
            3, 12 -> fragmentArguments()
            4, 5, 6, 7, 8, 9, 10, 11, 21, 26 -> fragment
            0, 2, 14, 16, 18, 20, 23, 25, 28 -> defaultViewModelProviderFactory()
            else -> viewModelStore()
        }
    }

    private fun fragmentArguments(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }

    private fun defaultViewModelProviderFactory(): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not attached to an activity.
        val activity = fragment.requireActivity()
        return activity.defaultViewModelProviderFactory
    }

    private fun viewModelStore(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
