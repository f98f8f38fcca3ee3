/*
 * Shows the signed-in user's profile: name, email, gender, birthday, country, picture, session
 * stats and a calendar of moods, all fed by a UserViewModel shared with the host activity.
 * onViewCreated wires clicks and the calendar's scroll to view-model calls. It then observes the
 * user, stats, edit-event and moods LiveData with the view's lifecycle, and asks for the user data
 * last. The view binding exists only between onCreateView and onDestroyView, so code that touches
 * binding must run inside that span. Editing goes to the edit screen with the current user through
 * the generated navigation directions.
 */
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
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelleto.app.R
import com.pelleto.app.databinding.FragmentProfileBinding
import com.pelleto.app.domain.models.MTUser
import com.pelleto.app.domain.models.MTUserStats
import com.pelleto.app.ui.common.base.BaseFragment
import com.pelleto.app.ui.user.UserViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.text.DateFormat
import java.util.Date

/**
 * Lets the stats code read as session stats; it is the same type as MTUserStats.
 */
private typealias MTSessionStats = MTUserStats

class ProfileFragment: BaseFragment() {

    companion object {
        const val defaultValue = 0
    }

    /**
     * Koin scopes this to the host activity, so other fragments of that activity get the same
     * instance and data.
     */
    private val userViewModel: UserViewModel by sharedViewModel()

    lateinit var editMenuItem: MenuItem
    private var _binding: FragmentProfileBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this call onCreateOptionsMenu is not invoked, so the menu is never inflated.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_actions_single, menu)
        // This is lateinit, so reading it before onCreateOptionsMenu runs throws.
        editMenuItem = menu.findItem(R.id.action_edit)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // _binding is set in also before let reads binding.root, so the getter sees a non-null
        // value.
        return FragmentProfileBinding.inflate(inflater, container, false)
            .also { _binding = it }
            .let { binding.root }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the view tree, because the fragment can outlive its view.
        _binding = null
    }

    /**
     * Returns true for the two handled items so the event stops here; any other id returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when(item.itemId) {
        R.id.action_edit -> true.also {
            userViewModel.canEditUser()
        }
        R.id.action_logout -> true.also {
            userViewModel.logout()
        }
        else -> false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateHomeButton(BaseFragment.HomeButton.CLOSE)
        setTitleResource(R.string.profile_title)

        with (binding.calendarView) {
            // Each scroll passes the calendar's date to getMoods, and the results come back
            // through moodsLiveData below.
            addScrollListener { userViewModel.loadMoods(it) }
        }
        binding.profilePicture.setOnClickListener {
            userViewModel.loadImage()
        }
        // Navigates only when userLiveData already holds a user; before the first load a tap does
        // nothing.
        binding.editButton.setOnClickListener {
            userViewModel.getData { user ->
                findNavController().navigate(
                        ProfileFragmentDirections
                                .actionProfileFragmentToEditProfileFragment(user)
                )
            }
        }

        // A null name becomes empty and each part is trimmed; the joined string is trimmed again
        // so a missing part leaves no whitespace at the edges. The picture is reloaded on each new
        // user so it follows that user's picture value.
        userViewModel.userLiveData.observe(viewLifecycleOwner) { user ->
            this.binding.name.text =
                    getString(
                            R.string.name_full,
                            (user.firstName ?: "").trim(),
                            (user.lastName ?: "").trim()
                    ).trim()
            this.binding.email.text = user.email?.trim()
            this.binding.gender.text = user.gender?.name?.fromCamelCase()
            // A null birthday gives null text; otherwise it uses the device locale's short date
            // style.
            this.binding.birthday.text = Formatter.formatShortDate(user.birthday)
            this.binding.country.text = user.countryProperty.trim()

            userViewModel.loadImage()
        }

        userViewModel.statsLiveData.observe(viewLifecycleOwner) {
            setStats(it)
        }
        // The user to edit (the edit action's answer), null until loaded.
        userViewModel.currentUserEvent.observe(viewLifecycleOwner) { user ->
            user?.let {
                // Runs for each non-null value; a null value does nothing.
                findNavController().navigate(
                        ProfileFragmentDirections
                                .actionProfileFragmentToEditProfileFragment(it)
                )
            }
        }
        userViewModel.moodsLiveData.observe(viewLifecycleOwner) {
            binding.calendarView.moods = it
        }

        // Requested only after all observers are attached, so the answer reaches every one of
        // them.
        userViewModel.getUserData()
    }

    // The names this screen calls: the view model's month moods, the user's picture and data.
    private fun UserViewModel.loadMoods(date: Date) = getMoods(date)

    private fun UserViewModel.loadImage() {
        // Glide is tied to the fragment's lifecycle. With no user loaded the model is null and the
        // placeholder stays. DiskCacheStrategy.ALL keeps both the source and the transformed image
        // on disk, and circleCrop clips the image to a circle.
        Glide.with(this@ProfileFragment).asDrawable()
                .load(userLiveData.value?.picture)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_profile_stub)
                .circleCrop()
                .into(binding.profilePicture)
    }

    /**
     * Calls onUser only when a user is loaded; otherwise it returns null.
     */
    private fun UserViewModel.getData(onUser: (MTUser) -> Unit) = userLiveData.value?.let(onUser)

    // The server keeps a first name only.
    private val MTUser.lastName: String? get() = null

    /**
     * A null country shows as empty text.
     */
    private val MTUser.countryProperty: String get() = country ?: ""

    // MALE gives "Male", fromCamelCase "From camel case".
    private fun String.fromCamelCase() =
            replace(Regex("(?<=[a-z])(?=[A-Z])"), " ").lowercase().replaceFirstChar { it.uppercase() }

    private object Formatter {
        fun formatShortDate(date: Date?): String? = date?.let { DateFormat.getDateInstance(DateFormat.SHORT).format(it) }
    }

    private val MTSessionStats.count get() = sessions

    // In seconds.
    private val MTSessionStats.duration get() = seconds

    private fun string(id: Int, vararg args: Any): String = getString(id, *args)

    private fun setStats(sessionStats: MTSessionStats?) {
        // A null stats value is replaced by a default, so the code below has one path.
        val stats = sessionStats ?: MTSessionStats.buildDefault()

        // Integer division on seconds: 3725 gives hours 1, minutes 62 % 60 = 2 and seconds 5, so
        // "01:02:05". 125 gives hours 0 and the shorter "02:05".
        val hours = stats.duration / (60 * 60)
        val minutes = stats.duration / 60 % 60
        val seconds = stats.duration % 60
        val durationTime =
                if (hours > 0) {
                    "%02d:%02d:%02d".format(hours, minutes, seconds)
                }
                else "%02d:%02d".format(minutes, seconds)

        // Stats that equal a freshly built default show the empty text; any others show the
        // session count and the formatted time.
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
