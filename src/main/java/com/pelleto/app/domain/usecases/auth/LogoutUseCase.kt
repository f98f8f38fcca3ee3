/*
 * Signs out of Facebook's LoginManager and then, if a token is held, logs out on the server and
 * clears UserRepository. Finally it deletes and re-creates the device registration. Each step
 * suspends before the next begins.
 */
package com.pelleto.app.domain.usecases.auth

import com.pelleto.app.domain.repositories.mt.MTRepository
import com.pelleto.app.domain.repositories.user.UserRepository
import com.pelleto.app.domain.usecases.notifications.CreateDeviceUseCase
import com.pelleto.app.domain.usecases.notifications.DeleteDeviceUseCase
import com.facebook.login.LoginManager

class LogoutUseCase(private val mtRepository: MTRepository,
                    private val userRepository: UserRepository,
                    private val deleteDeviceUseCase: DeleteDeviceUseCase,
                    private val createDeviceUseCase: CreateDeviceUseCase) {

  suspend fun execute() {

    // Log out of the external login provider
    LoginManager.getInstance().logOut()

    // API Invalidate and clean
    apiInvalidate()

    // Deleting device
    deleteDeviceUseCase.execute()

    // Re-creating device
    createDeviceUseCase.execute()
  }


  /**
   * With no stored token, no server call is made and clear() is skipped, so local user state stays
   * as it was.
   */
  private suspend fun apiInvalidate() {
    userRepository.getAccessToken()?.let {
      mtRepository.logout(it)
      // Runs only after logout returns, so the token is still held during the server call.
      userRepository.clear()
    }
  }

}
