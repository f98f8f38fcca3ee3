/*
 * Forwards tag, category, subcategory and pagination to the repository track query with null as
 * its fourth argument. It converts the reply with toResult and does not switch dispatcher.
 */
package com.pelleto.app.domain.usecases.data

import com.pelleto.app.data.mt.requests.Pagination
import com.pelleto.app.domain.models.MTCategory
import com.pelleto.app.domain.models.MTSubcategory
import com.pelleto.app.domain.models.MTTag
import com.pelleto.app.domain.repositories.mt.MTRepository
import core.result.toResult

class GetTracksUseCase(private val repository: MTRepository) {
    suspend fun getTracks(
        tag: MTTag?,
        category: MTCategory?,
        subcategory: MTSubcategory?,
        pagination: Pagination
    ) = repository.getTracks(tag, category, subcategory, null, pagination).toResult()
}
