/*
 * Carries a loaded UserProfile and a flag that marks whether it was updated. It is a value object
 * whose equality and hash cover both fields.
 */
package userprofile;

import kotlin.jvm.internal.Intrinsics;
import format.StringFormatter;

public final class ProfileLoadedState extends ProfileState {
    public final UserProfile profile;
    public final boolean isUpdated;

    public ProfileLoadedState(UserProfile userProfile, boolean z) {
        this.profile = userProfile;
        this.isUpdated = z;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileLoadedState)) {
            return false;
        }
        ProfileLoadedState profileLoadedState = (ProfileLoadedState) obj;
        return Intrinsics.areEqual(this.profile, profileLoadedState.profile) && this.isUpdated == profileLoadedState.isUpdated;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The hash is the profile hash times 31 plus the flag's hash: a profile hash of 2 with
        // isUpdated true gives 62 + 1231 = 1293.
        return Boolean.hashCode(this.isUpdated) + (this.profile.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Passes the builder, the flag and ')' to StringFormatter to finish the OnProfileLoaded
        // text.
        return StringFormatter.appendBooleanAndClose(new StringBuilder("OnProfileLoaded(userProfile=").append(this.profile).append(", isUpdated="), this.isUpdated, ')');
    }
}
