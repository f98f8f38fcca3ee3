/*
 * Drives track playback for the player screens by binding to MediaPlayerService and exposing its
 * state as LiveData. selectTrack records the chosen track and, when the user may play it, either
 * starts and binds the service or plays the track at once. On the first connection,
 * onServiceConnected connects the service's MediaPlayerUtils and MTExoPlayer callbacks to this
 * model's LiveData and then starts the track. playCurrentTrack sets the repeat mode, the timer bar
 * and the media-session actions from the track's isAccessible result. A pause closes a playback
 * record, which is sent as a metric, and onCleared tears the service down.
 */
package com.pelleto.app.ui.player.player

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.util.Util
import com.pelleto.app.domain.models.MTPlayback
import com.pelleto.app.domain.models.MTTrack
import com.pelleto.app.domain.usecases.data.GetTrackUseCase
import com.pelleto.app.domain.usecases.db.StoreLocalDataUseCase
import com.pelleto.app.domain.usecases.metrics.SendPlaybackUseCase
import com.pelleto.app.domain.usecases.player.DownloadFavoritesUseCase
import com.pelleto.app.domain.usecases.subscriptions.IsPremiumUserUseCase
import com.pelleto.app.domain.usecases.user.GetIsFirstTimeTrackUseCase
import com.pelleto.app.domain.usecases.user.GetIsLoggedUserUseCase
import com.pelleto.app.domain.usecases.user.LikeTrackUseCase
import com.pelleto.app.player.MTExoPlayer
import com.pelleto.app.player.MediaPlayerService
import com.pelleto.app.player.MediaPlayerUtils
import com.pelleto.app.player.ServiceStatus
import com.pelleto.app.ui.common.base.BaseViewModel
import com.pelleto.app.ui.common.base.SingleLiveEvent
import kotlinx.coroutines.launch
import java.util.Date
import app.player.MetadataMapper
import core.result.Result

/**
 * The model is its own ServiceConnection, so the same instance is passed to bindService and
 * unbindService; the injected Context starts, binds, notifies and stops the service.
 */
class PlayerViewModel(
    private val context: Context,
    private val getIsLoggedUserUseCase: GetIsLoggedUserUseCase,
    private val likeTrackUseCase: LikeTrackUseCase,
    private val isFirstTimeTrackUseCase: GetIsFirstTimeTrackUseCase,
    private val sendPlaybackUseCase: SendPlaybackUseCase,
    private val downloadFavoritesUseCase: DownloadFavoritesUseCase,
    private val storeLocalDataUseCase: StoreLocalDataUseCase,
    private val getTrackUseCase: GetTrackUseCase,
    private val isPremiumUserUseCase: IsPremiumUserUseCase,
) : BaseViewModel(), ServiceConnection {


    val firstTimeTrackEvent = SingleLiveEvent<Boolean>()
    val trackLikedEvent = SingleLiveEvent<Unit>()
    val likeErrorEvent = SingleLiveEvent<Unit>()
    /**
     * Starts as NotBinded and becomes Binded only in onServiceConnected; selectTrack branches on
     * it to decide between binding the service and playing at once.
     */
    val serviceStatus = SingleLiveEvent<ServiceStatus>(ServiceStatus.NotBinded)
    @JvmField
    val playerStatus = MutableLiveData(MediaPlayerUtils.PlayerStatus.PAUSED)
    val timerBarVisible = MutableLiveData<Boolean>()
    val timerBarOptions = MutableLiveData<MediaPlayerUtils.TimerBarOptions>()
    val updateProgressOptions = MutableLiveData<MediaPlayerUtils.UpdateProgressOptions>()
    @JvmField
    val currentTrack = MutableLiveData<MTTrack?>()
    @JvmField
    val showSubscribeEvent = SingleLiveEvent<Boolean>()
    // Whether the mini player shows (HomeActivity): true while a track the user may play is
    // playing or paused; the player screen and the mini player's close set it false.
    val showMiniPlayer get() = showSubscribeEvent
    @JvmField
    val isPremiumUser = SingleLiveEvent<Boolean>()
    /**
     * Holds the MTExoPlayer only while the current track's isAccessible returns false;
     * playCurrentTrack sets it to null otherwise.
     */
    val currentPlayer = MutableLiveData<MTExoPlayer?>()
    val actionEvent = SingleLiveEvent<Action>()

    /**
     * Replaced on every connection and cleared on disconnection, whereas mediaPlayerUtils is taken
     * from the service only on the first connection and then kept.
     */
    private var mediaPlayerService: MediaPlayerService? = null
    @JvmField
    var mediaPlayerUtils: MediaPlayerUtils? = null

    /**
     * Open playback record: created when the session reports playing, closed and sent on the next
     * pause, null in between.
     */
    private var currentPlayback: MTPlayback? = null
    /**
     * Set true as soon as bindService is called and never reset, so onCleared still unbinds after
     * a disconnection.
     */
    private var bound = false


    /**
     * The player is paused before the service is unbound and stopped. Unbinding is attempted only
     * once bindService has been called, the service connected, still pending or disconnected since,
     * because unbindService throws for a connection that was never bound.
     */
    override fun onCleared() {
        super.onCleared()
        mediaPlayerUtils?.exoPlayer?.pause()
        if (bound) {
            context.unbindService(this)
        }

        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.cancel(null, MediaPlayerService.NOTIFICATION_ID)

        val intent = Intent(context, MediaPlayerService::class.java)
        context.stopService(intent)

    }

    /**
     * Returns at once when no track is selected. Before the first connection, mediaPlayerUtils and
     * the service are both null, so only currentPlayer changes, to null.
     */
    fun playCurrentTrack() {
        val track = currentTrack.value ?: return
        mediaPlayerUtils?.trackId = track.trackId

        mediaPlayerUtils?.exoPlayer?.run {
            prepareUrl(track.filePath, false, track)

            if (track.isAccessible()) {
                // Repeated tracks play against a timer that starts from zero
                player.repeatMode = Player.REPEAT_MODE_ALL
                mediaPlayerUtils?.cancelTimer()
                mediaPlayerUtils?.elapsedSeconds = 0L
                mediaPlayerUtils?.setupTimerBar(currentTimeInSeconds = 0L)
            } else {
                player.repeatMode = Player.REPEAT_MODE_OFF
                // The bar is hidden through the listener, which reaches timerBarVisible only once
                // onServiceConnected has installed it.
                mediaPlayerUtils?.timerBarListener?.setTimerBarVisible(false)
            }
        }

        // service.mediaPlayerUtils is the object stored in mediaPlayerUtils on the first
        // connection, so the repeat mode read here is the one just set above, and the session
        // follows the same accessibility branch.
        mediaPlayerService?.let { service ->
            val isRepeatOff =
                service.mediaPlayerUtils.exoPlayer.player.repeatMode == Player.REPEAT_MODE_OFF

            if (isRepeatOff) {
                // Single-play tracks allow seeking and use the session's default metadata
                service.connector.run {
                    setEnabledPlaybackActions(
                        PlaybackStateCompat.ACTION_SEEK_TO or PlaybackStateCompat.ACTION_PLAY_PAUSE
                    )

                    val mediaControllerMetadata =
                        MediaSessionConnector.DefaultMediaMetadataProvider(service.mediaSession.controller, null)
                    setMediaMetadataProvider(mediaControllerMetadata)
                }
            } else {
                service.connector.run {
                    // Repeating tracks get their metadata from MetadataMapper and keep whatever
                    // playback actions the connector already had.
                    setMediaMetadataProvider(MetadataMapper.instance)
                }
            }
        }

        if (!track.isAccessible()) {
            currentPlayer.value = mediaPlayerUtils?.exoPlayer
        } else {
            currentPlayer.value = null
        }
    }

    /**
     * Chooses the branch by mediaPlayerUtils.isPlaying; before any connection, both branches do
     * nothing.
     */
    fun togglePlayback() {
        if (mediaPlayerUtils?.isPlaying() == true) {
            mediaPlayerUtils?.exoPlayer?.pause()
        } else {
            // A track played to its end starts again from its beginning, as the player's own controls do
            mediaPlayerUtils?.exoPlayer?.player?.let { if (it.playbackState == Player.STATE_ENDED) it.seekToDefaultPosition() }
            mediaPlayerUtils?.exoPlayer?.setVolume(0.toFloat())
            mediaPlayerUtils?.exoPlayer?.play()
        }
    }

    /**
     * The mini player's close: playback stops and the mini player hides until the next
     * destination change finds a track playing again.
     */
    fun close() {
        mediaPlayerUtils?.exoPlayer?.pause()
        showSubscribeEvent.value = false
    }

    /**
     * An equal track ends the call, so selecting the same track twice neither restarts nor
     * rebinds. The track is stored even when it is locked: a premium track plays only when
     * isPremiumUser is true, so a null status counts as not premium. Example: a premium track with
     * isPremiumUser false changes currentTrack, but nothing plays.
     */
    fun selectTrack(track: MTTrack) {
        if (currentTrack.value == track) {
            return
        }

        currentTrack.value = track
        if ((track.premium && isPremiumUser.value == true) || (!track.premium)) {
            if (serviceStatus.value is ServiceStatus.NotBinded) {
                val intent = Intent(context, MediaPlayerService::class.java)
                // Started as a foreground service before binding, so it runs until onCleared's
                // stopService. This first track begins playing in onServiceConnected.
                Util.startForegroundService(context, intent)
                context.bindService(intent, this, Context.BIND_AUTO_CREATE)
                bound = true
            } else {
                // Already bound, so the listeners are in place and the track plays at once.
                playCurrentTrack()
            }
        }
    }

    sealed class Action {
        object PlayTrack : Action()
        object ShowSubscribe : Action()
    }

    /**
     * The binder is cast to MediaServiceBinder, so any other binder throws ClassCastException.
     * Wiring happens only while the status is NotBinded; a later reconnection only refreshes
     * mediaPlayerService, so listeners are never added twice.
     */
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        val binder = service as MediaPlayerService.MediaServiceBinder
        mediaPlayerService = binder.getService()

        if (serviceStatus.value is ServiceStatus.NotBinded) {
            mediaPlayerService?.let {
                mediaPlayerUtils = it.mediaPlayerUtils
                mediaPlayerUtils?.sessionListener = object : MediaPlayerUtils.SessionListener {
                    override fun onPlaying(trackId: Long) {
                        // A second onPlaying before a pause replaces the open record, so the
                        // earlier record is never sent.
                        currentPlayback = MTPlayback(
                            Date(),
                            Date(),
                            trackId
                        )
                    }

                    override fun onPaused() {
                        // The record is read inside the coroutine; a pause with no open record,
                        // such as a second pause in a row, sends nothing.
                        launch {
                            currentPlayback?.let {

                                it.finished = Date()
                                // Cleared before sending, so a later pause cannot send the same
                                // record again.
                                currentPlayback = null
                                sendPlaybackUseCase.execute(it)
                            }
                        }
                    }
                }

                mediaPlayerUtils?.exoPlayer?.listeners?.add(object : MTExoPlayer.PlayerListener {
                    override fun onPlay() {
                        playerStatus.value = MediaPlayerUtils.PlayerStatus.PLAYING
                    }

                    override fun onEnded() {
                        playerStatus.value = MediaPlayerUtils.PlayerStatus.END
                    }

                    override fun onPause() {
                        playerStatus.value = MediaPlayerUtils.PlayerStatus.PAUSED
                    }
                })
                // Must be set before playCurrentTrack below, which hides the timer bar through it
                // for tracks that are not accessible.
                mediaPlayerUtils?.timerBarListener =
                    object : MediaPlayerUtils.TimerBarListener {
                        override fun onTimerBarConfigured(options: MediaPlayerUtils.TimerBarOptions) {
                            timerBarOptions.value = options
                        }

                        override fun setTimerBarVisible(visible: Boolean) {
                            timerBarVisible.value = visible
                        }

                        override fun onProgressChanged(options: MediaPlayerUtils.UpdateProgressOptions) {
                            updateProgressOptions.value = options
                        }
                    }
                playCurrentTrack()
                // Set after the first track has started; from then on, selectTrack calls
                // playCurrentTrack directly.
                serviceStatus.value = ServiceStatus.Binded
            }
        }
    }

    /**
     * Only the service reference is dropped. mediaPlayerUtils, its listeners and bound remain, so
     * playCurrentTrack still drives the player but skips the session connector.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        mediaPlayerService = null
    }

    /**
     * Only a success fires firstTimeTrackEvent; an error stays silent.
     */
    fun checkIfIsFirstTimeTrack() {
        launch {
            val result = isFirstTimeTrackUseCase.execute()
            when (result) {
                is Result.Success -> {
                    firstTimeTrackEvent.value = result.value
                }
                is Result.Error -> {}
            }
        }
    }

    /**
     * loadingEvent and errorEvent come from BaseViewModel. Loading is switched off in both
     * branches, and a loaded track goes through selectTrack with its duplicate and premium checks.
     */
    fun getTrack(trackId: Long) {
        launch {
            loadingEvent.value = true
            getTrackUseCase(trackId).let {
                when (it) {
                    is Result.Success -> {
                        loadingEvent.value = false
                        selectTrack(it.value)
                    }
                    is Result.Error -> {
                        loadingEvent.value = false
                        errorEvent.value = it.error
                    }
                }
            }
        }
    }

    /**
     * An error counts as not premium, so premium tracks stay locked. loadTrack runs after
     * isPremiumUser is set on either path, so any selectTrack it triggers sees the new status.
     */
    fun getUserStatus(loadTrack: () -> Unit) {
        launch {
            loadingEvent.value = true
            isPremiumUserUseCase(false).let {
                when (it) {
                    is Result.Success -> {
                        loadingEvent.value = false
                        isPremiumUser.value = it.value
                    }
                    is Result.Error -> {
                        loadingEvent.value = false
                        isPremiumUser.value = false
                    }
                }
            }
            // The track is chosen once the status is known
            loadTrack()
        }
    }

    /**
     * When the user is not logged in, only likeErrorEvent fires and the flag is untouched.
     * Otherwise the flag on the passed track flips before the request: false becomes true, and it
     * becomes false again if the request returns Result.Error.
     */
    fun likeTrack(track: MTTrack) {
        launch {
            if (!getIsLoggedUserUseCase.execute()) {
                likeErrorEvent.value = null
                return@launch
            }
            track.isLiked = !track.isLiked
            if (likeTrackUseCase.execute(track.trackId) is Result.Error) {
                // Not saved: the flag is set back and the error shown, the icon left as it was
                track.isLiked = !track.isLiked
                likeErrorEvent.value = null
                return@launch
            }
            trackLikedEvent.value = null
            // After a saved like, favorites are downloaded and then local data is stored, in that
            // order; neither result is checked.
            downloadFavoritesUseCase.execute()
            storeLocalDataUseCase.execute()
        }
    }
}
