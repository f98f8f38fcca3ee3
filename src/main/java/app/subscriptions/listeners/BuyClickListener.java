/*
 * Handles the buy button. A logged-in user with a selected plan gets a StartPurchase action, which
 * carries the view model's billing client and billing parameters built from that plan's
 * SkuDetails. A user who is not logged in gets a ShowAuth action instead.
 * SubscriptionActionObserver observes the action LiveData and turns these actions into the billing
 * flow or the auth screen.
 */
package app.subscriptions.listeners;

import android.view.View;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.pelleto.app.ui.home.subscriptions.SubscriptionsFragment;
import com.pelleto.app.ui.home.subscriptions.SubscriptionsViewModel;

import java.util.ArrayList;

public final class BuyClickListener implements View.OnClickListener {
    public final SubscriptionsFragment fragment;

    public BuyClickListener(SubscriptionsFragment subscriptionsFragment) {
        this.fragment = subscriptionsFragment;
    }

    @Override
    public final void onClick(View view) {
        SubscriptionsFragment subscriptionsFragment = this.fragment;
        SubscriptionsViewModel viewModel = subscriptionsFragment.getViewModel();
        if (viewModel.isLoggedUserUseCase.invoke()) {
            SkuDetails skuDetails = viewModel.selectedSkuDetails;
            // With no plan selected yet, a logged-in click does nothing and posts no action.
            if (skuDetails != null) {
                BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                viewModel.getActionLiveData().setValue(new SubscriptionsViewModel.Action.StartPurchase(viewModel.getBillingClient(), params));
                return;
            }
            return;
        }
        viewModel.getActionLiveData().setValue(SubscriptionsViewModel.Action.ShowAuth.INSTANCE);
    }
}
