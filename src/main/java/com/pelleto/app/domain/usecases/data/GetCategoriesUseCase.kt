/*
 * Passes the pagination straight to the repository's category query and converts its reply with
 * toResult.
 */
package com.pelleto.app.domain.usecases.data

import com.pelleto.app.domain.repositories.mt.MTRepository
import com.pelleto.app.data.mt.requests.Pagination
import core.result.toResult

class GetCategoriesUseCase(private val repository: MTRepository) {
    suspend operator fun invoke(pagination: Pagination) = repository.getCategories(pagination).toResult()
}
