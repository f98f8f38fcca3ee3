/*
 * Shows a paginated list of tracks for one subcategory and sends track clicks to the player or to
 * the plans screen. onCreate fills the view model from the navigation arguments and starts the
 * first load, or asks for the subcategory by id. onViewCreated wires up the adapter, page requests
 * and five LiveData observers, and each observer receives the fragment itself. Those observers
 * reach back through binding, tracksAdapter and navigateToPlayer, so binding must be set whenever
 * they run.
 */
package com.pelleto.app.ui.home.tracks.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import app.ui.home.tracks.list.handlers.TracksListActionObserver
import app.ui.home.tracks.list.handlers.TracksListPremiumObserver
import app.ui.home.tracks.list.handlers.TracksListObserver
import app.ui.home.tracks.list.handlers.TracksListStateObserver
import app.ui.home.tracks.list.handlers.TracksListSubcategoryObserver

import com.pelleto.app.NavigationMainDirections
import com.pelleto.app.R
import com.pelleto.app.data.mt.requests.Pagination
import com.pelleto.app.databinding.FragmentTracksListBinding
import com.pelleto.app.domain.models.MTTrack
import com.pelleto.app.ui.common.base.BaseFragment
import com.pelleto.app.ui.common.decorations.TrackListDividerItemDecoration
import com.pelleto.app.ui.common.extensions.share
import com.pelleto.app.ui.common.extensions.showToast
import com.pelleto.app.ui.common.paginated.PaginatedRecyclerview

import org.koin.androidx.viewmodel.ext.android.viewModel

class TracksListFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    @JvmField var binding: FragmentTracksListBinding? = null
    private val navArgs by navArgs<TracksListFragmentArgs>()
    private val viewModel by viewModel<TracksListViewModel>()
    private val adapter: TracksListAdapter = TracksListAdapter()
    // The name the premium observer reads.
    @JvmField val tracksAdapter = adapter

    /**
     * Pops the back stack to the list screen before opening the player. With popUpToInclusive =
     * true the list itself is removed, so Back skips it; with false the list stays beneath the
     * player.
     */
    fun navigateToPlayer(track: MTTrack, popUpToInclusive: Boolean) {
        findNavController().navigate(
            NavigationMainDirections.actionGlobalPlayerFragment(track, false, 0L), navOptions {
                popUpTo(R.id.tracksListFragment) {
                    inclusive = popUpToInclusive
                }

                anim {
                    enter = R.anim.nav_default_enter_anim
                    exit = R.anim.nav_default_exit_anim
                    popEnter = R.anim.nav_default_pop_enter_anim
                    popExit = R.anim.nav_default_pop_exit_anim
                }

            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is not invoked and the share item never appears.
        setHasOptionsMenu(true)
        // Without a category in the arguments, the subcategory is fetched by its id
        navArgs.category?.let { category ->
            viewModel.category = category
            viewModel.subcategory.value = navArgs.subcategory
            viewModel.loadTracks(reset = true)
        } ?: viewModel.getSubcategory(navArgs.subcategoryId)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.share_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentTracksListBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the destroyed view hierarchy from being held.
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The share item is reported as handled even when there is no subcategory, no share URL or
        // no attached activity; in those cases nothing happens.
        if (item.itemId == R.id.action_share) {
            viewModel.subcategory.value?.let { category ->
                category.shareUrl?.let { url ->
                    activity?.let { activity ->
                        activity.share(url)
                    }
                }
            }
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHomeButtonImage(BaseFragment.HomeButton.BACK_GREEN)
        // binding is assigned in onCreateView, which runs before this method.
        binding!!.tracksRecyclerView.addItemDecoration(TrackListDividerItemDecoration(requireContext()))
        binding!!.tracksRecyclerView.adapter = adapter

        adapter.listener = object : TracksListAdapter.Listener {
            override fun onTrackClicked(track: MTTrack) {
                // Offline plus a premium track shows a toast. Online, a premium track opens plans
                // unless isPremium is exactly true, so a null value counts as not premium. Every
                // other case, including non-premium tracks while offline, opens the player.
                when {
                    !viewModel.isConnectedUseCase.isConnected() && track.premium -> {
                        showToast(R.string.no_network_complete_this_type_of_exercise_check_connectivity)
                    }

                    else -> {
                        if (track.premium && viewModel.isPremium.value != true) {
                            findNavController().navigate(R.id.plansFragment)
                        } else {
                            navigateToPlayer(track, false)
                        }
                    }
                }
            }
        }

        binding!!.tracksRecyclerView.initializePagination(
            object : PaginatedRecyclerview.PaginatedScrollHandler {
                override fun onPageRequested(currentPage: Int) {
                    // The page number comes from the paginated RecyclerView's scroll handling.
                    viewModel.loadTracks(Pagination(page = currentPage))
                }
            }
        )

        // Bound to viewLifecycleOwner, these observers are removed when the view is destroyed and
        // added again for each new view.
        viewModel.stateLiveData.observe(viewLifecycleOwner, TracksListStateObserver(this))
        viewModel.actionEvent.observe(viewLifecycleOwner, TracksListActionObserver(this))
        viewModel.tracksResponse.observe(viewLifecycleOwner, TracksListObserver(this))
        viewModel.isPremium.observe(viewLifecycleOwner, TracksListPremiumObserver(this))
        viewModel.subcategory.observe(viewLifecycleOwner, TracksListSubcategoryObserver(this))
    }

    companion object
}
