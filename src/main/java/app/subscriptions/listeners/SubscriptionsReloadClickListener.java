package app.subscriptions.listeners;

import android.view.View;

import com.pelleto.app.ui.home.subscriptions.SubscriptionsFragment;

/**
 * Reload action of the load-error snackbar: starts the billing check again. The clicked view is
 * ignored.
 */
public final class SubscriptionsReloadClickListener implements View.OnClickListener {
    public final SubscriptionsFragment fragment;

    public SubscriptionsReloadClickListener(SubscriptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SubscriptionsFragment fragment = this.fragment;
        fragment.getViewModel().checkIsBillingAvailable();
    }
}
