/*
 * Holds the player screen's navigation arguments: an optional track, whether it was opened from
 * the mini player, and a track id. fromBundle reads each key only when it is present. An absent
 * key gets the constructor's default, which is null, false or 0.
 */
package com.pelleto.app.ui.player.player

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelleto.app.domain.models.MTTrack
import java.io.Serializable

data class PlayerFragmentArgs(
    @JvmField
    val track: MTTrack? = null,
    @JvmField
    val fromMiniPlayer: Boolean = false,
    @JvmField
    val trackId: Long = 0
) : NavArgs {
    // The ambient sounds keep their volumes when the player is opened again from the mini player;
    // a track opened anew starts with them silent.
    val showEqualizer: Boolean get() = fromMiniPlayer

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlayerFragmentArgs {
            // The class loader is set before any read so that a parcelled MTTrack can be
            // unmarshalled with the app's classes.
            bundle.classLoader = PlayerFragmentArgs::class.java.classLoader
            val __track : MTTrack?
            if (bundle.containsKey("track")) {
                // This test depends only on the declared class. If MTTrack is neither Parcelable
                // nor Serializable, every bundle that contains "track" throws.
                if (Parcelable::class.java.isAssignableFrom(MTTrack::class.java) ||
                    Serializable::class.java.isAssignableFrom(MTTrack::class.java)
                ) {
                    // A stored null gives a null track, and a value of another type throws
                    // ClassCastException.
                    __track = bundle.get("track") as MTTrack?
                } else {
                    throw UnsupportedOperationException(MTTrack::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __track = null
            }
            val __fromMiniPlayer : Boolean = if (bundle.containsKey("fromMiniPlayer")) {
                bundle.getBoolean("fromMiniPlayer")
            } else {
                false
            }
            val __trackId : Long = if (bundle.containsKey("trackId")) {
                bundle.getLong("trackId")
            } else {
                0
            }
            return PlayerFragmentArgs(__track, __fromMiniPlayer, __trackId)
        }
    }
}
