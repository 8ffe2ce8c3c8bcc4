/*
 * Turns a purchase-update broadcast into billing-library objects and reports them to the purchases
 * listener once per broadcast. onReceive builds a BillingResult from the extras' response code and
 * debug message. It then pairs purchase data strings with signatures by index into Purchase
 * objects. onReceive does not read the holder, the user choice listener or the registered flag.
 */
package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.data.DataHolder;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.UserChoiceBillingListener;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The Play Store's purchase broadcasts of DataHolder kind 12 (the billing library's broadcast
 * manager; its own receiver is package-private): registered once at a time (holder.registerReceiver /
 * unregisterReceiver), hands each update to the purchases listener.
 */
public final class PurchaseReceiver extends BroadcastReceiver {
    public final DataHolder holder;
    public final PurchasesUpdatedListener listener;
    public final UserChoiceBillingListener userChoiceListener;
    public boolean registered;

    public PurchaseReceiver(final DataHolder holder, final PurchasesUpdatedListener listener, final UserChoiceBillingListener userChoiceListener) {
        this.holder = holder;
        this.listener = listener;
        this.userChoiceListener = userChoiceListener;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final Bundle extras = intent.getExtras();
        if (extras == null) {
            // With no extras there is nothing to parse, but the listener still gets a result (code
            // 6) and a null purchase list.
            this.listener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(6).setDebugMessage("Broadcast without extras").build(), null);
            return;
        }
        // A missing RESPONSE_CODE also falls back to 6, and a missing debug message falls back to
        // an empty string.
        final BillingResult result = BillingResult.newBuilder()
                .setResponseCode(extras.getInt("RESPONSE_CODE", 6))
                .setDebugMessage(String.valueOf(extras.getString("DEBUG_MESSAGE", "")))
                .build();
        final ArrayList<String> data = extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        final ArrayList<String> signatures = extras.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        // This stays null unless both lists are present, so the listener can receive null rather
        // than an empty list.
        List<Purchase> purchases = null;
        if (data != null && signatures != null) {
            purchases = new ArrayList<>();
            // Entries are paired by index up to the shorter list: 3 data strings with 2 signatures
            // give at most 2 purchases. A string that fails JSON parsing is skipped, so the list
            // can be empty but non-null.
            for (int i = 0; i < data.size() && i < signatures.size(); i++) {
                try {
                    purchases.add(new Purchase(data.get(i), signatures.get(i)));
                } catch (JSONException e) {
                    // an unreadable purchase is left out
                }
            }
        }
        this.listener.onPurchasesUpdated(result, purchases);
    }
}
