/*
 * Maps the view model's view state to the fragment's loading dialog. Loading shows the dialog and
 * Default dismisses it, while any other state, including null, leaves the dialog as it is.
 */
package app.subscriptions.listeners;

import com.pelleto.app.ui.home.subscriptions.SubscriptionsFragment;
import com.pelleto.app.ui.home.subscriptions.SubscriptionsViewModel;

import androidx.lifecycle.Observer;

import java.util.Objects;

public final class SubscriptionStateObserver implements Observer {
    public final SubscriptionsFragment fragment;

    public SubscriptionStateObserver(SubscriptionsFragment subscriptionsFragment) {
        this.fragment = subscriptionsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SubscriptionsFragment subscriptionsFragment = this.fragment;
        SubscriptionsViewModel.ViewState viewState = (SubscriptionsViewModel.ViewState) obj;
        if (viewState instanceof SubscriptionsViewModel.ViewState.Loading) {
            subscriptionsFragment.showLoadingDialog();
        } else if (Objects.equals(viewState, SubscriptionsViewModel.ViewState.Default.INSTANCE)) {
            // Default is a singleton, so it is compared by equality with its INSTANCE rather than
            // by instanceof.
            subscriptionsFragment.dismissLoadingDialog();
        }
    }
}
