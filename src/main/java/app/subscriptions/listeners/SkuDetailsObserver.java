/*
 * Fills the subscription screen's price labels whenever the list of SKU details changes. Element 0
 * is read as the monthly plan, element 1 as the yearly plan and element 2 as the half-year plan,
 * and a missing element leaves its labels untouched. Afterwards it clicks the yearly plan button
 * so that plan starts selected. The subscribe button is enabled only when at least one SKU
 * arrived.
 */
package app.subscriptions.listeners;

import com.android.billingclient.api.SkuDetails;
import com.pelleto.app.R;
import com.pelleto.app.databinding.FragmentSubscriptionsBinding;
import com.pelleto.app.ui.home.subscriptions.SubscriptionsFragment;

import androidx.lifecycle.Observer;

import java.util.List;

public final class SkuDetailsObserver implements Observer {
    public final SubscriptionsFragment fragment;

    public SkuDetailsObserver(SubscriptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SubscriptionsFragment fragment = this.fragment;
        List list = (List) obj;
        // Updates are dropped while the fragment is detached, because getString and the binding
        // need an attached fragment.
        if (fragment.isAdded()) {
            FragmentSubscriptionsBinding binding = fragment.getBinding();
            // Prices are given in micros
            double monthlyPrice = 0.0d;
            if (!list.isEmpty()) {
                SkuDetails monthlyDetails = (SkuDetails) list.get(0);
                monthlyPrice = ((double) monthlyDetails.getPriceAmountMicros()) / 1000000.0d;
                // The label shows the introductory price when one exists, but the monthly figure
                // kept for the savings below is always the regular price.
                if (monthlyDetails.getIntroductoryPriceAmountMicros() > 0) {
                    binding.oneMonthPriceText.setText(monthlyDetails.getIntroductoryPrice());
                } else {
                    binding.oneMonthPriceText.setText(monthlyDetails.getPrice());
                }
            }
            if (list.size() >= 2) {
                SkuDetails yearlyDetails = (SkuDetails) list.get(1);
                double yearlyPrice = ((double) yearlyDetails.getPriceAmountMicros()) / 1000000.0d;
                // Savings are twelve regular monthly prices minus the yearly price: 4,990,000 and
                // 39,990,000 micros give 59.88 - 39.99 = 19.89, and the per-month line below gives
                // 39.99 / 12 ≈ 3.33.
                binding.oneYearSavingsText.setText(fragment.getString(R.string.subscription_yearly_savings, Double.valueOf(monthlyPrice * 12.0d - yearlyPrice)));
                if (yearlyDetails.getIntroductoryPriceAmountMicros() > 0) {
                    binding.oneYearPriceText.setText(yearlyDetails.getIntroductoryPrice());
                } else {
                    binding.oneYearPriceText.setText(yearlyDetails.getPrice());
                }
                binding.oneYearMonthlyPriceText.setText(fragment.getString(R.string.subscription_price_per_month, Double.valueOf(yearlyPrice / 12.0d)));
            }
            if (list.size() >= 3) {
                SkuDetails halfYearDetails = (SkuDetails) list.get(2);
                if (halfYearDetails.getIntroductoryPriceAmountMicros() > 0) {
                    binding.halfYearPriceText.setText(halfYearDetails.getIntroductoryPrice());
                } else {
                    binding.halfYearPriceText.setText(halfYearDetails.getPrice());
                }
                // The half-year price is converted from micros and divided by six: 24,990,000
                // micros gives 24.99 / 6 = 4.165.
                binding.halfYearMonthlyPriceText.setText(fragment.getString(R.string.subscription_price_per_month, Double.valueOf(((double) halfYearDetails.getPriceAmountMicros()) / 1000000.0d / 6.0d)));
            }
            binding.oneYearPlanButton.performClick();
            binding.subscribeButton.setEnabled(!list.isEmpty());
        }
    }
}
