/*
 * Room database that holds the SDK's local tables and exposes one abstract accessor per DAO, which
 * Room implements. Factory.getDatabase creates a single process-wide instance on first use, keeps
 * it in a volatile static field and returns that same object on later calls.
 */
package com.velvilin.iap.purchase_sdk.data.local;

import android.content.Context;

import com.velvilin.iap.purchase_sdk.data.local.dao.PurchaseHistoryDao;
import com.velvilin.iap.purchase_sdk.data.local.dao.ProductDao;
import com.velvilin.iap.purchase_sdk.data.local.dao.PurchaseDao;
import com.velvilin.iap.purchase_sdk.data.local.dao.UserDao;
import com.velvilin.iap.purchase_sdk.data.local.dao.SubscriptionDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;

public abstract class LocalDatabase extends RoomDatabase {
    /**
     * Volatile, so a thread that reads it outside the lock sees a fully built database published
     * by another thread.
     */
    private static volatile LocalDatabase instance;
    public static final LocalDatabase.Factory factory = new LocalDatabase.Factory((byte) 0);

    public abstract ProductDao productDao();

    public abstract PurchaseHistoryDao purchaseHistoryDao();

    public abstract PurchaseDao purchaseDao();

    public abstract SubscriptionDao orderDao();

    public abstract UserDao userDao();

    public static final class Factory {
        private Factory() {
        }

        public final LocalDatabase getDatabase(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            LocalDatabase database = LocalDatabase.getInstance();
            // Double-checked locking: the first read skips the lock once the database exists, and
            // the second read inside the lock stops two threads that both saw null from each
            // building a database.
            if (database == null) {
                synchronized (this) {
                    database = LocalDatabase.getInstance();
                    if (database == null) {
                        LocalDatabase.Factory companion = LocalDatabase.factory;
                        RoomDatabase.Builder<LocalDatabase> builder = Room.databaseBuilder(context, LocalDatabase.class, "purchasedb");
                        // When the schema version changes and no matching migration exists, Room
                        // drops and recreates the tables, so stored rows are lost rather than the
                        // open failing.
                        database = builder.fallbackToDestructiveMigration().build();
                        LocalDatabase.setInstance(database);
                    }
                }
            }
            return database;
        }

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
