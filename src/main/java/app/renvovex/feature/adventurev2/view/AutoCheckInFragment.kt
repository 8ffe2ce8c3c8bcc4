package app.renvovex.feature.adventurev2.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.mapstyle.AutoCheckInBindingAction
import app.mapstyle.AutoCheckInFragmentArgs
import app.renvovex.feature.adventurev2.viewmodel.TakePictureViewModel
import app.ui2.NavigationFragment
import databinding.AutoCheckInBinding

/**
 * Shown when the user reached a place on their own (automatic check-in): the place, its elevation
 * and the time since the start; its button can go on to take a picture.
 */
class AutoCheckInFragment : NavigationFragment<AutoCheckInBinding>() {

    val navArgs: Lazy<AutoCheckInFragmentArgs> =
        lazy(LazyThreadSafetyMode.NONE) { AutoCheckInFragmentArgs.fromBundle(requireArguments()) }

    val args: AutoCheckInFragmentArgs get() = navArgs.value

    val takePictureViewModel: TakePictureViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        AutoCheckInBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AutoCheckInBindingAction(this).invoke(binding)
    }
}
