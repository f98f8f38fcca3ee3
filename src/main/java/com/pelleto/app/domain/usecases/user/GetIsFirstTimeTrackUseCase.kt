package com.pelleto.app.domain.usecases.user

import com.pelleto.app.domain.repositories.user.UserRepository
import com.pelleto.app.domain.models.MTError
import core.result.Result

class GetIsFirstTimeTrackUseCase(private val repository: UserRepository) {
    /** True the first time a track is opened, and never after. */
    fun execute(): Result<MTError, Boolean> =
        Result.Success(repository.isFirstTimeTrack().also { if (it) repository.setFirstTimeTrack(false) })
}
