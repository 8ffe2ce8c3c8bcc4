package app.renvovex.feature.homev2.main

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import app.renvovex.R
import callbacks.CallbackAdapter
import callbacks.FragmentClickListener
import callbacks.FragmentFunction
import callbacks.FragmentProducer
import callbacks.ResultListenerAdapter
import colors.SurfaceColor
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import databinding.MainFragmentBinding
import dispatch.DispatchingCallback
import extensions.LifecycleExtensions
import home.MainCollectTask
import home.MainMenuClickListener
import home.MainObserver
import home.MainResultHandler
import home.ProductFilterHandler
import home.UiStateCollector
import kotlin.jvm.internal.k_2
import launching.CoroutineLauncher
import menucompat.MenuDividerHelper
import menus.GroupDividerMenu
import navgraph.HostNavigationController
import helpers.NavigationHelper
import navui.BottomNavDestinationListener
import home.callbacks.HomeRouteCallback
import routing.AppNavigator
import scopes.LifecycleScopes
import app.renvovex.insets.HiltFragmentBase as BindingFragment
import toolbarmenu.ToolbarMenu
import androidx.viewbinding.ViewBinding as Binding
import uihelpers.UiHelpers
import usecase.SettingsUseCase
import util.Helpers
import java.lang.ref.WeakReference

class MainFragment : BindingFragment(5) {
    companion object {
        private const val defaultValue = 0
    }
    lateinit var appVersionName: String
    lateinit var navigator: AppNavigator
    lateinit var tracker: NavigationHelper
    lateinit var settings: SettingsUseCase

    private val binding2 by Helpers.lazyString(2132017436, this)
    private val errorBinding by Helpers.lazyString(2132017678, this)
    private val retryBinding by Helpers.lazyString(2132017679, this)
    private val emptyBinding by Helpers.lazyString(2132017680, this)

    private val viewModel: MainViewModel by k_2.h(this, MainViewModel::class, FragmentProducer(13, this), FragmentFunction(this, 9), FragmentProducer(14, this))
    private val eventViewModel: MainEventViewModel by k_2.h(this, MainEventViewModel::class, FragmentProducer(15, this), FragmentFunction(this, 10), FragmentProducer(16, this))

    private val containerToolbarId: Int = R.id.preferenceContainerToolbar

    private val interceptEnabled: Boolean = true

    // Shows or hides bottom navigation items; leaves the current destination when its item gets hidden
    fun updateMenuVisibility(visibility: Map<Int, Boolean>) {
        for ((itemId, visible) in visibility) {
            // The binding is dereferenced with !!, so calling this while viewBinding is null
            // throws NullPointerException.
            val binding = viewBinding!! as MainFragmentBinding
            val item = binding.bottomNavView.menu.findItem(itemId)
            if (item != null) {
                item.isVisible = visible
                // Without a nav controller the item's visibility still changes, but nothing is
                // popped.
                val controller = findNavigationController()
                if (controller != null) {
                    val destination = controller.currentDestination()
                    // Pops only when the item being hidden is the current destination, so the user
                    // is not left on a destination whose tab is gone.
                    if (destination != null && destination.id == item.itemId && !visible) {
                        findNavigationController()?.popBackStack()
                    }
                }
            }
        }
    }

    /**
     * Result listeners are registered by key; a sender must use exactly these keys or its result
     * is not delivered here.
     */
    override fun F(bundle: Bundle?) {
        super.F(bundle)
        LifecycleExtensions.setResultListener(this, "on_download_resource_finished", ResultListenerAdapter(MainResultHandler(this, 0), 1))
        LifecycleExtensions.setResultListener(this, "start_adventure", CallbackAdapter(HomeRouteCallback(this, 1), 3))
        LifecycleExtensions.setResultListener(this, "productFilter", CallbackAdapter(ProductFilterHandler(this, 0), 6))
    }

    override fun P() {
        super.P()
        // The view model starts with shouldRefresh set to true; this clears it after the
        // superclass call.
        mainViewModel().shouldRefresh = false
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        val binding = viewBinding!! as MainFragmentBinding
        UiHelpers.setOnApplyInsetsListener(binding.rootView, CallbackAdapter(binding, 4))

        val toolbar = binding.toolbar
        val menu = toolbar.menu
        // Menus implementing GroupDividerMenu enable dividers directly; other menus get them only
        // through the helper on API 28 and above, and below that nothing is done.
        if (menu is GroupDividerMenu) {
            menu.setGroupDividerEnabled(true)
        } else if (Build.VERSION.SDK_INT >= 28) {
            MenuDividerHelper.enableGroupDivider(menu, true)
        }

        (menu as? ToolbarMenu)?.optionalIconsVisible = true

        // If the menu has no version item, the title step is skipped.
        menu.findItem(R.id.preferenceVersion)?.let {
            it.title = getString(R.string.preference_title_version, appVersionName)
        }

        toolbar.setOnMenuItemClickListener(MainMenuClickListener(this))

        CoroutineLauncher.launch(LifecycleScopes.scopeOf(v()), null, 0, MainCollectTask(this, null), 3)

        // All bottom navigation wiring is skipped when no nav controller is found.
        findNavigationController()?.let { navController ->
            binding.bottomNavView.run {
                setOnItemSelectedListener(DispatchingCallback(navController, 2))

                // The destination listener holds the bottom nav view only weakly, so the nav
                // controller keeping the listener does not keep the view reachable.
                val weakReference = WeakReference(this)
                navController.addOnDestinationChangedListener(BottomNavDestinationListener(weakReference, navController))
            }
        }

        val window = U().window
        // When the window is null the navigation bar colour is left unchanged.
        if (window != null) {
            window.navigationBarColor = SurfaceColor.forLevel(3, V())
        }

        binding.fab.setOnClickListener(FragmentClickListener(this, 12))

        observeState(mainViewModel().uiState, true, UiStateCollector(this, null))

        observeEvents(mainViewModel().navigationEvent, MainObserver(this, 0))
    }

    private fun findNavigationController(): HostNavigationController? {
        // Returns null when the child at main_nav_host is missing or is not a NavHostFragment.
        return (m().B(R.id.main_nav_host) as? NavHostFragment)?.c0()
    }

    private fun mainViewModel(): MainViewModel {
        return viewModel
    }

    override fun toolbarContainerId(): Int {
        return containerToolbarId
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): Binding {
        // Same pattern as the dialog: missingId tracks the first required view not found, for the
        // exception message.
        val view = inflater.inflate(2131558504, group, false)
        // Id of the first required child view that could not be found
        var missingId = 2131361898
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
                            // The root must be a ConstraintLayout, otherwise the cast throws
                            // ClassCastException.
                            return MainFragmentBinding(view as ConstraintLayout, appBar, bottomNavView, fab, toolbar)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun isInterceptEnabled(): Boolean {
        return interceptEnabled
    }
}
