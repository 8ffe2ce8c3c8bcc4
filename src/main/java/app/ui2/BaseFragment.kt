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
import app.binding.BindingRef
import app.compat.ApiLevel
import app.data.DelayedTaskScheduler
import app.lifecycle.lifecycleScopeOf
import app.ui.tasks.TaskCanceller
import app.viewmodel.ViewModelScopes
import compat.l_2
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import navigation.A_2
import navigation.J_2
import navigation.K_2

/**
 * Base for fragments whose binding exists only between onCreateView and onDestroyView; subclasses
 * create it in createBinding.
 */
abstract class BaseFragment<T : BindingRef> : Fragment() {
  // Deferred until this fragment's destination becomes the current one.
  private var pendingAction: () -> Unit = {}
  /**
   * Registered with the nav controller in onCreateView and removed in onDestroyView, so it only
   * fires while a view exists.
   */
  private val destinationListener = DestinationListener(::checkPendingDestination)

  private val primaryView = lazyView(R.id.appTitle, this)
  private val secondaryView = lazyView(R.id.title, this)

  @Inject
  lateinit var eventLogger: CrashlyticsWrapper

  @Inject
  lateinit var analyticTracker: Analytics

  /**
   * Set only from onViewCreated to onDestroyView; trackAction and trackEvent outside that window
   * do nothing.
   */
  private var pageCache: DelayedTaskScheduler? = null

  fun trackAction(
    s: String,
    a: () -> Unit
  ) {
    pageCache?.schedule(s, 0, 0, a)
  }

  fun trackEvent(
    s: String,
    a: () -> Unit
  ) {
    val delay = primaryView.value
    pageCache?.schedule(s, delay, secondaryView.value, a)
  }


  private var binding: T? = null

  protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

  fun launchOnDestination(block: CoroutineScope.() -> Unit) {
    // A destination id of 0 means the subclass did not override getDestinationId, so launching is
    // refused.
    check(getDestinationId() != 0) { "destination Id is not initialized" }
    launchAtDestination(this, getDestinationId(), true) { block() }
  }

  protected fun navigateTo(args: K_2) =
      launchOnDestination { ViewModelScopes.navController(this@BaseFragment).o(args) }


  protected fun withBinding(block: T.() -> Unit) {
    requireBinding.block()
  }

  /**
   * Throws if used before onCreateView or after onDestroyView, since binding is null then.
   */
  private val requireBinding: T get() = binding!!

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = createBinding(layoutInflater, container)
    ViewModelScopes.navController(this).b(destinationListener)
    return requireBinding.root
  }

  override fun onDestroyView() {

    // Cancels and clears queued tasks before the scheduler is dropped, so none run against a
    // destroyed view.
    pageCache?.apply {
      tasks.forEach(TaskCanceller())
      tasks.clear()
    }
    pageCache = null
    with(ViewModelScopes.navController(this)) { p.remove(destinationListener) }
    // Binding is released before super so nothing keeps the old view hierarchy.
    binding = null
    super.onDestroyView()
  }

  protected open fun isDarkTheme(): Boolean {
    val isDarkMode =
      (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    return isDarkMode
  }

  protected open fun shouldAdjustSystemBars(): Boolean = false

  /**
   * Navigates only if the current entry is this destination; otherwise the block is never invoked
   * and nothing is queued.
   */
  protected fun launchIfActive(block: () -> K_2) {
    val nav: A_2 = ViewModelScopes.navController(this)
    var result = nav.h()
    var if1: Boolean
    run {
      if (result != null) {
        if1 = true
      } else {
        if1 = false
      }
    }
    if (if1) {
      var a: Int = result!!.w
      val b = getDestinationId()
      if (a == b) {
        nav.o(block.invoke())
      }
    }
  }

  override fun onResume() {
    super.onResume()
    if (shouldAdjustSystemBars()) {
      val isDarkTheme = isDarkTheme()
      (activity as? l_2)?.window?.let { window ->
        if (ApiLevel.isAtLeastR()) {
          // The mask limits the change to the light status bar flag; a dark theme passes 0 to
          // clear it.
          window.insetsController?.setSystemBarsAppearance(
              if (isDarkTheme) 0 else WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
              WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
          )
        } else {
          val decorView = window.decorView
          // Older APIs toggle the same flag bit on systemUiVisibility, leaving other bits
          // untouched.
          decorView.systemUiVisibility =
              if (isDarkTheme) decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
              else decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
      }
      requireContext().run {
        // The navigation bar follows the context's night mode, not an isDarkTheme override.
        val isDarkMode =
          (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        (activity as? l_2)?.window?.let { window ->
          if (ApiLevel.isAtLeastR()) {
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


  open fun getDestinationId(): Int = DEFAULT_DESTINATION_ID

  companion object {
    private const val DEFAULT_DESTINATION_ID = 0
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    // Tied to the view lifecycle scope, so scheduled work stops with the view.
    this.pageCache = DelayedTaskScheduler(viewLifecycleOwner.lifecycleScopeOf)

  }

  protected fun <T> Flow<T>.applyingFlow(
    stateful: Boolean,
    block: (T) -> Unit
  ) {
    collectAndApplyInFragment(this, this@BaseFragment, stateful) { block(it) }
  }

  /**
   * Runs now if this destination is current; otherwise stores the action until
   * checkPendingDestination sees it.
   */
  protected fun runWhenActive(child: () -> Unit) {
    val nav: A_2 = ViewModelScopes.navController(
        this
    )
    var a = nav.h()
    var if1: Boolean
    run {
      if (a != null) {
        if1 = true
      } else {
        if1 = false
      }
    }
    if (if1) {
      val b: Int = a!!.w
      val c: Int = getDestinationId()
      if (b == c) {
        child.invoke()
        return
      }
    }
    // Only one action is kept; a later call replaces an earlier one that has not run.
    pendingAction = child
  }

  // Runs the deferred action once navigation reaches this fragment's destination.
  private fun checkPendingDestination(entry: J_2?) {
    // A null entry, or one for another destination, leaves the pending action in place.
    val destination = entry?.w ?: return
    if (destination != getDestinationId()) return

    val action = pendingAction
    // Reset before running, so the action runs once and may queue a new action without it being
    // wiped.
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
}
