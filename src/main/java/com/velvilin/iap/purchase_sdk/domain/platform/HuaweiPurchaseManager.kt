/*
 * Implements the Huawei in-app purchase platform on top of IapClient, turning the store's task
 * callbacks into the SDK's listener types and models. A purchase starts in launchPurchaseFlow. It
 * stores the result listener, user id and product type in fields and asks the store for a purchase
 * intent. onSuccess later takes a result Intent and maps the store's return code to a
 * PurchaseResultInfo or a GenericError, using those fields. Product and owned-purchase queries run
 * three price types one after another through nested listener classes that share one accumulating
 * list, then deliver a single merged result. Sandbox mode replaces the store screen with
 * SandboxPurchaserActivity and skips consumption.
 */
package com.velvilin.iap.purchase_sdk.domain.platform

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.util.Log
import com.huawei.hms.iap.IapApiException
import com.huawei.hms.iap.IapClient
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq
import com.huawei.hms.iap.entity.IsEnvReadyResult
import com.huawei.hms.iap.entity.OwnedPurchasesReq
import com.huawei.hms.iap.entity.OwnedPurchasesResult
import com.huawei.hms.iap.entity.ProductInfo
import com.huawei.hms.iap.entity.ProductInfoReq
import com.huawei.hms.iap.entity.ProductInfoResult
import com.huawei.hms.iap.entity.PurchaseIntentReq
import com.huawei.hms.iap.entity.PurchaseIntentResult
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import com.velvilin.iap.purchase_sdk.R
import com.velvilin.iap.purchase_sdk.SandboxPurchaserActivity
import com.velvilin.iap.purchase_sdk.callback.PurchaseResultListener
import com.velvilin.iap.purchase_sdk.callback.PurchaseResultListenerHandler
import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.domain.model.PlatformServiceType
import com.velvilin.iap.purchase_sdk.domain.model.PlatformType
import com.velvilin.iap.purchase_sdk.domain.model.SandboxKeys
import com.velvilin.iap.purchase_sdk.model.GenericError
import com.velvilin.iap.purchase_sdk.model.GenericErrorCode
import com.velvilin.iap.purchase_sdk.model.PriceInfo
import com.velvilin.iap.purchase_sdk.model.Product
import com.velvilin.iap.purchase_sdk.model.ProductType
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import com.velvilin.iap.purchase_sdk.model.PurchaseResultInfo
import com.velvilin.iap.purchase_sdk.model.PurchaseState
import com.velvilin.iap.purchase_sdk.model.UpgradeDowngradeInfo
import com.velvilin.iap.purchase_sdk.model.huaweiPurchaseResponseToPurchaseState
import com.velvilin.iap.purchase_sdk.model.huaweiToProductType
import com.velvilin.iap.purchase_sdk.model.productTypeToHuawei
import com.velvilin.iap.purchase_sdk.model.toUspServiceType
import com.velvilin.iap.purchase_sdk.util.fromHuaweiJson
import com.velvilin.iap.purchase_sdk.util.roundPriceMicros
import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hmf.tasks.OnSuccessListener
import org.json.JSONObject

/**
 * Built with assisted injection: the caller supplies context and the injector supplies iapClient.
 * The instance is itself the PurchaseResultListener for the raw result Intent. Its per-purchase
 * state therefore lives in fields that each launch overwrites.
 */
class HuaweiPurchaseManager @AssistedInject constructor(
    @Assisted private val context: Context,
    private val iapClient: IapClient
) : SandboxPurchaseFactory(),
    PurchaseResultListener<Intent?, Exception>,
    HuaweiPurchasePlatform {

    /**
     * Set by every launchPurchaseFlow call and read by onSuccess. It is lateinit, so reading it
     * before any launch throws.
     */
    private lateinit var purchaseResultListener: PurchaseResultListener<Any?, GenericError>
    /**
     * Set by launchPurchaseFlow and attached to every purchase that onSuccess builds.
     */
    private lateinit var userId: String
    /**
     * Stays CONSUMABLE until a launch overwrites it. onSuccess uses it to tag the purchase built
     * from the result Intent.
     */
    private var productType: ProductType = ProductType.CONSUMABLE
    /**
     * Created on first access, with this manager as its constructor argument.
     */
    val handler by lazy { PurchaseResultListenerHandler(this) }

    /**
     * Turns a purchase result Intent into an onSuccess or onError call on the stored listener.
     * Anything thrown in the body lands in the outer catch and is reported as PurchaseError with
     * the exception's message.
     */
    override fun onSuccess(intent: Intent?) {
        try {
            // A null Intent gives a PurchaseError with the code's default description, and the
            // store parser is never called.
            intent ?: run {
                purchaseResultListener.onError(
                    GenericError(
                        GenericErrorCode.PurchaseError,
                        GenericErrorCode.PurchaseError.description
                    )
                )
                return
            }

            // Intents with this action skip the store parser. The result is built from the
            // Intent's product id and purchase state extras plus the stored userId and
            // productType. If the purchase state extra is missing, the cast fails and the outer
            // catch handles it.
            if (intent.action == "sandboxtestuser") {
                purchaseResultListener.onSuccess(
                    createSandboxPurchaseResult(
                        userId,
                        PlatformType.Huawei,
                        intent.getStringExtra(SandboxKeys.PRODUCTID.name).toString(),
                        productType,
                        intent.getSerializableExtra(SandboxKeys.PURCHASESTATE.name) as PurchaseState
                    )
                )
                return
            }

            // Local copy of the field, taken before parsing and used for the purchase built in the
            // success branch.
            val productType = productType
            // Reads the return code, the purchase JSON and the store's error message out of the
            // Intent.
            val purchaseResultInfo = iapClient.parsePurchaseResultInfoFromIntent(intent)
            // Huawei IAP purchase return codes
            when (purchaseResultInfo.returnCode) {
                -1 -> purchaseResultListener.onError(
                    GenericError(
                        GenericErrorCode.StoreProblemError,
                        GenericErrorCode.StoreProblemError.description
                    )
                )

                // Success: the purchase JSON becomes a PurchaseInfo for the stored user and type.
                // It is wrapped as a one-item list with a state built from code 0 and the
                // localized success text.
                0 -> {
                    val message = context.getString(R.string.you_have_bought_the_product_successfully)
                    try {
                        val purchaseInfo = JSONObject(purchaseResultInfo.inAppPurchaseData).fromHuaweiJson(
                            userId,
                            productType
                        )
                        purchaseResultListener.onSuccess(
                            PurchaseResultInfo(
                                mutableListOf(purchaseInfo),
                                huaweiPurchaseResponseToPurchaseState(0, message)
                            )
                        )
                    } catch (exception: Exception) {
                        // A JSON or mapping failure is reported as IllegalStateException with the
                        // exception's message, not as a store error.
                        purchaseResultListener.onError(
                            GenericError(
                                GenericErrorCode.IllegalStateException,
                                exception.localizedMessage
                            )
                        )
                    }
                }

                // Mapped to a user cancellation with the code's default description.
                60000 -> purchaseResultListener.onError(
                    GenericError(
                        GenericErrorCode.PurchaseCanceledByUserError,
                        GenericErrorCode.PurchaseCanceledByUserError.description
                    )
                )

                // Mapped to AlreadyOwned with the code's default description.
                60051 -> purchaseResultListener.onError(
                    GenericError(
                        GenericErrorCode.AlreadyOwned,
                        GenericErrorCode.AlreadyOwned.description
                    )
                )

                // Both codes map to InvalidProductError. Unlike the branches above, they pass on
                // the store's own error message.
                60003, 60006 -> purchaseResultListener.onError(
                    GenericError(
                        GenericErrorCode.InvalidProductError,
                        purchaseResultInfo.errMsg
                    )
                )

                else -> purchaseResultListener.onError(
                    GenericError(
                        GenericErrorCode.StoreProblemError,
                        purchaseResultInfo.errMsg
                    )
                )
            }
        } catch (exception: Exception) {
            // Covers failures outside the success branch's own try, for example an Intent the
            // store parser cannot read.
            purchaseResultListener.onError(
                GenericError(
                    GenericErrorCode.PurchaseError,
                    exception.localizedMessage
                )
            )
        }
    }

    /**
     * Exceptions delivered through this interface are only logged at debug level, and no SDK
     * listener is notified.
     */
    override fun onError(error: Exception) {
        Log.d("GenericError", error.localizedMessage)
    }

    /**
     * Asks the store whether its IAP environment is ready. On success the listener gets the
     * result's status flag; every failure goes to listener.onError.
     */
    override fun verifyAvailability(listener: ReceivedDataListener<Boolean, GenericError>) {
        iapClient.isEnvReady().apply {
            addOnSuccessListener(EnvReadySuccessListener(listener))
            addOnFailureListener(object : OnFailureListener {
                override fun onFailure(e: Exception) {
                    // Defaults for exceptions that are not IapApiException: StoreProblemError with
                    // the exception's own message.
                    var type = GenericErrorCode.StoreProblemError
                    var description = e.localizedMessage
                    // Store exceptions get a localized description instead of the raw message. Any
                    // status other than 60050 is reported as StoreProblemError with the region
                    // text.
                    if (e is IapApiException) {
                        val status = e.status
                        // 60050: the user is not signed in with a Huawei ID
                        if (status.statusCode == 60050) {
                            type = GenericErrorCode.LoginProblemError
                            description = context.getString(R.string.not_loggedin_with_huaweiId)
                        } else {
                            type = GenericErrorCode.StoreProblemError
                            description =
                                context.getString(R.string.current_region_doesnot_support_huawei_iap)
                        }
                        listener.onError(
                            GenericError(
                                type,
                                description
                            )
                        )
                        // Returning here keeps the store case from reaching the second onError
                        // call below.
                        return
                    }
                    listener.onError(
                        GenericError(
                            type,
                            description
                        )
                    )
                }
            })
        }
    }

    /**
     * Stores the listener, user id and type for onSuccess, then requests a purchase intent for one
     * product. A failed request goes straight to resultListener as PurchaseIntentError. On
     * success, PurchaseIntentSuccessListener opens the store or sandbox screen.
     */
    override fun launchPurchaseFlow(
        isSandbox: Boolean,
        userId: String,
        activity: Activity,
        productType: ProductType,
        productId: String,
        upgradeDowngradeInfo: UpgradeDowngradeInfo?,
        resultListener: PurchaseResultListener<Any?, GenericError>,
    ) {
        // Overwritten on every call, so a later launch replaces the listener and user of an
        // earlier purchase that has not finished.
        purchaseResultListener = resultListener
        this.userId = userId
        // productType1 is the Huawei price type sent with the request. The field keeps that value
        // mapped back to a ProductType, and onSuccess attaches that to the purchase.
        val productType1 = productType.productTypeToHuawei()
        this.productType = productType1.huaweiToProductType()
        iapClient.createPurchaseIntent(
            PurchaseIntentReq().apply {
                this.productId = productId
                this.priceType = productType1
                this.developerPayload = "test"
            }
        ).apply {
            // The sandbox screen gets the productType argument as passed in, not the value stored
            // in the field.
            addOnSuccessListener(
                PurchaseIntentSuccessListener(
                    isSandbox = isSandbox,
                    hostActivity = activity,
                    productId = productId,
                    productType
                )
            )
            addOnFailureListener(
                PurchaseIntentFailureListener(
                    purchaserListener = resultListener
                )
            )
        }
    }

    /**
     * Produces the purchase token after consumption. Outside sandbox mode the store consumes the
     * owned purchase. ConsumeSuccessListener then returns the same token, and a failure becomes
     * ConsumeError.
     */
    override fun fetchUserToken(
        isSandbox: Boolean,
        purchaseToken: String,
        listener: ReceivedDataListener<String, GenericError>,
    ) {
        if (isSandbox) {
            // Sandbox tokens come back at once, with no store call and no consumption.
            listener.onSucceeded(purchaseToken)
        } else {
            iapClient.consumeOwnedPurchase(
                ConsumeOwnedPurchaseReq().apply {
                    this.purchaseToken = purchaseToken
                }
            ).apply {
                addOnSuccessListener(ConsumeSuccessListener(listener, purchaseToken))
                addOnFailureListener(ConsumeFailureListener(listener))
            }
        }
    }

    /**
     * Fetches store details for the given products across three price types in turn:
     * non-consumables, then consumables, then subscriptions. Each step starts from the previous
     * step's success and adds its ProductInfo results to productInfoList. Example: A is
     * non-consumable and B is consumable. Step one returns info for A, step two returns B, and
     * step three has no subscriptions and answers empty at once. The listener gets [A, B] with
     * prices filled in.
     */
    override fun queryProducts(
        productList: List<Product>,
        listener: ReceivedDataListener<List<Product>, GenericError>,
    ) {
        val productInfoList = mutableListOf<ProductInfo>()
        queryNonConsumables(
            productList, ConsumableMergeListener(
                outer = this,
                productInfos = productInfoList,
                productList = productList,
                listener = listener
            )
        )
    }

    private fun queryNonConsumables(
        productIds: List<Product>,
        queryResultListener: ReceivedDataListener<List<ProductInfo>, GenericError>,
    ) {
        // Sends only products whose purchaseType equals the non-consumable service type. The two
        // sibling methods below filter the same way for subscriptions and consumables.
        fetchProductInfo(
            productList = productIds.filter { it.purchaseType == ProductType.NONCONSUMABLE.toUspServiceType() },
            productType = ProductType.NONCONSUMABLE,
            listener = queryResultListener
        )
    }

    private fun querySubscriptions(
        productIds: List<Product>,
        queryResultListener: ReceivedDataListener<List<ProductInfo>, GenericError>,
    ) {
        fetchProductInfo(
            productList = productIds.filter { it.purchaseType == ProductType.SUBSCRIPTION.toUspServiceType() },
            productType = ProductType.SUBSCRIPTION,
            listener = queryResultListener
        )
    }

    private fun queryConsumables(
        productIds: List<Product>,
        queryResultListener: ReceivedDataListener<List<ProductInfo>, GenericError>,
    ) {
        fetchProductInfo(
            productList = productIds.filter { it.purchaseType == ProductType.CONSUMABLE.toUspServiceType() },
            productType = ProductType.CONSUMABLE,
            listener = queryResultListener
        )
    }

    /**
     * Requests details for every given id in one store call, using the Huawei price type of
     * productType. Results and failures both arrive through the listener.
     */
    fun fetchProductInfo(
        productList: List<Product>,
        productType: ProductType,
        listener: ReceivedDataListener<List<ProductInfo>, GenericError>,
    ) {
        // An empty list answers with an empty success and no store call, which lets the merge
        // chain move on when a type has no products.
        if (productList.isEmpty()) {
            listener.onSucceeded(listOf())
            return
        }
        iapClient.obtainProductInfo(
            ProductInfoReq().apply {
                this.productIds = productList.map { it.productId }
                this.priceType = productType.productTypeToHuawei()
            }
        ).apply {
            addOnSuccessListener(ProductInfoSuccessListener(listener))
            addOnFailureListener(ProductInfoFailureListener(listener))
        }
    }

    /**
     * Walks the store results in order and, for each one, takes the first input product with the
     * same id. That product is filled by resolveProduct and added to the output. Products are
     * changed in place, output order follows the store results, and input products without a store
     * result are left out.
     */
    private fun matchProductInfos(
        productList: List<Product>,
        productInfos: List<ProductInfo>?,
    ): List<Product> {
        if (productInfos.isNullOrEmpty()) return listOf()
        val domainProducts = mutableListOf<Product>()
        productInfos.forEach { prod ->
            for (domainProd in productList) {
                if (domainProd.productId == prod.productId) {
                    resolveProduct(domainProd, prod)
                    domainProducts.add(domainProd)
                    break
                }
            }
        }
        return domainProducts
    }

    /**
     * platformProduct must be a ProductInfo, or the cast throws. If the store gives a price, both
     * price and originalPrice come from it, with the micros value passed through roundPriceMicros.
     * Otherwise both fall back to defaultPrice.price, still tagged with the store currency. The
     * currency fills both of the first two PriceInfo arguments.
     */
    override fun resolveProduct(product: Product, platformProduct: Any): Product {
        val skuDetail = platformProduct as ProductInfo
        if (skuDetail.price != null) {
            product.originalPrice = PriceInfo(
                skuDetail.currency,
                skuDetail.currency,
                skuDetail.microsPrice.roundPriceMicros()
            )
            product.price = skuDetail.price
        } else {
            product.originalPrice = PriceInfo(
                skuDetail.currency,
                skuDetail.currency,
                product.defaultPrice.price
            )
            product.price = product.defaultPrice.price
        }
        // Introductory and trial periods are copied as they are, even when null. The discounted
        // prices are set only when the store has a special price, so earlier values stay
        // otherwise.
        product.introductoryPeriod = skuDetail.subSpecialPeriod
        if (skuDetail.subSpecialPrice != null) {
            product.disPrice = PriceInfo(
                skuDetail.currency,
                skuDetail.currency,
                skuDetail.subSpecialPriceMicros.roundPriceMicros()
            )
            product.promotionalPrice = skuDetail.subSpecialPrice
        }
        product.trialPeriod = skuDetail.subFreeTrialPeriod
        return product
    }

    /**
     * Collects the user's owned purchases over three price types in turn: non-consumables, then
     * consumables, then subscriptions. Each step parses its JSON strings into PurchaseInfo objects
     * tagged with that step's ProductType and appends them to purchases. The last step hands the
     * whole list to listener; purchaseDataList only buffers the raw strings of the current step.
     */
    override fun queryPurchaseList(
        userId: String,
        listener: ReceivedDataListener<List<PurchaseInfo>, GenericError>,
    ) {
        val purchaseDataList = mutableListOf<String>()
        val purchases = mutableListOf<PurchaseInfo>()
        queryOwnedByPriceType(
            priceType = IapClient.PriceType.IN_APP_NONCONSUMABLE,
            listener = SubscriptionMergeListener(
                outer = this,
                purchaseDataList = purchaseDataList,
                userId,
                purchases = purchases,
                listener = listener
            )
        )
    }

    /**
     * This and the consumable variant below differ from queryOwnedByPriceType only in the price
     * type they fix.
     */
    private fun queryOwnedSubscriptions(
        listener: ReceivedDataListener<List<String>, GenericError>,
    ) {
        queryOwnedByPriceType(
            priceType = IapClient.PriceType.IN_APP_SUBSCRIPTION,
            listener = listener
        )
    }

    private fun queryOwnedConsumables(
        listener: ReceivedDataListener<List<String>, GenericError>,
    ) {
        queryOwnedByPriceType(
            priceType = IapClient.PriceType.IN_APP_CONSUMABLE,
            listener = listener
        )
    }

    /**
     * Requests the owned purchases of one price type. Both task outcomes end in
     * listener.onSucceeded, with failures given as an empty list.
     */
    private fun queryOwnedByPriceType(
        priceType: Int,
        listener: ReceivedDataListener<List<String>, GenericError>,
    ) {
        iapClient.obtainOwnedPurchases(
            OwnedPurchasesReq().apply {
                this.priceType = priceType
            }
        ).apply {
            addOnSuccessListener(OwnedPurchasesSuccessListener(listener))
            addOnFailureListener(OwnedPurchasesFailureListener(listener))
        }
    }

    /**
     * The result is cast to IsEnvReadyResult, and the listener receives its status success flag.
     */
    class EnvReadySuccessListener<TResult>(
        private val listener: ReceivedDataListener<Boolean, GenericError>,
    ) : OnSuccessListener<TResult> {
        override fun onSuccess(res: TResult) {
            listener.onSucceeded((res as IsEnvReadyResult).status.isSuccess)
        }
    }

    /**
     * Ignores the store's result and gives the listener the token supplied at construction.
     */
    class ConsumeSuccessListener<TResult>(
        private val listener: ReceivedDataListener<String, GenericError>,
        private val purchaseToken: String,
    ) : OnSuccessListener<TResult> {
        override fun onSuccess(res: TResult) {
            listener.onSucceeded(purchaseToken)
        }
    }

    /**
     * Reports a failed consumption as ConsumeError with the exception's message.
     */
    class ConsumeFailureListener(
        private val listener: ReceivedDataListener<String, GenericError>,
    ) : OnFailureListener {
        override fun onFailure(e: Exception) {
            listener.onError(
                GenericError(
                    GenericErrorCode.ConsumeError,
                    e.localizedMessage
                )
            )
        }
    }

    /**
     * A null product list in the store result becomes an empty list.
     */
    class ProductInfoSuccessListener<TResult>(
        private val listener: ReceivedDataListener<List<ProductInfo>, GenericError>,
    ) : OnSuccessListener<TResult> {
        override fun onSuccess(result: TResult) {
            listener.onSucceeded(
                (result as ProductInfoResult).productInfoList ?: listOf()
            )
        }
    }

    /**
     * A failed query is logged and reported as an empty success, so the chain in queryProducts
     * still reaches its last step.
     */
    class ProductInfoFailureListener(
        private val listener: ReceivedDataListener<List<ProductInfo>, GenericError>,
    ) : OnFailureListener {
        override fun onFailure(e: Exception) {
            listener.onSucceeded(listOf())
            Log.e("Query Product Error", e.localizedMessage)
        }
    }

    /**
     * Does nothing when the result or its status is null. If the status has a resolution, sandbox
     * mode opens SandboxPurchaserActivity with the product id, type and HMS platform name as
     * extras. Otherwise the store's own screen starts for a result with the request code below.
     */
    class PurchaseIntentSuccessListener<TResult>(
        private val isSandbox: Boolean,
        private val hostActivity: Activity,
        private val productId: String,
        private val productType: ProductType,
    ) : OnSuccessListener<TResult> {
        override fun onSuccess(purchaseIntentResult: TResult) {
            (purchaseIntentResult as PurchaseIntentResult?)?.status?.let {
                if (it.hasResolution()) {
                    try {
                        if (isSandbox) {
                            hostActivity.startActivity(
                                Intent(
                                    hostActivity, SandboxPurchaserActivity::class.java
                                ).apply {
                                    putExtra(SandboxKeys.PRODUCTID.name, productId)
                                    putExtra(SandboxKeys.PRODUCTTYPE.name, productType)
                                    putExtra(
                                        SandboxKeys.PLATFORM.name, PlatformServiceType.HMS.name
                                    )
                                }
                            )
                        } else {
                            // Request code of the Huawei purchase screen
                            it.startResolutionForResult(
                                hostActivity, 9843
                            )
                        }
                    } catch (exception: IntentSender.SendIntentException) {
                        // A failed send is only logged, and the purchase listener is not called.
                        exception.message?.let { it1 -> Log.e("GenericError", it1) }
                    }
                } else {
                    // Without a resolution only a log line is written, and no listener is called.
                    Log.e("GenericError", "intent is null")
                }
            }
        }
    }

    /**
     * Reports a failed intent request as PurchaseIntentError with the exception's message.
     */
    class PurchaseIntentFailureListener(
        private val purchaserListener: PurchaseResultListener<Any?, GenericError>,
    ) : OnFailureListener {
        override fun onFailure(e: Exception) {
            purchaserListener.onError(
                GenericError(
                    GenericErrorCode.PurchaseIntentError,
                    e.localizedMessage
                )
            )
        }
    }

    /**
     * First step of queryPurchaseList. It receives the non-consumable purchase strings, parses
     * them into purchases, then starts the consumable query with a nested listener that reaches
     * back here for the shared lists.
     */
    class SubscriptionMergeListener(
        private val outer: HuaweiPurchaseManager,
        private val purchaseDataList: MutableList<String>,
        private val userId: String,
        private val purchases: MutableList<PurchaseInfo>,
        private val listener: ReceivedDataListener<List<PurchaseInfo>, GenericError>
    ) : ReceivedDataListener<List<String>, GenericError> {
        override fun onSucceeded(result: List<String>) {
            // purchaseDataList is empty on entry, so after addAll it holds only this step's
            // strings.
            purchaseDataList.addAll(result)
            purchaseDataList.forEach { data ->
                val purchase = JSONObject(data)
                    .fromHuaweiJson(
                        userId,
                        productType = ProductType.NONCONSUMABLE
                    )
                purchases.add(purchase)
            }
            // The next step starts only from success. An error here ends the chain without calling
            // listener.
            outer.queryOwnedConsumables(
                listener = SubscriptionSecondPageListener(
                    parent = this
                )
            )
        }

        override fun onError(error: GenericError) {
            // Errors are ignored here.
        }

        /**
         * Second step, for consumable purchases. It reaches the shared lists, userId and the
         * manager through parent.
         */
        class SubscriptionSecondPageListener(
            private val parent: SubscriptionMergeListener
        ) : ReceivedDataListener<List<String>, GenericError> {
            override fun onSucceeded(result: List<String>) {
                // Cleared first so the previous step's strings are not parsed again and added to
                // purchases twice.
                parent.purchaseDataList.clear()
                parent.purchaseDataList.addAll(result)
                parent.purchaseDataList.forEach { data ->
                    val purchase = JSONObject(data)
                        .fromHuaweiJson(
                            userId = parent.userId,
                            productType = ProductType.CONSUMABLE
                        )
                    parent.purchases.add(purchase)
                }
                parent.outer.queryOwnedSubscriptions(
                    listener = SubscriptionResultListener(
                        parent = this
                    )
                )
            }

            override fun onError(error: GenericError) {
                // Errors are ignored here.
            }

            /**
             * Last step, for subscriptions. It then hands the accumulated purchases to the
             * original listener.
             */
            class SubscriptionResultListener(
                private val parent: SubscriptionSecondPageListener
            ) : ReceivedDataListener<List<String>, GenericError> {
                override fun onSucceeded(result: List<String>) {
                    // Cleared for the same reason as in the second step: only this step's strings
                    // may be parsed here.
                    parent.parent.purchaseDataList.clear()
                    parent.parent.purchaseDataList.addAll(result)
                    parent.parent.purchaseDataList.forEach { data ->
                        val purchase = JSONObject(data)
                            .fromHuaweiJson(
                                userId = parent.parent.userId,
                                productType = ProductType.SUBSCRIPTION
                            )
                        parent.parent.purchases.add(purchase)
                    }
                    // The listener receives the same mutable list the steps filled, not a copy.
                    parent.parent.listener.onSucceeded(parent.parent.purchases)
                }

                override fun onError(error: GenericError) {
                    // Errors are ignored here.
                }
            }
        }
    }

    /**
     * First step of queryProducts. It adds the non-consumable ProductInfo results to the shared
     * list and starts the consumable query.
     */
    class ConsumableMergeListener(
        private val outer: HuaweiPurchaseManager,
        private val productInfos: MutableList<ProductInfo>,
        private val productList: List<Product>,
        private val listener: ReceivedDataListener<List<Product>, GenericError>
    ) : ReceivedDataListener<List<ProductInfo>, GenericError> {
        override fun onSucceeded(result: List<ProductInfo>) {
            productInfos.addAll(result)
            outer.queryConsumables(
                productIds = productList,
                queryResultListener = ConsumableSecondPageListener(
                    parent = this
                )
            )
        }

        override fun onError(error: GenericError) {
            // Errors are ignored here.
        }

        /**
         * Second step, for consumable products. It reaches the shared list, the input products and
         * the manager through parent.
         */
        class ConsumableSecondPageListener(
            private val parent: ConsumableMergeListener
        ) : ReceivedDataListener<List<ProductInfo>, GenericError> {
            override fun onSucceeded(result: List<ProductInfo>) {
                parent.productInfos.addAll(result)
                parent.outer.querySubscriptions(
                    productIds = parent.productList,
                    queryResultListener = ConsumableResultListener(
                        parent = this
                    )
                )
            }

            override fun onError(error: GenericError) {
                // Errors are ignored here.
            }

            /**
             * Last step. It adds the subscription results, matches all collected ProductInfo to
             * the input products and delivers the matched list.
             */
            class ConsumableResultListener(
                private val parent: ConsumableSecondPageListener
            ) : ReceivedDataListener<List<ProductInfo>, GenericError> {
                override fun onSucceeded(result: List<ProductInfo>) {
                    parent.parent.productInfos.addAll(result)
                    val productList = parent.parent.outer.matchProductInfos(
                        productList = parent.parent.productList,
                        productInfos = parent.parent.productInfos
                    )
                    parent.parent.listener.onSucceeded(productList)
                }

                override fun onError(error: GenericError) {
                    // Errors are ignored here.
                }
            }
        }
    }

    /**
     * Code 0 delivers the purchase strings, with a null list treated as empty. Every other code,
     * listed or not, answers with an empty success, so the merge chain in queryPurchaseList moves
     * on to its next step.
     */
    class OwnedPurchasesSuccessListener<TResult>(
        private val listener: ReceivedDataListener<List<String>, GenericError>,
    ) : OnSuccessListener<TResult> {
        override fun onSuccess(result: TResult) {
            (result as OwnedPurchasesResult).let {
                // Only return code 0 carries purchase data
                when (it.returnCode) {
                    0 -> listener.onSucceeded(it.inAppPurchaseDataList ?: listOf())
                    60051 -> listener.onSucceeded(listOf())
                    60000 -> listener.onSucceeded(listOf())
                    -1 -> listener.onSucceeded(listOf())
                    else -> listener.onSucceeded(listOf())
                }
            }
        }
    }

    /**
     * A failed task is logged and turned into an empty success, the same as a non-zero return
     * code.
     */
    class OwnedPurchasesFailureListener(
        private val listener: ReceivedDataListener<List<String>, GenericError>,
    ) : OnFailureListener {
        override fun onFailure(e: Exception) {
            listener.onSucceeded(listOf())
            Log.e("Query Product Error", e.localizedMessage)
        }
    }

}
