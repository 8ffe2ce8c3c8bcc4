/*
 * Sends clicks on the profile screen to the MainFragment's view model, and the id given at
 * construction picks one of four actions. Id 0 sends the shared reload event and id 1 sends the
 * CONTINUE event. Id 2 validates the bound inputs and starts a save. Any other id reads the
 * current UI state and picks a recovery step from the error it carries.
 */
package userprofile;

import android.view.View;

import app.renvovex.feature.userprofile.main.MainFragment;
import app.renvovex.feature.userprofile.main.MainViewModel;
import databinding.ProfileBinding;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;

public final class FragmentClickListener implements View.OnClickListener {
    // Selects which of the grouped click actions this listener runs.
    public final int id;
    public final MainFragment fragment;

    public FragmentClickListener(MainFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReloadEvent reloadEvent = ReloadEvent.instance;
        int id = this.id;
        RetryAction action = null;
        MainFragment mainFragment = this.fragment;
        switch (id) {
            case 0:
                mainFragment.getViewModel().onEvent(reloadEvent);
                return;
            case 1:
                mainFragment.getViewModel().onEvent(ProfileActionEvent.CONTINUE);
                return;
            case 2:
                {
                    // Saving starts only when the input validation does not throw.
                    Object result;
                    // validateInputs reports bad input by throwing, and the catch turns any
                    // Throwable into a Result failure, so an invalid form ends the click without
                    // saving or crashing.
                    try {
                        ViewBinding bindingRef = mainFragment.getBinding();
                        // checkNotNull throws when the fragment has no binding, and the catch
                        // below absorbs that as well.
                        Intrinsics.checkNotNull(bindingRef);
                        ProfileInputsKt.validateInputs((ProfileBinding) bindingRef);
                        result = Unit.INSTANCE;
                    } catch (Throwable e) {
                        result = ResultKt.createFailure(e);
                    }
                    if (!(result instanceof Result.Failure)) {
                        MainViewModel model = mainFragment.getViewModel();
                        // The save coroutine is launched under the key saving_profile and gets the
                        // same view model it reports to.
                        model.launch("saving_profile", new SaveProfileCoroutine(model));
                    }
                    return;
                }
            default:
                {
                    // Only the load error and save error states carry a MainError, so for any
                    // other state action stays null, actionIndex becomes -1 and the click does
                    // nothing.
                    ProfileState value = (ProfileState) mainFragment.getViewModel().uiState.getValue();
                    MainError error;
                    if (value instanceof LoadErrorState) {
                        error = ((LoadErrorState) value).error;
                    } else if (value instanceof SaveErrorState) {
                        error = ((SaveErrorState) value).error;
                    } else {
                        error = null;
                    }
                    if (error != null) {
                        action = error.action;
                    }
                    int actionIndex;
                    if (action == null) {
                        actionIndex = -1;
                    } else {
                        // SwitchMapHolder turns the action's ordinal into a case number: 1 calls
                        // retry(), 2 sends the reload event, and any other value is ignored.
                        actionIndex = SwitchMapHolder.$SwitchMap$userprofile$RetryAction[action.ordinal()];
                    }
                    if (actionIndex != 1) {
                        if (actionIndex == 2) {
                            mainFragment.getViewModel().onEvent(reloadEvent);
                        }
                    } else {
                        mainFragment.getViewModel().retry();
                    }
                    return;
                }
        }
    }
}
