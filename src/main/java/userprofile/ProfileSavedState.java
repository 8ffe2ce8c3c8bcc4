/*
 * Records the UserProfile that has finished saving, as a value object whose equals, hashCode and
 * OnProfileSaved text all depend on that one profile.
 */
package userprofile;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileSavedState extends ProfileState {
    public final UserProfile profile;

    public ProfileSavedState(UserProfile userProfile) {
        this.profile = userProfile;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileSavedState)) {
            return false;
        }
        return Intrinsics.areEqual(this.profile, ((ProfileSavedState) obj).profile);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Reads profile directly, so it needs a non-null profile, while equals goes through
        // areEqual.
        return this.profile.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "OnProfileSaved(userProfile=" + this.profile + ")";
    }
}
