package app.mapstyle

import androidx.core.content.ContextCompat
import databinding.FragmentMapBinding
import app.data.FlagStore
import app.map.checkpoint.currentData
import app.renvovex.R
import app.renvovex.config.RemoteConfig
import app.renvovex.feature.adventurev2.view.MapFragment
import extensions.lazyDimensionPixelSize
import highlight.HighlightTarget as TooltipTarget
import highlight.HighlightView
import java.util.Collections
import java.util.LinkedList
import kotlinx.coroutines.flow.update

/**
 * Kind 0 sets triggerState to true. Kinds 1 and 2 run the survey check, 3 shows the tutorial, and
 * other kinds choose between the two.
 */
class MapFragmentAction2(private val fragment: MapFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> fragment.mapViewModel.triggerState.update { true }
        3 -> {
            // Kind 2 is handed to the sequence listener, so the survey check can follow the
            // tutorial.
            val afterTutorial = MapFragmentAction2(fragment, 2)
            val maxTextWidth = lazyDimensionPixelSize(2131165388, fragment).value
            val arrowHeight = ContextCompat.getColor(fragment.requireContext(), 2131099675)
            val arrowWidth = ContextCompat.getColor(fragment.requireContext(), 2131099676)

            val item0 = TooltipTarget((fragment.binding!! as FragmentMapBinding).fabTutorialStep1, fragment.getString(R.string.map_view_tutorial_step1_title), fragment.getString(R.string.map_view_tutorial_step1_desc))
            applyCameraConfig(item0, arrowHeight, arrowWidth, maxTextWidth)
            val item1 = TooltipTarget((fragment.binding!! as FragmentMapBinding).fabTutorialStep2, fragment.getString(R.string.map_view_tutorial_step2_title), fragment.getString(R.string.map_view_tutorial_step2_desc))
            applyCameraConfig(item1, arrowHeight, arrowWidth, maxTextWidth)
            val item2 = TooltipTarget((fragment.binding!! as FragmentMapBinding).fabTutorialStep3, fragment.getString(R.string.map_view_tutorial_step3_title), fragment.getString(R.string.map_view_tutorial_step3_desc))
            applyCameraConfig(item2, arrowHeight, arrowWidth, maxTextWidth)

            val activity = fragment.requireActivity()
            val targets = LinkedList<TooltipTarget>()
            // The list keeps step 1, step 2, step 3 in the order they are added.
            Collections.addAll(targets, item0, item1, item2)
            // Each dismissed step shows the next one; after the last one the sequence's listener
            // runs (the survey check).
            fun showNext() {
                val next = targets.poll()
                if (next == null) afterTutorial() else HighlightView.show(activity, next) { showNext() }
            }
            // Starts the sequence unless it is empty.
            if (targets.isNotEmpty()) {
                showNext()
            }
            // Returns true even when the sequence did not start.
            true
        }
        1, 2 -> {
            // A null config counts as the survey being inactive.
            val config = currentData(fragment.mapViewModel.remoteConfigState) as RemoteConfig?
            if (config != null && config.isPreAdventureSurveyActive) {
                fragment.openPreAdventureSurvey()
            }
            Unit
        }
        else -> {
            val showAction = MapFragmentAction2(fragment, 1)

            val showTutorial = MapFragmentAction2(fragment, 3)

            // The tutorial is shown until it has been marked as seen.
            if (!FlagStore.hasFlag("ADVENTURE_SHOW_TUTORIAL")) {
                // The flag is set as soon as the tutorial starts, so leaving it unfinished does
                // not bring it back.
                if (showTutorial() as Boolean) FlagStore.setFlag("ADVENTURE_SHOW_TUTORIAL")
            } else showAction()
            Unit
        }
    }
}

// The tutorial steps' look: the tooltip background colour for the dimmed layer, the tooltip text
// colour for the texts; the width is the margin the texts keep from the target.
private fun applyCameraConfig(target: TooltipTarget, backgroundColor: Int, textColor: Int, maxTextWidth: Int) {
    target.outerColor = backgroundColor
    target.titleColor = textColor
    target.descriptionColor = textColor
    target.radius = maxTextWidth
    target.cancelable = true
}
