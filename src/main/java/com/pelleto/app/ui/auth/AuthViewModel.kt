/*
 * Drives the sign-in screen's email, Facebook, sign-up and password-recovery flows, reporting
 * progress and failures through loadingEvent and errorEvent from BaseViewModel. Each login path
 * calls its use case; on success it launches a device update and a user-data sync that ends by
 * setting syncDone, and on failure it clears loading and posts the error. Facebook sign-in arrives
 * through a callback registered in init, which runs only once the host passes login results to
 * facebookCallbackManager.
 */
package com.pelleto.app.ui.auth

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.pelleto.app.domain.models.toMTError
import com.pelleto.app.domain.usecases.auth.LoginFacebookUseCase
import com.pelleto.app.domain.usecases.auth.LoginUseCase
import com.pelleto.app.domain.usecases.auth.RecoverPasswordUseCase
import com.pelleto.app.domain.usecases.auth.SignupUseCase
import com.pelleto.app.domain.usecases.metrics.SyncUserDataUseCase
import com.pelleto.app.domain.usecases.notifications.UpdateDeviceUseCase
import com.pelleto.app.domain.usecases.user.SetRegistrationInfoShownDateUseCase
import com.pelleto.app.domain.usecases.user.ShouldShowRegistrationInfoUseCase
import com.pelleto.app.ui.common.base.BaseViewModel
import com.pelleto.app.ui.common.base.SingleLiveEvent
import core.result.Result
import kotlinx.coroutines.launch
import java.util.Date

class AuthViewModel(
    private val loginUseCase: LoginUseCase,
    private val loginFacebookUseCase: LoginFacebookUseCase,
    private val signupUseCase: SignupUseCase,
    private val recoverPasswordUseCase: RecoverPasswordUseCase,
    private val shouldShowRegistrationInfoUseCase: ShouldShowRegistrationInfoUseCase,
    private val setRegistrationInfoShownDateUseCase: SetRegistrationInfoShownDateUseCase,
    private val syncUserDataUseCase: SyncUserDataUseCase,
    private val updateDeviceUseCase: UpdateDeviceUseCase
) : BaseViewModel() {

    /**
     * Starts false and turns true only after syncData's sync call has returned.
     */
    val syncDone = SingleLiveEvent(false)

    val registrationInfoVisible = SingleLiveEvent(false)
    /**
     * Carries no payload, so observers only learn that the recovery request succeeded.
     */
    val recoverPasswordSent = SingleLiveEvent<Unit>()
    val facebookCallbackManager: CallbackManager = CallbackManager.Factory.create()

    companion object {
        // Exposes the permission list as a static field on AuthViewModel for Java callers.
        @JvmField
        val facebookPermissions = listOf("email", "public_profile")
    }

    init {

        val loginManager = LoginManager.getInstance()
        val callback = object : FacebookCallback<LoginResult> {

            override fun onSuccess(result: LoginResult) {
                val facebookToken = result.accessToken.token
                // Hands the SDK token to the same backend flow that a direct loginFacebook call
                // uses.
                loginFacebook(facebookToken)
            }

            // A cancelled dialog changes no loading or error state.
            override fun onCancel() {}

            override fun onError(error: FacebookException) {
                // maps the Facebook error to a value for the error event
                this@AuthViewModel.errorEvent.value = error.toMTError()
            }
        }

        // Registers on the shared LoginManager, so the callback is tied to this ViewModel's
        // facebookCallbackManager.
        loginManager.registerCallback(facebookCallbackManager, callback)
    }

    fun updateDevice() = launch {
        updateDeviceUseCase.execute()
    }

    /**
     * Clears the loading flag that the login paths set, because their success branches leave it
     * true until the sync finishes.
     */
    private fun syncData() = launch {
        loadingEvent.value = true
        syncUserDataUseCase.execute()
        loadingEvent.value = false
        syncDone.value = true
    }

    fun login(email: String, password: String) = launch {
        loadingEvent.value = true
        when (val result = loginUseCase.login(email, password)) {
            is Result.Error -> {
                loadingEvent.value = false
                errorEvent.value = result.error
            }
            is Result.Success -> {
                // Both calls launch separate coroutines, so the sync starts without waiting for
                // the device update.
                updateDevice()
                syncData()
            }
        }
    }

    fun loginFacebook(facebookToken: String) = launch {
        loadingEvent.value = true
        when (val result = loginFacebookUseCase.loginWithFacebook(facebookToken)) {
            is Result.Error -> {
                // Ends the Facebook SDK session, so the SDK is not left signed in after the
                // backend rejects the token.
                LoginManager.getInstance().logOut()
                loadingEvent.value = false
                errorEvent.value = result.error
            }
            is Result.Success -> {
                updateDevice()
                syncData()
            }
        }
    }

    fun signup(email: String, password: String, firstName: String, lastName: String) = launch {
        loadingEvent.value = true
        when (val result = signupUseCase.signup(email, password, firstName, lastName)) {
            is Result.Error -> {
                loadingEvent.value = false
                errorEvent.value = result.error
            }
            is Result.Success -> {
                updateDevice()
                syncData()
            }
        }
    }

    fun recoverPassword(email: String) = launch {
        loadingEvent.value = true
        when (val result = recoverPasswordUseCase.execute(email)) {
            is Result.Error -> {
                loadingEvent.value = false
                errorEvent.value = result.error
            }
            is Result.Success -> {
                loadingEvent.value = false
                // Setting null is enough to notify observers of this payload-free event.
                recoverPasswordSent.value = null
            }
        }
    }

    /**
     * Matches the whole string against the Android email pattern, not just a substring of it.
     */
    fun isValidEmail(email: String) = android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()

    fun showRegistrationInfo() {
        registrationInfoVisible.value = true
    }

    /** AuthActivity shows registration info at most once a day, and stores the day it does. */
    fun shouldShowRegistrationInfo() = shouldShowRegistrationInfoUseCase.execute()

    /**
     * Stores the day the info was shown, which the daily check above reads back.
     */
    fun setRegistrationInfoShownDate(date: Date) = setRegistrationInfoShownDateUseCase.execute(date)
}
