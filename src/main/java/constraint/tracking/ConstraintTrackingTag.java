/*
 * Holds a log tag that WorkManager's Logger builds from the name ConstraintTrkngWrkr once, when
 * the class loads.
 */
package constraint.tracking;

import utils.CommonUtils;
import androidx.work.Logger;

public abstract class ConstraintTrackingTag {

    public static final String TAG;

    static {
        String tagWithPrefix = Logger.tagWithPrefix("ConstraintTrkngWrkr");
        // A null tag throws during class loading, so TAG is never null once the class is usable.
        CommonUtils.checkNotNullWithMessage(tagWithPrefix, "tagWithPrefix(\"ConstraintTrkngWrkr\")");
        TAG = tagWithPrefix;
    }
}
