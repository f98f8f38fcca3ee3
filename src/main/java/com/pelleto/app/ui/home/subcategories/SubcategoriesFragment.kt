/*
 * Shows one category as a paged row of tags above a paged two-column grid of its subcategories.
 * Each list asks the view model for its next page through PaginatedRecyclerview, and the view
 * model's LiveData are handed to observer classes that receive this fragment and act on it. The
 * selected tag in tagsAdapter filters subcategory requests and is passed on when a grid screen is
 * opened. Tapping a subcategory stores the first visible position and then navigates to a tracks
 * list or grid, depending on the subcategory's view type.
 */
package com.pelleto.app.ui.home.subcategories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelleto.app.R
import home.subcategories.SubcategoriesObserver
import home.subcategories.SubcategoryLoadingObserver
import home.subcategories.SubcategoryOpenObserver
import home.subcategories.SubcategoryPageObserver
import home.subcategories.SubcategoryTextVisibilityObserver
import home.subcategories.TagSelectListener
import com.pelleto.app.data.mt.requests.Pagination
import com.pelleto.app.databinding.FragmentSubcategoriesBinding
import com.pelleto.app.domain.models.MTSubcategory
import com.pelleto.app.domain.models.MTTag
import com.pelleto.app.domain.models.SubcategoryType
import com.pelleto.app.ui.common.base.BaseFragment
import com.pelleto.app.ui.common.decorations.GridMarginItemDecoration
import com.pelleto.app.ui.common.decorations.HorizontalMarginItemDecoration
import com.pelleto.app.ui.common.paginated.PaginatedRecyclerview
import com.pelleto.app.ui.home.tracks.TagsAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubcategoriesFragment : BaseFragment() {
    companion object

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below throws if it is
     * used outside that window. It is public so the observer classes can reach the views.
     */
    @JvmField var binding: FragmentSubcategoriesBinding? = null
    private val viewModel: SubcategoriesViewModel by viewModel()
    private val args: SubcategoriesFragmentArgs by navArgs()
    /**
     * Public because its selectedTag is read from several places: page requests, the first
     * subcategory request and grid navigation.
     */
    @JvmField val tagsAdapter = TagsAdapter()
    /**
     * A field of the fragment rather than the view, so it and its items outlive a destroyed view
     * while this screen sits on the back stack.
     */
    private val subcategoriesAdapter = SubcategoriesAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSubcategoriesBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<BaseFragment>.onViewCreated(view, savedInstanceState)
        updateHomeButton(BaseFragment.HomeButton.BACK_GREEN)
        setTitleText(args.category.name)

        binding!!.tagsRecyclerView.adapter = tagsAdapter
        // Tag picks are handled by TagSelectListener, which is given this fragment.
        tagsAdapter.listener = TagSelectListener(this)
        binding!!.tagsRecyclerView.initializePagination(object :
            PaginatedRecyclerview.PaginatedScrollHandler {
            // The page number comes from the scroll handler and goes into Pagination unchanged.
            override fun onPageRequested(currentPage: Int) {
                viewModel.getTags(
                    category = args.category,
                    Pagination(page = currentPage)
                )
            }
        })
        binding!!.tagsRecyclerView.addItemDecoration(HorizontalMarginItemDecoration(8))

        binding!!.subcategoriesRecyclerView.adapter = subcategoriesAdapter
        subcategoriesAdapter.listener = object : SubcategoriesAdapter.Listener {
            override fun onSubcategoryClick(subcategory: MTSubcategory) {
                // The first visible position is stored on this screen's back stack entry under
                // "recycler_position", where SubcategoriesObserver reads it on the way back.
                findNavController().currentBackStackEntry?.savedStateHandle?.set(
                    "recycler_position",
                    (binding!!.subcategoriesRecyclerView.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
                )
                // Passing false pops back only to this screen, so it stays under the opened one.
                navigateToSubcategory(subcategory, false)
            }
        }
        // Must remain a GridLayoutManager, since the click handler above casts to it to read the
        // first visible position.
        binding!!.subcategoriesRecyclerView.layoutManager =
            GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        binding!!.subcategoriesRecyclerView.initializePagination(object :
            PaginatedRecyclerview.PaginatedScrollHandler {
            override fun onPageRequested(currentPage: Int) {
                // The tag is read when each page is requested, so later pages follow whatever tag
                // is selected at that moment.
                viewModel.getSubcategories(
                    tagsAdapter.selectedTag,
                    args.category,
                    Pagination(page = currentPage)
                )
            }
        })
        // The same gap is used both ways, and the 2 matches the grid's span count.
        binding!!.subcategoriesRecyclerView.addItemDecoration(
            GridMarginItemDecoration(
                resources.getDimensionPixelSize(R.dimen.double_gap),
                resources.getDimensionPixelSize(R.dimen.double_gap),
                2
            )
        )

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered afresh on each onViewCreated.
        viewModel.loadingEvent.observe(viewLifecycleOwner, SubcategoryLoadingObserver(this))
        viewModel.tagsLiveData.observe(viewLifecycleOwner, SubcategoryPageObserver(this))
        viewModel.subcategoriesLiveData.observe(
            viewLifecycleOwner,
            SubcategoriesObserver(
                this
            )
        )
        viewModel.loadingLiveData.observe(
            viewLifecycleOwner,
            SubcategoryTextVisibilityObserver(this)
        )
        viewModel.selectedSubcategory.observe(viewLifecycleOwner, SubcategoryOpenObserver(this))

        // Tags are requested again every time the view is created.
        viewModel.getTags(args.category, isFirstRequest = true)

        // The view model outlives the view, so on return from the back stack the subcategories
        // already have a value and are not reloaded. On a first open the value is null and no tag
        // is selected, so isFirstRequest is true.
        if (viewModel.subcategoriesLiveData.value == null)
            viewModel.getSubcategories(
                category = args.category,
                tag = tagsAdapter.selectedTag,
                isFirstRequest = tagsAdapter.selectedTag == null
            )
    }

    // A picked tag reloads the category's subcategories (no redirect to a single one).
    fun loadSubcategories(tag: MTTag?) =
        viewModel.getSubcategories(tag, args.category, redirectIfIsOnlyOne = false)

    // The name SubcategoryOpenObserver calls.
    fun openSubcategory(subcategory: MTSubcategory, skipScreenWhenPop: Boolean) =
        navigateToSubcategory(subcategory, skipScreenWhenPop)

    /**
     * With true, the back stack is popped to categoriesFragment (not inclusive), which removes
     * this screen, so back leads to categories. With false, it pops to subcategoriesFragment and
     * keeps this screen.
     */
    fun navigateToSubcategory(subcategory: MTSubcategory, skipScreenWhenPop: Boolean) {
        val id =
            if (skipScreenWhenPop) R.id.categoriesFragment else R.id.subcategoriesFragment
        val navOptions = NavOptions.Builder()
            .setPopUpTo(id, false)
            .setEnterAnim(R.anim.nav_default_enter_anim)
            .setExitAnim(R.anim.nav_default_exit_anim)
            .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
            .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
            .build()
        // Only LIST opens the tracks list, and that list gets no tag. Every other view type opens
        // the grid, which also receives the selected tag, possibly null.
        if (subcategory.view == SubcategoryType.LIST) //list
            findNavController().navigate(
                R.id.action_subcategoriesFragment_to_tracksListFragment,
                SubcategoriesFragmentDirections.actionSubcategoriesFragmentToTracksListFragment(
                    category = subcategory.category,
                    subcategory = subcategory
                ).arguments,
                navOptions
            )
        else //grid
            findNavController().navigate(
                R.id.action_subcategoriesFragment_to_tracksGridFragment,
                SubcategoriesFragmentDirections.actionSubcategoriesFragmentToTracksGridFragment(
                    category = subcategory.category,
                    subcategory = subcategory,
                    tag = tagsAdapter.selectedTag
                ).arguments,
                navOptions
            )
    }
}
