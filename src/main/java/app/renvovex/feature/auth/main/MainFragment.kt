/*
 * Shows a progress indicator while MainViewModel works out the startup outcome, then hands each
 * non-null outcome to MainFragmentEventHandler in mode 0. Hilt injection is wired by hand:
 * attaching creates the wrapped component context, and the first attach pulls the analytics
 * tracker and crash reporter from the singleton component. A fragment result under "retry_error"
 * passes its "operation" value to a second handler in mode 1, and retry restarts the view model's
 * load. getContext returns the component-wrapped context, so lookups made through the fragment
 * resolve through its Hilt component.
 */
package app.renvovex.feature.auth.main

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.auth.MainFragmentEventHandler
import app.renvovex.di.AppComponent
import app.renvovex.di.FragmentComponentImpl
import app.renvovex.di.MainFragmentInjector
import app.renvovex.feature.auth.errordialog.AuthErrorOperation
import app.ui2.BaseFragment
import com.google.android.material.progressindicator.CircularProgressIndicator
import component.ComponentProvider
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.Preconditions
import kotlinx.coroutines.flow.filterNotNull
import navigation.Navigator
import utils.CommonUtils
import views.ProgressBinding
import dagger.hilt.android.internal.managers.ViewComponentManager

class MainFragment : BaseFragment<ProgressBinding>(), ComponentProvider {
    /**
     * Created once on the first attach and returned by getContext from then on.
     */
    var componentContext: ContextWrapper? = null
    /**
     * When set, getContext keeps returning the wrapper even after the fragment's own context has
     * gone.
     */
    var disableGetContextFix = false
    @Volatile
    var componentManager: FragmentComponentManager? = null
    val componentManagerLock = Any()
    var injected = false
    private val viewModel: MainViewModel by viewModels()
    override val screenId: Int = 2131362362

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        // Rejects re-attachment to a different activity, because the cached wrapper and component
        // would still point at the old one.
        Preconditions.checkState(
            context == null || FragmentComponentManager.findActivity(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        initializeComponentContext()
        // super.onAttach(Context) calls onAttach(Activity) when a host activity exists, so both
        // overloads can run for one attach; the flag makes the injection happen once.
        if (!injected) {
            injected = true
            // The fragment component's singletonComponent supplies the app-wide analytics and
            // crash-reporting bindings.
            val singletonComponent = ((generatedComponent() as MainFragmentInjector) as FragmentComponentImpl).singletonComponent
            analyticTracker = AppComponent.provideAnalytics(singletonComponent)
            eventLogger = AppComponent.provideCrashReporter(singletonComponent)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            val singletonComponent = ((generatedComponent() as MainFragmentInjector) as FragmentComponentImpl).singletonComponent
            analyticTracker = AppComponent.provideAnalytics(singletonComponent)
            eventLogger = AppComponent.provideCrashReporter(singletonComponent)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // A result bundle without an "operation" entry hands null to the handler.
        setFragmentResultListener("retry_error") { _, bundle ->
            @Suppress("DEPRECATION")
            MainFragmentEventHandler(this, 1)(bundle.getParcelable<AuthErrorOperation>("operation"))
        }
    }

    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(bundle)
        // Cloning the inflater in the wrapped context lets views inflated for this fragment reach
        // its Hilt component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val handler = MainFragmentEventHandler(this, 0)
        // filterNotNull drops the null that each load writes first, so only real outcomes reach
        // the handler.
        collectNavigation(viewModel.navEvent.filterNotNull()) { handler(it) }
    }

    /** Loads the startup state again (the retry outcome). */
    fun retry() {
        // load clears the current outcome to null and subscribes again, so an outcome identical to
        // the previous one is still delivered.
        viewModel.load()
    }

    // Creates the component manager once, guarded by double-checked locking.
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = Navigator.fragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ProgressBinding {
        // Inflates without attaching to the parent, which is used only for layout parameters.
        val view = inflater.inflate(2131558451, group, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        return ProgressBinding(view as CircularProgressIndicator, 0)
    }

    override fun getContext(): Context? {
        val context: ContextWrapper?
        if (super.getContext() == null && !disableGetContextFix) {
            context = null
        } else {
            initializeComponentContext()
            context = componentContext
        }
        return context
    }

    fun initializeComponentContext() {
        // Must run while attached, because super.getContext()!! throws when there is no host
        // context; later calls keep the first wrapper.
        if (componentContext == null) {
            val context = super.getContext()
            componentContext = FragmentComponentManager.createContextWrapper(context, this)
            disableGetContextFix = CommonUtils.isFragmentGetContextFixDisabled(super.getContext()!!)
        }
    }
}
