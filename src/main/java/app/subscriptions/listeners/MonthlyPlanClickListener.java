package app.subscriptions.listeners;

import android.view.View;

import com.pelleto.app.databinding.FragmentSubscriptionsBinding;
import com.pelleto.app.ui.common.extensions.ViewExtensions;
import com.pelleto.app.domain.models.Products;
import com.pelleto.app.ui.home.subscriptions.SubscriptionsFragment;
import com.pelleto.app.ui.home.subscriptions.SubscriptionsViewModel;

/**
 * Selects the monthly plan by looking up its SKU details, then restyles all three plan buttons so
 * only this one looks selected.
 */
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
        // sku1 is used as the monthly product. Null is passed when products are not loaded.
        viewModel.findSkuDetails(products == null ? null : products.sku1);
        // Highlight the monthly plan and reset the other plans
        // Each unselected button has its own background drawable, so YearlyPlanClickListener must
        // be changed to match whenever these resources change.
        binding.oneMonthPlanButton.setBackground(fragment.requireContext().getDrawable(2131230835));
        ViewExtensions.setElevationResource(binding.oneMonthPlanButton, 2131165631);
        binding.oneYearPlanButton.setBackground(fragment.requireContext().getDrawable(2131230837));
        ViewExtensions.setElevationResource(binding.oneYearPlanButton, 2131165632);
        binding.halfYearPlanButton.setBackground(fragment.requireContext().getDrawable(2131230836));
        ViewExtensions.setElevationResource(binding.halfYearPlanButton, 2131165632);
    }
}
