/*
 * Shows a titled group of checkable chips for the filter options held in the view model. Selection
 * mode and title are read once when the view is created, but the chips are rebuilt on every
 * visibleOptions emission. Each chip sends check changes back through OptionCheckedListener.
 */
package productfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import databinding.ProductFilterOptionsBinding
import app.renvovex.feature.homev2.productfilterdialog.ProductFilterOptionViewModel
import app.renvovex.insets.HiltFragmentBase
import com.google.android.material.chip.Chip

class ProductFilterOptionFragment : HiltFragmentBase<ProductFilterOptionsBinding>(9) {

    val viewModel by viewModels<ProductFilterOptionViewModel>()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.chipGroup) {
            // These are read once from .value, so later changes to the flows do not reach the chip
            // group.
            isSingleSelection = viewModel.singleSelection.value
            isSelectionRequired = viewModel.selectionRequired.value
        }

        binding.title.text = viewModel.title.value

        collectState(viewModel.visibleOptions) { options ->
            binding.chipGroup.run {
                // Removing all old chips before adding the new ones keeps the group exactly in
                // step with the latest list. The cost is that every chip is recreated on each
                // emission.
                removeAllViews()

                options.forEach { option ->
                    val chip = Chip(context)

                    chip.text = option.title
                    chip.isCheckable = true
                    // The checked state is set before the listener is attached. This way, building
                    // the chip does not push an update back into the view model.
                    chip.isChecked = option.isSelected
                    chip.setOnCheckedChangeListener(OptionCheckedListener(this@ProductFilterOptionFragment, option))
                    addView(chip)
                }
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ProductFilterOptionsBinding = ProductFilterOptionsBinding.inflate(layoutInflater, container, false)

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
