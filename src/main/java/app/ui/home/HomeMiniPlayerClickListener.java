/*
 * Opens the fullscreen player for the mini player's track. A click reads the player view model's
 * current track, puts it in a bundle with fromMiniPlayer true and trackId 0, and navigates the
 * home activity's nav host to the fullscreen player destination.
 */
package app.ui.home;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.pelleto.app.R;
import com.pelleto.app.domain.models.MTTrack;
import com.pelleto.app.ui.home.HomeActivity;
import com.pelleto.app.ui.player.player.PlayerFragmentArgs;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class HomeMiniPlayerClickListener implements View.OnClickListener {
  public final HomeActivity homeActivity;

  public HomeMiniPlayerClickListener(HomeActivity homeActivity) {
    this.homeActivity = homeActivity;
  }

  @Override
  public final void onClick(View view) {
    HomeActivity homeActivity = this.homeActivity;
    MTTrack track = homeActivity.getPlayerViewModel().currentTrack.getValue();
    // A click while no current track is set throws here.
    Intrinsics.checkNotNull(track);
    PlayerFragmentArgs playerFragmentArgs = new PlayerFragmentArgs(track, true, 0L);
    NavController findNavController = Navigation.findNavController(homeActivity, R.id.fragmentNavContainer);
    Bundle bundle = new Bundle();
    // MTTrack is stored as Parcelable if it implements Parcelable, otherwise as Serializable; if
    // it is neither, the bundle gets no track key.
    Class cls = MTTrack.class;
    if (Parcelable.class.isAssignableFrom(cls)) {
      bundle.putParcelable("track", (Parcelable)playerFragmentArgs.track);
    } else if (Serializable.class.isAssignableFrom(cls)) {
      bundle.putSerializable("track", (Serializable)(Object)playerFragmentArgs.track);
    }
    bundle.putBoolean("fromMiniPlayer", playerFragmentArgs.fromMiniPlayer);
    bundle.putLong("trackId", playerFragmentArgs.trackId);
    findNavController.navigate(R.id.navigation_player_fullscreen, bundle, null);
  }
}
