/*
 * Marks a save in progress for the given UserProfile, as a value object keyed on that profile
 * alone and printed as OnSavingProfile.
 */
package userprofile;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileSavingState extends ProfileState {
    public final UserProfile profile;

    public ProfileSavingState(UserProfile userProfile) {
        this.profile = userProfile;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileSavingState)) {
            return false;
        }
        // Two saving states with equal profiles count as equal even when they are different
        // objects.
        return Intrinsics.areEqual(this.profile, ((ProfileSavingState) obj).profile);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.profile.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "OnSavingProfile(userProfile=" + this.profile + ")";
    }
}
