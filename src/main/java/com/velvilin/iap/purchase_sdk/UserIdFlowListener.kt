/*
 * Reconciles the purchases the store platform returns for job.userId with those in
 * job.listener.currentPurchasesFromBackend, using state shared on job.listener. On success it
 * stores the platform list, collects each purchase token into tokenList, and stamps the user id on
 * each purchase. It then opens the price change screen for backend purchases that are due a
 * notice. Finally it either resolves user ids through client.getUserIdByPurchaseTokens or reports
 * the backend list directly. On error the caller receives an empty list through onSucceeded.
 */
package com.velvilin.iap.purchase_sdk

import android.content.Intent
import android.util.Log
import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.domain.model.PlatformServiceType
import com.velvilin.iap.purchase_sdk.model.GenericError
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import com.velvilin.iap.purchase_sdk.util.DateTimeUtils
import com.velvilin.iap.purchase_sdk.util.isAnonymousUser
import java.util.concurrent.TimeUnit

/**
 * Receives the purchases from the platform, shows the price change notice when due and
 * reconciles them with the purchases known to the backend.
 */
internal class UserIdFlowListener(private val job: UserIdQueryJob) : ReceivedDataListener<List<PurchaseInfo>, GenericError> {
    override fun onError(error: GenericError) {
        Log.d("PurchaseClient", error.toString())
        job.listener.listener.onSucceeded(emptyList())
    }

    override fun onSucceeded(data: List<PurchaseInfo>) {
        // The platform list is stored on the shared holder so the checks below and other readers
        // of job.listener see it.
        job.listener.currentPurchasesFromApi.element =data

        job.listener.currentPurchasesFromApi.element!!.let { currentPurchases ->
            if (currentPurchases.isNotEmpty()) {
                Log.d("PurchaseClient", "CurrentPurchasesFromApi: ${currentPurchases.size}")
                currentPurchases.forEach { purchase ->
                    Log.d("PurchaseClient", "PLATFORM - PurchaseToken: ${purchase.purchaseToken}")
                }
            }
        }

        if (job.listener.currentPurchasesFromBackend.isNotEmpty()) {
            Log.d("PurchaseClient", "CurrentPurchasesFromBackend: ${job.listener.currentPurchasesFromBackend.size}")
        }

        job.listener.currentPurchasesFromApi.element?.let {
            if (it.isNotEmpty()) {
                // Tokens are appended to tokenList without clearing it, so they join any entries
                // already there. Each purchase object is stamped with the queried user id.
                it.forEach { purchase ->  job.listener.tokenList.element!!.add(purchase.purchaseToken)
                    purchase.userId = job.userId
                }
            }
        }

        // The minimum gap between the price change and expiry is 10 days for HMS and 7 days
        // otherwise.
        val differenceDay = if (job.listener.client.platformServiceType == PlatformServiceType.HMS) 10L else 7L

        job.listener.currentPurchasesFromBackend?.forEach {
            val priceChange = it.priceChange
            val expireTime = it.expireTime

            if (priceChange != null && expireTime != null) {
               if (priceChange.enableNotify) {
                    val changeTime = priceChange.priceChangeTime
                    val notifyState = priceChange.notifyState

                    // A purchase whose notice was already given is skipped.
                    if (notifyState) return@forEach

                    // With HMS, the change must be at least 864,000,000 ms before expireTime. The
                    // renewal check holds when expiry is within 14 days (1,209,600,000 ms) from
                    // now, or already past, since the difference is then negative. For example,
                    // expiry at now plus 5 days passes.
                    val stillInTimeToShowNotify = (expireTime.toLong() - changeTime) >= TimeUnit.MILLISECONDS.convert(differenceDay, TimeUnit.DAYS)
                    val timeGivenToRenewal = (expireTime.toLong() - DateTimeUtils.currentTimeMillis()) <= TimeUnit.MILLISECONDS.convert(
                        14, TimeUnit.DAYS)

                    if (stillInTimeToShowNotify && timeGivenToRenewal) {
                        // Starting an activity from the application context needs
                        // FLAG_ACTIVITY_NEW_TASK. The whole backend purchase is passed under
                        // KEY_PURCHASE_INFO.
                        job.listener.client.application.startActivity(SubscriptionPriceChangeActivity.newIntent(job.listener.client.application.applicationContext)
                            .putExtra("KEY_PURCHASE_INFO", it
                            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }

                   // This only ends the current item; the loop continues with the next backend
                   // purchase.
                   return@forEach
                }
            }
        }

        // When both lists are empty, the empty backend list is reported.
        if (job.listener.currentPurchasesFromApi.element!!.isNotEmpty() || job.listener.currentPurchasesFromBackend.isNotEmpty()) {
            // An anonymous user with no platform purchases but some backend purchases gets the
            // backend list without a token lookup.
            if (!isAnonymousUser(job.userId) || job.listener.currentPurchasesFromApi.element!!.isNotEmpty() || job.listener.currentPurchasesFromBackend.isEmpty()) {
                // containsAll relies on PurchaseInfo equality. A lookup is considered only when
                // the platform has an item missing from the backend, or has more items.
                if (!job.listener.currentPurchasesFromBackend.containsAll(job.listener.currentPurchasesFromApi.element!!) ||
                    job.listener.currentPurchasesFromBackend.size < job.listener.currentPurchasesFromApi.element!!.size) {
                    if (!isAnonymousUser(job.userId) || job.listener.currentPurchasesFromApi.element!!.isNotEmpty() || job.listener.currentPurchasesFromBackend.isEmpty()) {
                        // The platform has purchases the backend knows nothing of, so user ids are
                        // resolved from the collected tokens.
                        if (job.listener.currentPurchasesFromApi.element!!.isNotEmpty() &&
                            job.listener.currentPurchasesFromBackend.isEmpty()) {
                            job.listener.client.getUserIdByPurchaseTokens(
                                job.listener.tokenList.element!!,
                                job.listener.currentPurchasesFromApi.element!!,
                                job.listener.currentPurchasesFromBackend,
                                job.listener.listener
                            ).let {
                                return@let it
                            }
                        } else {
                            // A lookup also runs when the platform list is a strict superset. For
                            // example, backend {A} with platform {A,B} triggers it, while backend
                            // {A,C} with platform {A,B} reports the backend list.
                            if (job.listener.currentPurchasesFromApi.element!!.containsAll(job.listener.currentPurchasesFromBackend) &&
                                job.listener.currentPurchasesFromApi.element!!.size > job.listener.currentPurchasesFromBackend.size) {
                                job.listener.client.getUserIdByPurchaseTokens(
                                    job.listener.tokenList.element!!,
                                    job.listener.currentPurchasesFromApi.element!!,
                                    job.listener.currentPurchasesFromBackend,
                                    job.listener.listener
                                ).let {
                                    return@let it
                                }
                            } else {
                                job.listener.listener.onSucceeded(job.listener.currentPurchasesFromBackend)
                            }
                        }

                    } else {
                        job.listener.listener.onSucceeded(job.listener.currentPurchasesFromBackend)
                    }
                }
                else {
                    // The backend already covers every platform purchase, so its list is reported
                    // as is.
                    job.listener.listener.onSucceeded(job.listener.currentPurchasesFromBackend)
                }
            } else {
                job.listener.listener.onSucceeded(job.listener.currentPurchasesFromBackend)
            }
        } else {
            job.listener.listener.onSucceeded(job.listener.currentPurchasesFromBackend)
        }
    }
}
