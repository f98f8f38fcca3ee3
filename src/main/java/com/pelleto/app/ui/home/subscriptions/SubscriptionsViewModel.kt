/*
 * Drives a subscription purchase screen on Google Play Billing. On creation it checks Play
 * Services availability, connects the billing client, fetches product ids from a use case and
 * queries subscription details for three SKUs, while loading promotions separately. Progress is
 * published through viewStateLiveData (Loading or Default), and outcomes go through actionLiveData
 * as Action values. Purchase results come back to onPurchasesUpdated because the view model
 * registers itself as the client's listener. ProductsOrder ranks SkuDetails by the sku1, sku2,
 * sku3 order of a Products value.
 */
package com.pelleto.app.ui.home.subscriptions

import androidx.lifecycle.MutableLiveData
import app.subscriptions.listeners.PurchaseAcknowledgedListener
import app.subscriptions.listeners.SubscriptionsQueryListener
import core.result.Result
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.pelleto.app.domain.models.Products
import com.pelleto.app.domain.models.Promotions
import com.pelleto.app.domain.usecases.subscriptions.CreateSubscriptionUseCase
import com.pelleto.app.domain.usecases.subscriptions.GetProductsUseCase
import com.pelleto.app.domain.usecases.subscriptions.GetPromotionsUseCase
import com.pelleto.app.domain.usecases.subscriptions.IsGooglePlayServicesAvailable
import com.pelleto.app.domain.usecases.user.GetIsLoggedUserUseCase
import com.pelleto.app.ui.common.base.BaseViewModel
import com.pelleto.app.ui.common.base.SingleLiveEvent
import kotlinx.coroutines.launch
import timber.log.Timber

class SubscriptionsViewModel(
    billingBuilder: BillingClient.Builder,
    private val isGooglePlayServicesAvailable: IsGooglePlayServicesAvailable,
    private val createSubscriptionUseCase: CreateSubscriptionUseCase,
    @JvmField val isLoggedUserUseCase: GetIsLoggedUserUseCase,
    private val getPromotionsUseCase: GetPromotionsUseCase,
    private val getProductsUseCase: GetProductsUseCase
) : BaseViewModel(), PurchasesUpdatedListener {

    sealed class ViewState {
        object Loading : ViewState()
        object Default : ViewState()
    }

    sealed class Action {
        object ShowAuth : Action()
        object OnBillingAvailable : Action()
        object OnBillingUnavailable : Action()
        object OnBillingError : Action()
        object OnPurchaseSuccess : Action()
        object OnPurchasePending : Action()
        object OnPurchaseFailed : Action()
        object OnPurchaseCanceled : Action()
        object OnQuerySubscriptionsFailed : Action()
        /**
         * Unlike the other actions, this one carries data: the billing client and the flow
         * parameters for a purchase.
         */
        class StartPurchase(val billingClient: BillingClient, val params: BillingFlowParams) : Action()
    }

    /**
     * Built once with this view model as the purchases listener, so every purchase result reaches
     * onPurchasesUpdated. Pending purchases are enabled, which is why the PENDING state is handled
     * there.
     */
    val billingClient: BillingClient = billingBuilder
        .setListener(this)
        .enablePendingPurchases()
        .build()

    /**
     * Assigned only when getProducts succeeds; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var products: Products
    /**
     * Set by findSkuDetails; stays null when no loaded detail matches the requested sku.
     */
    @JvmField
    var selectedSkuDetails: SkuDetails? = null

    val skuDetailsLiveData = MutableLiveData<List<SkuDetails>>()
    val promotionsLiveData = MutableLiveData<Promotions>()
    val viewStateLiveData = MutableLiveData<ViewState>()
    val actionLiveData = SingleLiveEvent<Action>()

    /**
     * Both calls launch independent coroutines, so a promotions failure never affects the billing
     * flow.
     */
    init {
        checkIsBillingAvailable()
        getPromotions()
    }

    /**
     * Closes the billing connection opened by connectBilling when the view model is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        billingClient.endConnection()
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when {
            // Code 0 is BillingResponseCode.OK. An OK result with a null purchase list falls
            // through to the failure branch.
            billingResult.responseCode == 0 && purchases != null -> {
                Timber.d("IAB - Purchase OK")
                // Each purchase sets its own action, so a list with several purchases produces
                // several action updates in sequence.
                for (purchase in purchases) {
                    Timber.d("IAB - Purchased: $purchase")
                    val state = purchase.purchaseState
                    when (state) {
                        Purchase.PurchaseState.PENDING -> {
                            Timber.d("IAB - Purchase state PENDING")
                            actionLiveData.value = Action.OnPurchasePending
                        }
                        Purchase.PurchaseState.PURCHASED -> {
                            Timber.d("IAB - Purchase state PURCHASED")
                            // Only PURCHASED items are acknowledged. The listener receives this
                            // view model and the purchase being acknowledged.
                            billingClient.acknowledgePurchase(
                                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build(),
                                PurchaseAcknowledgedListener(this@SubscriptionsViewModel, purchase)
                            )
                        }
                        else -> {
                            Timber.d("IAB - Purchase state UNSPECIFIED_STATE")
                            actionLiveData.value = Action.OnPurchaseFailed
                        }
                    }
                }
            }
            // Code 1 is BillingResponseCode.USER_CANCELED.
            billingResult.responseCode == 1 -> {
                Timber.d("IAB - Purchase CANCELLED")
                actionLiveData.value = Action.OnPurchaseCanceled
            }
            else -> {
                Timber.d("IAB - Purchase FAILED")
                actionLiveData.value = Action.OnPurchaseFailed
            }
        }
    }

    /**
     * Public, so it can be called again to retry. On the success path Loading stays set, because
     * Default is restored only when a later step fails.
     */
    fun checkIsBillingAvailable() = launch {
        viewStateLiveData.value = ViewState.Loading
        when (val result = isGooglePlayServicesAvailable())
        {
            is Result.Success -> {
                if (result.value)
                    connectBilling()
                else {
                    viewStateLiveData.value = ViewState.Default
                    actionLiveData.value = Action.OnBillingUnavailable
                }
            }
            is Result.Error -> {
                viewStateLiveData.value = ViewState.Default
                actionLiveData.value = Action.OnBillingError
            }
        }
    }

    /**
     * Billing counts as available only when both the setup result and the SUBSCRIPTIONS feature
     * check return OK. For example, OK setup with an unsupported feature still reports
     * OnBillingUnavailable.
     */
    private fun connectBilling() = launch {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val queryIsAvailable = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
                val serviceIsAvailable = billingResult.responseCode == BillingClient.BillingResponseCode.OK
                val responseIsOK = queryIsAvailable.responseCode == BillingClient.BillingResponseCode.OK
                if (serviceIsAvailable && responseIsOK) {
                    actionLiveData.value = Action.OnBillingAvailable
                    getProducts()
                } else {
                    viewStateLiveData.value = ViewState.Default
                    actionLiveData.value = Action.OnBillingUnavailable
                }
            }

            // A dropped connection is reported as a billing error, and no reconnection is
            // attempted here.
            override fun onBillingServiceDisconnected() {
                viewStateLiveData.value = ViewState.Default
                actionLiveData.value = Action.OnBillingError
            }
        })
    }

    /**
     * Products must be stored before querySubscriptions runs, because that query builds its SKU
     * list from them.
     */
    private fun getProducts() = launch {
        viewStateLiveData.value = ViewState.Loading
        when (val result = getProductsUseCase())
        {
            is Result.Success -> {
                products = result.value
                querySubscriptions(products)
            }
            is Result.Error -> {
                viewStateLiveData.value = ViewState.Default
                actionLiveData.value = Action.OnQuerySubscriptionsFailed
            }
        }
    }

    /**
     * Any non-success result is ignored, and promotionsLiveData then keeps no value.
     */
    private fun getPromotions() = launch {
        when (val result = getPromotionsUseCase())
        {
            is Result.Success -> promotionsLiveData.value = result.value
            else -> {}
        }
    }

    /**
     * The use case result maps directly to OnPurchaseSuccess or OnPurchaseFailed.
     */
    fun createSubscription(purchase: Purchase) = launch {
        when (createSubscriptionUseCase(purchase))
        {
            is Result.Success -> actionLiveData.value = Action.OnPurchaseSuccess
            is Result.Error -> actionLiveData.value = Action.OnPurchaseFailed
        }
    }

    private fun querySubscriptions(products: Products) = launch {
        viewStateLiveData.value = ViewState.Loading
        // The three ids are queried together as SUBS. The listener also receives the products, so
        // it can order the returned details.
        val skuList = arrayListOf(products.sku1, products.sku2, products.sku3)
        billingClient.querySkuDetailsAsync(
            SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(BillingClient.SkuType.SUBS)
                .build(),
            SubscriptionsQueryListener(this@SubscriptionsViewModel, products)
        )
    }

    /**
     * Returns nothing; a null sku, no matching detail or details that are not yet loaded all leave
     * selectedSkuDetails null.
     */
    fun findSkuDetails(sku: String?) {
        selectedSkuDetails = skuDetailsLiveData.value?.find { it.sku == sku }
    }

}

/**
 * A Comparator that sorts subscription details into product order.
 */
class ProductsOrder(
    private val products: Products
) : Comparator<SkuDetails> {
    /**
     * Each sku maps to a rank: sku1 is 1, sku2 is 2, sku3 is 3 and anything else is 4, so unknown
     * skus sort last. If two product ids are equal, the first matching branch wins. For example,
     * o1 with sku3 against o2 with sku1 gives 3 against 1, a positive result, so o2 sorts first.
     */
    override fun compare(o1: SkuDetails, o2: SkuDetails): Int {
        // Retrieve index for o1
        val index1 = when (o1.sku) {
            products.sku1 -> 1
            products.sku2 -> 2
            products.sku3 -> 3
            else -> 4
        }
        // Retrieve index for o2
        val index2 = when ((o2.sku)) {
            products.sku1 -> 1
            products.sku2 -> 2
            products.sku3 -> 3
            else -> 4
        }
        // Returns a negative, zero or positive Int, as a Comparator must.
        return index1 compareTo index2
    }
}
