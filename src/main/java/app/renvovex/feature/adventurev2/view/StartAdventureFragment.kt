/*
 * A bottom sheet that posts the "start_adventure" fragment result whenever it is dismissed. The
 * map fragment listens for that result to start the adventure, so closing the sheet in any way
 * starts it.
 */
package app.renvovex.feature.adventurev2.view

import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.FragmentStartAdventureBinding
import app.ui2.NavigationFragment

class StartAdventureFragment : NavigationFragment<FragmentStartAdventureBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bottomSheetFragmentContainer: FrameLayout? =
            dialog?.findViewById(com.google.android.material.R.id.design_bottom_sheet)

        bottomSheetFragmentContainer?.run {
            val bottomSheetBehavior = BottomSheetBehavior.from(this)

            with(bottomSheetBehavior) {
                val displayMetrics: DisplayMetrics = requireContext().resources.displayMetrics
                val screenHeight = displayMetrics.heightPixels

                // The peek height is the full screen height in pixels, so the sheet shows at full
                // height at once; if the dialog has no bottom-sheet container, this step is
                // skipped.
                peekHeight = screenHeight
            }

        }

        binding.run {
            // The button only dismisses the sheet; the start itself is sent from onDismiss.
            startAdventureFab.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        val result = bundleOf()

        // Sent on every dismissal, including back or an outside tap, and empty because the map's
        // listener reads nothing from the bundle.
        setFragmentResult("start_adventure", result)

        super.onDismiss(dialog)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentStartAdventureBinding.inflate(inflater, container, false)

    companion object {
        const val INITIAL_VALUE = 0
    }
}
