/*
 * Immutable profile value. It is built from a stored User by from, which hands the work to
 * MapUserToProfile, and edited through copy$default, which rebuilds it with a new image or social
 * media map. id, name, email and socialMedia are required, while imageUri and gender may be null.
 * equals and hashCode use all seven fields, so a copy with identical values compares equal to its
 * source.
 */
package userprofile;

import android.net.Uri;

import app.renvovex.core.data.model.User;
import kotlin.Triple;

import utils.CommonUtils;
import format.StringFormatter;
import text.StringBuilderUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public final class UserProfile {
    /**
     * Null when the user's image URL failed to parse.
     */
    public final Uri imageUri;
    public final boolean isVerified;
    public final String name;
    /**
     * Keyed by SocialField, and empty when any stored key failed to parse.
     */
    public final Map<SocialField, String> socialMedia;
    public final String id;
    public final String email;
    /**
     * Null when the stored gender matched no ProfileFieldKind name.
     */
    public final ProfileFieldKind gender;

    public UserProfile(String id, String name, String email, Uri imageUri, ProfileFieldKind gender, Map<SocialField, String> socialMedia, boolean isVerified) {
        CommonUtils.checkParameterNotNull(id, "id");
        CommonUtils.checkParameterNotNull(name, "name");
        CommonUtils.checkParameterNotNull(email, "email");
        CommonUtils.checkParameterNotNull(socialMedia, "socialMedia");
        this.id = id;
        this.name = name;
        this.email = email;
        this.imageUri = imageUri;
        this.gender = gender;
        this.socialMedia = socialMedia;
        this.isVerified = isVerified;
    }

    // Bit 8 of the mask keeps the current image, bit 32 keeps the current social media.
    public static UserProfile copy$default(UserProfile userProfile, Uri uri, LinkedHashMap linkedHashMap, int mask) {
        // id, name, email, gender and isVerified are always carried over; the mask decides only
        // the image and the map.
        String id = userProfile.id;
        String name = userProfile.name;
        String email = userProfile.email;
        // Example: mask 119 has bit 32 set but not bit 8, so the given uri replaces the image and
        // the current map is kept.
        Uri imageUri = (mask & 8) != 0 ? userProfile.imageUri : uri;
        ProfileFieldKind profileFieldKind = userProfile.gender;
        // With bit 32 clear the given map is used, so callers must then pass a non-null map to get
        // past the socialMedia check.
        Map<SocialField, String> map = (mask & 32) != 0 ? userProfile.socialMedia : linkedHashMap;
        boolean isVerified = userProfile.isVerified;
        userProfile.getClass();
        CommonUtils.checkParameterNotNull(id, "id");
        CommonUtils.checkParameterNotNull(name, "name");
        CommonUtils.checkParameterNotNull(email, "email");
        CommonUtils.checkParameterNotNull(map, "socialMedia");
        return new UserProfile(id, name, email, imageUri, profileFieldKind, map, isVerified);
    }

    /** The profile MapUserToProfile builds from a user document and the account's name and email. */
    public static UserProfile from(User user, String name, String email) {
        // A null continuation is enough here because the mapping finishes without suspending and
        // invoke hands back the profile itself.
        return (UserProfile) new MapUserToProfile(2, null).invoke(new Triple(user, name, email), null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // gender is compared by reference and the other object fields null-safely.
            return (obj instanceof UserProfile) && CommonUtils.equalsNullSafe(this.id, ((UserProfile) obj).id) && CommonUtils.equalsNullSafe(this.name, ((UserProfile) obj).name) && CommonUtils.equalsNullSafe(this.email, ((UserProfile) obj).email) && CommonUtils.equalsNullSafe(this.imageUri, ((UserProfile) obj).imageUri) && this.gender == ((UserProfile) obj).gender && CommonUtils.equalsNullSafe(this.socialMedia, ((UserProfile) obj).socialMedia) && this.isVerified == ((UserProfile) obj).isVerified;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int combineHash = StringBuilderUtils.combineHash(this.name, this.id.hashCode() * 31, 31);
        int combineHash2 = StringBuilderUtils.combineHash(this.email, combineHash, 31);
        Uri uri = this.imageUri;
        // A null imageUri or gender contributes 0 instead of calling hashCode.
        int hashCode = (combineHash2 + (uri == null ? 0 : uri.hashCode())) * 31;
        ProfileFieldKind profileFieldKind = this.gender;
        // socialMedia is mixed in with factor 31 before isVerified's hash is added.
        return Boolean.hashCode(this.isVerified) + StringFormatter.combineHash(this.socialMedia, (hashCode + (profileFieldKind != null ? profileFieldKind.hashCode() : 0)) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("UserProfile(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", email=");
        sb.append(this.email);
        sb.append(", imageUri=");
        sb.append(this.imageUri);
        sb.append(", gender=");
        sb.append(this.gender);
        sb.append(", socialMedia=");
        sb.append(this.socialMedia);
        sb.append(", isVerified=");
        return StringFormatter.appendValue(sb, this.isVerified, ')');
    }
}
