/*
 * Loads one page of tags for a single subcategory on the IO dispatcher, with the category and both
 * tag flags passed as null.
 */
package com.pelleto.app.domain.usecases.data

import com.pelleto.app.data.mt.requests.Pagination
import com.pelleto.app.domain.models.MTTag
import com.pelleto.app.domain.repositories.mt.MTRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import core.result.Result
import core.result.toResult

class GetSubcategoryTagsUseCase(private val repository: MTRepository, private val favoritesTag: MTTag) {
    suspend fun getTags(
        subcategoryId: Long,
        pagination: Pagination
    ) =
        withContext(Dispatchers.IO) {
            val result = repository.getTags(null, subcategoryId, null, null, pagination).toResult()
            // Unlike the category use case, this has no flag, so every successful first page gets
            // the favorites tag in front. A null results list stays null.
            return@withContext if (result is Result.Success && pagination.page == 1) {
                result.value.results?.add(0, favoritesTag)
                result
            } else {
                result
            }
        }
}
