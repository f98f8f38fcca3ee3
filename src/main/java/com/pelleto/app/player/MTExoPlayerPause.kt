package com.pelleto.app.player

/**
 * Sets h(false) on the wrapped player, then calls b().
 */
class MTExoPlayerPause(private val player: MTExoPlayer) : () -> Unit {
    override fun invoke() {
        with(player) {
            this.player.h(false)
            this.player.b()
        }
    }
}
