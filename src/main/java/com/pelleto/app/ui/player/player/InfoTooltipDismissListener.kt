/*
 * Tooltip button click handler that hands its fragment to PlayerFragment.restoreControls.
 */
package com.pelleto.app.ui.player.player

class InfoTooltipDismissListener(private val fragment: PlayerFragment) : MTTooltip.Listener {

    override fun onButtonClick() {
        PlayerFragment.restoreControls(fragment)
    }
}
