/*
 * Immutable pair of userId and userName whose equality, hash and text form are each built from
 * both fields.
 */
package main;

import kotlin.jvm.internal.Intrinsics;

public final class MainData {
    public final String userId;
    public final CharSequence userName;

    /**
     * Arguments arrive name first and id second, the reverse of the field and toString order;
     * swapping two String arguments still compiles.
     */
    public MainData(CharSequence userName, String userId) {
        this.userId = userId;

        this.userName = userName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainData)) {
            return false;
        }
        MainData mainData = (MainData) other;
        // userName is compared with its own equals, so a String and a StringBuilder holding the
        // same text are not equal.
        return Intrinsics.areEqual(this.userId, mainData.userId) && Intrinsics.areEqual(this.userName, mainData.userName);
    }

    @Override
    public final int hashCode() {
        return (this.userId.hashCode() * 31) + this.userName.hashCode();
    }

    @Override
    public final String toString() {
        return "MainData(userId=" + this.userId + ", userName=" + this.userName + ")";
    }
}
