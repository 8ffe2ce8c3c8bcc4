/*
 * Carries the title, description, image and links of a business shown on the map, as an immutable
 * value of five Strings. The constructor passes every argument through a non-null check before
 * storing it, and hashCode then calls hashCode directly on title and whatsApp. equals, hashCode
 * and toString each cover the five fields in the same order.
 */
package app.map.model;

import utils.CommonUtils;

import text.StringBuilderUtils;

import strings.StringUtils;

public final class BusinessAnnotationDetail {
    public final String title;
    public final String description;
    public final String imageUrl;
    public final String googleMapUrl;
    public final String whatsApp;

    public BusinessAnnotationDetail(String title, String description, String imageUrl, String googleMapUrl, String wa) {
        // Each argument goes through checkParameterNotNull, labelled with its parameter name,
        // before any field is assigned.
        CommonUtils.checkParameterNotNull(title, "title");
        CommonUtils.checkParameterNotNull(description, "description");
        CommonUtils.checkParameterNotNull(imageUrl, "imageUrl");
        CommonUtils.checkParameterNotNull(googleMapUrl, "googleMapUrl");
        CommonUtils.checkParameterNotNull(wa, "wa");
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.googleMapUrl = googleMapUrl;
        // The parameter wa is stored as whatsApp; toString uses the label "wa" for it.
        this.whatsApp = wa;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof BusinessAnnotationDetail)) {
            return false;
        } else {
            BusinessAnnotationDetail other = (BusinessAnnotationDetail)obj;
            if (!CommonUtils.equalsNullSafe(this.title, other.title)) {
                return false;
            } else if (!CommonUtils.equalsNullSafe(this.description, other.description)) {
                return false;
            } else if (!CommonUtils.equalsNullSafe(this.imageUrl, other.imageUrl)) {
                return false;
            } else if (!CommonUtils.equalsNullSafe(this.googleMapUrl, other.googleMapUrl)) {
                return false;
            } else if (!CommonUtils.equalsNullSafe(this.whatsApp, other.whatsApp)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final int hashCode() {
        // The title's hash times 31 seeds the result. The next three strings are folded in with
        // multiplier 31, and whatsApp is added last with no multiply after it.
        int hash = this.title.hashCode() * 31;
        hash = StringBuilderUtils.combineHash(this.description, hash, 31);
        hash = StringBuilderUtils.combineHash(this.imageUrl, hash, 31);
        hash = StringBuilderUtils.combineHash(this.googleMapUrl, hash, 31);
        return this.whatsApp.hashCode() + hash;
    }

    public final String toString() {
        return StringUtils.finishWithString(new StringBuilder("BusinessAnnotationDetail(title=").append(this.title).append(", description=").append(this.description).append(", imageUrl=").append(this.imageUrl).append(", googleMapUrl=").append(this.googleMapUrl).append(", wa="), this.whatsApp, ')');
    }

    // The description under the name the article card (BindingLambda 22) reads it by.
    public final String getBody() {
        // getBody returns the description unchanged.
        return this.description;
    }
}
