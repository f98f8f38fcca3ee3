/*
 * Copies the two promotion texts from each emitted Promotions value into promo1Text and promo2Text
 * of the fragment's view binding.
 */
package app.subscriptions.listeners;

import com.pelleto.app.databinding.FragmentSubscriptionsBinding;
import com.pelleto.app.domain.models.Promotions;
import com.pelleto.app.ui.home.subscriptions.SubscriptionsFragment;

import androidx.lifecycle.Observer;

public final class PromotionsObserver implements Observer {
    public final SubscriptionsFragment fragment;

    public PromotionsObserver(SubscriptionsFragment subscriptionsFragment) {
        this.fragment = subscriptionsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SubscriptionsFragment subscriptionsFragment = this.fragment;
        // The cast assumes the observed LiveData only emits Promotions. Any other type throws
        // ClassCastException.
        Promotions promotions = (Promotions) obj;
        // Throws if a null Promotions is emitted. The binding must also still exist, or
        // getBinding throws.
        FragmentSubscriptionsBinding binding = subscriptionsFragment.getBinding();
        binding.promo1Text.setText(promotions.promo1);
        binding.promo2Text.setText(promotions.promo2);
    }
}
