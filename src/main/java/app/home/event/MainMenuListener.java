/*
 * Serves MainFragment both as a task failure listener and as the toolbar's menu click handler.
 * onFailure records the exception through the fragment's crash tracker. Unless a review flag is
 * already stored, it then runs a ManualReviewLambda and stores the flag only when that lambda
 * returns true. onMenuItemClick switches on the item id. One id emits a premium-user dialog event,
 * one emits the delete-account event and one signs out of Firebase. Four ids open the fragment's
 * menu URLs through openLink, one is consumed with no action, and any other id returns false.
 */
package app.home.event;

import android.view.MenuItem;

import app.data.FlagStore;
import app.renvovex.core.data.model.User;
import app.renvovex.feature.homev2.main.MainFragment;
import app.renvovex.feature.homev2.main.MainViewModel;
import app.renvovex.feature.homev2.premiumdialog.model.PremiumUserDialogArg;
import app.support.SharedHelpers;

import tracking.CrashlyticsWrapper;
import flow.FlowUtils;
import android.content.Intent;
import android.net.Uri;
import androidx.appcompat.widget.Toolbar;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.Timestamp;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.time.LocalDateTime;

public final class MainMenuListener implements OnFailureListener, Toolbar.OnMenuItemClickListener {
    public final MainFragment fragment;

    public MainMenuListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final void onFailure(Exception exc) {
        int i = MainFragment.defaultValue;
        MainFragment mainFragment = this.fragment;
        CrashlyticsWrapper crashTracker = mainFragment.getCrashTracker();
        // A null tracker throws UninitializedPropertyAccessException below, so neither recording
        // nor the review step happens.
        if (crashTracker != null) {
            crashTracker.recordException(exc);
            ManualReviewLambda reviewLambda = new ManualReviewLambda(mainFragment, 1);
            // The flag is written only after the lambda returns true. A false result leaves it
            // unset, so the lambda runs again on the next failure.
            if (!FlagStore.hasFlag("home_v2_app_review_dialog")) {
                if (((Boolean) reviewLambda.invoke()).booleanValue()) {
                    FlagStore.setFlag("home_v2_app_review_dialog");
                    return;
                }
                return;
            }
            return;
        }
        throw new kotlin.UninitializedPropertyAccessException("lateinit property crashTracker has not been initialized");
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int i = MainFragment.defaultValue;
        MainFragment mainFragment = this.fragment;
        String str = "";
        switch (menuItem.getItemId()) {
            case 2131362509:
                MainViewModel mainViewModel = mainFragment.getMainViewModel();
                MutableStateFlow mutableStateFlow = mainViewModel.getMutableEvent();
                User user = (User) mutableStateFlow.getValue();
                // With no user, or a user without active premium, nothing is emitted, yet the
                // click is still reported as handled.
                if (user != null) {
                    mainViewModel.getPurchaseRepository().getClass();
                    if (SharedHelpers.hasActivePremium(user)) {
                        User currentUser = (User) mutableStateFlow.getValue();
                        String token = currentUser != null ? currentUser.getId() : null;
                        if (token == null) {
                            token = "";
                        }
                        Timestamp premiumPlanStart = user.getPremiumPlanStart();
                        LocalDateTime planStart = premiumPlanStart != null ? FlowUtils.toLocalDateTime(premiumPlanStart) : null;
                        // A premium user without a plan start throws IllegalArgumentException,
                        // while a missing plan end is passed on as null.
                        if (planStart == null) {
                            throw new IllegalArgumentException("Required value was null.".toString());
                        }
                        Timestamp premiumPlanEnd = user.getPremiumPlanEnd();
                        LocalDateTime planEnd = premiumPlanEnd != null ? FlowUtils.toLocalDateTime(premiumPlanEnd) : null;
                        Object value = mainViewModel.getUiState().getValue();
                        // The title is taken only when the UI state is a HomeState; any other
                        // state, or a null title, gives the empty string.
                        HomeState loadedState = value instanceof HomeState ? (HomeState) value : null;
                        str = loadedState != null ? loadedState.getTitle() : null;
                        if (str == null) {
                            str = "";
                        }
                        // The dialog argument is built from the user id, plan start, plan end and
                        // title, in that order.
                        FlowUtils.emit(mainViewModel.getMutableSystemEvent(), new ShowPremiumUserDialog2(new PremiumUserDialogArg(token, planStart, planEnd, str)));
                    }
                }
                return true;
            case 2131361864:
                openLink(mainFragment, (String) mainFragment.firstMenuUrl.getValue());
                return true;
            case 2131361857:
                mainFragment.getMainViewModel().getAuthRepository().getFirebaseAuth().signOut();
                return true;
            case 2131361854:
                MainViewModel eventViewModel = mainFragment.getMainViewModel();
                ShowDeleteAccountDialog placeCacheClearAction = ShowDeleteAccountDialog.INSTANCE;
                FlowUtils.emit(eventViewModel.getMutableSystemEvent(), placeCacheClearAction);
                return true;
            case 2131362179:
                openLink(mainFragment, (String) mainFragment.secondMenuUrl.getValue());
                return true;
            case 2131362291:
                openLink(mainFragment, (String) mainFragment.thirdMenuUrl.getValue());
                return true;
            case 2131362832:
                openLink(mainFragment, (String) mainFragment.fourthMenuUrl.getValue());
                return true;
            case 2131362278:
                // Returning true consumes the click without doing anything.
                return true;
            default:
                // Unmatched ids return false, which tells the toolbar the click was not handled
                // here.
                return false;
        }
    }

    /** Opens the address in the browser. */
    private static void openLink(MainFragment fragment, String url) {
        // openLink fires an ACTION_VIEW intent on the parsed URL. If no activity can handle it,
        // ActivityNotFoundException is sent to the crash tracker instead of escaping.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            fragment.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            fragment.getCrashTracker().recordException(e);
        }
    }
}
