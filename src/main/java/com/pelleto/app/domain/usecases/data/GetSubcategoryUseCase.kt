package com.pelleto.app.domain.usecases.data

import com.pelleto.app.domain.repositories.mt.MTRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import core.result.toResult

class GetSubcategoryUseCase(private val mtRepository: MTRepository) {
    /**
     * Moves the repository call onto the IO dispatcher. Its result is returned as a Result.
     */
    suspend operator fun invoke(subcategoryId: Long) = withContext(Dispatchers.IO) {
        mtRepository.getSubcategory(subcategoryId).toResult()
    }
}
