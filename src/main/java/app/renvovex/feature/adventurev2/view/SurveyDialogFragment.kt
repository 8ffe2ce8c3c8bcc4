package app.renvovex.feature.adventurev2.view

import app.ui.MultiTypeAdapter
import app.mapstyle.InjectedFragmentBase
import app.mapstyle.SurveyDialogCallback
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import app.renvovex.feature.adventurev2.R
import app.renvovex.feature.adventurev2.viewmodel.SurveyViewModel
import app.renvovex.feature.adventurev2.viewmodel.MapViewModel
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.FragmentSurveyDialogBinding
import extensions.lazyDimensionPixelSize

class SurveyDialogFragment : InjectedFragmentBase<FragmentSurveyDialogBinding>(1) {

    val viewModel: SurveyViewModel by viewModels()

    /** The map shows the survey without arguments: the answer is then for the adventure on the map. */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (arguments == null) {
            val map = ViewModelProvider(requireActivity())[MapViewModel::class.java]
            arguments = bundleOf("destination_id" to map.destinationId, "adventure_id" to map.adventureId)
        }
        super.onCreate(savedInstanceState)
    }

    /** Space between the answer buttons. */
    val surveySpacing = lazyDimensionPixelSize(R.dimen.container_1, this)

    lateinit var optionAdapter: MultiTypeAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Together with the next line, back presses and outside taps cannot close the survey.
        isCancelable = false

        dialog?.setCanceledOnTouchOutside(false)
        val bottomSheetFragmentContainer: FrameLayout? =
            dialog?.findViewById(com.google.android.material.R.id.design_bottom_sheet)

        bottomSheetFragmentContainer?.run {
            val bottomSheetBehavior = BottomSheetBehavior.from(this)

            with(bottomSheetBehavior) {
                // Not hideable, so the sheet cannot be dragged away either.
                this.isHideable = false

                val displayMetrics: DisplayMetrics = requireContext().resources.displayMetrics
                val screenHeight = displayMetrics.heightPixels

                // A peek height of the full screen height opens the sheet at full height.
                peekHeight = screenHeight
            }
        }

        // A new adapter is made for each view and assigned before the collector below uses it.
        // Tapping an option submits it.
        SurveyDialogCallback(this, 2).invoke(binding)
        // Every loaded question replaces the shown text and options.
        collectFlow(viewModel.questions) { state ->
            SurveyDialogCallback(this, 0).invoke(state)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentSurveyDialogBinding.inflate(inflater, container, false)

    companion object {
        const val INITIAL_VALUE = 0
    }
}
