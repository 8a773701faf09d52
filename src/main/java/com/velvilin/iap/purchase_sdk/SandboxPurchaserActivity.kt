/*
 * Shows a sandbox purchase screen for one product and reports the outcome as a PurchaseState
 * packed into an Intent. On creation it reads the product id, type and platform from the launching
 * intent. It then fetches products from the network, keeps those whose id matches, and shows the
 * first one's price and name. Next it fetches network purchases. If the product is already owned,
 * the lookup fails or the product is missing, it writes that result and finishes. Otherwise it
 * stores a Success result, enables the purchase button and stays open until the button is pressed.
 */
package com.velvilin.iap.purchase_sdk

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.domain.model.PlatformServiceType
import com.velvilin.iap.purchase_sdk.domain.model.SandboxKeys
import com.velvilin.iap.purchase_sdk.model.GenericError
import com.velvilin.iap.purchase_sdk.model.Product
import com.velvilin.iap.purchase_sdk.model.ProductType
import com.velvilin.iap.purchase_sdk.model.PurchaseCode
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import com.velvilin.iap.purchase_sdk.model.PurchaseState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

// * ALL TAG NAME MUST BE LESS THAN 23 CHAR
private const val TAG = "SandboxPurchaserActvty"

internal class SandboxPurchaserActivity : AppCompatActivity() {
	var productId: String? = null
	var productType: ProductType = ProductType.CONSUMABLE

	/**
	 * Extras are added to this single intent as results are decided, and it is handed to a
	 * PurchaseClient result listener when the activity finishes.
	 */
	var sandboxIntent: Intent = Intent("sandboxtestuser")

	internal var productList: List<Product> = emptyList()

	/**
	 * SupervisorJob keeps a failed child from cancelling the scope's other children, and
	 * Dispatchers.Main runs launched work on the UI thread.
	 */
	private val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main
	private val coroutineScope = CoroutineScope(coroutineContext)
	lateinit var platform: String

	private fun cancelScope() {
		if (isScopeActive()) {
			coroutineScope.cancel()
		}
		Log.d(TAG, "coroutineScope cancelled")
	}

	private fun finishSandboxActivity() {
		// The GMS platform name routes the result to the Google-specific listener; any other
		// platform value uses the general listener.
		if (platform == PlatformServiceType.GMS.name)
			PurchaseClient.getInstance().resultListenerForGoogle.onActivityResult(sandboxIntent)
		else
			PurchaseClient.getInstance().resultListener.onActivityResult(sandboxIntent)
		finish()
	}

	private fun isScopeActive(): Boolean {
		return coroutineScope.isActive
	}

	internal fun returnAlreadyOwnedButNotConsumedPurchaseResult() {
		returnPurchaseResult(PurchaseState(PurchaseCode.AlreadyOwnedButNotConsumed), true)
	}

	internal fun returnAlreadyOwnedPurchaseResult() {
		returnPurchaseResult(PurchaseState(PurchaseCode.AlreadyOwned), true)
	}

	internal fun returnFailedPurchaseResult() {
		returnPurchaseResult(PurchaseState(PurchaseCode.ServiceUnavailable), true)
	}

	internal fun returnInvalidProductResult() {
		returnPurchaseResult(PurchaseState(PurchaseCode.InvalidProductError), true)
	}

	/**
	 * Each call overwrites the PRODUCTID and PURCHASESTATE extras, so the last result written
	 * before finishing is the one delivered.
	 */
	private fun returnPurchaseResult(purchaseState: PurchaseState, shouldEndActivity: Boolean) {
		sandboxIntent.putExtra(SandboxKeys.PRODUCTID.name, productId)
		sandboxIntent.putExtra(SandboxKeys.PURCHASESTATE.name, purchaseState)

		if (shouldEndActivity)
			finishSandboxActivity()
	}

	/**
	 * Only records Success without finishing, so the screen stays open for the user to press the
	 * purchase button.
	 */
	internal fun returnSuccededPurchaseResult() {
		returnPurchaseResult(PurchaseState(PurchaseCode.Success), false)
	}

	internal fun setProductData(product: Product) {
		val priceInfo = product.defaultPrice
		val sandboxPurchaserPriceTextView = findViewById<TextView>(R.id.sandboxPurchaserPriceTextView)
		sandboxPurchaserPriceTextView.text =
			getString(R.string.sandbox_price_value, priceInfo.currency, priceInfo.price)

		// The displayed name comes from the first entry of productLocales.
		val localeInfo = product.productLocales[0]
		val sandboxPurchaserProductNameTextView = findViewById<TextView>(R.id.sandboxPurchaserProductNameTextView)
		sandboxPurchaserProductNameTextView.text = localeInfo.productName
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_sandbox_purchaser)

		// Without these extras, productId stays null and productType stays CONSUMABLE.
		if (intent.hasExtra(SandboxKeys.PRODUCTID.name))
			productId = intent.getStringExtra(SandboxKeys.PRODUCTID.name)

		if (intent.hasExtra(SandboxKeys.PRODUCTTYPE.name))
			productType = intent.getSerializableExtra(SandboxKeys.PRODUCTTYPE.name) as ProductType

		if (intent.hasExtra(SandboxKeys.PLATFORM.name))
			platform = intent.getStringExtra(SandboxKeys.PLATFORM.name)!!

		val sandboxPurchaserProductIdTextView = findViewById<TextView>(R.id.sandboxPurchaserProductIdTextView)
		sandboxPurchaserProductIdTextView.text = productId

		// Requests a one-element id list, but the reply is still filtered by id below because it
		// may contain other products.
		PurchaseClient.getInstance().getProductsByProductIdListFromNetwork(mutableListOf(productId), object :
				ReceivedDataListener<MutableList<Product>, GenericError> {
				override fun onSucceeded(data: MutableList<Product>) {
					if (data.isNotEmpty()) {
						// 해당 productId의 product만 분리해서 가져온다.
						val purchasableProductList: MutableList<Product?> = mutableListOf()
						for (product in data) {
							if (product?.productId == productId) {
								purchasableProductList.add(product)
							}
						}

						productList = purchasableProductList as MutableList<Product>

						// An empty list after filtering means no product matched the id, which
						// leads to InvalidProductError.
						if (productList.isNotEmpty()) {
							setProductData(productList[0])

							if (productList.isNotEmpty()) {
								PurchaseClient.getInstance().getNetworkPurchases(object :
										ReceivedDataListener<MutableList<PurchaseInfo>, GenericError> {
										override fun onSucceeded(data: MutableList<PurchaseInfo>) {
											if (data.isNotEmpty()) {
												val purchases: MutableList<PurchaseInfo?> = mutableListOf()
												for (purchase in data) {
													// Only purchases for this product count; owning
													// other products does not block the purchase.
													if (purchase?.productId == productId)
														purchases.add(purchase)
												}

												if (purchases.isNullOrEmpty()) {
													findViewById<Button>(R.id.btnPurchase).isEnabled = true
													returnSuccededPurchaseResult()
												}
												else {
													// For example, an owned CONSUMABLE yields
													// AlreadyOwnedButNotConsumed, while any other type
													// yields AlreadyOwned; both finish the activity.
													if (productType == ProductType.CONSUMABLE)
														returnAlreadyOwnedButNotConsumedPurchaseResult()
													else
														returnAlreadyOwnedPurchaseResult()
												}
											}
											else {
												findViewById<Button>(R.id.btnPurchase).isEnabled = true

												returnSuccededPurchaseResult()
											}
										}

										// A failed purchase lookup is reported as
										// ServiceUnavailable.
										override fun onError(error: GenericError) {
											returnFailedPurchaseResult()
										}
									})
							}
						}
						else {
							returnInvalidProductResult()
						}
					}
				}

				// A failed product lookup disables the button and reports the product as invalid.
				override fun onError(error: GenericError) {
					findViewById<Button>(R.id.btnPurchase).isEnabled = false
					returnInvalidProductResult()
				}
			}
		)

		// Pressing the button rewrites Success and finishes, delivering the intent to the
		// listener.
		findViewById<Button>(R.id.btnPurchase).setOnClickListener {
			returnPurchaseResult(PurchaseState(PurchaseCode.Success), true)
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// Cancels the coroutine scope when the activity is destroyed.
		cancelScope()
	}
}
