/*
 * Home screen with up to four main category slots, two shortcut buttons for the favorites and
 * recommended categories injected through Koin qualifiers, and a profile menu item. State flows
 * from CategoriesViewModel LiveData into the binding: the category list fills the slots, and the
 * loading, error, empty and offline flags toggle views. Taps on a slot go back to the view model
 * through checkSubcategories, whose answer comes back through its observers, while the shortcut
 * buttons navigate to the tracks grid directly. HomeViewModel, shared with the activity, supplies
 * the user whose photo becomes the menu icon and the login state that enables the shortcut
 * buttons.
 */
package com.pelleto.app.ui.home.categories

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.ui.home.categories.CategoriesCommandObserver
import app.ui.home.categories.CategoryNavigationObserver
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.pelleto.app.R
import com.pelleto.app.databinding.FragmentCategoriesBinding
import com.pelleto.app.databinding.ItemCategoryBinding
import com.pelleto.app.domain.models.MTCategory
import com.pelleto.app.ui.common.base.BaseFragment
import com.pelleto.app.ui.common.extensions.openUrl
import com.pelleto.app.ui.home.HomeViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class CategoriesFragment : BaseFragment() {
    val homeViewModel: HomeViewModel by sharedViewModel()
    val categoriesViewModel: CategoriesViewModel by viewModel()
    /**
     * Fixed categories resolved lazily by their named qualifiers, not taken from the loaded
     * category list.
     */
    private val favoritesCategory: MTCategory by inject(named("favorites"))
    private val recommendedCategory: MTCategory by inject(named("recommended"))
    // For the Java click listeners.
    fun favoritesCategory() = favoritesCategory
    fun recommendedCategory() = recommendedCategory
    /**
     * Null until onCreateOptionsMenu runs, which is why the user observer and the avatar listener
     * reach it with ?. and simply skip the icon when it is missing.
     */
    var profileButtonItem: MenuItem? = null
    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! uses below assume they run while
     * the view exists.
     */
    @JvmField var binding: FragmentCategoriesBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    /**
     * Makes the slot visible and wires its tap to checkSubcategories, so navigation for a main
     * slot happens only when the view model answers through categoryWithSubcategories or
     * selectedCategory.
     */
    fun bindCategory(
        categoryBinding: ItemCategoryBinding, category: MTCategory
    ) {
        categoryBinding.textView.text = category.name
        Glide
            .with(requireActivity())
            .load(category.picture)
            .transition(DrawableTransitionOptions.withCrossFade())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(CenterCrop(), RoundedCorners(resources.getDimensionPixelSize(R.dimen.rounded_corners_5dp)))
            .into(categoryBinding.imageView)
        categoryBinding.root.isVisible = true
        categoryBinding.root.setOnClickListener {
            categoriesViewModel.checkSubcategories(category)
        }
    }

    /**
     * Passes the category as the navigation argument of the tracks grid destination.
     */
    fun navigateToTracks(category: MTCategory) {
        findNavController().navigate(
            CategoriesFragmentDirections.actionCategoriesFragmentToTracksGridFragment(
                category = category
            )
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_main, menu)
        profileButtonItem = menu.findItem(R.id.action_profile)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_categories, container, false)
        binding = FragmentCategoriesBinding.bind(view)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_profile -> {
                // Writing premiumState triggers its observer below, which opens the profile screen
                // when the value is true and the login screen otherwise.
                categoriesViewModel.premiumState.value = homeViewModel.isUserLogged()
                return true
            }
            R.id.action_go_to_site -> {
                requireActivity().openUrl("https://website.example")
                return true
            }
        }
        // Returning false leaves unknown menu items to other handlers.
        return false
    }

    override fun onResume() {
        super.onResume()
        // Reloads the user on every resume; the user and loginState observers below react to what
        // HomeViewModel then publishes.
        homeViewModel.loadUser()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleResource(R.string.fragment_title_categories)
        CategoriesAdapter(listener = object : CategoriesAdapter.Listener {
            override fun onCategoryClick(category: MTCategory) {
                navigateToTracks(category)
            }
        })
        binding!!.horizontalCategoryButton1.setOnClickListener {
            navigateToTracks(favoritesCategory)
        }
        binding!!.horizontalCategoryButton2.setOnClickListener {
            navigateToTracks(recommendedCategory)
        }
        categoriesViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            binding?.loadingImageView?.isVisible = isLoading
        }
        // getOrNull leaves slots without a matching item untouched and ignores items past the
        // fourth: with two categories, slots 1 and 2 are bound and slots 3 and 4 keep their
        // previous state.
        categoriesViewModel.categories.observe(viewLifecycleOwner) { categories ->
            categories.getOrNull(0)?.let {
                bindCategory(binding!!.mainCategory1, it)
            }
            categories.getOrNull(1)?.let {
                bindCategory(binding!!.mainCategory2, it)
            }
            categories.getOrNull(2)?.let {
                bindCategory(binding!!.mainCategory3, it)
            }
            categories.getOrNull(3)?.let {
                bindCategory(binding!!.mainCategory4, it)
            }
        }
        // A category with subcategories opens them; one without opens its tracks.
        categoriesViewModel.categoryWithSubcategories.observe(viewLifecycleOwner, CategoryNavigationObserver(this))
        categoriesViewModel.selectedCategory.observe(viewLifecycleOwner) {
            navigateToTracks(it)
        }
        categoriesViewModel.error.observe(viewLifecycleOwner) {
            binding?.errorTextView?.isVisible = it
        }
        homeViewModel.user.observe(viewLifecycleOwner) { user ->
            profileButtonItem?.icon = null
            // The icon is cleared first so a previous avatar does not linger; a user whose
            // photoUrl is Uri.EMPTY gets the default face icon instead of a Glide load.
            if (user != null && user.photoUrl != Uri.EMPTY && activity != null) {
                // submit() loads without a view target, so the listener is what places the
                // drawable on the menu item.
                Glide.with(requireActivity()).load(user.photoUrl).listener(
                    CategoriesFragmentSetUserListener(
                        this,
                    )
                ).submit()
            } else {
                profileButtonItem?.setIcon(R.drawable.ic_baseline_face_24)
            }
        }
        homeViewModel.loginState.observe(viewLifecycleOwner) {
            updateTopCategoryButtons()
        }
        // Emitted when the profile menu item is tapped, carrying whether the user is connected
        categoriesViewModel.premiumState.observe(viewLifecycleOwner) { isConnected ->
            findNavController().navigate(if (isConnected) R.id.profileFragment else R.id.loginFragment)
        }
        categoriesViewModel.empty.observe(viewLifecycleOwner) {
            binding?.emptyTextView?.isVisible = it
        }
        categoriesViewModel.offline.observe(viewLifecycleOwner) {
            // Offline hides both shortcut buttons and online shows them; their enabled state is
            // handled separately by updateTopCategoryButtons.
            binding?.horizontalCategoryButton1?.isVisible = it.not()
            binding?.horizontalCategoryButton2?.isVisible = it.not()
        }
        // Logged-in free users are sent to the plans at most once a day.
        categoriesViewModel.commandEvents.observe(viewLifecycleOwner, CategoriesCommandObserver(this))
        // Sets the buttons' enabled state immediately instead of waiting for loginState to emit.
        updateTopCategoryButtons()
    }

    /**
     * Both shortcut buttons are enabled only while isUserLoggedIn returns true; the method
     * requires a live binding.
     */
    fun updateTopCategoryButtons() {
        val enabled = homeViewModel.isUserLoggedIn()
        binding!!.horizontalCategoryButton1.isEnabled = enabled
        binding!!.horizontalCategoryButton2.isEnabled = enabled
    }

    // The name UserAvatarObserver calls.
    fun updateButtonsEnabled() = updateTopCategoryButtons()

    companion object
}
