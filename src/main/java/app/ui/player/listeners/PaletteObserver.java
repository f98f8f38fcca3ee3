/*
 * Receives an asynchronously generated Palette and paints the player screen's top and bottom
 * gradient views with its dominant color, fading to transparent. A result that arrives once the
 * fragment is no longer added is dropped before requireContext is called. The binding is read and
 * null-checked separately for each gradient view, so a binding that is gone leaves that view
 * untouched instead of being dereferenced.
 */
package app.ui.player.listeners;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import com.pelleto.app.R;
import com.pelleto.app.databinding.FragmentPlayerBinding;
import com.pelleto.app.ui.player.player.PlayerFragment;

public final class PaletteObserver implements Palette.PaletteAsyncListener {
    public final PlayerFragment fragment;

    public PaletteObserver(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public final void onGenerated(Palette palette) {
        PlayerFragment playerFragment = this.fragment;
        // Palette generation is asynchronous, so a null palette changes nothing.
        // Nor does one that comes after the fragment has left.
        if (!playerFragment.isAdded()) {
            return;
        }
        if (palette != null) {
            int defaultColor = ContextCompat.getColor(playerFragment.requireContext(), R.color.player_gradient_default);
            int transparent = ContextCompat.getColor(playerFragment.requireContext(), android.R.color.transparent);
            // When the palette has no dominant swatch, getDominantColor falls back to the
            // player_gradient_default color.
            int color = palette.getDominantColor(defaultColor);
            // Fade the picked color into transparency at the top and bottom edges
            FragmentPlayerBinding binding = playerFragment.binding;
            View view = null;
            View topView = binding == null ? null : binding.topGradient;
            if (topView != null) {
                // TOP_BOTTOM puts the solid color at the top edge of the top view, and BOTTOM_TOP
                // below puts it at the bottom edge of the bottom view.
                topView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{color, transparent}));
            }
            FragmentPlayerBinding currentBinding = playerFragment.binding;
            if (currentBinding != null) {
                view = currentBinding.bottomGradient;
            }
            if (view != null) {
                view.setBackground(new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{color, transparent}));
            }
        }
    }
}
