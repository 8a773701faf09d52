/*
 * Drives the purchase client end to end under Robolectric, and each test gets a freshly reset SDK
 * that talks to a BackendStandIn server. GooglePlayTestStore and HuaweiTestStore act as the stores
 * and are reset after each test. Every listener call goes through an Answer, whose await runs the
 * main looper until a value or error arrives, so callbacks posted to the main thread run on the
 * test thread. Work the client sends to the backend after it has answered is waited for with
 * awaitBackend, which polls a condition on another thread. Tests cover the user id, products,
 * unpaid, paid, sandbox and HMS purchases, a reinstall, store failures and the price-change
 * screen.
 */
package com.velvilin.iap.purchase_sdk

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import backend.BackendStandIn
import com.android.billingclient.api.GooglePlayTestStore
import com.huawei.hms.iap.HuaweiTestStore
import com.velvilin.iap.purchase_sdk.data.remote.response.SubscriptionPriceChange
import com.velvilin.iap.purchase_sdk.data.remote.response.UserRelation
import com.velvilin.iap.purchase_sdk.domain.model.PlatformServiceType
import com.velvilin.iap.purchase_sdk.domain.platform.GooglePurchaseManager
import com.velvilin.iap.purchase_sdk.model.GenericErrorCode
import com.velvilin.iap.purchase_sdk.model.PriceInfo
import com.velvilin.iap.purchase_sdk.model.Product
import com.velvilin.iap.purchase_sdk.model.ProductType
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import com.velvilin.iap.purchase_sdk.model.PurchaseRequest
import com.velvilin.iap.purchase_sdk.model.PurchaseResultInfo
import com.velvilin.iap.purchase_sdk.util.PreferenceStore
import com.velvilin.iap.purchase_sdk.util.ProductQueryCache
import com.velvilin.iap.purchase_sdk.util.isAnonymousUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseClientTest {
    /**
     * The Robolectric application, shared by the client, the preference stores and the database
     * and preference deletes below.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Reassigned when a test restarts the SDK, so tearDown stops whichever backend is current.
     */
    private lateinit var backend: BackendStandIn
    private lateinit var client: PurchaseClient
    /**
     * Built on first use through create, start and resume, so only tests that purchase or open
     * screens build an activity; its shadow records the activities the purchase flow starts.
     */
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @Before
    fun setUp() {
        // freshSdk runs before getInstance so the client is built after the earlier test's
        // singletons are cleared, against the backend just started.
        backend = freshSdk()
        client = PurchaseClient.getInstance(app, "test-key")
    }

    @After
    fun tearDown() {
        backend.stop()
        // reset(false) returns both stores to the state the unpaid-purchase test relies on, where
        // buying ends without payment.
        GooglePlayTestStore.reset(false)
        HuaweiTestStore.reset(false)
    }

    /**
     * Creates an Answer, lets call register its listener with the client, then blocks while
     * running the main looper until onSucceeded or onError has run; the Answer is returned so
     * callers read value or error.
     */
    private fun <T> answer(call: (Answer<T>) -> Unit) = Answer<T>().also(call).await()

    /**
     * The !! turns an error answer into a test failure at the call site.
     */
    private fun userId() = answer<String> { client.getUserId(it.listener) }.value!!

    /**
     * Uses resultListener because purchase takes a PurchaseResultListener, and the lazily built
     * activity as the screen that starts the store flow.
     */
    private fun buy(productType: ProductType, productId: String) =
        answer<PurchaseResultInfo> { client.purchase(activity, PurchaseRequest(productId, productType), it.resultListener) }

    @Test
    fun setUpKeepsTheKeyChoosesTheStoreAndCreatesAnAnonymousUser() {
        assertEquals("test-key", client.sharedPreference.getString("com.velvilin.iap.purchase_sdk.apiKey"))
        // With no platform type stored, the client picks GMS and wraps a GooglePurchaseManager.
        assertEquals(PlatformServiceType.GMS, client.platformServiceType)
        assertTrue(client.purchaser.platform is GooglePurchaseManager)
        val user = userId()
        assertTrue(isAnonymousUser(user))
        // A second request returns the same anonymous id instead of creating another, and that id
        // is also what the preference holds.
        assertEquals(user, userId())
        assertEquals(user, client.sharedPreference.getString("com.velvilin.iap.purchase_sdk.userId"))

        // an empty stored user is replaced by a new one; a user that can't be stored is reported missing
        kotlinx.coroutines.runBlocking { client.localUserUseCases.saveUserUseCase("") }
        assertTrue(isAnonymousUser(userId()))
        // After the table is dropped, the failure comes back through the listener's onError, not
        // as an exception on the test thread.
        com.velvilin.iap.purchase_sdk.data.local.LocalDatabase.getInstance()!!.openHelper.writableDatabase.execSQL("DROP TABLE user")
        assertEquals(GenericErrorCode.MissingUserId, answer<String> { client.getUserId(it.listener) }.error!!.errorCode)
    }

    @Test
    fun productsComeFromTheBackendPricedByTheStoreThenFromTheCache() {
        val products = answer<List<Product>> { client.getProducts(it.listener) }.value!!
        println("products: " + products.map { "${it.productId} ${it.price}" })
        // The backend's catalogue order is kept: reklamlari_kaldir first, then boyama_paketi.
        assertEquals(listOf("reklamlari_kaldir", "boyama_paketi"), products.map { it.productId })
        assertEquals(ProductType.NONCONSUMABLE, products[0].productType)
        // once the local cache is saved it is fresh, so the products come without the backend
        awaitBackend { ProductQueryCache.getPreferenceStore(app).getLong("KEY_QUERY_PRODUCT_TIME") != 0L }
        backend.stop()
        // The second call must answer with the same ids while no backend is listening.
        assertEquals(products.map { it.productId }, answer<List<Product>> { client.getProducts(it.listener) }.value!!.map { it.productId })
    }

    @Test
    fun productsByIdsAndByType() {
        // Filtering by id asks for boyama_paketi alone; filtering by NONCONSUMABLE yields
        // reklamlari_kaldir, matching the type seen in the product list.
        assertEquals(listOf("boyama_paketi"), answer<List<Product>> { client.getProductsByProductIdListFromNetwork(listOf("boyama_paketi"), it.listener) }.value!!.map { it.productId })
        assertEquals(listOf("reklamlari_kaldir"), answer<List<Product>> { client.getProductsByType(ProductType.NONCONSUMABLE, it.listener) }.value!!.map { it.productId })
    }

    @Test
    fun anUnpaidPurchaseEndsWithoutPaymentAndLeavesNoPurchases() {
        // Without reset(true) the store ends the flow unpaid, which the client reports as
        // PurchaseCanceledByUserError.
        assertEquals(GenericErrorCode.PurchaseCanceledByUserError, buy(ProductType.NONCONSUMABLE, "reklamlari_kaldir").error!!.errorCode)
        val purchases = answer<List<PurchaseInfo>> { client.getPurchases(it.listener) }.value!!
        println("purchases: $purchases")
        assertTrue(purchases.isEmpty())
        // Neither the local purchases nor the backend gain a row from the unpaid attempt.
        assertTrue(backend.purchases().isEmpty())
    }

    @Test
    fun aPaidPurchaseReachesTheBackendAndIsConsumed() {
        // reset(true) makes the Google Play test store complete the payment.
        GooglePlayTestStore.reset(true)
        val bought = buy(ProductType.CONSUMABLE, "boyama_paketi").value!!.purchaseInfo!!.single()
        val user = userId()
        // The purchase carries the SDK's current user id.
        assertEquals(user, bought.userId)
        // The purchase reaches the backend after the purchase listener answers, so the test waits
        // for the row before reading network purchases.
        awaitBackend { backend.purchases().size == 1 }
        assertEquals(listOf(bought.purchaseToken), answer<List<PurchaseInfo>> { client.getNetworkPurchases(it.listener) }.value!!.map { it.purchaseToken })
        assertEquals(bought.purchaseToken, answer<String> { client.consumePurchase(bought.purchaseToken, it.listener) }.value)
        // The backend row's consumed field is 1 once consumePurchase has answered with the token.
        assertEquals(1, backend.purchases().single().get("consumed").asInt)
        // A consumed purchase no longer appears among the network purchases.
        assertTrue(answer<List<PurchaseInfo>> { client.getNetworkPurchases(it.listener) }.value!!.isEmpty())
    }

    @Test
    fun theStoresPurchasesAnswerOnceEachTypedFromTheirProducts() {
        GooglePlayTestStore.reset(true)
        // Both products are bought as CONSUMABLE and each yields one purchase token.
        val tokens = listOf("reklamlari_kaldir", "boyama_paketi").map { buy(ProductType.CONSUMABLE, it).value!!.purchaseInfo!!.single().purchaseToken }
        val answer = answer<List<PurchaseInfo>> { client.queryPurchases(userId(), it.listener) }
        // Running the main looper once more lets any late second callback fire before answers is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        // answers counts only onSucceeded calls, so 1 means the query answered exactly once for
        // two purchases.
        assertEquals(1, answer.answers)
        // Sorted because the order the store returns is not asserted.
        assertEquals(tokens.sorted(), answer.value!!.map { it.purchaseToken }.sorted())
        // Both purchases come back CONSUMABLE, the type passed to buy, although the catalogue
        // lists reklamlari_kaldir as NONCONSUMABLE.
        assertEquals(listOf(ProductType.CONSUMABLE, ProductType.CONSUMABLE), answer.value!!.map { it.productType })
    }

    @Test
    fun aPaidHuaweiPurchaseAnswersOnceAndReachesTheBackendPriced() {
        // The setUp client is discarded: the backend is stopped and the SDK reset so a new client
        // can be built for HMS.
        backend.stop()
        backend = freshSdk()
        // The platform type is stored before getInstance so the new client is created for HMS.
        PreferenceStore(app).setString("KEY_PLATFORM_SERVICE_TYPE", "HMS")
        client = PurchaseClient.getInstance(app, "test-key")
        HuaweiTestStore.reset(true)
        val result = Answer<PurchaseResultInfo>()
        client.purchase(activity, PurchaseRequest("boyama_paketi", ProductType.CONSUMABLE), result.resultListener)
        // The HMS flow starts an activity for result; the test waits for the shadow to record it.
        awaitBackend { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // Passing the started intent back to the client's resultListener returns the store
        // screen's result to the client.
        client.resultListener.onActivityResult(shadowOf(activity).nextStartedActivityForResult.intent)
        val bought = result.await().value!!.purchaseInfo!!.single()
        awaitBackend { backend.purchases().isNotEmpty() }
        // The single backend row must carry the bought token and the price "999", compared as one
        // pair.
        assertEquals(bought.purchaseToken to "999", backend.purchases().single().let { it.get("purchaseToken").asString to it.get("price").asString })
        // Checked after the backend row appears, so a second success arriving meanwhile would show
        // up as 2.
        assertEquals(1, result.answers)
    }

    @Test
    fun afterAReinstallTheUserOwningTheStoresPurchasesBecomesTheSdksUser() {
        GooglePlayTestStore.reset(true)
        // A paid NONCONSUMABLE purchase, owned by the first user, is what must survive the
        // reinstall.
        val bought = buy(ProductType.NONCONSUMABLE, "reklamlari_kaldir").value!!.purchaseInfo!!.single()
        // Read after buying, so the owner is the id the purchase was made under.
        val owner = userId()
        awaitBackend { backend.purchases().size == 1 }
        // the SDK starts again with empty storage; the backend and the store keep the purchase
        freshSdk().stop()
        // freshSdk() started a second backend and it was stopped at once, so the base URL property
        // is pointed back at the original backend, which still holds the purchase.
        System.setProperty("purchase_sdk.baseUrl", backend.url())
        // Deleting purchasedb and clearing UserPrefsFile removes the local user and purchases, as
        // an uninstall would.
        app.deleteDatabase("purchasedb")
        app.getSharedPreferences("UserPrefsFile", 0).edit().clear().commit()
        client = PurchaseClient.getInstance(app, "test-key")
        // The store still reports the purchase, so getPurchases returns its token to the new
        // client.
        assertEquals(listOf(bought.purchaseToken), answer<List<PurchaseInfo>> { client.getPurchases(it.listener) }.value!!.map { it.purchaseToken })
        // getPurchases runs first; afterwards the client's user is the original owner, not a new
        // anonymous id.
        assertEquals(owner, userId())
        // The owner's no_ads entitlement is visible to the new client.
        assertEquals(listOf("no_ads"), answer<List<String>> { client.getEntitlements(it.listener) }.value)
    }

    private fun awaitBackend(condition: () -> Boolean) {
        // The condition is polled every 10 ms on its own thread while await keeps the test thread
        // running the main looper, so conditions that depend on main-thread callbacks can still
        // become true; a condition that stays false fails await's 20-second check.
        Answer<Unit>().apply { Thread { while (!condition()) Thread.sleep(10); done = true }.start() }.await()
    }

    @Test
    fun theOtherBundlesAnswerThroughTheClient() {
        GooglePlayTestStore.reset(true)
        val bought = buy(ProductType.NONCONSUMABLE, "reklamlari_kaldir").value!!.purchaseInfo!!.single()
        awaitBackend { backend.purchases().size == 1 }
        // Entitlements, history, unsubscribe and availability each answer through the client's
        // listener API.
        assertEquals(listOf("no_ads"), answer<List<String>> { client.getEntitlements(it.listener) }.value)
        assertEquals(listOf(bought.purchaseToken), answer<List<PurchaseInfo>> { client.getPurchaseHistory(it.listener) }.value!!.map { it.purchaseToken })
        assertEquals(true, answer<Boolean> { client.unsubscribe(bought.purchaseToken, it.listener) }.value)
        assertEquals(true, answer<Boolean> { client.checkAvailability(it.listener) }.value)
        val relation = answer<UserRelation> { client.createUserIdRelation("master-1", it.listener) }.value!!
        // The relation pairs the given master id with the SDK's current user as slave.
        assertEquals("master-1" to userId(), relation.masterUser to relation.slaveUser)
    }

    @Test
    fun aStoreThatDoesNotAnswerIsReported() {
        // available = false makes the Google Play test store report itself unavailable.
        GooglePlayTestStore.reset(false, available = false)
        assertEquals(false, answer<Boolean> { client.checkAvailability(it.listener) }.value)
        val error = answer<List<PurchaseInfo>> { client.queryPurchases(userId(), it.listener) }.error!!
        // Querying purchases against the unavailable store yields StoreProblemError.
        assertEquals(GenericErrorCode.StoreProblemError, error.errorCode)
        // The failed check also leaves isPlatformAvailable false on the client.
        assertFalse(client.isPlatformAvailable)
    }

    @Test
    fun aBackendErrorCodeIsReportedAndTheTokensAreKeptForLater() {
        // Creates the user first, so the consume request is sent under an existing id.
        userId()
        val error = answer<Boolean> { client.setPurchaseConsumed(listOf("unknown-token"), it.listener) }.error!!
        // The backend rejects the unknown token, and the client reports that as
        // InvalidProductError.
        assertEquals(GenericErrorCode.InvalidProductError, error.errorCode)
        // The rejected token stays in the consume cache's not-consumed list.
        assertEquals(listOf("unknown-token"), client.consumeCacheManager.notConsumedPurchases)
    }

    @Test
    fun aSandboxUserBuysOnTheSandboxScreen() {
        // Registering the current user as a sandbox tester makes purchase open
        // SandboxPurchaserActivity.
        backend.addSandboxUser(userId())
        val result = Answer<PurchaseResultInfo>()
        client.purchase(activity, PurchaseRequest("boyama_paketi", ProductType.CONSUMABLE), result.resultListener)
        // Polls for the started activity on a background thread while await runs the main looper,
        // the same pattern as awaitBackend.
        val started = Answer<Unit>().apply {
            Thread { while (shadowOf(activity).peekNextStartedActivity() == null) Thread.sleep(10); done = true }.start()
        }
        started.await()
        // The screen is built from the very intent the purchase flow started, so it receives what
        // the client passed.
        val screen = Robolectric.buildActivity(SandboxPurchaserActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val button = screen.findViewById<Button>(R.id.btnPurchase)
        // Waits until the purchase button is enabled before reading the product name and clicking.
        Answer<Unit>().apply { Thread { while (!button.isEnabled) Thread.sleep(10); done = true }.start() }.await()
        assertEquals("Boyama paketi", screen.findViewById<TextView>(R.id.sandboxPurchaserProductNameTextView).text.toString())
        button.performClick()
        val purchase = result.await().value!!.purchaseInfo!!.single()
        // The purchase made on this screen is marked sandbox, and the screen finishes.
        assertTrue(purchase.sandbox)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun thePriceChangeScreenShowsTheChangeAndSendsTheAnswer() {
        GooglePlayTestStore.reset(true)
        val bought = buy(ProductType.CONSUMABLE, "boyama_paketi").value!!.purchaseInfo!!.single()
        awaitBackend { backend.purchases().size == 1 }
        // The price change is set only on the local copy handed to the screen.
        bought.priceChange = SubscriptionPriceChange(System.currentTimeMillis(), listOf(PriceInfo("TR", "TRY", "12.99")), "Fiyat değişti", false, false, true)
        // The purchase reaches the screen as the KEY_PURCHASE_INFO extra.
        val intent = SubscriptionPriceChangeActivity.newIntent(app).putExtra("KEY_PURCHASE_INFO", bought)
        val screen = Robolectric.buildActivity(SubscriptionPriceChangeActivity::class.java, intent).setup().get()
        assertEquals("Fiyat değişti", screen.findViewById<TextView>(R.id.subscriptionPriceChangeDescriptionTextView).text.toString())
        assertTrue(screen.findViewById<TextView>(R.id.subscriptionPriceChangeNewPriceTextView).text.contains("12.99"))
        screen.findViewById<Button>(R.id.subscriptionPriceChangeAgreeButton).performClick()
        // Agreeing must set notifyState true in the backend row's priceChange; the ?. chain keeps
        // polling while that object or field is absent, and the test fails only through await's
        // timeout.
        awaitBackend { backend.purchases().single().getAsJsonObject("priceChange")?.get("notifyState")?.asBoolean == true }
    }
}
