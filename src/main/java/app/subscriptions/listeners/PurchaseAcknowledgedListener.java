/*
 * Receives the result of acknowledging a purchase with the billing library and passes it on to the
 * subscriptions view model. On success the purchase is turned into a subscription; otherwise a
 * purchase-failed action is posted for the screen to react to.
 */
package app.subscriptions.listeners;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.pelleto.app.ui.home.subscriptions.SubscriptionsViewModel;

import timber.log.Timber;

public final class PurchaseAcknowledgedListener implements AcknowledgePurchaseResponseListener {
    public final Purchase purchase;

    public final SubscriptionsViewModel viewModel;

    public PurchaseAcknowledgedListener(SubscriptionsViewModel viewModel, Purchase purchase) {
        this.viewModel = viewModel;
        this.purchase = purchase;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        SubscriptionsViewModel subscriptionsViewModel = this.viewModel;
        Purchase purchase = this.purchase;
        // Response code 0 is the billing library's OK code; any other code, including a retryable
        // one, counts as failure.
        if (billingResult.getResponseCode() == 0) {
            Timber.d("IAB - Purchase acknowledged");
            subscriptionsViewModel.createSubscription(purchase);
            return;
        }
        subscriptionsViewModel.getActionLiveData().setValue(SubscriptionsViewModel.Action.OnPurchaseFailed.INSTANCE);
    }
}
