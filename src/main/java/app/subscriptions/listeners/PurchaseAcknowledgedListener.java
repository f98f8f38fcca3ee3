package app.subscriptions.listeners;

import com.android.billingclient.api.Purchase;
import com.pelleto.app.ui.home.subscriptions.SubscriptionsViewModel;
import com.pelleto.app.ui.home.subscriptions.SubscriptionsViewModel$createSubscription$1;

/**
 * Handles the billing result of acknowledging a purchase.
 */
public final class PurchaseAcknowledgedListener {
    public final Purchase purchase;

    public final SubscriptionsViewModel viewModel;

    public PurchaseAcknowledgedListener(SubscriptionsViewModel viewModel, Purchase purchase) {
        this.viewModel = viewModel;
        this.purchase = purchase;
    }

    public final void handleAcknowledgement(i.a.a.a.f_2 billingResult) {
        SubscriptionsViewModel subscriptionsViewModel = this.viewModel;
        Purchase purchase = this.purchase;
        // Response code 0 means success, and only then is the subscription created from the
        // purchase. Any other code reports a failed purchase.
        if (billingResult.a == 0) {
            q.a.a.a("IAB - Purchase acknowledged");
            d.a.a.a.v0.m.j1.c.a0(subscriptionsViewModel, null, null, new SubscriptionsViewModel$createSubscription$1(subscriptionsViewModel, purchase, null), 3, null);
            return;
        }
        subscriptionsViewModel.actionLiveData.i(SubscriptionsViewModel.Action.OnPurchaseFailed.INSTANCE);
    }
}
