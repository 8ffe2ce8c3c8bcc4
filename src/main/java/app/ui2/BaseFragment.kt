/*
 * Base fragment that owns a view binding, a delayed task scheduler and a navigation destination
 * listener, all tied to the view and released in onDestroyView. onCreateView inflates the binding
 * and registers the listener, and onViewCreated creates the scheduler that trackAction and
 * trackEvent feed. Navigation helpers compare the nav controller's current destination id with
 * destinationId: launchIfActive navigates only on a match, and runWhenActive runs at once or parks
 * its action in pendingAction for checkPendingDestination. onResume can set the system bar icon
 * appearance from night mode, and the collect helpers all forward to collectAndApplyInFragment.
 */
package app.ui2

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import androidx.fragment.app.Fragment
import analytics.Analytics
import tracking.CrashlyticsWrapper
import androidx.viewbinding.ViewBinding as BindingRef
import android.os.Build
import androidx.appcompat.app.AppCompatActivity as l_2
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController as A_2
import androidx.navigation.NavDestination as J_2
import androidx.navigation.NavDirections
import androidx.navigation.NavDirections as K_2
import androidx.navigation.fragment.findNavController
import app.data.DelayedTaskScheduler
import app.viewmodel.ViewModelScopes
import app.ui.tasks.CloseResultCallback
import app.renvovex.R
import utils.CommonUtils
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

abstract class BaseFragment<T : BindingRef> : Fragment() {
  // Deferred until this fragment's destination becomes the current one.
  @JvmField
  var pendingAction: () -> Unit = DefaultLambdas.noOpPendingAction
  /**
   * Added to the nav controller in onCreateView and removed in onDestroyView, so it is registered
   * only while a view exists.
   */
  private val destinationListener = DestinationListener(1, this)

  // Delay before a page action shows, and how long it then stays at least (integer resources, ms).
  private val primaryView = CommonUtils.lazyInteger(R.integer.page_action_delay, this)
  private val secondaryView = CommonUtils.lazyInteger(R.integer.page_action_min_duration, this)

  @Inject
  lateinit var eventLogger: CrashlyticsWrapper

  @Inject
  lateinit var analyticsProvider: Analytics

  /** The same tracker as analyticsProvider, under the name the screens read and set. */
  var analyticTracker: Analytics
    get() = analyticsProvider
    set(value) { analyticsProvider = value }

  /**
   * Non-null only from onViewCreated to onDestroyView; while it is null, trackAction and
   * trackEvent drop their actions without error.
   */
  private var pageCache: DelayedTaskScheduler? = null

  fun trackAction(
    s: String,
    a: () -> Unit
  ) {
    // Schedules under key s with zero delay and zero minimum duration, so the action is not held
    // back.
    pageCache?.schedule(s, 0, 0, a)
  }

  fun trackEvent(
    s: String,
    a: () -> Unit
  ) {
    // Both integer resources are read lazily and widened to Long; for example, 300 and 500 become
    // the delay and minimum duration passed with key s.
    val delay = (primaryView.value as Int).toLong()
    pageCache?.schedule(s, delay, (secondaryView.value as Int).toLong(), a)
  }


  /**
   * Holds the binding from onCreateView to onDestroyView; outside that span, binding and
   * requireBinding throw NullPointerException.
   */
  private var _binding: T? = null

  /** The view binding; only valid between onCreateView and onDestroyView. */
  val binding: T get() = _binding!!

  protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

  fun launchOnDestination(block: CoroutineScope.() -> Unit) {
    // A destination id of 0 means the subclass did not override destinationId, so launching is
    // refused.
    check(destinationId != 0) { "destination Id is not initialized" }
    launchAtDestination(this, destinationId, true) { block() }
  }

  /**
   * Goes through launchOnDestination, so it throws IllegalStateException while destinationId is
   * still 0.
   */
  fun navigateTo(args: NavDirections) =
      launchOnDestination { findNavController().navigate(args) }


  fun withBinding(block: T.() -> Any?) {
    requireBinding.block()
  }

  private val requireBinding: T get() = _binding!!

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Uses the fragment's own layoutInflater rather than the inflater parameter; the listener
    // added here is removed again in onDestroyView.
    _binding = createBinding(layoutInflater, container)
    findNavController().addOnDestinationChangedListener(destinationListener)
    return requireBinding.root
  }

  override fun onDestroyView() {

    // Each pending task is passed with its key to CloseResultCallback before the map is cleared,
    // so no task stays queued past the view.
    pageCache?.apply {
      tasks.forEach { (key, task) -> CloseResultCallback(key, task) }
      tasks.clear()
    }
    // After this, trackAction and trackEvent do nothing until onViewCreated builds a new
    // scheduler.
    pageCache = null
    findNavController().removeOnDestinationChangedListener(destinationListener)
    // The binding is released before super.onDestroyView, so no reference to the destroyed view
    // hierarchy is kept.
    _binding = null
    super.onDestroyView()
  }

  protected open fun isDarkTheme(): Boolean {
    val isDarkMode =
      (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    return isDarkMode
  }

  /**
   * Defaults to false, so onResume leaves the system bars alone unless a subclass opts in.
   */
  protected open fun shouldAdjustSystemBars(): Boolean = false

  /**
   * Navigates only when the current destination id equals destinationId. With no current
   * destination or a different one, block is never invoked and nothing is queued, unlike
   * runWhenActive.
   */
  protected fun launchIfActive(block: () -> K_2) {
    val nav: A_2 = ViewModelScopes.navController(this)
    var result = nav.currentDestination
    var if1: Boolean
    run {
      if (result != null) {
        if1 = true
      } else {
        if1 = false
      }
    }
    if (if1) {
      var a: Int = result!!.id
      val b = destinationId
      if (a == b) {
        nav.navigate(block.invoke())
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Applies only when a subclass opts in and the host is an AppCompatActivity with a window;
    // otherwise the bars keep their current look.
    if (shouldAdjustSystemBars()) {
      val isDarkTheme = isDarkTheme()
      (activity as? l_2)?.window?.let { window ->
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
          // Under the light-status-bar mask, passing 0 clears the flag so dark theme gets light
          // icons, and passing the flag gives dark icons otherwise.
          window.insetsController?.setSystemBarsAppearance(
              if (isDarkTheme) 0 else WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
              WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
          )
        } else {
          val decorView = window.decorView
          // Below API 30 the same effect comes from clearing or setting
          // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, while keeping every other visibility bit.
          decorView.systemUiVisibility =
              if (isDarkTheme) decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
              else decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
      }
      // The navigation bar reads night mode from the context configuration instead of calling
      // isDarkTheme, so an override of isDarkTheme changes only the status bar.
      requireContext().run {
        val isDarkMode =
          (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        (activity as? l_2)?.window?.let { window ->
          if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
            window.insetsController?.setSystemBarsAppearance(
                if (isDarkMode) 0 else WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
            )
          } else {
            val decorView = window.decorView
            decorView.systemUiVisibility =
                if (isDarkMode) decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
                else decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
          }
        }
      }
    }
  }


  /** Id of this fragment's navigation destination; subclasses set it as destinationId or screenId. */
  open val screenId: Int = DEFAULT_DESTINATION_ID

  /**
   * Overriding either property works; left alone, both are 0, which launchOnDestination rejects.
   */
  open val destinationId: Int get() = screenId

  companion object {
    const val DEFAULT_DESTINATION_ID = 0

    @JvmStatic
    fun trackEvent(fragment: BaseFragment<*>, s: String, a: () -> Unit) = fragment.trackEvent(s, a)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    // Built on the view lifecycle's lifecycleScope, which is cancelled when the view is destroyed;
    // each new view gets a fresh scheduler.
    this.pageCache = DelayedTaskScheduler(viewLifecycleOwner.lifecycleScope)

  }

  protected fun <T> Flow<T>.applyingFlow(
    stateful: Boolean,
    block: (T) -> Unit
  ) {
    // Wraps the plain block in the suspend collector that collectAndApplyInFragment takes, with
    // the receiver flow as the source.
    collectAndApplyInFragment(this, this@BaseFragment, stateful) { block(it) }
  }

  /**
   * Runs child at once if the nav controller is already at this destination. Otherwise it stores
   * child in pendingAction, replacing any action already waiting, so only the latest deferred
   * action can run.
   */
  fun runWhenActive(child: () -> Unit) {
    val nav: A_2 = ViewModelScopes.navController(
        this
    )
    var a = nav.currentDestination
    var if1: Boolean
    run {
      if (a != null) {
        if1 = true
      } else {
        if1 = false
      }
    }
    if (if1) {
      val b: Int = a!!.id
      val c: Int = destinationId
      if (b == c) {
        child.invoke()
        return
      }
    }
    pendingAction = child
  }

  // Runs the deferred action once navigation reaches this fragment's destination.
  private fun checkPendingDestination(entry: J_2?) {
    // A null entry, or an entry for another destination, leaves the pending action in place.
    val destination = entry?.id ?: return
    if (destination != destinationId) return

    val action = pendingAction
    // Reset before invoking, so the action runs once; if the action calls runWhenActive again, the
    // action it queues is not overwritten.
    pendingAction = {}
    action()
  }

  protected fun <T : Any> MutableStateFlow<T?>.collectFlowInLifecycle(
    collector: (T?) -> Unit
  ) {
    val onValue: (T?) -> Unit = { collector(it) }
    collectAndApplyInFragment(this, this@BaseFragment, true) { onValue(it) }
  }

  protected fun <T : Any> MutableStateFlow<T?>.collectStateInLifecycle(collector: (T?) -> Unit) {
    // The same stateful collection as collectFlowInLifecycle, routed through applyingFlow.
    applyingFlow(true) { collector(it) }
  }

  protected fun <T> Flow<T>.collectInLifecycle(
    stateful: Boolean,
    collector: suspend (T) -> Unit
  ) {
    collectAndApplyInFragment(this, this@BaseFragment, stateful, collector)
  }

  protected fun <T> Flow<T>.observeInLifecycle(block: (T) -> Unit) {
    collectAndApplyInFragment(this, this@BaseFragment, true) { block(it) }
  }

  // The same collection under the names the screens call it by.

  /** Collects a state: while the view is started, the latest value. */
  fun <V> collectState(flow: Flow<V>, stateful: Boolean = true, collector: suspend (V) -> Unit) {
    collectAndApplyInFragment(flow, this, stateful, collector)
  }

  /** Collects navigation events: while the view is started, every event in turn. */
  fun <V> collectNavigation(flow: Flow<V>, collector: suspend (V) -> Unit) {
    collectAndApplyInFragment(flow, this, false, collector)
  }

  /**
   * Unlike collectState, stateful defaults to false here.
   */
  fun <V> collectFlow(flow: Flow<V>, stateful: Boolean = false, collector: suspend (V) -> Unit) {
    collectAndApplyInFragment(flow, this, stateful, collector)
  }

  fun <V> collectEvents(flow: Flow<V>, collector: suspend (V) -> Unit) {
    // The same call as collectNavigation: stateful is always false.
    collectAndApplyInFragment(flow, this, false, collector)
  }

  @JvmName("collectFlowInLifecycle") // the extension form above has the same JVM signature
  fun <V> collectInLifecycle(flow: Flow<V>, applyRunning: Boolean, collector: suspend (V) -> Unit) {
    collectAndApplyInFragment(flow, this, applyRunning, collector)
  }
}
