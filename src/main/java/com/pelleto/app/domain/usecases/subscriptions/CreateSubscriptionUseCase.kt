/*
 * Confirms a billing purchase with the user repository and, only if that verification succeeds,
 * returns the user fetched afterwards; a failed verification is returned unchanged as the error,
 * so no user is fetched.
 */
package com.pelleto.app.domain.usecases.subscriptions

import com.android.billingclient.api.Purchase
import com.pelleto.app.domain.repositories.user.UserRepository
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext
import core.result.Result
import core.result.Result.Error
import core.result.Result.Success
import com.pelleto.app.domain.models.MTError
import com.pelleto.app.domain.models.MTUser

class CreateSubscriptionUseCase(
    private val userRepository: UserRepository
) {
    /**
     * Verifies the subscription purchase with the repository and, if it succeeds,
     * continues with the repository's follow-up request.
     */
    suspend operator fun invoke (purchase: Purchase): Result<MTError, MTUser> = withContext(IO) {

        // Only the first SKU is sent for verification; a purchase with an empty SKU list would
        // throw here, outside any error handling.
        val productId = purchase.skus[0]

        when (
                val verificationResult =
                    userRepository.verifySubscription(
                        subscriptionId = productId,
                        purchaseToken = purchase.purchaseToken
                    )
            ) {
            is Success -> userRepository.getUser()
            is Error -> verificationResult
        }
    }

}
