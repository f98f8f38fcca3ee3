/*
 * Loads a subcategory and then pages of its tracks, publishing loading state, premium status,
 * track pages and one-shot actions through LiveData. getSubcategory must succeed first, because it
 * stores the category and subcategory that getTracks reads. Premium status is fetched once at
 * construction.
 */
package com.pelleto.app.ui.home.tracks.list

import androidx.lifecycle.MutableLiveData
import com.pelleto.app.data.mt.requests.Pagination
import com.pelleto.app.data.mt.responses.PaginationResponse
import com.pelleto.app.domain.models.MTCategory
import com.pelleto.app.domain.models.MTError
import com.pelleto.app.domain.models.MTSubcategory
import com.pelleto.app.domain.models.MTTrack
import com.pelleto.app.domain.usecases.data.GetSubcategoryUseCase
import com.pelleto.app.domain.usecases.data.GetTracksUseCase
import com.pelleto.app.domain.usecases.network.IsConnectedUseCase
import com.pelleto.app.domain.usecases.subscriptions.IsPremiumUserUseCase
import com.pelleto.app.ui.common.base.BaseViewModel
import com.pelleto.app.ui.common.base.SingleLiveEvent
import core.result.Result
import kotlinx.coroutines.launch

class TracksListViewModel(
    val isConnectedUseCase: IsConnectedUseCase,
    private val isPremiumUserUseCase: IsPremiumUserUseCase,
    private val getSubcategoryUseCase: GetSubcategoryUseCase,
    private val getTracksUseCase: GetTracksUseCase
) : BaseViewModel() {
    /**
     * Loading is shown only while a request started with showLoading is running; Default
     * otherwise.
     */
    sealed class State {
        object Loading : State()
        object Default : State()
    }

    val stateLiveData = MutableLiveData<State>()

    sealed class Action {
        class ShowError(val error: MTError) : Action()
        class NavigateToTrack(val track: MTTrack) : Action()
    }

    val actionEvent = SingleLiveEvent<Action>()
    val isPremium = MutableLiveData(false)
    val tracksResponse = MutableLiveData<PaginationResponse<MTTrack>>()
    val subcategory = MutableLiveData<MTSubcategory>()

    /**
     * Stays null until getSubcategory succeeds; while null, getTracks skips the request.
     */
    var category: MTCategory? = null

    init {
        launch {
            when (val result = isPremiumUserUseCase.invoke()) {
                is Result.Success -> {
                    isPremium.value = result.data
                }
                is Result.Error -> {
                    // A failed premium check leaves the user treated as non-premium.
                    isPremium.value = false
                }
            }
        }
    }

    /**
     * Sets Loading, then on success hands off to getTracks, whose closing step returns the state
     * to Default; on error it resets the state itself.
     */
    fun getSubcategory(subcategoryId: Long) = launch {
        stateLiveData.value = State.Loading

        when (val result = getSubcategoryUseCase.invoke(subcategoryId)) {
            is Result.Success -> {
                category = result.data.category
                subcategory.value = result.data

                // Launches a separate coroutine and does not wait for the tracks to arrive.
                getTracks(showLoading = true)
            }

            is Result.Error -> {
                stateLiveData.value = State.Default
                actionEvent.value = Action.ShowError(result.error)
            }
        }
    }

    /** A page of tracks; reset (the first page) shows the loading state. */
    fun loadTracks(pagination: Pagination = Pagination(), reset: Boolean = false) =
        getTracks(pagination, showLoading = reset)

    fun getTracks(
        pagination: Pagination = Pagination(),
        showLoading: Boolean = true
    ) = launch {
        if (showLoading) {
            stateLiveData.value = State.Loading
        }

        // With no category nothing is requested, but the loading state is still toggled.
        category?.let { category ->
            when (val result = getTracksUseCase.getTracks(
                null,
                category,
                subcategory.value,
                pagination
            )) {
                is Result.Error -> {
                    actionEvent.value = Action.ShowError(result.error)
                }
                is Result.Success -> {
                    // Example: page 1 returns a count of 1 with a non-premium track, so the screen
                    // navigates to that track and tracksResponse is left unchanged. A single
                    // premium track falls through and is shown as a list.
                    if (pagination.page == 1 && result.data.count == 1) {
                        val track = result.data.results!![0]
                        if (!track.premium) { // lo paso directamente al player porque tiene un solo track y no es pago
                            actionEvent.value = Action.NavigateToTrack(track)
                            // Leaves only the let block, so the loading reset below still runs.
                            return@let
                        }
                    }

                    tracksResponse.value = result.data
                }
            }
        }

        // Runs after both errors and successes, so Loading never stays stuck.
        if (showLoading) {
            stateLiveData.value = State.Default
        }
    }
}
