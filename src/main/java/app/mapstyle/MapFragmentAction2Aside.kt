// First-commit members of MapFragmentAction2 that can't compile, left out of the build
// (excluded-sources.txt, README): kinds 1 to 3 and the choosing kind (the map tutorial and the
// pre-adventure survey check) use app.tooltip.TooltipSequence/TooltipTarget,
// app.listeners.TooltipSequenceListener, app.preferences.isFlagSet/setFlag,
// app.defaults.PrefDefaultProvider and fragmentOptionFlow0/2, which exist nowhere in the tree, and
// the minified kotlin.jvm.internal.k_2. The build constructs MapFragmentAction2 only with kind 0
// (MapStyleLoader), so none of these kinds is reached.
package app.mapstyle

import app.databinding.FragmentMapBinding
import app.defaults.PrefDefaultProvider
import app.listeners.TooltipSequenceListener
import app.renvovex.config.RemoteConfig
import app.renvovex.feature.adventurev2.view.MapFragment
import app.preferences.isFlagSet
import app.preferences.setFlag
import app.tooltip.TooltipSequence
import app.tooltip.TooltipTarget
import java.util.Collections
import java.util.LinkedList

abstract class MapFragmentAction2Aside(private val fragment: MapFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        3 -> {
            // Kind 2 is handed to the sequence listener, so the survey check can follow the
            // tutorial.
            val afterTutorial = MapFragmentAction2(fragment, 2)
            val maxTextWidth = fragmentOptionFlow2(2131165388, fragment)
            val arrowHeight = fragmentOptionFlow0(2131099675, fragment)
            val arrowWidth = fragmentOptionFlow0(2131099676, fragment)

            val item0 = TooltipTarget((fragment.binding!! as FragmentMapBinding).fabTutorialStep1, fragment.getString(R.string.map_view_tutorial_step1_title), fragment.getString(R.string.map_view_tutorial_step1_desc))
            item0.applyCameraConfig(arrowHeight, arrowWidth, maxTextWidth)
            val item1 = TooltipTarget((fragment.binding!! as FragmentMapBinding).fabTutorialStep2, fragment.getString(R.string.map_view_tutorial_step2_title), fragment.getString(R.string.map_view_tutorial_step2_desc))
            item1.applyCameraConfig(arrowHeight, arrowWidth, maxTextWidth)
            val item2 = TooltipTarget((fragment.binding!! as FragmentMapBinding).fabTutorialStep3, fragment.getString(R.string.map_view_tutorial_step3_title), fragment.getString(R.string.map_view_tutorial_step3_desc))
            item2.applyCameraConfig(arrowHeight, arrowWidth, maxTextWidth)

            val activity = fragment.requireActivity()
            val sequence = TooltipSequence(0)
            sequence.targetListener = TooltipSequenceListener(sequence, 1)
            sequence.activity = activity
            sequence.dialog = null
            val targets = LinkedList<TooltipTarget>()
            sequence.targets = targets
            // The list keeps step 1, step 2, step 3 in the order they are added.
            Collections.addAll(targets, item0, item1, item2)
            sequence.autoContinue = true
            sequence.listener = TutorialSequenceListener(afterTutorial)
            // Starts the sequence unless it is empty or already running.
            if (targets.isNotEmpty() && !sequence.active) {
                // active is set before showNext, so a second start during a run is skipped.
                sequence.active = true
                sequence.showNext()
            }
            // Returns true even when the sequence did not start.
            true
        }
        1, 2 -> {
            // A null config counts as the survey being inactive.
            val config = kotlin.jvm.internal.k_2.n(fragment.mapViewModel.remoteConfigState) as RemoteConfig?
            if (config != null && config.isPreAdventureSurveyActive) {
                fragment.openPreAdventureSurvey()
            }
            Unit
        }
        else -> {
            val showAction = MapFragmentAction2(fragment, 1)

            val showTutorial = MapFragmentAction2(fragment, 3)

            // The tutorial is shown until it has been marked as seen.
            if (!isFlagSet(0, "ADVENTURE_SHOW_TUTORIAL", PrefDefaultProvider(0))) {
                // The flag is set as soon as the tutorial starts, so leaving it unfinished does
                // not bring it back.
                if (showTutorial() as Boolean) setFlag("ADVENTURE_SHOW_TUTORIAL")
            } else showAction()
            Unit
        }
    }
}
