/*
 * Creates WorkManager workers from a map of worker classes to providers. createWorker resolves the
 * requested class name and takes the first map key that is that class or a subclass of it. It then
 * asks that key's provider for a WorkerProvider, which builds the worker. When no key matches, it
 * returns null.
 */
package com.velvilin.iap.purchase_sdk.domain.work.factory;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Map;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class DelegatingWorkerFactory extends WorkerFactory {
    private final Map<Class<? extends ListenableWorker>, Provider<WorkerProvider>> workerFactories;

    public DelegatingWorkerFactory(Map<Class<? extends ListenableWorker>, Provider<WorkerProvider>> workerFactories) {
        Intrinsics.checkNotNullParameter(workerFactories, "workerFactories");
        this.workerFactories = workerFactories;
    }

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(workerClassName, "workerClassName");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        Map.Entry<Class<? extends ListenableWorker>, Provider<WorkerProvider>> entry = null;
        try {
            for (Map.Entry<Class<? extends ListenableWorker>, Provider<WorkerProvider>> entry2 : this.workerFactories.entrySet()) {
                Class<? extends ListenableWorker> key = entry2.getKey();
                // Class.forName runs on each pass of the loop. An empty map therefore returns null
                // without resolving the name, while an unknown name with a non-empty map throws
                // ClassNotFoundException.
                if (Class.forName(workerClassName).isAssignableFrom(key)) {
                    entry = entry2;
                    break;
                }
            }
        } catch (ClassNotFoundException e) {
            // createWorker declares no checked exceptions, so the failed lookup is rethrown unchecked
            throw rethrowUnchecked(e);
        }
        if (entry == null) {
            return null;
        }
        return entry.getValue().get().create(appContext, workerParameters);
    }

    /**
     * T is inferred as RuntimeException at the call site, so the unchecked cast lets the checked
     * exception propagate unwrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
