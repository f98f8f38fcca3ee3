/*
 * Shows the equalizer tooltip when the observed flag is true. It lays the overlay over the screen,
 * disables the info and like buttons, makes the tooltip visible and attaches a dismiss listener
 * that is handed the fragment.
 */
package app.ui.player.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.pelleto.app.databinding.FragmentPlayerBinding;
import com.pelleto.app.ui.player.player.EqualizerTooltipDismissListener;
import com.pelleto.app.ui.player.player.MTTooltip;
import com.pelleto.app.ui.player.player.PlayerFragment;

public final class EqualizerTooltipObserver implements Observer<Boolean> {
    public final PlayerFragment fragment;

    public EqualizerTooltipObserver(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public final void onChanged(Boolean isFirstTime) {
        PlayerFragment playerFragment = this.fragment;
        // A false value leaves the screen untouched, while a null value would throw on unboxing.
        if (isFirstTime.booleanValue()) {
            FragmentPlayerBinding fragmentPlayerBinding = playerFragment.binding;
            fragmentPlayerBinding.tooltipOverlay.setVisibility(View.VISIBLE);
            // Only the info and like buttons are disabled here; the equalizer button keeps its
            // state.
            fragmentPlayerBinding.infoButton.setEnabled(false);
            fragmentPlayerBinding.likeButton.setEnabled(false);
            MTTooltip tooltip = fragmentPlayerBinding.equalizerTooltip;
            tooltip.setVisibility(View.VISIBLE);
            tooltip.setListener(new EqualizerTooltipDismissListener(playerFragment));
        }
    }
}
