/*
 * Sends a chosen mood level with the current date and reports progress, failure and success
 * through live events. Only after a send that is not an error does it record the mood as set and
 * raise moodSentEvent. It also exposes the skip use case and marks the tutorial shown.
 */
package com.pelleto.app.ui.home.mood

import androidx.lifecycle.viewModelScope
import com.pelleto.app.domain.models.MTMood
import com.pelleto.app.domain.usecases.metrics.SendMoodUseCase
import com.pelleto.app.domain.usecases.user.MoodSetOrSkippedUseCase
import com.pelleto.app.domain.usecases.user.ShouldShowMoodsTutorialUseCase
import com.pelleto.app.ui.common.base.BaseViewModel
import com.pelleto.app.ui.common.base.SingleLiveEvent
import core.result.Result
import kotlinx.coroutines.launch
import java.util.Date

class MoodsViewModel(
    private val sendMoodUseCase: SendMoodUseCase,
    val moodSetOrSkippedUseCase: MoodSetOrSkippedUseCase,
    private val shouldShowMoodsTutorialUseCase: ShouldShowMoodsTutorialUseCase,
) : BaseViewModel() {

    /**
     * Public live events
     * ==================
     */

    val moodSentEvent: SingleLiveEvent<Boolean> = SingleLiveEvent(false)
    val closeEvent: SingleLiveEvent<Unit?> = SingleLiveEvent()

    /**
     * Other
     * =====
     */

    fun sendMood(level: MTMood.Level) {
        // Runs in viewModelScope, so the work is cancelled if the view model is cleared.
        viewModelScope.launch {
            loadingEvent.value = true
            val sent = sendMoodUseCase.execute(MTMood(level = level, date = Date()))
            // Only Result.Error counts as failure; any other result goes on as a successful send.
            if (sent is Result.Error) {
                // Not saved: the error shows and the mood screen stays, to send again
                loadingEvent.value = false
                errorEvent.value = sent.error
                return@launch
            }
            // Gets its own new Date, separate from the one stored with the mood.
            moodSetOrSkippedUseCase.execute(Date())
            moodSentEvent.value = true
            loadingEvent.value = false
        }
    }

    /** The intro's next button: the intro is not opened again. */
    fun setTutorialShown() = shouldShowMoodsTutorialUseCase.setTutorialShown()

}
