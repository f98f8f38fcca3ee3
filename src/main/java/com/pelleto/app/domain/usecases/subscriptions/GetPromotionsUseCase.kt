/*
 * Fetches promotions from the MT repository on the IO dispatcher and converts the repository's
 * return into a Result carrying either an MTError or Promotions.
 */
package com.pelleto.app.domain.usecases.subscriptions

import com.pelleto.app.domain.repositories.mt.MTRepository
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext
import core.result.Result
import com.pelleto.app.domain.models.MTError
import com.pelleto.app.domain.models.Promotions
import core.result.toResult

class GetPromotionsUseCase (
    private val mtRepository: MTRepository
) {

    suspend operator fun invoke(): Result<MTError, Promotions> = withContext(IO) {
        // Runs on IO; the repository's result passes through as a Result.
        mtRepository.getPromotions().toResult()
    }

}
