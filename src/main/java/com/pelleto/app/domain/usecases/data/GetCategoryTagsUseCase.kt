/*
 * Loads one page of tags for a category on the IO dispatcher. On the first page of a successful,
 * non-favorites query, it can put the favorites tag given at construction in front of the list.
 */
package com.pelleto.app.domain.usecases.data

import com.pelleto.app.data.mt.requests.Pagination
import com.pelleto.app.domain.models.MTTag
import com.pelleto.app.domain.repositories.mt.MTRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import core.result.Result
import core.result.toResult

class GetCategoryTagsUseCase(private val repository: MTRepository, private val favoritesTag: MTTag) {
    suspend fun getTags(
        categoryId: Long?,
        addFavoritesTag: Boolean,
        isFavoritesTags: Boolean,
        isSpecialTags: Boolean,
        pagination: Pagination
    ) =
        withContext(Dispatchers.IO) {
            val result = repository.getTags(categoryId, null, isSpecialTags, isFavoritesTags, pagination).toResult()
            // Only page 1 gets the tag, so later pages don't repeat it. For example, page 2
            // returns the repository list unchanged, and a null results list stays null.
            return@withContext if (result is Result.Success && addFavoritesTag && !isFavoritesTags && pagination.page == 1) {
                result.value.results?.add(0, favoritesTag)
                result
            } else {
                result
            }
        }
}
