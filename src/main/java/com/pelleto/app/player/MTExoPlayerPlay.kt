package com.pelleto.app.player

/**
 * Same steps as MTExoPlayerPause, but passes true to h.
 */
class MTExoPlayerPlay(private val player: MTExoPlayer) : () -> Unit {
    override fun invoke() {
        with(player) {
            this.player.h(true)
            this.player.b()
        }
    }
}
