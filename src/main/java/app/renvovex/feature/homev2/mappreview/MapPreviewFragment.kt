package app.renvovex.feature.homev2.mappreview

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.renvovex.R
import app.renvovex.core.model.Destination
import app.renvovex.subfeature.map.viewmodel.MapEventViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentMapPreviewBinding
import eventstate.clearState
import extensions.removeChildFragment
import mapscreen.MapFragmentFactory
import preview.BaseMapPreviewFragment
import preview.MapPreviewArgs
import preview.MapPreviewBackCallback
import preview.MapPreviewLoadingState
import results.setFragmentResultListener
import views.findChildViewById
import windowinsets.onApplySystemWindowInsets

@AndroidEntryPoint
class MapPreviewFragment : BaseMapPreviewFragment<FragmentMapPreviewBinding>() {
  private val navArgs: MapPreviewArgs by navArgs()

  private val mapViewModel: MapPreviewViewModel by viewModels()

  private val eventViewModel: MapEventViewModel by viewModels()

  override val includeNavigationBar: Boolean = true

  override val containerId = R.id.save_screenshot_destination

  private val backCallback = MapPreviewBackCallback(this)

  override val applyInsets: Boolean
    get() = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Registered with this fragment as lifecycle owner, so the callback goes away with the
    // fragment. Its enabled flag decides whether it receives back presses.
    requireActivity()
      .onBackPressedDispatcher
      .addCallback(this, backCallback)

    // A "back" fragment result takes the same path as closeMap.
    setFragmentResultListener("back") { _, _ -> closeMap() }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)

    // Bottom padding keeps its original value plus the navigation bar height. This keeps content
    // clear of the transparent bar set below.
    binding.root.onApplySystemWindowInsets { root, insets, padding, _ ->
      root.updatePadding(bottom = padding.bottom + insets.navigationBarHeight)
    }

    requireActivity().window?.navigationBarColor = Color.TRANSPARENT

    binding.navigateToExpedia.setOnClickListener { eventViewModel.navigateToDirection() }

    // Replace swaps out any map fragment already in the container, including one restored from
    // saved state, so maps never stack.
    childFragmentManager.commit {
      replace(
        R.id.map_container,
        MapFragmentFactory.getMap(navArgs.sessionToken),
      )
    }

    // The location text is hidden only while the state is MapPreviewLoadingState, and shown for
    // any other state.
    observeLatest(mapViewModel.uiState, true) { state ->
      binding.textLocation.isVisible = state != MapPreviewLoadingState
    }

    observe(mapViewModel.destination) { destination ->
      bindDestinationInformation(destination)
    }

    // Back presses are intercepted only after an in-app open. closeMap turns the callback off
    // again.
    observe(eventViewModel.openInApp) { backCallback.isEnabled = true }
    // The button is hidden only while the sheet is fully expanded.
    observe(eventViewModel.sheetState, ::sheetStateChanged)
    observe(eventViewModel.mapInteraction) { binding.navigateToExpedia.isVisible = true }
  }

  override fun inflateBinding(
    inflater: LayoutInflater,
    group: ViewGroup?,
  ): FragmentMapPreviewBinding {
    val view = inflater.inflate(2131558505, group, false)
    // Id of the first required view that could not be found.
    var missingId = 2131361984
    val navigateButton = findChildViewById<FloatingActionButton>(view, 2131361984)
    if (navigateButton != null) {
      missingId = 2131361999
      // The card and the embedded container must exist, but the binding does not keep them.
      if (findChildViewById<MaterialCardView>(view, 2131361999) != null) {
        missingId = R.id.embedded_fragment
        if (findChildViewById<FragmentContainerView>(view, R.id.embedded_fragment) != null) {
          missingId = R.id.map_container
          if (findChildViewById<FragmentContainerView>(view, R.id.map_container) != null) {
            missingId = 2131362738
            val textLocation = findChildViewById<TextView>(view, 2131362738)
            if (textLocation != null) {
              return FragmentMapPreviewBinding(view as ConstraintLayout, navigateButton, textLocation)
            }
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  private fun bindDestinationInformation(destination: Destination?) {
    // A null destination clears the text.
    binding.textLocation.text = destination?.location(includeAddress = false)
  }

  fun closeMap() {
    // The callback is disabled first, so later back presses fall through to the default handling.
    backCallback.isEnabled = false
    clearState(eventViewModel.pendingEvent)
    removeChildFragment(R.id.embedded_fragment)
    binding.navigateToExpedia.h(true)
  }

  private fun sheetStateChanged(it: Int) {
    binding.navigateToExpedia.isVisible = it != BottomSheetBehavior.STATE_EXPANDED
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }
}
