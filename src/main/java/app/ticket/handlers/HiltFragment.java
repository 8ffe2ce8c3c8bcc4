/*
 * Base fragment that builds an injection component for each fragment and injects it once on
 * attach, shared by two screens chosen by variant. Each onAttach wraps the host context in a
 * component-aware ContextWrapper, then injectOnce reads the generated component and fills that
 * screen's dependencies. getContext and onGetLayoutInflater hand out this wrapper in place of the
 * base context. The component manager is created lazily under a lock. Most variant switches run
 * the same code in both branches; only injectOnce differs.
 */
package app.ticket.handlers;

import navigation.Navigator;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.renvovex.feature.homev2.main.ticket.TicketBookingListFragment;
import app.renvovex.feature.ticket.booking.main.MainFragment;

import app.renvovex.di.MainFragmentInjector;
import app.renvovex.di.TicketListInjector;
import app.renvovex.di.AppComponent;
import android.content.ContextWrapper;
import utils.CommonUtils;
import component.ComponentProvider;
import app.renvovex.di.FragmentComponentImpl;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import scope.ScopeWrapper;

public abstract class HiltFragment extends Fragment implements ComponentProvider {
    public ContextWrapper componentContext;
    // 0: TicketBookingListFragment, otherwise MainFragment
    public final int variant;

    /**
     * Volatile so that the double-checked creation in componentManager publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager fragmentComponentManager;
    public final Object lock = new Object();
    /**
     * Set from CommonUtils.isFragmentContextFixDisabled when the wrapper is built. When true,
     * getContext keeps returning the cached wrapper even after the base context is gone.
     */
    public boolean contextInjected;
    /**
     * AndroidX Fragment.onAttach(Context) also calls onAttach(Activity) when the fragment is
     * hosted in an activity, so both overloads reach injectOnce. This flag limits injection to the
     * first call.
     */
    public boolean injected = false;

    public HiltFragment(int variant) {
        super();
        this.variant = variant;
        if (variant != 1) {
            injected = false;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        switch (this.variant) {
            case 0:
                super.onAttach(activity);
                ContextWrapper context = this.componentContext;
                boolean sameActivity = true;
                // A wrapper left from an earlier attach must belong to this same activity. A
                // fragment that moves to another activity fails checkState here instead of keeping
                // the old wrapper.
                if (context != null && FragmentComponentManager.findActivity(context) != activity) {
                    sameActivity = false;
                }
                ScopeWrapper.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initComponentContext();
                injectOnce();
                return;
            default:
                super.onAttach(activity);
                ContextWrapper otherContext = this.componentContext;
                // The same rule as variant 0, written as one expression: either no wrapper exists
                // yet, or its activity matches.
                boolean attachedToSameActivity = otherContext == null || FragmentComponentManager.findActivity(otherContext) == activity;
                ScopeWrapper.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initComponentContextForVariant();
                injectOnce();
                return;
        }
    }

    @Override
    public final void onAttach(Context context) {
        switch (this.variant) {
            case 0:
                super.onAttach(context);
                initComponentContext();
                injectOnce();
                return;
            default:
                super.onAttach(context);
                initComponentContextForVariant();
                injectOnce();
                return;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        switch (this.variant) {
            case 0:
                LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                // The inflater is cloned over a context built by
                // FragmentComponentManager.createContextWrapper, so views inflated for this
                // fragment get that context.
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            default:
                LayoutInflater otherInflater = super.onGetLayoutInflater(bundle);
                return otherInflater.cloneInContext(FragmentComponentManager.createContextWrapper(otherInflater, this));
        }
    }

    @Override
    public final Object generatedComponent() {
        switch (this.variant) {
            case 0:
                return componentManager().generatedComponent();
            default:
                return componentManager().generatedComponent();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (this.variant) {
            case 0:
                // Both variants pass the default factory through Navigator.wrapFactory, so
                // default-created view models go through that wrapper.
                return Navigator.wrapFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return Navigator.wrapFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    public final FragmentComponentManager componentManager() {
        switch (this.variant) {
            case 0:
                // The unlocked read skips the lock once the manager exists. The second check under
                // the lock stops two threads from each creating a manager.
                if (this.fragmentComponentManager == null) {
                    synchronized (this.lock) {
                        if (this.fragmentComponentManager == null) {
                            switch (this.variant) {
                                case 0:
                                    this.fragmentComponentManager = new FragmentComponentManager(this);
                                    break;
                                default:
                                    this.fragmentComponentManager = new FragmentComponentManager(this);
                                    break;
                            }
                        }
                    }
                }
                return this.fragmentComponentManager;
            default:
                if (this.fragmentComponentManager == null) {
                    synchronized (this.lock) {
                        if (this.fragmentComponentManager == null) {
                            switch (this.variant) {
                                case 0:
                                    this.fragmentComponentManager = new FragmentComponentManager(this);
                                    break;
                                default:
                                    this.fragmentComponentManager = new FragmentComponentManager(this);
                                    break;
                            }
                        }
                    }
                }
                return this.fragmentComponentManager;
        }
    }

    /**
     * Builds the wrapper only once and keeps it for later calls, which is why onAttach(Activity)
     * checks that it still matches the activity.
     */
    public final void initComponentContext() {
        if (this.componentContext == null) {
            Context superContext = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(superContext, this);
            this.contextInjected = CommonUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    /**
     * Identical to initComponentContext; the non-zero variant uses this one.
     */
    public final void initComponentContextForVariant() {
        if (this.componentContext == null) {
            Context superContext = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(superContext, this);
            this.contextInjected = CommonUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    public final void injectOnce() {
        switch (this.variant) {
            case 0:
                if (!this.injected) {
                    this.injected = true;
                    // Variant 0 requires this object to be a TicketBookingListFragment with a
                    // TicketListInjector component. It builds the analytics tracker from the
                    // component's appComponent and stores it for later click handling.
                    TicketListInjector injector = (TicketListInjector) generatedComponent();
                    ((TicketBookingListFragment) this).analyticTracker = AppComponent.createAnalytics(((FragmentComponentImpl) injector).appComponent);
                }
                return;
            default:
                if (!this.injected) {
                    this.injected = true;
                    // The other variant requires a MainFragment with a MainFragmentInjector.
                    // getClass only throws a NullPointerException if the component is null.
                    MainFragmentInjector mainInjector = (MainFragmentInjector) generatedComponent();
                    MainFragment fragment = (MainFragment) this;
                    mainInjector.getClass();
                }
                return;
        }
    }

    @Override
    public final Context getContext() {
        switch (this.variant) {
            case 0:
                // Returns null while the base context is null, unless contextInjected was set.
                // Otherwise it creates the wrapper on first use and returns it.
                if (super.getContext() == null && !this.contextInjected) {
                    return null;
                }
                initComponentContext();
                return this.componentContext;
            default:
                if (super.getContext() == null && !this.contextInjected) {
                    return null;
                }
                initComponentContextForVariant();
                return this.componentContext;
        }
    }
}
