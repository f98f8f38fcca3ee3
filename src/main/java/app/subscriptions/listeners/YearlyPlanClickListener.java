/*
 * Handles a tap on the yearly plan button. It asks the view model to look up the second SKU of its
 * product set. The yearly button then gets the standard subscription background and the selected
 * elevation, while the monthly and half-year buttons get their own backgrounds and the unselected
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

public final class YearlyPlanClickListener implements View.OnClickListener {
    public final SubscriptionsFragment fragment;

    public final FragmentSubscriptionsBinding binding;

    public YearlyPlanClickListener(SubscriptionsFragment fragment, FragmentSubscriptionsBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        SubscriptionsFragment fragment = this.fragment;
        FragmentSubscriptionsBinding binding = this.binding;
        SubscriptionsViewModel viewModel = fragment.getViewModel();
        Products products = fragment.getViewModel().products;
        // With no products loaded yet, findSkuDetails receives null.
        viewModel.findSkuDetails(products == null ? null : products.sku2);
        // Highlight the yearly plan and reset the other plans
        // Only the yearly button gets the selected background and elevation. Unselected drawables
        // differ per button and must stay in step with MonthlyPlanClickListener.
        binding.oneMonthPlanButton.setBackground(fragment.requireContext().getDrawable(R.drawable.bg_button_subscription_unselected));
        // Elevation is applied from dimension resources through ViewExtensions, so the selected
        // and unselected heights are set in resources.
        ViewExtensions.setElevationResource(binding.oneMonthPlanButton, R.dimen.plan_button_elevation_unselected);
        binding.oneYearPlanButton.setBackground(fragment.requireContext().getDrawable(R.drawable.bg_button_subscription));
        ViewExtensions.setElevationResource(binding.oneYearPlanButton, R.dimen.plan_button_elevation_selected);
        // The half-year button gets the same background and elevation as in the monthly handler,
        // so its look does not depend on which of the two plans was chosen.
        binding.halfYearPlanButton.setBackground(fragment.requireContext().getDrawable(R.drawable.bg_button_subscription_half_year));
        ViewExtensions.setElevationResource(binding.halfYearPlanButton, R.dimen.plan_button_elevation_unselected);
    }
}
