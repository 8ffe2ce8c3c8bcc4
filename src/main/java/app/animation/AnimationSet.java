/*
 * Groups ViewPropertyAnimatorCompat items so they start and cancel together. A shared duration and
 * interpolator are applied when they are set. When an outside listener is present, every item
 * reports through one kind-0 AnimationListener, which turns the items' events into a single start
 * and a single end for that listener. The started flag guards both start and cancel, and the
 * shared listener clears it after the last item ends.
 */
package app.animation;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public final class AnimationSet {

    public final AnimationListener animationListener;
    /**
     * Raw list of ViewPropertyAnimatorCompat. Its size is the number of ends the shared listener
     * waits for.
     */
    public final ArrayList animators;

    public boolean started;

    /**
     * -1 means unset. Only values of 0 or more are pushed to the items.
     */
    public long duration = -1;

    public ViewPropertyAnimatorListener listener;
    public Interpolator interpolator;

    public AnimationSet() {
        animators = new ArrayList();
        animationListener = new AnimationListener(this);
        }

    /**
     * Does nothing unless start has run. Afterwards the set can be started again.
     */
    public void cancel() {
        if (!started)
            return;

        for (ViewPropertyAnimatorCompat animatorItem : (ArrayList<ViewPropertyAnimatorCompat>) animators) {
            animatorItem.cancel();
        }

        started = false;
    }

    public void start() {
        if (started) {
            return;
        }

        // Each item gets the shared settings just before its own start, so changes made after
        // start affect only the next run.
        for (ViewPropertyAnimatorCompat animatorItem : (ArrayList<ViewPropertyAnimatorCompat>) animators) {
            long duration = this.duration;
            if (duration >= 0) {
                animatorItem.setDuration(duration);
            }

            Interpolator interpolator = this.interpolator;
            if (interpolator != null) {
                // An item whose view is gone gets neither the interpolator nor a start.
                animatorItem.setInterpolator(interpolator);
            }

            // The shared listener is attached only when a listener exists. Without one, nothing
            // clears started when the items finish, so a second start is ignored until cancel is
            // called.
            if (listener != null) {
                animatorItem.setListener(animationListener);
            }

            animatorItem.start();
        }
        started = true;
    }
}
