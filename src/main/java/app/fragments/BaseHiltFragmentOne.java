/*
 * Supplies a Hilt-style component to a fragment, for the subclass named in injectIfNeeded. Both
 * onAttach overloads first create a ContextWrapper bound to this fragment, then inject the
 * analytics and crash logger exactly once. Injection goes through generatedComponent, which lazily
 * builds a FragmentComponentManager under a lock. getContext and the layout inflater both hand out
 * the wrapped context. The default ViewModel factory is wrapped by Navigator.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;

import app.renvovex.di.AppComponent;
import app.renvovex.di.FragmentComponentOne;
import app.renvovex.di.FragmentComponentImpl;
import app.ui2.BaseFragment;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import component.ComponentProvider;
import dagger.hilt.internal.Preconditions;
import navigation.Navigator;

public abstract class BaseHiltFragmentOne<T extends ViewBinding> extends BaseFragment<T> implements ComponentProvider {
    /**
     * Built once, in ensureComponentManager, from the base context of the first attach. getContext
     * returns this wrapper instead of the raw context.
     */
    public ContextWrapper componentManager;
    /**
     * Holds whether the context fix is disabled. When true, getContext keeps returning the wrapper
     * even after the base context becomes null.
     */
    public boolean contextValid;
    /**
     * volatile so the unlocked first check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    /**
     * Makes injectIfNeeded run its body only once, even though both onAttach overloads call it.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        // marks the superclass call as made
        super.onAttach(activity);
        ContextWrapper componentContext = componentManager;
        // Throws IllegalStateException when a wrapper from an earlier attach belongs to a
        // different activity than this one.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone makes views inflated by this fragment receive the component-bound context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // second check stops two threads from each creating one.
        if (generatedComponentManager == null) {
            synchronized(this.componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }

        return generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Navigator.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and the fix is not disabled. Otherwise
        // the wrapper is returned, and it is created first if needed.
        if (super.getContext() == null && !contextValid) {
            return null;
        } else {
            ensureComponentManager();
            return componentManager;
        }
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            // Needs a base context, so it must first run from onAttach or after it.
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextValid = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    public final void injectIfNeeded() {
        if (!injected) {
            injected = true;
            FragmentComponentOne component = (FragmentComponentOne) this.generatedComponent();
            // The cast requires this instance to be an AnnotationDetailFragment. Any other
            // subclass throws ClassCastException here.
            BaseFragment fragment = (AnnotationDetailFragment) this;
            AppComponent appComponent = ((FragmentComponentImpl) component).appComponent;
            // Both dependencies come from the app-level component that the fragment component
            // holds.
            fragment.analyticsProvider = AppComponent.createAnalytics(appComponent);
            fragment.eventLogger = AppComponent.createCrashlytics(appComponent);
        }
    }
}
