/*
 * Tests the user screens of UserActivity against the rule's server and repository: the profile
 * with its mood calendar and stats, editing, language change and log-out. Data is seeded through
 * the repository and use cases from Koin. Screens are reached by clicks and by answering started
 * activities through Robolectric shadows. openEdit, pick and pickPhoto drive the edit screen's
 * dialogs and the image picker step by step. waitFor runs the main looper until a lookup returns a
 * value, because loads finish on other threads.
 */
package com.pelleto.app

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import com.google.android.material.datepicker.MaterialDatePicker
import com.pelleto.app.domain.models.MTGender
import com.pelleto.app.domain.models.MTLanguage
import com.pelleto.app.domain.models.MTMood
import com.pelleto.app.domain.models.MTPlayback
import com.pelleto.app.domain.repositories.user.UserRepository
import com.pelleto.app.domain.usecases.user.GetUserUseCase
import com.pelleto.app.domain.usecases.user.SetSubscriptionInfoShownAtUseCase
import com.pelleto.app.domain.usecases.user.MoodSetOrSkippedUseCase
import com.pelleto.app.ui.home.HomeActivity
import com.pelleto.app.ui.auth.AuthActivity
import com.pelleto.app.ui.common.picker.PickerAdapter
import com.pelleto.app.ui.common.picker.PickerDialog
import com.pelleto.app.ui.common.views.MTCalendarView
import com.pelleto.app.ui.user.UserActivity
import com.pelleto.app.ui.user.edit.EditProfileFragment
import com.pelleto.app.ui.user.profile.ProfileFragment
import core.result.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class UserProfileTest : KoinComponent {
    @get:Rule val app = AppRule()

    @Test
    fun profileShowsTheServersUserAndTheMonthsMoodInTheCalendar() = runBlocking {
        app.logIn()
        // The 10th of last month gives a mood outside the month shown first.
        val lastMonth = LocalDate.now().minusMonths(1).withDayOfMonth(10)
        get<UserRepository>().addMood(MTMood(level = MTMood.Level.HAPPY, date = Date()))
        // A mood on that day, stored at noon local time.
        get<UserRepository>().addMood(MTMood(level = MTMood.Level.SAD, date = lastMonth.toDate()))
        val now = System.currentTimeMillis()
        // Two playbacks ending now that began 180 s and 150 s earlier.
        listOf(180, 150).forEach { get<UserRepository>().addPlayback(MTPlayback(Date(now - it * 1000L), Date(now), 1)) }

        // The home screen's profile item opens the user screen.
        get<MoodSetOrSkippedUseCase>().execute(Date())
        get<SetSubscriptionInfoShownAtUseCase>()(Date())
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(home).clickMenuItem(R.id.action_profile)
        // The click only records the started activity. Its intent is then used to build
        // UserActivity.
        val opened = waitFor { shadowOf(home).nextStartedActivity }
        assertEquals(UserActivity::class.java.name, opened.component!!.className)
        val user = Robolectric.buildActivity(UserActivity::class.java, opened).setup().get()
        waitFor { user.nameShown() }
        val profile = user.fragment()

        assertEquals("user@example.com", profile.find<TextView>(R.id.email).text.toString())
        // The values come from the server's user for the logged-in account.
        assertEquals("ES", profile.find<TextView>(R.id.country).text.toString())
        // The month's listening time keeps its seconds: 180 s and 150 s.
        val stats = profile.find<TextView>(R.id.stats)
        waitFor { ":" in stats.text }
        // 180 s + 150 s = 330 s, that is 5 minutes 30 seconds, shown as "05:30".
        assertEquals(profile.getString(R.string.profile_stats_format, 1, "05:30"), stats.text.toString())
        val calendar = profile.find<MTCalendarView>(R.id.moodCalendar)
        // Today's cell shows the image of the HAPPY mood.
        assertEquals(MTMood.Level.HAPPY.image, waitFor { calendar.moodShownOn(LocalDate.now().dayOfMonth) })
        assertNull(calendar.moodShownOn(lastMonth.dayOfMonth))

        // Scrolling to the month before loads that month's moods.
        calendar.findViewById<com.kizitonwose.calendarview.CalendarView>(R.id.calendarView)!!.scrollToMonth(YearMonth.from(lastMonth))
        // Once last month is in view, its 10th shows the image of the SAD mood.
        assertEquals(MTMood.Level.SAD.image, waitFor { calendar.moodShownOn(lastMonth.dayOfMonth) })
    }

    /**
     * Noon local time keeps the same calendar day when read back in any zone less than 12 hours
     * away.
     */
    private fun LocalDate.toDate() = Date.from(atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant())

    @Test
    fun anEditIsSavedOnTheServerAndAnEmptyNameIsRefusedAndSupportIsMailed() {
        app.logIn()
        val user = launchUser()
        val edit = openEdit(user)
        edit.binding!!.supportEmailButton.performClick()
        // The support button starts a chooser whose EXTRA_INTENT holds the mail intent.
        val mail = shadowOf(user).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)

        edit.binding!!.nameEditText.setText("")
        edit.binding!!.saveButton.performClick()
        // An empty name is refused with a toast, and the edit screen stays open.
        assertEquals(edit.getString(R.string.missing_name_task), ShadowToast.getTextOfLatestToast())
        assertTrue(user.fragment() is EditProfileFragment)

        edit.binding!!.nameEditText.setText("Renamed")
        edit.binding!!.genderText.performClick()
        pick(edit, MTGender.FEMALE)
        // West of UTC too, the birthday confirmed in the picker stays the same day
        val zone = TimeZone.getDefault()
        // São Paulo is west of UTC, so a date kept at UTC midnight would show as the previous day
        // here.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo"))
        try {
            edit.setBirthday(LocalDate.of(1990, 3, 5).toDate())
            edit.binding!!.birthdayText.performClick()
            idle()
            // Exactly one date picker must be open; single() fails otherwise.
            val picker = edit.childFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single()
            picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button)!!.performClick()
            idle()
            assertEquals(LocalDate.of(1990, 3, 5), edit.birthday!!.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())
        } finally {
            // Restores the zone so other tests run in their usual zone.
            TimeZone.setDefault(zone)
        }
        pickPhoto(user, edit)
        edit.binding!!.saveButton.performClick()
        // Saving returns to the profile once the server has answered.
        waitFor { user.fragment() is ProfileFragment }

        // Read back through the use case, which shows what was saved.
        val saved = runBlocking { (get<GetUserUseCase>().execute() as Result.Success).value }
        assertEquals("Renamed", saved.firstName)
        assertEquals(MTGender.FEMALE, saved.gender)
        assertNotNull(saved.picture)
    }

    @Test
    fun aLanguageChangeIsAppliedAfterItIsConfirmed() {
        app.logIn()
        val user = launchUser()
        val edit = openEdit(user)
        try {
            edit.binding!!.languageText.performClick()
            pick(edit, MTLanguage.SPANISH)
            edit.binding!!.saveButton.performClick()
            idle()
            (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The app changes the default locale on another thread, so the test waits for it.
            waitFor { Locale.getDefault().language == "es" }

            assertEquals("es", get<UserRepository>().getLocale().language)
            assertEquals("es", app.app.resources.configuration.locales[0].language)
            // The screens read in Spanish
            val again = launchUser()
            waitFor { again.nameShown() }
            // A screen opened after the change uses the Spanish resources.
            assertEquals("Editar perfil", again.fragment().find<TextView>(R.id.editButton).text.toString())
        } finally {
            // Resets the locale so later tests do not run in Spanish.
            Locale.setDefault(Locale.US)
        }
    }

    @Test
    fun logOutClearsTheTokenAndReturnsToAuth() {
        app.logIn()
        val user = launchUser()
        waitFor { user.nameShown() }

        shadowOf(user).clickMenuItem(R.id.action_logout)
        val next = waitFor { shadowOf(user).nextStartedActivity }

        assertEquals(AuthActivity::class.java.name, next.component!!.className)
        // Log-out also removes the stored access token.
        assertNull(get<UserRepository>().getAccessToken())
    }

    private fun launchUser(): UserActivity = Robolectric.buildActivity(UserActivity::class.java).setup().get()

    /**
     * The nav host in fragmentContainerView; its primary navigation fragment is the screen shown.
     */
    private fun UserActivity.fragment(): Fragment =
        supportFragmentManager.findFragmentById(R.id.fragmentContainerView)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * True only when the profile is shown and its name reads "Test". The safe calls make it false
     * while the view is not there yet.
     */
    private fun UserActivity.nameShown() =
        (fragment() as? ProfileFragment)?.view?.findViewById<TextView>(R.id.name)?.text?.toString() == "Test"

    /** Opens the edit screen from the profile's edit button, once the user is loaded. */
    private fun openEdit(user: UserActivity): EditProfileFragment {
        waitFor { user.nameShown() }
        user.fragment().find<View>(R.id.editButton).performClick()
        // Waits until the edit screen has replaced the profile, then returns it.
        return waitFor { user.fragment() as? EditProfileFragment }
    }

    /** Chooses the item in the picker dialog the fragment has just opened. */
    private fun pick(edit: EditProfileFragment, item: PickerAdapter.PickerItem) {
        // Lets the dialog fragment attach before it is looked up.
        idle()
        val dialog = edit.childFragmentManager.fragments.filterIsInstance<PickerDialog<*>>().single()
        // The picker may fill its items later, so the test waits for the wanted one before
        // choosing it.
        waitFor { dialog.pickerAdapter.items.contains(item) }
        // Calls the selection handler directly instead of clicking a row.
        dialog.onItemSelected(item)
    }

    /** Chooses the gallery in the photo-source dialog and answers the picker with a small image. */
    private fun pickPhoto(user: UserActivity, edit: EditProfileFragment) {
        edit.binding!!.photoSourceButton.performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.lytGalleryPick)!!.performClick()
        // The edit screen started the image picker for a result.
        val pickerIntent = shadowOf(user).nextStartedActivityForResult.intent
        // The picker is run as its own activity from that intent.
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, pickerIntent).setup().get()
        val image = File(app.app.cacheDir, "photo.png")
        // A 4×4 PNG, just enough to be a readable image file.
        image.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The picker in turn asks the gallery; answering it with the file's URI stands in for the
        // user choosing a photo.
        val gallery = shadowOf(picker).nextStartedActivityForResult
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        // The picker's result is passed back to UserActivity as the answer to the picker intent.
        shadowOf(user).receiveResult(pickerIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The edit screen now holds a photo file that exists.
        assertTrue(edit.photoFile!!.exists())
    }

    /**
     * requireView fails before the view exists, and !! fails if no view has that id.
     */
    private fun <T : View> Fragment.find(id: Int): T = requireView().findViewById<T>(id)!!

    /** The mood image shown on the day of the month on the calendar's page in view, if any. */
    private fun MTCalendarView.moodShownOn(day: Int): Int? {
        // Runs pending layout first so the calendar shows the current page.
        idle()
        fun find(view: View): Int? {
            // Only shown containers count, so cells from pages out of view are skipped; the first
            // cell whose day text matches wins.
            if (view.id == R.id.calendarDayContainer && view.isShown
                && view.findViewById<TextView>(R.id.calendarDayText)!!.text == day.toString()) {
                val image = view.findViewById<ImageView>(R.id.calendarDayImage)!!
                // Returns the resource the image was made from, or null when the image is hidden.
                return if (image.visibility == View.VISIBLE) shadowOf(image.drawable).createdFromResId else null
            }
            // Searches children depth-first and returns the first match, or null when no cell
            // matches.
            return (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        }
        // Starts the search at the calendar view itself.
        return find(this)
    }

    /**
     * Runs every task queued on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Retries every 20 ms for up to 10 s, running the main looper each time. It returns the first
     * value that is neither null nor false. For a condition that is true, and for a lookup such as
     * nextStartedActivity, it is the Intent once one is recorded.
     */
    private fun <T> waitFor(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            value()?.takeIf { it != false }?.let { return it }
            // The time is checked after each attempt, so at least one attempt always runs.
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }
}
