// First-commit members of ClickDispatcher that can't compile, left out of the build
// (excluded-sources.txt, README). Nothing in the build constructs ClickDispatcher with these types:
// MultiTypeAdapter passes 1, 2, 6, 10, 11 and 12, PlayerAdapter 3, 4 and 5, BindingLambda 0 and 13.
// Case 7 (the home premium-user dialog's button) also starts
// app.premium.args.PremiumUserDialogCheckCoroutine, a class that exists nowhere in the tree;
// the others call the minified L9/Ua/Ja/X0/c7 names.
package app.mapstyle;

import android.view.View;

import app.adventure.ZenbeRaAdapter;
import app.booking.ui.MainUiState;
import app.calendar.ScheduleViewHolder;
import app.destination.Destination2;
import app.faq.binding.FaqBinding;
import app.faq.binding.FaqItemBinding;
import app.renvovex.R;
import app.renvovex.feature.homev2.premiumdialog.PremiumUserDialog;
import app.renvovex.feature.purchase.premium.main.FaqFragment;
import app.premium.args.PremiumUserDialogCheckCoroutine;
import app.premium.setup.PremiumSetup;
import userprofile.UserProfile;
import app.profile.binding.ProfileBinding;
import app.ui.state2.ToolbarUiState;
import app.util.FlowUtils;
import app.util.ScopeWrapper;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * clickType picks the case of onClick. owner and extra are the two captured objects each case
 * casts to its own types, so the pair must match the case or the casts throw ClassCastException.
 */
abstract class ClickDispatcherAside {
    public final Object owner = null;

    public final Object extra = null;

    public final int clickType = 0;

    public final void onClick(View view) {
        switch (clickType) {
            // Starts a PremiumUserDialogCheckCoroutine carrying the setup and the dialog, launched
            // through n6.f_2.w on the value app.archive.S_2.k gives for premiumDialog.v(). The
            // click changes no view itself.
            case 7:
                PremiumUserDialog premiumDialog = (PremiumUserDialog) owner;
                PremiumSetup premiumSetup = (PremiumSetup) extra;
                int dialogValue = PremiumUserDialog.DEFAULT_VALUE;
                L9.b_2.D(premiumDialog, "this$0");
                L9.b_2.D(premiumSetup, "$this_setupUi");
                n6.f_2.w(app.archive.S_2.k(premiumDialog.v()), null, 0, new PremiumUserDialogCheckCoroutine(premiumSetup, premiumDialog, null), 3);
                break;

            // Forwards the captured destination unchanged to the callback held in owner; the
            // clicked view is not read.
            case 8:
                Ua.l_2 onDestinationClick = (Ua.l_2) owner;
                Destination2 destination = (Destination2) extra;
                int destinationViewType = ScheduleViewHolder.DEFAULT_TYPE;
                L9.b_2.D(onDestinationClick, "$onClickListener");
                L9.b_2.D(destination, "$destination");
                onDestinationClick.invoke(destination);
                break;

            // Hands the destination to the adapter's onSelected, so what selection does is decided
            // by whatever the adapter stores there.
            case 9:
                ZenbeRaAdapter adventureAdapter = (ZenbeRaAdapter) owner;
                Destination2 selectedDestination = (Destination2) extra;
                int adapterViewType = ScheduleViewHolder.DEFAULT_TYPE;
                L9.b_2.D(adventureAdapter, "this$0");
                L9.b_2.D(selectedDestination, "$destination");
                adventureAdapter.onSelected.invoke(selectedDestination);
                break;

            // The listener runs only while uiState.isNavigationClickEnabled is true; with it false
            // the tap is dropped and nothing else happens.
            case 14:
                ToolbarUiState uiState = (ToolbarUiState) owner;
                Ua.a_2 onNavigationClickListener = (Ua.a_2) extra;
                L9.b_2.D(uiState, "$uiState");
                L9.b_2.D(onNavigationClickListener, "$onNavigationClickListener");
                if (uiState.isNavigationClickEnabled) {
                    onNavigationClickListener.invoke();
                    break;
                }
                break;

            // Accordion toggle: the tapped item flips, then each of the other five items is
            // collapsed, so at most one answer is open. Example: tapping item 3 while item 1 is
            // open opens item 3 and closes items 1, 2, 4, 5 and 6.
            case 15:
                FaqFragment faqFragment = (FaqFragment) owner;
                FaqItemBinding faqViewBinding = (FaqItemBinding) extra;
                int faqInitialValue = FaqFragment.initialValue;
                L9.b_2.D(faqFragment, "this$0");
                L9.b_2.D(faqViewBinding, "$faqViewBinding");
                // isFreeItem is true only when the tapped item's root has the id btnFreeVersion;
                // only that item can show the footer or pass iconIds to the adapter.
                boolean isFreeItem = faqViewBinding.root.getId() == R.id.btnFreeVersion;
                MaterialCardView cvAnswer = faqViewBinding.cvAnswer;
                L9.b_2.B(cvAnswer, "cvAnswer");
                // Visibility 0 is View.VISIBLE, so an open answer is closed with the plus icon and
                // a closed one is opened with the minus icon.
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
                        // Opening the free-version item gives the adapter iconIds and shows the
                        // footer; closing it gives Ja.r_2.a and hides the footer.
                        faqFragment.adapter.s(faqFragment.iconIds);
                        FaqBinding expandedBinding = faqFragment.binding;
                        L9.b_2.y(expandedBinding);
                        MaterialCardView expandedFooter = (MaterialCardView) expandedBinding.cvFooter;
                        L9.b_2.B(expandedFooter, "cvFooter");
                        ScopeWrapper.show(expandedFooter);
                    }
                }
                // Any other tapped item resets the adapter to Ja.r_2.a and hides the footer. So
                // the footer stays visible only while the free-version item is open.
                if (!isFreeItem) {
                    faqFragment.adapter.s(Ja.r_2.a);
                    FaqBinding otherBinding = faqFragment.binding;
                    L9.b_2.y(otherBinding);
                    MaterialCardView otherFooter = (MaterialCardView) otherBinding.cvFooter;
                    L9.b_2.B(otherFooter, "cvFooter");
                    ScopeWrapper.hide(otherFooter);
                }
                // The six item bindings are gathered in fixed order, each passed to L9.b_2.B with
                // its field name before use.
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
                // Keeps each item for which L9.b_2.e against the tapped binding is false. The
                // tapped item must be left out, or the loop below would close the answer just
                // opened.
                List filtered = new ArrayList();
                for (Object obj : items) {
                    FaqItemBinding it = (FaqItemBinding) obj;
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

            // Navigates up only while isBackButtonEnabled is true; otherwise the tap is ignored.
            case 16:
                MainUiState bookingUiState = (MainUiState) owner;
                app.renvovex.feature.ticket.booking.main.MainFragment bookingFragment = (app.renvovex.feature.ticket.booking.main.MainFragment) extra;
                int bookingDefault = app.renvovex.feature.ticket.booking.main.MainFragment.DEFAULT_ZERO;
                L9.b_2.D(bookingUiState, "$uiState");
                L9.b_2.D(bookingFragment, "this$0");
                if (bookingUiState.isBackButtonEnabled) {
                    ScopeWrapper.navigateUp(bookingFragment);
                    break;
                }
                break;

            // Shows the text_account_verify message only for a verified profile; an unverified one
            // gets nothing from this click.
            case 17:
                UserProfile profile = (UserProfile) owner;
                ProfileBinding profileBinding = (ProfileBinding) extra;
                L9.b_2.D(profile, "$profile");
                L9.b_2.D(profileBinding, "$this_showMainContentView");
                if (profile.isVerified) {
                    FlowUtils.showMessage(profileBinding, R.string.text_account_verify);
                    break;
                }
                break;

            // The wrapped listener receives the clicked view first and state.a(1) runs after it,
            // so that call follows whatever the listener did.
            case 18:
                c7.k_2 state = (c7.m_2) owner;
                View.OnClickListener onSafeClick = (View.OnClickListener) extra;
                int[] styleAttrs = c7.m_2.E;
                state.getClass();
                onSafeClick.onClick(view);
                state.a(1);
                break;

            // Every clickType without its own case lands here, with owner as the view and extra as
            // the callback.
            default:
                View clickedView = (View) owner;
                Ua.a_2 callback = (Ua.a_2) extra;
                L9.b_2.D(clickedView, "$this_onSingleClick");
                L9.b_2.D(callback, "$callback");
                // The view is made non-clickable before the callback runs, and nothing here
                // restores it. A second tap cannot run the callback again until other code makes
                // the view clickable.
                clickedView.setClickable(false);
                callback.invoke();
                break;
        }
    }
}
