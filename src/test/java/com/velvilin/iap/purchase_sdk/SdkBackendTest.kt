/*
 * Calls the SDK's use case groups, header interceptor, injected holders and sync workers directly
 * against a BackendStandIn server, skipping the store and listener layers. Each test starts from
 * freshSdk with a client whose local user is user-1, so requests go out as that user. The data
 * helper unwraps each network result and fails unless it is a success. runWorker builds one worker
 * through the client's factory and runs its doWork once.
 */
package com.velvilin.iap.purchase_sdk

import android.app.Application
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import backend.BackendStandIn
import com.velvilin.iap.purchase_sdk.data.local.LocalDatabase
import com.velvilin.iap.purchase_sdk.data.remote.api.HeaderInterceptor
import com.velvilin.iap.purchase_sdk.data.remote.api.RemoteApiHolder
import com.velvilin.iap.purchase_sdk.data.remote.request.PurchaseTokenRequest
import com.velvilin.iap.purchase_sdk.data.remote.request.UserIdDeleteRelationRequest
import com.velvilin.iap.purchase_sdk.data.remote.response.ResponseModel
import com.velvilin.iap.purchase_sdk.domain.localdb.LocalDatabaseHolder
import com.velvilin.iap.purchase_sdk.domain.model.ResultModel
import com.velvilin.iap.purchase_sdk.domain.work.CurrentPurchasesSyncFromNetworkToLocalWorker
import com.velvilin.iap.purchase_sdk.domain.work.ProductsSyncFromNetworkToLocalWorker
import com.velvilin.iap.purchase_sdk.domain.work.PurchaseHistorySyncFromNetworkToLocalWorker
import com.velvilin.iap.purchase_sdk.domain.work.TempPurchasesSyncFromLocalToNetworkWorker
import com.velvilin.iap.purchase_sdk.model.Product
import com.velvilin.iap.purchase_sdk.model.ProductType
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.UUID
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkBackendTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendStandIn
    private lateinit var client: PurchaseClient

    @Before
    fun setUp() {
        backend = freshSdk()
        client = PurchaseClient.getInstance(app, "test-key")
        // Saving user-1 before any request sets the UserId header and the purchase owner the
        // backend sees.
        runBlocking { client.localUserUseCases.saveUserUseCase("user-1") }
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    /**
     * Builds a NONCONSUMABLE purchase for user-1 whose order id comes from the token, so t1 gives
     * order-t1; productId defaults to a product the catalogue has.
     */
    private fun purchase(token: String, productId: String = "reklamlari_kaldir") = PurchaseInfo(
        token, "user-1", "okuloncesi", productId, "order-$token", "1700000000000", 1, false, null, "Google", false, 0,
        "1", ProductType.NONCONSUMABLE, "TR", "TRY", "29.99", null, null, null, null, null, null, null, null, null, null, null)

    @Suppress("UNCHECKED_CAST")
    private fun <T> data(result: ResultModel<*, *>): T {
        check(result is ResultModel.Success<*>) { "use case failed: $result" }
        // The cast is unchecked, so a wrong T surfaces only when the caller uses the returned
        // data.
        val response = result.value as ResponseModel<T>
        assertEquals("000000", response.result.code)
        return response.data
    }

    @Test
    fun productUseCasesReadTheCatalogue() = runBlocking {
        val products = client.networkProductsUseCases
        // The catalogue holds two products, and entitlements are empty before anything is bought.
        assertEquals(2, data<List<Product>>(products.getProducts(Unit)).size)
        assertEquals(listOf("boyama_paketi"), data<List<Product>>(products.getProductsByProductIdList(listOf("boyama_paketi"))).map { it.productId })
        // The type code "1" returns reklamlari_kaldir, the catalogue's NONCONSUMABLE product.
        assertEquals(listOf("reklamlari_kaldir"), data<List<Product>>(products.getProductsByProductType("1")).map { it.productId })
        assertTrue(data<List<String>>(products.getEntitlements(Unit)).isEmpty())
    }

    @Test
    fun purchaseUseCasesKeepWhatTheyAreSent() = runBlocking {
        val purchases = client.networkPurchasesUseCases
        // t2 names a product the backend does not know, so its token comes back in
        // invalidPurchaseTokens and only t1 is kept.
        data<Any>(purchases.sendPurchases(listOf(purchase("t1"), purchase("t2", "no-such-product"))))
            .let { assertEquals("[t2]", (it as com.velvilin.iap.purchase_sdk.data.remote.response.PurchaseResponse).invalidPurchaseTokens.toString()) }
        assertEquals(listOf("t1"), data<List<PurchaseInfo>>(purchases.getCurrentPurchases(Unit)).map { it.purchaseToken })
        // Entitlements now list no_ads, which comes from the kept t1 purchase.
        assertEquals(listOf("no_ads"), data<List<String>>(client.networkProductsUseCases.getEntitlements(Unit)))
        assertEquals(true, data<Boolean>(purchases.unsubscribe("t1")))
        assertEquals(true, data<Boolean>(purchases.consumePurchase(listOf("t1"))))
        // Consuming t1 removes it from current purchases while the history still lists it.
        assertTrue(data<List<PurchaseInfo>>(purchases.getCurrentPurchases(Unit)).isEmpty())
        assertEquals(listOf("t1"), data<List<PurchaseInfo>>(purchases.getAllPurchasesHistory(Unit)).map { it.purchaseToken })
    }

    @Test
    fun userUseCasesFindUsersSandboxTestersAndRelations() = runBlocking {
        data<Any>(client.networkPurchasesUseCases.sendPurchases(listOf(purchase("t1"))))
        // The backend maps the sent token on the Google platform back to the user that sent it.
        val found = client.networkUserUseCases.getUserIdByPurchaseTokensUseCase(PurchaseTokenRequest(listOf("t1"), "Google"))
        assertEquals(listOf("user-1"), data<List<String>>(found))
        // Verification turns true only after the backend registers user-1 as a sandbox tester.
        assertEquals(false, data<Boolean>(client.sandboxUserUseCases.verifySandBoxUser(Unit)))
        backend.addSandboxUser("user-1")
        assertEquals(true, data<Boolean>(client.sandboxUserUseCases.verifySandBoxUser(Unit)))
        // user-1 is stored under the userId preference before the relation is requested, and the
        // relation then names user-1 as slave under master-1.
        client.sharedPreference.setString("com.velvilin.iap.purchase_sdk.userId", "user-1")
        val relations = client.networkUserIdRelationUseCases
        val relation = data<com.velvilin.iap.purchase_sdk.data.remote.response.UserRelation>(relations.userIdRelation("master-1"))
        assertEquals("master-1" to "user-1", relation.masterUser to relation.slaveUser)
        // Deleting the same pair succeeds.
        assertEquals(true, data<Boolean>(relations.deleteUserIdRelationUseCase(UserIdDeleteRelationRequest("master-1", "user-1"))))
    }

    @Test
    fun headerInterceptorSendsTheSdkHeaders() {
        var sent: Request? = null
        // HeaderInterceptor is added first, so the second interceptor sees the request with its
        // headers and answers 200 with an empty body without touching the network.
        val http = OkHttpClient.Builder().addInterceptor(HeaderInterceptor(app)).addInterceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(null, "")).build()
        }.build()
        // Room, which the interceptor reads the user through, refuses the main thread.
        Executors.newSingleThreadExecutor().submit { http.newCall(Request.Builder().url(backend.url()).build()).execute().close() }.get()
        val headers = sent!!.headers()
        // The expected values pair up by position with the header names: user-1 comes from the
        // saved user and test-key from getInstance.
        assertEquals(listOf("*/*", "application/json", app.packageName, "user-1", "test-key"),
            listOf("Accept", "Content-Type", "PackageName", "UserId", "ApiKey").map { headers[it] })
    }

    @Test
    fun componentInjectsTheHolders() {
        assertNotNull(RemoteApiHolder(app).apiService)
        // The holder hands out the same database object as the LocalDatabase singleton.
        assertTrue(LocalDatabaseHolder(app).localDatabase === LocalDatabase.getInstance())
    }

    /**
     * Runs one worker outside WorkManager: the parameters are built by hand with a single-thread
     * executor, the client's workerFactory, and progress and foreground updaters whose futures
     * never complete. doWork is then called once under runBlocking, so there is no scheduling and
     * no retry.
     */
    private fun runWorker(worker: Class<out ListenableWorker>): ListenableWorker.Result {
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0,
            executor, WorkManagerTaskExecutor(executor), client.workerFactory,
            ProgressUpdater { _, _, _ -> SettableFuture.create() }, ForegroundUpdater { _, _, _ -> SettableFuture.create() })
        // Creating through the client's factory gives the worker the SDK's dependencies; the cast
        // requires a CoroutineWorker.
        val created = client.workerFactory.createWorker(app, worker.name, params) as CoroutineWorker
        return runBlocking { created.doWork() }
    }

    /**
     * Retry and Failure both count as not succeeded.
     */
    private fun succeeded(result: ListenableWorker.Result) = result is ListenableWorker.Result.Success

    @Test
    fun workersSyncWhenTheBackendAnswersAndFailWhenItDoesNot() {
        // Starting state: t1 exists only on the backend, t2 only in the local temp table.
        runBlocking { data<Any>(client.networkPurchasesUseCases.sendPurchases(listOf(purchase("t1")))) }
        runBlocking { client.localPurchasesTempUseCases.savePurchases(listOf(purchase("t2"))) }
        // The current-purchases sync runs before the temp upload, so the local purchases copy
        // holds t1 alone.
        assertTrue(succeeded(runWorker(CurrentPurchasesSyncFromNetworkToLocalWorker::class.java)))
        assertTrue(succeeded(runWorker(PurchaseHistorySyncFromNetworkToLocalWorker::class.java)))
        assertTrue(succeeded(runWorker(TempPurchasesSyncFromLocalToNetworkWorker::class.java)))
        // The temp worker has sent t2, so the backend holds t1, then t2.
        assertEquals(listOf("t1", "t2"), backend.purchases().map { it.get("purchaseToken").asString })
        assertTrue(succeeded(runWorker(ProductsSyncFromNetworkToLocalWorker::class.java)))
        runBlocking {
            assertEquals(listOf("t1"), (client.localPurchasesUseCases.getPurchases(Unit) as ResultModel.Success).value.map { it.purchaseToken })
            assertEquals(listOf("t1"), (client.localPurchaseHistoryUseCases.getAllPurchasesHistory(Unit) as ResultModel.Success).value.map { it.purchaseToken })
            // The temp table is emptied once its purchases are uploaded.
            assertTrue((client.localPurchasesTempUseCases.getPurchases(Unit) as ResultModel.Success).value.isEmpty())
        }

        backend.stop()
        // t3 gives the temp worker something to send to the stopped backend.
        runBlocking { client.localPurchasesTempUseCases.savePurchases(listOf(purchase("t3"))) }
        listOf(CurrentPurchasesSyncFromNetworkToLocalWorker::class.java, PurchaseHistorySyncFromNetworkToLocalWorker::class.java,
            TempPurchasesSyncFromLocalToNetworkWorker::class.java, ProductsSyncFromNetworkToLocalWorker::class.java).forEach {
            // Each worker must report non-success; the class's simple name labels a failing
            // assertion.
            assertTrue(it.simpleName, !succeeded(runWorker(it)))
        }
    }
}
