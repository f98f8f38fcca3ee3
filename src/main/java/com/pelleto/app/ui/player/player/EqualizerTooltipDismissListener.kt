/*
 * Tooltip button handler that calls PlayerFragment.restoreControls for the fragment it was built
 * with.
 */
package com.pelleto.app.ui.player.player

class EqualizerTooltipDismissListener(private val fragment: PlayerFragment) : MTTooltip.Listener {

    override fun onButtonClick() {
        PlayerFragment.restoreControls(fragment)
    }
}
