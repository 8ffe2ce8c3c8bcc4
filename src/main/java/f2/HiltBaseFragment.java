/*
 * Abstract fragment base that connects a BaseFragment to Hilt. When either onAttach overload runs,
 * it first creates the fragment's context wrapper once and then injects dependencies once. The
 * component manager is built lazily under double-checked locking. getContext and the cloned layout
 * inflater both expose the wrapper, so views and callers see the component-aware context.
 */
package f2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.renvovex.di.AppComponent;
import app.renvovex.di.FragmentComponentImpl;
import app.renvovex.di.MapPreviewFragmentInjector;
import app.renvovex.feature.homev2.mappreview.MapPreviewFragment;
import component.ComponentProvider;
import dagger.hilt.internal.Preconditions;
import android.content.ContextWrapper;
import navigation.Navigator;
import utils.CommonUtils;

import app.ui2.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltBaseFragment<T extends ViewBinding> extends BaseFragment<T> implements ComponentProvider {
    /**
     * Set by injectIfNeeded so that injection runs once per instance, even though both onAttach
     * overloads call it.
     */
    public boolean componentInjected = false;
    /**
     * Copied from CommonUtils.isFragmentContextFixDisabled; when true, getContext returns the
     * wrapper even if the host context is null.
     */
    public boolean hasHiltContext;
    /**
     * Context wrapper built by ensureContext; once set, the shown code does not replace it.
     */
    public ContextWrapper componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Volatile so that a manager published inside the lock is visible to the unlocked first check
     * in generatedComponent.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentManager;
        // A first attach passes because the wrapper is still null. A later attach passes only if
        // the activity behind the existing wrapper is this activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        // Inflating through the clone gives views a context wrapped for this fragment instead of
        // the host context.
        return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check skips the lock once the manager exists. The check inside the lock
        // stops two racing threads from each creating one.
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
        // The default factory is wrapped by Navigator.fragmentFactory, and ViewModels obtained by
        // default go through that wrapper.
        return Navigator.fragmentFactory(this, defaultViewModelProviderFactory);
    }

    @Override
    public final Context getContext() {
        // null is returned only when there is no host context and the flag is false; otherwise the
        // wrapper is returned.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        ensureContext();
        return componentManager;
    }

    public final void ensureContext() {
        if (componentManager == null) {
            // The wrapper is built from whatever the host context is at the first call, so the
            // first call decides the context for the rest of the fragment's life.
            Context superContext = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(superContext, this);
            hasHiltContext = CommonUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    public final void injectIfNeeded() {
        if (!this.componentInjected) {
            // The flag is set before injecting, so a reentrant call skips injection, and a failed
            // injection is not retried.
            this.componentInjected = true;
            MapPreviewFragmentInjector injector = (MapPreviewFragmentInjector) this.generatedComponent();
            BaseFragment fragment = (MapPreviewFragment) this;
            AppComponent appComponent = ((FragmentComponentImpl) injector).appComponent;
            // The generated component must be a FragmentComponentImpl; its appComponent supplies
            // the analytics and crash-logging objects stored on the fragment.
            fragment.analyticsProvider = AppComponent.createAnalytics(appComponent);
            fragment.eventLogger = AppComponent.createCrashlytics(appComponent);
        }
    }
}
