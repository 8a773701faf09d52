/*
 * Shows a dialog that tells the user about a pending subscription price change and, once they
 * agree, asks Google Play Billing for that subscription's details. newInstance puts a PurchaseInfo
 * into the fragment arguments. onViewCreated reads it back, resolves the platform service type and
 * fills the text views from it. Tapping the agree button builds a BillingClient for GMS only, then
 * connects, queries the product as a subscription SKU and passes the first result on. Each billing
 * step is started from the callback of the step before it, so they always run in that order.
 */
package com.velvilin.iap.purchase_sdk

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.velvilin.iap.purchase_sdk.domain.model.PlatformServiceType
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import com.velvilin.iap.purchase_sdk.util.DateTimeUtils
import com.velvilin.iap.purchase_sdk.util.PreferenceStore
import com.velvilin.iap.purchase_sdk.util.getPlatformServiceType

internal class SubscriptionPriceChangeDialog : DialogFragment(), View.OnClickListener {
    /**
     * Assigned in onViewCreated from the fragment arguments, so setData and the billing methods
     * rely on onViewCreated having run first.
     */
    private lateinit var purchaseInfo: PurchaseInfo
    private lateinit var platformServiceType: PlatformServiceType
    /**
     * Assigned only in the GMS branch of handleAgreeButtonClick, and a new client is built on
     * every click.
     */
    private lateinit var billingClient: BillingClient

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_subscription_price_change, container, false)
    }

    override fun onStart() {
        super.onStart()

        // The width fills the screen and the height wraps the inflated layout.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Back presses and touches outside the dialog no longer dismiss it.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view!!.findViewById<Button>(R.id.subscriptionPriceChangeAgreeButton).setOnClickListener(this)

        // The fragment must be created through newInstance, or given an argument under this same
        // key, or this throws NullPointerException.
        val purchaseInfo = arguments?.getParcelable<PurchaseInfo>("KEY_PURCHASE_INFO") ?: throw NullPointerException()
        this.purchaseInfo = purchaseInfo as PurchaseInfo
        // context!! throws if the fragment has been detached by the time the view is created.
        platformServiceType = getPlatformServiceType(context!!, PreferenceStore.getInstance(context!!))

        setData()
    }

    override fun onClick(view: View) {
        if (view.id == R.id.subscriptionPriceChangeAgreeButton) {
            handleAgreeButtonClick()
        }
    }

    private fun setData() {
        val priceChange = purchaseInfo.priceChange

        // The safe call lets this line pass with a null priceChange, but the !! on the next line
        // then throws NullPointerException.
        view!!.findViewById<TextView>(R.id.subscriptionPriceChangeDescriptionTextView).text = priceChange?.priceChangeDesc

        // A PurchaseInfo without priceChange cannot be shown.
        val priceChangeTime = DateTimeUtils.formatDate(priceChange!!.priceChangeTime)
        view!!.findViewById<TextView>(R.id.subscriptionPriceChangeTimeTextView).text = getString(R.string.subscription_price_change_time_info, priceChangeTime)

        view!!.findViewById<TextView>(R.id.subscriptionPriceChangeOldPriceTextView).text = getString(R.string.subscription_price_change_old_price_info, purchaseInfo.price)
        // OR-ing in the flag adds a strike-through to the old price and keeps the paint flags
        // already set.
        view!!.findViewById<TextView>(R.id.subscriptionPriceChangeOldPriceTextView).paintFlags = view!!.findViewById<TextView>(R.id.subscriptionPriceChangeOldPriceTextView).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        view!!.findViewById<TextView>(R.id.subscriptionPriceChangeNewPriceTextView).text = getString(R.string.subscription_price_change_new_price_info, priceChange.newPrice)
    }

    private fun handleAgreeButtonClick() {
        // For any platform type other than GMS, the click does nothing.
        when (platformServiceType) {
            PlatformServiceType.GMS -> {
                billingClient = BillingClient.newBuilder(context ?: throw NullPointerException())
                    .build()

                connectToBillingService()
            }
            else -> {}
        }
    }

    private fun connectToBillingService() {
        billingClient.startConnection(object: BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // A setup result other than OK ends the flow without any message to the user.
                if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
                    querySkuDetails()
                }
            }

            override fun onBillingServiceDisconnected() {
                // Restarts the connection with the same client object. A successful setup then
                // triggers a new SKU query.
                connectToBillingService()
            }
        })
    }

    private fun querySkuDetails() {
        val skuList = ArrayList<String>()
        // The query asks for one product only, the one the dialog was opened for.
        skuList.add(purchaseInfo.productId)

        val params = SkuDetailsParams.newBuilder()
            .setSkusList(skuList)
            .setType(BillingClient.SkuType.SUBS)
            .build()

        billingClient.querySkuDetailsAsync(params, object: SkuDetailsResponseListener {
            override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
                // A non-OK result, a null list or an empty list is dropped without notice.
                // Otherwise only the first entry is used.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !skuDetailsList.isNullOrEmpty()) {
                    val skuDetails = skuDetailsList[0]
                    launchPriceChangeConfirmationFlow(skuDetails)
                }
            }
        })
    }

    // Only checks that the details are present.
    private fun launchPriceChangeConfirmationFlow(skuDetails: SkuDetails?) {
        if (skuDetails == null) {
            throw IllegalArgumentException("SkuDetails must be set")
        }
    }

    companion object {
        const val TAG = "SubscriptionPriceChangeDialog"

        fun newInstance(purchaseInfo: PurchaseInfo): SubscriptionPriceChangeDialog {
            return SubscriptionPriceChangeDialog().apply {
                arguments = Bundle().apply {
                    // The key matches the one read in onViewCreated.
                    putParcelable("KEY_PURCHASE_INFO", purchaseInfo)
                }
            }
        }
    }
}
