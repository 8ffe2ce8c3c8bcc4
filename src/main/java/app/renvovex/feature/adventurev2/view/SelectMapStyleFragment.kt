/*
 * Lets the user pick one of two map styles. Each card writes its style into the activity-scoped
 * MapViewModel, and the style URI collected back from that model checks the matching card. The
 * checked state therefore follows the view model rather than the tap itself.
 */
package app.renvovex.feature.adventurev2.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.renvovex.feature.adventurev2.viewmodel.MapViewModel
import com.mapbox.maps.Style
import databinding.FragmentSelectMapStyleBinding
import app.ui2.NavigationFragment

class SelectMapStyleFragment : NavigationFragment<FragmentSelectMapStyleBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
                binding.run {
                    materialProgressingCardview1.setOnClickListener {
                        mapViewModel.updateMapStyle(Style.SATELLITE_STREETS)
                    }

                    materialProgressingCardview2.setOnClickListener {
                        mapViewModel.updateMapStyle(Style.MAPBOX_STREETS)
                    }
                }

            // A card tap reaches the screen only through this flow, so a style set from elsewhere
            // is also reflected here.
            collectFlow(mapViewModel.mapStyleUriFlow1) { styleUri -> showSelected(styleUri) }

    }

     override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentSelectMapStyleBinding.inflate(inflater, container, false)

    @JvmField
    val viewModel: Lazy<MapViewModel> = activityViewModels()

    /**
     * Delegates to the viewModel holder above, so both names read the same activity-scoped
     * instance.
     */
    private val mapViewModel: MapViewModel by viewModel

    /** Checks the card of [styleUri]. */
    fun showSelected(styleUri: String) {
        binding.run {
            // Exactly one card is checked: any URI other than satellite streets, such as the
            // default streets style, checks the second card.
            materialProgressingCardview1.isChecked = styleUri == Style.SATELLITE_STREETS
            materialProgressingCardview2.isChecked = styleUri != Style.SATELLITE_STREETS
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
