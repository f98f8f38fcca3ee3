package com.pelleto.app.domain.usecases.subscriptions

import com.android.billingclient.api.Purchase
import com.google.android.material.R
import com.pelleto.app.domain.repositories.user.UserRepository
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext
import result.Result
import result.Result.Error
import result.Result.Success
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class CreateSubscriptionUseCase(
    private val userRepository: UserRepository
) {
    /**
     * Verifies the subscription purchase with the repository and, if it succeeds,
     * continues with the repository's follow-up request.
     */
    suspend operator fun invoke (purchase: Purchase): Result<Any> = withContext(IO) {

        // The purchase's SKU is sent to verification as the product id.
        val productId = purchase.sku

        // An Error from verification is returned unchanged and the follow-up request is skipped.
        // On Success the verification value is dropped, and the result comes from the follow-up
        // call.
        when (
                val verificationResult =
                    userRepository.verifySubscription(
                        productId = productId,
                        purchaseToken = purchase.purchaseToken
                    )
            ) {
            is Success -> suspendCoroutineUninterceptedOrReturn<Result<Any>> { continuation ->
                R.style.S(userRepository, false, continuation, 1, null)
            }
            is Error -> verificationResult
        }
    }

}
