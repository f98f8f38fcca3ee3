/*
 * On every navigation destination change, this listener recomputes whether the subscribe prompt
 * may show and posts the result to the player view model's showSubscribeEvent. Only the player
 * state decides the result; the destination and its arguments are not read.
 */
package app.ui.home;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.pelleto.app.domain.models.MTTrack;
import com.pelleto.app.player.MediaPlayerUtils;
import com.pelleto.app.ui.common.base.SingleLiveEvent;
import com.pelleto.app.ui.home.HomeActivity;
import com.pelleto.app.ui.player.player.PlayerViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class HomePlayerNavDestinationListener implements NavController.OnDestinationChangedListener {
  public final HomeActivity homeActivity;

  public HomePlayerNavDestinationListener(HomeActivity homeActivity) {
    this.homeActivity = homeActivity;
  }

  @Override
  public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
    HomeActivity homeActivity = this.homeActivity;
    SingleLiveEvent<Boolean> event = homeActivity.getPlayerViewModel().showSubscribeEvent;
    PlayerViewModel model = homeActivity.getPlayerViewModel();
    // true only for a track the user may play that is currently playing or paused
    boolean show = false;
    if (model.currentTrack.getValue() != null) {
      boolean allowed = true;
      MTTrack track = model.currentTrack.getValue();
      // A track is allowed when premium is false, or when premium is true and isPremiumUser is
      // TRUE. For example, premium true with isPremiumUser null gives allowed false, so false is
      // posted.
      if (!Intrinsics.areEqual(track == null ? null : Boolean.valueOf(track.premium), Boolean.FALSE)) {
        MTTrack currentTrack = model.currentTrack.getValue();
        if (!Intrinsics.areEqual(currentTrack == null ? null : Boolean.valueOf(currentTrack.premium), Boolean.TRUE) || !Intrinsics.areEqual(model.isPremiumUser.getValue(), Boolean.TRUE)) {
          allowed = false;
        }
      }
      if (allowed && (model.playerStatus.getValue() == MediaPlayerUtils.PlayerStatus.PLAYING || model.playerStatus.getValue() == MediaPlayerUtils.PlayerStatus.PAUSED)) {
        show = true;
      }
    }
    // False is posted as well, so each destination change replaces an earlier true.
    event.setValue(show);
  }
}
