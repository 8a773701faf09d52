/*
 * Shows a dialog-styled screen describing a subscription price change, built from a PurchaseInfo
 * intent extra, and reports the user's agreement. onCreate injects the use cases, reads the extra,
 * detects the platform service, builds a billing client only for GMS, then fills the views. On
 * agree, GMS devices connect to billing, query the product's subscription details and launch the
 * store's price-change confirmation. At the same time a coroutine sends the purchase to the
 * backend, and the reply decides between scheduling a network-to-local sync worker and caching
 * locally before the activity finishes. Back presses and outside taps do nothing.
 */
package com.velvilin.iap.purchase_sdk

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PriceChangeFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.velvilin.iap.purchase_sdk.R
import com.velvilin.iap.purchase_sdk.data.remote.response.PurchaseResponse
import com.velvilin.iap.purchase_sdk.data.remote.response.ResponseModel
import com.velvilin.iap.purchase_sdk.di.LocalPurchasesTempUseCases
import com.velvilin.iap.purchase_sdk.di.NetworkPurchasesUseCases
import com.velvilin.iap.purchase_sdk.di.PurchaseSdkInitializer
import com.velvilin.iap.purchase_sdk.domain.model.PlatformServiceType
import com.velvilin.iap.purchase_sdk.domain.model.ResultModel
import com.velvilin.iap.purchase_sdk.domain.work.CurrentPurchasesSyncFromNetworkToLocalWorker
import com.velvilin.iap.purchase_sdk.model.BackendResultCode
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import com.velvilin.iap.purchase_sdk.util.CachePurchaseType
import com.velvilin.iap.purchase_sdk.util.DateTimeUtils
import com.velvilin.iap.purchase_sdk.util.PreferenceStore
import com.velvilin.iap.purchase_sdk.util.PurchaseTimeCache
import com.velvilin.iap.purchase_sdk.util.appendToken
import com.velvilin.iap.purchase_sdk.util.getPlatformServiceType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class SubscriptionPriceChangeActivity : AppCompatActivity(), View.OnClickListener,
    PurchasesUpdatedListener {

    companion object {
        private const val TAG = "PriceChangeActivity"

        /**
         * Returns an explicit intent with no extras, so callers must add the purchase under
         * KEY_PURCHASE_INFO themselves or the screen shows nothing.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, SubscriptionPriceChangeActivity::class.java)
        }
    }

    /**
     * Both use case fields are set by initInjection in onCreate; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var localPurchasesTempUseCases: LocalPurchasesTempUseCases

    internal lateinit var networkPurchasesUseCases: NetworkPurchasesUseCases
    private lateinit var platformServiceType: PlatformServiceType
    /**
     * Built only when the platform is GMS; the only reads are on the GMS path of
     * handleAgreeButtonClick, so other platforms never touch it.
     */
    private lateinit var billingClient: BillingClient

    /**
     * Stays null when the intent lacks KEY_PURCHASE_INFO; setData and sendPurchase then do
     * nothing.
     */
    private var purchaseInfo: PurchaseInfo? = null
    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so isScopeActive stays true
     * after a failed send; Dispatchers.Main starts coroutines on the UI thread, where finish() is
     * called.
     */
    private val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main
    private val coroutineScope = CoroutineScope(coroutineContext)

    /**
     * Passed to launch so an exception thrown by sendPurchase, such as a failed cast, is logged
     * instead of crashing the app.
     */
    private val handler = PriceChangeExceptionHandler(CoroutineExceptionHandler)

    /**
     * Needed because the billing client is built with this activity as its listener; purchase
     * updates are ignored here.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
    }

    private fun initInjection() {
        PurchaseSdkInitializer.init(application).inject(this)
    }

    private fun isScopeActive(): Boolean {
        return coroutineScope.isActive
    }

    /**
     * Attaches JobCompletionHandler, which logs whether the job ended normally, by failure or by
     * cancellation.
     */
    private fun invokeJobOnCompletion(job: Job) {
        job.invokeOnCompletion(JobCompletionHandler(job))
    }

    /**
     * Each disconnect starts a new connection attempt from the callback; only an OK setup result
     * goes on to the SKU query, and any other code silently ends the store flow.
     */
    private fun connectToBillingService() {

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                connectToBillingService()
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails()
                }
            }
        })
    }

    /**
     * Called only from the SKU query callback with the first entry of a non-empty list, so the
     * throw happens only if that entry is null.
     */
    private fun launchPriceChangeConfirmationFlow(skuDetails: SkuDetails?) {
        // skuDetails must be non-null to be set for subscription price change flow.
        if (skuDetails == null) {
            throw IllegalArgumentException("SkuDetails must be set")
        }

        val priceChangeFlowParams =
            PriceChangeFlowParams.newBuilder().setSkuDetails(skuDetails).build()

        // The activity hosts the store dialog, and the shared callback ignores the user's answer,
        // so nothing here waits for or reacts to it.
        billingClient.launchPriceChangeConfirmationFlow(
            this, priceChangeFlowParams, PriceChangeConfirmationCallback
        )
    }

    /**
     * Requires purchaseInfo to be non-null; the !! throws otherwise. Exactly one product id is
     * queried, as a subscription.
     */
    private fun querySkuDetails() {

        val productList = ArrayList<String>()

        productList.add(purchaseInfo!!.productId)

        val params = SkuDetailsParams.newBuilder()

        params.setSkusList(productList).setType(BillingClient.SkuType.SUBS)

        billingClient.querySkuDetailsAsync(
            params.build(), object : SkuDetailsResponseListener {
                override fun onSkuDetailsResponse(
                    billingResult: BillingResult,
                    skuDetailsList: MutableList<SkuDetails>?
                ) {
                    // A non-OK code or an empty or null list ends the flow without a message;
                    // otherwise only the first returned details are used.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        if (!skuDetailsList.isNullOrEmpty()) {
                            launchPriceChangeConfirmationFlow(skuDetailsList[0])
                        }
                    }
                }
            }
        )
    }

    /**
     * Saves the purchases locally, logs a success or failure message, and finishes on either
     * outcome; a result that is neither Success nor Error logs nothing and leaves the activity
     * open.
     */
    suspend fun cachePurchasesToLocal(purchases: List<PurchaseInfo>) {

        val cachePurchasesResult = localPurchasesTempUseCases.savePurchases(purchases)

        if (cachePurchasesResult is ResultModel.Success) {
            Log.d(
                TAG, application.getString(
                    R.string.purchase_data_sent_to_the_usp_service_after_purchased_products_successfully
                )
            )
            finish()
        } else if (cachePurchasesResult is ResultModel.Error) {
            Log.d(
                TAG, application.getString(
                    R.string.failed_to_sync_purchase_data_to_the_usp_service_after_purchase
                )
            )
            finish()
        }
    }

    /**
     * Enqueues a one-time sync worker that waits for a connected network and watches its state
     * through the process lifecycle owner, so the observer keeps working after this activity
     * finishes.
     */
    private fun runWorkerToSyncPurchasesToLocal() {

        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        val workRequest = OneTimeWorkRequest.Builder(CurrentPurchasesSyncFromNetworkToLocalWorker::class.java)
            .setConstraints(constraints).build()

        WorkManager.getInstance().enqueue(workRequest)

        WorkManager.getInstance().getWorkInfoByIdLiveData(workRequest.id).observe(
            ProcessLifecycleOwner.get(), { workInfo ->

                if (workInfo.state.isFinished) {
                    // Only a SUCCEEDED run records the Current purchase time, so a failed or
                    // cancelled sync leaves the previous recorded time in place.
                    if (workInfo.state == WorkInfo.State.SUCCEEDED) {

                        val purchaseTimeCache = PurchaseTimeCache.getInstance(application)

                        purchaseTimeCache.recordTime(CachePurchaseType.Current)

                    }
                    // Runs for every finished state, whether succeeded, failed or cancelled.
                    WorkManager.getInstance().cancelWorkById(workRequest.id)
                }
            }
        )
    }

    /**
     * The store flow starts only on GMS, but the backend send is launched on every platform and is
     * not ordered against the asynchronous billing connection.
     */
    private fun handleAgreeButtonClick() {

        when (platformServiceType) {
            PlatformServiceType.GMS -> {
                connectToBillingService()
            }
            else -> {

            }
        }

        if (isScopeActive()) {

            val sendPurchaseJob = coroutineScope.launch(handler) {
                sendPurchase(purchaseInfo)
            }

            invokeJobOnCompletion(sendPurchaseJob)
        }
    }

    /**
     * Null input returns at once. Success with no data and the backend success code schedules the
     * sync worker and finishes; no data with any other code caches locally. Data with invalid
     * tokens, for example two of them, joins both into one string, logs it and caches; data with
     * an empty token list finishes. An Error result logs the exception and caches. Each cache path
     * finishes inside cachePurchasesToLocal.
     */
    suspend fun sendPurchase(purchaseInfo: PurchaseInfo?) {

        if (purchaseInfo == null) return

        // Sets the flag on the passed object itself, which is the activity's purchaseInfo, and
        // only when priceChange is non-null.
        purchaseInfo.priceChange?.notifyState = true

        val purchases = ArrayList<PurchaseInfo>()
        purchases.add(purchaseInfo)

        val sendPurchaseResult = networkPurchasesUseCases.sendPurchases(purchases)

        if (sendPurchaseResult is ResultModel.Success) {

            // The cast throws ClassCastException for any other value type; that exception reaches
            // the launch handler and is logged.
            val response = sendPurchaseResult.value as ResponseModel<*>

            if (response.data == null) {

                if (response.result.code == BackendResultCode.Success.value) {
                    runWorkerToSyncPurchasesToLocal()
                    finish()
                } else {
                    cachePurchasesToLocal(purchases)
                }

            } else {

                // Non-null data is assumed to be a PurchaseResponse; any other type throws here.
                val purchaseResponseData = response.data as PurchaseResponse

                val invalidPurchaseTokens = purchaseResponseData.invalidPurchaseTokens

                if (invalidPurchaseTokens.isNotEmpty()) {
                    // Starts from an empty string and folds each token in with appendToken.
                    var invalidTokensString = ""

                    invalidPurchaseTokens.forEachIndexed { _, purchaseToken ->
                        invalidTokensString = appendToken(invalidTokensString, purchaseToken)
                    }

                    Log.d(
                        TAG, application.getString(
                            R.string.some_errors_occured_when_sending_the_results_of_the_purchases_with_the_following_tokens
                        ) + " " + invalidTokensString
                    )

                    // Any invalid token caches the whole list, here the single purchase being
                    // sent.
                    cachePurchasesToLocal(purchases)

                } else {
                    finish()
                }
            }

        } else if (sendPurchaseResult is ResultModel.Error) {

            // The error is assumed to be an Exception; any other Throwable makes this cast throw.
            val innerException = sendPurchaseResult.error as Exception

            Log.d(TAG, innerException.toString())
            cachePurchasesToLocal(purchases)
        }
    }

    /**
     * Does nothing without purchaseInfo; with it, priceChange must be non-null and newPrice must
     * have at least one entry, otherwise this throws during onCreate.
     */
    private fun setData() {

        purchaseInfo?.let { purchaseInfo ->

            val priceChange = purchaseInfo.priceChange

            val subscriptionPriceChangeDescriptionTextView =
                findViewById<TextView>(R.id.subscriptionPriceChangeDescriptionTextView)
            subscriptionPriceChangeDescriptionTextView.text = priceChange?.priceChangeDesc

            val priceChangeDateText = DateTimeUtils.formatDate(priceChange!!.priceChangeTime)

            val subscriptionPriceChangeTimeTextView =
                findViewById<TextView>(R.id.subscriptionPriceChangeTimeTextView)

            subscriptionPriceChangeTimeTextView.text =
                getString(R.string.subscription_price_change_time_info, priceChangeDateText)

            val newPriceInfo = priceChange.newPrice[0]

            val subscriptionPriceChangeOldPriceTextView =
                findViewById<TextView>(R.id.subscriptionPriceChangeOldPriceTextView)

            // The old price is shown with the currency of the first new price, since the
            // purchase's own price is printed without a currency.
            subscriptionPriceChangeOldPriceTextView.text =
                getString(
                    R.string.subscription_price_change_old_price_info,
                    "${this.purchaseInfo!!.price} ${newPriceInfo.currency}"
                )

            // OR keeps the view's existing paint flags and adds strike-through to the old price.
            findViewById<TextView>(R.id.subscriptionPriceChangeOldPriceTextView).paintFlags =
                findViewById<TextView>(R.id.subscriptionPriceChangeOldPriceTextView).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            val subscriptionPriceChangeNewPriceTextView =
                findViewById<TextView>(R.id.subscriptionPriceChangeNewPriceTextView)

            val newPriceMessage =
                getString(
                    R.string.subscription_price_change_new_price_info,
                    "${newPriceInfo.price} ${newPriceInfo.currency}"
                )

            subscriptionPriceChangeNewPriceTextView.text = newPriceMessage
        }
    }

    /**
     * Only the agree button is handled; clicks from any other view are ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.subscriptionPriceChangeAgreeButton -> {
                handleAgreeButtonClick()
            }
        }
    }

    /**
     * setContentView must come before the findViewById calls, and initInjection and the purchase
     * extra must be in place before setData or any click can use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_subscription_price_change)

        val subscriptionPriceChangeAgreeButton =
            findViewById<Button>(R.id.subscriptionPriceChangeAgreeButton)
        subscriptionPriceChangeAgreeButton.setOnClickListener(this)

        // Taps outside the dialog-themed window no longer close it.
        setFinishOnTouchOutside(false)

        initInjection()

        if (intent.hasExtra("KEY_PURCHASE_INFO")) {
            purchaseInfo = intent.getParcelableExtra("KEY_PURCHASE_INFO")
        }

        // Read before the billing client check, because the lateinit field must be set before
        // handleAgreeButtonClick reads it.
        platformServiceType =
            getPlatformServiceType(baseContext, PreferenceStore.getInstance(baseContext))

        if (platformServiceType == PlatformServiceType.GMS) {
            billingClient = BillingClient.newBuilder(baseContext)
                .enablePendingPurchases()
                .setListener(this)
                .build()
        }

        setData()
    }

    /**
     * Empty, with no super call, so the back button does not dismiss the screen; it closes only
     * through the finish() calls after a send.
     */
    override fun onBackPressed() {
    }
}
