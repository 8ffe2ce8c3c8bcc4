/*
 * Shows product filters as a fragment holding up to three child option lists, one each for gender,
 * category and brand, filled from ProductFilterViewModel. Toggles from those children come back as
 * child fragment results keyed by the filter type's name and go to FilterSelectionSetter. onCreate
 * registers those listeners before onViewCreated attaches any child. onViewCreated also sizes the
 * bottom sheet, wires the reset and apply buttons, and collects the view model's canApply and
 * result flows.
 */
package app.renvovex.feature.homev2.productfilterdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.updatePadding
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels

import app.renvovex.R

import app.ui2.NavigationFragment

import collectors.SwitchLambda

import com.google.android.material.bottomsheet.BottomSheetBehavior

import dagger.hilt.android.AndroidEntryPoint

import databinding.ProductFilterDialogBinding

import helpers.NavigationHelper

import productfilter.FilterSelectionSetter
import productfilter.ProductFilterClickListener
import scope.ScopeWrapper
import extensions.show

@AndroidEntryPoint
class ProductFilterDialog : NavigationFragment<ProductFilterDialogBinding>() {
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ProductFilterDialogBinding {
        return ProductFilterDialogBinding.inflate(inflater, container, false)
    }

    /**
     * Scoped to this fragment, so its option arrays and flows outlive a recreated view.
     */
    val viewModel: ProductFilterViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Selections made in the child option fragments come back per filter type
        setResultListener(ProductFilterType.GENDER, FilterSelectionSetter(this, 0))
        setResultListener(ProductFilterType.CATEGORY, FilterSelectionSetter(this, 1))
        setResultListener(ProductFilterType.BRAND, FilterSelectionSetter(this, 2))
    }

    /** A child's toggle arrives under its type's name with the option id and its new state. */
    private fun setResultListener(type: ProductFilterType, onSelected: (String, Boolean) -> Unit) {
        // Tied to this fragment's lifecycle, so results arrive only while it is at least started.
        // A missing id becomes an empty string and a missing flag becomes false.
        childFragmentManager.setFragmentResultListener(type.name, this) { _, result ->
            onSelected(result.getString("id").orEmpty(), result.getBoolean("isSelected"))
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The second inset value from the callback becomes the root's bottom padding.
        ScopeWrapper.applyWindowInsets(binding.root) { _, bottom -> binding.root.updatePadding(bottom = bottom) }
        // dialog is null unless this fragment is shown as a dialog, so the bottom-sheet lookup and
        // the peek height are skipped then.
        val bottomSheetBehavior = dialog?.findViewById<FrameLayout?>(
            com.google.android.material.R.id.design_bottom_sheet,
        )?.let {
            BottomSheetBehavior.from(it)
        }
        // A peek height equal to the screen height lets the collapsed sheet open as tall as its
        // content allows.
        bottomSheetBehavior?.setPeekHeight(resources.displayMetrics.heightPixels)
        // All children go in one transaction. A type with an empty array gets no child and its
        // container is not shown here, so with only brand options exactly one child is added.
        childFragmentManager.commit {
            if (viewModel.genderOptions.isNotEmpty()) {
                binding.fragmentFilterGender.show()
                // replace drops any fragment already in the container, so a recreated view does
                // not stack a second list.
                replace(
                    binding.fragmentFilterGender.id,
                    NavigationHelper.newProductFilterDialog(
                        ProductFilterType.GENDER,
                        getString(R.string.gender),
                        viewModel.genderOptions.toList(),
                    ),
                )
            }
            if (viewModel.categoryOptions.isNotEmpty()) {
                binding.fragmentFilterCategory.show()
                replace(
                    binding.fragmentFilterCategory.id,
                    NavigationHelper.newProductFilterDialog(
                        ProductFilterType.CATEGORY,
                        getString(R.string.category),
                        viewModel.categoryOptions.toList(),
                    ),
                )
            }
            if (viewModel.brandOptions.isNotEmpty()) {
                binding.fragmentFilterBrand.show()
                replace(
                    binding.fragmentFilterBrand.id,
                    NavigationHelper.newProductFilterDialog(
                        ProductFilterType.BRAND,
                        getString(R.string.brand),
                        viewModel.brandOptions.toList(),
                    ),
                )
            }
        }
        binding.reset.setOnClickListener(ProductFilterClickListener(this, 1))
        binding.apply.setOnClickListener(ProductFilterClickListener(this, 0))
        // The buttons follow canApply: apply while the selection changed, reset while any option
        // is selected.
        collectFlow(viewModel.canApply) {
            SwitchLambda(it, 19).invoke(binding)
        }
        // An apply or reset sets the "productFilter" result and closes the dialog.
        collectFlow(viewModel.result) { result ->
            if (result != null) {
                SwitchLambda(this, 18).invoke(result)
            }
        }
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }
}
