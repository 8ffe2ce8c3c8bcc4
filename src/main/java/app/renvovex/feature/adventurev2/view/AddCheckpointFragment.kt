package app.renvovex.feature.adventurev2.view

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.mapstyle.AddCheckpointHandler
import app.mapstyle.AddCheckpointLocationCollector
import app.mapstyle.ShowKeyboardAction
import app.renvovex.feature.adventurev2.viewmodel.AddCheckpointViewModel
import app.renvovex.feature.adventurev2.viewmodel.MapViewModel
import app.ui2.NavigationFragment
import databinding.AddCheckpointBinding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Sheet that adds the user's current position as a checkpoint under the name typed in; the submit
 * button is wired once a location is known.
 */
class AddCheckpointFragment : NavigationFragment<AddCheckpointBinding>() {

    /** Read by the Java click handler, hence fields holding the lazy view models. */
    @JvmField
    val mapViewModel: Lazy<MapViewModel> = activityViewModels()

    @JvmField
    val checkpointViewModel: Lazy<AddCheckpointViewModel> =
        viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    /** The shortest checkpoint name the submit button accepts (NameFieldWatcher). */
    @JvmField
    val minNameLength: Lazy<Any?> = utils.CommonUtils.lazyInteger(app.renvovex.R.integer.min_annotation_name_length, this)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        AddCheckpointBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AddCheckpointHandler(this, 2).invoke(binding)
        collectFlow(checkpointViewModel.value.addState) { state -> AddCheckpointHandler(this, 1).invoke(state) }
        @Suppress("UNCHECKED_CAST")
        val onLocation = AddCheckpointLocationCollector(this, null) as suspend (Location) -> Unit
        collectFlow(mapViewModel.value.currentLocation.filterNotNull(), onLocation)
        viewLifecycleOwner.lifecycleScope.launch { ShowKeyboardAction(this@AddCheckpointFragment)() }
    }

    /** Runs [block] with the binding while the view exists. */
    fun runWhenActive(block: (AddCheckpointBinding) -> Any?) {
        viewBinding { block(it) }
    }

    /** Closes the sheet (after a saved checkpoint, or when asked to). */
    fun c0() = dismiss()

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
