/*
 * Supplies dependency-injection wiring for two bottom-sheet dialogs, with mode picking which one:
 * 0 for TicketBookingDialog and any other value for SuggestDestinationDialog. On attach it wraps
 * the fragment's context in a FragmentContextWrapper. It then runs injectOnce, which builds the
 * component lazily through getComponentManager and casts it to that dialog's injector. getContext
 * and onGetLayoutInflater hand out the wrapper instead of the raw context, and
 * Navigator.fragmentFactory wraps the view model factory. Apart from the cast types in injectOnce,
 * both mode branches of every switch run the same steps.
 */
package home;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import navigation.Navigator;

import app.renvovex.di.SuggestDestinationDialogInjector;
import app.renvovex.di.TicketBookingDialogInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.renvovex.feature.homev2.ticketbookingdialog.TicketBookingDialog;
import app.renvovex.feature.ticket.booking.suggestdestination.SuggestDestinationDialog;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import scope.ScopeWrapper;

import utils.CommonUtils;

import component.ComponentProvider;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltFragmentBase extends BottomSheetDialogFragment implements ComponentProvider {

    /**
     * Must match the concrete subclass, because injectOnce casts this to TicketBookingDialog for 0
     * and to SuggestDestinationDialog otherwise.
     */
    public final int mode;

    /**
     * Null until the first attach or getContext call. Once set it is never replaced, so later
     * attaches reuse it.
     */
    public ViewComponentManager.FragmentContextWrapper componentManager;

    /**
     * volatile, so a manager published inside the lock is fully visible to threads that read it
     * without taking the lock.
     */
    public volatile FragmentComponentManager generatedComponent;

    /**
     * Read by getContext to decide whether to build the wrapper when the base fragment has no
     * context.
     */
    public boolean fallbackToParent;

    /**
     * Guards only the creation of generatedComponent.
     */
    public final Object lock = new Object();

    /**
     * Set before the injector is fetched, so injection runs at most once per instance, even across
     * repeated attaches.
     */
    public boolean injected = false;

    public HiltFragmentBase(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final void onAttach(Activity activity) {
        switch (this.mode) {
            case 0:
                // The framework expects its called flag set after onAttach; super sets it.
                super.onAttach(activity);
                ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentManager;
                // Fails with the quoted message when a wrapper already exists and was built for a
                // different activity than the one now attaching.
                ScopeWrapper.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                // A no-op after the first call, so a second attach keeps the first wrapper.
                initComponentContext();
                injectOnce();
                break;
            default:
                super.onAttach(activity);
                ViewComponentManager.FragmentContextWrapper wrapper = this.componentManager;
                ScopeWrapper.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initComponentContextAlt();
                injectOnce();
                break;
        }
    }

    @Override
    public final void onAttach(Context context) {
        switch (this.mode) {
            case 0:
                // Runs the same steps as the Activity overload, minus the activity comparison.
                super.onAttach(context);
                initComponentContext();
                injectOnce();
                break;
            default:
                super.onAttach(context);
                initComponentContextAlt();
                injectOnce();
                break;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        switch (this.mode) {
            case 0:
                LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                // Views inflated for this dialog receive a context wrapper tied to the fragment,
                // not the bare inflater context.
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            default:
                LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
                return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
        }
    }

    /**
     * Both branches delegate to the same lazily created manager.
     */
    @Override
    public final Object generatedComponent() {
        switch (this.mode) {
            case 0:
                return getComponentManager().generatedComponent();
            default:
                return getComponentManager().generatedComponent();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (this.mode) {
            case 0:
                // Wraps the factory from the superclass, and view model lookups on this fragment
                // use the result by default.
                return Navigator.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return Navigator.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        switch (this.mode) {
            case 0:
                // Double-checked locking: the unlocked read skips the lock once the manager
                // exists, and the second check inside the lock stops two threads from each
                // creating one.
                if (this.generatedComponent == null) {
                    synchronized (this.lock) {
                        if (this.generatedComponent == null) {
                            // Both inner cases build the same manager, so mode has no effect here.
                            switch (this.mode) {
                                case 0:
                                    this.generatedComponent = new FragmentComponentManager(this);
                                    break;
                                default:
                                    this.generatedComponent = new FragmentComponentManager(this);
                                    break;
                            }
                        }
                    }
                }
                return this.generatedComponent;
            default:
                if (this.generatedComponent == null) {
                    synchronized (this.lock) {
                        if (this.generatedComponent == null) {
                            switch (this.mode) {
                                case 0:
                                    this.generatedComponent = new FragmentComponentManager(this);
                                    break;
                                default:
                                    this.generatedComponent = new FragmentComponentManager(this);
                                    break;
                            }
                        }
                    }
                }
                return this.generatedComponent;
        }
    }

    public final void initComponentContext() {
        if (this.componentManager == null) {
            // super.getContext is used because the overriding getContext calls this method.
            // Calling the override here would recurse without end while componentManager is still
            // null.
            Context context = super.getContext();
            this.componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            // Recorded once together with the wrapper and never recomputed.
            this.fallbackToParent = CommonUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same body as initComponentContext. Every mode other than 0 calls this one instead.
     */
    public final void initComponentContextAlt() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.fallbackToParent = CommonUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    // Injection has no members to set; only the component and fragment types are checked
    public final void injectOnce() {
        switch (this.mode) {
            case 0:
                // The flag is set before the casts, so if either cast throws ClassCastException, a
                // later attach will not retry.
                if (!this.injected) {
                    this.injected = true;
                    // Reads the component through generatedComponent, which may create it on this
                    // first call.
                    TicketBookingDialogInjector component = (TicketBookingDialogInjector) generatedComponent();
                    TicketBookingDialog dialog = (TicketBookingDialog) this;
                    component.getClass();
                }
                break;
            default:
                if (!this.injected) {
                    this.injected = true;
                    SuggestDestinationDialogInjector injector = (SuggestDestinationDialogInjector) generatedComponent();
                    SuggestDestinationDialog suggestDialog = (SuggestDestinationDialog) this;
                    injector.getClass();
                }
                break;
        }
    }

    @Override
    public final Context getContext() {
        switch (this.mode) {
            case 0:
                // With no base context and no fallback, the fragment counts as detached, and null
                // is returned instead of building a wrapper.
                if (super.getContext() == null && !this.fallbackToParent) {
                    return null;
                }
                initComponentContext();
                // Callers get the same wrapper that onAttach created, not the base context.
                return this.componentManager;
            default:
                if (super.getContext() == null && !this.fallbackToParent) {
                    return null;
                }
                initComponentContextAlt();
                return this.componentManager;
        }
    }
}
