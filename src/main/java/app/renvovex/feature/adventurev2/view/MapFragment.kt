package app.renvovex.feature.adventurev2.view

import adventure.AnnotationDetailFragment
import adventure.MapToDestinationAction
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
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.renvovex.feature.adventurev2.R
import app.renvovex.feature.adventurev2.viewmodel.MapViewModel
import app.renvovex.feature.adventurev2.viewmodel.TakePictureViewModel
import app.renvovex.feature.adventurev2.work.FinishReminder
import app.renvovex.insets.HiltFragmentBase
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.locationcomponent.location
import databinding.FragmentMapBinding
import extensions.collectIn
import extensions.combinePair
import extensions.pairWith
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.combine
import marker.invokeForSelectedAnnotation
import token.getAccessToken
import token.setAccessToken
import util.setContainer
import z4.k_2

class MapFragment : HiltFragmentBase<FragmentMapBinding>() {

    override fun isDarkTheme(): Boolean = false
    override val containerId: Int = R.id.fragment_container
    override val wantsFullscreen: Boolean = true

    lateinit var annotationManager: PointAnnotationManager

    val mapViewModel: MapViewModel by activityViewModels()
    private val takePictureViewModel: TakePictureViewModel by activityViewModels()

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
                requireContext().setAccessToken(mapToken)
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
        enabled = true
    ) {
        override fun handleOnBackPressed() {
            renderAnnotations()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val accessToken = requireContext().getAccessToken()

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

        // annotationManager is assigned only here. Calling renderAnnotations or onAnnotationClick
        // before the first emission throws on the uninitialized lateinit.
        observeSuspend(data = mapViewModel.symbolLayerIconFeatureListFlow, immediate = true) {
            annotationManager = binding.mapView.annotations.createPointAnnotationManager()

            annotationManager.addClickListener(OnPointAnnotationClickListener { pointAnnotation ->
                onAnnotationClick(annotation = pointAnnotation)
                // Returning true consumes the click, so it is not passed on to the map.
                true
            })
        }

        // Only the first style URI is loaded. The second flow only makes the style load again when
        // it changes.
        combinePair(mapViewModel.mapStyleUriFlow1, mapViewModel.mapStyleUriFlow2)
            .collectIn(this, false) { (styleUri, _) ->
                binding.mapView.mapboxMap.loadStyle(styleUri)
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
        }

        observe(data = mapViewModel.openDialogWhenInLocationEvent, immediate = true) { shouldOpen ->
            if (shouldOpen) {
                SurveyDialogFragment().show(parentFragmentManager, null)
            }
        }

        // The combined values are ignored. Any change in activity state, current position or
        // feature list just triggers a marker refresh.
        observe(
            data = combine(mapViewModel.mapActivityState, mapViewModel.currentLatLng) { isActive, latLng ->
                isActive to latLng
            }.pairWith(mapViewModel.symbolLayerIconFeatureListFlow),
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

        val context = requireContext()
        val adventureId = mapViewModel.getAdventureId()

        // Requiring the device to be idle can hold back each reminder for a long time, even when
        // the network and battery allow it.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresDeviceIdle(true)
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

    private fun navigateToDestination() {
        navigate(
            MapToDestinationAction(
                destinationId = mapViewModel.getDestinationId(),
                adventureId = mapViewModel.getAdventureId()
            )
        )
    }

    /**
     * Undoes onAnnotationClick: the back callback is switched off, so the next back press is
     * handled normally, and the hidden buttons are shown again.
     */
    fun renderAnnotations() {
        backPressedCallback.isEnabled = false
        setContainer(this@MapFragment, R.id.fragment_container_annotate)

        binding.run {
            fabShowDialog.show()
            fabStartActivity.show()
            locationFab.show()
            cameraFab.show()
        }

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
                binding.run {
                    fabShowDialog.hide()
                    fabStartActivity.hide()
                    locationFab.hide()
                    cameraFab.hide()
                }

                childFragmentManager.commit {
                    val adventureId = mapViewModel.getAdventureId()
                    val fragment = AnnotationDetailFragment()
                    fragment.arguments = bundleOf(
                        "annotation_id" to marker.annotationId,
                        "adventure_id" to adventureId
                    )

                    add(R.id.fragment_container_annotate, fragment, null)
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

    companion object {
        const val INITIAL_VALUE = 0

        const val MAP_TOKEN = "mapToken"

        // All three Lazy values are evaluated here, when the method is called.
        @JvmStatic
        fun applyStyle(target: k_2, first: Lazy<Int>, second: Lazy<Int>, third: Lazy<Int>) {
            target.v = false
            target.o = first.value
            target.m = second.value
            target.d = third.value
        }
    }
}
