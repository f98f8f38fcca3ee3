/*
 * Tests the subscription plans screen and purchase handling against a mocked Play Billing store
 * and the rule's server. mockStore puts a mock BillingClient.Builder into Koin. The builder's
 * client answers synchronously, and the builder captures the purchase listener the app registers,
 * so a test can push purchase updates through onLaunch. The onLaunch and skuResult fields are read
 * each time the store answers, so a test sets them before the action that triggers that answer.
 * openPlans navigates HomeActivity to the plans screen, and waitFor runs the main looper while the
 * use cases finish on other threads.
 */
package com.pelleto.app

import android.app.AlertDialog
import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.pelleto.app.domain.usecases.subscriptions.IsPremiumUserUseCase
import com.pelleto.app.ui.auth.AuthActivity
import com.pelleto.app.ui.home.HomeActivity
import com.pelleto.app.ui.home.subscriptions.SubscriptionsFragment
import com.pelleto.app.ui.splash.SplashViewModel
import core.result.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.mockito.ArgumentMatchers.any
import org.mockito.ArgumentMatchers.anyString
import org.mockito.Mockito.doAnswer
import org.mockito.Mockito.mock
import org.mockito.Mockito.`when`
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** The device has Play services; whether a store answers is up to each test. */
@Implements(GoogleApiAvailability::class)
class ShadowPlayServices {
    /**
     * Under this shadow, every call reports Play services as present, so the app goes on to the
     * billing store.
     */
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context) = ConnectionResult.SUCCESS
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ShadowPlayServices::class])
class SubscriptionsTest : KoinComponent {
    @get:Rule val app = AppRule()

    /**
     * The OK answer reused for setup, feature checks, launches and acknowledgements.
     */
    private val ok = result(BillingClient.BillingResponseCode.OK)
    /**
     * Set only when the app calls setListener on the mocked builder. Reading it before then
     * throws, because it is lateinit.
     */
    private lateinit var purchases: PurchasesUpdatedListener
    /** What the store answers to launchBillingFlow: the purchase update it sends back. */
    private var onLaunch: () -> Unit = {}
    /** What the store answers to the query for the plans' details. */
    private var skuResult = ok

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    /**
     * Builds the store's JSON for one plan. The price string comes from integer division first.
     * For example, 4_990_000 / 10_000 is 499, and 499 / 100.0 is 4.99, giving "€4.99"; any digits
     * below a cent are dropped.
     */
    private fun sku(id: String, micros: Long) = SkuDetails(
        """{"productId":"$id","type":"subs","price":"€${micros / 10_000 / 100.0}","price_amount_micros":$micros}"""
    )

    /**
     * The token is "token-" plus the product id, so tests can match what the server stored. The
     * signature is left empty.
     */
    private fun purchase(sku: String, state: Int) = Purchase(
        """{"productId":"$sku","purchaseToken":"token-$sku","purchaseState":$state,"acknowledged":false}""", ""
    )

    /** The app's BillingClient.Builder hands out a mocked store that sells the server's products. */
    private fun mockStore(): BillingClient {
        val client = mock(BillingClient::class.java)
        val builder = mock(BillingClient.Builder::class.java)
        // Records the listener the app passes and returns the builder so that chained calls keep
        // working.
        `when`(builder.setListener(any())).thenAnswer { purchases = it.getArgument(0); builder }
        `when`(builder.enablePendingPurchases()).thenReturn(builder)
        `when`(builder.build()).thenReturn(client)
        // Connection setup reports success at once, on the calling thread.
        doAnswer { (it.getArgument(0) as BillingClientStateListener).onBillingSetupFinished(ok) }
            .`when`(client).startConnection(any())
        // Every feature the app asks about is reported as supported.
        `when`(client.isFeatureSupported(anyString())).thenReturn(ok)
        val prices = mapOf("subscription_monthly" to 4_990_000L, "subscription_yearly" to 39_990_000L,
            "subscription_six_months" to 24_990_000L)
        // Answers any details query with all three plans and with skuResult as read at that
        // moment, so a test can change it between two loads.
        doAnswer {
            (it.getArgument(1) as SkuDetailsResponseListener).onSkuDetailsResponse(skuResult, prices.map { (id, micros) -> sku(id, micros) })
        }.`when`(client).querySkuDetailsAsync(any(), any())
        // Runs onLaunch before returning OK, so the purchase update reaches the app's listener
        // while launchBillingFlow is still in progress.
        `when`(client.launchBillingFlow(any(), any())).thenAnswer { onLaunch(); ok }
        doAnswer { (it.getArgument(1) as AcknowledgePurchaseResponseListener).onAcknowledgePurchaseResponse(ok) }
            .`when`(client).acknowledgePurchase(any(), any())
        // With override, this replaces the app's builder definition; the factory hands out the
        // same mock each time. It must run before the app first resolves the builder, which is why
        // tests call it before opening a screen.
        loadKoinModules(module(override = true) { factory { builder } })
        return client
    }

    private fun openPlans(): SubscriptionsFragment {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavContainer) as NavHostFragment
        // Opens the plans screen through the global action, as the app does.
        host.navController.navigate(R.id.action_global_upsellFragment)
        // The fragment is created by the navigation, so the test waits until it is the primary
        // one.
        waitFor { host.childFragmentManager.primaryNavigationFragment is SubscriptionsFragment }
        return host.childFragmentManager.primaryNavigationFragment as SubscriptionsFragment
    }

    /** Runs the main looper until the condition holds (the use cases answer on IO threads). */
    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun text(view: TextView) = view.text.toString()

    @Test
    fun withNoStoreThePlansShowThatBillingIsUnavailable() {
        // No mockStore here, so whatever builder the app's own Koin graph provides is used.
        openPlans()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.app.getString(R.string.error_billing_unavailable), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun plansShowPricesAndPromotionsAndTheButtonsSelectAPlan() {
        mockStore()
        val fragment = openPlans()
        val binding = fragment.binding
        // Prices and promotion text may arrive separately, so the wait covers both.
        waitFor { binding.subscribeButton.isEnabled && binding.promo1Text.text.isNotEmpty() }

        assertEquals("€4.99", text(binding.oneMonthPriceText))
        assertEquals("€39.99", text(binding.oneYearPriceText))
        assertEquals("€24.99", text(binding.halfYearPriceText))
        // The yearly saving is twelve months at 4.99 minus 39.99, that is 59.88 − 39.99 = 19.89,
        // formatted by the string resource.
        assertEquals(app.app.getString(R.string.subscription_yearly_savings, 4.99 * 12 - 39.99), text(binding.oneYearSavingsText))
        // The yearly price per month is 39.99 / 12, about 3.33 once the resource formats it.
        assertEquals(app.app.getString(R.string.subscription_price_per_month, 39.99 / 12), text(binding.oneYearMonthlyPriceText))
        assertEquals("Unlock every track and the sleep timer.", text(binding.promo1Text))
        // the yearly plan is chosen first; each plan button chooses its own and raises it
        assertEquals("subscription_yearly", fragment.viewModel.selectedSkuDetails!!.sku)
        binding.oneMonthPlanButton.performClick()
        assertEquals("subscription_monthly", fragment.viewModel.selectedSkuDetails!!.sku)
        // The chosen plan button is raised above the others.
        assertTrue(binding.oneMonthPlanButton.elevation > binding.oneYearPlanButton.elevation)
        binding.halfYearPlanButton.performClick()
        assertEquals("subscription_six_months", fragment.viewModel.selectedSkuDetails!!.sku)
        assertTrue(binding.halfYearPlanButton.elevation > binding.oneMonthPlanButton.elevation)
    }

    @Test
    fun plansThatFailToLoadShowUnavailableAndReloadFromTheSnackbar() {
        mockStore()
        // Every details query now fails until the field is set back.
        skuResult = result(BillingClient.BillingResponseCode.ERROR)
        val binding = openPlans().binding
        val unavailable = app.app.getString(R.string.subscriptions_plan_unavailable)
        // Each plan's price line falls back to the unavailable text.
        waitFor { text(binding.oneYearPlanPrice) == unavailable }
        assertEquals(unavailable, text(binding.oneMonthPlanPrice))
        assertEquals(unavailable, text(binding.halfYearPlanPrice))

        // Reset before the reload so that the snackbar's retry gets the plans.
        skuResult = ok
        // The snackbar's action button is found by the Material library's id, because the snackbar
        // is not part of the fragment's binding.
        waitFor { binding.root.findViewById<TextView>(com.google.android.material.R.id.snackbar_action) != null }
        val reload = binding.root.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)!!
        assertEquals(app.app.getString(R.string.subscription_load_error_action_label), text(reload))
        reload.performClick()
        waitFor { binding.subscribeButton.isEnabled }
        assertEquals("€39.99", text(binding.oneYearPriceText))
    }

    @Test
    fun buyingAsksToSignInThenPostsThePurchaseAndTheServerKeepsTheStatus() {
        mockStore()
        // Pressing subscribe makes the store report one monthly purchase at once.
        onLaunch = { purchases.onPurchasesUpdated(ok, mutableListOf(purchase("subscription_monthly", 0))) }
        val fragment = openPlans()
        val binding = fragment.binding
        waitFor { binding.subscribeButton.isEnabled }
        binding.oneMonthPlanButton.performClick()

        binding.subscribeButton.performClick()
        // Logged out, subscribing first opens sign-in as a modal screen.
        val auth = shadowOf(app.app).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, auth.component!!.className)
        assertTrue(auth.getBooleanExtra("IS_MODAL", false))

        app.logIn()
        // Logged in, the same button now starts the billing flow.
        binding.subscribeButton.performClick()
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        // The server received exactly the purchase's token for the test user.
        assertEquals(listOf("token-subscription_monthly"), app.server.purchaseTokens("user@example.com"))
        // The premium check still answers false after the purchase was posted.
        assertEquals(Result.Success(false), runBlocking { get<IsPremiumUserUseCase>()() })
        // the thank-you dialog's OK leaves the plans screen
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(app.app.getString(R.string.subscriptions_purchase_success_message), shadowOf(dialog).message)
        // Taken before the click, while the fragment is still attached to its nav controller.
        val navController = NavHostFragment.findNavController(fragment)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { navController.currentDestination!!.id != R.id.plansFragment }
    }

    @Test
    fun theSplashScreenPostsTheStoresExistingPurchaseAgain() {
        val client = mockStore()
        // The store reports an existing yearly purchase when the app asks for subscriptions.
        `when`(client.queryPurchases(BillingClient.SkuType.SUBS))
            .thenReturn(Purchase.PurchasesResult(ok, listOf(purchase("subscription_yearly", 0))))
        app.logIn()
        // Creating the splash view model from Koin is enough to start re-posting the purchase.
        get<SplashViewModel>()
        // The post happens on another thread, so the wait is for the server to hold a token.
        waitFor { app.server.purchaseTokens("user@example.com").isNotEmpty() }
        assertEquals(listOf("token-subscription_yearly"), app.server.purchaseTokens("user@example.com"))
    }

    @Test
    fun purchaseOutcomesThatAreNotASuccessShowTheirMessage() {
        mockStore()
        val fragment = openPlans()
        waitFor { fragment.binding.subscribeButton.isEnabled }
        // Logging in after the plans load makes each subscribe click go to the store instead of
        // sign-in.
        app.logIn()
        val outcomes = mapOf<() -> Unit, Int>(
            { purchases.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), null) }
                to R.string.subscriptions_purchase_canceled_message,
            { purchases.onPurchasesUpdated(ok, mutableListOf(purchase("subscription_monthly", 4))) }
                to R.string.subscriptions_purchase_pending_message,
            // the server knows no such product and refuses the purchase
            { purchases.onPurchasesUpdated(ok, mutableListOf(purchase("unknown", 0))) }
                to R.string.subscriptions_purchase_failed_message
        )
        // Each map key is a separate lambda, so all three outcomes are kept, and mapOf keeps them
        // in the order written.
        for ((answer, message) in outcomes) {
            // Clears earlier toasts so the wait sees only this outcome's message.
            ShadowToast.reset()
            onLaunch = answer
            fragment.binding.subscribeButton.performClick()
            waitFor { ShadowToast.getTextOfLatestToast() != null }
            assertEquals(app.app.getString(message), ShadowToast.getTextOfLatestToast())
        }
        // None of the three outcomes left a purchase on the server.
        assertTrue(app.server.purchaseTokens("user@example.com").isEmpty())
    }
}
