/*
 * Builds the navigation action that opens the player screen from anywhere in the graph. It packs
 * an optional track, a mini-player flag and a track id into the arguments Bundle. Callers use the
 * companion factory, which returns the data class typed as NavDirections.
 */
package com.pelleto.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelleto.app.domain.models.MTTrack
import java.io.Serializable

class NavigationMainDirections private constructor() {
  data class ActionGlobalPlayerFragment(
    val track: MTTrack? = null,
    val fromMiniPlayer: Boolean = false,
    val trackId: Long = 0
  ) : NavDirections {

    override fun getActionId() = R.id.action_global_player_fragment
    override fun getArguments(): Bundle {
            val result = Bundle()
            // The track is stored as Parcelable or Serializable, depending on which one MTTrack
            // implements; if it implements neither, no "track" key is written.
            if (Parcelable::class.java.isAssignableFrom(MTTrack::class.java)) {
                result.putParcelable("track", this.track)
            } else if (Serializable::class.java.isAssignableFrom(MTTrack::class.java)) {
                result.putSerializable("track", this.track as Serializable?)
            }
            result.putBoolean("fromMiniPlayer", this.fromMiniPlayer)
            result.putLong("trackId", this.trackId)
            return result
        }
  }

  companion object {
    fun actionGlobalPlayerFragment(
      track: MTTrack? = null,
      fromMiniPlayer: Boolean = false,
      trackId: Long = 0
    ): NavDirections = ActionGlobalPlayerFragment(track, fromMiniPlayer, trackId)
  }
}
