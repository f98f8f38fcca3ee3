/*
 * Gives this screen its route to the player by returning the global action from
 * NavigationMainDirections unchanged.
 */
package com.pelleto.app.ui.home.tracks.grid

import androidx.navigation.NavDirections
import com.pelleto.app.NavigationMainDirections
import com.pelleto.app.domain.models.MTTrack

class TracksGridFragmentDirections {
    companion object {
        fun actionGlobalPlayerFragment(track: MTTrack): NavDirections =
            NavigationMainDirections.actionGlobalPlayerFragment(track)
    }
}
