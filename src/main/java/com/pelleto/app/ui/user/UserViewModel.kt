/*
 * Backs the user profile screen by running the user use cases in coroutines and publishing their
 * results through LiveData fields and one-shot events. The profile screen calls getUserData to
 * fill the user, stats and mood fields, and editUser to save profile changes and optionally switch
 * the locale. The user and mood loads, and canEditUser's emit, first check whether a user is
 * logged in. Failed loads keep the previous LiveData values, while a failed edit is sent through
 * errorEvent. The loading, error and launch members come from BaseViewModel.
 */
package com.pelleto.app.ui.user

import com.pelleto.app.data.mt.requests.Pagination
import com.pelleto.app.domain.models.MTCountry
import com.pelleto.app.domain.models.MTGender
import com.pelleto.app.domain.models.MTLanguage
import com.pelleto.app.domain.models.MTMood
import com.pelleto.app.domain.models.MTUser
import com.pelleto.app.domain.models.MTUserStats
import com.pelleto.app.domain.usecases.auth.LogoutUseCase
import com.pelleto.app.domain.usecases.db.RemoveLocalDataUseCase
import com.pelleto.app.domain.usecases.metrics.GetMonthMoodUseCase
import com.pelleto.app.domain.usecases.player.StopDownloadsUseCase
import com.pelleto.app.domain.usecases.user.EditUserUseCase
import com.pelleto.app.domain.usecases.user.GetIsLoggedUserUseCase
import com.pelleto.app.domain.usecases.user.GetUserStatsUseCase
import com.pelleto.app.domain.usecases.user.GetUserUseCase
import com.pelleto.app.domain.usecases.user.SetLocaleUseCase
import com.pelleto.app.ui.common.base.BaseViewModel
import com.pelleto.app.ui.common.base.SingleLiveEvent
import com.pelleto.app.util.getEndOfMonth
import com.pelleto.app.util.getStartOfMonth
import core.result.Result
import java.io.File
import java.util.Date
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch

class UserViewModel(
        private val getIsLoggedUserUseCase: GetIsLoggedUserUseCase,
        private val getUserUseCase: GetUserUseCase,
        private val getUserStatsUseCase: GetUserStatsUseCase,
        private val logoutUseCase: LogoutUseCase,
        private val editUserUseCase: EditUserUseCase,
        private val stopDownloadsUseCase: StopDownloadsUseCase,
        private val removeLocalDataUseCase: RemoveLocalDataUseCase,
        private val getMonthMoodUseCase: GetMonthMoodUseCase,
        private val setLocaleUseCase: SetLocaleUseCase
) : BaseViewModel() {
    /**
     * Set only by a successful getUser or editUser, and canEditUser reads it as its cached copy of
     * the user.
     */
    val userLiveData: MutableLiveData<MTUser> = MutableLiveData()
    val statsLiveData: MutableLiveData<MTUserStats> = MutableLiveData()
    val moodsLiveData: MutableLiveData<List<MTMood>> = MutableLiveData()
    /**
     * Starts as false and is set to true only after logout has run all three of its steps.
     */
    val loggedOutEvent: SingleLiveEvent<Boolean> = SingleLiveEvent(false)
    val currentUserEvent: SingleLiveEvent<MTUser?> = SingleLiveEvent()
    /**
     * This Unit event and localeChangedEvent are fired by assigning null, so observers must react
     * to the emission itself rather than to its value.
     */
    val editCompletedEvent: SingleLiveEvent<Unit> = SingleLiveEvent<Unit>()
    val localeChangedEvent: SingleLiveEvent<Unit> = SingleLiveEvent<Unit>()

    fun getUserData() = launch {
        loadingEvent.value = true
        getUser()
        getStats()
        // Passing the current date makes the moods cover the current month.
        getMoods(Date())
        loadingEvent.value = false
    }

    fun logout() = launch {
        logoutUseCase.execute()
        stopDownloadsUseCase.stopDownloads()
        removeLocalDataUseCase.execute()
        // The logout, stop-downloads and remove-local-data calls run one after another in this
        // coroutine, so observers are told only after the last one returns.
        loggedOutEvent.value = true
    }

    fun getStats() = launch {
        val now = Date()
        statsLiveData.value = getUserStatsUseCase.execute(now)
    }

    fun getUser() = launch {
        // When no one is logged in, nothing is requested and userLiveData keeps whatever it held.
        if (!getIsLoggedUserUseCase.isLogged()) return@launch
        val result = getUserUseCase.execute()
        // A non-success result is ignored here, with no error event and no change to userLiveData.
        if (result is Result.Success) {
            userLiveData.value = result.value
        }
    }

    fun editUser(name: String,
                 country: MTCountry,
                 gender: MTGender,
                 birthDate: Date?,
                 picture: File?,
                 language: MTLanguage?
    ) = launch {
        loadingEvent.value = true

        // The language is not sent with the profile edit and is applied only after the edit
        // succeeds.
        val result = editUserUseCase.execute(name, country, gender, birthDate, picture)
        when (result) {
            is Result.Success -> {
                userLiveData.value = result.value
                // The loading flag is cleared before either completion event fires, so the screen
                // can hide its spinner first.
                loadingEvent.value = false

                // Only one of the two events fires: the locale event when a language is given,
                // otherwise the plain completion event.
                if (language == null) {
                    editCompletedEvent.value = null
                } else {
                    setLocaleUseCase.execute(language.locale)
                    localeChangedEvent.value = null
                }
            }
            is Result.Error -> {
                errorEvent.value = result.error
                loadingEvent.value = false
            }
        }
    }

    fun canEditUser() = launch {
        if (getIsLoggedUserUseCase.isLogged()) {
            // Emits the cached user, which is null if no getUser or editUser call has succeeded
            // yet, and emits nothing when logged out.
            currentUserEvent.value = userLiveData.value
        }
    }

    fun getMoods(date: Date) = launch {
        if (!getIsLoggedUserUseCase.isLogged()) return@launch

        // Bounds of the month that contains the given date
        val start = date.getStartOfMonth()
        val end = date.getEndOfMonth()

        // The page size of 31 matches the most days any month has.
        val result = getMonthMoodUseCase.execute(start, end, Pagination(1, 31))
        when (result) {
            is Result.Success -> {
                // A null result list is published as an empty list, so observers never receive
                // null from a successful load.
                moodsLiveData.value = result.value.results ?: arrayListOf()
            }
            else -> {}
        }
    }
}
