package com.pelleto.app.domain.usecases.data

import com.pelleto.app.domain.repositories.mt.MTRepository
import com.pelleto.app.data.mt.requests.Pagination
import com.pelleto.app.domain.models.MTCategory
import com.pelleto.app.domain.models.MTTag
import core.result.toResult

class GetSubcategoriesUseCase(private val mtRepository: MTRepository) {
    /** Subcategories of the category, narrowed to the tag when one is given. */
    suspend operator fun invoke(tag: MTTag?, category: MTCategory, pagination: Pagination) =
        mtRepository.getSubcategories(tag, category, pagination).toResult()
}
