/*
 * Click listener shared by two buttons: kind 0 opens the filter options, and any other kind opens
 * the sort options. Both branches null-check the captured binding, fragment and state, then read
 * the view pager's current page. They navigate from the fragment only when the first page is
 * showing, so clicks on other pages do nothing. The state is fixed at construction, so the
 * listener passes the values from the state it was created with.
 */
package app.onboarding.ui;

import android.view.View;

import app.renvovex.feature.onboardingv2.model.DestinationFilterOption;
import app.renvovex.feature.onboardingv2.model.DestinationSortOption;
import app.renvovex.feature.onboardingv2.view.fragment.MainFragment;
import utils.CommonUtils;
import databinding.ViewBindingHolder;
import state.DestinationUiState;
import app.calendar.DestinationAction;
import app.ui2.BaseFragment;

import java.util.Collection;

public final class FilterSortClickListener implements View.OnClickListener {
    /**
     * 0 selects the filter branch; every other value selects the sort branch.
     */
    public final int kind;
    public final ViewBindingHolder binding;
    public final MainFragment fragment;
    /**
     * State snapshot captured when the listener is built; onClick never reloads it.
     */
    public final DestinationUiState config;

    public FilterSortClickListener(ViewBindingHolder binding, MainFragment fragment, DestinationUiState config, int kind) {
        this.kind = kind;
        this.binding = binding;
        this.fragment = fragment;
        this.config = config;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        DestinationUiState config = this.config;
        MainFragment mainFragment = this.fragment;
        ViewBindingHolder viewBindingHolder = this.binding;
        switch (kind) {
            case 0: {
                CommonUtils.checkParameterNotNull(viewBindingHolder, "$this_viewBinding");
                CommonUtils.checkParameterNotNull(mainFragment, "this$0");
                CommonUtils.checkParameterNotNull(config, "$config");
                int currentItem = viewBindingHolder.viewPager.getCurrentItem();
                DestinationAction action = DestinationAction.SelectDestination;
                // Only the destination selection page opens the filter
                if (currentItem == 0) {
                    // The option collection is copied to an array; an empty collection gives a
                    // zero-length array, and navigation still happens with it.
                    DestinationFilterOption[] filterOptions = (DestinationFilterOption[]) ((Collection) config.filterOptions)
                            .toArray(new DestinationFilterOption[0]);
                    CommonUtils.checkParameterNotNull(filterOptions, "filterOptions");
                    StepCollectorsKt.navigate(mainFragment, new FilterOptionsAction(filterOptions));
                }
                return;
            }
            default: {
                CommonUtils.checkParameterNotNull(viewBindingHolder, "$this_viewBinding");
                CommonUtils.checkParameterNotNull(mainFragment, "this$0");
                CommonUtils.checkParameterNotNull(config, "$config");
                int currentItem = viewBindingHolder.viewPager.getCurrentItem();
                DestinationAction action = DestinationAction.SelectDestination;
                // Only the destination selection page opens the sort options
                if (currentItem == 0) {
                    DestinationSortOption sortOption = config.sortOption;
                    // A null sort option throws here instead of navigating.
                    CommonUtils.checkParameterNotNull(sortOption, "sortOption");
                    // Navigation carries the state's current sort option.
                    StepCollectorsKt.navigate(mainFragment, new ShowSortDestinationsDialogArgs(sortOption));
                }
                return;
            }
        }
    }
}
