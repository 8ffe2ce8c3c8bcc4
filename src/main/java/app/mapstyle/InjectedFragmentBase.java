/*
 * Supplies the Hilt plumbing shared by two navigation fragments. The kind chosen at construction
 * picks the branch of each switch, and the branches mostly run the same steps. On attach, the host
 * context is wrapped once in a component context wrapper, and then a one-time injection step
 * fetches the generated component. That component comes from a FragmentComponentManager created
 * lazily under componentLock. getContext and onGetLayoutInflater hand out the wrapped context, so
 * inflated views and lookups see the fragment's component.
 */
package app.mapstyle;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.renvovex.feature.adventurev2.view.DeleteCheckpointFragment;
import app.renvovex.feature.adventurev2.view.SurveyDialogFragment;
import app.ui2.NavigationFragment;

import component.ComponentProvider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.renvovex.di.DeleteCheckpointFragmentInjector;
import app.renvovex.di.SurveyDialogFragmentInjector;
import utils.CommonUtils;
import navigation.Navigator;
import scope.ScopeWrapper;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt base for two fragments: kind 0 serves DeleteCheckpointFragment,
 * any other value serves SurveyDialogFragment.
 */
public abstract class InjectedFragmentBase<T extends ViewBinding> extends NavigationFragment<T> implements ComponentProvider {
    /**
     * This is the monitor for the double-checked creation in getComponentHolder. It is final so
     * every thread locks the same object.
     */
    public final Object componentLock;
    /**
     * The branch selector is fixed for the fragment's lifetime: 0 takes the first case of every
     * switch, and any other value takes the default.
     */
    public final int kind;

    /**
     * Read from the host context only when the wrapper is first built. When true, getContext
     * builds and returns the wrapper even while the fragment's own context is null.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile so that the unsynchronized null check in getComponentHolder sees a fully published
     * manager. It is written only while componentLock is held.
     */
    public volatile FragmentComponentManager componentHolder;

    /**
     * Built once, on the first attach or on a getContext call that has a host; later calls keep
     * that first wrapper. onAttach(Activity) compares its activity against the new one.
     */
    public ViewComponentManager.FragmentContextWrapper componentManager;

    /**
     * Guards injectIfNeeded, so repeated attaches run the injection step once per instance.
     */
    public boolean injected;

    /**
     * The switch has only a default branch, so every kind gets a fresh lock and starts uninjected.
     */
    public InjectedFragmentBase(int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                this.componentLock = new Object();
                this.injected = false;
                return;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        switch (this.kind) {
            case 0: {
                super.onAttach(activity);
                ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentManager;
                // Rejects reattachment to a different activity. Because the create call below does
                // nothing once a wrapper exists, a second attach to another activity would
                // otherwise keep wrapping the old one.
                ScopeWrapper.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                // This runs after super.onAttach, so super.getContext() already returns the host
                // context the wrapper is built from.
                createComponentContextFromActivity();
                injectIfNeeded();
                return;
            }
            default: {
                super.onAttach(activity);
                ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentManager;
                ScopeWrapper.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                createComponentContext();
                injectIfNeeded();
                return;
            }
        }
    }

    /**
     * Follows the same sequence as the Activity overload, without the reattachment check: attach,
     * wrap the host context once, then inject once.
     */
    @Override
    public final void onAttach(Context context) {
        switch (this.kind) {
            case 0:
                super.onAttach(context);
                createComponentContextFromActivity();
                injectIfNeeded();
                return;
            default:
                super.onAttach(context);
                createComponentContext();
                injectIfNeeded();
                return;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        switch (this.kind) {
            case 0: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
                // Clones the inflater into a context wrapper tied to this fragment, so views
                // inflated through it are built with the fragment's component context.
                return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
            }
            default: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
                return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
            }
        }
    }

    /**
     * Both branches delegate to the lazily created manager, so the component is built on the first
     * request and reused afterwards.
     */
    @Override
    public final Object generatedComponent() {
        switch (this.kind) {
            case 0:
                return getComponentHolder().generatedComponent();
            default:
                return getComponentHolder().generatedComponent();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (this.kind) {
            case 0:
                // The default factory and this fragment are both passed to
                // Navigator.wrapViewModelFactory. Both branches do the same.
                return Navigator.wrapViewModelFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return Navigator.wrapViewModelFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    @Override
    public final Context getContext() {
        ViewComponentManager.FragmentContextWrapper contextWrapper = null;
        switch (this.kind) {
            case 0:
                // The wrapper is also built lazily here, so a context requested before onAttach
                // finishes still comes back wrapped. With no host context and the flag false, null
                // is returned, as an unattached fragment would return.
                if (super.getContext() != null || this.disableGetContextFix) {
                    createComponentContextFromActivity();
                    return this.componentManager;
                }
                return contextWrapper;
            default:
                if (super.getContext() != null || this.disableGetContextFix) {
                    createComponentContext();
                    return this.componentManager;
                }
                return contextWrapper;
        }
    }

    public final FragmentComponentManager getComponentHolder() {
        switch (this.kind) {
            case 0:
                // Double-checked locking. The outer null check skips the lock on every call after
                // creation. The inner check stops two threads that both saw null from each
                // creating a manager.
                if (this.componentHolder == null) {
                    synchronized (this.componentLock) {
                        if (this.componentHolder == null) {
                            // The inner switch repeats the outer one, and both of its branches
                            // build the same manager for this fragment.
                            switch (this.kind) {
                                case 0:
                                    this.componentHolder = new FragmentComponentManager(this);
                                    break;
                                default:
                                    this.componentHolder = new FragmentComponentManager(this);
                                    break;
                            }
                        }
                    }
                }
                return this.componentHolder;
            default:
                if (this.componentHolder == null) {
                    synchronized (this.componentLock) {
                        if (this.componentHolder == null) {
                            switch (this.kind) {
                                case 0:
                                    this.componentHolder = new FragmentComponentManager(this);
                                    break;
                                default:
                                    this.componentHolder = new FragmentComponentManager(this);
                                    break;
                            }
                        }
                    }
                }
                return this.componentHolder;
        }
    }

    /**
     * Does nothing once a wrapper exists, which keeps the first wrapper across repeated attaches
     * and getContext calls.
     */
    public final void createComponentContext() {
        if (this.componentManager == null) {
            this.componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the same host context at the moment the wrapper is first built, so it is
            // not re-evaluated later.
            this.disableGetContextFix = CommonUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    public final void createComponentContextFromActivity() {
        if (this.componentManager == null) {
            this.componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = CommonUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    /**
     * injected is set before the component is fetched, so any later call skips the block. The
     * casts throw ClassCastException if the component or this fragment does not match the type
     * expected for the kind.
     */
    public final void injectIfNeeded() {
        switch (this.kind) {
            case 0:
                if (!this.injected) {
                    this.injected = true;
                    DeleteCheckpointFragmentInjector injector = (DeleteCheckpointFragmentInjector) generatedComponent();
                    DeleteCheckpointFragment fragment = (DeleteCheckpointFragment) this;
                }
                return;
            default:
                if (!this.injected) {
                    this.injected = true;
                    SurveyDialogFragmentInjector injector = (SurveyDialogFragmentInjector) generatedComponent();
                    SurveyDialogFragment fragment = (SurveyDialogFragment) this;
                }
                return;
        }
    }
}
