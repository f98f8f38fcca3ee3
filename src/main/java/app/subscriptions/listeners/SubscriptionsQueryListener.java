/*
 * Receives the answer to a SKU details query and publishes it to the subscriptions view model. On
 * success the list is sorted with a ProductsOrder built from the requested products and posted as
 * the SKU details. On failure a query-failed action is posted instead.
 */
package app.subscriptions.listeners;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.pelleto.app.domain.models.Products;
import com.pelleto.app.ui.home.subscriptions.ProductsOrder;
import com.pelleto.app.ui.home.subscriptions.SubscriptionsViewModel;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class SubscriptionsQueryListener implements SkuDetailsResponseListener {
    public final SubscriptionsViewModel viewModel;

    public final Products products;

    public SubscriptionsQueryListener(SubscriptionsViewModel viewModel, Products products) {
        this.viewModel = viewModel;
        this.products = products;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        SubscriptionsViewModel subscriptionsViewModel = this.viewModel;
        if (billingResult.getResponseCode() == 0) {
            // A null list stays null rather than being sorted or replaced by an empty list.
            subscriptionsViewModel.getSkuDetailsLiveData().setValue(list == null ? null : CollectionsKt.sortedWith(list, new ProductsOrder(products)));
            subscriptionsViewModel.getViewStateLiveData().setValue(SubscriptionsViewModel.ViewState.Default.INSTANCE);
            return;
        }
        // The view state is reset to Default on both paths, so the screen leaves its current state
        // even when the query fails.
        subscriptionsViewModel.getViewStateLiveData().setValue(SubscriptionsViewModel.ViewState.Default.INSTANCE);
        subscriptionsViewModel.getActionLiveData().setValue(SubscriptionsViewModel.Action.OnQuerySubscriptionsFailed.INSTANCE);
    }
}
