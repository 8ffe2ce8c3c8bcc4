/*
 * Records a failed save by keeping both the UserProfile being saved and the MainError, as a value
 * object whose equality and hash use both fields.
 */
package userprofile;

import kotlin.jvm.internal.Intrinsics;

public final class SaveErrorState extends ProfileState {
    public final UserProfile profile;
    public final MainError error;

    public SaveErrorState(UserProfile userProfile, MainError mainError) {
        this.profile = userProfile;
        this.error = mainError;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SaveErrorState)) {
            return false;
        }
        SaveErrorState saveErrorState = (SaveErrorState) obj;
        // Profiles are compared first, and the errors are checked only when the profiles match.
        if (Intrinsics.areEqual(this.profile, saveErrorState.profile)) {
            return Intrinsics.areEqual(this.error, saveErrorState.error);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The hash is the profile hash times 31 plus the error hash: a profile hash of 3 and an
        // error hash of 5 give 98.
        return this.error.hashCode() + (this.profile.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "OnErrorSavingProfile(userProfile=" + this.profile + ", error=" + this.error + ")";
    }
}
