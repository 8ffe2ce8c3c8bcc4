/*
 * Holds what the map shows for one selected place as an immutable value: a name resolved against
 * Android resources, an elevation, a sunrise time, an icon resource, two links, and lists of
 * nearby places and checkpoints. equals compares all eight fields in declaration order, and
 * hashCode folds them in that same order with multiplier 31, so instances built from equal values
 * compare equal and hash alike. title resolves the name with the given Resources. The other
 * accessors return the stored fields directly, including the list objects themselves.
 */
package app.map.model;

import navigation.BindingLambda;

import utils.CommonUtils;

import format.StringFormatter;

import text.StringBuilderUtils;

import strings.StringUtils;

import android.content.res.Resources;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

public final class AnnotationDetail {
    // The place's name, else its checkpoint's title (BindingLambda 19 with the resources).
    public final BindingLambda name;
    public final int elevation;
    public final LocalTime sunriseTime;
    public final int iconRes;
    public final String googleMapUrl;
    public final String whatsApp;
    public final List nearByPlaces;
    public final List checkpointDetails;

    /**
     * checkpointDetails arrives as an ArrayList but is stored as a plain List; none of these
     * arguments are checked for null here.
     */
    public AnnotationDetail(BindingLambda name, int elevation, LocalTime sunriseTime, int iconRes, String googleMapUrl, String whatsApp, List nearByPlaces, ArrayList checkpointDetails) {
        this.name = name;
        this.elevation = elevation;
        this.sunriseTime = sunriseTime;
        this.iconRes = iconRes;
        this.googleMapUrl = googleMapUrl;
        this.whatsApp = whatsApp;
        this.nearByPlaces = nearByPlaces;
        this.checkpointDetails = checkpointDetails;
    }

    public final boolean equals(Object obj) {
        // The class is final, so the instanceof test below only ever matches this exact type,
        // which keeps equals symmetric.
        if (this == obj) {
            return true;
        } else if (!(obj instanceof AnnotationDetail)) {
            return false;
        } else {
            AnnotationDetail other = (AnnotationDetail)obj;
            // The comparison stops at the first differing field; true is returned only once all
            // eight fields match.
            if (!CommonUtils.equalsNullSafe(this.name, other.name)) {
                return false;
            } else if (this.elevation != other.elevation) {
                return false;
            } else if (!CommonUtils.equalsNullSafe(this.sunriseTime, other.sunriseTime)) {
                return false;
            } else if (this.iconRes != other.iconRes) {
                return false;
            } else if (!CommonUtils.equalsNullSafe(this.googleMapUrl, other.googleMapUrl)) {
                return false;
            } else if (!CommonUtils.equalsNullSafe(this.whatsApp, other.whatsApp)) {
                return false;
            } else if (!CommonUtils.equalsNullSafe(this.nearByPlaces, other.nearByPlaces)) {
                return false;
            } else if (!CommonUtils.equalsNullSafe(this.checkpointDetails, other.checkpointDetails)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final int hashCode() {
        // Each step adds one field's contribution and multiplies by 31. A null sunriseTime
        // contributes 0, so the next line only multiplies the running hash by 31.
        int hash = this.name.hashCode() * 31;
        hash = StringUtils.combineHash(this.elevation, hash, 31);
        hash = (hash + (this.sunriseTime == null ? 0 : sunriseTime.hashCode())) * 31;
        hash = StringUtils.combineHash(this.iconRes, hash, 31);
        hash = StringBuilderUtils.combineHash(this.googleMapUrl, hash, 31);
        hash = StringBuilderUtils.combineHash(this.whatsApp, hash, 31);
        hash = StringFormatter.combineHash(this.nearByPlaces, hash, 31);
        // The last field is added without a trailing multiply by 31.
        return this.checkpointDetails.hashCode() + hash;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("AnnotationDetail(name=");
        builder.append(this.name);
        builder.append(", elevation=");
        builder.append(this.elevation);
        builder.append(", sunriseTime=");
        builder.append(this.sunriseTime);
        builder.append(", iconRes=");
        builder.append(this.iconRes);
        builder.append(", googleMapUrl=");
        builder.append(this.googleMapUrl);
        builder.append(", wa=");
        builder.append(this.whatsApp);
        builder.append(", nearByPlaces=");
        builder.append(this.nearByPlaces);
        builder.append(", checkpointDetails=");
        // The checkpoint list and the closing parenthesis are appended through the helper, whose
        // result is the finished string.
        return StringFormatter.finishWithList(builder, this.checkpointDetails, ')');
    }

    // The same values under the names the place section (BindingLambda 20/21) reads them by.
    public final String title(Resources resources) {
        // The cast requires invoke to yield a String for these resources; any other result type
        // throws ClassCastException here.
        return (String) this.name.invoke(resources);
    }

    public final int getCheckpointCount() {
        // This calls size on the stored list, so it throws NullPointerException if the list passed
        // to the constructor was null.
        return this.checkpointDetails.size();
    }

    public final LocalTime getSunTime() {
        return this.sunriseTime;
    }

    public final List getNearbyPlaces() {
        return this.nearByPlaces;
    }

    public final List getCheckpoints() {
        return this.checkpointDetails;
    }

    public final String getPrimaryLink() {
        return this.googleMapUrl;
    }

    public final String getSecondaryLink() {
        return this.whatsApp;
    }
}
