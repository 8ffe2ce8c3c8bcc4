/*
 * Shows the finished-adventure screen. The duration argument is formatted into the message string
 * and the theme's secondary color is resolved from the view; both go, with the binding, to
 * AdventureFinishedBinder. navigateBack finishes the host activity.
 */
package app.renvovex.feature.adventurev2.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.FragmentAdventureFinishedBinding
import app.mapstyle.AdventureFinishedArgs
import app.mapstyle.AdventureFinishedBinder
import app.renvovex.R
import app.ui2.BaseFragment
import com.google.android.material.color.MaterialColors

/** Congratulates on the finished adventure with its duration; Done leaves the adventure. */
class AdventureFinishedFragment : BaseFragment<FragmentAdventureFinishedBinding>() {

    /**
     * Parsed once, on first read in onViewCreated; requireArguments throws if the fragment was
     * created without arguments.
     */
    val args: AdventureFinishedArgs by lazy(LazyThreadSafetyMode.NONE) {
        AdventureFinishedArgs.fromBundle(requireArguments())
    }

    override val destinationId: Int get() = R.id.adventureFinishedFragment

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentAdventureFinishedBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val text = getString(R.string.adventure_finished_message, args.duration)
        // Falls back to black when the theme does not resolve colorSecondary.
        val tint = MaterialColors.getColor(view, R.attr.colorSecondary, Color.BLACK)
        AdventureFinishedBinder(text, this, tint).invoke(binding)
    }

    /** Leaves the finished adventure (closes its screens). */
    fun navigateBack() {
        // Finishing the host activity, rather than popping the back stack, leaves the whole
        // adventure and not just this screen.
        requireActivity().finish()
    }
}
