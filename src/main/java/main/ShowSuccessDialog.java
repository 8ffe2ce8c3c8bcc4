/*
 * LookupContinuationE variant carrying only a userName, equal to any other instance with the same
 * name.
 */
package main;

import kotlin.jvm.internal.Intrinsics;

public final class ShowSuccessDialog extends LookupContinuationE {
    public final String userName;

    public ShowSuccessDialog(String userName) {
        super();

        this.userName = userName;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity is handled by falling through to the final return. Non-identical objects need
        // the same type and an equal userName, and a null userName fails in hashCode rather than
        // here.
        if (this != other) {
            return (other instanceof ShowSuccessDialog) && Intrinsics.areEqual(this.userName, ((ShowSuccessDialog) other).userName);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.userName.hashCode();
    }

    @Override
    public final String toString() {
        return "ShowSuccessDialog(userName=" + this.userName + ")";
    }
}
