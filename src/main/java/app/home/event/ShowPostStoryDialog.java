/*
 * A HomeEvent carrying a user name and a list of descriptions. Both are checked for null at
 * construction. equals, hashCode and toString cover the two fields in that order.
 */
package app.home.event;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShowPostStoryDialog extends HomeEvent {
    @NotNull
    public final String userName;
    @NotNull
    public final List descriptions;

    public ShowPostStoryDialog(@NotNull String userName, @NotNull List descriptions) {
        super();
        // Throws at once, naming the parameter, when a Java caller passes null, rather than
        // failing later when a field is read.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userName, "userName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(descriptions, "descriptions");
        this.userName = userName;
        this.descriptions = descriptions;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ShowPostStoryDialog)) {
            return false;
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.userName, ((ShowPostStoryDialog) other).userName)) {
            return false;
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.descriptions, ((ShowPostStoryDialog) other).descriptions)) {
            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // The hash is userName.hashCode()*31 + descriptions.hashCode(), wrapping on int overflow.
        int result = this.userName.hashCode() * 31;
        return this.descriptions.hashCode() + result;
    }

    @NotNull
    public String toString() {
        // The list prints through its own toString, so its elements appear inline.
        return new StringBuilder("ShowPostStoryDialog(userName=").append(this.userName).append(", descriptions=")
                .append(this.descriptions).append(')').toString();
    }
}
