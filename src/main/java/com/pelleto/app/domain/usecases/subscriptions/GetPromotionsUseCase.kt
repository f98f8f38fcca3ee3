package com.pelleto.app.domain.usecases.subscriptions

import com.pelleto.app.domain.repositories.mt.MTRepository
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext
import result.Result

class GetPromotionsUseCase (
    private val mtRepository: MTRepository
) {

    suspend operator fun invoke(): Result<Any> = withContext(IO) {
        // Runs on IO; the repository's result passes through unchanged.
        mtRepository.getPromotions()
    }

}
