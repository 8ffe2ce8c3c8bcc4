package app.mapstyle;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import android.view.View;
import android.widget.FrameLayout;

import zenbera.ZenbeRaAdapter;
import app.booking.ui.MainUiState;
import app.calendar.CompactViewHolder;
import app.calendar.DestinationAction;
import app.calendar.GroupedViewHolder;
import app.calendar.ScheduleViewHolder;
import app.calendar.SummaryViewHolder;
import app.model.Destination2;
import app.destination.DestinationStatusSummary;
import app.destination.PeakOption;
import app.destination.RouteOption;
import app.faq.binding.FaqBinding;
import app.faq.binding.FaqItemBinding;
import app.renvovex.R;
import app.renvovex.feature.homev2.premiumdialog.PremiumUserDialog;
import app.renvovex.feature.onboardingv2.view.fragment.MainFragment;
import app.renvovex.feature.purchase.premium.main.FaqFragment;
import browser.BrowserLinksKt;
import databinding.ViewBindingHolder;
import app.onboarding.ui.StepCollectorsKt;
import androidx.navigation.ActionOnlyNavDirections;
import databinding.PremiumSetup;
import marketplace.ProductConstants;
import marketplace.ProductSummary;
import userprofile.UserProfile;
import databinding.ProfileBinding;
import selection.SelectionOption;
import app.selection.SelectionState;
import app.belmetra.PlayerAdapter;
import app.belmetra.StorySummary;
import app.belmetra.StoryViewHolder;
import app.ticket.Ticket;
import app.ticket.handlers.TicketViewHolder;
import app.ui.state2.ToolbarUiState;
import app.ui.AppConstants;
import app.ui.MultiTypeAdapter;
import flow.FlowUtils;
import scope.ScopeWrapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One listener class serves many views. clickType picks the branch, and owner and extra must hold
 * exactly the types that branch casts them to, or the click throws ClassCastException. Any
 * clickType outside 0 to 18 falls through to the default single-click branch.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object owner;

    public final Object extra;

    public final int clickType;

    public ClickDispatcher(int clickType, Object owner, Object extra) {
        this.clickType = clickType;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case 0:
                AdventureMapFragment mapFragment = (AdventureMapFragment) owner;
                SelectionState selectionState = (SelectionState) extra;
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                Intrinsics.checkNotNullParameter(selectionState, "$this_showUi");
                BrowserLinksKt.showOrDownloadBrowser(mapFragment.requireContext(), selectionState.target);
                break;

            case 1:
                // Cases 1, 2, 6, 8, 11 and 12 do nothing but pass extra, unchanged, to the
                // callback held in owner.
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
                // When getPlayer returns null, the tap changes neither the animation nor the
                // player.
                Player player = soundHolder.videoPlayer.getPlayer();
                if (player != null) {
                    ExoPlayer mExopPlayer = (ExoPlayer) player;
                    // Y is read before O is called, and it drives both the animation direction and
                    // the new value. When Y is 0 the speed is 1 and O gets 1; otherwise the speed
                    // is -1 and O gets 0. So two taps return both to where they started.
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
                // The overlay is disabled and the loading animation shown even when there is no
                // player. Once disabled, the overlay stops delivering further taps to this
                // listener.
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

            case 7:
                throw new IllegalStateException("ClickDispatcher case 7 is left out of this build: app.premium.args.PremiumUserDialogCheckCoroutine exists nowhere in the tree (README)");

            case 8:
                Function1 onDestinationClick = (Function1) owner;
                Destination2 destination = (Destination2) extra;
                int destinationViewType = ScheduleViewHolder.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(onDestinationClick, "$onClickListener");
                Intrinsics.checkNotNullParameter(destination, "$destination");
                onDestinationClick.invoke(destination);
                break;

            case 9:
                ZenbeRaAdapter adventureAdapter = (ZenbeRaAdapter) owner;
                Destination2 selectedDestination = (Destination2) extra;
                int adapterViewType = ScheduleViewHolder.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(adventureAdapter, "this$0");
                Intrinsics.checkNotNullParameter(selectedDestination, "$destination");
                // Cases 9 and 10 use the callback stored on the adapter instead of one passed in
                // through owner.
                adventureAdapter.onSelected.invoke(selectedDestination);
                break;

            case 10:
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) owner;
                DestinationStatusSummary destinationStatusSummary = (DestinationStatusSummary) extra;
                int summaryViewType = SummaryViewHolder.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(multiTypeAdapter, "this$0");
                Intrinsics.checkNotNullParameter(destinationStatusSummary, "$destinationStatusSummary");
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
                int currentItem = viewBinding.viewPager.getCurrentItem();
                DestinationAction action = DestinationAction.SelectDestination;
                // Only the first pager page opens destinationFragment. Taps on any other page do
                // nothing.
                if (currentItem == 0) {
                    StepCollectorsKt.navigate(onboardingFragment, new ActionOnlyNavDirections(R.id.show_search_destination_dialog));
                    break;
                }
                break;

            case 14:
                ToolbarUiState uiState = (ToolbarUiState) owner;
                Function0 onNavigationClickListener = (Function0) extra;
                Intrinsics.checkNotNullParameter(uiState, "$uiState");
                Intrinsics.checkNotNullParameter(onNavigationClickListener, "$onNavigationClickListener");
                // While isNavigationClickEnabled is false the tap is ignored, although the
                // listener stays attached.
                if (uiState.isNavigationClickEnabled) {
                    onNavigationClickListener.invoke();
                    break;
                }
                break;

            case 15:
                FaqFragment faqFragment = (FaqFragment) owner;
                FaqItemBinding faqViewBinding = (FaqItemBinding) extra;
                Intrinsics.checkNotNullParameter(faqFragment, "this$0");
                Intrinsics.checkNotNullParameter(faqViewBinding, "$faqViewBinding");
                // The free-version item is recognised by its root view id, and only that item
                // shows the footer and fills the adapter with iconIds.
                boolean isFreeItem = faqViewBinding.root.getId() == R.id.btnFreeVersion;
                MaterialCardView cvAnswer = faqViewBinding.cvAnswer;
                Intrinsics.checkNotNullExpressionValue(cvAnswer, "cvAnswer");
                // A visibility of 0 means VISIBLE, so an open answer is collapsed and a closed one
                // expanded. The icon shows plus when collapsed and sub when expanded.
                if (cvAnswer.getVisibility() == 0) {
                    ScopeWrapper.hide(cvAnswer);
                    faqViewBinding.btnExpand.setIconResource(R.drawable.ic_plus);
                    if (isFreeItem) {
                        faqFragment.adapter.submitList(kotlin.collections.CollectionsKt.emptyList());
                        FaqBinding faqBinding = faqFragment.binding;
                        Intrinsics.checkNotNull(faqBinding);
                        MaterialCardView cvFooter = (MaterialCardView) faqBinding.cvFooter;
                        Intrinsics.checkNotNullExpressionValue(cvFooter, "cvFooter");
                        ScopeWrapper.hide(cvFooter);
                    }
                } else {
                    ScopeWrapper.show(cvAnswer);
                    faqViewBinding.btnExpand.setIconResource(R.drawable.ic_sub);
                    if (isFreeItem) {
                        faqFragment.adapter.submitList((List) faqFragment.iconIds);
                        FaqBinding expandedBinding = faqFragment.binding;
                        Intrinsics.checkNotNull(expandedBinding);
                        MaterialCardView expandedFooter = (MaterialCardView) expandedBinding.cvFooter;
                        Intrinsics.checkNotNullExpressionValue(expandedFooter, "cvFooter");
                        ScopeWrapper.show(expandedFooter);
                    }
                }
                // Opening or closing any item other than the free-version one hides the footer. So
                // the footer is visible only while the free-version item is expanded.
                if (!isFreeItem) {
                    faqFragment.adapter.submitList(kotlin.collections.CollectionsKt.emptyList());
                    FaqBinding otherBinding = faqFragment.binding;
                    Intrinsics.checkNotNull(otherBinding);
                    MaterialCardView otherFooter = (MaterialCardView) otherBinding.cvFooter;
                    Intrinsics.checkNotNullExpressionValue(otherFooter, "cvFooter");
                    ScopeWrapper.hide(otherFooter);
                }
                // The six FAQ items are listed by hand. An item not added here is never collapsed
                // when another one opens.
                FaqItemBinding[] faqItems = new FaqItemBinding[6];
                FaqBinding itemsBinding = faqFragment.binding;
                Intrinsics.checkNotNull(itemsBinding);
                Intrinsics.checkNotNullExpressionValue(faqItems[0] = (FaqItemBinding) itemsBinding.faqItem1, "faqItem1");
                Intrinsics.checkNotNullExpressionValue(faqItems[1] = (FaqItemBinding) itemsBinding.faqItem2, "faqItem2");
                Intrinsics.checkNotNullExpressionValue(faqItems[2] = (FaqItemBinding) itemsBinding.faqItem3, "faqItem3");
                Intrinsics.checkNotNullExpressionValue(faqItems[3] = (FaqItemBinding) itemsBinding.faqItem4, "faqItem4");
                Intrinsics.checkNotNullExpressionValue(faqItems[4] = (FaqItemBinding) itemsBinding.faqItem5, "faqItem5");
                FaqItemBinding faqItem6 = (FaqItemBinding) itemsBinding.faqItem6;
                Intrinsics.checkNotNullExpressionValue(faqItem6, "faqItem6");
                faqItems[5] = faqItem6;
                Iterable items = (Iterable) kotlin.collections.ArraysKt.asList(faqItems);
                List filtered = new ArrayList();
                for (Object obj : items) {
                    FaqItemBinding it = (FaqItemBinding) obj;
                    // The clicked item is left out so that its new state is not undone below. The
                    // result is that at most one answer stays open at a time.
                    if (!Intrinsics.areEqual(faqViewBinding, it)) {
                        filtered.add(obj);
                    }
                }
                // Collapse every other FAQ item
                Iterator filteredIterator = filtered.iterator();
                while (filteredIterator.hasNext()) {
                    FaqItemBinding faqItem = (FaqItemBinding) filteredIterator.next();
                    MaterialCardView otherAnswer = faqItem.cvAnswer;
                    Intrinsics.checkNotNullExpressionValue(otherAnswer, "cvAnswer");
                    ScopeWrapper.hide(otherAnswer);
                    faqItem.btnExpand.setIconResource(R.drawable.ic_plus);
                }
                break;

            case 16:
                MainUiState bookingUiState = (MainUiState) owner;
                app.renvovex.feature.ticket.booking.main.MainFragment bookingFragment = (app.renvovex.feature.ticket.booking.main.MainFragment) extra;
                int bookingDefault = app.renvovex.feature.ticket.booking.main.MainFragment.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(bookingUiState, "$uiState");
                Intrinsics.checkNotNullParameter(bookingFragment, "this$0");
                // The back tap navigates up only while isBackButtonEnabled is true.
                if (bookingUiState.isBackButtonEnabled) {
                    ScopeWrapper.navigateUp(bookingFragment);
                    break;
                }
                break;

            case 17:
                UserProfile profile = (UserProfile) owner;
                ProfileBinding profileBinding = (ProfileBinding) extra;
                Intrinsics.checkNotNullParameter(profile, "$profile");
                Intrinsics.checkNotNullParameter(profileBinding, "$this_showMainContentView");
                // The verification message is shown only for verified profiles. For an unverified
                // profile the tap has no effect.
                if (profile.isVerified) {
                    FlowUtils.showMessage(profileBinding, R.string.text_account_verify);
                    break;
                }
                break;

            case 18:
                com.google.android.material.snackbar.BaseTransientBottomBar state = (com.google.android.material.snackbar.Snackbar) owner;
                View.OnClickListener onSafeClick = (View.OnClickListener) extra;
                state.getClass();
                // The wrapped listener always runs before the snackbar is dismissed (Snackbar's
                // action click; its dispatchDismiss(DISMISS_EVENT_ACTION) is protected, so the
                // public dismiss() is used). Because of the getClass() call, state must not be null.
                onSafeClick.onClick(view);
                state.dismiss();
                break;

            default:
                View clickedView = (View) owner;
                Function0 callback = (Function0) extra;
                Intrinsics.checkNotNullParameter(clickedView, "$this_onSingleClick");
                Intrinsics.checkNotNullParameter(callback, "$callback");
                // The view is made unclickable before the callback runs. Only the first tap
                // reaches the callback until the view is made clickable again.
                clickedView.setClickable(false);
                callback.invoke();
                break;
        }
    }
}
