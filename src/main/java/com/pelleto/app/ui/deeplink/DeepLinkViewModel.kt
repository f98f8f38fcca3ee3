/*
 * Turns a link id into a deep link. It builds a share URI, passes it to GetDynamicLinksUseCase
 * inside a coroutine, then sets one Action on actions for the fragment to react to.
 */
package com.pelleto.app.ui.deeplink

import android.net.Uri
import androidx.core.net.toUri
import com.pelleto.app.domain.usecases.deeplinks.GetDynamicLinksUseCase
import com.pelleto.app.ui.common.base.BaseViewModel
import com.pelleto.app.ui.common.base.SingleLiveEvent
import core.result.Result
import kotlinx.coroutines.launch

class DeepLinkViewModel(
  private val getDynamicLinksUseCase: GetDynamicLinksUseCase
) : BaseViewModel() {
  sealed class Action {
    object InvalidDeepLink : Action()
    class OpenDeepLink(val deepLink: Uri) : Action()
  }

  val actions = SingleLiveEvent<Action>()

  fun getDynamicLink(dynamicLinkId: String) {
    launch {
      // Builds the share link for the given id and resolves it to the target deep link
      val deepLinkUri = "https://app.deeplinks.example/share/{linkId}".replace("{linkId}", dynamicLinkId).toUri()
      when (val result = getDynamicLinksUseCase(deepLinkUri)) {
        is Result.Success -> {
          // A success with null data is handled like an error, and both end in InvalidDeepLink.
          result.data?.also {
            actions.value = Action.OpenDeepLink(it)
          } ?: run {
            actions.value = Action.InvalidDeepLink
          }
        }
        is Result.Error -> {
          actions.value = Action.InvalidDeepLink
        }
      }
    }
  }
}
