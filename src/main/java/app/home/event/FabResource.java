/*
 * An immutable value for an extended floating action button, holding visibility, enabled state, an
 * optional title and two integer resource ids. The mask constructor and copy$default follow the
 * Kotlin default-argument pattern, where set bits in mask pick a default or the existing value
 * instead of the argument. equals, hashCode and toString cover all five fields.
 */
package app.home.event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FabResource {
    public final boolean isVisible;
    public final boolean isEnable;
    @Nullable
    public final CharSequence title;
    public final int titleRes;
    public final int iconRes;

    public FabResource(boolean isVisible, boolean isEnable, @Nullable CharSequence title, int titleRes, int iconRes) {
        this.isVisible = isVisible;
        this.isEnable = isEnable;
        this.title = title;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public FabResource(boolean isVisible, boolean isEnable, int titleRes, int iconRes, int mask) {
        // Bit 1 forces isVisible to false, bit 2 forces isEnable to false, bit 8 sets titleRes to
        // 0 and bit 16 sets iconRes to 0; bit 4 has no effect. For example, mask 9 gives isVisible
        // false and titleRes 0, while isEnable and iconRes come from the arguments.
        this((mask & 1) != 0 ? false : isVisible, (mask & 2) != 0 ? false : isEnable, (CharSequence) null, (mask & 8) != 0 ? 0 : titleRes, (mask & 16) != 0 ? 0 : iconRes);
    }

    public static FabResource copy$default(FabResource fabResource, boolean isVisible, boolean isEnable, String title, int mask) {
        // isVisible always comes from the argument whatever the mask. Bit 2 keeps the old
        // isEnable, bit 4 keeps the old title, and titleRes and iconRes are always carried over.
        // So mask 6 changes only the visibility.
        boolean enable = (mask & 2) != 0 ? fabResource.isEnable : isEnable;
        CharSequence charSequence = (mask & 4) != 0 ? fabResource.title : title;
        return new FabResource(isVisible, enable, charSequence, fabResource.titleRes, fabResource.iconRes);
    }

    /** copy$default under the name the tabs call it by. */
    public static FabResource of(FabResource fabResource, boolean isVisible, boolean isEnable, String title, int mask) {
        return copy$default(fabResource, isVisible, isEnable, title, mask);
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FabResource)) {
            return false;
        } else if (this.isVisible != ((FabResource) other).isVisible) {
            return false;
        } else if (this.isEnable != ((FabResource) other).isEnable) {
            return false;
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, ((FabResource) other).title)) {
            return false;
        } else if (this.titleRes != ((FabResource) other).titleRes) {
            return false;
        } else {
            return this.iconRes == ((FabResource) other).iconRes;
        }
    }

    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, with a null title counting as
        // 0, so objects that equals calls equal get equal hashes.
        int result = Boolean.hashCode(this.isVisible) * 31;
        result = (result + Boolean.hashCode(this.isEnable)) * 31;
        result = (result + (this.title == null ? 0 : this.title.hashCode())) * 31;
        result = (result + Integer.hashCode(this.titleRes)) * 31;
        return Integer.hashCode(this.iconRes) + result;
    }

    @NotNull
    public String toString() {
        return new StringBuilder("FabResource(isVisible=").append(this.isVisible).append(", isEnable=").append(this.isEnable)
                .append(", title=").append((Object) this.title).append(", titleRes=").append(this.titleRes)
                .append(", iconRes=").append(this.iconRes).append(')').toString();
    }
}
