package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.k0_2;

import di.AppComponentImpl;
import di.FragmentComponentImpl;
import app.ui2.BaseFragment;

import binding.BindingRef;
import utils.CommonUtils;
import component.ComponentProvider;
import navigator.Navigator;
import scope.ScopeWrapper;

/**
 * Hilt base for MapFragment2. Injection casts this to that class, so any other subclass fails on
 * first attach.
 */
public abstract class BaseHiltFragmentFour<T extends BindingRef> extends BaseFragment<T> implements ComponentProvider {
    public dagger.hilt.android.internal.managers.k_2 componentManager;
    public boolean contextValid;
    public volatile dagger.hilt.android.internal.managers.g_2 generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void D(Activity activity) {
        // marks the superclass call as made
        S = true;
        dagger.hilt.android.internal.managers.k_2 componentContext = componentManager;
        // A reattach must come from the activity the existing component context was built for. A
        // fragment moved to a new activity fails here.
        ScopeWrapper.checkState(componentContext == null || dagger.hilt.android.internal.managers.g_2.c(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Both attach callbacks run this setup. Each step is guarded, so only the first call does
        // the work.
        ensureComponentManager();
        injectIfNeeded();
    }

    @Override
    public final void E(Context context) {
        super.E(context);
        ensureComponentManager();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater K(Bundle savedInstanceState) {
        LayoutInflater inflater = super.K(savedInstanceState);
        // Views inflated by this fragment get an inflater clone bound to a new k_2 built from it
        // and this fragment.
        return inflater.cloneInContext(new dagger.hilt.android.internal.managers.k_2(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field publishes the manager to other threads, and
        // the lock ensures only one is created.
        if (generatedComponentManager == null) {
            synchronized(this.componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new dagger.hilt.android.internal.managers.g_2(this);
                }
            }
        }

        return generatedComponentManager.b();
    }

    @Override
    public final k0_2 c() {
        return Navigator.wrapFactory(this, super.c());
    }

    @Override
    public final Context n() {
        // Returns null only with no host context and contextValid false. Otherwise the wrapper is
        // built on demand.
        if (super.n() == null && !contextValid) {
            return null;
        } else {
            ensureComponentManager();
            return componentManager;
        }
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = new dagger.hilt.android.internal.managers.k_2(super.n(), this);
            // Computed once, from the host context at the time the wrapper is built.
            contextValid = CommonUtils.isFragmentContextFixDisabled(super.n());
        }

    }

    public final void injectIfNeeded() {
        if (!injected) {
            // Set before injecting, so a repeated attach never injects twice, even if injection
            // threw.
            injected = true;
            FragmentComponentFour component = (FragmentComponentFour) this.generatedComponent();
            BaseFragment fragment = (MapFragment2) this;
            AppComponentImpl appComponent = ((FragmentComponentImpl) component).appComponent;
            fragment.analyticTracker = AppComponentImpl.createAnalytics(appComponent);
            fragment.eventLogger = AppComponentImpl.createCrashlytics(appComponent);
        }
    }
}
