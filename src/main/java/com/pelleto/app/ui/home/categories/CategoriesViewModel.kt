/*
 * Backs the categories screen. On creation it checks connectivity, loads the first page of
 * categories into observable state, and may then ask the view to show subscription offers. Loading
 * and error flags live in loadingEvent and errorEvent from BaseViewModel, and the public LiveData
 * values are mappings over those flags and over the stored pagination response. When the user
 * picks a category, checkSubcategories fetches its subcategories and routes the category into one
 * of two one-shot events, depending on whether any exist.
 */
package com.pelleto.app.ui.home.categories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.pelleto.app.data.mt.requests.Pagination
import com.pelleto.app.data.mt.responses.PaginationResponse
import com.pelleto.app.domain.models.MTCategory
import com.pelleto.app.domain.usecases.data.GetCategoriesUseCase
import com.pelleto.app.domain.usecases.data.GetSubcategoriesUseCase
import com.pelleto.app.domain.usecases.network.IsConnectedUseCase
import com.pelleto.app.domain.usecases.subscriptions.IsPremiumUserUseCase
import com.pelleto.app.domain.usecases.user.GetIsLoggedUserUseCase
import com.pelleto.app.domain.usecases.user.SetSubscriptionInfoShownAtUseCase
import com.pelleto.app.domain.usecases.user.ShouldShowSubscriptionInfoUseCase
import com.pelleto.app.ui.common.base.BaseViewModel
import com.pelleto.app.ui.common.base.SingleLiveEvent
import kotlinx.coroutines.launch
import java.util.Date
import core.result.Result

class CategoriesViewModel(
    private val getCategoriesUseCase: GetCategoriesUseCase,
    private val getSubcategoriesUseCase: GetSubcategoriesUseCase,
    private val isConnectedUseCase: IsConnectedUseCase,
    private val isPremiumUserUseCase: IsPremiumUserUseCase,
    private val isLoggedUserUseCase: GetIsLoggedUserUseCase,
    private val shouldShowSubscriptionInfoUseCase: ShouldShowSubscriptionInfoUseCase,
    private val setSubscriptionInfoShownAtUseCase: SetSubscriptionInfoShownAtUseCase
) : BaseViewModel() {
    /**
     * Holds the whole paged response, not just the list, so that count is available to the empty
     * mapping.
     */
    val categoriesLiveData = MutableLiveData<PaginationResponse<MTCategory>>()

    val categoryWithSubcategories = SingleLiveEvent<MTCategory>()
    val categoryWithoutSubcategories = SingleLiveEvent<MTCategory>()

    val premiumState = SingleLiveEvent<Boolean>()
    val offlineState = SingleLiveEvent<Boolean>()


    val commandEvents = SingleLiveEvent<Command>()

    // What the categories screen shows: loading, the first categories, a failed load, none at all,
    // offline; and the category without subcategories to open.
    val loading get() = loadingEvent
    val categories: LiveData<List<MTCategory>> = Transformations.map(categoriesLiveData) { it.results.orEmpty() }
    val error: LiveData<Boolean> = Transformations.map(errorEvent) { it != null }
    val empty: LiveData<Boolean> = Transformations.map(categoriesLiveData) { it.count == 0 }
    val offline get() = offlineState
    val selectedCategory get() = categoryWithoutSubcategories

    init {
        val pagination = Pagination()

        launch {
            val isConnected = isConnectedUseCase.isConnected()

            // Written before the early return so an offline view is still told so, even though
            // nothing is loaded. In that case the subscription check never runs either.
            offlineState.value = !isConnected

            if (!isConnected) {
                return@launch
            }

            loadingEvent.value = true

            // A default Pagination, so only the first page is requested; nothing here asks for
            // later pages.
            val response = getCategoriesUseCase(pagination)

            if (response is Result.Error) {
                loadingEvent.value = false
                errorEvent.value = response.error
            } else if (response is Result.Success) {
                categoriesLiveData.value = response.value
                loadingEvent.value = false
            }

            // Reached after both a failed and a successful load, so the subscription prompt does
            // not depend on the categories arriving.
            checkSubscriptions()
        }
    }

    // Runs in the view model's own scope, not as a child of the caller's coroutine.
    private fun checkSubscriptions() = launch {
        if (!isLoggedUserUseCase.isLogged()) {
            return@launch
        }
        if (!shouldShowSubscriptionInfoUseCase()) {
            return@launch
        }

        val response = isPremiumUserUseCase()
        // The prompt needs a successful check that reports a non-premium user; a failed check
        // shows nothing. The shown-at time is stored before the command is posted.
        if (response is Result.Success && !response.value) {
            setSubscriptionInfoShownAtUseCase(Date())
            commandEvents.value = Command.ShowSubscriptionsView
        }
    }

    /**
     * Each call starts its own coroutine, and loading is cleared in the error branch and in both
     * success branches.
     */
    fun checkSubcategories(category: MTCategory) = launch {
        loadingEvent.value = true

        val pagination = Pagination()

        val response =
            getSubcategoriesUseCase(null, category, pagination)

        if (response is Result.Error) {
            loadingEvent.value = false
            errorEvent.value = response.error
        } else if (response is Result.Success) {
            // A count of 3 sends the category to categoryWithSubcategories, while a count of 0
            // sends it to categoryWithoutSubcategories, which selectedCategory exposes.
            if (response.value.count > 0) {
                categoryWithSubcategories.value = category
                loadingEvent.value = false
            } else {
                categoryWithoutSubcategories.value = category
                loadingEvent.value = false
            }
        }
    }

    sealed class Command {
        object ShowSubscriptionsView : Command()
    }
}
