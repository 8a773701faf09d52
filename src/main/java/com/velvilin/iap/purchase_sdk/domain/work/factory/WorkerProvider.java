/*
 * Builds one worker from the context and parameters that the delegating factory passes on.
 */
package com.velvilin.iap.purchase_sdk.domain.work.factory;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface WorkerProvider {
    ListenableWorker create(Context context, WorkerParameters workerParameters);
}
