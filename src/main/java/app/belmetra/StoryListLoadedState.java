/*
 * StoryListState for a successful load, holding the stories, the user name, the post story
 * descriptions and the isFabVisible flag. The three references are checked non-null at
 * construction. Equality, hash and text form all use the four fields, so two states built from
 * equal lists and equal values compare equal.
 */
package app.belmetra;

import utils.CommonUtils;
import format.StringFormatter;
import text.StringBuilderUtils;

import java.util.List;

/**
 * Loaded state for the Story list UI, contains list of stories, FAB visibility and user details.
 */
public final class StoryListLoadedState implements StoryListState {

    public final List stories;
    public final boolean isFabVisible;

    public final String userName;

    public final List postStoryDescriptions;

    public StoryListLoadedState(String userName, List stories, List postStoryDescriptions, boolean isFabVisible) {

        // A null list or a null name throws here, so hashCode can call hashCode on each of them
        // without a guard.
        CommonUtils.checkParameterNotNull(stories, "stories");
        CommonUtils.checkParameterNotNull(userName, "userName");
        CommonUtils.checkParameterNotNull(postStoryDescriptions, "postStoryDescriptions");
        this.stories = stories;
        this.isFabVisible = isFabVisible;
        this.userName = userName;
        this.postStoryDescriptions = postStoryDescriptions;
    }

    @Override
    public final String toString() {
        return StringFormatter.appendAndClose(new StringBuilder("OnLoaded(stories=").append(this.stories)
                .append(", isFabVisible=").append(this.isFabVisible)
                .append(", userName=").append(this.userName)
                .append(", postStoryDescriptions="), this.postStoryDescriptions, ')');
    }

    @Override
    public final int hashCode() {
        // Folds in the fields in the order stories, isFabVisible, userName, postStoryDescriptions.
        // The running value is multiplied by 31 between steps, and each helper is passed the flag
        // or string, the running value and 31.
        int result = this.stories.hashCode() * 31;
        int withFabVisible = StringBuilderUtils.hashBoolean(this.isFabVisible, result, 31);
        int withUserName = StringBuilderUtils.hashString(this.userName, withFabVisible, 31);
        return this.postStoryDescriptions.hashCode() + withUserName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StoryListLoadedState)) {
            return false;
        } else {
            StoryListLoadedState otherState = (StoryListLoadedState) other;
            // Fields are compared in the same order as the hash, and the method returns false at
            // the first difference.
            if (!CommonUtils.equalsNullSafe(this.stories, otherState.stories)) {
                return false;
            } else if (this.isFabVisible != otherState.isFabVisible) {
                return false;
            } else if (!CommonUtils.equalsNullSafe(this.userName, otherState.userName)) {
                return false;
            } else {
                return CommonUtils.equalsNullSafe(this.postStoryDescriptions, otherState.postStoryDescriptions);
            }
        }
    }
}
