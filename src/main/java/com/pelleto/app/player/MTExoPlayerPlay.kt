package com.pelleto.app.player

/**
 * Same step as MTExoPlayerPause, but sets playWhenReady to true.
 */
class MTExoPlayerPlay(private val player: MTExoPlayer) : () -> Unit {
    override fun invoke() {
        with(player) {
            this.player.playWhenReady = true
        }
    }
}
