package app.home.event;

import android.view.MenuItem;

import app.data.FlagStore;
import app.renvovex.core.data.model.User;
import app.renvovex.feature.homev2.main.MainFragment;
import app.renvovex.feature.homev2.main.MainViewModel;
import app.renvovex.feature.homev2.premiumdialog.model.PremiumUserDialogArg;
import app.support.SharedHelpers;

import tracking.CrashlyticsWrapper;
import defaults.DefaultFlag;
import navigation.Navigator;
import flow.FlowUtils;

import java.time.LocalDateTime;

/**
 * Handles main-menu clicks and a failure callback for the owning fragment.
 */
public final class MainMenuListener implements n7.a_2, j.f1_2 {
    public final MainFragment fragment;

    public MainMenuListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final void onFailure(Exception exc) {
        int i = MainFragment.defaultValue;
        MainFragment mainFragment = this.fragment;
        L9.b_2.D(mainFragment, "this$0");
        CrashlyticsWrapper crashTracker = mainFragment.crashTracker;
        if (crashTracker != null) {
            // The exception is recorded first. The review prompt below runs only after that.
            L9.b_2.y(exc);
            crashTracker.recordException(exc);
            ManualReviewLambda reviewLambda = new ManualReviewLambda(mainFragment, 1);
            // The review dialog is offered at most once. The flag is set only after the prompt
            // returns true, so a false result leaves it open for a later failure.
            if (!FlagStore.hasFlag(0, "home_v2_app_review_dialog", new DefaultFlag(0))) {
                if (((Boolean) reviewLambda.invoke()).booleanValue()) {
                    FlagStore.setFlag("home_v2_app_review_dialog");
                    return;
                }
                return;
            }
            return;
        }
        // An unset crashTracker ends in a throw, and nothing is recorded.
        L9.b_2.c1("crashTracker");
        throw null;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int i = MainFragment.defaultValue;
        MainFragment mainFragment = this.fragment;
        L9.b_2.D(mainFragment, "this$0");
        String str = "";
        switch (menuItem.getItemId()) {
            case 2131362509:
                MainViewModel mainViewModel = mainFragment.getMainViewModel();
                kb.x0_2 mutableStateFlow = mainViewModel.mutableEvent;
                User user = (User) mutableStateFlow.getValue();
                // Nothing is emitted unless a user is present and has active premium. The click is
                // still consumed.
                if (user != null) {
                    mainViewModel.purchaseRepository.getClass();
                    if (SharedHelpers.hasActivePremium(user)) {
                        User currentUser = (User) mutableStateFlow.getValue();
                        String token = currentUser != null ? currentUser.getId() : null;
                        // A missing user id becomes an empty string instead of stopping the
                        // dialog.
                        if (token == null) {
                            token = "";
                        }
                        x7.m_2 premiumPlanStart = user.getPremiumPlanStart();
                        LocalDateTime planStart = premiumPlanStart != null ? FlowUtils.toLocalDateTime(premiumPlanStart) : null;
                        // The premium plan start is required and throws IllegalArgumentException
                        // when absent. The plan end may stay null.
                        if (planStart == null) {
                            throw new IllegalArgumentException("Required value was null.".toString());
                        }
                        x7.m_2 premiumPlanEnd = user.getPremiumPlanEnd();
                        LocalDateTime planEnd = premiumPlanEnd != null ? FlowUtils.toLocalDateTime(premiumPlanEnd) : null;
                        Object value = mainViewModel.uiState.stateFlow.getValue();
                        AdventureUiStateLoaded loadedState = value instanceof AdventureUiStateLoaded ? (AdventureUiStateLoaded) value : null;
                        // The title comes only from a loaded adventure state. In every other state
                        // the dialog gets an empty string.
                        str = loadedState != null ? loadedState.title : null;
                        if (str == null) {
                            str = "";
                        }
                        FlowUtils.emit(mainViewModel.mutableSystemEvent, new ShowPremiumUserDialog2(new PremiumUserDialogArg(token, planStart, planEnd, str)));
                    }
                }
                return true;
            case 2131361864:
                Navigator.navigate(mainFragment.getHostContext(), (String) mainFragment.firstMenuUrl.getValue(), true, 4);
                return true;
            case 2131361857:
                mainFragment.getMainViewModel().authRepository.firebaseAuth.c();
                return true;
            case 2131361854:
                MainViewModel eventViewModel = mainFragment.getMainViewModel();
                PlaceCacheClearAction placeCacheClearAction = PlaceCacheClearAction.INSTANCE;
                FlowUtils.emit(eventViewModel.mutableSystemEvent, placeCacheClearAction);
                return true;
            case 2131362179:
                Navigator.navigate(mainFragment.getHostContext(), (String) mainFragment.secondMenuUrl.getValue(), true, 4);
                return true;
            case 2131362291:
                Navigator.navigate(mainFragment.getHostContext(), (String) mainFragment.thirdMenuUrl.getValue(), true, 4);
                return true;
            case 2131362832:
                Navigator.navigate(mainFragment.getHostContext(), (String) mainFragment.fourthMenuUrl.getValue(), true, 4);
                return true;
            // Consumed with no action. Unknown ids fall to default and return false, leaving them
            // unhandled.
            case 2131362278:
                return true;
            default:
                return false;
        }
    }
}
