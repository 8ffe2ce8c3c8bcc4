/*
 * One View.OnClickListener serves many different click sites. The clickType fixed at construction
 * picks a branch, and that branch casts owner and extra to the types it expects. A wrong pairing
 * therefore throws ClassCastException at click time, not at construction. Most branches simply
 * pass the bound item to a callback. The others open a link, toggle story audio, pause playback
 * and show a loading view, or navigate during onboarding.
 */
package app.mapstyle;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import android.view.View;
import android.widget.FrameLayout;

import app.calendar.CompactViewHolder;
import app.calendar.DestinationAction;
import app.calendar.GroupedViewHolder;
import app.calendar.SummaryViewHolder;
import app.destination.DestinationStatusSummary;
import app.destination.PeakOption;
import app.destination.RouteOption;
import app.renvovex.R;
import app.renvovex.feature.onboardingv2.view.fragment.MainFragment;
import browser.BrowserLinksKt;
import databinding.ViewBindingHolder;
import app.onboarding.ui.StepCollectorsKt;
import androidx.navigation.ActionOnlyNavDirections;
import marketplace.ProductConstants;
import marketplace.ProductSummary;
import selection.SelectionOption;
import app.selection.SelectionState;
import app.belmetra.PlayerAdapter;
import app.belmetra.StorySummary;
import app.belmetra.StoryViewHolder;
import app.ticket.Ticket;
import app.ticket.handlers.TicketViewHolder;
import app.ui.AppConstants;
import app.ui.MultiTypeAdapter;
import scope.ScopeWrapper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.airbnb.lottie.LottieAnimationView;


public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Receiver or callback for the branch. Its type depends entirely on clickType.
     */
    public final Object owner;

    /**
     * Item or view bound to this click. Its type also depends on clickType.
     */
    public final Object extra;

    public final int clickType;

    public ClickDispatcher(int clickType, Object owner, Object extra) {
        this.clickType = clickType;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        // A type is checked only when a click arrives. An unhandled value fails at that moment,
        // through the default branch.
        switch (clickType) {
            case 0:
                AdventureMapFragment mapFragment = (AdventureMapFragment) owner;
                SelectionState selectionState = (SelectionState) extra;
                // Each checkNotNullParameter throws if its argument is null, so a listener built
                // with a null owner or extra fails on click.
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                Intrinsics.checkNotNullParameter(selectionState, "$this_showUi");
                BrowserLinksKt.showOrDownloadBrowser(mapFragment.requireContext(), selectionState.target);
                break;

            case 1:
                Function1 onSelected = (Function1) owner;
                SelectionOption option = (SelectionOption) extra;
                int optionViewType = AppConstants.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(onSelected, "$onSelected");
                Intrinsics.checkNotNullParameter(option, "$option");
                onSelected.invoke(option);
                break;

            case 2:
                Function1 onClickListener = (Function1) owner;
                ProductSummary productSummary = (ProductSummary) extra;
                int productViewType = ProductConstants.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(onClickListener, "$onClickListener");
                Intrinsics.checkNotNullParameter(productSummary, "$productSummary");
                onClickListener.invoke(productSummary);
                break;

            case 3:
                PlayerAdapter playerAdapter = (PlayerAdapter) owner;
                StorySummary story = (StorySummary) extra;
                int storyViewType = StoryViewHolder.viewType;
                Intrinsics.checkNotNullParameter(playerAdapter, "this$0");
                Intrinsics.checkNotNullParameter(story, "$story");
                playerAdapter.onItemClick.invoke(story);
                break;

            case 4:
                StoryViewHolder soundHolder = (StoryViewHolder) owner;
                LottieAnimationView animationView = (LottieAnimationView) extra;
                int animationViewType = StoryViewHolder.viewType;
                Intrinsics.checkNotNullParameter(soundHolder, "this$0");
                Intrinsics.checkNotNullParameter(animationView, "$this_apply");
                // getPlayer can return null when no player is attached. In that case the tap does
                // nothing.
                Player player = soundHolder.videoPlayer.getPlayer();
                if (player != null) {
                    ExoPlayer mExopPlayer = (ExoPlayer) player;
                    // The speed and the new volume both come from the volume read before it
                    // changes. At volume 0 the animation runs forward at speed 1 and the volume
                    // becomes 1. At any other volume, for example 0.5, the animation runs in
                    // reverse at -1 and the volume becomes 0. setVolume must stay last, or the
                    // speed would be chosen from the new volume.
                    animationView.setSpeed(mExopPlayer.getVolume() == 0.0f ? 1.0f : -1.0f);
                    animationView.playAnimation();
                    mExopPlayer.setVolume(mExopPlayer.getVolume() == 0.0f ? 1.0f : 0.0f);
                    break;
                }
                break;

            case 5:
                StoryViewHolder overlayHolder = (StoryViewHolder) owner;
                FrameLayout overlay = (FrameLayout) extra;
                int overlayViewType = StoryViewHolder.viewType;
                Intrinsics.checkNotNullParameter(overlayHolder, "this$0");
                Intrinsics.checkNotNullParameter(overlay, "$this_apply");
                Player currentPlayer = overlayHolder.videoPlayer.getPlayer();
                if (currentPlayer != null) {
                    // The player must be an ExoPlayer for this cast to succeed; the inlined
                    // pause (play-when-ready false with the audio focus update) is Player.pause().
                    ExoPlayer exoPlayer = (ExoPlayer) currentPlayer;
                    exoPlayer.pause();
                }
                // These two steps run even when no player is attached. Making the overlay
                // unclickable stops further taps from reaching this listener.
                overlay.setClickable(false);
                ScopeWrapper.show(overlayHolder.loadingAnimation);
                break;

            case 6:
                Function1 onTicketSelected = (Function1) owner;
                Ticket ticket = (Ticket) extra;
                int ticketViewType = TicketViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(onTicketSelected, "$onSelected");
                Intrinsics.checkNotNullParameter(ticket, "$ticket");
                onTicketSelected.invoke(ticket);
                break;

            case 10:
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) owner;
                DestinationStatusSummary destinationStatusSummary = (DestinationStatusSummary) extra;
                int summaryViewType = SummaryViewHolder.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(multiTypeAdapter, "this$0");
                Intrinsics.checkNotNullParameter(destinationStatusSummary, "$destinationStatusSummary");
                // The adapter's listener field is called, rather than treating owner itself as the
                // callback as the other branches do.
                multiTypeAdapter.listener.invoke(destinationStatusSummary);
                break;

            case 11:
                Function1 onPeakClick = (Function1) owner;
                PeakOption peakOption = (PeakOption) extra;
                int peakViewType = CompactViewHolder.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(onPeakClick, "$onClickListener");
                Intrinsics.checkNotNullParameter(peakOption, "$peakOption");
                onPeakClick.invoke(peakOption);
                break;

            case 12:
                Function1 onRouteClick = (Function1) owner;
                RouteOption routeOption = (RouteOption) extra;
                int routeViewType = GroupedViewHolder.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(onRouteClick, "$onClickListener");
                Intrinsics.checkNotNullParameter(routeOption, "$routeOption");
                onRouteClick.invoke(routeOption);
                break;

            case 13:
                ViewBindingHolder viewBinding = (ViewBindingHolder) owner;
                MainFragment onboardingFragment = (MainFragment) extra;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewBinding, "$this_viewBinding");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onboardingFragment, "this$0");
                // Navigation happens only while the view pager shows page 0. A tap on any other
                // page is ignored.
                int currentItem = viewBinding.viewPager.getCurrentItem();
                DestinationAction action = DestinationAction.SelectDestination;
                if (currentItem == 0) {
                    // Opens the search-destination dialog through a navigation action that carries
                    // no arguments.
                    StepCollectorsKt.navigate(onboardingFragment, new ActionOnlyNavDirections(R.id.show_search_destination_dialog));
                    break;
                }
                break;

            default:
                // Types 7, 8, 9 and 14 to 18 and the single-click default are built by no caller in
                // this build; their first-commit text is in ClickDispatcherAside.
                throw new IllegalStateException("ClickDispatcher type " + clickType + " is left out of this build (ClickDispatcherAside)");
        }
    }
}
