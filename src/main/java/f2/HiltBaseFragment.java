package f2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.renvovex.di.AppComponent;
import app.renvovex.di.ComponentFactory;

import app.ui2.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.k_2;

public abstract class HiltBaseFragment<T extends ViewBinding> extends BaseFragment<T> implements Q9.b_2 {
    public boolean componentInjected = false;
    public boolean hasHiltContext;
    public k_2 componentManager;
    public final Object componentManagerLock = new Object();
    public volatile FragmentComponentManager generatedComponentManager;

    @Override
    public final void onAttach(Activity activity) {
        // Setting mCalled satisfies the Fragment rule that the base onAttach was reached, without
        // calling super.onAttach(activity).
        mCalled = true;
        k_2 contextWrapper = componentManager;
        // A context wrapper bound to an earlier activity must not be reused with a new one, so
        // reattaching to a different activity fails here.
        q4.m_2.h(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        this.injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        this.injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get the wrapped context, not the bare base context.
        return cloneInContext.cloneInContext(new k_2(cloneInContext, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager exists. The
        // second check stops two threads from each creating one.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        return S6.p_2.A(this, defaultViewModelProviderFactory);
    }

    @Override
    public final Context getContext() {
        // Before attach, with no Hilt context, this returns null like a detached fragment.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        ensureContext();
        return componentManager;
    }

    public final void ensureContext() {
        // The wrapper is created only once. Later calls keep the first one, so the context stays
        // fixed from the first attach.
        if (componentManager == null) {
            Context superContext = super.getContext();
            componentManager = new k_2(superContext, this);
            hasHiltContext = L9.b_2.u0(super.getContext());
        }
    }

    public final void injectIfNeeded() {
        // The flag is set before injecting, so the second onAttach overload never injects twice.
        if (!this.componentInjected) {
            this.componentInjected = true;
            // These casts require this instance to be a MapPreviewFragment. Any other subclass
            // throws ClassCastException here.
            MapPreviewFragmentInjector injector = (MapPreviewFragmentInjector) this.generatedComponent();
            BaseFragment fragment = (MapPreviewFragment) this;
            AppComponent appComponent = ((ComponentFactory) injector).appComponent;
            fragment.analyticTracker = AppComponent.createAnalytics(appComponent);
            fragment.eventLogger = AppComponent.createCrashlytics(appComponent);
        }
    }
}
