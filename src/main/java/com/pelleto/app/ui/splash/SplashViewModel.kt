/*
 * Runs the splash screen's startup work. On creation it publishes whether it is morning, starts
 * billing when Play services report available, and posts SplashConfigRunnable with this view model
 * to the main looper after 5000 ms. The billing path runs connectBilling, then setup callback,
 * then getUserSubscriptions, then createSubscription for a logged-in user with a purchased
 * subscription. checkAppConfig picks update, maintenance or login-based navigation and emits it as
 * a one-shot ViewAction. The billingClient built in init is shared by all billing calls and
 * disconnected in onCleared.
 */
package com.pelleto.app.ui.splash

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.ui.splash.listeners.NoOpCallback
import app.ui.splash.listeners.SplashConfigRunnable
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.pelleto.app.domain.models.AppConfig
import com.pelleto.app.domain.usecases.config.GetRemoteAppConfigUseCase
import com.pelleto.app.domain.usecases.notifications.UpdateDeviceUseCase
import com.pelleto.app.domain.usecases.subscriptions.CreateSubscriptionUseCase
import com.pelleto.app.domain.usecases.subscriptions.IsGooglePlayServicesAvailable
import com.pelleto.app.domain.usecases.time.IsMorningTimeUseCase
import com.pelleto.app.domain.usecases.user.GetIsLoggedUserUseCase
import com.pelleto.app.ui.common.base.BaseViewModel
import com.pelleto.app.ui.common.base.SingleLiveEvent
import core.result.Result
import kotlinx.coroutines.launch

class SplashViewModel constructor(
    billingBuilder: BillingClient.Builder,
    private val getIsLoggedUserUseCase: GetIsLoggedUserUseCase,
    private val isMorningTimeUseCase: IsMorningTimeUseCase,
    private val updateDeviceUseCase: UpdateDeviceUseCase,
    private val isGooglePlayServicesAvailable: IsGooglePlayServicesAvailable,
    private val createSubscriptionUseCase: CreateSubscriptionUseCase,
    private val getRemoteAppConfigUseCase: GetRemoteAppConfigUseCase
) : BaseViewModel() {

    /**
     * One-shot event stream, so a navigation action is handled once rather than replayed to new
     * observers.
     */
    val viewActions = SingleLiveEvent<ViewAction>()
    val isMorning: MutableLiveData<Boolean> = MutableLiveData()
    private val billingClient: BillingClient

    init {

        // Set synchronously in init, so the value is there before any observer attaches.
        isMorning.value = isMorningTimeUseCase.isMorningTime()

        launch {
            val playServiceAvailable = isGooglePlayServicesAvailable.invoke()

            // Both an unsuccessful result and a false value skip billing without any signal to the
            // view.
            if (playServiceAvailable is Result.Success) {
                if (playServiceAvailable.value) {
                    connectBilling()
                }
            }
        }

        // The runnable holds this view model and fires 5000 ms later even if the splash is left
        // sooner.
        Handler(Looper.getMainLooper()).postDelayed(SplashConfigRunnable(this), 5000)

        billingBuilder
            .setListener(NoOpCallback.INSTANCE)
            .enablePendingPurchases()
        // Purchase updates go to NoOpCallback.INSTANCE, not to this class.
        billingClient = billingBuilder.build()
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the billing service connection opened in connectBilling.
        billingClient.endConnection()
    }

    private fun connectBilling() = launch {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val subscriptionSupported =
                    billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
                // Subscriptions are only queried when both the setup result and the SUBSCRIPTIONS
                // feature check return OK.
                if (subscriptionSupported.responseCode == BillingClient.BillingResponseCode.OK
                    && billingResult.responseCode == BillingClient.BillingResponseCode.OK
                ) {
                    getUserSubscriptions()
                }
            }

            // No reconnect is tried, so a lost connection just means subscriptions are not
            // checked.
            override fun onBillingServiceDisconnected() {
                //Do nothing
            }
        })
    }

    private fun getUserSubscriptions() = launch {
        val subscriptionsResult: Purchase.PurchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS)

        if (subscriptionsResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            val activeSubscription =
                subscriptionsResult.purchasesList?.firstOrNull {
                    val status = it.purchaseState
                    status == Purchase.PurchaseState.PURCHASED
                }

            val loggedUser = getIsLoggedUserUseCase.isLogged()

            // A purchase alone is not enough: without a logged-in user no subscription is created.
            if (activeSubscription != null && loggedUser) {
                createSubscription(activeSubscription)
            }
        }
    }

    private fun createSubscription(purchase: Purchase) = launch {
        createSubscriptionUseCase.invoke(purchase)
    }

    fun checkAppConfig() = launch {
        val appConfigResult = getRemoteAppConfigUseCase.invoke()

        if (appConfigResult is Result.Success) {
            val appConfig = appConfigResult.value
            // 24 is the version code of this build
            if (24L < appConfig.minVersion)
                viewActions.value = ViewAction.NavigateAppUpdate
            else if (appConfig.maintenanceModeEnabled)
                viewActions.value = ViewAction.NavigateMaintenance(appConfig)
            else checkUser()
        } else if (appConfigResult is Result.Error) checkUser()
    }

    private fun checkUser() = launch {
        val isLogged = getIsLoggedUserUseCase.isLogged()
        if (isLogged) viewActions.value =
            ViewAction.NavigateHome
        else viewActions.value = ViewAction.NavigateAuth

        // Runs after the navigation action is set, whether or not the user is logged in.
        updateDevice()
    }

    private fun updateDevice() = launch {
        updateDeviceUseCase.execute()
    }

    companion object {}

    /**
     * Actions the splash screen can take; NavigateMaintenance carries the fetched config.
     */
    sealed class ViewAction {
        object NavigateHome : ViewAction()
        object NavigateAuth : ViewAction()
        data class NavigateMaintenance(val appConfig: AppConfig) : ViewAction()
        object NavigateAppUpdate : ViewAction()
    }
}
