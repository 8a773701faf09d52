/*
 * A lazily created, process-wide store over the shared preferences file that reads the
 * not-consumed purchase entries, which are kept as one comma-joined string. Its instance field is
 * separate from PreferenceStore's, so this cache and the base store are distinct objects over the
 * same file.
 */
package com.velvilin.iap.purchase_sdk.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PendingPurchaseCache extends PreferenceStore {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Volatile so that a thread on the unlocked fast path sees the fully built instance that was
     * published inside the lock.
     */
    private static volatile PendingPurchaseCache instance;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte ignored) {
            this();
        }

        public final PendingPurchaseCache getInstance(Context context) {
            PendingPurchaseCache instance = PendingPurchaseCache.getInstance();
            if (instance == null) {
                synchronized (this) {
                    // Read again under the lock so that two racing first callers build only one
                    // cache; the first caller's context is the one used.
                    instance = PendingPurchaseCache.getInstance();
                    if (instance == null) {
                        PendingPurchaseCache pendingPurchaseCache = new PendingPurchaseCache(context);
                        PendingPurchaseCache.setInstance(pendingPurchaseCache);
                        instance = pendingPurchaseCache;
                    }
                }
            }
            return instance;
        }
    }

    public PendingPurchaseCache(Context context) {
        super(context);
    }

    public static final void setInstance(PendingPurchaseCache pendingPurchaseCache) {
        instance = pendingPurchaseCache;
    }

    public static final PendingPurchaseCache getInstance() {
        return instance;
    }

    public final List<String> getNotConsumedPurchases() {
        String stored = getString("KEY_NOT_CONSUMED_PURCHASES_LIST");
        // A missing key reads as null; both null and an empty string give an empty list instead of
        // the [""] that splitting "" would produce.
        if (stored == null || stored.length() == 0) {
            return new ArrayList();
        }
        // Split keeps trailing empty entries
        return new ArrayList<>(Arrays.asList(stored.split(",", -1)));
    }
}
