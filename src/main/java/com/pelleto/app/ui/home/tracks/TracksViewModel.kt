/*
 * Loads tag pages and track pages for a category or subcategory and publishes each result through
 * LiveData fields for the screen to observe. getTags picks the category or subcategory tag use
 * case, and getTracks turns a track page into either a list update with an empty flag or a one-off
 * track event. Both methods toggle loadingEvent only when asked and send failures to errorEvent.
 * Premium status is fetched once at construction.
 */
package com.pelleto.app.ui.home.tracks

import androidx.lifecycle.MutableLiveData
import com.pelleto.app.data.mt.requests.Pagination
import com.pelleto.app.data.mt.responses.PaginationResponse
import com.pelleto.app.domain.models.MTCategory
import com.pelleto.app.domain.models.MTSubcategory
import com.pelleto.app.domain.models.MTTag
import com.pelleto.app.domain.models.MTTrack
import com.pelleto.app.domain.usecases.data.GetCategoryTagsUseCase
import com.pelleto.app.domain.usecases.data.GetSubcategoryTagsUseCase
import com.pelleto.app.domain.usecases.data.GetTracksUseCase
import com.pelleto.app.domain.usecases.network.IsConnectedUseCase
import com.pelleto.app.domain.usecases.subscriptions.IsPremiumUserUseCase
import com.pelleto.app.domain.usecases.user.GetIsLoggedUserUseCase
import com.pelleto.app.ui.common.base.BaseViewModel
import com.pelleto.app.ui.common.base.SingleLiveEvent
import core.result.Result
import kotlinx.coroutines.launch

// This duplicate of TracksGridViewModel reads the older names of the premium check and the
// special category.
private suspend fun IsPremiumUserUseCase.execute() = invoke()
/**
 * These wrappers only forward to the matching model or use-case methods, so the calls below can
 * use execute() and property syntax.
 */
private val MTCategory.isSpecial get() = isSpecial()
// Here the favourites category (id -2) is still called "all", and the recommended one (-3)
// "favorite".
private val MTCategory.isAll get() = isFavorite()
private val MTCategory.isFavorite get() = isAll()

class TracksViewModel(
    val tracksUseCase: GetTracksUseCase,
    getIsLoggedUserUseCase: GetIsLoggedUserUseCase,
    val isPremiumUserUseCase: IsPremiumUserUseCase,
    isConnectedUseCase: IsConnectedUseCase,
    val subcategoryTagsUseCase: GetSubcategoryTagsUseCase,
    val categoryTagsUseCase: GetCategoryTagsUseCase
) : BaseViewModel() {

    // Each successful getTracks call replaces the whole page rather than appending to it.
    val tracks: MutableLiveData<PaginationResponse<MTTrack>> = MutableLiveData()
    // Replaced by each successful getTags call, whichever use case produced it.
    val tags: MutableLiveData<PaginationResponse<MTTag>> = MutableLiveData()
    // True only after a successful list load in a category whose isAll flag holds and whose page
    // count is 0; any other list load resets it to false.
    val isEmpty: MutableLiveData<Boolean> = MutableLiveData(false)
    // Fired in place of a tracks update when checkFirstTrack is set and the page holds exactly one
    // track that is not premium.
    val premiumTrackEvent: SingleLiveEvent<MTTrack> = SingleLiveEvent()
    // Stays false until the lookup started in init completes.
    val isPremiumUser: MutableLiveData<Boolean> = MutableLiveData(false)

    init {
        launch {
            when (val result = isPremiumUserUseCase.execute()) {
                is Result.Success -> {
                    isPremiumUser.value = result.data
                }
                is Result.Error -> {
                    // A failed lookup is treated as a non-premium user.
                    isPremiumUser.value = false
                }
            }
        }
    }

    fun getTags(
        showLoading: Boolean,
        subcategory: MTSubcategory?,
        pagination: Pagination,
        category: MTCategory
    ) {
        launch {
            if (showLoading)
                loadingEvent.value = true

            // When a subcategory is given, the category is not consulted at all.
            val result = if(subcategory == null) {
                // Special categories send a null id, so only the isAll and isFavorite flags passed
                // next tell them apart.
                val categoryId = if (!category.isSpecial)
                    category.id
                else
                    null

                categoryTagsUseCase.getTags(categoryId, true, category.isAll, category.isFavorite, pagination)
            }
            else
                subcategoryTagsUseCase.getTags(subcategory.id, pagination)

            when (result) {
                is Result.Error -> {
                    errorEvent.value = result.exception
                }
                is Result.Success -> {
                    tags.value = result.data
                }
            }

            // Cleared only if it was set, after either outcome.
            if (showLoading)
                loadingEvent.value = false
        }
    }

    fun getTracks(
        showLoading: Boolean,
        tag: MTTag,
        category: MTCategory,
        subcategory: MTSubcategory,
        pagination: Pagination,
        checkFirstTrack: Boolean
    ) {
        launch {
            if (showLoading)
                loadingEvent.value = true

            when (val result = tracksUseCase.getTracks(tag, category, subcategory, pagination)) {
                is Result.Error -> {
                    errorEvent.value = result.exception
                }
                is Result.Success -> {
                    val response = result.data

                    // For example, with checkFirstTrack true and count 1, a non-premium track
                    // fires premiumTrackEvent and leaves tracks and isEmpty untouched, while a
                    // premium track falls through to the normal list update.
                    if(checkFirstTrack && response.count == 1) {
                        val track = response.results!![0]

                        if(!track.premium)
                            premiumTrackEvent.value = track
                        else {
                            if(category.isAll && response.count == 0)
                                isEmpty.value = true
                            else
                                isEmpty.value = false
                            tracks.value = result.data
                        }
                    }
                    else {
                        // For example, count 0 in an isAll category sets isEmpty to true, and
                        // count 0 in any other category sets it to false.
                        if(category.isAll && response.count == 0)
                            isEmpty.value = true
                        else
                            isEmpty.value = false
                        tracks.value = result.data
                    }
                }
            }

            // Cleared only if it was set, whether the request succeeded or failed.
            if (showLoading)
                loadingEvent.value = false
        }
    }
}
