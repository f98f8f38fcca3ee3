package com.pelleto.app.player

/**
 * Sets playWhenReady to false on the wrapped player.
 */
class MTExoPlayerPause(private val player: MTExoPlayer) : () -> Unit {
    override fun invoke() {
        with(player) {
            this.player.playWhenReady = false
        }
    }
}
