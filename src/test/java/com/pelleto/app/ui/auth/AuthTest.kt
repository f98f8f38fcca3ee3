/*
 * Drives AuthActivity's navigation graph under Robolectric: which start screen shows, the login
 * and sign-up forms, the Facebook path and password recovery. Results are read from the current
 * nav destination, views, snackbars, toasts and the access token stored in UserRepository. The
 * helpers launch the activity, read its destination and started activity, and poll with waitUntil,
 * because server answers resume on the main looper. Tests that should skip the registration info
 * call infoShownToday before launching.
 */
package com.pelleto.app.ui.auth

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.facebook.FacebookActivity
import com.pelleto.app.AppRule
import com.pelleto.app.R
import com.pelleto.app.domain.repositories.user.UserRepository
import com.pelleto.app.domain.usecases.user.GetUserUseCase
import com.pelleto.app.ui.common.picker.PickerDialog
import com.pelleto.app.ui.home.HomeActivity
import core.result.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Date

/** The sign-in screens in AuthActivity, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AuthTest : KoinComponent {
    /**
     * One rule instance per test supplies the application and the server.
     */
    @get:Rule val app = AppRule()

    /**
     * The modal flag goes through AuthActivity.createIntent; once the info is not due, modal
     * launches land on login and non-modal ones on sign-up.
     */
    private fun launch(modal: Boolean = false): AuthActivity =
        Robolectric.buildActivity(AuthActivity::class.java, AuthActivity.createIntent(app.app, modal)).setup().get()

    /**
     * The nav controller is found from the fragment container view; the tests assert on the
     * destination id.
     */
    private fun AuthActivity.destination() = findNavController(R.id.fragmentContainerView).currentDestination!!.id

    /**
     * The !! makes a missing view fail the test at the lookup.
     */
    private fun <T : View> AuthActivity.view(id: Int): T = findViewById<T>(id)!!

    /**
     * Nullable because the snackbar text view exists only while a snackbar is shown; the form
     * tests poll on it.
     */
    private fun AuthActivity.snackbar(): TextView? = findViewById(com.google.android.material.R.id.snackbar_text)

    /**
     * Each call takes the next started activity from the shadow's queue, so two calls see two
     * different starts.
     */
    private fun AuthActivity.startedActivity(): String = shadowOf(this).nextStartedActivity.component!!.className

    /**
     * Records today as the skip date, so launches on the same day do not show the registration
     * info.
     */
    private fun infoShownToday() = get<UserRepository>().setSkipRegistrationInfoDate(Date())

    /** Runs the main looper, where the app's coroutines resume after the server answers, until done. */
    private fun waitUntil(done: () -> Boolean) {
        // Deadline of 20 s. Each round advances the looper clock by 10 ms and also sleeps 10 ms of
        // real time, so answers from other threads can arrive.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    @Test
    fun registrationInfoIsShownOnceADayElseLoginWhenModalOrSignup() {
        val first = launch()
        // With no stored date, the first launch shows the info screen, and its button moves on to
        // login.
        assertEquals(R.id.navigation_registration_info, first.destination())
        first.view<View>(R.id.button).performClick()
        assertEquals(R.id.navigation_login, first.destination())

        // After the first launch, the info no longer shows the same day.
        assertEquals(R.id.navigation_login, launch(modal = true).destination())
        val signup = launch()
        assertEquals(R.id.navigation_auth, signup.destination())
        // The sign-up menu's info item skips sign-in.
        shadowOf(signup).clickMenuItem(R.id.action_info)
        assertEquals(HomeActivity::class.java.name, signup.startedActivity())

        // 86,400,000 ms is one day, so a skip date one day back makes the info due again, even for
        // a modal launch.
        get<UserRepository>().setSkipRegistrationInfoDate(Date(System.currentTimeMillis() - 86_400_000))
        assertEquals(R.id.navigation_registration_info, launch(modal = true).destination())
    }

    @Test
    fun logInRefusesAnEmptyFieldShowsAWrongPasswordThenOpensHome() {
        // The account exists on the server before the screen opens.
        app.server.signUp("ana@example.com", "secret1", "Ana", "Spain")
        infoShownToday()
        val activity = launch(modal = true)
        val password = activity.view<EditText>(R.id.passwordField)
        activity.view<EditText>(R.id.emailField).setText("ana@example.com")
        activity.view<View>(R.id.submitButton).performClick()
        // The empty password is refused with a snackbar carrying the app's own error string.
        waitUntil { activity.snackbar() != null }
        assertEquals(activity.getString(R.string.error_empty_password), activity.snackbar()!!.text.toString())

        password.setText("wrong")
        activity.view<View>(R.id.submitButton).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        // The server's message for a wrong password appears as a toast, and no access token is
        // stored.
        assertEquals("Invalid credentials given.", ShadowToast.getTextOfLatestToast())
        assertNull(get<UserRepository>().getAccessToken())

        password.setText("secret1")
        // The keyboard's done action submits the form just as the button does.
        password.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // On success the activity finishes after starting HomeActivity.
        waitUntil { activity.isFinishing }
        assertEquals(HomeActivity::class.java.name, activity.startedActivity())
        assertNotNull(get<UserRepository>().getAccessToken())
    }

    @Test
    fun facebookLoginEndsInTheSdkErrorWhichIsShown() {
        infoShownToday()
        val activity = launch(modal = true)
        // The Facebook button starts FacebookActivity for a result.
        activity.view<View>(R.id.facebookButton).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, started.intent.component!!.className)

        // FacebookActivity's answer when no Facebook server answers: an error result for its request.
        val request = started.intent.getBundleExtra("com.facebook.LoginFragment:Request")!!.getParcelable<Parcelable>("request")!!
        val error = Class.forName("com.facebook.login.LoginClient\$Result")
            .getDeclaredMethod("createErrorResult", request.javaClass, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(null, request, "Connection failure", "no server") as Parcelable
        // The error goes back under RESULT_OK, wrapped in the result extra that the login flow
        // reads.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().putExtra("com.facebook.LoginFragment:Result", error))
        waitUntil { ShadowToast.getTextOfLatestToast() != null }

        // The toast joins the error's two strings with ": ".
        assertEquals("Connection failure: no server", ShadowToast.getTextOfLatestToast())
        assertNull(get<UserRepository>().getAccessToken())
        // After the failure the screen stays on login.
        assertEquals(R.id.navigation_login, activity.destination())
    }

    @Test
    fun signUpRefusesAnEmptyNamePicksTheCountryThenLogsIn() {
        infoShownToday()
        // A non-modal launch with the info already shown opens sign-up.
        val activity = launch()
        activity.view<EditText>(R.id.emailField).setText("new@example.com")
        activity.view<EditText>(R.id.passwordField).setText("secret1")
        activity.view<View>(R.id.submitButton).performClick()
        waitUntil { activity.snackbar() != null }
        // The missing name is refused with a snackbar before anything else is checked.
        assertEquals(activity.getString(R.string.error_empty_name), activity.snackbar()!!.text.toString())

        activity.view<EditText>(R.id.nameField).setText("Ana")
        activity.view<View>(R.id.countryText).performClick()
        // The sign-up fragment is the first child of the nav host; the picker is added to its own
        // child fragment manager.
        val signup = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0]
        waitUntil { signup.childFragmentManager.fragments.isNotEmpty() }
        val picker = signup.childFragmentManager.fragments[0] as PickerDialog<*>
        val list = picker.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // Index of the item whose text is Spain; the list is scrolled there because RecyclerView
        // only binds rows that are on screen.
        val spain = picker.pickerAdapter.items.indexOfFirst { it.getText(activity) == "Spain" }
        list.scrollToPosition(spain)
        waitUntil { list.findViewHolderForAdapterPosition(spain) != null }
        list.findViewHolderForAdapterPosition(spain)!!.itemView.performClick()
        assertEquals("Spain", activity.view<TextView>(R.id.countryText).text.toString())

        // Both checkboxes are ticked before the final submit.
        activity.view<CheckBox>(R.id.termsCheckbox).isChecked = true
        activity.view<CheckBox>(R.id.privacyCheckbox).isChecked = true
        activity.view<View>(R.id.submitButton).performClick()
        waitUntil { activity.isFinishing }
        assertEquals(HomeActivity::class.java.name, activity.startedActivity())
        // The stored user, read back through GetUserUseCase, carries the name that was entered and
        // the country that was picked.
        val user = runBlocking { get<GetUserUseCase>().execute() } as Result.Success
        assertEquals("Ana", user.value.firstName)
        assertEquals("Spain", user.value.country)
    }

    @Test
    fun passwordRecoveryAsksTheServerThenGoesBackToLogin() {
        app.server.signUp("ana@example.com", "secret1", "Ana", "Spain")
        infoShownToday()
        val activity = launch(modal = true)
        // The navigation is posted, so the looper is drained before the destination is read.
        activity.view<View>(R.id.forgotText).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.forgotPasswordFragment, activity.destination())

        val email = activity.view<EditText>(R.id.editText)
        // An unknown email gets the server's error as a toast.
        email.setText("nobody@example.com")
        activity.view<View>(R.id.button).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("No user with this email.", ShadowToast.getTextOfLatestToast())

        email.setText("ana@example.com")
        activity.view<View>(R.id.button).performClick()
        // A known email succeeds and navigates back to login.
        waitUntil { activity.destination() == R.id.navigation_login }
    }
}
