/*
 * Handles a click on the half-year plan. It asks the view model to find the SkuDetails for the
 * products' sku3 entry, then sets a background drawable and an elevation resource on each of the
 * three plan buttons. The drawables are loaded through the fragment's context.
 */
package app.subscriptions.listeners;

import android.view.View;

import com.pelleto.app.R;
import com.pelleto.app.databinding.FragmentSubscriptionsBinding;
import com.pelleto.app.ui.common.extensions.ViewExtensions;
import com.pelleto.app.domain.models.Products;
import com.pelleto.app.ui.home.subscriptions.SubscriptionsFragment;
import com.pelleto.app.ui.home.subscriptions.SubscriptionsViewModel;

/**
 * Selects the half-year plan (sku3, the halfYearPlanButton's click). It looks up its SkuDetails and
 * restyles all three plan buttons so only this one has the selected elevation.
 */
public final class HalfYearPlanClickListener implements View.OnClickListener {
    public final SubscriptionsFragment fragment;
    public final FragmentSubscriptionsBinding binding;

    public HalfYearPlanClickListener(SubscriptionsFragment subscriptionsFragment, FragmentSubscriptionsBinding fragmentSubscriptionsBinding) {
        this.fragment = subscriptionsFragment;
        this.binding = fragmentSubscriptionsBinding;
    }

    @Override
    public final void onClick(View view) {
        SubscriptionsFragment subscriptionsFragment = this.fragment;
        FragmentSubscriptionsBinding fragmentSubscriptionsBinding = this.binding;
        SubscriptionsViewModel viewModel = subscriptionsFragment.getViewModel();
        // When products have not been loaded yet, findSkuDetails receives null rather than the
        // click throwing.
        Products products = subscriptionsFragment.getViewModel().products;
        viewModel.findSkuDetails(products == null ? null : products.sku3);
        // Every click sets both the background and the elevation of all three buttons, so the
        // result does not depend on which plan was selected before. requireContext throws if the
        // fragment is detached when the click arrives.
        fragmentSubscriptionsBinding.oneMonthPlanButton.setBackground(subscriptionsFragment.requireContext().getDrawable(R.drawable.bg_button_subscription_selected));
        ViewExtensions.setElevationResource(fragmentSubscriptionsBinding.oneMonthPlanButton, R.dimen.plan_button_elevation_unselected);
        fragmentSubscriptionsBinding.oneYearPlanButton.setBackground(subscriptionsFragment.requireContext().getDrawable(R.drawable.bg_button_subscription));
        ViewExtensions.setElevationResource(fragmentSubscriptionsBinding.oneYearPlanButton, R.dimen.plan_button_elevation_unselected);
        fragmentSubscriptionsBinding.halfYearPlanButton.setBackground(subscriptionsFragment.requireContext().getDrawable(R.drawable.bg_button_subscription_half_year));
        // The half-year button is given the selected elevation, the other two the unselected one.
        ViewExtensions.setElevationResource(fragmentSubscriptionsBinding.halfYearPlanButton, R.dimen.plan_button_elevation_selected);
    }
}
