package app.renvovex.feature.homev2.mappreview

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.renvovex.R
import app.renvovex.feature.homev2.errordialog.HomeErrorOperation
import app.offline.setAccessToken
import app.renvovex.insets.InsetsApplier
import app.renvovex.subfeature.map.viewmodel.MapEventViewModel
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentMapPreviewBinding
import f2.MapPreviewHandler
import f2.ShowLoadedMessageLambda
import flow.FlowUtils
import helpers.NavigationHelper
import f2.HiltBaseFragment as BaseMapPreviewFragment
import f2.MapPreviewFragmentArgs as MapPreviewArgs
import f2.MapPreviewIdle.INSTANCE as MapPreviewLoadingState
import androidx.fragment.app.setFragmentResultListener
import kotlinx.coroutines.flow.MutableStateFlow
import scope.ScopeWrapper
import views.findChildViewById

@AndroidEntryPoint
class MapPreviewFragment : BaseMapPreviewFragment<FragmentMapPreviewBinding>() {
  val navArgs: MapPreviewArgs by navArgs()

  val mapViewModel: MapPreviewViewModel by viewModels()

  private val eventViewModel: MapEventViewModel by viewModels()

  // The map's events under the name the back button (ClickHandler2 16) uses.
  val mapEventViewModel: MapEventViewModel get() = eventViewModel

  private val includeNavigationBar: Boolean = true

  override val screenId = R.id.save_screenshot_destination

  // Starts disabled; a shown detail enables it, closeMap disables it again.
  val backCallback = object : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
      // Falls back to plain navigation when closing the detail failed.
      runCatching { closeMap() }.onFailure { findNavController().navigateUp() }
    }
  }

  override fun shouldAdjustSystemBars() = includeNavigationBar

  override fun isDarkTheme() = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Registered with this fragment as lifecycle owner, so the callback goes away with the
    // fragment. Its enabled flag decides whether it receives back presses.
    requireActivity()
      .onBackPressedDispatcher
      .addCallback(this, backCallback)

    // The error dialog's "back" result carries its operation; a MapPreview one retries the load.
    setFragmentResultListener("back") { _, result ->
      MapPreviewHandler(this, 4).invoke(result.getParcelable<HomeErrorOperation>("operation"))
    }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)

    // The card, the detail container and the button keep clear of the system bars (InsetsApplier 5).
    ScopeWrapper.setInsetsListener(binding.root, InsetsApplier(5, this, binding.root))

    requireActivity().window?.navigationBarColor = Color.TRANSPARENT

    binding.navigateToExpedia.setOnClickListener { FlowUtils.trigger(eventViewModel.backEvent) }

    // Replace swaps out any map fragment already in the container, including one restored from
    // saved state, so maps never stack.
    // The map loads with the token the preview was opened with.
    setAccessToken(requireContext(), navArgs.mapToken)
    childFragmentManager.commit {
      replace(
        R.id.map_container,
        NavigationHelper.newVelveLor(navArgs.destinationId),
      )
    }

    // The location text is hidden only while the state is MapPreviewLoadingState, and shown for
    // any other state.
    collectState(mapViewModel.uiState, true) { state ->
      binding.textLocation.isVisible = state != MapPreviewLoadingState
    }
    // An OnLoaded state puts the destination's name into the location text.
    @Suppress("UNCHECKED_CAST")
    collectState(mapViewModel.uiState, true, ShowLoadedMessageLambda(this, null) as suspend (Any?) -> Unit)

    // Effects of the view model (error dialogs).
    observe(mapViewModel.destination) { MapPreviewHandler(this, 3).invoke(it) }

    // Leaving the detail (the button), the refused map token and a tapped place. Back presses are
    // intercepted only while a detail is shown; closeMap turns the callback off again.
    observe(eventViewModel.backEvent) { MapPreviewHandler(this, 0).invoke(it) }
    observe(eventViewModel.businessEventFlow) { MapPreviewHandler(this, 1).invoke(it) }
    observe(eventViewModel.selectedPlaceEventFlow) { MapPreviewHandler(this, 2).invoke(it) }
  }

  // Handles each non-null event once, then clears the holder.
  private fun <T> observe(flow: MutableStateFlow<T?>, handler: (T) -> Unit) {
    collectFlow(flow) { event ->
      if (event != null) {
        FlowUtils.reset(flow)
        handler(event)
      }
    }
  }

  override fun createBinding(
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
        missingId = R.id.fragment_container
        if (findChildViewById<FragmentContainerView>(view, R.id.fragment_container) != null) {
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

  fun closeMap() {
    // The callback is disabled first, so later back presses fall through to the default handling.
    backCallback.isEnabled = false
    FlowUtils.reset(eventViewModel.mapEvent)
    childFragmentManager.findFragmentById(R.id.fragment_container)?.let {
      childFragmentManager.beginTransaction().remove(it).commit()
    }
    binding.navigateToExpedia.show()
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }
}
