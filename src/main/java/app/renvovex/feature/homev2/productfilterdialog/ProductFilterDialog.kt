package app.renvovex.feature.homev2.productfilterdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.commit
import androidx.fragment.app.viewModels

import app.renvovex.R

import app.ui2.NavigationFragment

import com.google.android.material.bottomsheet.BottomSheetBehavior

import dagger.hilt.android.AndroidEntryPoint

import databinding.ProductFilterDialogBinding

import extensions.setResultListener

import helpers.NavigationHelper

import util.insetsApplyMaxPadding
import extensions.show

@AndroidEntryPoint
class ProductFilterDialog : NavigationFragment<ProductFilterDialogBinding>() {
    override fun onCreateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ProductFilterDialogBinding {
        return ProductFilterDialogBinding.inflate(inflater, container, false)
    }

    val viewModel: ProductFilterViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Selections made in the child option fragments come back per filter type
        setResultListener(ProductFilterType.GENDER) {
            viewModel.updateOptions(ProductFilterType.GENDER, it)
        }
        setResultListener(ProductFilterType.CATEGORY) {
            viewModel.updateOptions(ProductFilterType.CATEGORY, it)
        }
        setResultListener(ProductFilterType.BRAND) {
            viewModel.updateOptions(ProductFilterType.BRAND, it)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding.root.insetsApplyMaxPadding { binding.root }
        // dialog is null unless this fragment is shown as a dialog, so the bottom-sheet lookup and
        // H call are skipped then.
        val bottomSheetBehavior = dialog?.findViewById<FrameLayout?>(
            com.google.android.material.R.id.design_bottom_sheet,
        )?.let {
            BottomSheetBehavior.from(it)
        }
        // Passes the full screen height in pixels.
        bottomSheetBehavior?.H(resources.displayMetrics.heightPixels)
        // One transaction for all three groups. replace rather than add keeps a recreated view
        // from stacking a second child in the same container.
        childFragmentManager.commit {
            // A group with no options never has its container shown and gets no child fragment, so
            // none of its results arrive.
            if (viewModel.genderOptions.isNotEmpty()) {
                binding.fragmentFilterGender.show()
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
        binding.reset.setOnClickListener { viewModel.reset() }
        binding.apply.setOnClickListener { viewModel.apply() }
        // The apply button stays disabled whenever canApply emits false.
        viewModel.canApply.collectWithLifecycle {
            binding.apply.isEnabled = it
        }
        // The result is set before navigateUp, so the listener for DEFAULT_REQUEST_CODE already
        // has it when this screen leaves.
        viewModel.result.observeWithLifecycle { result ->
            resultManager.setResult(DEFAULT_REQUEST_CODE, result)
            navigateUp()
        }
    }

    companion object {
        /**
         * The single request code this dialog reports its result under.
         */
        const val DEFAULT_REQUEST_CODE = 0
    }
}
