/*
 * Immutable display model for one story: an id, a user name and a caption held as CharSequence,
 * and four URL strings. All seven constructor arguments are checked non-null, so hashCode and
 * equals can use every field without null guards. Equality covers every field, so two summaries
 * with the same id but a changed caption differ. StorySummaryDiffCallback uses the id for item
 * identity and this full equality for content.
 */
package app.belmetra;

import utils.CommonUtils;
import strings.StringUtils;
import text.StringBuilderUtils;

/**
 * Represents a summary of a story for display in the Story list
 */
public final class StorySummary {

    public final String id;

    /**
     * The field type is CharSequence, while the constructor accepts only String.
     */
    public final CharSequence userName;

    public final CharSequence caption;

    public final String profileImageUrl;

    public final String imageUrl;

    public final String videoUrl;

    public final String originalStoryUrl;

    public StorySummary(String id, String userName, String caption, String profileImageUrl, String imageUrl, String videoUrl, String originalStoryUrl) {
        // A null argument throws here, naming the parameter. The checks run in the order id,
        // userName, caption, then the four URLs, so the first null in that order is the one
        // reported.
        CommonUtils.checkParameterNotNull(id, "id");
        CommonUtils.checkParameterNotNull(userName, "userName");
        CommonUtils.checkParameterNotNull(caption, "caption");
        CommonUtils.checkParameterNotNull(profileImageUrl, "profileImageUrl");
        CommonUtils.checkParameterNotNull(imageUrl, "imageUrl");
        CommonUtils.checkParameterNotNull(videoUrl, "videoUrl");
        CommonUtils.checkParameterNotNull(originalStoryUrl, "originalStoryUrl");
        this.id = id;
        this.userName = userName;
        this.caption = caption;
        this.profileImageUrl = profileImageUrl;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
        this.originalStoryUrl = originalStoryUrl;
    }

    @Override
    public final String toString() {
        // Lists all seven fields in declaration order inside StorySummary(...), with the
        // CharSequence fields appended as Object.
        return StringUtils.appendAndClose(new StringBuilder("StorySummary(id=").append(this.id)
                .append(", userName=").append((Object) this.userName)
                .append(", caption=").append((Object) this.caption)
                .append(", profileImageUrl=").append(this.profileImageUrl)
                .append(", imageUrl=").append(this.imageUrl)
                .append(", videoUrl=").append(this.videoUrl)
                .append(", originalStoryUrl="), this.originalStoryUrl, ')');
    }

    @Override
    public final int hashCode() {
        // Uses a 31-multiplier hash. id, userName and caption are added directly, the next three
        // URLs go through hashString with the running value, and originalStoryUrl is added last
        // with no final multiply. Example: if id hashes to 1, the first step gives 31; a userName
        // hash of 2 then gives (2 + 31) * 31 = 1023.
        int result = this.id.hashCode() * 31;
        int withUserName = (this.userName.hashCode() + result) * 31;
        int withCaption = (this.caption.hashCode() + withUserName) * 31;
        int withProfileImageUrl = StringBuilderUtils.hashString(this.profileImageUrl, withCaption, 31);
        int withImageUrl = StringBuilderUtils.hashString(this.imageUrl, withProfileImageUrl, 31);
        int withVideoUrl = StringBuilderUtils.hashString(this.videoUrl, withImageUrl, 31);
        return this.originalStoryUrl.hashCode() + withVideoUrl;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StorySummary)) {
            return false;
        } else {
            StorySummary otherSummary = (StorySummary) other;
            // Compares the fields in declaration order and returns false at the first mismatch.
            if (!CommonUtils.equalsNullSafe(this.id, otherSummary.id)) {
                return false;
            } else if (!CommonUtils.equalsNullSafe(this.userName, otherSummary.userName)) {
                return false;
            } else if (!CommonUtils.equalsNullSafe(this.caption, otherSummary.caption)) {
                return false;
            } else if (!CommonUtils.equalsNullSafe(this.profileImageUrl, otherSummary.profileImageUrl)) {
                return false;
            } else if (!CommonUtils.equalsNullSafe(this.imageUrl, otherSummary.imageUrl)) {
                return false;
            } else if (!CommonUtils.equalsNullSafe(this.videoUrl, otherSummary.videoUrl)) {
                return false;
            } else {
                return CommonUtils.equalsNullSafe(this.originalStoryUrl, otherSummary.originalStoryUrl);
            }
        }
    }
}
