/*
 * Carries the two required arguments of the post-story dialog. fromBundle checks userName first,
 * then descriptions, and throws IllegalArgumentException at the first one that is absent or null.
 * equals, hashCode and toString all work on the array's contents.
 */
package poststory;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.Arrays;

import utils.CommonUtils;

/**
 * Arguments of the post-story dialog, as ShowPostStoryAction puts them: the user's name and the
 * share-my-story texts.
 */
public final class PostStoryDialogArgs implements NavArgs {
    public final String userName;
    public final String[] descriptions;

    /**
     * Keeps the array reference itself, and getDescriptions returns that same array.
     */
    public PostStoryDialogArgs(String userName, String[] descriptions) {
        this.userName = userName;
        this.descriptions = descriptions;
    }

    public static PostStoryDialogArgs fromBundle(Bundle bundle) {
        CommonUtils.checkParameterNotNull(bundle, "bundle");
        // Sets the class loader so the bundle's values are unparcelled with this class's loader.
        bundle.setClassLoader(PostStoryDialogArgs.class.getClassLoader());
        // containsKey tells an absent key apart from one stored as null, so each case gets its own
        // message.
        if (!bundle.containsKey("userName")) {
            throw new IllegalArgumentException("Required argument \"userName\" is missing and does not have an android:defaultValue");
        }
        String userName = bundle.getString("userName");
        if (userName == null) {
            throw new IllegalArgumentException("Argument \"userName\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("descriptions")) {
            throw new IllegalArgumentException("Required argument \"descriptions\" is missing and does not have an android:defaultValue");
        }
        String[] descriptions = bundle.getStringArray("descriptions");
        if (descriptions == null) {
            throw new IllegalArgumentException("Argument \"descriptions\" is marked as non-null but was passed a null value.");
        }
        return new PostStoryDialogArgs(userName, descriptions);
    }

    public final String getUserName() {
        return this.userName;
    }

    public final String[] getDescriptions() {
        return this.descriptions;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PostStoryDialogArgs)) return false;
        PostStoryDialogArgs that = (PostStoryDialogArgs) o;
        // Arrays.equals compares element by element, so {"a","b"} built twice counts as equal.
        return CommonUtils.equalsNullSafe(userName, that.userName) && Arrays.equals(descriptions, that.descriptions);
    }

    @Override
    public int hashCode() {
        // Both parts hash contents, matching equals: 31 times the name's hash plus the array's
        // content hash.
        return Arrays.hashCode(descriptions) + userName.hashCode() * 31;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the elements, such as [a, b], instead of the array's identity.
        return "PostStoryDialogArgs(userName=" + userName + ", descriptions=" + Arrays.toString(descriptions) + ')';
    }
}
