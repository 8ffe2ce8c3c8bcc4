/*
 * Receives view-animator callbacks in one of two modes, chosen by the constructor used. In kind 0
 * it merges the events of every animator in an AnimationSet. The first start is passed to the
 * set's listener, and each end is counted. When the count reaches the number of animators, one end
 * is passed on, and the counter, the ended flag and the set's started flag are reset so the set
 * can run again. In kind 1 it shows a view on start and, unless a cancel came first, applies a
 * stored visibility on end.
 */
package app.animation;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import android.view.View;

public final class AnimationListener extends ViewPropertyAnimatorListenerAdapter {
    // 0: forwards events of an AnimationSet, 1: updates the visibility of a view
    public final int kind;
    public final Object target;
    /**
     * In kind 0 this is set once the start has been forwarded, so starts from the other animators
     * are dropped. In kind 1 it is set by a cancel, so the following end leaves the visibility
     * alone.
     */
    public boolean ended;

    // finished animator count for kind 0, final visibility for kind 1
    public int index;

    /**
     * Kind 0: the set owns this listener and hands it to each of its animators.
     */
    public AnimationListener(AnimationSet animationSet) {
        this.kind = 0;
        this.ended = false;
        this.index = 0;
        this.target = animationSet;
    }
    /**
     * Kind 1: original is the visibility applied to viewTarget when the animation ends.
     */
    public AnimationListener(View viewTarget, int original) {
        this.kind = 1;
        this.ended = false;
        this.target = viewTarget;
        this.index = original;
    }

    @Override
    public final void onAnimationStart(View view) {
        switch (this.kind) {
            case 0:
                // Only the first start among all the set's animators reaches the listener. The
                // flag stays true until the last end resets it.
                if (!this.ended) {
                    this.ended = true;
                    AnimationSet animationSet = (AnimationSet) this.target;
                    ViewPropertyAnimatorListener callback = animationSet.listener;
                    if (callback != null) {
                        callback.onAnimationStart(view);
                        break;
                    }
                }
                break;
            // Any kind other than 0 lands here, and 0 is View.VISIBLE, so the view is shown as the
            // animation starts.
            default:
                ((View) this.target).setVisibility(0);
                break; }
    }

    @Override
    public final void onAnimationEnd(View view) {
        switch (this.kind) {
            case 0:
                int count;
                // The counter goes up on every end. For example, with three animators the third
                // end brings it to 3, which equals the list size, so the listener gets exactly one
                // end.
                count = this.index + 1;
                this.index = count;
                AnimationSet animationSet = (AnimationSet) this.target;
                if (count == animationSet.animators.size()) {
                    ViewPropertyAnimatorListener callback = animationSet.listener;
                    if (callback != null) {
                        callback.onAnimationEnd(view);
                    }
                    // Resetting here lets a later start of the set forward its start again and
                    // count from zero.
                    this.index = 0;
                    this.ended = false;
                    animationSet.started = false;
                    break;
                }
                break;
            default:
                // Once a cancel has set ended, this end keeps the visibility that was current at
                // the cancel. The flag is never cleared, so it holds for every later end too.
                if (!this.ended) {
                    ((View) this.target).setVisibility(this.index);
                }
                break; }
    }

    @Override
    public final void onAnimationCancel(View view) {
        switch (this.kind) {
            // Only kind 1 reacts to a cancel. Kind 0 ignores it, so its counter moves only on
            // ends.
            case 1:
                this.ended = true;
                break;
            default: }
    }
}
