package com.pelleto.app.domain.usecases.data

import com.pelleto.app.domain.repositories.mt.MTRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import core.result.toResult

class GetTrackUseCase(private val mtRepository: MTRepository) {
    /**
     * Moves the repository call onto the IO dispatcher. Its result is returned as a Result.
     */
    suspend operator fun invoke(trackId: Long) = withContext(Dispatchers.IO) {
        mtRepository.getTrack(trackId).toResult()
    }
}
