package app.subscriptions.listeners;

import com.pelleto.app.domain.models.Products;
import com.pelleto.app.ui.home.subscriptions.SubscriptionsViewModel;
import com.pelleto.app.ui.home.subscriptions.SubscriptionsViewModel$querySubscriptions$1$invokeSuspend$lambda_1$$inlined$sortedBy$1;

import java.util.List;

/**
 * Receives the SKU details query result for the given products.
 */
public final class SubscriptionsQueryListener {
    public final SubscriptionsViewModel viewModel;

    public final Products products;

    public SubscriptionsQueryListener(SubscriptionsViewModel viewModel, Products products) {
        this.viewModel = viewModel;
        this.products = products;
    }

    public final void handleSubscriptionsResult(i.a.a.a.f_2 billingResult, List list) {
        SubscriptionsViewModel subscriptionsViewModel = this.viewModel;
        Products products2 = this.products;
        if (billingResult.a == 0) {
            // The list is sorted by a key taken from products, and SkuDetailsObserver relies on
            // that order. A null list is passed on as null.
            subscriptionsViewModel.skuDetailsLiveData.i(list == null ? null : d.u.i_2.Y(list, new SubscriptionsViewModel$querySubscriptions$1$invokeSuspend$lambda_1$$inlined$sortedBy$1<>(products2)));
            subscriptionsViewModel.viewStateLiveData.i(SubscriptionsViewModel.ViewState.Default.INSTANCE);
            return;
        }
        // The view state returns to Default on both paths. On failure an action is sent as well.
        subscriptionsViewModel.viewStateLiveData.i(SubscriptionsViewModel.ViewState.Default.INSTANCE);
        subscriptionsViewModel.actionLiveData.i(SubscriptionsViewModel.Action.OnQuerySubscriptionsFailed.INSTANCE);
    }
}
