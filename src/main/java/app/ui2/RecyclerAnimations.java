/*
 * Sets up item animations for a RecyclerView. The two attach methods install a new
 * DefaultItemAnimator whose add and change durations come from integer resources, replacing any
 * animator already set. disableChangeAnimations adjusts the current animator instead.
 * overshootInterpolator is built from a shared factory on first read and reused after that.
 */
package app.ui2;

import android.view.animation.OvershootInterpolator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

public abstract class RecyclerAnimations {
    public static final kotlin.Lazy overshootInterpolator = kotlin.LazyKt.lazy(DefaultLambdas.overshootInterpolatorFactory);

    public final static void attachOvershootAnimator(RecyclerView recyclerView) {
        RecyclerView.ItemAnimator animator = new androidx.recyclerview.widget.DefaultItemAnimator();
        // Durations are read from resources on each call, so they follow the current
        // configuration.
        animator.setAddDuration(recyclerView.getResources().getInteger(2131427330));
        animator.setChangeDuration(recyclerView.getResources().getInteger(2131427331));
        // Remove and move durations keep DefaultItemAnimator's defaults.
        recyclerView.setItemAnimator(animator);
    }

    public final static void attachSpringAnimator(RecyclerView recyclerView) {
        RecyclerView.ItemAnimator animator = new androidx.recyclerview.widget.DefaultItemAnimator();
        animator.setAddDuration(recyclerView.getResources().getInteger(2131427330));
        animator.setChangeDuration(recyclerView.getResources().getInteger(2131427331));
        // Like the overshoot variant, this replaces the current animator, so call
        // disableChangeAnimations afterwards, not before.
        recyclerView.setItemAnimator(animator);
    }

    /**
     * Keeps the current item animator but turns off its change animations, so an item updated in
     * place is not cross-faded.
     */
    public final static void disableChangeAnimations(RecyclerView recyclerView) {
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // instanceof is false for null, so a RecyclerView without an animator, or with a different
        // kind of animator, is left unchanged.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }
}
