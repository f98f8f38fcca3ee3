/*
 * Hosts the home screen: it inflates the layout, hooks the mini player to a PlayerViewModel, and
 * turns HomeViewModel error and loading events into UI through observer helpers. In onPostCreate
 * it picks the start destination from the last moods date and the tutorial flag, installs the
 * graph, and adds two listeners that react to each destination change.
 */
package com.pelleto.app.ui.home

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.navigation.Navigation
import app.ui.home.HomeErrorObserver
import app.ui.home.HomeMiniPlayerClickListener
import app.ui.home.HomePlayerNavDestinationListener
import app.ui.home.HomeProgressObserver
import com.pelleto.app.R
import com.pelleto.app.databinding.ActivityHomeBinding
import com.pelleto.app.domain.models.MTError
import com.pelleto.app.ui.common.base.BaseActivity
import com.pelleto.app.ui.common.views.MTToolbar
import com.pelleto.app.ui.player.player.PlayerViewModel
import com.pelleto.app.util.isToday
import java.util.Date
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeActivity : BaseActivity() {

    /**
     * Set at the start of onCreate; every other view access here depends on it, and reading it
     * before then throws.
     */
    lateinit var binding: ActivityHomeBinding

    private val homeViewModel: HomeViewModel by viewModel()
    val playerViewModel: PlayerViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar = binding.toolbar
        setupToolbar(binding.toolbar)

        binding.miniPlayer.setup(playerViewModel, this)
        binding.miniPlayer.setOnClickListener {
            HomeMiniPlayerClickListener(this).onClick(it)
        }

        homeViewModel.error.observe(this) { error -> showError(error) }
        homeViewModel.loading.observe(this) { isLoading -> showLoading(isLoading) }

        // A null value counts as false, so the mini player stays hidden until the player model
        // reports true.
        playerViewModel.showMiniPlayer.observe(this) { show ->
            binding.miniPlayer.isVisible = show == true
        }
    }

    fun setupToolbar(toolbar: MTToolbar) = setSupportActionBar(toolbar)

    /**
     * Each call builds a new observer helper bound to this activity and hands it a single value.
     */
    fun showError(error: MTError) = HomeErrorObserver(this).onChanged(error)

    fun showLoading(isLoading: Boolean) = HomeProgressObserver(this).onChanged(isLoading)

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        val navController = Navigation.findNavController(this, R.id.fragmentNavContainer)

        val graphInflater = navController.navInflater
        val navGraph = graphInflater.inflate(R.navigation.navigation_home)

        // A last moods date of today opens the music list: the mood was set or skipped. Otherwise
        // the moods are due, and the mood home opens once the intro has been shown, before that the
        // intro.
        val lastMoodsDate = homeViewModel.shouldShowMoodsUseCase.execute()
        // A date from an earlier day and a null date take the same branch, so both reach the
        // tutorial check.
        val startDestination = if (lastMoodsDate != null && lastMoodsDate.isToday) {
            R.id.musicsListFragment
        } else {
            if (!homeViewModel.shouldShowMoodsTutorialUseCase.execute()) {
                R.id.moodHomeFragment
            } else {
                R.id.moodIntroFragment
            }
        }
        // The start destination is written into the graph before setGraph, because setGraph opens
        // the graph at its start destination.
        navGraph.startDestination = startDestination

        navController.setGraph(navGraph, null)

        // Keeps the action bar title in step with the current destination's label; a destination
        // without a label sets a null title.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            supportActionBar?.title = destination.label
        }
        // Shows the mini player while a track the user may play is playing or paused.
        navController.addOnDestinationChangedListener(HomePlayerNavDestinationListener(this))
    }

    companion object
}

/**
 * Wraps the util isToday() call as a property for the start destination check.
 */
private val Date.isToday get() = isToday()
