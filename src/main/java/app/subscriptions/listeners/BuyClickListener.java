package app.subscriptions.listeners;

import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.pelleto.app.ui.home.subscriptions.SubscriptionsFragment;
import com.pelleto.app.ui.home.subscriptions.SubscriptionsViewModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts a purchase for the currently selected plan, or asks the user to sign in first.
 */
public final class BuyClickListener implements View.OnClickListener {
    public final SubscriptionsFragment fragment;

    public BuyClickListener(SubscriptionsFragment subscriptionsFragment) {
        this.fragment = subscriptionsFragment;
    }

    @Override
    public final void onClick(View view) {
        SubscriptionsFragment subscriptionsFragment = this.fragment;
        int i = SubscriptionsFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(subscriptionsFragment, "this$0");
        SubscriptionsViewModel viewModel = subscriptionsFragment.getViewModel();
        // A user who is not logged in gets ShowAuth. A logged-in user with no plan selected gets
        // nothing at all.
        if (viewModel.isLoggedUserUseCase.invoke()) {
            SkuDetails skuDetails = viewModel.selectedSkuDetails;
            if (skuDetails != null) {
                // The list always holds exactly one non-null item here, so the same-type and
                // same-package checks below only apply to lists of more than one.
                ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                skuDetailsList.add(skuDetails);
                if (skuDetailsList.isEmpty()) {
                    throw new IllegalArgumentException("SkuDetails must be provided.");
                }
                int size = skuDetailsList.size();
                for (int index = 0; index < size; index++) {
                    if (skuDetailsList.get(index) == null) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                }
                if (skuDetailsList.size() > 1) {
                    SkuDetails firstDetails = skuDetailsList.get(0);
                    String firstType = firstDetails.f();
                    int typeCheckSize = skuDetailsList.size();
                    for (int index = 0; index < typeCheckSize; index++) {
                        SkuDetails otherDetails = skuDetailsList.get(index);
                        // "play_pass_subs" items are exempt from the rule that all items share the
                        // first item's type and package name.
                        if (!firstType.equals("play_pass_subs") && !otherDetails.f().equals("play_pass_subs")
                                && !firstType.equals(otherDetails.f())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    String firstPackageName = firstDetails.g();
                    int packageCheckSize = skuDetailsList.size();
                    for (int index = 0; index < packageCheckSize; index++) {
                        SkuDetails otherDetails = skuDetailsList.get(index);
                        if (!firstType.equals("play_pass_subs") && !otherDetails.f().equals("play_pass_subs")
                                && !firstPackageName.equals(otherDetails.g())) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }
                i.a.a.a.e params = new i.a.a.a.e();
                // Of the optional fields, only params.a can be true here, and only when the SKU
                // has a package name. That makes it the only trigger for the extra-params check in
                // the purchase flow.
                params.a = !skuDetailsList.get(0).g().isEmpty();
                params.b = null;
                params.e = null;
                params.c = null;
                params.d = null;
                params.f = 0;
                params.g = skuDetailsList;
                params.h = false;
                Intrinsics.checkNotNullExpressionValue(params, "newBuilder()\n                    .setSkuDetails(it)\n                    .build()");
                // The billing client and params are handed to the action observer, which runs the
                // actual purchase flow.
                viewModel.actionLiveData.i(new SubscriptionsViewModel.Action.StartPurchase(viewModel.billingClient, params));
                return;
            }
            return;
        }
        viewModel.actionLiveData.i(SubscriptionsViewModel.Action.ShowAuth.INSTANCE);
    }
}
