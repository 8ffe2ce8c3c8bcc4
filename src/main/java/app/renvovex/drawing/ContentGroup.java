/*
 * Holds the path contents that share one trim, or a null trim when they are drawn untrimmed.
 */
package app.renvovex.drawing;

import com.airbnb.lottie.animation.content.TrimPathContent;

import java.util.ArrayList;

public final class ContentGroup {
    public final ArrayList contents = new ArrayList();
    public final TrimPathContent trimPath;

    public ContentGroup(TrimPathContent trimPath) {
        this.trimPath = trimPath;
    }
}
