package com.velvilin.iap.purchase_sdk.data.local;

import android.content.Context;

import com.velvilin.iap.purchase_sdk.data.local.dao.PurchaseHistoryDao;
import com.velvilin.iap.purchase_sdk.data.local.dao.ProductDao;
import com.velvilin.iap.purchase_sdk.data.local.dao.ProductDao2;
import com.velvilin.iap.purchase_sdk.data.local.dao.PurchaseDao;
import com.velvilin.iap.purchase_sdk.data.local.dao.PurchaseTempDao;

import e1.j_2;

import n3.i_2;

public abstract class LocalDatabase extends j_2 {
    /**
     * Volatile, so a database published by one thread is fully seen by others on the unlocked
     * first check in getDatabase.
     */
    private static volatile LocalDatabase instance;
    public static final LocalDatabase.Factory factory = new LocalDatabase.Factory((byte) 0);

    public abstract ProductDao productDao();

    public abstract PurchaseHistoryDao purchaseDao();

    public abstract PurchaseDao receiptDao();

    public abstract ProductDao2 userDao();

    public abstract PurchaseTempDao settingsDao();

    public static final class Factory {
        private Factory() {
        }

        public final LocalDatabase getDatabase(Context context) {
            i_2.f(context, "context");
            LocalDatabase database = LocalDatabase.getInstance();
            if (database == null) {
                // Re-reading under the lock means two threads that both pass the first null check
                // still build only one database.
                synchronized (this) {
                    database = LocalDatabase.getInstance();
                    if (database == null) {
                        LocalDatabase.Factory companion = LocalDatabase.factory;
                        // The file is named "purchasedb". Once set, later calls return this same
                        // instance instead of building another.
                        j_2.a_2 builder = e1.i_2.a(context, LocalDatabase.class, "purchasedb");
                        builder.i = false;
                        builder.j = true;
                        database = (LocalDatabase) builder.b();
                        LocalDatabase.setInstance(database);
                    }
                }
            }
            return database;
        }

        /**
         * Only delegates to the private constructor, and the byte argument is ignored.
         */
        public Factory(byte unused) {
            this();
        }
    }

    public static final void setInstance(LocalDatabase instance) {
        LocalDatabase.instance = instance;
    }

    public static final LocalDatabase getInstance() {
        return instance;
    }
}
