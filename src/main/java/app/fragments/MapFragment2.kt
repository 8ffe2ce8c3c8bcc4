/*
 * Hosts a Mapbox MapView and connects MapViewModel's load states and MapEventViewModel's one-shot
 * events to handlers. It also keeps the map access token across recreation. onCreate restores the
 * token and listens for map style results, onViewCreated sets up the scheduler, inset handling and
 * all flow collectors, and onResume and onStop add and remove the map-load error listener. Helper
 * callables such as MapActionFunction and the track builders reach the fragment's state through
 * the public mapViewModel, mapEventViewModel and annotationManager.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import app.databinding.MapBinding
import app.data.DelayedTaskScheduler
import app.mapstyle.FragmentLambda
import app.renvovex.R
import app.renvovex.subfeature.map.viewmodel.MapEventViewModel
import app.renvovex.subfeature.map.viewmodel.MapViewModel
import app.offline.getAccessToken2
import app.offline.setAccessToken
import app.ui3.CommonUi
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import extensions.lazyDimensionPixelSize
import kotlinx.coroutines.flow.filterNotNull
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import java.time.Instant
import app.home.event.MapStyleCallback

class MapFragment2 :
    BaseHiltFragmentFour<MapBinding>() {

    /**
     * Scoped to this fragment.
     */
    val mapViewModel: MapViewModel by viewModels()

    /**
     * MapActionFunction mode 0 returns requireParentFragment(), so this view model is shared with
     * the parent fragment and its other children. The cast is needed because MapActionFunction is
     * typed () -> Any. Resolving the view model while the fragment has no parent throws
     * IllegalStateException.
     */
    @Suppress("UNCHECKED_CAST")
    val mapEventViewModel: MapEventViewModel by viewModels(
        ownerProducer = MapActionFunction(this, 0) as () -> ViewModelStoreOwner
    )

    /** Created once the first style has loaded (StyleLoadedListener). */
    @JvmField
    var annotationManager: PointAnnotationManager? = null

    /** Delays the map's loading message (the same page-action timing as BaseFragment). */
    var taskScheduler: DelayedTaskScheduler? = null

    /** Minimum time a loading message stays shown, in ms. */
    val secondaryView: Lazy<Int> = lazy(LazyThreadSafetyMode.NONE) { resources.getInteger(R.integer.page_action_min_duration) }

    /**
     * One listener instance is kept, so the object removed in onStop is the same one that was
     * added in onResume.
     */
    private val mapLoadErrorListener = MapLoadErrorListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only on recreation. A missing or blank saved token leaves the current token
        // unchanged.
        if (savedInstanceState != null) {
            val token = savedInstanceState.getString(MAPTOKEN)
            if (!token.isNullOrBlank()) setAccessToken(requireContext(), token)
        }
        // With this fragment as the lifecycle owner, select_map_style results are delivered only
        // while it is at least STARTED, and the listener is cleared when the fragment is
        // destroyed.
        parentFragmentManager.setFragmentResultListener("select_map_style", this, MapStyleCallback(
            MapStateLambda(this, 10)
        ))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MapBinding {
        val view = inflater.inflate(R.layout.map, container, false) ?: throw NullPointerException("rootView")
        // The inflated root must be a MapView, or the cast throws ClassCastException.
        return MapBinding(view as MapView)
    }

    override fun onResume() {
        super.onResume()
        // The listener is removed again in onStop.
        binding.root.getMapboxMap().addOnMapLoadErrorListener(mapLoadErrorListener)
    }

    /**
     * Stores the current token under MAPTOKEN so onCreate can restore it. A blank or null token is
     * not written.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val token = getAccessToken2(requireContext())
        if (!token.isNullOrBlank()) outState.putString(MAPTOKEN, token)
    }

    override fun onStop() {
        binding.root.getMapboxMap().removeOnMapLoadErrorListener(mapLoadErrorListener)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new scheduler is created for each view, and it is tied to the view lifecycle's
        // coroutine scope.
        taskScheduler = DelayedTaskScheduler(viewLifecycleOwner.lifecycleScope)
        // The compass and scale bar keep clear of the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            FragmentLambda(this, 14).invoke(bars.top, bars.bottom)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        // Each state flow gets its own MapStateLambda, built with a different mode.
        collectInLifecycle(mapViewModel.mapState, true) { MapStateLambda(this, 4).invoke(it) }
        collectInLifecycle(mapViewModel.destinationState, true) { MapStateLambda(this, 2).invoke(it) }
        collectInLifecycle(mapViewModel.combinedState, true) { MapStateLambda(this, 8).invoke(it) }
        collectFlow(mapViewModel.mapEventState, true) { MapStateLambda(this, 6).invoke(it) }
        // Filtering out nulls and resetting the value to null before handling makes each event run
        // once. The event does not replay when the view is recreated, and a new event posted
        // during handling is not wiped.
        collectFlow(mapEventViewModel.mapEventFlow.filterNotNull()) {
            mapEventViewModel.mapEventFlow.value = null
            MapStateLambda(this, 0).invoke(it)
        }
        // Dismiss events use the same reset-then-handle pattern as map events.
        collectFlow(mapEventViewModel.dismissEventFlow.filterNotNull()) {
            mapEventViewModel.dismissEventFlow.value = null
            MapStateLambda(this, 9).invoke(it)
        }
    }

    /**
     * Restores the normal icon of each selected annotation that has a matching entry in
     * pointAnnotations. Selected annotations with no matching entry stay selected. Before the
     * first style has loaded, annotationManager is null and nothing happens.
     */
    fun updateSelectedAnnotations() {
        val annotationManager = annotationManager ?: return
        annotationManager.annotations
            .filter { it.isSelected }
            .forEach {
                val annotationData =
                    mapViewModel.pointAnnotations.firstOrNull { a -> a.annotationId == it.id }
                if (annotationData != null) {
                    it.isSelected = false
                    val bitmap = annotationData.iconNormal
                    it.iconImageBitmap = bitmap
                    annotationManager.update(it)
                }
            }
    }

    /** Loads the map's data again (the loading flag restarts the load states). */
    fun refresh() {
        // The flag is set back to false at once, so loading ends at false after the call.
        mapViewModel.loading.value = true
        mapViewModel.loading.value = false
    }

    /** Shows the error of the load under [message]; the dialog's retry runs [listener]. */
    fun logError(t: Throwable, message: String, listener: MapActionFunction) = logError(this, t, message, listener)

    /** Runs [action] as the page action of [key] (shown at least the minimum duration). */
    fun trackResult(key: String, action: () -> Any?) {
        // The result of action is passed through as the result of trackEvent's block.
        trackEvent(key) { action() }
    }

    companion object {
        /**
         * Saved-state key for the map access token.
         */
        private const val MAPTOKEN = "mapToken"

        /**
         * The retry button invokes listener, so its MapActionFunction mode decides which load is
         * retried. The current epoch seconds are truncated to Int.
         */
        fun logError(fragment: MapFragment2, t: Throwable, message: String, listener: MapActionFunction) {
            CommonUi.showErrorFor(fragment, t, message, Instant.now().epochSecond.toInt(), { listener() }, 24)
        }
    }
}
