package app.renvovex.feature.onboardingv2.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.navigation.fragment.navArgs
import app.mapstyle.ClickHandler2
import app.onboarding.ui.CheckedChangeHandler
import app.onboarding.ui.FilterDestinationFragmentArgs
import app.onboarding.ui.applyScrollViewFabInsets
import app.ui2.NavigationFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.Chip
import databinding.FilterDestinationBinding
import sorting.Comparator2
import util.CoroutineScopes

/**
 * Bottom sheet with one chip per filter option passed in the navigation arguments; the checked
 * chips' titles are read back through getSelectedOptionIds.
 */
class FilterDestinationFragment : NavigationFragment<FilterDestinationBinding>() {
    private val filterViewModelDelegate by navArgs<FilterDestinationFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.applyScrollViewFabInsets()
        // Size the bottom sheet by the screen height
        val behavior = dialog?.findViewById<FrameLayout>(2131362073)?.let { BottomSheetBehavior.from(it) }
        behavior?.H(requireContext().resources.displayMetrics.heightPixels)
        filterViewModelDelegate.filterOptions
            .sortedWith(Comparator2(19))
            .forEach { option ->
                val chip = CoroutineScopes.inflateView(this, 2131558621) as Chip?
                if (chip != null) {
                    chip.text = option.title
                    chip.isChecked = option.isSelected
                    binding.chipGroup.addView(chip)
                    // The listener is attached after isChecked is set, so the initial state does
                    // not fire the handler.
                    chip.setOnCheckedChangeListener(CheckedChangeHandler(this, 0))
                }
            }
        binding.button.setOnClickListener(ClickHandler2(this, 19))
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ) = FilterDestinationBinding.inflate(inflater, parent, false)

    /**
     * Returns the checked chips' titles, not ids, in chip order, and an empty list when none is
     * checked. Every child of chipGroup must be a Chip or the cast throws.
     */
    fun getSelectedOptionIds() =
        binding.chipGroup.children
            .filter { (it as Chip).isChecked }
            .map { it as Chip }
            .map { it.text.toString() }
            .toList()
}
