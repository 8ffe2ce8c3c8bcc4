package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import app.databinding.MapBinding
import app.home.event.MapStyleCallback
import app.insets.applyWindowInsets
import app.mapstyle.FragmentLambda
import app.renvovex.subfeature.map.viewmodel.MapEventViewModel
import app.renvovex.subfeature.map.viewmodel.MapViewModel
import app.renvovex.util.attachMessage
import app.offline.getAccessToken2
import app.offline.setAccessToken
import app.ui2.collectInFragment
import app.ui3.CommonUi
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import java.time.Instant

class MapFragment2 :
    BaseFragment<MapBinding>() {

    val mapViewModel: MapViewModel by viewModels()

    /**
     * The owner comes from MapActionFunction mode 0, the parent fragment, so this ViewModel is
     * shared through the parent. The cast is needed because the function is typed `() -> Any`.
     */
    @Suppress("UNCHECKED_CAST")
    val mapEventViewModel: MapEventViewModel by viewModels(
        ownerProducer = MapActionFunction(this, 0) as () -> ViewModelStoreOwner
    )

    lateinit var annotationManager: PointAnnotationManager

    private val mapLoadErrorListener = MapLoadErrorListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before createBinding inflates the MapView, so a saved token is restored
        // before the map exists.
        if (savedInstanceState != null) {
            val token = savedInstanceState.getString(MAPTOKEN)
            // A null or blank saved token leaves the current token untouched.
            if (!token.isNullOrBlank()) setAccessToken(requireContext(), token)
        }
        // This key must match the one MapStyleClickListener sends. The listener is tied to this
        // fragment's lifecycle.
        parentFragmentManager.setFragmentResultListener("select_map_style", this, MapStyleCallback(
            MapStateLambda(this, 10)
        ))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MapBinding {
        val view = inflater.inflate(R.layout.map, container, false) ?: throw NullPointerException("rootView")
        return MapBinding(view as MapView)
    }

    override fun onResume() {
        super.onResume()
        // The listener is removed again in onStop.
        binding.root.getMapboxMap().addOnMapLoadErrorListener(mapLoadErrorListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val token = requireContext().getAccessToken2()
        // A blank token is never saved, so the restore step in onCreate has nothing to apply.
        if (!token.isNullOrBlank()) outState.putString(MAPTOKEN, token)
    }

    override fun onStop() {
        binding.root.getMapboxMap().removeOnMapLoadErrorListener(mapLoadErrorListener)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.applyWindowInsets(FragmentLambda(this, 14))
        collectInLifecycle(mapViewModel.mapState, applyRunning = true, MapStateLambda(this, 4))
        collectInLifecycle(mapViewModel.destinationState.attachMessage(mapViewModel.loading), applyRunning = true, MapStateLambda(this, 2))
        collectInLifecycle(mapViewModel.combinedState.attachMessage(mapViewModel.loading), applyRunning = true, MapStateLambda(this, 8))
        collectInFragment(mapViewModel.mapEventState, MapStateLambda(this, 6))
        mapEventViewModel.mapEventFlow.collectFlow(MapStateLambda(this, 0))
        mapEventViewModel.dismissEventFlow.collectFlow(MapStateLambda(this, 9))
    }

    /**
     * Deselects every selected annotation and restores its normal icon. An annotation with no
     * matching entry in pointAnnotations stays selected.
     */
    fun updateSelectedAnnotations() {
        annotationManager.annotations
            .filter { it.isSelected }
            .forEach {
                val annotationData =
                    mapViewModel.pointAnnotations.firstOrNull { a -> a.annotationId == it.id }
                if (annotationData != null) {
                    it.isSelected = false
                    val bitmap = annotationData.iconNormal
                    it.iconImageBitmap = bitmap
                    // Without update, the changed selection and icon are not pushed to the map.
                    annotationManager.update(it)
                }
            }
    }

    companion object {
        private const val MAPTOKEN = "mapToken"

        fun logError(fragment: MapFragment2, t: Throwable, message: String, listener: MapActionFunction) {
            CommonUi.showErrorFor(fragment, t, message, Instant.now().epochSecond.toInt(), listener, 24)
        }
    }
}
