package com.pelleto.app.domain.usecases.subscriptions

import com.pelleto.app.domain.repositories.mt.MTRepository
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext
import core.result.toResult

class GetProductsUseCase (private val mtRepository: MTRepository) {

    /**
     * Gets the products from the repository.
     */
    suspend operator fun invoke () = withContext(IO) {
        // Runs on the IO dispatcher; the repository result is returned as a Result.
        mtRepository.getProducts().toResult()
    }

}
