package app.subscriptions.listeners;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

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
        ConstraintLayout constraintLayout = binding.oneMonthPlanButton;
        ViewExtensions.setElevationResource(constraintLayout, 2131165632);
        binding.oneYearPlanButton.setBackground(fragment.requireContext().getDrawable(2131230835));
        ConstraintLayout constraintLayout2 = binding.oneYearPlanButton;
        ViewExtensions.setElevationResource(constraintLayout2, 2131165631);
        binding.halfYearPlanButton.setBackground(fragment.requireContext().getDrawable(2131230836));
        ConstraintLayout constraintLayout3 = binding.halfYearPlanButton;
        ViewExtensions.setElevationResource(constraintLayout3, 2131165632);
    }
}
