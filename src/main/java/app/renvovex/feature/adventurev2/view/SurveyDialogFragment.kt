package app.renvovex.feature.adventurev2.view

import app.ui.MultiTypeAdapter
import app.mapstyle.InjectedFragmentBase
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import app.renvovex.feature.adventurev2.R
import app.renvovex.feature.adventurev2.viewmodel.SurveyViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.FragmentSurveyDialogBinding
import extensions.bindView

class SurveyDialogFragment : InjectedFragmentBase<FragmentSurveyDialogBinding>() {

    private val surveyViewModel: SurveyViewModel by viewModels()

    private val containerId by bindView<View, Int>(R.dimen.container_1)

    lateinit var adapter: MultiTypeAdapter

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

        with(binding) {
            // A new adapter is made for each view and assigned before the collector below uses it.
            adapter = MultiTypeAdapter()
            recyclerView.adapter = this@SurveyDialogFragment.adapter
        }
        // Every emitted list replaces the adapter's contents.
        surveyViewModel.questions.collectInLifecycle { questions ->
            adapter.submitList(questions)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentSurveyDialogBinding.inflate(inflater, container, false)

    companion object {
        const val INITIAL_VALUE = 0
    }
}
