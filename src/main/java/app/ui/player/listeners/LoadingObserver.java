/*
 * Passes each loading flag to the fragment's disableControls and hides the player view while
 * loading. INVISIBLE keeps the view's space in the layout, so the screen does not shift.
 */
package app.ui.player.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.pelleto.app.databinding.FragmentPlayerBinding;
import com.pelleto.app.ui.player.player.PlayerFragment;

public final class LoadingObserver implements Observer<Boolean> {
    public final PlayerFragment fragment;
    public final FragmentPlayerBinding binding;

    public LoadingObserver(PlayerFragment playerFragment, FragmentPlayerBinding fragmentPlayerBinding) {
        this.fragment = playerFragment;
        this.binding = fragmentPlayerBinding;
    }

    @Override
    public final void onChanged(Boolean loading) {
        PlayerFragment playerFragment = this.fragment;
        FragmentPlayerBinding fragmentPlayerBinding = this.binding;
        playerFragment.disableControls(loading);
        // The end of loading does not show the player view again here; PlayerViewObserver sets it
        // to VISIBLE or GONE.
        if (loading.booleanValue()) {
            fragmentPlayerBinding.playerView.setVisibility(View.INVISIBLE);
        }
    }
}
