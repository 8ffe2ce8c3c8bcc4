// First-commit members of HiltFragmentBase for variant 11 (SelectDestinationFragment), left out of
// the build (excluded-sources.txt, README): they call validation.Checks, viewmodel.ViewModelFactories,
// app.onboarding.ui.PlaceSwapContinuation as the fragment's injector and the minified hilt managers
// dagger.hilt.android.internal.managers.g_2/k_2, none of which exist in the tree or a served library.
// Nothing builds HiltFragmentBase with variant 11: SelectDestinationFragment extends ContentFragment.
package app.renvovex.insets;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.lifecycle.ViewModelProvider;
import app.renvovex.di.AppComponent;
import app.renvovex.di.FragmentComponentImpl;
import app.onboarding.ui.PlaceSwapContinuation;
import app.onboarding.ui.SelectDestinationFragment;
import utils.CommonUtils;
import validation.Checks;
import viewmodel.ViewModelFactories;

abstract class HiltFragmentBaseAside {
    public final void onAttach(final Activity activity) {
        switch (variant) {
            case 11:
                super.onAttach(activity);
                Checks.checkState(
                        x_componentManager == null || dagger.hilt.android.internal.managers.g_2.c(x_componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextSelectDestinationFragment();
                injectIfNecessary();
                break;
        }
    }

    public final void onAttach(final Context context) {
        switch (variant) {
            case 11:
                super.onAttach(context);
                initContextSelectDestinationFragment();
                injectIfNecessary();
                break;
        }
    }

    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        switch (variant) {
            case 11: {
                final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                return inflater.cloneInContext(new dagger.hilt.android.internal.managers.k_2(inflater, this));
            }
        }
    }

    public final Context getContext() {
        switch (variant) {
            case 11:
                if (super.getContext() != null || x_disableGetContextFix) {
                    initContextSelectDestinationFragment();
                    x_context = x_componentManager;
                }
                return x_context;
        }
    }

    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (variant) {
            case 11:
                return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    public final void injectIfNecessary() {
        switch (variant) {
            case 11:
                if (!x_injected_bool) {
                    x_injected_bool = true;
                    final PlaceSwapContinuation x_generatedHiltComponent = (PlaceSwapContinuation) generatedComponent();
                    final SelectDestinationFragment x_selectDestinationFragmentUncasted = (SelectDestinationFragment) this;
                    final AppComponent x_appComponent = ((FragmentComponentImpl) x_generatedHiltComponent).x_appComponent;
                    x_selectDestinationFragmentUncasted.analyticsProvider = AppComponent.createAnalytics(x_appComponent);
                    x_selectDestinationFragmentUncasted.eventLogger = AppComponent.createCrashlytics(x_appComponent);
                }
                break;
        }
    }

    public final Object generatedComponent() {
        switch (variant) {
            case 11:
                return componentManager().b();
        }
    }

    public final dagger.hilt.android.internal.managers.g_2 x_createComponentManager() {
        switch (variant) {
            case 11:
                return new dagger.hilt.android.internal.managers.g_2(this);
        }
    }

    public final void initContextSelectDestinationFragment() {
        if (x_componentManager == null) {
            Context context = super.getContext();
            x_componentManager = new dagger.hilt.android.internal.managers.k_2(context, this);
            x_disableGetContextFix = CommonUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }
}
