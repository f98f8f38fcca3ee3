/*
 * Turns each action that the subscriptions view model posts into an effect on the fragment. These
 * effects are opening the auth screen, launching the Play billing flow, or showing a toast, a
 * success dialog or a reload snackbar. Actions come from the view model and from click listeners
 * such as BuyClickListener, which posts ShowAuth or StartPurchase. Both loading failures share one
 * branch, which offers a reload and marks all three plan prices unavailable. Actions that match no
 * branch are ignored.
 */
package app.subscriptions.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.pelleto.app.R;
import com.pelleto.app.databinding.FragmentSubscriptionsBinding;
import com.pelleto.app.ui.auth.AuthActivity;
import com.pelleto.app.ui.common.extensions.MessageExtensions;
import com.pelleto.app.ui.home.subscriptions.SubscriptionsFragment;
import com.pelleto.app.ui.home.subscriptions.SubscriptionsViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public final class SubscriptionActionObserver implements Observer {
    public final SubscriptionsFragment fragment;

    public SubscriptionActionObserver(SubscriptionsFragment subscriptionsFragment) {
        this.fragment = subscriptionsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SubscriptionsFragment subscriptionsFragment = this.fragment;
        // The cast requires every value on the action LiveData to be an Action. A null value
        // matches neither the instanceof checks nor the equality check, so it is ignored.
        SubscriptionsViewModel.Action action = (SubscriptionsViewModel.Action) obj;
        if (action instanceof SubscriptionsViewModel.Action.ShowAuth) {
            Context requireContext = subscriptionsFragment.requireContext();
            subscriptionsFragment.startActivity(AuthActivity.Companion.createIntent(requireContext, true));
        } else if (action instanceof SubscriptionsViewModel.Action.OnBillingAvailable) {
            // Nothing to update once billing is available.
        } else if (action instanceof SubscriptionsViewModel.Action.OnBillingUnavailable) {
            // An unavailable billing service only shows a toast and leaves the price labels
            // untouched, unlike the error branch below.
            MessageExtensions.showToastResource(subscriptionsFragment, R.string.error_billing_unavailable);
        } else if ((action instanceof SubscriptionsViewModel.Action.OnBillingError) || Objects.equals(action, SubscriptionsViewModel.Action.OnQuerySubscriptionsFailed.INSTANCE)) {
            // The binding is only read while the fragment is added. getBinding still throws if
            // the view binding has been cleared.
            if (subscriptionsFragment.isAdded()) {
                // OnBillingError is matched by type and the singleton OnQuerySubscriptionsFailed
                // is matched by equality, and both reach this branch.
                FragmentSubscriptionsBinding binding = subscriptionsFragment.getBinding();
                View view = binding.root;
                CharSequence text = view.getResources().getText(R.string.subscription_load_error_message);
                // Walk up to a CoordinatorLayout or the content FrameLayout to host the snackbar
                // LENGTH_INDEFINITE: the snackbar stays until it is dismissed or replaced.
                Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_INDEFINITE);
                // The snackbar's action runs SubscriptionsReloadClickListener for this fragment,
                // so the user can retry loading after the failure.
                SubscriptionsReloadClickListener reloadClickListener = new SubscriptionsReloadClickListener(subscriptionsFragment);
                Context context = snackbar.getContext();
                snackbar.setAction(context.getText(R.string.subscription_load_error_action_label), reloadClickListener);
                // Hand the snackbar over to the snackbar manager to show it
                snackbar.show();
            }
            // All three price labels are overwritten with the unavailable text, so no price from
            // an earlier load stays on screen after a failure.
            if (subscriptionsFragment.isAdded()) {
                FragmentSubscriptionsBinding binding = subscriptionsFragment.getBinding();
                binding.oneMonthPlanPrice.setText(subscriptionsFragment.getString(R.string.subscriptions_plan_unavailable));
                binding.halfYearPlanPrice.setText(subscriptionsFragment.getString(R.string.subscriptions_plan_unavailable));
                binding.oneYearPlanPrice.setText(subscriptionsFragment.getString(R.string.subscriptions_plan_unavailable));
            }
        } else if (action instanceof SubscriptionsViewModel.Action.StartPurchase) {
            // StartPurchase carries both the billing client and the flow parameters, so this
            // observer keeps no billing state of its own.
            SubscriptionsViewModel.Action.StartPurchase startPurchase = (SubscriptionsViewModel.Action.StartPurchase) action;
            BillingClient billingClient = startPurchase.getBillingClient();
            // launchBillingFlow needs the host activity to show the Play purchase screen.
            // requireActivity throws if the fragment is detached when the action arrives.
            Activity requireActivity = subscriptionsFragment.requireActivity();
            BillingFlowParams params = startPurchase.getParams();
            billingClient.launchBillingFlow(requireActivity, params);
        } else if (action instanceof SubscriptionsViewModel.Action.OnPurchaseSuccess) {
            // The dialog cannot be cancelled, so the only way to dismiss it is the OK button,
            // which NavigateUpDialogClickListener handles.
            new AlertDialog.Builder(subscriptionsFragment.requireContext()).setCancelable(false).setMessage(R.string.subscriptions_purchase_success_message).setPositiveButton(R.string.ok, new NavigateUpDialogClickListener(subscriptionsFragment)).show();
        } else if (action instanceof SubscriptionsViewModel.Action.OnPurchasePending) {
            // Pending, canceled and failed purchases each only show a toast, and the screen stays
            // open. Only a successful purchase gets the dialog.
            MessageExtensions.showToastResource(subscriptionsFragment, R.string.subscriptions_purchase_pending_message);
        } else if (action instanceof SubscriptionsViewModel.Action.OnPurchaseCanceled) {
            MessageExtensions.showToastResource(subscriptionsFragment, R.string.subscriptions_purchase_canceled_message);
        } else if (action instanceof SubscriptionsViewModel.Action.OnPurchaseFailed) {
            MessageExtensions.showToastResource(subscriptionsFragment, R.string.subscriptions_purchase_failed_message);
        }
    }
}
