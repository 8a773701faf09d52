package com.velvilin.iap.purchase_sdk

import android.util.Log
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest

/**
 * Observes the state of a work request and cancels it once it has finished.
 */
class PurchaseStatusObserver<T>(private val workRequest: WorkRequest) : Observer<WorkInfo> {
    /**
     * WorkInfo states SUCCEEDED, FAILED and CANCELLED count as finished. Earlier states are
     * ignored.
     */
    override fun onChanged(workInfo: WorkInfo) {
        if (workInfo.state.isFinished) {
            Log.d("PurchaseClient", "worker ${workInfo.outputData.getString("responseMessage")}")
            WorkManager.getInstance().cancelWorkById(workRequest.id)
        }
    }
}
