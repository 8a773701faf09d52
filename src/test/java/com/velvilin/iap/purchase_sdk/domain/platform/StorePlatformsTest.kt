/*
 * Robolectric tests of three things: the rule that picks a store, the Google and Huawei purchase
 * managers running against local test stores, and the sandbox purchase factory. Each manager test
 * follows one sequence. It checks availability, queries the two-product catalogue and expects an
 * empty purchase list. It then tries a purchase that ends as canceled, calls reset(true) so the
 * next flow is paid, and buys a product. Finally it expects the bought token in the purchase list,
 * calls fetchUserToken and expects the list to be empty again. Results arrive in Answer objects
 * that are read right after each call, so the tests expect every listener to fire before its call
 * returns.
 */
package com.velvilin.iap.purchase_sdk.domain.platform

import android.app.Activity
import android.app.Application
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.GooglePlayTestStore
import com.google.android.gms.common.GoogleTestAvailability
import com.huawei.hms.api.HuaweiTestAvailability
import com.huawei.hms.iap.HuaweiTestStore
import com.huawei.hms.iap.Iap
import com.velvilin.iap.purchase_sdk.Answer
import com.velvilin.iap.purchase_sdk.domain.model.PlatformServiceType
import com.velvilin.iap.purchase_sdk.domain.model.PlatformType
import com.velvilin.iap.purchase_sdk.model.GenericErrorCode
import com.velvilin.iap.purchase_sdk.model.Product
import com.velvilin.iap.purchase_sdk.model.ProductType
import com.velvilin.iap.purchase_sdk.model.PurchaseCode
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import com.velvilin.iap.purchase_sdk.model.PurchaseResultInfo
import com.velvilin.iap.purchase_sdk.model.PurchaseState
import com.velvilin.iap.purchase_sdk.util.PreferenceStore
import com.velvilin.iap.purchase_sdk.util.getPlatformServiceType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StorePlatformsTest {
    /**
     * The Robolectric application serves as the context for the preference store and both purchase
     * managers.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A fully set-up Activity is needed because launchPurchaseFlow takes one, and the Huawei test
     * reads the screens started from it through its Robolectric shadow.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Runs after every test so that static state in the test stores and availability values cannot
     * leak into the next test.
     */
    @After
    fun reset() {
        // With false, purchases end without payment, which is the state each purchase test assumes
        // until it calls reset(true) itself.
        GooglePlayTestStore.reset(false)
        HuaweiTestStore.reset(false)
        // 0 is the value under which a service counts as available: in the first test, choose(0,
        // 0, null) gives GMS and choose(1, 0, null) gives HMS.
        GoogleTestAvailability.set(0)
        HuaweiTestAvailability.set(0)
    }

    /**
     * Both managers are queried with this same two-product list; the Google test expects the
     * prices back in this order.
     */
    private fun catalogue() = listOf(Product("reklamlari_kaldir", "1"), Product("boyama_paketi", "0"))

    @Test
    fun theStoredChoiceWinsElseGoogleThenHuaweiThenNeither() {
        val store = PreferenceStore(app)
        // Sets both availability values and the stored choice before each lookup, so every
        // assertion depends only on its own three arguments.
        fun choose(google: Int, huawei: Int, stored: String?): PlatformServiceType {
            GoogleTestAvailability.set(google)
            HuaweiTestAvailability.set(huawei)
            // Writing null before a lookup clears the earlier choice: after choose(0, 0, "HMS"),
            // the call choose(0, 0, null) gives GMS again rather than HMS.
            store.setString("KEY_PLATFORM_SERVICE_TYPE", stored)
            return getPlatformServiceType(app, store)
        }
        // A stored "HMS" wins even though Google reports 0 (available).
        assertEquals(PlatformServiceType.HMS, choose(0, 0, "HMS"))
        assertEquals(PlatformServiceType.GMS, choose(0, 0, null))
        // With Google at 1 and Huawei at 0, the choice falls through to Huawei.
        assertEquals(PlatformServiceType.HMS, choose(1, 0, null))
        // With both at 1, neither store can be used.
        assertEquals(PlatformServiceType.UNSUPPORTED, choose(1, 1, null))
        // the choice is stored, and a stored "neither" stays neither
        assertEquals(PlatformServiceType.UNSUPPORTED, choose(0, 0, store.getString("KEY_PLATFORM_SERVICE_TYPE")))
    }

    /**
     * Creates an Answer and passes it to the call, which reports through the Answer's listener;
     * the caller then reads value or error from the returned object.
     */
    private fun <T> answer(call: (Answer<T>) -> Unit) = Answer<T>().also(call)

    @Test
    fun googleSellsTheCatalogueUnpaidAndAPaidPurchaseIsConsumed() {
        lateinit var manager: GooglePurchaseManager
        val billing = BillingClient.newBuilder(app).enablePendingPurchases()
            .setListener { result, purchases -> manager.onPurchasesUpdated(result, purchases) }.build()
        manager = GooglePurchaseManager(app, billing)
        assertEquals(true, answer<Boolean> { manager.verifyAvailability(it.listener) }.value)

        val products = answer<List<Product>> { manager.queryProducts(catalogue(), it.listener) }.value!!
        // Prices come back as strings in catalogue order, so "2999" belongs to the first product
        // and "999" to the second.
        assertEquals(listOf("2999", "999"), products.map { it.originalPrice.price })
        assertTrue(answer<List<PurchaseInfo>> { manager.queryPurchaseList("user-1", it.listener) }.value!!.isEmpty())

        // Before reset(true), the flow ends without payment, and the manager reports this as an
        // error with PurchaseCanceledByUserError instead of a value.
        val unpaid = answer<Any?> { manager.launchPurchaseFlow(false, "user-1", activity, ProductType.NONCONSUMABLE, "reklamlari_kaldir", null, it.resultListener) }
        assertEquals(GenericErrorCode.PurchaseCanceledByUserError, unpaid.error!!.errorCode)

        // From here on, billing flows end in a purchase.
        GooglePlayTestStore.reset(true)
        val paid = answer<Any?> { manager.launchPurchaseFlow(false, "user-1", activity, ProductType.CONSUMABLE, "boyama_paketi", null, it.resultListener) }
        // A successful flow yields a PurchaseResultInfo; single() fails the test unless it holds
        // exactly one purchase.
        val bought = (paid.value as PurchaseResultInfo).purchaseInfo!!.single()
        assertEquals("boyama_paketi" to "user-1", bought.productId to bought.userId)
        assertEquals(listOf(bought.purchaseToken), answer<List<PurchaseInfo>> { manager.queryPurchaseList("user-1", it.listener) }.value!!.map { it.purchaseToken })
        // For this consumable, fetchUserToken returns the same token and removes the purchase: the
        // next query is empty, and a second call fails with ConsumeError.
        assertEquals(bought.purchaseToken, answer<String> { manager.fetchUserToken(false, bought.purchaseToken, it.listener) }.value)
        assertTrue(answer<List<PurchaseInfo>> { manager.queryPurchaseList("user-1", it.listener) }.value!!.isEmpty())
        assertEquals(GenericErrorCode.ConsumeError, answer<String> { manager.fetchUserToken(false, bought.purchaseToken, it.listener) }.error!!.errorCode)
    }

    /** Buys through the Huawei screen and hands its result back as the app's onActivityResult does. */
    private fun huaweiPurchase(manager: HuaweiPurchaseManager, productType: ProductType, productId: String): Answer<Any?> {
        // The Huawei flow does not answer straight away; it starts a screen for result, and the
        // answer fills only once the intent is handed back.
        val answer = answer<Any?> { manager.launchPurchaseFlow(false, "user-1", activity, productType, productId, null, it.resultListener) }
        // Taking the started activity removes it from the shadow's queue, so each call sees its
        // own screen; if no screen was started, this is null and the next line throws.
        val screen = shadowOf(activity).nextStartedActivityForResult
        // The test pins 9843 as the request code the manager starts its screen with.
        assertEquals(9843, screen.requestCode)
        // Hands the intent back in the place of the app's onActivityResult; until then the answer
        // holds neither value nor error.
        manager.handler.onActivityResult(screen.intent)
        return answer
    }

    @Test
    fun huaweiSellsTheCatalogueUnpaidAndAPaidPurchaseIsConsumed() {
        val manager = HuaweiPurchaseManager(app, Iap.getIapClient(app))
        assertEquals(true, answer<Boolean> { manager.verifyAvailability(it.listener) }.value)
        val products = answer<List<Product>> { manager.queryProducts(catalogue(), it.listener) }.value!!
        // Compared as a set, so the order Huawei returns products in does not matter, unlike the
        // Google price check.
        assertEquals(setOf("reklamlari_kaldir", "boyama_paketi"), products.map { it.productId }.toSet())
        // Every returned price string has to end in TRY.
        assertTrue(products.all { it.price.endsWith("TRY") })
        assertTrue(answer<List<PurchaseInfo>> { manager.queryPurchaseList("user-1", it.listener) }.value!!.isEmpty())

        assertEquals(GenericErrorCode.PurchaseCanceledByUserError, huaweiPurchase(manager, ProductType.NONCONSUMABLE, "reklamlari_kaldir").error!!.errorCode)

        HuaweiTestStore.reset(true)
        // After reset(true), the same non-consumable that was canceled above now ends in a
        // purchase.
        val bought = (huaweiPurchase(manager, ProductType.NONCONSUMABLE, "reklamlari_kaldir").value as PurchaseResultInfo).purchaseInfo!!.single()
        // platform holds the enum's name, "Huawei".
        assertEquals(PlatformType.Huawei.name, bought.platform)
        assertEquals(listOf(bought.purchaseToken), answer<List<PurchaseInfo>> { manager.queryPurchaseList("user-1", it.listener) }.value!!.map { it.purchaseToken })
        // Buying the owned non-consumable again fails with AlreadyOwned instead of opening a
        // second purchase.
        assertEquals(GenericErrorCode.AlreadyOwned, huaweiPurchase(manager, ProductType.NONCONSUMABLE, "reklamlari_kaldir").error!!.errorCode)
        // Even for a non-consumable, fetchUserToken returns the token and leaves the purchase list
        // empty afterwards.
        assertEquals(bought.purchaseToken, answer<String> { manager.fetchUserToken(false, bought.purchaseToken, it.listener) }.value)
        assertTrue(answer<List<PurchaseInfo>> { manager.queryPurchaseList("user-1", it.listener) }.value!!.isEmpty())
    }

    @Test
    fun sandboxResultsHoldAPurchaseOnlyOnSuccess() {
        // On Success, the factory builds exactly one purchase for the given user, platform and
        // product. It marks the purchase as sandbox with a token beginning "sandbox" and stores
        // the platform as the enum's name, "Google".
        val success = SandboxPurchaseFactory.createSandboxPurchaseResult("user-1", PlatformType.Google, "boyama_paketi",
            ProductType.CONSUMABLE, PurchaseState(PurchaseCode.Success))
        val purchase = success.purchaseInfo!!.single()
        assertEquals(listOf("boyama_paketi", "user-1", "Google"), listOf(purchase.productId, purchase.userId, purchase.platform))
        assertTrue(purchase.sandbox && purchase.purchaseToken.startsWith("sandbox"))
        // Any other code, here AlreadyOwned, yields no purchase list at all but keeps the state's
        // code.
        val owned = SandboxPurchaseFactory.createSandboxPurchaseResult("user-1", PlatformType.Huawei, "boyama_paketi",
            ProductType.CONSUMABLE, PurchaseState(PurchaseCode.AlreadyOwned))
        assertNull(owned.purchaseInfo)
        assertEquals(PurchaseCode.AlreadyOwned, owned.purchaseState.code)
    }
}
