/*
 * Drives the track player screen. It inflates the binding, connects the activity-scoped view
 * model's LiveData to observer classes, and wires up the buttons, a music-volume seekbar and a
 * bottom sheet of six ambient equalizer players. It then loads the track from the navigation
 * arguments once the user status has been fetched. The listener and observer classes receive
 * either this fragment or its binding, and reach shared state through the public binding,
 * bottomSheetBehavior and viewModel members. The binding exists only from onCreateView to
 * onDestroyView, so every binding!! call here must run between those two callbacks.
 */
package com.pelleto.app.ui.player.player

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.player.listeners.ActionObserver
import app.ui.player.listeners.CollapseSheetClickListener
import app.ui.player.listeners.EqualizerTooltipObserver
import app.ui.player.listeners.ErrorObserver
import app.ui.player.listeners.ExpandSheetClickListener
import app.ui.player.listeners.InfoTooltipClickListener
import app.ui.player.listeners.LoadingObserver
import app.ui.player.listeners.PlayButtonClickListener
import app.ui.player.listeners.PlayerResetObserver
import app.ui.player.listeners.PlayerStatusObserver
import app.ui.player.listeners.PlayerViewObserver
import app.ui.player.listeners.PremiumClickListener
import app.ui.player.listeners.ProgressObserver
import app.ui.player.listeners.SeekObserver
import app.ui.player.listeners.ServiceStatusObserver
import app.ui.player.listeners.TimerBarObserver
import app.ui.player.listeners.TrackObserver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelleto.app.MTApp
import com.pelleto.app.R
import com.pelleto.app.databinding.FragmentPlayerBinding
import com.pelleto.app.player.ServiceStatus
import com.pelleto.app.ui.common.base.BaseActivity
import com.pelleto.app.ui.common.base.BaseFragment
import com.pelleto.app.ui.common.extensions.share
import com.pelleto.app.util.SeekBarListener
import com.pelleto.app.util.SettingsContentObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PlayerFragment : BaseFragment() {

    // ViewModel
    val viewModel: PlayerViewModel by sharedViewModel()
    // Bottom sheet
    @JvmField
    var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    // Menu
    private var likeMenuItem: MenuItem? = null
    // Binding
    @JvmField
    var binding: FragmentPlayerBinding? = null
    /**
     * Injected lazily by Koin. It is registered in each onCreateView and unregistered in
     * onDestroyView, so registrations do not pile up when the view is recreated.
     */
    private val settingsObserver by inject<SettingsContentObserver>()
    // Args
    val navArgs: PlayerFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected below are never
        // invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPlayerBinding.inflate(inflater, container, false)

        // Passing true also reports changes to URIs below Settings.System.CONTENT_URI, not only to
        // the root URI.
        activity?.contentResolver?.registerContentObserver(
            android.provider.Settings.System.CONTENT_URI,
            true,
            settingsObserver
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        activity?.contentResolver?.unregisterContentObserver(settingsObserver)
        super.onDestroyView()
        // From here on, setControlsVisible, bindEqualizerPlayers and restoreControls throw,
        // because they dereference binding with !!.
        binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_player, menu)

        likeMenuItem = menu.findItem(R.id.like_menu_btn)
        // The menu can be created after currentTrack already holds a value, so the icon is set
        // here too; with no track the menu keeps its default icon.
        updateLikeIcon()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Both handled items return true even when there is no current track, so the click is
            // consumed and nothing happens.
            R.id.like_menu_btn -> {
                viewModel.currentTrack.value?.let { track ->
                    viewModel.likeTrack(track)
                }
                true
            }
            R.id.share_menu_btn -> {
                viewModel.currentTrack.value?.shareUrl?.let { shareUrl ->
                    activity?.share(shareUrl)
                }
                true
            }
            else -> false
        }
    }

    override fun onResume() {
        super.onResume()
        // While this activity is in front, the hardware volume keys adjust the music stream, which
        // is the same stream the volume seekbar controls.
        activity?.volumeControlStream = AudioManager.STREAM_MUSIC
        viewModel.checkIfIsFirstTimeTrack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inside this block, this refers to the binding. Observers built with this@PlayerFragment
        // get the fragment, those built with this get the binding, and LoadingObserver and
        // PlayerViewObserver get both. All of them are tied to viewLifecycleOwner, so they stop
        // with the view.
        with (binding!!) {

            // Observe
            viewModel.serviceStatus.observe(viewLifecycleOwner, ServiceStatusObserver(this@PlayerFragment))
            viewModel.currentTrack.observe(viewLifecycleOwner, TrackObserver(this@PlayerFragment))
            viewModel.firstTimeTrackEvent.observe(viewLifecycleOwner, EqualizerTooltipObserver(this@PlayerFragment))
            viewModel.trackLikedEvent.observe(viewLifecycleOwner, PlayerResetObserver(this@PlayerFragment))
            viewModel.likeErrorEvent.observe(viewLifecycleOwner, ErrorObserver(this@PlayerFragment))
            viewModel.playerStatus.observe(viewLifecycleOwner, PlayerStatusObserver(this))
            viewModel.timerBarVisible.observe(viewLifecycleOwner, LoadingObserver(this@PlayerFragment, this))
            viewModel.currentPlayer.observe(viewLifecycleOwner, PlayerViewObserver(this@PlayerFragment, this))
            viewModel.timerBarOptions.observe(viewLifecycleOwner, TimerBarObserver(this))
            viewModel.updateProgressOptions.observe(viewLifecycleOwner, ProgressObserver(this))
            viewModel.actionEvent.observe(viewLifecycleOwner, ActionObserver(this@PlayerFragment))

            // Configure
            viewModel.showSubscribeEvent.value = false
            updateHomeButton(BaseFragment.HomeButton.BACK_WHITE)
            // The players are bound here only if the service is already bound. Otherwise
            // equalizerPlayers may still be null, and then both equalizer branches below do
            // nothing.
            if (viewModel.serviceStatus.value is ServiceStatus.Binded) {
                bindEqualizerPlayers()
            }

            // Buttons
            playPauseBtn.setOnClickListener(PlayButtonClickListener(this@PlayerFragment))
            infoButton.setOnClickListener(InfoTooltipClickListener(this@PlayerFragment))
            // Volume
            val audioManager = activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // The seekbar uses the device's own music-stream scale, so each progress step maps one
            // to one onto a volume step with no conversion.
            val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            volumeSeekbar.apply {
                max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                progress = currentVolume
                setOnSeekBarChangeListener(object : SeekBarListener() {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        // Only user drags change the system volume, so setting progress from code
                        // does not feed back into setStreamVolume. Flags 0 shows no system volume
                        // UI.
                        if (fromUser) {
                            audioManager.setStreamVolume(
                                AudioManager.STREAM_MUSIC,
                                progress,
                                0)
                        }
                    }
                })
            }
            expandBtn.setOnClickListener(ExpandSheetClickListener(this@PlayerFragment))
            eqBtn.isEnabled = false
            // The button is visible only when there is a current track and its isAccessible()
            // returns true; a null track hides it.
            premiumBtn.isVisible = viewModel.currentTrack.value?.isAccessible() == true
            premiumBtn.setOnClickListener(PremiumClickListener(this@PlayerFragment))
            collapseBtn.setOnClickListener(CollapseSheetClickListener(this@PlayerFragment))
            // Back
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigateUp()
                }
            })

            // Bottom sheet
            bottomSheetSlider.root.setOnClickListener(ExpandSheetClickListener(this@PlayerFragment))
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetSlider.bottomSheet)
            bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_DRAGGING -> {
                            // As soon as a drag starts, the sheet is set back to expanded, so a
                            // drag does not leave it part-way.
                            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })

            // Equalizers
            if (navArgs.showEqualizer) {
                // Show equalizers
                val equalizerView = bottomSheetSlider.equalizerView

                val controlsBinding = equalizerView.binding
                val equalizerPlayers = equalizerView.equalizerPlayers
                equalizerPlayers?.let { players ->
                    controlsBinding.seekbarForest.progress = (players.forestEqualizer.player.volume * 100).toInt() * 2
                    controlsBinding.seekbarRain.progress = (players.rainEqualizer.player.volume * 100).toInt() * 2
                    controlsBinding.seekbarSummer.progress = (players.summerEqualizer.player.volume * 100).toInt() * 2
                    controlsBinding.seekbarWater.progress = (players.waterEqualizer.player.volume * 100).toInt() * 2
                    controlsBinding.seekbarFire.progress = (players.fireEqualizer.player.volume * 100).toInt() * 2
                    controlsBinding.seekbarOcean.progress = (players.oceanEqualizer.player.volume * 100).toInt() * 2
                }
            } else {
                // Disabled by default
                bottomSheetSlider.equalizerView.equalizerPlayers?.let { players ->
                    players.forestEqualizer.setVolume(0f)
                    players.rainEqualizer.setVolume(0f)
                    players.summerEqualizer.setVolume(0f)
                    players.waterEqualizer.setVolume(0f)
                    players.fireEqualizer.setVolume(0f)
                    players.oceanEqualizer.setVolume(0f)
                }
            }

            // Listeners
            findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Long>("KEY_TIMER_VALUE")?.observe(viewLifecycleOwner, SeekObserver(this@PlayerFragment))

            // Status
            // (then the track: selectTrack checks the status of a premium track)
            viewModel.getUserStatus {
                // Load track
                navArgs.track?.let { track ->
                    viewModel.selectTrack(track)
                } ?: viewModel.getTrack(navArgs.trackId)
            }
        }
    }

    /**
     * Pauses and releases the app-wide background music player, drops the reference and sets
     * mutedTemporary, then toggles this screen's playback. On a repeat call the player is already
     * null, so pause and release are skipped, but playback is still toggled again.
     */
    fun releasePlayer() {
        ((requireActivity() as BaseActivity).application as MTApp).backgroundMusic.apply {
            player?.pause()
            player?.release()
            player = null
            mutedTemporary = true
        }
        viewModel.togglePlayback()
    }

    // The play button's action: the app's background music stops and the track plays or pauses
    fun startMediaPlayer() = releasePlayer()

    /**
     * Inverts the flag, so disableControls(true) hides the three controls.
     */
    fun disableControls(disabled: Boolean) = setControlsVisible(!disabled)

    fun setControlsVisible(visible: Boolean) {
        with (binding!!) {
            // isInvisible keeps the views' layout space, so neighbouring views do not shift when
            // the controls are hidden.
            eqBtn.isInvisible = !visible
            eqLabel.isInvisible = !visible
            volumeIcon.isInvisible = !visible
        }
    }

    fun bindEqualizerPlayers() {
        // Copies the players held by the view model's mediaPlayerUtils into the equalizer view; if
        // mediaPlayerUtils is null, equalizerPlayers is set to null.
        binding!!.bottomSheetSlider.equalizerView
            .equalizerPlayers = viewModel.mediaPlayerUtils?.equalizerPlayers
    }

    fun updateLikeIcon() {
        // With no current track this is null and the icon is left unchanged. Before the menu is
        // created, likeMenuItem is null and the call does nothing.
        val drawableRes =  viewModel.currentTrack.value?.let { track ->
            when {
                track.liked -> R.drawable.ic_liked
                else -> R.drawable.ic_not_liked
            }
        }
        drawableRes?.let { drawable ->
            likeMenuItem?.setIcon(drawable)
        }
    }

    companion object {
        // Hides the tooltips and re-enables the buttons
        @JvmStatic
        fun restoreControls(fragment: PlayerFragment) {
            // This requires a live view, because binding is null after onDestroyView. It also
            // hides crossfadeIn.
            with(fragment.binding!!) {
                infoTooltip.isVisible = false
                equalizerTooltip.isVisible = false

                crossfadeIn.isVisible = false
                infoButton.isEnabled = true
                expandBtn.isEnabled = true
                premiumBtn.isEnabled = true
                collapseBtn.isEnabled = true
            }
        }
    }
}
