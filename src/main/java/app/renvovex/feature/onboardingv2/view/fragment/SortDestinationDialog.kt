/*
 * Shows the destination sort choices as a chip group. The sort option passed in the navigation
 * arguments picks which chip starts checked, and later chip changes are handed to a
 * DispatchingCallback bound to this fragment.
 */
package app.renvovex.feature.onboardingv2.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.renvovex.R
import app.renvovex.feature.onboardingv2.model.DestinationSortOption
import app.ui2.NavigationFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.SortDestinationBinding
import app.onboarding.ui.SortDestinationDialogArgs
import app.onboarding.ui.configureRootInsets
import dispatch.DispatchingCallback

@AndroidEntryPoint
class SortDestinationDialog : NavigationFragment<SortDestinationBinding>() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val args: SortDestinationDialogArgs by navArgs()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): SortDestinationBinding = SortDestinationBinding.inflate(inflater, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        configureRootInsets(binding)

        // Only NAME maps to the name chip; every other sort option starts with the newest chip
        // checked.
        val checkedId =
            if (args.sortOption == DestinationSortOption.NAME) {
                R.id.chip_sort_name
            } else {
                R.id.chip_sort_newest
            }

        binding.chipGroup.apply {
            // The chip is checked before the listener is attached, so setting the initial chip is
            // not reported as a user's choice.
            check(checkedId)

            // The chosen order is answered under "sort_destinations".
            setOnCheckedStateChangeListener(DispatchingCallback(this@SortDestinationDialog, 0))
        }
    }
}
