package app.ui.player.listeners;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.R$style;
import com.pelleto.app.ui.player.player.PlayerFragment;

public final class PremiumClickListener implements View.OnClickListener {
    public final PlayerFragment fragment;

    public PremiumClickListener(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlayerFragment playerFragment = this.fragment;
        PlayerFragment.Companion companion = PlayerFragment.Companion;
        // The premium check runs on every click, so a change in status takes effect at once.
        // Non-premium users stay on this screen.
        if (playerFragment.getViewModel().isPremiumUserUseCase.execute()) {
            NavController controller = NavHostFragment.findNavController(playerFragment);
            controller.navigate(2131361869, null, null);
            return;
        }
        R$style.D0(playerFragment, 2131951989, 0, null, 6);
    }
}
