/*
 * Connects the SDK's purchase interfaces to Google Play Billing: it checks the billing connection,
 * starts real or sandbox purchases, consumes purchase tokens, loads product prices and lists the
 * user's owned purchases. A purchase starts in launchPurchaseFlow, which stores the user id and
 * result listener in fields. In the real path it also stores the queried SkuDetails and normalized
 * product type, and onPurchasesUpdated later reads all four to build the result. The sandbox path
 * instead ends in onSuccess with an Intent. Product and purchase queries run as chained callbacks,
 * inapp first and subs second, collecting into shared lists before a single final callback.
 */
package com.velvilin.iap.purchase_sdk.domain.platform

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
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
import com.velvilin.iap.purchase_sdk.model.PurchaseCode
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import com.velvilin.iap.purchase_sdk.model.PurchaseResultInfo
import com.velvilin.iap.purchase_sdk.model.PurchaseState
import com.velvilin.iap.purchase_sdk.model.UpgradeDowngradeInfo
import com.velvilin.iap.purchase_sdk.model.googleToProductType
import com.velvilin.iap.purchase_sdk.model.googlePurchaseResponseToPurchaseState
import com.velvilin.iap.purchase_sdk.model.productTypeToGoogle
import com.velvilin.iap.purchase_sdk.util.fromGooglePurchase
import com.velvilin.iap.purchase_sdk.util.roundPriceMicros

/**
 * The Context is supplied per instance through assisted injection, while the BillingClient comes
 * from the injector; every store call in the class goes through that one client.
 */
class GooglePurchaseManager @AssistedInject constructor(
        @Assisted private val context: Context,
        private val billingClient: BillingClient
) :
        SandboxPurchaseFactory(),
        PurchaseResultListener<Intent?, Exception>,
        GooglePurchasePlatform {
    /**
     * Assigned only in launchPurchaseFlow, and only when the client is ready; onPurchasesUpdated
     * and onSuccess read it, so calling either before such a launch throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var purchaseResultListener: PurchaseResultListener<Any?, GenericError>
    /**
     * Written by both launchPurchaseFlow and queryPurchaseList, so the last of those calls decides
     * which id is attached to later purchase results.
     */
    private lateinit var userId: String
    /**
     * Set only by the non-sandbox launch after a successful SKU query; onPurchasesUpdated prices
     * every purchase from it, so it must be set before that callback runs.
     */
    private lateinit var skuDetail: SkuDetails
    /**
     * Starts as CONSUMABLE and is overwritten by the non-sandbox launch path; both result
     * callbacks pass it into the purchase record.
     */
    private var productType = ProductType.CONSUMABLE
    /**
     * Created on first access and wraps this instance as its listener.
     */
    val handler by lazy { PurchaseResultListenerHandler(this) }

    // Reports the outcome of a billing flow started by launchPurchaseFlow
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // A null purchase list with an OK code does not count as success; it falls through to the
        // last branch and is reported as PurchaseError with the debug message.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            val successMessage = context.getString(R.string.you_have_bought_the_product_successfully)
            val purchaseList = ArrayList<PurchaseInfo>()
            // Every purchase in the list is paired with the single stored skuDetail, because each
            // launch queries and buys one product id.
            purchases.forEach {
                val product = Product(skuDetail.sku, skuDetail.type)
                // resolveProduct fills originalPrice from the rounded micros and disPrice only
                // when an introductory price exists, so discountPrice below may be null.
                val resolvedProduct = resolveProduct(product, skuDetail)
                purchaseList.add(it.fromGooglePurchase(
                        userId = userId,
                        productType = productType,
                        currency = skuDetail.priceCurrencyCode,
                        localizedPrice = skuDetail.priceCurrencyCode,
                        localizedOriginalPrice = resolvedProduct.originalPrice?.price,
                        discountPrice = resolvedProduct.disPrice?.price
                ))
            }
            // All purchases go out in one result, with the state derived from the OK code and the
            // localized success text.
            purchaseResultListener.onSuccess(PurchaseResultInfo(purchaseList, googlePurchaseResponseToPurchaseState(BillingClient.BillingResponseCode.OK, successMessage)))
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Cancel, already-owned and unavailable codes each map to their own error code with
            // that code's stock description; any other code uses the store's debug message.
            purchaseResultListener.onError(GenericError(GenericErrorCode.PurchaseCanceledByUserError, GenericErrorCode.PurchaseCanceledByUserError.description))
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            purchaseResultListener.onError(GenericError(GenericErrorCode.AlreadyOwned, GenericErrorCode.AlreadyOwned.description))
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE) {
            purchaseResultListener.onError(GenericError(GenericErrorCode.InvalidProductError, GenericErrorCode.InvalidProductError.description))
        } else {
            purchaseResultListener.onError(GenericError(GenericErrorCode.PurchaseError, billingResult.debugMessage))
        }
    }

    /**
     * Only logs the exception; the stored purchaseResultListener is not told.
     */
    override fun onError(o: Exception) {
        val e = o as Exception
        Log.d("GenericError", e.localizedMessage)
    }

    /**
     * Forwards sandbox results only when the Intent action is "sandboxtestuser"; a non-null Intent
     * with any other action produces no callback at all, and a null Intent becomes a
     * PurchaseError.
     */
    override fun onSuccess(o: Intent?) {
        val intent = o as Intent?
        if (intent != null) {
            if (intent.action == "sandboxtestuser") {
                // A missing product id extra becomes the text "null" through toString, while a
                // missing purchase state extra makes the cast to PurchaseState throw.
                purchaseResultListener.onSuccess(createSandboxPurchaseResult(userId, PlatformType.Google, intent.getStringExtra(SandboxKeys.PRODUCTID.name).toString(), productType, intent.getSerializableExtra(SandboxKeys.PURCHASESTATE.name) as PurchaseState))
            }
        } else {
            purchaseResultListener.onError(GenericError(GenericErrorCode.PurchaseError, GenericErrorCode.PurchaseError.description))
        }
    }

    /**
     * queryPurchases answers synchronously, and every response code ends in onSucceeded: failures
     * are logged and reported as an empty list, so callers cannot tell failure from having no
     * purchases.
     */
    private fun queryPurchasesByType(type: String, listener: ReceivedDataListener<List<Purchase>, GenericError>) {
        val purchaseResult = billingClient.queryPurchases(type)
        val billingResult = purchaseResult.billingResult
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                val purchases = purchaseResult.purchasesList
                listener.onSucceeded(purchases ?: emptyList())
            }
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                Log.e("Query Product Error", PurchaseCode.ServiceUnavailable.description)
                listener.onSucceeded(emptyList())
            }
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                Log.e("Query Product Error", PurchaseCode.InvalidProductError.description)
                listener.onSucceeded(emptyList())
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                Log.e("Query Product Error", PurchaseCode.DeveloperError.description)
                listener.onSucceeded(emptyList())
            }
            else -> {
                val error = billingResult.debugMessage
                Log.e("Query Product Error", error)
                listener.onSucceeded(emptyList())
            }
        }
    }

    /**
     * Keeps every product whose purchaseType is not "2" and queries them as "inapp";
     * querySubscriptionSkuDetails takes exactly the complementary set, so each product is queried
     * once.
     */
    private fun queryInAppSkuDetails(productList: List<Product>, listener: ReceivedDataListener<List<SkuDetails>, GenericError>) {
        val inAppProductList = mutableListOf<Product>()
        productList.forEach {
            if (it.purchaseType != "2") {
                inAppProductList.add(it)
            }
        }
        querySkuDetailsByType(inAppProductList, "inapp", listener)
    }

    /**
     * Selects only products whose purchaseType equals "2" and queries them as "subs".
     */
    private fun querySubscriptionSkuDetails(productList: List<Product>, listener: ReceivedDataListener<List<SkuDetails>, GenericError>) {
        val inAppProductList = mutableListOf<Product>()
        productList.forEach {
            if (it.purchaseType == "2") {
                inAppProductList.add(it)
            }
        }
        querySkuDetailsByType(inAppProductList, "subs", listener)
    }

    /**
     * An empty list answers at once with an empty result, so no store call is made when a split
     * leaves nothing to query.
     */
    private fun querySkuDetailsByType(productList: List<Product>, type: String, listener: ReceivedDataListener<List<SkuDetails>, GenericError>) {
        if (productList.isEmpty()) {
            listener.onSucceeded(emptyList())
            return
        }

        val skuList = mutableListOf<String>()
        productList.forEach {
            skuList.add(it.productId)
        }

        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList)
        params.setType(type)

        // The answer arrives asynchronously; as with purchase queries, every outcome goes to
        // onSucceeded, with failures logged and turned into an empty list.
        billingClient.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    listener.onSucceeded(skuDetailsList ?: emptyList())
                }
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                    Log.e("Query Product Error", PurchaseCode.ServiceUnavailable.description)
                    listener.onSucceeded(emptyList())
                }
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                    Log.e("Query Product Error", PurchaseCode.InvalidProductError.description)
                    listener.onSucceeded(emptyList())
                }
                BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                    Log.e("Query Product Error", PurchaseCode.DeveloperError.description)
                    listener.onSucceeded(emptyList())
                }
                else -> {
                    val error = billingResult.debugMessage
                    Log.e("Query Product Error", error)
                    listener.onSucceeded(emptyList())
                }
            }
        }
    }

    /**
     * Output order follows skuDetailsList, not productList, and each SKU takes only the first
     * product with the same id. For example, products A, B, C with details for C and A give [C,
     * A], and B is dropped.
     */
    private fun matchSkuDetails(productList: List<Product>, skuDetailsList: List<SkuDetails>?): List<Product> {
        if (skuDetailsList == null || skuDetailsList.isEmpty()) {
            return emptyList()
        }
        val products = mutableListOf<Product>()
        for (skuDetails in skuDetailsList) {
            for (product in productList) {
                if (product.productId == skuDetails.sku) {
                    // resolveProduct changes the product in place, so the caller's Product objects
                    // also end up holding the resolved prices.
                    resolveProduct(product, skuDetails)
                    products.add(product)
                    break
                }
            }
        }
        return products
    }

    private fun querySubscriptionPurchases(listener: ReceivedDataListener<List<Purchase>, GenericError>) {
        queryPurchasesByType("subs", listener)
    }

    /**
     * When the client is already ready this answers true at once; otherwise it starts a connection
     * and answers once setup finishes.
     */
    override fun verifyAvailability(listener: ReceivedDataListener<Boolean, GenericError>) {
        if (!billingClient.isReady) {
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    try {
                        // A completed setup with any non-OK code is reported as false through
                        // onSucceeded, not as an error.
                        val statusConnection = billingResult.responseCode == BillingClient.BillingResponseCode.OK
                        listener.onSucceeded(statusConnection)
                    } catch (e: IllegalArgumentException) {
                        listener.onError(GenericError(GenericErrorCode.StoreProblemError, context.getString(R.string.google_play_services_not_available)))
                    }
                }

                // A lost connection is ended and then always reported as
                // PlatformServiceDisconnected, because the report sits in finally and runs even
                // when endConnection throws IllegalArgumentException.
                override fun onBillingServiceDisconnected() {
                    try {
                        billingClient.endConnection()
                    } catch (e: IllegalArgumentException) {
                        // the disconnection is reported below either way
                    } finally {
                        listener.onError(
                            GenericError(
                                GenericErrorCode.PlatformServiceDisconnected,
                                context.getString(
                                    R.string.billing_service_disconnected
                                )
                            )
                        )
                    }
                }
            })
        } else {
            listener.onSucceeded(true)
        }
    }

    /**
     * The user id is stored first, but when the client is not ready the method returns without
     * calling resultListener, so the caller gets no answer.
     */
    override fun launchPurchaseFlow(isSandBox: Boolean, userId: String, activity: Activity, productType: ProductType, productId: String, upgradeDowngradeInfo: UpgradeDowngradeInfo?, resultListener: PurchaseResultListener<Any?, GenericError>) {
        this.userId = userId
        if (billingClient.isReady) {
            purchaseResultListener = resultListener
            // The sandbox path hands product id, product type and the GMS platform name to
            // SandboxPurchaserActivity as extras keyed by SandboxKeys names; it sets neither
            // skuDetail nor productType.
            if (isSandBox) {
                activity.startActivity(
                        Intent(activity, SandboxPurchaserActivity::class.java).putExtra(SandboxKeys.PRODUCTID.name, productId)
                                .putExtra(SandboxKeys.PRODUCTTYPE.name, productType)
                                .putExtra(SandboxKeys.PLATFORM.name, PlatformServiceType.GMS.name)
                )
            } else {
                // Converting to Google's type string and back stores the product type as that
                // round trip yields it, matching the type used in the SKU query.
                val productPurchaseType = productTypeToGoogle(productType)
                this.productType = productPurchaseType.googleToProductType()
                val skuList = ArrayList<String>().apply {
                    add(productId)
                }

                val params = SkuDetailsParams.newBuilder().setSkusList(skuList)
                params.setType(productPurchaseType)
                // Only the first returned SkuDetails is used and kept in skuDetail, which is what
                // onPurchasesUpdated later reads. OK with no details and ITEM_UNAVAILABLE both
                // become InvalidProductError.
                billingClient.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        if (skuDetailsList != null && skuDetailsList.isNotEmpty()) {
                            skuDetail = skuDetailsList[0]
                            if (upgradeDowngradeInfo == null) {
                                val purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetail).build()
                                billingClient.launchBillingFlow(activity, purchaseParams)
                            } else {
                                // For an upgrade or downgrade, the flow names the old product and
                                // its purchase token and applies the given proration mode to the
                                // replacement.
                                val purchaseParams = BillingFlowParams.newBuilder().setOldSku(upgradeDowngradeInfo.oldProductId, upgradeDowngradeInfo.oldPurchaseToken)
                                        .setReplaceSkusProrationMode(upgradeDowngradeInfo.prorationMode)
                                        .setSkuDetails(skuDetail)
                                        .build()
                                billingClient.launchBillingFlow(activity, purchaseParams)
                            }
                        } else {
                            purchaseResultListener.onError(GenericError(GenericErrorCode.InvalidProductError, GenericErrorCode.InvalidProductError.description))
                        }
                    } else {
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE) {
                            purchaseResultListener.onError(GenericError(GenericErrorCode.InvalidProductError, GenericErrorCode.InvalidProductError.description))
                        } else {
                            purchaseResultListener.onError(GenericError(GenericErrorCode.PurchaseError, billingResult.debugMessage))
                        }
                    }
                }
            }
        }
    }

    /**
     * In sandbox mode the token is returned unchanged without touching the store. Otherwise the
     * purchase is consumed and, on OK, the caller gets the original purchaseToken rather than the
     * callback's token. A client that is not ready produces no callback.
     */
    override fun fetchUserToken(isSandBox: Boolean, purchaseToken: String, listener: ReceivedDataListener<String, GenericError>) {
        if (isSandBox) {
            listener.onSucceeded(purchaseToken)
        } else {
            if (billingClient.isReady) {
                val consumeParams =
                        ConsumeParams.newBuilder()
                                .setPurchaseToken(purchaseToken)
                                .build()
                billingClient.consumeAsync(consumeParams) { billingResult, outToken ->
                    when (billingResult.responseCode) {
                        // Each failure code maps to ConsumeError with a specific description;
                        // unlisted codes use the StoreProblemError description.
                        BillingClient.BillingResponseCode.OK -> {
                            listener.onSucceeded(purchaseToken)
                        }
                        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                            listener.onError(
                                    GenericError(
                                            GenericErrorCode.ConsumeError,
                                            PurchaseCode.InvalidProductError.description
                                    )
                            )
                        }
                        BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                            listener.onError(
                                GenericError(
                                    GenericErrorCode.ConsumeError,
                                    PurchaseCode.NotOwned.description
                                )
                            )
                        }
                        BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                            listener.onError(
                                    GenericError(
                                            GenericErrorCode.ConsumeError,
                                            PurchaseCode.DeveloperError.description
                                    )
                            )
                        }
                        else -> {
                            listener.onError(
                                GenericError(
                                    GenericErrorCode.ConsumeError,
                                    GenericErrorCode.StoreProblemError.description
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the inapp query and then, from its callback, the subs query, adding both answers to one
     * list before matching. Because both queries always answer through onSucceeded, the listener
     * is called exactly once.
     */
    override fun queryProducts(
        productList: List<Product>,
        listener: ReceivedDataListener<List<Product>, GenericError>
    ) {
        val skuDetails: MutableList<SkuDetails> = ArrayList()
        queryInAppSkuDetails(
            productList,
            object : ReceivedDataListener<List<SkuDetails>, GenericError> {
                override fun onError(error: GenericError) {}
                override fun onSucceeded(data: List<SkuDetails>) {
                    skuDetails.addAll(data)
                    querySubscriptionSkuDetails(
                        productList,
                        object : ReceivedDataListener<List<SkuDetails>, GenericError> {
                            override fun onError(error: GenericError) {}
                            override fun onSucceeded(data: List<SkuDetails>) {
                                skuDetails.addAll(data)
                                val products = matchSkuDetails(productList, skuDetails)
                                listener.onSucceeded(products)
                            }
                        }
                    )
                }
            }
        )
    }

    /**
     * Expects platformProduct to be SkuDetails and throws ClassCastException for anything else. It
     * mutates and returns the same product, with prices taken from micros through
     * roundPriceMicros, or from defaultPrice when the store gives no price.
     */
    override fun resolveProduct(product: Product, platformProduct: Any): Product {
        val skuDetails = platformProduct as SkuDetails
        if (skuDetails.price != null) {
            skuDetails.priceAmountMicros
            product.originalPrice = PriceInfo(skuDetails.priceCurrencyCode, skuDetails.priceCurrencyCode, roundPriceMicros(skuDetails.priceAmountMicros))
            product.price = skuDetails.price
        } else {
            product.originalPrice =
                PriceInfo(skuDetails.priceCurrencyCode, skuDetails.priceCurrencyCode, product.defaultPrice.price)
            product.price = product.defaultPrice.price
        }

        val introductoryPeriod = skuDetails.introductoryPricePeriod
        product.introductoryPeriod = introductoryPeriod

        // Without an introductory price, disPrice and promotionalPrice keep whatever values the
        // product already had.
        if (skuDetails.introductoryPrice != null) {
            skuDetails.introductoryPriceAmountMicros
            product.disPrice = PriceInfo(skuDetails.priceCurrencyCode, skuDetails.priceCurrencyCode, roundPriceMicros(skuDetails.introductoryPriceAmountMicros))
            product.promotionalPrice = skuDetails.introductoryPrice
        }

        val trialPeriod = skuDetails.freeTrialPeriod
        product.trialPeriod = trialPeriod
        return product
    }

    /**
     * Lists inapp purchases, then subscription purchases, builds placeholder products from their
     * SKUs, prices them through queryProducts and converts each purchase to PurchaseInfo. Every
     * error path answers with an empty list instead of an error.
     */
    override fun queryPurchaseList(
            userId: String,
            listener: ReceivedDataListener<List<PurchaseInfo>, GenericError>
    ) {
        this.userId = userId
        val inAppProductList: MutableList<Product> = mutableListOf()
        val inAppPurchases: MutableList<Purchase> = ArrayList()
        val purchaseInfoList: MutableList<PurchaseInfo> = ArrayList()
        // Query Innapp Purchases
        queryPurchasesByType("inapp", object : ReceivedDataListener<List<Purchase>, GenericError> {
            override fun onError(error: GenericError) {
                listener.onSucceeded(emptyList())
            }

            override fun onSucceeded(data: List<Purchase>) {
                inAppPurchases.addAll(data)

                // The list is never null here, so this only skips building placeholders when there
                // are no inapp purchases.
                if (!inAppPurchases.isNullOrEmpty()) {
                    inAppPurchases.forEach { purchase ->
                        val product = Product(purchase.sku, productTypeToGoogle(ProductType.CONSUMABLE))
                        inAppProductList.add(product)
                    }
                }

                // Query Subscriptions
                querySubscriptionPurchases(object : ReceivedDataListener<List<Purchase>, GenericError> {
                    override fun onError(error: GenericError) {
                        listener.onSucceeded(emptyList())
                    }

                    override fun onSucceeded(data: List<Purchase>) {
                        data.forEach { purchase ->
                            val product = Product(purchase.sku, productTypeToGoogle(ProductType.SUBSCRIPTION))
                            inAppProductList.add(product)
                        }
                        inAppPurchases.addAll(data)
                        // With no purchases of either kind the listener gets an empty list and no
                        // product query is made.
                        if (inAppPurchases.isNullOrEmpty()) {
                            listener.onSucceeded(emptyList())
                        } else {
                                queryProducts(inAppProductList, object : ReceivedDataListener<List<Product>, GenericError> {
                                    override fun onError(error: GenericError) {
                                        listener.onSucceeded(emptyList())
                                    }

                                    override fun onSucceeded(products: List<Product>) {
                                        // Matched products replace the placeholders only when at
                                        // least one came back. With purchases x and y but details
                                        // only for x, the list becomes [x], so y finds no product
                                        // below and is left out of the result.
                                        if (products.isNotEmpty()) {
                                            inAppProductList.clear()
                                            inAppProductList.addAll(products)
                                        }
                                        // Each purchase is paired with the first product whose id
                                        // equals its SKU; purchases without a match are skipped,
                                        // not reported.
                                        inAppPurchases.forEach { inAppPurchase ->
                                            var product = inAppProductList.filter { p -> p.productId == inAppPurchase.sku }
                                                    .firstOrNull()
                                            if (product != null) {
                                                // The product type comes from the matched product's
                                                // Google type string, not from which query returned
                                                // the purchase.
                                                val productType = product.purchaseType.googleToProductType()
                                                val currencyCode = product.originalPrice.currency
                                                val currencySymbol = product.originalPrice.currency
                                                val bundle = inAppPurchase.fromGooglePurchase(
                                                    userId = userId,
                                                    productType = productType,
                                                    currency = currencyCode,
                                                    localizedPrice = currencySymbol,
                                                    localizedOriginalPrice = product.originalPrice?.price,
                                                    discountPrice = product.disPrice?.price
                                                )
                                                purchaseInfoList.add(bundle)
                                            }
                                        }
                                        listener.onSucceeded(purchaseInfoList)
                                    }
                                })
                        }
                    }
                })
            }
        })
    }
}
