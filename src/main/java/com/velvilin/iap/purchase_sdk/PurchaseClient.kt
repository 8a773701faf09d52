/*
 * One client, created on first use, runs each public call in a coroutine on the main thread. Local
 * reads and backend calls go through read and deliver to a ReceivedDataListener, and calls that
 * need the user id first pass through getUserId, whose listener objects carry the flow on.
 * getInstance(application, apiKey) must run first, because setUp injects the use cases, picks the
 * Huawei or Google store manager and initialises WorkManager. Time caches decide whether products
 * and purchases are fresh, and stale data starts one-time WorkManager workers whose success
 * records a sync time.
 */
package com.velvilin.iap.purchase_sdk

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.huawei.hms.iap.Iap
import com.velvilin.iap.purchase_sdk.callback.LifecycleInterface
import com.velvilin.iap.purchase_sdk.callback.PurchaseActivityResultListener
import com.velvilin.iap.purchase_sdk.callback.PurchaseResultListener
import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.data.remote.request.PurchaseTokenRequest
import com.velvilin.iap.purchase_sdk.data.remote.request.UserIdDeleteRelationRequest
import com.velvilin.iap.purchase_sdk.data.remote.response.PurchaseResponse
import com.velvilin.iap.purchase_sdk.data.remote.response.ResponseModel
import com.velvilin.iap.purchase_sdk.data.remote.response.UserRelation
import com.velvilin.iap.purchase_sdk.di.LocalProductsUseCases
import com.velvilin.iap.purchase_sdk.di.LocalPurchaseHistoryUseCases
import com.velvilin.iap.purchase_sdk.di.LocalPurchasesTempUseCases
import com.velvilin.iap.purchase_sdk.di.LocalPurchasesUseCases
import com.velvilin.iap.purchase_sdk.di.LocalUserUseCases
import com.velvilin.iap.purchase_sdk.di.NetworkProductsUseCases
import com.velvilin.iap.purchase_sdk.di.NetworkPurchasesUseCases
import com.velvilin.iap.purchase_sdk.di.NetworkUserIdRelationUseCases
import com.velvilin.iap.purchase_sdk.di.NetworkUserUseCases
import com.velvilin.iap.purchase_sdk.di.PurchaseSdkInitializer
import com.velvilin.iap.purchase_sdk.di.SandboxUserUseCases
import com.velvilin.iap.purchase_sdk.domain.model.PlatformServiceType
import com.velvilin.iap.purchase_sdk.domain.model.PlatformType
import com.velvilin.iap.purchase_sdk.domain.model.ResultModel
import com.velvilin.iap.purchase_sdk.domain.platform.PurchaseController
import com.velvilin.iap.purchase_sdk.domain.platform.GooglePurchaseManager
import com.velvilin.iap.purchase_sdk.domain.platform.HuaweiPurchaseManager
import com.velvilin.iap.purchase_sdk.domain.work.CurrentPurchasesSyncFromNetworkToLocalWorker
import com.velvilin.iap.purchase_sdk.domain.work.ProductsSyncFromNetworkToLocalWorker
import com.velvilin.iap.purchase_sdk.domain.work.PurchaseHistorySyncFromNetworkToLocalWorker
import com.velvilin.iap.purchase_sdk.domain.work.TempPurchasesSyncFromLocalToNetworkWorker
import com.velvilin.iap.purchase_sdk.domain.work.factory.DelegatingWorkerFactory
import com.velvilin.iap.purchase_sdk.model.BackendResultCode
import com.velvilin.iap.purchase_sdk.model.GenericError
import com.velvilin.iap.purchase_sdk.model.Product
import com.velvilin.iap.purchase_sdk.model.ProductType
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import com.velvilin.iap.purchase_sdk.model.PurchaseRequest
import com.velvilin.iap.purchase_sdk.model.PurchaseResultInfo
import com.velvilin.iap.purchase_sdk.model.UpgradeDowngradeInfo
import com.velvilin.iap.purchase_sdk.model.toGenericError
import com.velvilin.iap.purchase_sdk.model.toUspServiceType
import com.velvilin.iap.purchase_sdk.util.CachePurchaseType
import com.velvilin.iap.purchase_sdk.util.LifecycleHandler
import com.velvilin.iap.purchase_sdk.util.PendingPurchaseCache
import com.velvilin.iap.purchase_sdk.util.PreferenceStore
import com.velvilin.iap.purchase_sdk.util.ProductQueryCache
import com.velvilin.iap.purchase_sdk.util.PurchaseTimeCache
import com.velvilin.iap.purchase_sdk.util.getPlatformServiceType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.UUID
import kotlin.jvm.internal.Ref

/**
 * The SDK's entry point: products, purchases, the purchase flow and the user id, over the backend, the local
 * database and the device's store.
 */
class PurchaseClient private constructor() : LifecycleInterface {
    /**
     * Set at the start of setUp; getProducts, runWorker and onForeground read it, so setUp has to
     * have run first.
     */
    lateinit var application: Application

    // Set by the dependency injector (PurchaseClient_MembersInjector).
    lateinit var localProductsUseCases: LocalProductsUseCases
    lateinit var localPurchasesTempUseCases: LocalPurchasesTempUseCases
    lateinit var localPurchasesUseCases: LocalPurchasesUseCases
    lateinit var localPurchaseHistoryUseCases: LocalPurchaseHistoryUseCases
    lateinit var networkProductsUseCases: NetworkProductsUseCases
    lateinit var networkUserUseCases: NetworkUserUseCases
    lateinit var networkPurchasesUseCases: NetworkPurchasesUseCases
    lateinit var networkUserIdRelationUseCases: NetworkUserIdRelationUseCases
    lateinit var localUserUseCases: LocalUserUseCases
    lateinit var sandboxUserUseCases: SandboxUserUseCases
    lateinit var workerFactory: DelegatingWorkerFactory
    lateinit var sharedPreference: PreferenceStore
    lateinit var purchaseCacheManager: PurchaseTimeCache
    /**
     * setPurchaseConsumed reads its notConsumedPurchases and writes the KEY_NOT_CONSUMED string
     * into it: cleared on success, the joined tokens on failure.
     */
    lateinit var consumeCacheManager: PendingPurchaseCache

    /**
     * With a SupervisorJob, one failed child does not cancel the scope or the other launches, and
     * Dispatchers.Main runs every listener callback on the main thread.
     */
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Given to the launches in read, getUserId and callPurchase; runWorker's launch goes without
     * it.
     */
    val handler: CoroutineExceptionHandler = CoroutineExceptionLogger(CoroutineExceptionHandler)

    /**
     * Wraps the chosen store manager; queries and the purchase flow go straight to its platform
     * field.
     */
    lateinit var purchaser: PurchaseController
    lateinit var platformServiceType: PlatformServiceType
    lateinit var resultListener: PurchaseActivityResultListener
    /**
     * Set to the same handler as resultListener on both platforms.
     */
    lateinit var resultListenerForGoogle: PurchaseActivityResultListener
    /**
     * Stays null on Huawei, and callPurchase relies on that null to skip acknowledgement.
     */
    private var billingClient: BillingClient? = null

    var isPlatformAvailable = false
    var selectedProductType = ProductType.CONSUMABLE
    /**
     * Set by setUserIdOnSuccessListener; userFoundByTokens compares it with the id stored under
     * KEY_USER_ID.
     */
    var userId: String? = null
    /**
     * userFoundByTokens compares the ids only while this is true.
     */
    var userSynced = false

    companion object {
        private const val KEY_API_KEY = "com.velvilin.iap.purchase_sdk.apiKey"
        private const val KEY_USER_ID = "com.velvilin.iap.purchase_sdk.userId"
        /**
         * The not-consumed tokens are stored under this key as one comma-joined string.
         */
        private const val KEY_NOT_CONSUMED = "KEY_NOT_CONSUMED_PURCHASES_LIST"

        internal var instance: PurchaseClient? = null

        /** Sets the client up once, with the app's key for the backend. */
        @JvmStatic
        fun getInstance(application: Application, apiKey: String): PurchaseClient =
            instance ?: PurchaseClient().also {
                // Assigned before setUp runs, so a later getInstance(application, apiKey) returns
                // this client and its apiKey is ignored.
                instance = it
                it.setUp(application, apiKey)
            }

        /**
         * checkNotNull throws IllegalStateException with this message until the other getInstance
         * has run.
         */
        @JvmStatic
        fun getInstance(): PurchaseClient = checkNotNull(instance) { "PurchaseClient.getInstance(application, apiKey) must come first" }
    }

    private fun setUp(application: Application, apiKey: String) {
        this.application = application
        // Injection has to come before the next line, which uses sharedPreference, and before
        // every other injected field read in setUp.
        PurchaseSdkInitializer.init(application).inject(this)
        sharedPreference.setString(KEY_API_KEY, apiKey)
        // Chosen from the application and the stored preferences; HMS leads to the Huawei manager
        // and any other value to Google.
        platformServiceType = getPlatformServiceType(application, sharedPreference)
        val platform = if (platformServiceType == PlatformServiceType.HMS) {
            HuaweiPurchaseManager(application, Iap.getIapClient(application)).also {
                resultListener = it.handler
                resultListenerForGoogle = it.handler
            }
        } else {
            // A lateinit local lets the billing listener, which is built before the manager
            // exists, forward updates to it; an update that arrived before the assignment below
            // would throw.
            lateinit var manager: GooglePurchaseManager
            // The Billing Library requires enablePendingPurchases before build.
            val client = BillingClient.newBuilder(application).enablePendingPurchases()
                .setListener { billingResult, purchases -> manager.onPurchasesUpdated(billingResult, purchases) }.build()
            // Kept so callPurchase can acknowledge Google purchases.
            billingClient = client
            manager = GooglePurchaseManager(application, client)
            resultListener = manager.handler
            resultListenerForGoogle = manager.handler
            manager
        }
        purchaser = PurchaseController(platform)
        // WorkManager.initialize throws IllegalStateException if WorkManager is already
        // initialised; the existing configuration then stays, and workerFactory is not installed.
        try {
            WorkManager.initialize(
                application,
                Configuration.Builder().setWorkerFactory(workerFactory).setDefaultProcessName(application.packageName).build()
            )
        } catch (alreadyInitialised: IllegalStateException) {
            Log.d("PurchaseClient", alreadyInitialised.toString())
        }
        // LifecycleHandler is given this client as its LifecycleInterface; of the three callbacks
        // below, only onForeground does any work.
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleHandler(this))
    }

    /**
     * isActive stays true until the scope's SupervisorJob is cancelled or completes.
     */
    fun isScopeActive(): Boolean = coroutineScope.isActive

    fun invokeJobOnCompletion(job: Job) {
        // JobCompletionCallback is called once the job finishes, whether it completed, was
        // cancelled or failed.
        job.invokeOnCompletion(JobCompletionCallback(job))
    }

    /**
     * Anything but HMS counts as Google, the same rule setUp uses to choose the manager;
     * getUserIdByPurchaseTokens sends this name with the tokens.
     */
    private fun platformType() = if (platformServiceType == PlatformServiceType.HMS) PlatformType.Huawei else PlatformType.Google

    /** Runs a local call and hands its value, or its error, to the listener. */
    private fun <T> read(listener: ReceivedDataListener<T, GenericError>, call: suspend () -> ResultModel<*, *>) {
        // A Success value is cast to T without a check, so because of erasure a wrong type shows
        // up only where the listener uses it; an Error whose error is not an Exception makes the
        // cast throw inside the coroutine, where handler receives it.
        invokeJobOnCompletion(coroutineScope.launch(handler) {
            when (val result = call()) {
                is ResultModel.Success<*> -> listener.onSucceeded(result.value as T)
                is ResultModel.Error<*> -> listener.onError((result.error as Exception).toGenericError())
            }
        })
    }

    /** Runs a backend call and hands its data, or its error, to the listener. */
    private fun <T> deliver(listener: ReceivedDataListener<T, GenericError>, call: suspend () -> ResultModel<*, *>) {
        // Unpacks the backend's ResponseModel. read's own errors pass straight through, and a
        // response whose code is not Success becomes an error even though the call itself
        // succeeded.
        read(object : ReceivedDataListener<ResponseModel<T>, GenericError> {
            override fun onSucceeded(response: ResponseModel<T>) {
                // For example, code Success with data [a, b] reaches the listener as [a, b]; any
                // other code goes to onError, built from response.result, and the data is dropped.
                if (response.result.code == BackendResultCode.Success.value) listener.onSucceeded(response.data)
                else listener.onError(response.result.toGenericError())
            }

            override fun onError(error: GenericError) {
                listener.onError(error)
            }
        }, call)
    }

    // ----- the user id -----

    /** An anonymous id, as isAnonymousUser recognises it. */
    fun generateUserID(): String = "\$USPAnonymousID:" + UUID.randomUUID().toString().replace("-", "")

    /**
     * The listener can be of any type; CheckUserIdListener receives the stored id, or null when
     * none is stored.
     */
    fun getUserId(listener: Any?) {
        val check = CheckUserIdListener(this, listener)
        invokeJobOnCompletion(coroutineScope.launch(handler) {
            // A user found by the store's purchase tokens becomes the stored one.
            userId?.takeIf { userFoundByTokens() }?.let { localUserUseCases.saveUserUseCase(it); sharedPreference.setString(KEY_USER_ID, it) }
            // No stored user reads as an error, which CheckUserIdListener turns into a new user.
            val result = localUserUseCases.getUserById(Unit)
            // A Success whose value is null also becomes null, just as an Error does.
            check.onSucceeded(if (result is ResultModel.Success<*>) result.value as String? else null)
        })
    }

    /** UserIdListener found the user owning the store's purchases, and it is not stored yet. */
    private fun userFoundByTokens() = userSynced && userId != sharedPreference.getString(KEY_USER_ID)

    /**
     * The id is saved locally first, and only after that succeeds is it written under KEY_USER_ID
     * and reported, so a failed save leaves the preference unchanged.
     */
    fun createUser(userId: String, listener: ReceivedDataListener<String, GenericError>) {
        read(object : ReceivedDataListener<Unit, GenericError> {
            override fun onSucceeded(data: Unit) {
                sharedPreference.setString(KEY_USER_ID, userId)
                listener.onSucceeded(userId)
            }

            override fun onError(error: GenericError) {
                listener.onError(error)
            }
        }) { localUserUseCases.saveUserUseCase(userId) }
    }

    fun setUserIdOnSuccessListener(listener: Any?, userId: String) {
        // The id is kept only in memory here, not in the database or the preferences.
        this.userId = userId
        // A listener of any other type, or null, gets nothing.
        if (listener is ReceivedDataListener<*, *>) {
            (listener as ReceivedDataListener<String, GenericError>).onSucceeded(userId)
        } else if (listener is PurchaseResultListener<*, *>) {
            (listener as PurchaseResultListener<String, GenericError>).onSuccess(userId)
        }
    }

    /**
     * Asks the backend which user owns the given store purchase tokens; UserIdListener receives
     * the unwrapped data along with both purchase lists.
     */
    fun getUserIdByPurchaseTokens(
        tokens: List<String>,
        currentPurchasesFromApi: List<PurchaseInfo>,
        currentPurchasesFromBackend: List<PurchaseInfo>,
        listener: ReceivedDataListener<List<PurchaseInfo>, GenericError>
    ) {
        deliver(UserIdListener(this, listener, currentPurchasesFromApi, currentPurchasesFromBackend)) {
            networkUserUseCases.getUserIdByPurchaseTokensUseCase(PurchaseTokenRequest(tokens, platformType().name))
        }
    }

    fun startUserIdFlow(purchases: List<PurchaseInfo>, listener: ReceivedDataListener<List<PurchaseInfo>, GenericError>) {
        // Ref.ObjectRef boxes start empty so the listener objects can replace the lists they
        // share, and toMutableList copies the purchases so the caller's list is left alone.
        getUserId(StartUserIdListener(this, Ref.ObjectRef<List<PurchaseInfo>>().apply { element = emptyList() },
            purchases.toMutableList(), Ref.ObjectRef<MutableList<String>>().apply { element = mutableListOf() }, listener))
    }

    // ----- products -----

    /** The products, from the local cache while it is fresh, else from the backend priced by the store. */
    fun getProducts(listener: ReceivedDataListener<List<Product>, GenericError>) {
        // Once the product query time has expired, products come through the user id and
        // NetworkProductsListener instead of the database.
        if (ProductQueryCache.getPreferenceStore(application).isQueryExpired) {
            getUserId(NetworkProductsListener(this, listener))
            return
        }
        read(listener) { localProductsUseCases.getLocalProducts(Unit) }
    }

    fun getProductsByProductIdListFromNetwork(productIds: List<String?>, listener: ReceivedDataListener<out List<Product>, GenericError>) {
        // Null ids are dropped before the query, and the cast lets the out-projected listener be
        // handed on as a List<Product> listener.
        getUserId(ProductIdListListener(this, productIds.filterNotNull(), listener as ReceivedDataListener<List<Product>, GenericError>))
    }

    fun getProductsByType(productType: ProductType, listener: ReceivedDataListener<List<Product>, GenericError>) {
        getUserId(ProductTypeListener(this, productType, listener))
    }

    /** Prices the backend's products in the store, then hands them on. */
    suspend fun handleNetworkProductsResult(
        result: ResultModel<*, *>,
        listener: ReceivedDataListener<List<Product>, GenericError>,
        shouldQueryProductDetails: Boolean = false
    ) {
        when (result) {
            is ResultModel.Success<*> -> {
                val response = result.value as ResponseModel<List<Product>?>
                if (response.result.code == BackendResultCode.Success.value) {
                    // Null data becomes an empty list, which still goes through the store query;
                    // HandleProductsResultListener receives shouldQueryProductDetails.
                    purchaser.platform.queryProducts(response.data ?: emptyList(),
                        HandleProductsResultListener(this, listener, shouldQueryProductDetails))
                } else {
                    listener.onError(response.result.toGenericError())
                }
            }
            is ResultModel.Error<*> -> listener.onError((result.error as Exception).toGenericError())
        }
    }

    fun getEntitlements(listener: ReceivedDataListener<List<String>, GenericError>) {
        deliver(listener) { networkProductsUseCases.getEntitlements(Unit) }
    }

    // ----- purchases -----

    /** The user's purchases, from the local database while it is fresh, else from the backend and the store. A user
     *  just found by the store's purchase tokens has its purchases read from the backend. */
    fun getPurchases(listener: ReceivedDataListener<List<PurchaseInfo>, GenericError>) {
        // userFoundByTokens is checked first, so a newly found user bypasses local data even while
        // the Current cache is fresh.
        if (userFoundByTokens() || purchaseCacheManager.isExpired(CachePurchaseType.Current)) {
            getNetworkPurchases(listener)
            return
        }
        read(listener) { localPurchasesUseCases.getPurchases(Unit) }
    }

    fun getNetworkPurchases(listener: ReceivedDataListener<out List<PurchaseInfo>, GenericError>) {
        getUserId(NetworkPurchasesListener(this, listener as ReceivedDataListener<List<PurchaseInfo>, GenericError>))
    }

    fun queryPurchases(userId: String, listener: ReceivedDataListener<List<PurchaseInfo>, GenericError>) {
        // The store's availability is checked first, and QueryPurchasesListener gets its result
        // along with the user id.
        purchaser.queryAvailability(QueryPurchasesListener(this, userId, listener))
    }

    /** The purchase history, from the local database while it is fresh, else from the backend. */
    fun getPurchaseHistory(listener: ReceivedDataListener<List<PurchaseInfo>, GenericError>) {
        // When the cache has expired, the worker refreshes the local history in the background
        // while this call reads the backend directly, so the listener does not wait for the
        // worker; the History time is recorded only if the worker succeeds.
        if (purchaseCacheManager.isExpired(CachePurchaseType.History)) {
            runWorker(PurchaseHistorySyncFromNetworkToLocalWorker::class.java, CachePurchaseType.History)
            deliver(listener) { networkPurchasesUseCases.getAllPurchasesHistory(Unit) }
            return
        }
        read(listener) { localPurchaseHistoryUseCases.getAllPurchasesHistory(Unit) }
    }

    fun purchase(activity: Activity, purchaseRequest: PurchaseRequest, listener: PurchaseResultListener<PurchaseResultInfo, GenericError>) {
        // The user id is resolved before buying; PurchaseUserIdListener carries on with the
        // request, the activity and the listener.
        getUserId(PurchaseUserIdListener(this, purchaseRequest, activity, listener))
    }

    fun verifySandboxUser(listener: ReceivedDataListener<Boolean, GenericError>) {
        deliver(listener) { sandboxUserUseCases.verifySandBoxUser(Unit) }
    }

    fun callPurchase(
        userId: String,
        activity: Activity,
        isSandBox: Boolean,
        purchaseRequest: PurchaseRequest,
        upgradeDowngradeInfo: UpgradeDowngradeInfo?,
        listener: PurchaseResultListener<PurchaseResultInfo, GenericError>
    ) {
        // The store's flow reports its result as Any, which has to be a PurchaseResultInfo; a null
        // purchase list is treated as empty.
        purchaser.platform.launchPurchaseFlow(isSandBox, userId, activity, purchaseRequest.productType, purchaseRequest.productId,
            upgradeDowngradeInfo, object : PurchaseResultListener<Any, GenericError> {
                override fun onSuccess(result: Any) {
                    val resultInfo = result as PurchaseResultInfo
                    val purchases = resultInfo.purchaseInfo ?: emptyList()
                    val client = billingClient
                    // A Google purchase that is not consumed must be acknowledged.
                    if (client != null && !isSandBox && purchaseRequest.productType != ProductType.CONSUMABLE) {
                        purchases.forEach {
                            // Each purchase is acknowledged with its own token. The result goes to
                            // AcknowledgePurchaseListener, and sending does not wait for it.
                            client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(it.purchaseToken).build(),
                                AcknowledgePurchaseListener)
                        }
                    }
                    val platform = purchaser.platform
                    // Only a Huawei purchase outside the sandbox with at least one purchase takes
                    // this path; sandbox, Google and empty results are sent straight away.
                    if (platform is HuaweiPurchaseManager && !isSandBox && purchases.isNotEmpty()) {
                        // Huawei's purchase data carries no price: the app hears of the purchase now, as on
                        // Google, and it is sent once its price has been read from the store.
                        listener.onSuccess(resultInfo)
                        // Built from the request alone, only to ask the store for the price.
                        val product = Product(purchaseRequest.productId, purchaseRequest.productType.toUspServiceType())
                        // purchases[0] is the purchase whose price is fetched, with the whole list
                        // passed alongside it.
                        platform.fetchProductInfo(listOf(product), purchaseRequest.productType,
                            ObtainProductInfoListener(this@PurchaseClient, product, purchases[0], purchases, false, null, null))
                    } else {
                        // sendPurchase reports resultInfo before it contacts the backend, so
                        // backend failures are not passed to this listener.
                        invokeJobOnCompletion(coroutineScope.launch(handler) { sendPurchase(purchases, listener, resultInfo) })
                    }
                }

                override fun onError(error: GenericError) {
                    listener.onError(error)
                }
            })
    }

    /** Sends purchases to the backend; what it can't take is kept locally and sent again later. */
    suspend fun sendPurchase(
        purchases: List<PurchaseInfo>,
        listener: PurchaseResultListener<PurchaseResultInfo, GenericError>?,
        purchaseResultInfo: PurchaseResultInfo?
    ) {
        // The app is told first, so the success it sees does not depend on the backend; both the
        // listener and the info must be non-null.
        if (listener != null && purchaseResultInfo != null) listener.onSuccess(purchaseResultInfo)
        // An empty list sends nothing, though the listener above has already been told.
        if (purchases.isEmpty()) return
        when (val result = networkPurchasesUseCases.sendPurchases(purchases)) {
            is ResultModel.Success<*> -> {
                val response = result.value as ResponseModel<PurchaseResponse?>
                val invalidTokens = response.data?.invalidPurchaseTokens ?: emptyList()
                if (response.result.code != BackendResultCode.Success.value || invalidTokens.isNotEmpty()) {
                    Log.d("PurchaseClient", application.getString(R.string.failed_to_sync_purchase_data_to_the_usp_service_after_purchase))
                    // A code other than Success caches every purchase; otherwise only those whose
                    // token is invalid. For example, with code Success and invalid tokens [t2] out
                    // of t1, t2, t3, only t2's purchase is kept for resending.
                    cachePurchasesToLocal(purchases.filter { response.result.code != BackendResultCode.Success.value || it.purchaseToken in invalidTokens })
                } else {
                    Log.d("PurchaseClient", application.getString(R.string.purchase_data_sent_to_the_usp_service_after_purchased_products_successfully))
                    // Once everything is accepted, the current purchases are refreshed locally in
                    // the background, and a successful run records the Current sync time.
                    runWorkerToSyncPurchasesToLocal()
                }
            }
            is ResultModel.Error<*> -> {
                Log.d("PurchaseClient", result.error.toString())
                // A failed request caches the whole list.
                cachePurchasesToLocal(purchases)
            }
        }
    }

    /** Keeps purchases in the temp table, and has the worker send them when the network allows. */
    suspend fun cachePurchasesToLocal(purchases: List<PurchaseInfo>) {
        // No worker starts when the save fails, and the caller is not told, since the function
        // returns nothing.
        if (localPurchasesTempUseCases.savePurchases(purchases) is ResultModel.Success<*>) {
            runWorker(TempPurchasesSyncFromLocalToNetworkWorker::class.java, null)
        }
    }

    fun consumePurchase(purchaseToken: String, listener: ReceivedDataListener<String, GenericError>) {
        // The sandbox check runs first, and ConsumePurchaseListener gets its result along with the
        // token.
        verifySandboxUser(ConsumePurchaseListener(this, purchaseToken, listener))
    }

    /** Tells the backend the purchases are consumed; tokens it couldn't take are kept and sent with the next. */
    fun setPurchaseConsumed(purchaseTokens: List<String>, listener: ReceivedDataListener<Boolean, GenericError>) {
        // Earlier unsent tokens come first, blanks are dropped and duplicates removed, keeping
        // their order: a stored [a, b] with new [b, c, ""] gives [a, b, c].
        val tokens = (consumeCacheManager.notConsumedPurchases + purchaseTokens).filter { it.isNotEmpty() }.distinct()
        deliver(object : ReceivedDataListener<Boolean, GenericError> {
            override fun onSucceeded(data: Boolean) {
                // Every stored token was part of this request, so clearing the stored list loses
                // none.
                consumeCacheManager.setString(KEY_NOT_CONSUMED, "")
                listener.onSucceeded(data)
            }

            override fun onError(error: GenericError) {
                // On any error, including a backend code other than Success, all of this request's
                // tokens are stored comma-joined so the next call sends them again.
                consumeCacheManager.setString(KEY_NOT_CONSUMED, tokens.joinToString(","))
                listener.onError(error)
            }
        }) { networkPurchasesUseCases.consumePurchase(tokens) }
    }

    fun unsubscribe(purchaseToken: String, listener: ReceivedDataListener<Boolean, GenericError>) {
        deliver(listener) { networkPurchasesUseCases.unsubscribe(purchaseToken) }
    }

    fun checkAvailability(listener: ReceivedDataListener<Boolean, GenericError>) {
        // CheckAvailabilityListener reports the availability result to the given listener.
        purchaser.queryAvailability(CheckAvailabilityListener(listener))
    }

    // ----- user id relations -----

    /** Relates another user id to this user's stored id. */
    fun createUserIdRelation(masterUserId: String, listener: ReceivedDataListener<UserRelation, GenericError>) {
        deliver(listener) { networkUserIdRelationUseCases.userIdRelation(masterUserId) }
    }

    fun deleteUserIdRelation(request: UserIdDeleteRelationRequest, listener: ReceivedDataListener<Boolean, GenericError>) {
        deliver(listener) { networkUserIdRelationUseCases.deleteUserIdRelationUseCase(request) }
    }

    // ----- the sync workers -----

    fun runWorkerToSyncPurchasesToLocal() {
        // Passing Current makes a successful run record the Current sync time, which getPurchases
        // checks with isExpired.
        runWorker(CurrentPurchasesSyncFromNetworkToLocalWorker::class.java, CachePurchaseType.Current)
    }

    /** Runs a sync worker while a network is connected; a succeeded purchase sync records its time. */
    private fun runWorker(worker: Class<out ListenableWorker>, cacheType: CachePurchaseType?) {
        // This is not unique work, so calling runWorker twice enqueues two separate runs.
        val request = OneTimeWorkRequest.Builder(worker)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build()
        val workManager = WorkManager.getInstance(application)
        workManager.enqueue(request)
        // observeForever must be called on the main thread, so the observer is added inside a
        // launch on this Main-dispatched scope.
        coroutineScope.launch {
            val info = workManager.getWorkInfoByIdLiveData(request.id)
            // Watched until the work is finished, then let go.
            info.observeForever(object : Observer<WorkInfo> {
                override fun onChanged(workInfo: WorkInfo?) {
                    // States that are not finished, such as enqueued, running or blocked, are
                    // ignored.
                    if (workInfo == null || !workInfo.state.isFinished) return
                    // The time is recorded only for SUCCEEDED with a cache type; failed or
                    // cancelled runs, and workers started without a type, leave the cache expired.
                    if (workInfo.state == WorkInfo.State.SUCCEEDED && cacheType != null) {
                        purchaseCacheManager.recordTime(cacheType)
                    }
                    info.removeObserver(this)
                }
            })
        }
    }

    override fun onForeground() {
        // Each return to the foreground with an expired product query time starts a product sync;
        // it is run with no cache type, so no purchase time is recorded.
        if (ProductQueryCache.getPreferenceStore(application).isQueryExpired) {
            runWorker(ProductsSyncFromNetworkToLocalWorker::class.java, null)
        }
    }

    /**
     * Nothing is done on resume or when the app goes to the background.
     */
    override fun onResumed() {
    }

    override fun onBackground() {
    }
}
