package com.pelleto.app.ui.user.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.pelleto.app.R
import com.pelleto.app.databinding.FragmentProfileBinding
import com.pelleto.app.domain.models.MTUser
import com.pelleto.app.ui.common.base.BaseFragment
import com.pelleto.app.ui.user.UserViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Profile screen for the current user: details, session stats and a mood calendar. The view model
 * is activity-scoped, so other screens sharing it see the same user state.
 */
class ProfileFragment: BaseFragment() {

    companion object {
        const val defaultValue = 0
    }

    private val userViewModel: UserViewModel by sharedViewModel()

    lateinit var editMenuItem: MenuItem
    private var _binding: FragmentProfileBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_actions_single, menu)
        // Set only once the options menu is created. Reading it earlier throws
        // UninitializedPropertyAccessException.
        editMenuItem = menu.findItem(R.id.action_edit)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The getter works inside let only because also has already assigned _binding.
        return FragmentProfileBinding.inflate(inflater, container, false)
            .also { _binding = it }
            .let { binding.root }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be collected while the fragment stays on
        // the back stack.
        _binding = null
    }

    /**
     * Returning true consumes the edit action. Any other id returns false so other handlers can
     * take it.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when(item.itemId) {
        R.id.action_edit -> true.also {
            userViewModel.canEditUser()
        }
        else -> false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateHomeButton(BaseFragment.HomeButton.CLOSE)
        setTitleResource(R.string.profile_title)

        with (binding.calendarView) {
            addScrollListener { userViewModel.loadMoods(it) }
        }
        binding.profilePicture.setOnClickListener {
            userViewModel.loadImage()
        }
        binding.editButton.setOnClickListener {
            userViewModel.getData { user ->
                findNavController().navigate(
                        ProfileFragmentDirections
                                .actionProfileFragmentToEditProfileFragment(user)
                )
            }
        }

        // Tied to viewLifecycleOwner, so observers detach with the view and are not added twice
        // when the view is recreated.
        userViewModel.userLiveData.observe(viewLifecycleOwner) { user ->
            this.binding.name.text =
                    getString(
                            R.string.name_full,
                            (user.firstName ?: "").trim(),
                            (user.lastName ?: "").trim()
                    ).trim()
            this.binding.email.text = user.email?.trim()
            this.binding.gender.text = user.gender?.name?.fromCamelCase()
            this.binding.birthday.text = Formatter.formatShortDate(user.birthday)
            this.binding.country.text = user.countryProperty.trim()
        }

        userViewModel.statsLiveData.observe(viewLifecycleOwner) {
            setStats(it)
        }
        userViewModel.currentUserEvent.observe(viewLifecycleOwner,
                object: Observer<Event<MTUser>> {
                    override fun onChanged(event: Event<MTUser>?) {
                        when (event) {
                            is Loading -> {
                                showProgress()
                            }
                            is Success -> {
                                hideProgress()

                                // The picture is requested only after the user data loads
                                // successfully.
                                userViewModel.loadImage()
                            }
                            is Error -> {
                                hideProgress()

                                // Connection errors get a fixed message. A custom cause without a
                                // message falls back to the generic text.
                                val message = when (event.cause) {
                                    is IOCause -> string(R.string.error_connection)
                                    is CustomCause -> event.cause.message
                                            ?: string(R.string.error_unknown)
                                    else -> string(R.string.error_unknown)
                                }
                                showAlert(string(R.string.error), message)
                            }
                        }
                    }
                }
        )
        userViewModel.moodsLiveData.observe(viewLifecycleOwner) {
            binding.calendarView.updateDates(it.map { item -> item.date })
        }

        // Called after all observers are registered, so the first results reach them.
        userViewModel.getUserData()
    }

    private fun setStats(sessionStats: MTSessionStats?) {
        // Null stats are treated like the default and end in the empty-stats text.
        val stats = sessionStats ?: MTSessionStats.buildDefault()

        // Duration is split as seconds. For example, 3725 gives 1 h, 2 min, 5 s, shown as
        // "01:02:05", and 125 gives "02:05".
        val hours = stats.duration / (60 * 60)
        val minutes = stats.duration / 60 % 60
        val seconds = stats.duration % 60
        val durationTime =
                if (hours > 0) {
                    "%02d:%02d:%02d".format(hours, minutes, seconds)
                }
                else "%02d:%02d".format(minutes, seconds)

        // Equality with a freshly built default means nothing was recorded, so the empty message
        // is shown instead of zeros.
        binding.stats.text = if (stats == MTSessionStats.buildDefault()) {
            string(R.string.profile_stats_empty)
        }
        else {
            string(
                    R.string.profile_stats_format,
                    stats.count,
                    durationTime
            )
        }
    }
}
