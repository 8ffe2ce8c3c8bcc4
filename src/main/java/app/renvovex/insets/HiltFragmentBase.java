/*
 * Performs Hilt-style setup for a family of fragment screens that share one abstract base, where
 * the int passed to the constructor chooses which concrete subclass the instance is. Both onAttach
 * overloads first build a context wrapper around the host context once, then call
 * injectIfNecessary. That method obtains the fragment component through generatedComponent() and
 * componentManager() and writes analyticsProvider, eventLogger and any screen-specific fields onto
 * the subclass. getContext and onGetLayoutInflater return wrapped contexts, so lookups made from
 * the fragment and from its inflated views go through that component. The component manager is
 * built lazily behind double-checked locking, and a null check on the wrapper plus an injected
 * flag keep repeated attach calls from redoing work.
 */
package app.renvovex.insets;

import app.mapstyle.AdventureMapFragment;
import app.mapstyle.AnnotationDetailFragment;

import app.home.event.BottomNavigationState;
import app.home.event.HomeFeatureFlagsLoader;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.renvovex.core.data.repository.AuthRepository;
import app.renvovex.core.data.repository.RealtimeConfigRepository;
import app.renvovex.di.AppComponent;
import app.renvovex.di.FragmentComponentImpl;
import app.renvovex.di.AdventureMapFragmentInjector;
import app.renvovex.di.AnnotationDetailFragmentInjector;
import app.renvovex.di.InsetsFragmentInjector;
import app.renvovex.di.LocationDetectionFragmentInjector;
import app.renvovex.di.MainFragmentInjector;
import app.renvovex.di.MapFragmentInjector;
import app.renvovex.di.MapPreviewFragmentInjector;
import app.renvovex.di.ProductFilterOptionFragmentInjector;
import app.renvovex.di.ProductListFragmentInjector;
import app.renvovex.di.SelectDestinationFragmentInjector;
import app.renvovex.di.SelectRouteFragmentInjector;
import app.renvovex.di.StoryListFragmentInjector;
import app.renvovex.di.ZenbeRaFragmentInjector;
import android.content.ContextWrapper;
import component.ComponentProvider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import navigation.Navigator;
import app.renvovex.feature.adventurev2.view.LocationDetectionFragment;
import app.renvovex.feature.adventurev2.view.MapFragment;
import app.renvovex.feature.homev2.main.MainFragment;
import app.renvovex.feature.homev2.main.adventure.ZenbeRaFragment;
import app.renvovex.feature.homev2.main.marketplace.ProductListFragment;
import app.renvovex.feature.homev2.main.story.StoryListFragment;
import app.renvovex.feature.onboardingv2.view.fragment.MapPreviewFragment;

import app.ui2.BaseFragment;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import app.archive.ArchiveStore;

import app.onboarding.ui.SelectDestinationFragment;
import app.onboarding.ui.SelectRouteFragment;

import modules.ContextModule;
import app.renvovex.config.RealtimeConfigProvider;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import productfilter.ProductFilterOptionFragment;
import utils.CommonUtils;

/**
 * Shared Hilt base for several fragments; {@code variant} selects which fragment this instance is.
 */
public abstract class HiltFragmentBase<T extends ViewBinding> extends BaseFragment<T> implements ComponentProvider {
    /**
     * Set once in the constructor and read by every switch in this class. Values 0 to 11 each
     * select a specific screen, and any other value, including 12 or a negative number, falls to
     * the default branches, which act as the SelectRoute screen. The subclass must pass the number
     * that matches its own type, because injectIfNecessary casts this to the type chosen by the
     * number, and a mismatch throws ClassCastException there.
     */
    public final int variant;

    /**
     * Hilt context wrapper around the fragment's host context. It stays null until the first
     * initContext call, is reused by getContext afterwards, and is checked by onAttach(Activity)
     * to detect a later attach to a different activity.
     */
    public ContextWrapper x_componentManager;
    /**
     * Set to true at the top of injectIfNecessary, so injection runs at most once per instance
     * even though both onAttach overloads call it. Nothing in this class resets it, so a fragment
     * attached a second time keeps the fields set on its first injection.
     */
    public boolean x_injected_bool;
    /**
     * Read from CommonUtils.isFragmentContextFixDisabled at the moment the wrapper is first built.
     * While it is true, getContext returns the wrapper even when the superclass context is null,
     * instead of returning null.
     */
    public boolean x_disableGetContextFix;
    /**
     * Lazily created manager shared by every branch of componentManager() and by all the private
     * helper methods. It is volatile so that the unlocked read in the double-checked code sees a
     * fully constructed object once another thread has published it.
     */
    public volatile FragmentComponentManager x_componentManagerHolder;
    /**
     * Monitor for the double-checked creation of x_componentManagerHolder. It is final, so every
     * thread locks the same object for the lifetime of the instance.
     */
    public final Object x_componentLock = new Object();

    /**
     * Records the variant, which fixes this instance's behaviour for its whole life because the
     * field is final.
     */
    public HiltFragmentBase(final int v) {
        super();
        this.variant = v;
        // Every branch, default included, stores false, so the result is the same for any input.
        // Injection is therefore pending after construction for every variant.
        switch (v) {
            case 0:
                x_injected_bool = false;
                break;
            case 1:
                x_injected_bool = false;
                break;
            case 2:
                x_injected_bool = false;
                break;
            case 3:
                x_injected_bool = false;
                break;
            case 4:
                x_injected_bool = false;
                break;
            case 5:
                x_injected_bool = false;
                break;
            case 6:
                x_injected_bool = false;
                break;
            case 7:
                x_injected_bool = false;
                break;
            case 8:
                x_injected_bool = false;
                break;
            case 9:
                x_injected_bool = false;
                break;
            case 10:
                x_injected_bool = false;
                break;
            case 11:
                x_injected_bool = false;
                break;
            case 12:
                x_injected_bool = false;
                break;
            default:
                x_injected_bool = false;
                break;
        }
    }

    /**
     * Attach path for an Activity host. It runs the superclass first, then requires that any
     * wrapper from an earlier attach resolves to this same activity. A fragment moved to a new
     * activity therefore fails with the IllegalStateException raised by Preconditions.checkState,
     * rather than keeping a wrapper bound to the old activity. After the check it builds the
     * wrapper if none exists and injects.
     */
    @Override
    public final void onAttach(final Activity activity) {
        // Branches differ only in which initContext method they call, and those methods have
        // identical bodies, so the variant only selects among equivalent steps.
        switch (variant) {
            case 0:
                super.onAttach(activity);
                // On the first attach the wrapper is still null, so the check passes without
                // calling findActivity. On a later attach, findActivity resolves the activity
                // behind the stored wrapper and compares it with the incoming one by reference.
                Preconditions.checkState(
                        x_componentManager == null || FragmentComponentManager.findActivity(x_componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                // The wrapper is built from super.getContext(), so this step must follow
                // super.onAttach. Injection runs last, after the host context is in place.
                initContextInsetsFragment();
                injectIfNecessary();
                break;
            // Variant 1 follows the same three steps as variant 0, and so does every later branch.
            case 1:
                super.onAttach(activity);
                Preconditions.checkState(
                        x_componentManager == null || FragmentComponentManager.findActivity(x_componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextAdventureMapFragment();
                injectIfNecessary();
                break;
            case 2:
                super.onAttach(activity);
                Preconditions.checkState(
                        x_componentManager == null || FragmentComponentManager.findActivity(x_componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextAnnotationDetailFragment();
                injectIfNecessary();
                break;
            case 3:
                super.onAttach(activity);
                Preconditions.checkState(
                        x_componentManager == null || FragmentComponentManager.findActivity(x_componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextLocationDetectionFragment();
                injectIfNecessary();
                break;
            case 4:
                super.onAttach(activity);
                Preconditions.checkState(
                        x_componentManager == null || FragmentComponentManager.findActivity(x_componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextMapFragment();
                injectIfNecessary();
                break;
            case 5:
                super.onAttach(activity);
                Preconditions.checkState(
                        x_componentManager == null || FragmentComponentManager.findActivity(x_componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextMainFragment();
                injectIfNecessary();
                break;
            case 6:
                super.onAttach(activity);
                Preconditions.checkState(
                        x_componentManager == null || FragmentComponentManager.findActivity(x_componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextZenbeRaFragment();
                injectIfNecessary();
                break;
            case 7:
                super.onAttach(activity);
                Preconditions.checkState(
                        x_componentManager == null || FragmentComponentManager.findActivity(x_componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextProductListFragment();
                injectIfNecessary();
                break;
            case 8:
                super.onAttach(activity);
                Preconditions.checkState(
                        x_componentManager == null || FragmentComponentManager.findActivity(x_componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextStoryListFragment();
                injectIfNecessary();
                break;
            case 9:
                super.onAttach(activity);
                Preconditions.checkState(
                        x_componentManager == null || FragmentComponentManager.findActivity(x_componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextProductFilterOptionFragment();
                injectIfNecessary();
                break;
            case 10:
                super.onAttach(activity);
                Preconditions.checkState(
                        x_componentManager == null || FragmentComponentManager.findActivity(x_componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextMapPreviewFragment();
                injectIfNecessary();
                break;
            case 11:
                super.onAttach(activity);
                Preconditions.checkState(
                        x_componentManager == null || FragmentComponentManager.findActivity(x_componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextSelectDestinationFragment();
                injectIfNecessary();
                break;
            // Every variant not matched above uses the SelectRoute initContext method, whose body
            // matches all the others.
            default:
                super.onAttach(activity);
                Preconditions.checkState(
                        x_componentManager == null || FragmentComponentManager.findActivity(x_componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextSelectRouteFragment();
                injectIfNecessary();
                break;
        }
    }

    /**
     * Attach path for a plain Context host, without the activity check. Because the null check on
     * the wrapper and the injected flag guard both steps, running this after onAttach(Activity)
     * for the same attach, or running it more than once, repeats only the superclass call.
     */
    @Override
    public final void onAttach(final Context context) {
        // As in the Activity overload, branches differ only by which identical initContext method
        // they call.
        switch (variant) {
            case 0:
                super.onAttach(context);
                // Runs after super.onAttach so that super.getContext() has the host context when
                // the wrapper is built.
                initContextInsetsFragment();
                injectIfNecessary();
                break;
            case 1:
                super.onAttach(context);
                initContextAdventureMapFragment();
                injectIfNecessary();
                break;
            case 2:
                super.onAttach(context);
                initContextAnnotationDetailFragment();
                injectIfNecessary();
                break;
            case 3:
                super.onAttach(context);
                initContextLocationDetectionFragment();
                injectIfNecessary();
                break;
            case 4:
                super.onAttach(context);
                initContextMapFragment();
                injectIfNecessary();
                break;
            case 5:
                super.onAttach(context);
                initContextMainFragment();
                injectIfNecessary();
                break;
            case 6:
                super.onAttach(context);
                initContextZenbeRaFragment();
                injectIfNecessary();
                break;
            case 7:
                super.onAttach(context);
                initContextProductListFragment();
                injectIfNecessary();
                break;
            case 8:
                super.onAttach(context);
                initContextStoryListFragment();
                injectIfNecessary();
                break;
            case 9:
                super.onAttach(context);
                initContextProductFilterOptionFragment();
                injectIfNecessary();
                break;
            case 10:
                super.onAttach(context);
                initContextMapPreviewFragment();
                injectIfNecessary();
                break;
            case 11:
                super.onAttach(context);
                initContextSelectDestinationFragment();
                injectIfNecessary();
                break;
            default:
                super.onAttach(context);
                initContextSelectRouteFragment();
                injectIfNecessary();
                break;
        }
    }

    /**
     * Returns the superclass inflater cloned onto a new Hilt wrapper made around that inflater, so
     * views inflated from it get a context tied to this fragment. A new wrapper is made on each
     * call, and it is separate from the x_componentManager wrapper that getContext returns.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        // All thirteen branches are identical, and the bundle goes to the superclass unchanged;
        // only the inflater's context differs from what the superclass returns.
        switch (variant) {
            case 0: {
                final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 1: {
                final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 2: {
                final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 3: {
                final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 4: {
                final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 5: {
                final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 6: {
                final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 7: {
                final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 8: {
                final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 9: {
                final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 10: {
                final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 11: {
                final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            default: {
                final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
        }
    }

    /**
     * Returns null while the superclass has no context and x_disableGetContextFix is false;
     * otherwise it builds the wrapper if needed and returns it. For example, before attach
     * super.getContext() is null and the flag still has its default value false, so the result is
     * null and no wrapper is made. After attach, the same call returns the wrapper built during
     * onAttach.
     */
    @Override
    public final Context getContext() {
        // Stays null unless the condition below holds, which is how an unattached fragment reports
        // that it has no context.
        ContextWrapper x_context = null;
        switch (variant) {
            case 0:
                // When x_disableGetContextFix is true, the wrapper from the earlier attach is
                // returned even after super.getContext() has gone back to null.
                if (super.getContext() != null || x_disableGetContextFix) {
                    // initContext does nothing once the wrapper exists, so here it only builds the
                    // wrapper when getContext is reached before the attach paths do, for example
                    // from code that runs inside super.onAttach.
                    initContextInsetsFragment();
                    x_context = x_componentManager;
                }
                // A non-null result is always the shared x_componentManager wrapper, never a fresh
                // one.
                return x_context;
            case 1:
                if (super.getContext() != null || x_disableGetContextFix) {
                    initContextAdventureMapFragment();
                    x_context = x_componentManager;
                }
                return x_context;
            case 2:
                if (super.getContext() != null || x_disableGetContextFix) {
                    initContextAnnotationDetailFragment();
                    x_context = x_componentManager;
                }
                return x_context;
            case 3:
                if (super.getContext() != null || x_disableGetContextFix) {
                    initContextLocationDetectionFragment();
                    x_context = x_componentManager;
                }
                return x_context;
            case 4:
                if (super.getContext() != null || x_disableGetContextFix) {
                    initContextMapFragment();
                    x_context = x_componentManager;
                }
                return x_context;
            case 5:
                if (super.getContext() != null || x_disableGetContextFix) {
                    initContextMainFragment();
                    x_context = x_componentManager;
                }
                return x_context;
            case 6:
                if (super.getContext() != null || x_disableGetContextFix) {
                    initContextZenbeRaFragment();
                    x_context = x_componentManager;
                }
                return x_context;
            case 7:
                if (super.getContext() != null || x_disableGetContextFix) {
                    initContextProductListFragment();
                    x_context = x_componentManager;
                }
                return x_context;
            case 8:
                if (super.getContext() != null || x_disableGetContextFix) {
                    initContextStoryListFragment();
                    x_context = x_componentManager;
                }
                return x_context;
            case 9:
                if (super.getContext() != null || x_disableGetContextFix) {
                    initContextProductFilterOptionFragment();
                    x_context = x_componentManager;
                }
                return x_context;
            case 10:
                if (super.getContext() != null || x_disableGetContextFix) {
                    initContextMapPreviewFragment();
                    x_context = x_componentManager;
                }
                return x_context;
            case 11:
                if (super.getContext() != null || x_disableGetContextFix) {
                    initContextSelectDestinationFragment();
                    x_context = x_componentManager;
                }
                return x_context;
            // Same steps as every numbered branch, using the SelectRoute initContext method.
            default:
                if (super.getContext() != null || x_disableGetContextFix) {
                    initContextSelectRouteFragment();
                    x_context = x_componentManager;
                }
                return x_context;
        }
    }

    /**
     * Passes this fragment and the superclass default factory to Navigator.fragmentFactory and
     * returns whatever it builds. Every branch is the same, so the variant does not change which
     * factory ViewModels get by default.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (variant) {
            case 0:
                return Navigator.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 1:
                return Navigator.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 2:
                return Navigator.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 3:
                return Navigator.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 4:
                return Navigator.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 5:
                return Navigator.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 6:
                return Navigator.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 7:
                return Navigator.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 8:
                return Navigator.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 9:
                return Navigator.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 10:
                return Navigator.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 11:
                return Navigator.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return Navigator.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    /**
     * Builds the Hilt wrapper once from the superclass context and records x_disableGetContextFix
     * from that same context. It reads super.getContext() because this class's getContext calls
     * back into this method while the wrapper is still null, which would recurse without end.
     * Later calls see a non-null wrapper and return at once, so the wrapper stays bound to the
     * first host context.
     */
    public final void initContextInsetsFragment() {
        if (x_componentManager == null) {
            Context context = super.getContext();
            // Holds the wrapper for the rest of the instance's life. onAttach(Activity) compares
            // later activities against it, and getContext hands it out.
            x_componentManager = FragmentComponentManager.createContextWrapper(context, this);
            // Set only together with the wrapper, so the flag reflects the first host context and
            // is not read again on later attaches.
            x_disableGetContextFix = CommonUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same body as initContextInsetsFragment; selected for variant 1.
     */
    public final void initContextAdventureMapFragment() {
        if (x_componentManager == null) {
            Context context = super.getContext();
            x_componentManager = FragmentComponentManager.createContextWrapper(context, this);
            x_disableGetContextFix = CommonUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same body as initContextInsetsFragment; selected for variant 2.
     */
    public final void initContextAnnotationDetailFragment() {
        if (x_componentManager == null) {
            Context context = super.getContext();
            x_componentManager = FragmentComponentManager.createContextWrapper(context, this);
            x_disableGetContextFix = CommonUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same body as initContextInsetsFragment; selected for variant 3.
     */
    public final void initContextLocationDetectionFragment() {
        if (x_componentManager == null) {
            Context context = super.getContext();
            x_componentManager = FragmentComponentManager.createContextWrapper(context, this);
            x_disableGetContextFix = CommonUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same body as initContextInsetsFragment; selected for variant 4.
     */
    public final void initContextMapFragment() {
        if (x_componentManager == null) {
            Context context = super.getContext();
            x_componentManager = FragmentComponentManager.createContextWrapper(context, this);
            x_disableGetContextFix = CommonUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same body as initContextInsetsFragment; selected for variant 5.
     */
    public final void initContextMainFragment() {
        if (x_componentManager == null) {
            Context context = super.getContext();
            x_componentManager = FragmentComponentManager.createContextWrapper(context, this);
            x_disableGetContextFix = CommonUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same body as initContextInsetsFragment; selected for variant 6.
     */
    public final void initContextZenbeRaFragment() {
        if (x_componentManager == null) {
            Context context = super.getContext();
            x_componentManager = FragmentComponentManager.createContextWrapper(context, this);
            x_disableGetContextFix = CommonUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same body as initContextInsetsFragment; selected for variant 7.
     */
    public final void initContextProductListFragment() {
        if (x_componentManager == null) {
            Context context = super.getContext();
            x_componentManager = FragmentComponentManager.createContextWrapper(context, this);
            x_disableGetContextFix = CommonUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same body as initContextInsetsFragment; selected for variant 8.
     */
    public final void initContextStoryListFragment() {
        if (x_componentManager == null) {
            Context context = super.getContext();
            x_componentManager = FragmentComponentManager.createContextWrapper(context, this);
            x_disableGetContextFix = CommonUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same body as initContextInsetsFragment; selected for variant 9.
     */
    public final void initContextProductFilterOptionFragment() {
        if (x_componentManager == null) {
            Context context = super.getContext();
            x_componentManager = FragmentComponentManager.createContextWrapper(context, this);
            x_disableGetContextFix = CommonUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same body as initContextInsetsFragment; selected for variant 10.
     */
    public final void initContextMapPreviewFragment() {
        if (x_componentManager == null) {
            Context context = super.getContext();
            x_componentManager = FragmentComponentManager.createContextWrapper(context, this);
            x_disableGetContextFix = CommonUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same body as initContextInsetsFragment; selected for variant 11.
     */
    public final void initContextSelectDestinationFragment() {
        if (x_componentManager == null) {
            Context context = super.getContext();
            x_componentManager = FragmentComponentManager.createContextWrapper(context, this);
            x_disableGetContextFix = CommonUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same body as initContextInsetsFragment; selected for every variant outside 0 to 11.
     */
    public final void initContextSelectRouteFragment() {
        if (x_componentManager == null) {
            Context context = super.getContext();
            x_componentManager = FragmentComponentManager.createContextWrapper(context, this);
            x_disableGetContextFix = CommonUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    /**
     * Sets the subclass's fields from the app component reached through the fragment component.
     * Each branch sets the flag before doing any work, so if a cast or a provider throws partway
     * through, the next attach does not retry. Every branch sets analyticsProvider and
     * eventLogger, and only variants 5 and 8 set further fields.
     */
    public final void injectIfNecessary() {
        switch (variant) {
            case 0:
                // The guard makes the second call on one attach, and any later attach, a no-op.
                if (!x_injected_bool) {
                    x_injected_bool = true;
                    // generatedComponent() creates the component manager on first use. The result
                    // is cast to this screen's injector interface and then to
                    // FragmentComponentImpl to read its x_appComponent field, so the component
                    // must be that implementation for any branch to succeed.
                    final InsetsFragmentInjector x_generatedHiltComponent = (InsetsFragmentInjector) generatedComponent();
                    // Variant 0 casts to the MainFragment type in the adventure.review.view
                    // package, not to the homev2 MainFragment used by variant 5.
                    final app.renvovex.feature.adventure.review.view.MainFragment x_insetsFragmentUncasted = (app.renvovex.feature.adventure.review.view.MainFragment) this;
                    final AppComponent x_appComponent = ((FragmentComponentImpl) x_generatedHiltComponent).x_appComponent;
                    // Both fields come from static factory methods on AppComponent that take the
                    // component instance; every branch uses the same two calls.
                    x_insetsFragmentUncasted.analyticsProvider = AppComponent.createAnalytics(x_appComponent);
                    x_insetsFragmentUncasted.eventLogger = AppComponent.createCrashlytics(x_appComponent);
                }
                break;
            case 1:
                if (!x_injected_bool) {
                    x_injected_bool = true;
                    final AdventureMapFragmentInjector x_generatedHiltComponent = (AdventureMapFragmentInjector) generatedComponent();
                    // Variant 1 sets only the two shared fields, and so do variants 2, 3, 4, 6, 7,
                    // 9, 10, 11 and the default branch.
                    final AdventureMapFragment x_adventureMapFragmentUncasted = (AdventureMapFragment) this;
                    final AppComponent x_appComponent = ((FragmentComponentImpl) x_generatedHiltComponent).x_appComponent;
                    x_adventureMapFragmentUncasted.analyticsProvider = AppComponent.createAnalytics(x_appComponent);
                    x_adventureMapFragmentUncasted.eventLogger = AppComponent.createCrashlytics(x_appComponent);
                }
                break;
            case 2:
                if (!x_injected_bool) {
                    x_injected_bool = true;
                    final AnnotationDetailFragmentInjector x_generatedHiltComponent = (AnnotationDetailFragmentInjector) generatedComponent();
                    final AnnotationDetailFragment x_annotationDetailFragmentUncasted = (AnnotationDetailFragment) this;
                    final AppComponent x_appComponent = ((FragmentComponentImpl) x_generatedHiltComponent).x_appComponent;
                    x_annotationDetailFragmentUncasted.analyticsProvider = AppComponent.createAnalytics(x_appComponent);
                    x_annotationDetailFragmentUncasted.eventLogger = AppComponent.createCrashlytics(x_appComponent);
                }
                break;
            case 3:
                if (!x_injected_bool) {
                    x_injected_bool = true;
                    final LocationDetectionFragmentInjector x_generatedHiltComponent = (LocationDetectionFragmentInjector) generatedComponent();
                    final LocationDetectionFragment x_locationDetectionFragmentUncasted = (LocationDetectionFragment) this;
                    final AppComponent x_appComponent = ((FragmentComponentImpl) x_generatedHiltComponent).x_appComponent;
                    x_locationDetectionFragmentUncasted.analyticsProvider = AppComponent.createAnalytics(x_appComponent);
                    x_locationDetectionFragmentUncasted.eventLogger = AppComponent.createCrashlytics(x_appComponent);
                }
                break;
            case 4:
                if (!x_injected_bool) {
                    x_injected_bool = true;
                    final MapFragmentInjector x_generatedHiltComponent = (MapFragmentInjector) generatedComponent();
                    final MapFragment x_mapFragmentUncasted = (MapFragment) this;
                    final AppComponent x_appComponent = ((FragmentComponentImpl) x_generatedHiltComponent).x_appComponent;
                    x_mapFragmentUncasted.analyticsProvider = AppComponent.createAnalytics(x_appComponent);
                    x_mapFragmentUncasted.eventLogger = AppComponent.createCrashlytics(x_appComponent);
                }
                break;
            case 5:
                if (!x_injected_bool) {
                    x_injected_bool = true;
                    final MainFragmentInjector x_generatedHiltComponent = (MainFragmentInjector) generatedComponent();
                    // Variant 5 injects the most fields: the shared pair, a fixed version string,
                    // a review manager and a feature-flag loader.
                    final MainFragment x_mainFragmentUncasted = (MainFragment) this;
                    final AppComponent x_appComponent = ((FragmentComponentImpl) x_generatedHiltComponent).x_appComponent;
                    x_mainFragmentUncasted.analyticsProvider = AppComponent.createAnalytics(x_appComponent);
                    x_mainFragmentUncasted.eventLogger = AppComponent.createCrashlytics(x_appComponent);
                    // A literal written straight into the field rather than taken from the
                    // component.
                    x_mainFragmentUncasted.appVersionName = "2.9.0";
                    // The app context comes from the component's ContextModule container and is
                    // checked for null before it is used for both the package manager and the
                    // review manager.
                    final Context x_appContext = x_appComponent.container.context;
                    CommonUtils.checkNotNull(x_appContext);
                    // Enable the Play Core dialog activity component before the manager is built
                    final PackageManager x_packageManager = x_appContext.getPackageManager();
                    final String x_packageName = x_appContext.getPackageName();
                    // The component name is built from this app's own package name, and
                    // DONT_KILL_APP asks the system not to stop the running process while the
                    // component state changes.
                    x_packageManager.setComponentEnabledSetting(
                            new ComponentName(x_packageName,
                                    "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), 1,
                            PackageManager.DONT_KILL_APP);
                    final Context x_applicationContext = x_appContext.getApplicationContext();
                    // Falls back to the container context when getApplicationContext returns null.
                    final Context x_managerContext = x_applicationContext != null ? x_applicationContext : x_appContext;
                    // Created only after the component setting above, and stored on the fragment.
                    // A new manager is built for each injected instance.
                    x_mainFragmentUncasted.reviewManager = ReviewManagerFactory.create(x_managerContext);
                    // The four values below are passed to BottomNavigationState in this order:
                    // local preferences store, auth repository, realtime config repository, then
                    // the provider created here.
                    final DataStore<Preferences> x_localStore = AppComponent.createLocalStore(x_appComponent);
                    // Each provider result is cast to its concrete repository type, so a provider
                    // bound to another type fails here with ClassCastException.
                    final AuthRepository x_authRepository = (AuthRepository) x_appComponent.authRepositoryProvider.get();
                    final RealtimeConfigRepository x_realtimeConfigRepository =
                            (RealtimeConfigRepository) x_appComponent.realtimeConfigRepositoryProvider.get();
                    // Created fresh on each injection rather than taken from the component.
                    final RealtimeConfigProvider x_mode = new RealtimeConfigProvider(0);
                    final BottomNavigationState x_mainUseCase = new BottomNavigationState(x_localStore, x_authRepository, x_realtimeConfigRepository, x_mode);
                    // The loader wraps the use case and is the only one of these objects stored on
                    // the fragment; the others are reachable only through it.
                    x_mainFragmentUncasted.useCaseHolder = new HomeFeatureFlagsLoader(x_mainUseCase);
                }
                break;
            case 6:
                if (!x_injected_bool) {
                    x_injected_bool = true;
                    final ZenbeRaFragmentInjector x_generatedHiltComponent = (ZenbeRaFragmentInjector) generatedComponent();
                    final ZenbeRaFragment x_zenbeRaFragmentUncasted = (ZenbeRaFragment) this;
                    final AppComponent x_appComponent = ((FragmentComponentImpl) x_generatedHiltComponent).x_appComponent;
                    x_zenbeRaFragmentUncasted.analyticsProvider = AppComponent.createAnalytics(x_appComponent);
                    x_zenbeRaFragmentUncasted.eventLogger = AppComponent.createCrashlytics(x_appComponent);
                }
                break;
            case 7:
                if (!x_injected_bool) {
                    x_injected_bool = true;
                    final ProductListFragmentInjector x_generatedHiltComponent = (ProductListFragmentInjector) generatedComponent();
                    final ProductListFragment x_productListFragmentUncasted = (ProductListFragment) this;
                    final AppComponent x_appComponent = ((FragmentComponentImpl) x_generatedHiltComponent).x_appComponent;
                    x_productListFragmentUncasted.analyticsProvider = AppComponent.createAnalytics(x_appComponent);
                    x_productListFragmentUncasted.eventLogger = AppComponent.createCrashlytics(x_appComponent);
                }
                break;
            case 8:
                if (!x_injected_bool) {
                    x_injected_bool = true;
                    final StoryListFragmentInjector x_generatedHiltComponent = (StoryListFragmentInjector) generatedComponent();
                    // Variant 8 adds two context-based fields after the shared pair.
                    final StoryListFragment x_storyListFragmentUncasted = (StoryListFragment) this;
                    final AppComponent x_appComponent = ((FragmentComponentImpl) x_generatedHiltComponent).x_appComponent;
                    x_storyListFragmentUncasted.analyticsProvider = AppComponent.createAnalytics(x_appComponent);
                    x_storyListFragmentUncasted.eventLogger = AppComponent.createCrashlytics(x_appComponent);
                    // The container is read once, but its context field is read and null-checked
                    // separately for each of the two objects built below.
                    final ContextModule x_container = x_appComponent.container;
                    final Context x_context = x_container.context;
                    CommonUtils.checkNotNull(x_context);
                    // A new ArchiveStore is built for each injected fragment instance rather than
                    // shared through the component.
                    x_storyListFragmentUncasted.archiveStore = new ArchiveStore(x_context, 2);
                    final Context x_context2 = x_container.context;
                    CommonUtils.checkNotNull(x_context2);
                    // A new ContextContainer is built for this instance in the same way.
                    x_storyListFragmentUncasted.storyListDependencies = new ContextContainer(x_context2, 0);
                }
                break;
            case 9:
                if (!x_injected_bool) {
                    x_injected_bool = true;
                    // Variant 9 follows the shared two-field pattern.
                    final ProductFilterOptionFragmentInjector x_generatedHiltComponent =
                            (ProductFilterOptionFragmentInjector) generatedComponent();
                    final ProductFilterOptionFragment x_productFilterOptionFragmentUncasted = (ProductFilterOptionFragment) this;
                    final AppComponent x_appComponent = ((FragmentComponentImpl) x_generatedHiltComponent).x_appComponent;
                    x_productFilterOptionFragmentUncasted.analyticsProvider = AppComponent.createAnalytics(x_appComponent);
                    x_productFilterOptionFragmentUncasted.eventLogger = AppComponent.createCrashlytics(x_appComponent);
                }
                break;
            case 10:
                if (!x_injected_bool) {
                    x_injected_bool = true;
                    final MapPreviewFragmentInjector x_generatedHiltComponent = (MapPreviewFragmentInjector) generatedComponent();
                    final MapPreviewFragment x_mapPreviewFragmentUncasted = (MapPreviewFragment) this;
                    final AppComponent x_appComponent = ((FragmentComponentImpl) x_generatedHiltComponent).x_appComponent;
                    x_mapPreviewFragmentUncasted.analyticsProvider = AppComponent.createAnalytics(x_appComponent);
                    x_mapPreviewFragmentUncasted.eventLogger = AppComponent.createCrashlytics(x_appComponent);
                }
                break;
            case 11:
                if (!x_injected_bool) {
                    x_injected_bool = true;
                    final SelectDestinationFragmentInjector x_generatedHiltComponent = (SelectDestinationFragmentInjector) generatedComponent();
                    final SelectDestinationFragment x_selectDestinationFragmentUncasted = (SelectDestinationFragment) this;
                    final AppComponent x_appComponent = ((FragmentComponentImpl) x_generatedHiltComponent).x_appComponent;
                    x_selectDestinationFragmentUncasted.analyticsProvider = AppComponent.createAnalytics(x_appComponent);
                    x_selectDestinationFragmentUncasted.eventLogger = AppComponent.createCrashlytics(x_appComponent);
                }
                break;
            default:
                if (!x_injected_bool) {
                    x_injected_bool = true;
                    // The default branch covers any variant not matched above, including 12, and
                    // casts this to SelectRouteFragment.
                    final SelectRouteFragmentInjector x_generatedHiltComponent = (SelectRouteFragmentInjector) generatedComponent();
                    final SelectRouteFragment x_selectRouteFragmentUncasted = (SelectRouteFragment) this;
                    final AppComponent x_appComponent = ((FragmentComponentImpl) x_generatedHiltComponent).x_appComponent;
                    x_selectRouteFragmentUncasted.analyticsProvider = AppComponent.createAnalytics(x_appComponent);
                    x_selectRouteFragmentUncasted.eventLogger = AppComponent.createCrashlytics(x_appComponent);
                }
                break;
        }
    }

    /**
     * Implements ComponentProvider by forwarding to the shared component manager. Every branch is
     * the same, so the variant does not change which component is returned.
     */
    @Override
    public final Object generatedComponent() {
        switch (variant) {
            case 0:
                return componentManager().generatedComponent();
            case 1:
                return componentManager().generatedComponent();
            case 2:
                return componentManager().generatedComponent();
            case 3:
                return componentManager().generatedComponent();
            case 4:
                return componentManager().generatedComponent();
            case 5:
                return componentManager().generatedComponent();
            case 6:
                return componentManager().generatedComponent();
            case 7:
                return componentManager().generatedComponent();
            case 8:
                return componentManager().generatedComponent();
            case 9:
                return componentManager().generatedComponent();
            case 10:
                return componentManager().generatedComponent();
            case 11:
                return componentManager().generatedComponent();
            default:
                return componentManager().generatedComponent();
        }
    }

    /**
     * Returns the single FragmentComponentManager for this instance and creates it on the first
     * call. Variants 0 to 8 go through private helpers, and 9 onward repeat the same
     * double-checked code inline. All paths read and write the one x_componentManagerHolder field,
     * so every path yields the same object.
     */
    public final FragmentComponentManager componentManager() {

        switch (variant) {
            case 0:
                return insetsFragmentComponentManager();
            case 1:
                return adventureMapFragmentComponentManager();
            case 2:
                return annotationDetailFragmentComponentManager();
            case 3:
                return locationDetectionFragmentComponentManager();
            case 4:
                return mapFragmentComponentManager();
            case 5:
                return mainFragmentComponentManager();
            case 6:
                return zenbeRaFragmentComponentManager();
            case 7:
                return productListFragmentComponentManager();
            case 8:
                return storyListFragmentComponentManager();
            case 9:
                // Double-checked locking: the unlocked read skips the lock once the holder is set,
                // and the second read inside the lock stops two threads that both saw null from
                // each building a manager.
                if (x_componentManagerHolder == null) {
                    synchronized (x_componentLock) {
                        if (x_componentManagerHolder == null) {
                            x_componentManagerHolder = x_createComponentManager();
                        }
                    }
                }
                // Once set, the holder is never cleared anywhere in this class, so later calls
                // return this same manager.
                return x_componentManagerHolder;
            case 10:
                // Same double-checked creation as variant 9.
                if (x_componentManagerHolder == null) {
                    synchronized (x_componentLock) {
                        if (x_componentManagerHolder == null) {
                            x_componentManagerHolder = x_createComponentManager();
                        }
                    }
                }
                return x_componentManagerHolder;
            case 11:
                // Same double-checked creation as variant 9.
                if (x_componentManagerHolder == null) {
                    synchronized (x_componentLock) {
                        if (x_componentManagerHolder == null) {
                            x_componentManagerHolder = x_createComponentManager();
                        }
                    }
                }
                return x_componentManagerHolder;

            default:
                // Values outside 0 to 11 reach this branch and share the same holder and lock.
                if (x_componentManagerHolder == null) {
                    synchronized (x_componentLock) {
                        if (x_componentManagerHolder == null) {
                            x_componentManagerHolder = x_createComponentManager();
                        }
                    }
                }
                return x_componentManagerHolder;
        }

    }

    /**
     * Builds a new manager bound to this fragment; all branches are the same. Every caller in this
     * class reaches it only inside the double-checked block under x_componentLock, which keeps it
     * to one instance; a direct call would return an extra manager that is never stored.
     */
    public final FragmentComponentManager x_createComponentManager() {
        switch (variant) {
            case 0:
                return new FragmentComponentManager(this);
            case 1:
                return new FragmentComponentManager(this);
            case 2:
                return new FragmentComponentManager(this);
            case 3:
                return new FragmentComponentManager(this);
            case 4:
                return new FragmentComponentManager(this);
            case 5:
                return new FragmentComponentManager(this);
            case 6:
                return new FragmentComponentManager(this);
            case 7:
                return new FragmentComponentManager(this);
            case 8:
                return new FragmentComponentManager(this);
            case 9:
                return new FragmentComponentManager(this);
            case 10:
                return new FragmentComponentManager(this);
            case 11:
                return new FragmentComponentManager(this);

            default:
                return new FragmentComponentManager(this);
        }
    }

    /**
     * Variant 5 path: double-checked creation on the shared holder, the same code as the other
     * helpers.
     */
    private FragmentComponentManager mainFragmentComponentManager() {
        if (x_componentManagerHolder == null) {
            synchronized (x_componentLock) {
                if (x_componentManagerHolder == null) {
                    x_componentManagerHolder = x_createComponentManager();
                }
            }
        }

        // Returns the published holder, which every other path also returns.
        return x_componentManagerHolder;
    }

    /**
     * Variant 4 path, identical to the other helpers.
     */
    private FragmentComponentManager mapFragmentComponentManager() {
        if (x_componentManagerHolder == null) {
            synchronized (x_componentLock) {
                if (x_componentManagerHolder == null) {
                    x_componentManagerHolder = x_createComponentManager();
                }
            }
        }
        return x_componentManagerHolder;
    }

    /**
     * Variant 3 path, identical to the other helpers.
     */
    private FragmentComponentManager locationDetectionFragmentComponentManager() {
        if (x_componentManagerHolder == null) {
            synchronized (x_componentLock) {
                if (x_componentManagerHolder == null) {
                    x_componentManagerHolder = x_createComponentManager();
                }
            }
        }
        return x_componentManagerHolder;
    }

    /**
     * Variant 2 path, identical to the other helpers.
     */
    private FragmentComponentManager annotationDetailFragmentComponentManager() {
        if (x_componentManagerHolder == null) {
            synchronized (x_componentLock) {
                if (x_componentManagerHolder == null) {
                    x_componentManagerHolder = x_createComponentManager();
                }
            }
        }
        return x_componentManagerHolder;
    }

    /**
     * Variant 1 path, identical to the other helpers.
     */
    private FragmentComponentManager adventureMapFragmentComponentManager() {
        if (x_componentManagerHolder == null) {
            synchronized (x_componentLock) {
                if (x_componentManagerHolder == null) {
                    x_componentManagerHolder = x_createComponentManager();
                }
            }
        }
        return x_componentManagerHolder;
    }

    /**
     * Variant 0 path. It is the first one reached through injectIfNecessary's call to
     * generatedComponent() for that variant.
     */
    private FragmentComponentManager insetsFragmentComponentManager() {

        if (x_componentManagerHolder == null) {
            synchronized (x_componentLock) {
                if (x_componentManagerHolder == null) {
                    x_componentManagerHolder = x_createComponentManager();
                }
            }
        }

        return x_componentManagerHolder;

    }

    /**
     * Variant 8 path, identical to the other helpers.
     */
    private FragmentComponentManager storyListFragmentComponentManager() {

        if (x_componentManagerHolder == null) {
            synchronized (x_componentLock) {
                if (x_componentManagerHolder == null) {
                    x_componentManagerHolder = x_createComponentManager();
                }
            }
        }

        return x_componentManagerHolder;
    }

    /**
     * Variant 7 path, identical to the other helpers.
     */
    private FragmentComponentManager productListFragmentComponentManager() {

        if (x_componentManagerHolder == null) {
            synchronized (x_componentLock) {
                if (x_componentManagerHolder == null) {
                    x_componentManagerHolder = x_createComponentManager();
                }
            }
        }

        return x_componentManagerHolder;
    }

    /**
     * Variant 6 path, identical to the other helpers, using the same lock and holder as every
     * variant.
     */
    private FragmentComponentManager zenbeRaFragmentComponentManager() {

        if (x_componentManagerHolder == null) {
            synchronized (x_componentLock) {
                if (x_componentManagerHolder == null) {
                    x_componentManagerHolder = x_createComponentManager();
                }
            }
        }

        return x_componentManagerHolder;
    }

}
