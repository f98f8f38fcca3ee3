/*
 * Keeps a main player, six companion players and a timer bar in step. A listener registered on the
 * main player in init reacts to play by fading the volume in, starting a one-second ticker and
 * playing the companions. It reacts to pause or end by stopping the ticker and pausing them. Each
 * tick advances elapsedSeconds, posts progress to TimerBarListener on the main thread, starts a
 * 20-second fade-out near the end, and at durationMillis pauses playback and resets the bar to
 * zero. SessionListener hears each play and pause transition.
 */
package com.pelleto.app.player

import android.animation.ValueAnimator
import app.player.PlayerProgressListener
import app.player.PlayerProgressUpdater
import com.pelleto.app.util.runOnMainThread
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class MediaPlayerUtils(val exoPlayer: MTExoPlayer, val equalizerPlayers: EqualizerPlayers) {
    companion object

    /**
     * Receives timer-bar updates; every call from this class is made inside runOnMainThread, so
     * implementations can touch views.
     */
    interface TimerBarListener {
        fun onProgressChanged(options: UpdateProgressOptions)
        fun onTimerBarConfigured(options: TimerBarOptions)
        fun setTimerBarVisible(show: Boolean)
    }

    var timerBarListener: TimerBarListener? = null

    data class EqualizerPlayers(
        val forestEqualizer: MTExoPlayer,
        val rainEqualizer: MTExoPlayer,
        val summerEqualizer: MTExoPlayer,
        val waterEqualizer: MTExoPlayer,
        val fireEqualizer: MTExoPlayer,
        val oceanEqualizer: MTExoPlayer
    ) {
        /**
         * Returns the six players in a fixed order; play and pause are applied to each one so they
         * follow the main player.
         */
        fun getPlayers(): List<MTExoPlayer> {
            return listOf(
                forestEqualizer,
                rainEqualizer,
                summerEqualizer,
                waterEqualizer,
                fireEqualizer,
                oceanEqualizer
            )
        }
    }

    data class UpdateProgressOptions(
        @JvmField
        val progress: Int,
        @JvmField
        val currentTime: String,
    )

    data class TimerBarOptions(
        @JvmField
        val max: Int,
        @JvmField
        val progress: Int,
        @JvmField
        val currentTime: String,
        @JvmField
        val totalTime: String,
    )

    var status: PlayerStatus = PlayerStatus.PAUSED

    /**
     * Advanced once per tick on the Timer thread and read inside main-thread blocks; reset to 0
     * only when the duration is reached.
     */
    var elapsedSeconds: Long = 0
    /**
     * Track length in milliseconds; 0 hides the bar and stops the ticker from reporting progress
     * or ending playback.
     */
    var durationMillis: Long = 0
    var trackId: Long = 0
    var sessionListener: SessionListener? = null
    var timer: Timer? = null
    /**
     * Fade-out from full to silent, reused across ticks; the isRunning check keeps a second start
     * from restarting it.
     */
    val volumeAnimator: ValueAnimator = ValueAnimator.ofFloat(1F, 0F)

    interface SessionListener {
        fun onPlaying(trackId: Long)

        fun onPaused()
    }

    init {
        val listener = object : MTExoPlayer.PlayerListener {
            override fun onPlay() {
                status = PlayerStatus.PLAYING

                // Volume fade-in, longer when starting from the beginning
                runOnMainThread {
                    // A resume gets a shorter fade-in: elapsedSeconds 0 gives 5000 ms, any other
                    // value gives 2500 ms.
                    val duration = if (elapsedSeconds.toInt() == 0) 5000L else 2500L
                    val animator = ValueAnimator.ofFloat(0F, 1F).apply {
                        this.duration = duration
                    }

                    animator.addUpdateListener(PlayerProgressListener(this@MediaPlayerUtils, animator))
                    animator.start()
                }

                startTimer()

                for (player in equalizerPlayers.getPlayers()) {
                    player.play()
                }
                sessionListener?.onPlaying(trackId)
            }

            override fun onPause() {
                pause()
            }

            override fun onEnded() {
                pause()
            }
        }

        // Without this registration none of the play, pause or end handling runs.
        exoPlayer.listeners.add(listener)
    }

    private fun pause() {
        status = PlayerStatus.PAUSED

        cancelTimer()

        for (player in equalizerPlayers.getPlayers()) {
            player.pause()
        }
        sessionListener?.onPaused()
    }

    fun isPlaying() = status == PlayerStatus.PLAYING

    /**
     * Turns milliseconds into mm:ss, with minutes not wrapped at an hour. Example: 125000 gives
     * totalSeconds 125, seconds 5 and minutes 2, so "02:05"; 3725000 gives "62:05".
     */
    private fun formatTime(time: Int): String {
        val totalSeconds = time / 1000
        val seconds = (totalSeconds % 60)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(time.toLong())
        return String.format("%02d:%02d", minutes, seconds)
    }

    /**
     * Shows the timer bar for durationMillis (hidden when it is 0), at currentTimeInSeconds.
     */
    fun setupTimerBar(durationMillis: Long = this.durationMillis, currentTimeInSeconds: Long = elapsedSeconds) {
        // Defaults are read from the fields at call time, while the field update and listener
        // calls happen later on the main thread. Example: currentTimeInSeconds 30 gives progress
        // 30000 against max durationMillis.
        runOnMainThread {
            this.durationMillis = durationMillis

            if (durationMillis == 0L) {
                timerBarListener?.setTimerBarVisible(false)
            } else {
                val maxProgress = durationMillis.toInt()
                val progress = currentTimeInSeconds.toInt() * 1000
                val options = TimerBarOptions(
                    max = maxProgress,
                    progress = progress,
                    currentTime = formatTime(progress),
                    totalTime = formatTime(maxProgress)
                )

                timerBarListener?.onTimerBarConfigured(options)
                timerBarListener?.setTimerBarVisible(true)
            }
        }
    }

    fun startTimer() {
        // Cancelling first keeps a single ticker alive, so repeated play events do not
        // double-count seconds.
        cancelTimer()

        // Daemon timer that fires immediately and then every 1000 ms, so its first run already
        // counts one second.
        timer = Timer(true)
        timer?.schedule(object : TimerTask() {
            override fun run() {
                elapsedSeconds += 1

                if (durationMillis == 0L) {
                    return
                }

                val gap = 20000L

                // Start fading out the volume 20 seconds before the end
                if ((elapsedSeconds * 1000) == (durationMillis - gap)) {
                    runOnMainThread {
                        if (!volumeAnimator.isRunning) {
                            volumeAnimator.duration = gap
                            volumeAnimator.addUpdateListener(PlayerProgressUpdater(this@MediaPlayerUtils, volumeAnimator))
                            volumeAnimator.start()
                        }
                    }
                }


                if ((elapsedSeconds * 1000) == durationMillis) {
                    // At the end, pausing, cancelling and zeroing elapsedSeconds before the bar is
                    // redrawn at 00:00 makes the next play start from the beginning with the 5000
                    // ms fade-in.
                    exoPlayer.pause()
                    // Captured so the main-thread block uses the duration as it was on this tick.
                    val currentDurationMillis = durationMillis

                    cancelTimer()

                    elapsedSeconds = 0

                    runOnMainThread {
                        durationMillis = currentDurationMillis

                        if (currentDurationMillis == 0L) {
                            timerBarListener?.setTimerBarVisible(false)
                        } else {
                            val maxProgress = currentDurationMillis.toInt()
                            val formattedCurrentTime = formatTime(0)
                            val formattedTotalTime = formatTime(maxProgress)

                            val options = TimerBarOptions(
                                max = maxProgress,
                                progress = 0,
                                currentTime = formattedCurrentTime,
                                totalTime = formattedTotalTime
                            )

                            timerBarListener?.onTimerBarConfigured(options)
                            timerBarListener?.setTimerBarVisible(true)
                        }
                    }
                } else {
                    runOnMainThread {
                        val progress = elapsedSeconds.toInt() * 1000
                        val formattedTime = formatTime(progress)

                        val options = UpdateProgressOptions(
                            progress = progress,
                            currentTime = formattedTime
                        )

                        timerBarListener?.onProgressChanged(options)
                    }
                }
            }
        }, 0, 1000)
    }

    /**
     * The timer field keeps the cancelled Timer until startTimer replaces it.
     */
    fun cancelTimer() {
        timer?.cancel()
        timer?.purge()
    }

    enum class PlayerStatus {
        PLAYING, PAUSED, END
    }
}
