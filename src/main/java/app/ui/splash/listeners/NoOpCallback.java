/*
 * A single shared PurchasesUpdatedListener whose callback does nothing, so billing purchase
 * updates are taken and dropped.
 */
package app.ui.splash.listeners;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class NoOpCallback implements PurchasesUpdatedListener {

    public static final NoOpCallback INSTANCE = new NoOpCallback();

    // Ignores the callback
    @Override
    public final void onPurchasesUpdated(BillingResult result, List items) {
    }

}
