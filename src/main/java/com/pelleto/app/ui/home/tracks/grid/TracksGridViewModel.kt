/*
 * Drives a screen that lists tracks and tags for a selected category or subcategory, publishing
 * loading state, results and one-shot actions through LiveData. showCategory, or getSubcategory
 * after it fetches the subcategory, stores the selection, emits a title, then launches getTracks
 * and getTags. Both loaders read selectedCategory and subcategoryLiveData, so the selection must
 * be stored before either is called. Failures become ShowError actions instead of changing the
 * state.
 */
package com.pelleto.app.ui.home.tracks.grid

import androidx.lifecycle.MutableLiveData
import com.pelleto.app.data.mt.requests.Pagination
import com.pelleto.app.data.mt.responses.PaginationResponse
import com.pelleto.app.domain.models.MTCategory
import com.pelleto.app.domain.models.MTError
import com.pelleto.app.domain.models.MTSubcategory
import com.pelleto.app.domain.models.MTTag
import com.pelleto.app.domain.models.MTTrack
import com.pelleto.app.domain.usecases.data.GetCategoryTagsUseCase
import com.pelleto.app.domain.usecases.data.GetSubcategoryTagsUseCase
import com.pelleto.app.domain.usecases.data.GetSubcategoryUseCase
import com.pelleto.app.domain.usecases.data.GetTracksUseCase
import com.pelleto.app.domain.usecases.network.IsConnectedUseCase
import com.pelleto.app.domain.usecases.subscriptions.IsPremiumUserUseCase
import com.pelleto.app.domain.usecases.user.GetIsLoggedUserUseCase
import com.pelleto.app.ui.common.base.BaseViewModel
import com.pelleto.app.ui.common.base.SingleLiveEvent
import core.result.Result
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TracksGridViewModel(val isConnectedUseCase: IsConnectedUseCase, val isPremiumUserUseCase: IsPremiumUserUseCase, val getIsLoggedUserUseCase: GetIsLoggedUserUseCase, val getSubcategoryUseCase: GetSubcategoryUseCase, val getTracksUseCase: GetTracksUseCase, val getCategoryTagsUseCase: GetCategoryTagsUseCase, val getSubcategoryTagsUseCase: GetSubcategoryTagsUseCase) : BaseViewModel() {
    /**
     * Only Loading and Default are posted; each loader flips it only when its showLoading is true.
     */
    val stateLiveData = MutableLiveData<State>()
    val actionEvent = SingleLiveEvent<Action>()

    val isPremium = MutableLiveData(false)
    val tracksResult = MutableLiveData<PaginationResponse<MTTrack>>()
    val tagsResult = MutableLiveData<PaginationResponse<MTTag>>()
    var selectedCategory: MTCategory? = null
    val subcategoryLiveData = MutableLiveData<MTSubcategory>()

    init {
        launch {
            // A failed premium check leaves the value false, matching the initial value.
            when (val result = isPremiumUserUseCase.invoke()) {
                is Result.Success -> isPremium.value = result.value
                is Result.Error -> isPremium.value = false
            }
        }
    }

    fun getTags(pagination: Pagination = Pagination(), showLoading: Boolean = true): Job = launch {
        if (showLoading)
            stateLiveData.value = State.Loading

        // With no subcategory, tags are fetched for the category, and selectedCategory must
        // already be set or the non-null assertions throw.
        val result = when (subcategoryLiveData.value == null) {
            true -> {
                // Special categories send a null id and rely on the favorite and all flags
                // instead.
                getCategoryTagsUseCase.getTags(if (!selectedCategory!!.isSpecial()) selectedCategory!!.id else null, true, selectedCategory!!.isFavorite(), selectedCategory!!.isAll(), pagination)
            }
            else -> {
                // With a subcategory, only its id and the pagination are sent.
                getSubcategoryTagsUseCase.getTags(subcategoryLiveData.value!!.id, pagination)
            }
        }

        when (result) {
            is Result.Error -> actionEvent.value = Action.ShowError(result.error)
            is Result.Success -> tagsResult.value = result.value
        }

        if (showLoading)
            stateLiveData.value = State.Default
    }

    fun getTracks(tag: MTTag? = null, pagination: Pagination = Pagination(), showLoading: Boolean = true): Job = launch {
        if(showLoading)
            stateLiveData.value = State.Loading

        // The local copy allows a smart cast; with no category nothing is fetched and only the
        // loading state toggles.
        val category = selectedCategory
        if (category != null) {
            when (val result = getTracksUseCase.getTracks(tag, category, subcategoryLiveData.value, pagination)) {
                is Result.Error -> actionEvent.value = Action.ShowError(result.error)
                is Result.Success -> {
                    val response = result.value
                    // A single non-premium track on the first page is opened directly
                    val track = if (pagination.page == 1 && response.count == 1) response.results!![0].takeIf { track ->
                        !track.premium
                    } else null

                    // For example, page 1 with count 1 and a non-premium track navigates straight
                    // to it and leaves tracksResult unchanged; a premium single track is shown in
                    // the list instead.
                    if (track != null) {
                        actionEvent.value = Action.NavigateToTrack(track)
                    } else {
                        // Sent with every listed result, true only when a favorites category
                        // returns zero tracks.
                        actionEvent.value = Action.ShowEmptyFavorites(
                                selectedCategory?.isFavorite() == true && response.count == 0)

                        tracksResult.value = response
                    }
                }
            }
        }

        if (showLoading)
            stateLiveData.value = State.Default
    }

    fun showCategory(category: MTCategory, subcategory: MTSubcategory?, tag: MTTag?) {
        this.selectedCategory = category
        // Stored before the loads start because getTracks and getTags read it.
        this.subcategoryLiveData.value = subcategory

        actionEvent.value = Action.SetTitle(subcategory?.name ?: category.name)

        getTracks(tag = tag, showLoading = true)
        // Tags always start from the default pagination, while the tag argument only filters
        // tracks.
        getTags()
    }

    fun getSubcategory(subcategoryId: Long) {
        // On success the Loading set here is cleared by the loaders that showCategory launches,
        // since they are called with showLoading true.
        launch {
            stateLiveData.value = State.Loading

            // The fetched subcategory supplies its own parent category, and no tag is applied.
            when (val result = getSubcategoryUseCase(subcategoryId)) {
                is Result.Success -> showCategory(result.value.category, result.value, null)
                is Result.Error -> {
                    stateLiveData.value = State.Default

                    actionEvent.value = Action.ShowError(result.error)
                }
            }
        }
    }

    sealed class State {
        object Loading : State()
        object Default : State()
    }

    /**
     * Posted through a SingleLiveEvent so that each action is delivered once, not replayed.
     */
    sealed class Action {
        class ShowError(val error: MTError) : Action()
        class NavigateToTrack(val track: MTTrack) : Action()
        class ShowEmptyFavorites(val isEmpty: Boolean) : Action()
        class SetTitle(val title: String) : Action()
    }
}
