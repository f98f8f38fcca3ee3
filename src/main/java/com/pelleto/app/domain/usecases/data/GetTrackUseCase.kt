package com.pelleto.app.domain.usecases.data

import com.pelleto.app.domain.repositories.mt.MTRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetTrackUseCase(private val mtRepository: MTRepository) {
    /**
     * Moves the repository call onto the IO dispatcher. Its result is returned unchanged.
     */
    suspend operator fun invoke(trackId: Long) = withContext(Dispatchers.IO) {
        mtRepository.getTrack(trackId)
    }
}
