/*
 * Handles a tap on the monthly plan button. It asks the subscriptions view model to look up the
 * details of the first SKU in its product set. It then restyles the three plan buttons so the
 * monthly one carries the selected elevation and the yearly and half-year ones the unselected
 * elevation.
 */
package app.subscriptions.listeners;

import android.view.View;

import com.pelleto.app.R;
import com.pelleto.app.databinding.FragmentSubscriptionsBinding;
import com.pelleto.app.ui.common.extensions.ViewExtensions;
import com.pelleto.app.domain.models.Products;
import com.pelleto.app.ui.home.subscriptions.SubscriptionsFragment;
import com.pelleto.app.ui.home.subscriptions.SubscriptionsViewModel;

public final class MonthlyPlanClickListener implements View.OnClickListener {
    public final SubscriptionsFragment fragment;

    public final FragmentSubscriptionsBinding binding;

    public MonthlyPlanClickListener(SubscriptionsFragment fragment, FragmentSubscriptionsBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        SubscriptionsFragment fragment = this.fragment;
        FragmentSubscriptionsBinding binding = this.binding;
        SubscriptionsViewModel viewModel = fragment.getViewModel();
        Products products = fragment.getViewModel().products;
        // The product set may not be loaded yet; in that case findSkuDetails is called with null
        // instead of a SKU.
        viewModel.findSkuDetails(products == null ? null : products.sku1);
        // Highlight the monthly plan and reset the other plans
        // Each unselected button has its own background drawable, so YearlyPlanClickListener must
        // be changed to match whenever these resources change.
        binding.oneMonthPlanButton.setBackground(fragment.requireContext().getDrawable(R.drawable.bg_button_subscription));
        ViewExtensions.setElevationResource(binding.oneMonthPlanButton, R.dimen.plan_button_elevation_selected);
        // Each drawable is fetched through requireContext(), which throws when the fragment is
        // detached, so this handler must only run while the fragment is attached.
        binding.oneYearPlanButton.setBackground(fragment.requireContext().getDrawable(R.drawable.bg_button_subscription_selected));
        ViewExtensions.setElevationResource(binding.oneYearPlanButton, R.dimen.plan_button_elevation_unselected);
        binding.halfYearPlanButton.setBackground(fragment.requireContext().getDrawable(R.drawable.bg_button_subscription_half_year));
        ViewExtensions.setElevationResource(binding.halfYearPlanButton, R.dimen.plan_button_elevation_unselected);
    }
}
