/*
 * Connects two UI events of MainFragment to its MainViewModel: an image picked through an activity
 * result, and a swipe-to-refresh gesture. A picked image changes the state only while a profile is
 * loaded.
 */
package userprofile;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.renvovex.feature.userprofile.main.MainFragment;
import app.renvovex.feature.userprofile.main.MainViewModel;
import utils.CommonUtils;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ProfileImagePickerCallback implements ActivityResultCallback<Uri>, SwipeRefreshLayout.OnRefreshListener {
    public final MainFragment fragment;

    public ProfileImagePickerCallback(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Uri obj) {
        UserProfile updatedProfile;
        Uri uri = (Uri) obj;
        int i = MainFragment.DEFAULT_MODE;
        MainFragment mainFragment = this.fragment;
        CommonUtils.checkParameterNotNull(mainFragment, "this$0");
        // A null result leaves the state as it is.
        if (uri != null) {
            MainViewModel viewModel = mainFragment.getViewModel();
            MutableStateFlow stateFlow = viewModel.mutableUiState;
            ProfileState profileState = (ProfileState) stateFlow.getValue();
            // In any other state the picked image is ignored.
            if (profileState instanceof ProfileLoadedState) {
                UserProfile currentProfile = ((ProfileLoadedState) profileState).profile;
                // Mask 119 has bit 8 clear and bit 32 set, so copy$default takes the new uri and
                // keeps the current social media map.
                updatedProfile = UserProfile.copy$default(currentProfile, uri, null, 119);
                // The flag is true when the edited profile differs from viewModel.profileState,
                // which UserProfileUpdater stores on load; picking the same image again makes it
                // false.
                CommonUtils.updateUiState(stateFlow, new ProfileLoadedState(updatedProfile, !CommonUtils.equalsNullSafe(updatedProfile, viewModel.profileState)));
            }
        }
    }

    @Override
    public final void onRefresh() {
        MainFragment mainFragment = this.fragment;
        CommonUtils.checkParameterNotNull(mainFragment, "$fragment");
        // The refresh gesture asks the view model to reload.
        mainFragment.getViewModel().reload();
    }
}
