package app.subscriptions.listeners;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelleto.app.R;
import com.pelleto.app.databinding.FragmentSubscriptionsBinding;
import com.pelleto.app.ui.common.extensions.ViewExtensions;
import com.pelleto.app.domain.models.Products;
import com.pelleto.app.ui.home.subscriptions.SubscriptionsFragment;
import com.pelleto.app.ui.home.subscriptions.SubscriptionsViewModel;

/**
 * Selects the one-month plan. It looks up its SkuDetails and restyles all three plan buttons so
 * only this one shows the selected background.
 */
public final class PlanButtonClickListener implements View.OnClickListener {
    public final SubscriptionsFragment fragment;
    public final FragmentSubscriptionsBinding binding;

    public PlanButtonClickListener(SubscriptionsFragment subscriptionsFragment, FragmentSubscriptionsBinding fragmentSubscriptionsBinding) {
        this.fragment = subscriptionsFragment;
        this.binding = fragmentSubscriptionsBinding;
    }

    @Override
    public final void onClick(View view) {
        SubscriptionsFragment subscriptionsFragment = this.fragment;
        FragmentSubscriptionsBinding fragmentSubscriptionsBinding = this.binding;
        SubscriptionsViewModel viewModel = subscriptionsFragment.getViewModel();
        Products products = subscriptionsFragment.getViewModel().products;
        // If products has not been loaded yet, null is passed as the SKU to look up.
        viewModel.findSkuDetails(products == null ? null : products.sku3);
        ConstraintLayout constraintLayout = fragmentSubscriptionsBinding.oneMonthPlanButton;
        Context requireContext = subscriptionsFragment.requireContext();
        // Only the one-month button gets the selected background. The one-year and half-year
        // buttons are reset to their own plain drawables.
        constraintLayout.setBackground(requireContext.getDrawable(R.drawable.bg_button_subscription_selected));
        ConstraintLayout constraintLayout2 = fragmentSubscriptionsBinding.oneMonthPlanButton;
        ViewExtensions.setElevationResource(constraintLayout2, R.dimen.plan_button_elevation_unselected);
        fragmentSubscriptionsBinding.oneYearPlanButton.setBackground(subscriptionsFragment.requireContext().getDrawable(R.drawable.bg_button_subscription));
        ConstraintLayout constraintLayout3 = fragmentSubscriptionsBinding.oneYearPlanButton;
        ViewExtensions.setElevationResource(constraintLayout3, R.dimen.plan_button_elevation_unselected);
        fragmentSubscriptionsBinding.halfYearPlanButton.setBackground(subscriptionsFragment.requireContext().getDrawable(R.drawable.bg_button_subscription_half_year));
        ConstraintLayout constraintLayout4 = fragmentSubscriptionsBinding.halfYearPlanButton;
        // The half-year button is given the selected elevation, the other two the unselected one.
        ViewExtensions.setElevationResource(constraintLayout4, 2131165631);
    }
}
