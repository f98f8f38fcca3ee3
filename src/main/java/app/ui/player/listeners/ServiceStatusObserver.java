/*
 * Binds the fragment's equalizer players when the service status is Binded. Every other status,
 * and null, is ignored because the instanceof check fails.
 */
package app.ui.player.listeners;

import androidx.lifecycle.Observer;

import com.pelleto.app.player.ServiceStatus;
import com.pelleto.app.ui.player.player.PlayerFragment;

public final class ServiceStatusObserver implements Observer<ServiceStatus> {
    public final PlayerFragment fragment;

    public ServiceStatusObserver(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public final void onChanged(ServiceStatus serviceStatus) {
        if (serviceStatus instanceof ServiceStatus.Binded) {
            fragment.bindEqualizerPlayers();
        }
    }
}
