/*
 * Shows a two-column, paged grid of tracks under a horizontal, paged strip of tags, for either a
 * category given in the navigation arguments or a subcategory fetched by id. Scrolling either list
 * asks TracksGridViewModel for the next page, and five LiveData streams (state, actions, tag
 * pages, track pages, premium status) go to separate observer classes that each receive this
 * fragment. A track tap leads to a sign-in message, the upsell screen or the player, and the
 * toolbar button shares the loaded subcategory's URL.
 */
package com.pelleto.app.ui.home.tracks.grid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.home.tracks.grid.handlers.TracksGridActionObserver
import app.ui.home.tracks.grid.handlers.TracksGridPremiumObserver
import app.ui.home.tracks.grid.handlers.TracksGridObserver
import app.ui.home.tracks.grid.handlers.TracksGridPageObserver
import app.ui.home.tracks.grid.handlers.TracksGridStateObserver
import app.ui.home.tracks.grid.handlers.TracksGridTagListener
import com.pelleto.app.R
import com.pelleto.app.data.mt.requests.Pagination
import com.pelleto.app.databinding.FragmentTracksGridBinding
import com.pelleto.app.domain.models.MTTrack
import com.pelleto.app.ui.common.base.BaseFragment
import com.pelleto.app.ui.common.decorations.GridMarginItemDecoration
import com.pelleto.app.ui.common.decorations.HorizontalMarginItemDecoration
import com.pelleto.app.ui.common.extensions.share
import com.pelleto.app.ui.common.extensions.showMessage
import com.pelleto.app.ui.common.paginated.PaginatedRecyclerview
import com.pelleto.app.ui.home.tracks.TagsAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class TracksGridFragment: BaseFragment() {

    private var _binding: FragmentTracksGridBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException from the !! operator.
     */
    val binding get() = _binding!!

    private val navArgs: TracksGridFragmentArgs by navArgs()
    val viewModel: TracksGridViewModel by viewModel()
    /**
     * Public fields, so the handler classes that receive this fragment can reach both adapters.
     */
    @JvmField val tagsAdapter = TagsAdapter()
    @JvmField val tracksAdapter = TracksGridAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // Runs before the load below, which reads tagsAdapter.selectedTag, so the first request
        // uses whatever tag this call selects.
        tagsAdapter.setSelectedTag(navArgs.tag)

        // With a category in the arguments the screen is built from it directly; otherwise the
        // subcategory is fetched by subcategoryId, which is 0 when the caller passed none.
        val category = navArgs.category
        if(category != null) {
            viewModel.showCategory(category, navArgs.subcategory, tagsAdapter.selectedTag)
        } else viewModel.getSubcategory(navArgs.subcategoryId)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.toolbar_share_button, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTracksGridBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Returns true for the share item even when no subcategory is loaded or it has no shareUrl, in
     * which case the tap does nothing; any other item returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when(item.itemId) {
        R.id.action_share -> {
            viewModel.subcategoryLiveData.value?.let {
                it.shareUrl?.let { url ->
                    activity?.share(url)
                }
            }
            true
        }
        else -> false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateHomeButton(HomeButton.BACK_GREEN)

        binding.tagsRecyclerView.run {
            adapter = tagsAdapter

            tagsAdapter.listener = TracksGridTagListener(this@TracksGridFragment)

            initializePagination(object :
                PaginatedRecyclerview.PaginatedScrollHandler {
                override fun onPageRequested(currentPage: Int): Unit = with(viewModel) {
                    getTags(Pagination(currentPage))
                }
            })

            addItemDecoration(HorizontalMarginItemDecoration(8))
        }

        binding.tracksRecyclerView.run {
            adapter = tracksAdapter

            tracksAdapter.listener = object : TracksGridAdapter.Listener {
                override fun onTrackClicked(track: MTTrack) {
                    val fragment = this@TracksGridFragment
                    // A premium track tapped while not connected only shows a message and saves no
                    // position; in every other case the position is saved first, so it is recorded
                    // whether the tap opens the upsell screen or the player.
                    if(!viewModel.isConnectedUseCase() && track.premium) {
                        fragment.showMessage(R.string.must_sign_in)
                    } else {
                        // The first visible position is stored on this grid's back stack entry under
                        // "recycler_position", where TracksGridObserver reads it on the way back.
                        fragment.findNavController().currentBackStackEntry?.savedStateHandle?.set("recycler_position", (binding.tracksRecyclerView.layoutManager as GridLayoutManager).findFirstVisibleItemPosition())
                        // A null isPremium, meaning the status is not known yet, fails the
                        // comparison with true and also leads to the upsell screen.
                        if(track.premium && viewModel.isPremium.value != true) {
                            fragment.findNavController().navigate(R.id.action_global_upsellFragment)
                        } else {
                            fragment.navigateToPlayer(track, popUpToInclusive = false)
                        }
                    }
                }
            }

            // Two columns, matching the span count of 2 given to GridMarginItemDecoration below.
            layoutManager = GridLayoutManager(this@TracksGridFragment.context, 2, GridLayoutManager.VERTICAL, false)

            initializePagination(object :
                PaginatedRecyclerview.PaginatedScrollHandler {
                override fun onPageRequested(currentPage: Int): Unit = with(viewModel) {
                    // The tag is read at request time, so after the selected tag changes, later
                    // pages are requested for the new tag.
                    getTracks(tagsAdapter.selectedTag, Pagination(currentPage))
                }
            })

            val marginHorizontal = this@TracksGridFragment.resources.getDimensionPixelSize(R.dimen.padding_horizontal)
            val marginVertical = this@TracksGridFragment.resources.getDimensionPixelSize(R.dimen.padding_horizontal)
            addItemDecoration(GridMarginItemDecoration(marginHorizontal, marginVertical, 2))
        }

        // Observing with viewLifecycleOwner stops every observer when the view is destroyed and
        // registers a fresh set each time it is recreated, the same lifetime as _binding.
        viewModel.run {
            stateLiveData.let { it.observe(viewLifecycleOwner, TracksGridStateObserver(this@TracksGridFragment)) }

            actionEvent
                .apply { observe(viewLifecycleOwner, TracksGridActionObserver(this@TracksGridFragment)) }

            tagsResult.let { it.observe(viewLifecycleOwner, TracksGridPageObserver(this@TracksGridFragment)) }

            tracksResult.let { it.observe(viewLifecycleOwner, TracksGridObserver(this@TracksGridFragment)) }

            isPremium.let { it.observe(viewLifecycleOwner, TracksGridPremiumObserver(this@TracksGridFragment)) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the binding so the destroyed view hierarchy is not held while the fragment stays
        // on the back stack.
        _binding = null
    }

    /**
     * Pops the back stack to this grid before opening the player: with popUpToInclusive false the
     * grid stays beneath the player and Back returns to it, with true it is removed too.
     */
    fun navigateToPlayer(track: MTTrack, popUpToInclusive: Boolean) {
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.tracksGridFragment, popUpToInclusive)
            .setEnterAnim(R.anim.nav_default_enter_anim)
            .setExitAnim(R.anim.nav_default_exit_anim)
            .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
            .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
            .build()

        findNavController().navigate(
            R.id.action_global_playerFragment,
            TracksGridFragmentDirections.actionGlobalPlayerFragment(track).arguments,
            navOptions
        )
    }

    companion object
}
