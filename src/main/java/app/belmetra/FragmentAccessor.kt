/*
 * Wraps a fragment as a no-argument function whose result depends on the integer mode: modes 0, 3
 * and 5 yield the activity's default view-model factory, a fixed set yields the fragment itself, 2
 * and 4 yield the activity's view-model store, and any other value yields the fragment's
 * arguments.
 */
package app.belmetra

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

public class FragmentAccessor(
    private val mode: Int,
    private val fragment: Fragment,
): () -> Any? {

    /**
     * Throws rather than returning null, so callers always get a non-null Bundle.
     */
    public fun getArguments(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }

    public fun getViewModelFactory(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

    override fun invoke(): Any? {
        return when (mode) {
            0, 3, 5 -> { getViewModelFactory() }
            1, 6, 8, 9, 12, 13, 14, 15, 17, 18, 19, 20, 21, 22, 24, 25, 27 -> { fragment }
            2, 4 -> { fragment.requireActivity().viewModelStore }
            else -> { getArguments() }
        }
    }
}
