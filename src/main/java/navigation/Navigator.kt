/*
 * Both factory builders look up the owner's component through Hilt's EntryPoints. Each then wraps
 * the given delegate in a DelegatingViewModelFactory keyed by
 * ActivityComponentImpl.VIEW_MODEL_KEYS. The createFactory, wrapFactory and wrapViewModelFactory
 * overloads only forward to these two builders, so a change to either builder reaches every alias
 * that calls it.
 */
package navigation

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.renvovex.di.ActivityComponentImpl
import app.renvovex.di.FragmentComponentImpl
import app.renvovex.di.ViewModelComponentBuilderImpl
import dagger.hilt.EntryPoints
import hilt.viewmodel.DelegatingViewModelFactory

/**
 * View-model factories of the activities and fragments that own a component: the view models of
 * the hand-written view-model component are built by it, any other by the default factory.
 */
object Navigator {
    @JvmStatic
    fun activityFactory(activity: ComponentActivity, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory {
        // EntryPoints.get reads the component the activity holds. Each call then builds a fresh
        // ViewModelComponentBuilderImpl from that component's app and retained components.
        val component = EntryPoints.get(activity, ActivityComponentImpl::class.java)
        return DelegatingViewModelFactory(
            ActivityComponentImpl.VIEW_MODEL_KEYS,
            delegate,
            ViewModelComponentBuilderImpl(component.appComponent, component.retainedComponent),
        )
    }

    @JvmStatic
    fun fragmentFactory(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory {
        // Fragments are matched against the activity's key set, so a key added to
        // ActivityComponentImpl.VIEW_MODEL_KEYS serves fragments as well.
        val component = EntryPoints.get(fragment, FragmentComponentImpl::class.java)
        return DelegatingViewModelFactory(
            ActivityComponentImpl.VIEW_MODEL_KEYS,
            delegate,
            ViewModelComponentBuilderImpl(component.appComponent, component.retainedComponent),
        )
    }

    @JvmStatic
    fun createFactory(activity: ComponentActivity, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        activityFactory(activity, delegate)

    @JvmStatic
    fun createFactory(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        fragmentFactory(fragment, delegate)

    @JvmStatic
    fun wrapFactory(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        fragmentFactory(fragment, delegate)

    @JvmStatic
    fun wrapViewModelFactory(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        fragmentFactory(fragment, delegate)
}
