/*
 * Hosts the home screen: a toolbar, a bottom navigation bar, a FAB and a nested navigation host
 * whose destinations are the tabs. User input goes out as values in the activity-scoped
 * MainEventViewModel flows or as calls on MainViewModel, and the fragment takes back
 * MainViewModel's uiState and handles its systemEvents. onCreate turns results from dialogs into
 * those events, while onViewCreated wires insets, menus, tab navigation and collectors for each
 * new view. Bottom navigation works only if menu item ids equal the nested graph's destination
 * ids.
 */
package app.renvovex.feature.homev2.main

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.NavOptions
import java.lang.ref.WeakReference
import app.home.event.ArgumentLambda
import app.home.event.HomeFeatureFlagsLoader
import app.home.event.MainActionLambda
import app.home.event.MainFragmentStateLoader
import app.home.event.MainMenuListener
import app.home.event.MainStateCollector
import app.renvovex.R
import app.renvovex.feature.homev2.errordialog.HomeErrorOperation
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.elevation.SurfaceColors
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.play.core.review.ReviewManager
import databinding.MainFragmentBinding
import home.MainNavigation
import home.callbacks.HomeRouteCallback
import kotlinx.coroutines.launch
import app.renvovex.insets.HiltFragmentBase as BindingFragment
import tracking.CrashlyticsWrapper
import views.ViewFinder
import dispatch.DispatchingCallback

class MainFragment : BindingFragment<MainFragmentBinding>(5) {
    companion object {
        const val defaultValue = 0

        /** Shows the signed-in user's name as the toolbar's subtitle. */
        @JvmStatic
        fun bindHeader(fragment: MainFragment, header: CharSequence) {
            fragment.viewBinding?.toolbar?.subtitle = header
        }
    }
    /**
     * Each lateinit here throws UninitializedPropertyAccessException if it is read before it is
     * assigned; onViewCreated reads appVersionName for the version item.
     */
    lateinit var appVersionName: String
    lateinit var reviewManager: ReviewManager
    lateinit var useCaseHolder: HomeFeatureFlagsLoader

    /** The four link items of the toolbar menu open these addresses. */
    @JvmField
    val firstMenuUrl: Lazy<String> = lazy(LazyThreadSafetyMode.NONE) { getString(2132017436) }
    /**
     * Like firstMenuUrl, each of these is fetched once on its first read without locking, and
     * getString throws if the fragment has no context then.
     */
    @JvmField
    val secondMenuUrl: Lazy<String> = lazy(LazyThreadSafetyMode.NONE) { getString(2132017678) }
    @JvmField
    val thirdMenuUrl: Lazy<String> = lazy(LazyThreadSafetyMode.NONE) { getString(2132017679) }
    @JvmField
    val fourthMenuUrl: Lazy<String> = lazy(LazyThreadSafetyMode.NONE) { getString(2132017680) }

    /**
     * activityViewModels returns the instances scoped to the host activity, so they are shared
     * with that activity's other fragments and kept across view recreation.
     */
    val mainViewModel: MainViewModel by activityViewModels()
    val eventViewModel: MainEventViewModel by activityViewModels()

    /**
     * Kept so that a later onViewCreated can remove the listener it added earlier before it adds a
     * new one.
     */
    private var destinationListener: NavController.OnDestinationChangedListener? = null

    val crashTracker: CrashlyticsWrapper get() = eventLogger

    /** The home graph's start destination: navigateIfActive opens the home dialogs only from it. */
    override val screenId: Int = R.id.mainFragment

    /** This fragment's destination, read while deciding whether it may navigate. */
    val currentDestinationId: Int get() = destinationId

    /**
     * Any failure while reading binding, such as before the view exists, becomes null.
     */
    val viewBinding: MainFragmentBinding? get() = runCatching { binding }.getOrNull()

    // Shows or hides bottom navigation items; leaves the current destination when its item gets hidden
    fun updateMenuVisibility(visibility: Map<Int, Boolean>) {
        // Entries whose id has no menu item are skipped. For example, while the tab with id X is
        // current, {X to false} hides X's item and pops the nested back stack once, and {X to
        // true} only shows it. viewBinding!! throws when there is no view.
        for ((itemId, visible) in visibility) {
            val binding = viewBinding!! as MainFragmentBinding
            val item = binding.bottomNavView.menu.findItem(itemId)
            if (item != null) {
                item.isVisible = visible
                val controller = findNavigationController()
                if (controller != null) {
                    val destination = controller.currentDestination
                    if (destination != null && destination.id == item.itemId && !visible) {
                        findNavigationController()?.popBackStack()
                    }
                }
            }
        }
    }

    /** Navigates to the directions only while this fragment's destination is the current one. */
    fun navigateIfActive(directions: () -> NavDirections) {
        // This is the controller that holds this fragment, not the nested one from
        // findNavigationController; it throws if there is none.
        val navController = findNavController()
        // Once a first navigation has left this destination, a repeated call does nothing and
        // directions is never evaluated.
        if (navController.currentDestination?.id == currentDestinationId) {
            navController.navigate(directions())
        }
    }

    /** Runs the action now if this destination is current, otherwise once navigation comes back. */
    fun navigateSafely(action: () -> Unit) {
        runWhenActive(action)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // A finished download changes the cards: the adventures are loaded again.
        setFragmentResultListener("on_download_resource_finished") { _, _ -> eventViewModel.triggerFlow.value = Unit }
        // Bundle.getString returns null for any absent key; the four values go to
        // HomeRouteCallback in this order.
        setFragmentResultListener("start_adventure") { _, result ->
            HomeRouteCallback(this, 1).invoke(
                result.getString("adventureId"), result.getString("destinationId"),
                result.getString("peakId"), result.getString("startRouteId"),
            )
        }
        // The home error dialog's retry: a failed adventure load is loaded again.
        setFragmentResultListener("back") { _, result ->
            val operation = result.getParcelable<HomeErrorOperation>("operation")
            if (operation == HomeErrorOperation.LoadAdventure) {
                // A StateFlow emits only when its value changes, so this fires again only after a
                // receiver has set the value back to null.
                eventViewModel.triggerFlow.value = Unit
            }
        }
        // orEmpty turns each missing key into an empty string, so ArgumentLambda always gets three
        // non-null strings.
        setFragmentResultListener("productFilter") { _, result ->
            ArgumentLambda(this, 0).invoke(result.getString("gender").orEmpty(), result.getString("category").orEmpty(), result.getString("brand").orEmpty())
        }
    }

    override fun onPause() {
        super.onPause()
        // Cleared on every pause; MainViewModel starts it at true.
        mainViewModel().shouldRefresh = false
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        val binding = viewBinding!! as MainFragmentBinding
        // The app bar takes the status bar's height, the bottom navigation the navigation bar's.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootView) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // updatePadding sets absolute values, so each new inset pass replaces the padding
            // instead of adding to it; returning the insets unconsumed passes them on to child
            // views.
            binding.appBar.updatePadding(top = bars.top)
            binding.bottomNavView.updatePadding(bottom = bars.bottom)
            insets
        }

        val toolbar = binding.toolbar
        val menu = toolbar.menu
        if (Build.VERSION.SDK_INT >= 28) {
            menu.setGroupDividerEnabled(true)
        }

        (menu as? androidx.appcompat.view.menu.MenuBuilder)?.setOptionalIconsVisible(true)

        menu.findItem(R.id.preferenceVersion)?.let {
            it.title = getString(R.string.preference_title_version, appVersionName)
        }

        toolbar.setOnMenuItemClickListener(MainMenuListener(this))

        // Runs in the view's lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { MainFragmentStateLoader(this@MainFragment)() }

        // If the nested nav host is not found, no tab navigation or destination listener is set
        // up.
        findNavigationController()?.let { navController ->
            binding.bottomNavView.run {
                // Selecting an item navigates to its tab (one copy, back to the start tab).
                setOnItemSelectedListener { item ->
                    val options = NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(true)
                        .setPopUpTo(navController.graph.startDestinationId, false, true).build()
                    // Popping to the start destination with its state saved, together with
                    // restoreState, keeps each tab's own back stack: leaving tab B for C saves B's
                    // stack, and selecting B again restores it. If navigate throws, for example
                    // for an id with no destination, the listener returns false and the item stays
                    // unselected.
                    runCatching { navController.navigate(item.itemId, null, options) }.isSuccess
                }
                // The listener holds the bar only weakly; once the bar has been collected, the
                // listener removes itself at the next destination change.
                val weakReference = WeakReference(this)
                navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
                    override fun onDestinationChanged(controller: NavController, destination: androidx.navigation.NavDestination, arguments: Bundle?) {
                        val view = weakReference.get()
                        if (view == null) {
                            controller.removeOnDestinationChangedListener(this)
                            return
                        }
                        // A destination with no menu item of the same id leaves the checked item
                        // unchanged.
                        view.menu.findItem(destination.id)?.isChecked = true
                    }
                })
                // Selecting the current tab again asks the tab to scroll up or refresh.
                setOnItemReselectedListener { eventViewModel.secondEvent.value = Unit }
            }
            // Removes the listener of an earlier view, so each destination change reaches
            // MainViewModel only once.
            destinationListener?.let { navController.removeOnDestinationChangedListener(it) }
            // navigate stores a MainNavigation for the new destination id, and MainViewModel's
            // navigation pipeline combines it with the user value.
            val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
                mainViewModel().navigate(MainNavigation(destination.id))
            }
            destinationListener = listener
            navController.addOnDestinationChangedListener(listener)
        }

        val window = requireActivity().window
        if (window != null) {
            window.navigationBarColor = SurfaceColors.getColorForElevation(requireContext(), 3f)
        }

        // As with triggerFlow, a second press emits only after the receiver has reset the value to
        // null.
        binding.fab.setOnClickListener { eventViewModel.openMenuEvent.value = Unit }

        collectState(mainViewModel().uiState, true) { state -> MainStateCollector(this, null).invoke(state, null) }

        collectEvents(mainViewModel().systemEvents) { action ->
            if (action != null) {
                // Each action is handled once: the sink is cleared before it is handled.
                mainViewModel().systemEvents.value = null
                // Because the sink is cleared first, an action posted while this one is handled is
                // not wiped out by the clear, and a later collector does not see the handled
                // action again.
                MainActionLambda(this, 0).invoke(action)
            }
        }
    }

    private fun findNavigationController(): NavController? {
        return (childFragmentManager.findFragmentById(R.id.main_nav_host) as? NavHostFragment)?.navController
    }

    private fun mainViewModel(): MainViewModel {
        return mainViewModel
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): MainFragmentBinding {
        // The parent is passed only for layout parameters; with attachToRoot false, adding the
        // view is left to the caller.
        val view = inflater.inflate(2131558504, group, false)
        // Id of the first required child view that could not be found
        var missingId = 2131361898
        // Same scheme as the dialog: missingId names each view before it is looked up, so on
        // failure it names the first missing one; the nav host container is checked but not kept.
        val appBar = ViewFinder.findChildViewById(view, 2131361898) as AppBarLayout?
        if (appBar != null) {
            missingId = 2131361936
            val bottomNavView = ViewFinder.findChildViewById(view, 2131361936) as BottomNavigationView?
            if (bottomNavView != null) {
                missingId = 2131362177
                val fab = ViewFinder.findChildViewById(view, 2131362177) as ExtendedFloatingActionButton?
                if (fab != null) {
                    missingId = R.id.main_nav_host
                    if (ViewFinder.findChildViewById(view, R.id.main_nav_host) as FragmentContainerView? != null) {
                        missingId = 2131362722
                        val toolbar = ViewFinder.findChildViewById(view, 2131362722) as MaterialToolbar?
                        if (toolbar != null) {
                            return MainFragmentBinding(view as ConstraintLayout, appBar, bottomNavView, fab, toolbar)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
