package com.pelleto.app.domain.usecases.data

import com.pelleto.app.domain.repositories.mt.MTRepository

/**
 * Only holds the repository as a constructor property. It declares no methods of its own.
 */
class GetCategoriesUseCase(private val repository: MTRepository)
