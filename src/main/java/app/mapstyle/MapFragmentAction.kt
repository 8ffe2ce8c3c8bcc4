/*
 * Serves as a callback for a MapFragment, with one behaviour per integer variant; invoke casts its
 * argument to the type that variant expects and routes it. Variants 0, 5 and 6 react to MapState
 * updates, variants 1, 2 and 7 react to Unit events, variant 10 wires up the map's buttons and
 * variant 11 starts finishing the adventure. The else branch builds the finish dialog and passes
 * it to variant 12. That variant's positive button invokes a new variant 11, so confirming the
 * dialog ends at mapViewModel.finishAdventure. Error dialogs get an ErrorDismissAction, which may
 * finish the activity.
 */
package app.mapstyle

import android.widget.Toast
import androidx.navigation.ActionOnlyNavDirections
import androidx.work.WorkManager
import app.renvovex.core.data.model.Adventure
import app.renvovex.core.data.model.Destination
import app.renvovex.feature.adventurev2.view.MapFragment
import com.google.android.material.snackbar.Snackbar
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.CoordinateBounds
import databinding.FragmentMapBinding as DialogBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import com.google.android.material.dialog.MaterialAlertDialogBuilder as LottieConfig
import durationformat.AdventureDependencies
import java.time.Duration
import app.flow2.ErrorState
import app.flow2.ErrorState2
import app.flow2.IdleState
import app.flow2.LoadingState
import app.flow2.MapState
import app.flow2.AdventureStartException
import app.ui3.CommonUi
import time.toLocalDateTime

class MapFragmentAction(
  val fragment: MapFragment,
  val variant: Int,
) : (Any?) -> Unit {
  /**
   * An argument of the wrong type, such as a MapState for variant 1, fails at the cast with a
   * ClassCastException. Variants 3, 4, 8, 9 and any other unlisted number fall through to the else
   * branch.
   */
  override fun invoke(o: Any?) {
    when (variant) {
      0 -> handleState(o as MapState)
      1 -> showSnackbar(o as Unit)
      2 -> showSnackbar(o as Unit)
      5 -> handleState(o as MapState)
      6 -> handleState(o as MapState)
      7 -> showSnackbar(o as Unit)
      10 -> {
        val binding = o as DialogBinding
        // Each button gets its own listener variant, from 1 to 4; variant 0 is used by the
        // snackbar action below.
        binding.btnSelectMapStyle.setOnClickListener(MapFragmentClickListener(fragment, 1))
        binding.btnInfo.setOnClickListener(MapFragmentClickListener(fragment, 2))
        binding.btnBack.setOnClickListener(MapFragmentClickListener(fragment, 3))
        // The finish button (btnMyLocation is the location button's other name).
        binding.btnFinishAdventure.setOnClickListener(MapFragmentClickListener(fragment, 4))
      }
      11 -> {
        // The argument is ignored here, and the positive button passes Unit.
        val model = fragment.mapViewModel
        // The job is launched under the "finish_adventure" key on the model's dispatcher.
        // Its progress goes to finishState.
        model.finishAdventure()
      }
      12 -> {
        val builder = o as DialogBuilder
        // Each click builds a fresh variant 11 action instead of reusing this one.
        builder.setPositiveButton(2132017828) { _, _ -> MapFragmentAction(fragment, 11).invoke(Unit) }
      }
      else -> {
        // The title and message are set before variant 12 adds the positive button. The negative
        // button has no listener, so it only closes the dialog.
        val config = o as LottieConfig
        config.setTitle(2132017201)
        config.setMessage(2132017200)
        MapFragmentAction(fragment, 12).invoke(config)
        config.setNegativeButton(2132017677, null)
      }
    }
  }

  /**
   * The event value is unused. Variant 1 navigates; variant 2 reports an unknown start error and
   * finishes the activity on dismiss; any other variant, such as 7, shows a long snackbar.
   */
  fun showSnackbar(event: Unit) {
    when (variant) {
      1 -> fragment.navigateTo(ActionOnlyNavDirections(2131362620))
      2 -> {
        val error = AdventureStartException.Unknown(null, null)
        CommonUi.showErrorFor(fragment, error, onDismiss = ErrorDismissAction(true, fragment))
      }
      else -> Snackbar.make(fragment.requireBinding().root, 2132017227, Snackbar.LENGTH_LONG)
        .setAnchorView(2131361984)
        .setAction(2132017179, MapFragmentClickListener(fragment, 0))
        .show()
    }
  }

  fun handleState(state: MapState) {
    when (variant) {
      0 -> {
        // Variant 0 ignores the Idle and Loading states, so only ErrorState2 and ErrorState lead
        // to any action.
        if (state != IdleState && state != LoadingState) {
          when (state) {
            is ErrorState2 -> {
              val adventure = state.value as Adventure
              // An adventure that is not finished, or has no end time, is skipped without any
              // feedback.
              if (adventure.status == "finished" && adventure.timestampEnd?.toLocalDateTime() != null) {
                val start = adventure.timestampStart?.toLocalDateTime()
                // For example, a start of 10:00 and an end of 11:30 give 90 minutes. With no start
                // time the duration is null, and it becomes Duration.ZERO when formatted.
                val duration = if (start != null) {
                  adventure.timestampEnd?.toLocalDateTime()?.let { end -> Duration.between(start, end) } ?: Duration.ZERO
                } else {
                  null
                }
                val formatDuration = AdventureDependencies.formatDuration(fragment.resources, duration ?: Duration.ZERO)
                fragment.navigateTo(FinishAdventureArgs(formatDuration))
              }
            }
            is ErrorState -> {
              val errorMessage = state.value
              CommonUi.showErrorFor(fragment, errorMessage, onDismiss = ErrorDismissAction(true, fragment))
            }
            else -> {}
          }
        }
      }
      5 -> {
        if (state != IdleState && state != LoadingState) {
          when (state) {
            is ErrorState2 -> {
              // Variant 5 expects a Destination inside ErrorState2, and it limits the camera to
              // that destination's region between zoom levels 11 and 18.
              val mapView = fragment.requireBinding().mapView
              val destination = state.value as Destination
              val mapboxMap = mapView.getMapboxMap()
              // Point.fromLngLat takes longitude first, so lng comes before lat for each corner.
              val boundsOption = CameraBoundsOptions.Builder()
                .bounds(
                  CoordinateBounds(
                    Point.fromLngLat(
                      destination.regionSouthWest.lng,
                      destination.regionSouthWest.lat
                    ),
                    Point.fromLngLat(
                      destination.regionNorthEast.lng,
                      destination.regionNorthEast.lat
                    ),
                    false
                  )
                )
                .minZoom(11.0)
                .maxZoom(18.0)
                .build()
              mapboxMap.setBounds(boundsOption)
            }
            is ErrorState -> {
              val errorMessage = state.value
              CommonUi.showErrorFor(fragment, errorMessage, onDismiss = ErrorDismissAction(true, fragment))
            }
            else -> {}
          }
        }
      }
      else -> {
        // Unlike variants 0 and 5, this variant shows a short toast for LoadingState.
        if (state != IdleState) {
          if (state == LoadingState) {
            Toast.makeText(fragment.requireContext(), fragment.getText(2132017239), Toast.LENGTH_SHORT).show()
          } else if (state is ErrorState2) {
            // Cancelling a unique work name with nothing enqueued has no effect. The cancel runs
            // before exitScreen leaves the screen.
            WorkManager.getInstance(fragment.requireContext()).cancelUniqueWork("finish_reminder")
            fragment.exitScreen("")
          } else if (state is ErrorState) {
            val errorMessage = state.value
            // Passing false keeps the activity open after this error is dismissed.
            CommonUi.showErrorFor(fragment, errorMessage, onDismiss = ErrorDismissAction(false, fragment))
          }
        }
      }
    }
  }
}

/** After an error dialog: closeScreen leaves the adventure's screens, else nothing more happens. */
class ErrorDismissAction(val closeScreen: Boolean, val fragment: MapFragment) : () -> Unit {
  /**
   * When closeScreen is false, dismissing the dialog does nothing here.
   */
  override fun invoke() {
    if (closeScreen) fragment.requireActivity().finish()
  }
}

// A destination's region corners as latitude/longitude.
private val com.google.firebase.firestore.GeoPoint.lat: Double get() = latitude
/**
 * These private extensions give the region corners the lat and lng names that variant 5 reads.
 */
private val com.google.firebase.firestore.GeoPoint.lng: Double get() = longitude
