package app.renvovex.feature.adventurev2.view

import app.mapstyle.AnnotationDetailFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.mapstyle.MapFragmentAction
import app.mapstyle.MapFragmentClickListener
import app.mapstyle.MapMarkerLambda
import app.mapstyle.MapStyleLoader
import app.mapstyle.MapPlaceHandler
import app.offline.getAccessToken2
import app.offline.setAccessToken
import app.renvovex.feature.adventurev2.R
import app.renvovex.feature.adventurev2.viewmodel.MapViewModel
import app.renvovex.feature.adventurev2.viewmodel.TakePictureViewModel
import app.renvovex.feature.adventurev2.work.FinishReminder
import app.renvovex.insets.HiltFragmentBase
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.locationcomponent.location
import databinding.FragmentMapBinding
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import marker.MapMarker
import marker.invokeForSelectedAnnotation
import uistate.PlaceSelection
import app.renvovex.R as AppR

class MapFragment : HiltFragmentBase<FragmentMapBinding>(4) {

    override fun isDarkTheme(): Boolean = false
    val containerId: Int = R.id.fragment_container
    val wantsFullscreen: Boolean = true

    lateinit var annotationManager: PointAnnotationManager

    val isAnnotationManagerInitialized: Boolean get() = ::annotationManager.isInitialized

    // The map view annotationManager draws on: a new view (back from a full-screen screen) gets a
    // manager of its own.
    private var annotationMapView: MapView? = null

    val mapViewModel: MapViewModel by activityViewModels()
    private val takePictureViewModel: TakePictureViewModel by activityViewModels()

    /** The picture view model's lazy holder, for the click listener that reads it by delegation. */
    val takePictureViewModelDelegate: Lazy<TakePictureViewModel> = activityViewModels()

    override val destinationId: Int get() = AppR.id.mapFragment

    /**
     * The saved map token goes back into the context before super.onCreate, so anything restored
     * by the base class already finds it set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            val mapToken = it.getString(MAP_TOKEN)

            // A missing or blank token is skipped, which leaves whatever token the context already
            // holds.
            if (!mapToken.isNullOrBlank()) {
                setAccessToken(requireContext(), mapToken)
            }
        }
        super.onCreate(savedInstanceState)

        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // Fires on every dismissal of StartAdventureFragment, not only on its button. Both
        // fragments use the same parent FragmentManager, so the key must match the one in its
        // onDismiss.
        setFragmentResultListener("start_adventure") { _, _ ->
            mapViewModel.startAdventure()
        }
        setFragmentResultListener("location_access_rationale") { _, _ ->
            mapViewModel.requestCurrentLocation()
        }
    }

    // Enabled while an annotation detail is shown; going back closes it and redraws the markers
    private val backPressedCallback = object : OnBackPressedCallback(
        false
    ) {
        override fun handleOnBackPressed() {
            renderAnnotations()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val accessToken = getAccessToken2(requireContext())

        // Only a non-blank token is written, so onCreate never restores an empty one.
        if (accessToken.isNotBlank()) {
            outState.putString(MAP_TOKEN, accessToken)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val root = binding.root
        // Only top and bottom are padded. The insets are returned unconsumed, so child views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            root.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            insets
        }

        binding.run {
            fabShowDialog.setOnClickListener {
                SurveyDialogFragment().show(parentFragmentManager, null)
            }

            fabStartActivity.setOnClickListener {
                StartAdventureFragment().show(parentFragmentManager, null)
            }

            locationFab.setOnClickListener {
                mapViewModel.requestCurrentLocation()
            }

            cameraFab.setOnClickListener {
                navigateToDestination()
            }
        }
        // Map style, picture, check-in and finish buttons.
        MapFragmentAction(this, 10).invoke(binding)

        // The location detection runs as a child of the map.
        if (childFragmentManager.findFragmentById(AppR.id.fragment_location_detection) == null) {
            childFragmentManager.commit { add(AppR.id.fragment_location_detection, LocationDetectionFragment()) }
        }

        // annotationManager is assigned once per map view, on its first emission; every emission
        // rebuilds the markers from the places and checkpoints and draws them.
        observeSuspend(data = mapViewModel.symbolLayerIconFeatureListFlow, immediate = true) { (places, checkpoints) ->
            // The style's first load may have made the first view's manager (StyleLoadedListener).
            if (annotationMapView == null && isAnnotationManagerInitialized) annotationMapView = binding.mapView
            if (annotationMapView !== binding.mapView) {
                annotationMapView = binding.mapView
                annotationManager = binding.mapView.annotations.createPointAnnotationManager()

                annotationManager.addClickListener(OnPointAnnotationClickListener { pointAnnotation ->
                    onAnnotationClick(annotation = pointAnnotation)
                    // Returning true consumes the click, so it is not passed on to the map.
                    true
                })
            }
            @Suppress("UNCHECKED_CAST")
            mapViewModel.markers.value = MapMarkerLambda(this, 1).invoke(places, checkpoints) as List<MapMarker>
            renderAnnotations()
        }

        // Only the first style URI is loaded. The second flow only makes the style load again when
        // it changes.
        // The style is loaded with the destination's routes drawn on it (MapStyleLoader).
        @Suppress("UNCHECKED_CAST")
        val styleLoader = MapStyleLoader(this, null) as suspend (Any?) -> Unit
        observeSuspend(data = combine(mapViewModel.mapStyleUriFlow1, mapViewModel.mapStyleUriFlow2) { styleUri, routes -> styleUri to routes }, immediate = false) { styleAndRoutes ->
            styleLoader(styleAndRoutes)
        }

        // Only the center is set; zoom, bearing and pitch stay as they are.
        observe(data = mapViewModel.restoredMapCenter, immediate = true) { selectedLocation ->
            binding.mapView.mapboxMap.setCamera(
                CameraOptions.Builder()
                    .center(selectedLocation)
                    .build()
            )
        }

        observeSuspend(data = mapViewModel.isMapNeedEnabledAgain, immediate = true) { enabled ->
            binding.mapView.location.enabled = enabled
        }

        observe(data = mapViewModel.adventureState, immediate = true) { state ->
            binding.fabStartActivity.isVisible = state == null
            binding.btnFinishAdventure.isVisible = state?.status == "running"
        }

        observe(data = mapViewModel.openDialogWhenInLocationEvent, immediate = true) { shouldOpen ->
            if (shouldOpen) {
                SurveyDialogFragment().show(parentFragmentManager, null)
            }
        }

        // The combined values are ignored. Any change in activity state, current position or
        // feature list just triggers a marker refresh.
        observe(
            data = combine(
                combine(mapViewModel.mapActivityState, mapViewModel.currentLatLng) { isActive, latLng ->
                    isActive to latLng
                },
                mapViewModel.symbolLayerIconFeatureListFlow
            ) { first, second -> first to second },
            immediate = false
        ) {
            mapViewModel.refreshMarkers()
        }

        observeSuspend(data = mapViewModel.selectedAnnotation, immediate = false) { selected ->
            binding.fabShowDialog.isVisible = selected == null
        }

        observeEvent(data = mapViewModel.mapCheckedDestination) {
            navigateToDestination()
        }

        observeSuspend(data = mapViewModel.isCurrentAtRandomLocation, immediate = true) { isRandom ->
            binding.locationFab.isVisible = !isRandom
        }

        // A true value hides the map view.
        observeEvent(data = mapViewModel.mapNeedEnableAgain) { hidden ->
            binding.mapView.isVisible = !hidden
        }

        observeEvent(data = mapViewModel.mapStyleEvent) {
            SelectMapStyleFragment().show(parentFragmentManager, null)
        }

        observeEvent(data = mapViewModel.surveyEvent) {
            SurveyDialogFragment().show(parentFragmentManager, null)
        }

        observeEvent(data = mapViewModel.messageEvent) { message ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }

        observeEvent(data = takePictureViewModel.imgUrisFlow) { uris ->
            mapViewModel.addPictures(uris)
        }

        // The picture button (and the check-in screen's button) open the camera screen, which
        // starts the picture flow at once.
        observeEvent(data = takePictureViewModel.captureEvent) { openTakePicture() }
        observeEvent(data = takePictureViewModel.autoCheckInEvent) { openTakePicture() }

        // Start of the adventure: refused outside the destination, else confirmed or failed.
        observeEvent(data = mapViewModel.noLocationEvent, action = MapOutsideDestinationHandler(this))
        observeEvent(data = mapViewModel.adventureStartFailedEvent) {
            MapFragmentAction(this, 2).invoke(Unit)
        }

        // A place reached on the way: the automatic check-in screen.
        observeEvent(data = mapViewModel.placeEvents) { place ->
            MapPlaceHandler(this).invoke(place as PlaceSelection)
        }

        // The adventure (finished -> finished screen), the destination (camera bounds) and the
        // finishing of the adventure.
        observe(data = mapViewModel.adventure, immediate = true) { state -> MapFragmentAction(this, 0).invoke(state) }
        observe(data = mapViewModel.destination, immediate = true) { state -> MapFragmentAction(this, 5).invoke(state) }
        observe(data = mapViewModel.finishState, immediate = true) { state -> MapFragmentAction(this, 6).invoke(state) }

        val context = requireContext()
        val adventureId = mapViewModel.adventureId

        // The device need not be idle, so each reminder can run while the device is in use, once
        // the network and battery allow it.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresDeviceIdle(false)
            .setRequiresBatteryNotLow(true)
            .build()

        // 1-hour period with a 15-minute flex, so each run falls 45 to 60 minutes into its period.
        val repeatingWorkRequest = PeriodicWorkRequestBuilder<FinishReminder>(
            1, TimeUnit.HOURS,
            15, TimeUnit.MINUTES
        ).setConstraints(constraints)
            .setInputData(workDataOf("adventureId" to adventureId))
            .build()

        val workManager = WorkManager.getInstance(context)
        // This runs on every view creation. The unique name plus UPDATE changes the existing
        // request instead of adding another, so the latest adventureId wins.
        workManager.enqueueUniquePeriodicWork(
            "finish_reminder",
            ExistingPeriodicWorkPolicy.UPDATE,
            repeatingWorkRequest
        )
    }

    private fun openTakePicture() {
        takePictureViewModel.dialog.value = Unit
        // The check-in sheet's button asks from over the map: back to the map first, where the
        // camera screen is opened from.
        findNavController().popBackStack(AppR.id.mapFragment, false)
        navigate(ActionOnlyNavDirections(AppR.id.show_take_picture))
    }

    /** Moves the camera back to the destination. */
    private fun navigateToDestination() {
        mapViewModel.showDestination()
    }

    /** Navigates once the map is the current destination (the lambdas of this screen call it). */
    fun navigate(directions: NavDirections) = navigateTo(directions)

    /** Leaves any sheet shown over the map and returns to the map itself. */
    fun exitScreen(message: String) {
        findNavController().popBackStack(AppR.id.mapFragment, false)
        if (message.isNotBlank()) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    /** Opens the pre-adventure survey. */
    fun openPreAdventureSurvey() {
        SurveyDialogFragment().show(parentFragmentManager, null)
    }

    fun requireBinding(): FragmentMapBinding = binding

    /** Closes an open detail and draws the markers unselected (a marker tap clears first). */
    fun clearSelection() {
        if (backPressedCallback.isEnabled) renderAnnotations()
    }

    /** A tapped marker: its detail opens. */
    fun selectAnnotation(annotation: PointAnnotation) = onAnnotationClick(annotation)

    /**
     * Undoes onAnnotationClick: the back callback is switched off, so the next back press is
     * handled normally, and the hidden buttons are shown again.
     */
    fun renderAnnotations() {
        backPressedCallback.isEnabled = false
        childFragmentManager.findFragmentById(R.id.fragment_container_annotate)?.let { detail ->
            childFragmentManager.commit { remove(detail) }
        }
        mapViewModel.selectedAnnotation.value = null

        binding.run {
            fabShowDialog.show()
            locationFab.show()
            cameraFab.show()
        }

        if (!isAnnotationManagerInitialized) return
        // Each new annotation id is stored on its marker. onAnnotationClick relies on that id to
        // find the marker.
        annotationManager.invokeForSelectedAnnotation(
            markersList = mapViewModel.markers.value,
            onAnnotationCreated = { marker, annotation ->
                mapViewModel.updateMarkerState(
                    id = marker,
                    annotationId = annotation.id
                )
            }
        )
    }

    /**
     * A click on an annotation with no matching marker does nothing. A match hides the buttons,
     * opens the detail view and turns on the back callback so back returns to the map.
     */
    fun onAnnotationClick(annotation: PointAnnotation) {
        mapViewModel.markers.value
            .firstOrNull { it.annotationId == annotation.id }
            ?.also { marker ->
                mapViewModel.selectedAnnotation.value = marker
                binding.run {
                    fabShowDialog.hide()
                    locationFab.hide()
                    cameraFab.hide()
                }

                childFragmentManager.commit {
                    val adventureId = mapViewModel.adventureId
                    val fragment = AnnotationDetailFragment()
                    // The detail shows the marker's latest checkpoint (the one with the highest
                    // position in the adventure).
                    val latest = marker.checkpointIdWithIndex?.maxByOrNull { it.key }
                    fragment.arguments = bundleOf(
                        "annotation_id" to marker.annotationId,
                        "adventure_id" to adventureId,
                        "place_id" to marker.placeId,
                        "checkpoint_id" to (latest?.value ?: ""),
                        "checkpoint_index" to (latest?.key ?: 0)
                    )

                    replace(R.id.fragment_container_annotate, fragment, null)
                }

                backPressedCallback.isEnabled = true

                annotation.run {
                    isSelected = true
                    iconImageBitmap = marker.markerImage

                    // Changes to the annotation are not drawn until it is passed to update.
                    annotationManager.update(this)
                }
            }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMapBinding.inflate(inflater, container, false)

    // Collects [data] while the view is started; [immediate] keeps only the latest value.
    private fun <T> observe(data: Flow<T>, immediate: Boolean, action: (T) -> Unit) {
        collectFlow(data, immediate) { action(it) }
    }

    private fun <T> observeSuspend(data: Flow<T>, immediate: Boolean, action: suspend (T) -> Unit) {
        collectFlow(data, immediate, action)
    }

    // One-shot events: each value is taken (the flow is reset to null) and handled once.
    private fun <T : Any> observeEvent(data: MutableStateFlow<T?>, action: (T) -> Unit) {
        collectFlow(data.filterNotNull()) { value ->
            data.value = null
            action(value)
        }
    }

    companion object {
        const val INITIAL_VALUE = 0

        /** Read by the map's Java collectors before they touch the fragment (no meaning of its own). */
        const val DEFAULT_VALUE = 0

        /** The binding in the static form the map's Java collectors call. */
        @JvmStatic
        fun requireBinding(fragment: MapFragment): FragmentMapBinding = fragment.requireBinding()

        const val MAP_TOKEN = "mapToken"
    }
}
