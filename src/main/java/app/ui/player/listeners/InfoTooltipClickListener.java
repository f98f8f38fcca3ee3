/*
 * Click handler that brings up the info tooltip. It first collapses the bottom sheet, then shows
 * the overlay, disables the equalizer and like buttons, makes the info tooltip visible and
 * attaches a dismiss listener that is handed the fragment. It follows the same steps as
 * EqualizerTooltipObserver, with the equalizer button disabled in place of the info button.
 */
package app.ui.player.listeners;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.pelleto.app.databinding.FragmentPlayerBinding;
import com.pelleto.app.ui.player.player.MTTooltip;
import com.pelleto.app.ui.player.player.PlayerFragment;
import com.pelleto.app.ui.player.player.InfoTooltipDismissListener;

public final class InfoTooltipClickListener implements View.OnClickListener {
    public final PlayerFragment fragment;

    public InfoTooltipClickListener(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public final void onClick(View view) {
        PlayerFragment playerFragment = this.fragment;
        FragmentPlayerBinding binding = playerFragment.binding;
        BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior = playerFragment.bottomSheetBehavior;
        // With no behavior the collapse is skipped, but the tooltip is still shown.
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        binding.tooltipOverlay.setVisibility(View.VISIBLE);
        binding.equalizerButton.setEnabled(false);
        binding.likeButton.setEnabled(false);
        MTTooltip tooltip = binding.infoTooltip;
        tooltip.setVisibility(View.VISIBLE);
        tooltip.setListener(new InfoTooltipDismissListener(playerFragment));
    }
}
