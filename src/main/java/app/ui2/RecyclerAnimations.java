package app.ui2;

import android.view.animation.OvershootInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import app.scroll.f0_2;

/**
 * Both attach methods share the interpolator holder and the same two integer resources; they
 * differ only in the final constructor argument.
 */
public abstract class RecyclerAnimations {
    public static final kotlin.Lazy overshootInterpolator = kotlin.LazyKt.lazy(DefaultLambdas.overshootInterpolatorFactory);

    /**
     * Uses mode 0 for the animator.
     */
    public final static void attachOvershootAnimator(RecyclerView recyclerView) {
        f0_2 animator = new Ga.i_2((OvershootInterpolator) overshootInterpolator.getValue(), 0);
        animator.c = recyclerView.getResources().getInteger(2131427330);
        animator.f = recyclerView.getResources().getInteger(2131427331);
        recyclerView.setItemAnimator(animator);
    }

    /**
     * Uses mode 1 for the animator.
     */
    public final static void attachSpringAnimator(RecyclerView recyclerView) {
        f0_2 animator = new Ga.i_2((OvershootInterpolator) overshootInterpolator.getValue(), 1);
        animator.c = recyclerView.getResources().getInteger(2131427330);
        animator.f = recyclerView.getResources().getInteger(2131427331);
        recyclerView.setItemAnimator(animator);
    }
}
