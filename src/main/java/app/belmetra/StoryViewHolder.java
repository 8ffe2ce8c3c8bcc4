/*
 * RecyclerView view holder for one story item. It looks up the item's views once and keeps them in
 * fields: the container, avatar, badge, three text views, a video player view, two Lottie
 * animations and the story image. The constructor throws at once if any lookup returns null, so
 * later code can use every field without a null check. stopPlayback also hands the loading
 * animation to updateVisibility after pausing.
 */
package app.belmetra;

import utils.CommonUtils;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.Player;
import scope.ScopeWrapper;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View holder for displaying story item
 */
public final class StoryViewHolder extends RecyclerView.ViewHolder {
    /**
     * Stored as given, with no null check.
     */
    public final PlayerAdapter adapter;
    public final FrameLayout container;
    public final ImageView avatarImage;
    public final ImageView badgeImage;
    public final TextView userNameText;
    public final TextView captionText;
    public final TextView titleText;
    public final StyledPlayerView videoPlayer;
    public final LottieAnimationView loadingAnimation;
    public final LottieAnimationView viewedAnimation;
    public final ShapeableImageView storyImage;

    /**
     * Set to 0 in the static block.
     */
    public static final int viewType;

    static {
        viewType = 0;
    }

    public StoryViewHolder(PlayerAdapter playerAdapter, View view) {
        super(view);
        this.adapter = playerAdapter;
        // Each lookup follows one pattern: find the view by resource id, throw with the message
        // "findViewById(id)" if it is null, then cast it to the field's type. A view of the wrong
        // type throws ClassCastException instead.
        View findViewById = view.findViewById(2131362040);
        CommonUtils.checkNotNullWithMessage(findViewById, "findViewById(id)");
        this.container = (FrameLayout) findViewById;
        View findViewById2 = view.findViewById(2131362260);
        CommonUtils.checkNotNullWithMessage(findViewById2, "findViewById(id)");
        this.avatarImage = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(2131362311);
        CommonUtils.checkNotNullWithMessage(findViewById3, "findViewById(id)");
        this.badgeImage = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(2131362795);
        CommonUtils.checkNotNullWithMessage(findViewById4, "findViewById(id)");
        this.userNameText = (TextView) findViewById4;
        View findViewById5 = view.findViewById(2131362740);
        CommonUtils.checkNotNullWithMessage(findViewById5, "findViewById(id)");
        this.captionText = (TextView) findViewById5;
        View findViewById6 = view.findViewById(2131362772);
        CommonUtils.checkNotNullWithMessage(findViewById6, "findViewById(id)");
        this.titleText = (TextView) findViewById6;
        View findViewById7 = view.findViewById(2131362518);
        CommonUtils.checkNotNullWithMessage(findViewById7, "findViewById(id)");
        this.videoPlayer = (StyledPlayerView) findViewById7;
        View findViewById8 = view.findViewById(2131361976);
        CommonUtils.checkNotNullWithMessage(findViewById8, "findViewById(id)");
        this.loadingAnimation = (LottieAnimationView) findViewById8;
        View findViewById9 = view.findViewById(2131361952);
        CommonUtils.checkNotNullWithMessage(findViewById9, "findViewById(id)");
        this.viewedAnimation = (LottieAnimationView) findViewById9;
        View findViewById10 = view.findViewById(2131361926);
        CommonUtils.checkNotNullWithMessage(findViewById10, "findViewById(id)");
        this.storyImage = (ShapeableImageView) findViewById10;
    }

    /**
     * Pauses playback if currently playing and makes the container non-clickable
     */
    public final void stopPlayback() {
        StyledPlayerView videoPlayer = this.videoPlayer;

        // getPlayer gives null when no player is attached to the view, and then nothing happens.
        Player player = videoPlayer.getPlayer();
        if (player != null) {
            // When isPlaying is false, nothing changes, including the loading animation and the
            // container's clickable flag.
            if (player.isPlaying()) {
                // Play-when-ready is set to false; the player stays prepared.
                // The thread check runs before the state change, so a call from the wrong thread
                // is rejected before playback is touched.
                // The audio focus result for the new not-playing state is passed along with
                // play-when-ready set to false.
                player.pause();
                // Runs only after a real pause. The loading animation is updated first, then the
                // container stops taking clicks.
                ScopeWrapper.updateVisibility(this.loadingAnimation);
                this.container.setClickable(false);
            }
        }
    }
}
