package com.pelleto.app.domain.usecases.user

import com.pelleto.app.data.mt.requests.Pagination
import com.pelleto.app.domain.models.MTError
import com.pelleto.app.domain.models.MTTrack
import com.pelleto.app.domain.repositories.mt.MTRepository
import core.result.Result
import core.result.toResult

class GetFavoriteTracksUseCase(private val repository: MTRepository) {

    /**
     * Collects every page of favourite tracks, 10,000 per page, until the server reports no next
     * page. An error stops paging and is returned, so a partial list never passes for the whole.
     */
    suspend operator fun invoke() = execute()

    suspend fun execute(): Result<MTError, List<MTTrack>> {
        val tracks = mutableListOf<MTTrack>()

        var hasNext: Boolean
        var page = 1
        do {
            repository.getTracks(null, null, null, true, Pagination(page = page, pageSize = 10_000)).toResult().let { result ->
                hasNext = when (result) {
                    is Result.Success -> {
                        val newTracks = result.value.results
                        if (newTracks != null) {
                            tracks.addAll(newTracks)
                            // The page number advances only when a page carried results.
                            page++
                        }
                        // Paging goes on only while the response has a next link.
                        result.value.next != null
                    }
                    is Result.Error -> {
                        return Result.Error(result.error)
                    }
                }
            }

        } while (hasNext)
        return Result.Success(tracks)
    }
}
