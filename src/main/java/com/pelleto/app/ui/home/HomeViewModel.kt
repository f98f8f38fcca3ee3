/*
 * Holds home screen state and starts work as soon as it is created: sending a session stamped with
 * the current time, a favorites download and a local data store each run in their own coroutine.
 * The morning flag is set at once, and the user load begins. The logged user is fetched only when
 * logged in, and alias members expose the same data under other names.
 */
package com.pelleto.app.ui.home

import androidx.lifecycle.MutableLiveData
import com.pelleto.app.domain.models.MTSession
import com.pelleto.app.domain.models.MTUser
import com.pelleto.app.domain.usecases.db.StoreLocalDataUseCase
import com.pelleto.app.domain.usecases.metrics.SendSessionUseCase
import com.pelleto.app.domain.usecases.player.DownloadFavoritesUseCase
import com.pelleto.app.domain.usecases.time.IsMorningTimeUseCase
import com.pelleto.app.domain.usecases.user.GetIsLoggedUserUseCase
import com.pelleto.app.domain.usecases.user.GetUserUseCase
import com.pelleto.app.domain.usecases.user.ShouldShowMoodsTutorialUseCase
import com.pelleto.app.domain.usecases.user.ShouldShowMoodsUseCase
import core.result.Result
import com.pelleto.app.ui.common.base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Date

class HomeViewModel(
    private val sendSessionUseCase: SendSessionUseCase,
    private val downloadFavoritesUseCase: DownloadFavoritesUseCase,
    private val storeLocalDataUseCase: StoreLocalDataUseCase,
    private val getIsLoggedUserUseCase: GetIsLoggedUserUseCase,
    private val getUserUseCase: GetUserUseCase,

    val shouldShowMoodsTutorialUseCase: ShouldShowMoodsTutorialUseCase,
    val shouldShowMoodsUseCase: ShouldShowMoodsUseCase,
    private val isMorningTimeUseCase: IsMorningTimeUseCase
) : BaseViewModel() {

    val loggedUser = MutableLiveData<MTUser>()
    val isMorning = MutableLiveData<Boolean>()

    init {
        launch {
            sendSessionUseCase.execute(MTSession(Date()))
        }

        // Set synchronously, unlike the launched steps, so observers get a value as soon as they
        // subscribe.
        isMorning.value = isMorningTimeUseCase.execute()
        getUser()

        launch {
            downloadFavoritesUseCase.execute()
        }

        launch {
            storeLocalDataUseCase.execute()
        }
    }

    /**
     * Returns the launched Job. A logged-out session ends it without a fetch, and any result other
     * than Success leaves loggedUser at its previous value, which is unset on first load.
     */
    fun getUser(): Job = launch {
        if (!isUserLogged()) return@launch

        when (val result = getUserUseCase.execute()) {
            is Result.Success -> loggedUser.value = result.data
            else -> {}
        }
    }

    // The names HomeActivity and the categories screen read.
    val user get() = loggedUser
    /**
     * Returns the same LiveData as user and loggedUser, so observers of any of them see identical
     * updates.
     */
    val loginState get() = loggedUser
    val error get() = errorEvent
    val loading get() = loadingEvent
    fun loadUser() = getUser()
    /**
     * Both delegate to isUserLogged, so each call queries the use case again instead of reading a
     * stored value.
     */
    fun isUserLoggedIn() = isUserLogged()
    fun isEnabled() = isUserLogged()

    fun isUserLogged(): Boolean {
        return getIsLoggedUserUseCase.execute()
    }
}
