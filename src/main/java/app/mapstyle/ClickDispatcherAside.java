// First-commit members of ClickDispatcher that can't compile, left out of the build
// (excluded-sources.local, README): case 7 (the home premium-user dialog's button) starts
// app.premium.args.PremiumUserDialogCheckCoroutine, a class that exists nowhere in the tree;
// nothing builds ClickDispatcher with type 7 (PremiumUserDialog sets its own click listeners).
package app.mapstyle;

import app.renvovex.feature.homev2.premiumdialog.PremiumUserDialog;
import databinding.PremiumSetup;
import app.premium.args.PremiumUserDialogCheckCoroutine;

import kotlin.jvm.internal.Intrinsics;

abstract class ClickDispatcherAside {
    Object owner;
    Object extra;

    void onClick(int clickType) {
        switch (clickType) {
            case 7:
                PremiumUserDialog premiumDialog = (PremiumUserDialog) owner;
                PremiumSetup premiumSetup = (PremiumSetup) extra;
                int dialogValue = PremiumUserDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(premiumDialog, "this$0");
                Intrinsics.checkNotNullParameter(premiumSetup, "$this_setupUi");
                // The tap itself only starts PremiumUserDialogCheckCoroutine with the setup and
                // the dialog; all further work happens there.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(premiumDialog.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PremiumUserDialogCheckCoroutine(premiumSetup, premiumDialog, null));
                break;
        }
    }
}
