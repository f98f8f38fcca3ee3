package app.subscriptions.listeners;

import android.view.View;

import com.pelleto.app.databinding.FragmentSubscriptionsBinding;
import com.pelleto.app.ui.common.extensions.ViewExtensions;
import com.pelleto.app.domain.models.Products;
import com.pelleto.app.ui.home.subscriptions.SubscriptionsFragment;
import com.pelleto.app.ui.home.subscriptions.SubscriptionsViewModel;

/**
 * Selects the yearly plan. SkuDetailsObserver also triggers this click as the default whenever
 * prices arrive.
 */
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
        // sku2 is used as the yearly product. Null is passed when products are not loaded.
        viewModel.findSkuDetails(products == null ? null : products.sku2);
        // Highlight the yearly plan and reset the other plans
        // Only the yearly button gets the selected background and A0 value. Unselected drawables
        // differ per button and must stay in step with MonthlyPlanClickListener.
        binding.oneMonthPlanButton.setBackground(fragment.requireContext().getDrawable(2131230838));
        ViewExtensions.setElevationResource(binding.oneMonthPlanButton, 2131165632);
        binding.oneYearPlanButton.setBackground(fragment.requireContext().getDrawable(2131230835));
        ViewExtensions.setElevationResource(binding.oneYearPlanButton, 2131165631);
        binding.halfYearPlanButton.setBackground(fragment.requireContext().getDrawable(2131230836));
        ViewExtensions.setElevationResource(binding.halfYearPlanButton, 2131165632);
    }
}
