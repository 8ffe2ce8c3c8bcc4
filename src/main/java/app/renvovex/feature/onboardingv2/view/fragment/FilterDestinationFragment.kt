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
import app.onboarding.ui.ViewBindingConfigurator

/**
 * Bottom sheet with one chip per filter option passed in the navigation arguments; the checked
 * chips are read back through selectedOptions.
 */
class FilterDestinationFragment : NavigationFragment<FilterDestinationBinding>() {
    private val filterViewModelDelegate by navArgs<FilterDestinationFragmentArgs>()

    /** The filter options this sheet was opened with. */
    val args: FilterDestinationFragmentArgs get() = filterViewModelDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.applyScrollViewFabInsets()
        // Size the bottom sheet by the screen height
        val behavior = dialog?.findViewById<FrameLayout>(2131362073)?.let { BottomSheetBehavior.from(it) }
        behavior?.setPeekHeight(requireContext().resources.displayMetrics.heightPixels)
        filterViewModelDelegate.filterOptions
            .sortedWith(Comparator2(19))
            .forEach { option ->
                val chip = layoutInflater.inflate(2131558621, binding.chipGroup, false) as Chip?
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
     * Returns every chip's option (its title and whether it is checked) in chip order; views of
     * chipGroup that are not chips are skipped. The result is what the filter answers with.
     */
    fun selectedOptions(): ArrayList<app.renvovex.feature.onboardingv2.model.DestinationFilterOption> =
        binding.chipGroup.children
            .filter { ViewBindingConfigurator.bindDownloadCompleteButton.invoke(it) as Boolean }
            .map { ViewBindingConfigurator.bindChipCast.invoke(it) as Chip }
            .map { ViewBindingConfigurator.chipFilterOption.invoke(it) as app.renvovex.feature.onboardingv2.model.DestinationFilterOption }
            .toCollection(ArrayList())
}
