/*
 * Holds the MainError from a failed profile load as a value object. Equality compares only the
 * error, hashCode delegates to it, and toString prints OnErrorLoadingProfile.
 */
package userprofile;

import kotlin.jvm.internal.Intrinsics;

public final class LoadErrorState extends ProfileState {
    public final MainError error;

    public LoadErrorState(MainError mainError) {
        this.error = mainError;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadErrorState)) {
            return false;
        }
        LoadErrorState loadErrorState = (LoadErrorState) obj;
        return Intrinsics.areEqual(this.error, loadErrorState.error);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Reads error directly, so this needs a non-null error, while equals compares through
        // areEqual.
        return this.error.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "OnErrorLoadingProfile(error=" + this.error + ")";
    }
}
