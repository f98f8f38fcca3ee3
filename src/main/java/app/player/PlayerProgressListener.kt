/*
 * Fades the player's volume by handing each ValueAnimator frame's Float value to
 * exoPlayer.setVolume.
 */
package app.player

import android.animation.ValueAnimator
import com.pelleto.app.player.MediaPlayerUtils

class PlayerProgressListener(
    val player: MediaPlayerUtils,
    val animator: ValueAnimator
): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (!player.isPlaying()) {
            // The method does not return here, so this frame's volume is still applied.
            animator.cancel()
        }

        val progress = animation.animatedValue as Float
        player.exoPlayer.setVolume(progress)
    }
}
