/*
 * Tells whether the product query time stored in the shared preferences file has aged past one
 * minute. Like the other stores, it has its own lazily created instance, separate from
 * PreferenceStore's, over the same file.
 */
package com.velvilin.iap.purchase_sdk.util;

import android.content.Context;

import java.util.concurrent.TimeUnit;

public final class ProductQueryCache extends PreferenceStore {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Volatile for the double-checked locking in the companion.
     */
    private static volatile ProductQueryCache instance;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte ignored) {
            this();
        }

        public final ProductQueryCache getInstance(Context context) {
            ProductQueryCache instance = ProductQueryCache.getInstance();
            if (instance == null) {
                synchronized (this) {
                    instance = ProductQueryCache.getInstance();
                    // Checked again under the lock so that racing first callers create only one
                    // cache.
                    if (instance == null) {
                        ProductQueryCache productQueryCache = new ProductQueryCache(context);
                        ProductQueryCache.setInstance(productQueryCache);
                        instance = productQueryCache;
                    }
                }
            }
            return instance;
        }
    }

    public ProductQueryCache(Context context) {
        super(context);
    }

    public static final void setInstance(ProductQueryCache productQueryCache) {
        instance = productQueryCache;
    }

    public static final ProductQueryCache getInstance() {
        return instance;
    }

    /** The shared cache, as the SDK's Kotlin code asks for it. */
    public static ProductQueryCache getPreferenceStore(Context context) {
        return Companion.getInstance(context);
    }

    public final boolean isQueryExpired() {
        long queryTime = getLong("KEY_QUERY_PRODUCT_TIME");
        if (Long.valueOf(queryTime).equals(0)) {
            return false;
        }
        long elapsedMillis = System.currentTimeMillis() - queryTime;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // toMinutes truncates, so at least two whole minutes must pass. For example, 119,999 ms
        // gives 1 and returns false, while 120,000 ms gives 2 and returns true. A negative elapsed
        // time, from a clock set back, returns false.
        return timeUnit.toMinutes(elapsedMillis) > 1;
    }
}
