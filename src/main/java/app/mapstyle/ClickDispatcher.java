package app.mapstyle;

import O4.H0;

import android.view.View;
import android.widget.FrameLayout;

import app.adventure.ZenbeRaAdapter;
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
import app.navigation.Navigator;
import databinding.ViewBindingHolder;
import app.onboarding.ui.StepCollectorsKt;
import androidx.navigation.ActionOnlyNavDirections;
import app.premium.args.PremiumUserDialogCheckCoroutine;
import databinding.PremiumSetup;
import marketplace.ProductConstants;
import marketplace.ProductSummary;
import userprofile.UserProfile;
import databinding.ProfileBinding;
import app.selection.SelectionOption;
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
                L9.b_2.D(mapFragment, "this$0");
                L9.b_2.D(selectionState, "$this_showUi");
                Navigator.navigate(mapFragment.V(), selectionState.target, false, 6);
                break;

            case 1:
                // Cases 1, 2, 6, 8, 11 and 12 do nothing but pass extra, unchanged, to the
                // callback held in owner.
                Ua.l_2 onSelected = (Ua.l_2) owner;
                SelectionOption option = (SelectionOption) extra;
                int optionViewType = AppConstants.DEFAULT_TYPE;
                L9.b_2.D(onSelected, "$onSelected");
                L9.b_2.D(option, "$option");
                onSelected.invoke(option);
                break;

            case 2:
                Ua.l_2 onClickListener = (Ua.l_2) owner;
                ProductSummary productSummary = (ProductSummary) extra;
                int productViewType = ProductConstants.DEFAULT_TYPE;
                L9.b_2.D(onClickListener, "$onClickListener");
                L9.b_2.D(productSummary, "$productSummary");
                onClickListener.invoke(productSummary);
                break;

            case 3:
                PlayerAdapter playerAdapter = (PlayerAdapter) owner;
                StorySummary story = (StorySummary) extra;
                int storyViewType = StoryViewHolder.viewType;
                L9.b_2.D(playerAdapter, "this$0");
                L9.b_2.D(story, "$story");
                playerAdapter.onItemClick.invoke(story);
                break;

            case 4:
                StoryViewHolder soundHolder = (StoryViewHolder) owner;
                LottieAnimationView animationView = (LottieAnimationView) extra;
                int animationViewType = StoryViewHolder.viewType;
                L9.b_2.D(soundHolder, "this$0");
                L9.b_2.D(animationView, "$this_apply");
                // When getPlayer returns null, the tap changes neither the animation nor the
                // player.
                H0 player = soundHolder.videoPlayer.getPlayer();
                if (player != null) {
                    O4.F_2 mExopPlayer = (O4.F_2) player;
                    mExopPlayer.U();
                    // Y is read before O is called, and it drives both the animation direction and
                    // the new value. When Y is 0 the speed is 1 and O gets 1; otherwise the speed
                    // is -1 and O gets 0. So two taps return both to where they started.
                    animationView.setSpeed(mExopPlayer.Y == 0.0f ? 1.0f : -1.0f);
                    animationView.e();
                    mExopPlayer.U();
                    mExopPlayer.O(mExopPlayer.Y == 0.0f ? 1.0f : 0.0f);
                    break;
                }
                break;

            case 5:
                StoryViewHolder overlayHolder = (StoryViewHolder) owner;
                FrameLayout overlay = (FrameLayout) extra;
                int overlayViewType = StoryViewHolder.viewType;
                L9.b_2.D(overlayHolder, "this$0");
                L9.b_2.D(overlay, "$this_apply");
                H0 currentPlayer = overlayHolder.videoPlayer.getPlayer();
                if (currentPlayer != null) {
                    // The player must be both an O4.e_2 and an O4.F_2 for these casts to succeed.
                    O4.F_2 exoPlayer = (O4.F_2) (O4.e_2) currentPlayer;
                    exoPlayer.U();
                    exoPlayer.R(false, exoPlayer.z.e(exoPlayer.z(), false), 1);
                }
                // The overlay is disabled and the loading animation shown even when there is no
                // player. Once disabled, the overlay stops delivering further taps to this
                // listener.
                overlay.setClickable(false);
                ScopeWrapper.show(overlayHolder.loadingAnimation);
                break;

            case 6:
                Ua.l_2 onTicketSelected = (Ua.l_2) owner;
                Ticket ticket = (Ticket) extra;
                int ticketViewType = TicketViewHolder.VIEW_TYPE;
                L9.b_2.D(onTicketSelected, "$onSelected");
                L9.b_2.D(ticket, "$ticket");
                onTicketSelected.invoke(ticket);
                break;

            case 7:
                PremiumUserDialog premiumDialog = (PremiumUserDialog) owner;
                PremiumSetup premiumSetup = (PremiumSetup) extra;
                int dialogValue = PremiumUserDialog.DEFAULT_VALUE;
                L9.b_2.D(premiumDialog, "this$0");
                L9.b_2.D(premiumSetup, "$this_setupUi");
                // The tap itself only starts PremiumUserDialogCheckCoroutine with the setup and
                // the dialog; all further work happens there.
                n6.f_2.w(app.archive.S_2.k(premiumDialog.v()), null, 0, new PremiumUserDialogCheckCoroutine(premiumSetup, premiumDialog, null), 3);
                break;

            case 8:
                Ua.l_2 onDestinationClick = (Ua.l_2) owner;
                Destination2 destination = (Destination2) extra;
                int destinationViewType = ScheduleViewHolder.DEFAULT_TYPE;
                L9.b_2.D(onDestinationClick, "$onClickListener");
                L9.b_2.D(destination, "$destination");
                onDestinationClick.invoke(destination);
                break;

            case 9:
                ZenbeRaAdapter adventureAdapter = (ZenbeRaAdapter) owner;
                Destination2 selectedDestination = (Destination2) extra;
                int adapterViewType = ScheduleViewHolder.DEFAULT_TYPE;
                L9.b_2.D(adventureAdapter, "this$0");
                L9.b_2.D(selectedDestination, "$destination");
                // Cases 9 and 10 use the callback stored on the adapter instead of one passed in
                // through owner.
                adventureAdapter.onSelected.invoke(selectedDestination);
                break;

            case 10:
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) owner;
                DestinationStatusSummary destinationStatusSummary = (DestinationStatusSummary) extra;
                int summaryViewType = SummaryViewHolder.DEFAULT_TYPE;
                L9.b_2.D(multiTypeAdapter, "this$0");
                L9.b_2.D(destinationStatusSummary, "$destinationStatusSummary");
                multiTypeAdapter.listener.invoke(destinationStatusSummary);
                break;

            case 11:
                Ua.l_2 onPeakClick = (Ua.l_2) owner;
                PeakOption peakOption = (PeakOption) extra;
                int peakViewType = CompactViewHolder.DEFAULT_TYPE;
                L9.b_2.D(onPeakClick, "$onClickListener");
                L9.b_2.D(peakOption, "$peakOption");
                onPeakClick.invoke(peakOption);
                break;

            case 12:
                Ua.l_2 onRouteClick = (Ua.l_2) owner;
                RouteOption routeOption = (RouteOption) extra;
                int routeViewType = GroupedViewHolder.DEFAULT_TYPE;
                L9.b_2.D(onRouteClick, "$onClickListener");
                L9.b_2.D(routeOption, "$routeOption");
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
                Ua.a_2 onNavigationClickListener = (Ua.a_2) extra;
                L9.b_2.D(uiState, "$uiState");
                L9.b_2.D(onNavigationClickListener, "$onNavigationClickListener");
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
                int faqInitialValue = FaqFragment.initialValue;
                L9.b_2.D(faqFragment, "this$0");
                L9.b_2.D(faqViewBinding, "$faqViewBinding");
                // The free-version item is recognised by its root view id, and only that item
                // shows the footer and fills the adapter with iconIds.
                boolean isFreeItem = faqViewBinding.root.getId() == R.id.btnFreeVersion;
                MaterialCardView cvAnswer = faqViewBinding.cvAnswer;
                L9.b_2.B(cvAnswer, "cvAnswer");
                // A visibility of 0 means VISIBLE, so an open answer is collapsed and a closed one
                // expanded. The icon shows plus when collapsed and sub when expanded.
                if (cvAnswer.getVisibility() == 0) {
                    ScopeWrapper.hide(cvAnswer);
                    faqViewBinding.btnExpand.setIconResource(R.drawable.ic_plus);
                    if (isFreeItem) {
                        faqFragment.adapter.s(Ja.r_2.a);
                        FaqBinding faqBinding = faqFragment.binding;
                        L9.b_2.y(faqBinding);
                        MaterialCardView cvFooter = (MaterialCardView) faqBinding.cvFooter;
                        L9.b_2.B(cvFooter, "cvFooter");
                        ScopeWrapper.hide(cvFooter);
                    }
                } else {
                    ScopeWrapper.show(cvAnswer);
                    faqViewBinding.btnExpand.setIconResource(R.drawable.ic_sub);
                    if (isFreeItem) {
                        faqFragment.adapter.s(faqFragment.iconIds);
                        FaqBinding expandedBinding = faqFragment.binding;
                        L9.b_2.y(expandedBinding);
                        MaterialCardView expandedFooter = (MaterialCardView) expandedBinding.cvFooter;
                        L9.b_2.B(expandedFooter, "cvFooter");
                        ScopeWrapper.show(expandedFooter);
                    }
                }
                // Opening or closing any item other than the free-version one hides the footer. So
                // the footer is visible only while the free-version item is expanded.
                if (!isFreeItem) {
                    faqFragment.adapter.s(Ja.r_2.a);
                    FaqBinding otherBinding = faqFragment.binding;
                    L9.b_2.y(otherBinding);
                    MaterialCardView otherFooter = (MaterialCardView) otherBinding.cvFooter;
                    L9.b_2.B(otherFooter, "cvFooter");
                    ScopeWrapper.hide(otherFooter);
                }
                // The six FAQ items are listed by hand. An item not added here is never collapsed
                // when another one opens.
                FaqItemBinding[] faqItems = new FaqItemBinding[6];
                FaqBinding itemsBinding = faqFragment.binding;
                L9.b_2.y(itemsBinding);
                L9.b_2.B(faqItems[0] = (FaqItemBinding) itemsBinding.faqItem1, "faqItem1");
                L9.b_2.B(faqItems[1] = (FaqItemBinding) itemsBinding.faqItem2, "faqItem2");
                L9.b_2.B(faqItems[2] = (FaqItemBinding) itemsBinding.faqItem3, "faqItem3");
                L9.b_2.B(faqItems[3] = (FaqItemBinding) itemsBinding.faqItem4, "faqItem4");
                L9.b_2.B(faqItems[4] = (FaqItemBinding) itemsBinding.faqItem5, "faqItem5");
                FaqItemBinding faqItem6 = (FaqItemBinding) itemsBinding.faqItem6;
                L9.b_2.B(faqItem6, "faqItem6");
                faqItems[5] = faqItem6;
                Iterable items = (Iterable) X0.f_2.M(faqItems);
                List filtered = new ArrayList();
                for (Object obj : items) {
                    FaqItemBinding it = (FaqItemBinding) obj;
                    // The clicked item is left out so that its new state is not undone below. The
                    // result is that at most one answer stays open at a time.
                    if (!L9.b_2.e(faqViewBinding, it)) {
                        filtered.add(obj);
                    }
                }
                // Collapse every other FAQ item
                Iterator filteredIterator = filtered.iterator();
                while (filteredIterator.hasNext()) {
                    FaqItemBinding faqItem = (FaqItemBinding) filteredIterator.next();
                    MaterialCardView otherAnswer = faqItem.cvAnswer;
                    L9.b_2.B(otherAnswer, "cvAnswer");
                    ScopeWrapper.hide(otherAnswer);
                    faqItem.btnExpand.setIconResource(R.drawable.ic_plus);
                }
                break;

            case 16:
                MainUiState bookingUiState = (MainUiState) owner;
                app.renvovex.feature.ticket.booking.main.MainFragment bookingFragment = (app.renvovex.feature.ticket.booking.main.MainFragment) extra;
                int bookingDefault = app.renvovex.feature.ticket.booking.main.MainFragment.DEFAULT_ZERO;
                L9.b_2.D(bookingUiState, "$uiState");
                L9.b_2.D(bookingFragment, "this$0");
                // The back tap navigates up only while isBackButtonEnabled is true.
                if (bookingUiState.isBackButtonEnabled) {
                    ScopeWrapper.navigateUp(bookingFragment);
                    break;
                }
                break;

            case 17:
                UserProfile profile = (UserProfile) owner;
                ProfileBinding profileBinding = (ProfileBinding) extra;
                L9.b_2.D(profile, "$profile");
                L9.b_2.D(profileBinding, "$this_showMainContentView");
                // The verification message is shown only for verified profiles. For an unverified
                // profile the tap has no effect.
                if (profile.isVerified) {
                    FlowUtils.showMessage(profileBinding, R.string.text_account_verify);
                    break;
                }
                break;

            case 18:
                c7.k_2 state = (c7.m_2) owner;
                View.OnClickListener onSafeClick = (View.OnClickListener) extra;
                int[] styleAttrs = c7.m_2.E;
                state.getClass();
                // The wrapped listener always runs before state.a(1). Because of the getClass()
                // call, state must not be null.
                onSafeClick.onClick(view);
                state.a(1);
                break;

            default:
                View clickedView = (View) owner;
                Ua.a_2 callback = (Ua.a_2) extra;
                L9.b_2.D(clickedView, "$this_onSingleClick");
                L9.b_2.D(callback, "$callback");
                // The view is made unclickable before the callback runs. Only the first tap
                // reaches the callback until the view is made clickable again.
                clickedView.setClickable(false);
                callback.invoke();
                break;
        }
    }
}
