/*
 * Implements the abstract LocalDatabase on Room's runtime. It declares a five-table SQLite schema:
 * products, user, and three purchase tables that share one 27-column layout. It creates that
 * schema on first open, checks it against the live file after migrations, and hands out DAO
 * objects bound to this instance. Room enters through createOpenHelper; the helper built there
 * calls the delegate's createAllTables and onCreate for a new file, and onOpen on every open.
 * onOpen stores the connection and starts the invalidation tracker before registered callbacks
 * run. Each DAO getter builds its DAO lazily, once per instance, under a lock on this.
 */
package com.velvilin.iap.purchase_sdk.data.local;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.velvilin.iap.purchase_sdk.data.local.dao.ProductDao;
import com.velvilin.iap.purchase_sdk.data.local.dao.ProductDaoImpl;
import com.velvilin.iap.purchase_sdk.data.local.dao.PurchaseDao;
import com.velvilin.iap.purchase_sdk.data.local.dao.PurchaseDaoImpl;
import com.velvilin.iap.purchase_sdk.data.local.dao.PurchaseDaoImpl2;
import com.velvilin.iap.purchase_sdk.data.local.dao.PurchaseHistoryDao;
import com.velvilin.iap.purchase_sdk.data.local.dao.UserDao;
import com.velvilin.iap.purchase_sdk.data.local.dao.PurchaseTempDaoImpl;
import com.velvilin.iap.purchase_sdk.data.local.dao.SubscriptionDao;
import com.velvilin.iap.purchase_sdk.data.local.dao.UserDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LocalDatabase_Impl extends LocalDatabase {
    /**
     * Each cache stays null until its getter first builds it. Volatile lets the getter's unlocked
     * first read see a fully built instance that another thread published under the lock.
     */
    private volatile ProductDao productDao;
    private volatile PurchaseDao purchaseDao;
    /**
     * Cache for orderDao(), filled with a PurchaseDaoImpl on first use.
     */
    private volatile SubscriptionDao orderDao;
    private volatile PurchaseHistoryDao purchaseHistoryDao;
    private volatile UserDao userDao;

    /**
     * Stores the connection in the inherited mDatabase field and returns that same connection.
     * onOpen calls it first, so base-class operations use the connection that was just opened.
     */
    public static SupportSQLiteDatabase setDatabase(LocalDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
        return database;
    }

    /**
     * This and the four accessors below, plus getCallbacks further down, all return the same
     * inherited mCallbacks list. onCreate and onOpen use them for the null check, the size and
     * each element. The list may be null when no callbacks were registered.
     */
    public static List getCallbacksForSize(LocalDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacksForCreate(LocalDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacksForOpenCheck(LocalDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacksForOpenSize(LocalDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacksForOpen(LocalDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Empties every data table but keeps the schema and the room_master_table row, so the next
     * open needs no recreation.
     */
    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread, unless the configuration allows main-thread
        // queries.
        super.assertNotMainThread();
        // The connection is fetched before the transaction begins, so the finally block can still
        // use it if a DELETE throws.
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            // The five deletes share one transaction. If any of them throws,
            // setTransactionSuccessful is skipped and endTransaction rolls all of them back, so
            // the tables are never left partly cleared.
            super.beginTransaction();
            // Order among the deletes does not matter, because the schema declares no foreign keys
            // between these tables.
            database.execSQL("DELETE FROM `products`");
            database.execSQL("DELETE FROM `purchases`");
            database.execSQL("DELETE FROM `purchases_temp`");
            database.execSQL("DELETE FROM `purchase_history`");
            database.execSQL("DELETE FROM `user`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs whether or not the deletes succeeded. The checkpoint and vacuum
            // below therefore run on both the success and the rollback path.
            super.endTransaction();
            SupportSQLiteDatabase frameworkDatabase = database;
            // A full write-ahead-log checkpoint copies logged pages back into the main file before
            // any compaction. Only the side effect is needed, so the returned cursor is closed at
            // once.
            frameworkDatabase.query(new SimpleSQLiteQuery("PRAGMA wal_checkpoint(FULL)", null)).close();
            // VACUUM runs only outside a transaction. Inside one, the tables are emptied
            // but the file is not compacted.
            if (!frameworkDatabase.inTransaction()) {
                frameworkDatabase.execSQL("VACUUM");
            }
        }
    }

    /**
     * Builds the tracker Room uses to learn which tables a write touched, so observers of those
     * tables can be told to re-query.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // These names must match the tables created in createAllTables. A table missing here would
        // change without notifying its observers.
        String[] tableNames = {"products", "purchases", "purchases_temp", "purchase_history", "user"};
        // Empty map: the schema has no shadow (full-text) tables to map onto content tables.
        HashMap<String, String> shadowTables = new HashMap<>();
        // Empty map: the schema defines no views, so no view depends on any table.
        Map<String, Set<String>> viewTables = Collections.emptyMap();
        return new InvalidationTracker(this, shadowTables, viewTables, tableNames);
    }

    /**
     * Builds the open helper whose callback drives schema creation, validation and opening. Room
     * calls this with the configuration before the first connection is made.
     */
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate carries schema version 1. RoomOpenHelper compares the first hash passed
        // after the delegate with the one stored in room_master_table. A mismatch with no
        // migration path makes Room refuse to open the file.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                // The products table is keyed by product_id; only usp_app_id and the later
                // descriptive columns accept null. IF NOT EXISTS makes a repeated call harmless.
                // Any change here must be mirrored in the products entries of validateMigration,
                // or the next migration check throws.
                db.execSQL("CREATE TABLE IF NOT EXISTS `products` (`product_id` TEXT NOT NULL, `usp_app_id` TEXT, `default_language` TEXT NOT NULL, `product_locales` TEXT NOT NULL, `purchase_type` TEXT NOT NULL, `status` TEXT NOT NULL, `default_price` TEXT NOT NULL, `origial_price` TEXT NOT NULL, `price` TEXT NOT NULL, `entitlements` TEXT, `subs_period` TEXT, `subs_group_id` TEXT, `promotion_id` TEXT, `trial_period` TEXT, `introductory_period` TEXT, `dis_default_price` TEXT, `dis_prices` TEXT, `promotional_price` TEXT, `grace_period` TEXT, `huawei_promotion_pri` TEXT, `google_sync_status` TEXT, `huawei_sync_status` TEXT, PRIMARY KEY(`product_id`))");
                // The purchases table is keyed by purchase_token, so it holds at most one row per
                // token. This column list is repeated unchanged for purchases_temp and
                // purchase_history below.
                db.execSQL("CREATE TABLE IF NOT EXISTS `purchases` (`purchase_token` TEXT NOT NULL, `user_id` TEXT NOT NULL, `usp_app_id` TEXT NOT NULL, `product_id` TEXT NOT NULL, `order_id` TEXT NOT NULL, `purchase_time` TEXT NOT NULL, `purchase_status` INTEGER NOT NULL, `auto_renew` INTEGER NOT NULL, `developer_payload` TEXT, `platform` TEXT NOT NULL, `sandbox` INTEGER NOT NULL, `consumed` INTEGER NOT NULL, `purchaseType` TEXT NOT NULL, `country` TEXT, `currency` TEXT, `price` TEXT, `expireTime` TEXT, `lastOrderId` TEXT, `inTrialPeriod` INTEGER, `introductoryPrice` TEXT, `renewPrice` TEXT, `graceExpireTime` TEXT, `renewTime` INTEGER, `discountRenewTime` INTEGER, `subscriptionPriceChange` TEXT, `subGroupId` TEXT, `linkedPurchaseToken` TEXT, PRIMARY KEY(`purchase_token`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `purchases_temp` (`purchase_token` TEXT NOT NULL, `user_id` TEXT NOT NULL, `usp_app_id` TEXT NOT NULL, `product_id` TEXT NOT NULL, `order_id` TEXT NOT NULL, `purchase_time` TEXT NOT NULL, `purchase_status` INTEGER NOT NULL, `auto_renew` INTEGER NOT NULL, `developer_payload` TEXT, `platform` TEXT NOT NULL, `sandbox` INTEGER NOT NULL, `consumed` INTEGER NOT NULL, `purchaseType` TEXT NOT NULL, `country` TEXT, `currency` TEXT, `price` TEXT, `expireTime` TEXT, `lastOrderId` TEXT, `inTrialPeriod` INTEGER, `introductoryPrice` TEXT, `renewPrice` TEXT, `graceExpireTime` TEXT, `renewTime` INTEGER, `discountRenewTime` INTEGER, `subscriptionPriceChange` TEXT, `subGroupId` TEXT, `linkedPurchaseToken` TEXT, PRIMARY KEY(`purchase_token`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `purchase_history` (`purchase_token` TEXT NOT NULL, `user_id` TEXT NOT NULL, `usp_app_id` TEXT NOT NULL, `product_id` TEXT NOT NULL, `order_id` TEXT NOT NULL, `purchase_time` TEXT NOT NULL, `purchase_status` INTEGER NOT NULL, `auto_renew` INTEGER NOT NULL, `developer_payload` TEXT, `platform` TEXT NOT NULL, `sandbox` INTEGER NOT NULL, `consumed` INTEGER NOT NULL, `purchaseType` TEXT NOT NULL, `country` TEXT, `currency` TEXT, `price` TEXT, `expireTime` TEXT, `lastOrderId` TEXT, `inTrialPeriod` INTEGER, `introductoryPrice` TEXT, `renewPrice` TEXT, `graceExpireTime` TEXT, `renewTime` INTEGER, `discountRenewTime` INTEGER, `subscriptionPriceChange` TEXT, `subGroupId` TEXT, `linkedPurchaseToken` TEXT, PRIMARY KEY(`purchase_token`))");
                // The user table is keyed by an integer id; user_id may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `user_id` TEXT, PRIMARY KEY(`id`))");
                // Room reads this bookkeeping table on later opens to decide whether the file
                // matches the expected schema.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE with a fixed id keeps exactly one row, even when creation runs
                // again. The stored hash must equal the identity hash passed to RoomOpenHelper.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"df2628e9cc73783eff0a5c073a0815b0\")");
            }

            // Drops only the five data tables and leaves room_master_table in place. Room uses
            // this when it falls back to a destructive migration, then rebuilds the schema with
            // createAllTables.
            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `products`");
                db.execSQL("DROP TABLE IF EXISTS `purchases`");
                db.execSQL("DROP TABLE IF EXISTS `purchases_temp`");
                db.execSQL("DROP TABLE IF EXISTS `purchase_history`");
                db.execSQL("DROP TABLE IF EXISTS `user`");
            }

            // Runs after createAllTables on a new file, so registered callbacks see the full
            // schema.
            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                // Skips the loop entirely when no callbacks were registered and the list is null.
                if (LocalDatabase_Impl.getCallbacks(LocalDatabase_Impl.this) != null) {
                    // The size is read once before the loop, and each element is then fetched by
                    // index from the same list.
                    int size = LocalDatabase_Impl.getCallbacksForSize(LocalDatabase_Impl.this).size();
                    for (int i = 0; i < size; i++) {
                        ((Callback) LocalDatabase_Impl.getCallbacksForCreate(LocalDatabase_Impl.this).get(i)).onCreate(db);
                    }
                }
            }

            // Runs on every open, after creation or migration has finished.
            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // The connection is stored first, so the tracker and the callbacks below can rely
                // on the base class holding an open database.
                LocalDatabase_Impl.setDatabase(LocalDatabase_Impl.this, db);
                // The tracker is set up on this connection before any callback can write, so
                // tables changed during opening are tracked.
                LocalDatabase_Impl.initInvalidationTracker(LocalDatabase_Impl.this, db);
                // Same null guard as onCreate: with no registered callbacks nothing further runs.
                if (LocalDatabase_Impl.getCallbacksForOpenCheck(LocalDatabase_Impl.this) != null) {
                    int size = LocalDatabase_Impl.getCallbacksForOpenSize(LocalDatabase_Impl.this).size();
                    for (int i = 0; i < size; i++) {
                        ((Callback) LocalDatabase_Impl.getCallbacksForOpen(LocalDatabase_Impl.this).get(i)).onOpen(db);
                    }
                }
            }

            // Room calls this after running migrations. It builds the expected shape of each table
            // and compares it with what TableInfo.read finds in the file. The first mismatch
            // throws IllegalStateException with both descriptions, so checks stop at the first bad
            // table, in the order products, purchases, purchases_temp, purchase_history, user.
            @Override
            public final void validateMigration(SupportSQLiteDatabase db) {
                // Column arguments are name, declared type, whether NOT NULL applies, and position
                // in the primary key, where 0 means not part of it. For example, product_id is
                // ("TEXT", true, 1): TEXT NOT NULL and the first and only key column, matching
                // PRIMARY KEY(`product_id`).
                HashMap productsColumns = new HashMap(22);
                productsColumns.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 1));
                productsColumns.put("usp_app_id", new TableInfo.Column("usp_app_id", "TEXT", false, 0));
                productsColumns.put("default_language", new TableInfo.Column("default_language", "TEXT", true, 0));
                productsColumns.put("product_locales", new TableInfo.Column("product_locales", "TEXT", true, 0));
                productsColumns.put("purchase_type", new TableInfo.Column("purchase_type", "TEXT", true, 0));
                productsColumns.put("status", new TableInfo.Column("status", "TEXT", true, 0));
                productsColumns.put("default_price", new TableInfo.Column("default_price", "TEXT", true, 0));
                productsColumns.put("origial_price", new TableInfo.Column("origial_price", "TEXT", true, 0));
                productsColumns.put("price", new TableInfo.Column("price", "TEXT", true, 0));
                productsColumns.put("entitlements", new TableInfo.Column("entitlements", "TEXT", false, 0));
                productsColumns.put("subs_period", new TableInfo.Column("subs_period", "TEXT", false, 0));
                productsColumns.put("subs_group_id", new TableInfo.Column("subs_group_id", "TEXT", false, 0));
                productsColumns.put("promotion_id", new TableInfo.Column("promotion_id", "TEXT", false, 0));
                productsColumns.put("trial_period", new TableInfo.Column("trial_period", "TEXT", false, 0));
                productsColumns.put("introductory_period", new TableInfo.Column("introductory_period", "TEXT", false, 0));
                productsColumns.put("dis_default_price", new TableInfo.Column("dis_default_price", "TEXT", false, 0));
                productsColumns.put("dis_prices", new TableInfo.Column("dis_prices", "TEXT", false, 0));
                productsColumns.put("promotional_price", new TableInfo.Column("promotional_price", "TEXT", false, 0));
                productsColumns.put("grace_period", new TableInfo.Column("grace_period", "TEXT", false, 0));
                productsColumns.put("huawei_promotion_pri", new TableInfo.Column("huawei_promotion_pri", "TEXT", false, 0));
                productsColumns.put("google_sync_status", new TableInfo.Column("google_sync_status", "TEXT", false, 0));
                productsColumns.put("huawei_sync_status", new TableInfo.Column("huawei_sync_status", "TEXT", false, 0));
                // The two empty sets declare that products has no foreign keys and no indices.
                TableInfo expectedProducts = new TableInfo("products", productsColumns, new HashSet(0), new HashSet(0));
                TableInfo existingProducts = TableInfo.read(db, "products");
                // Map insertion order does not matter: tables are compared by name, columns,
                // foreign keys and indices. A column renamed or retyped by a migration, but not
                // here, fails this check.
                if (!expectedProducts.equals(existingProducts)) {
                    throw new IllegalStateException("Migration didn't properly handle products(com.velvilin.iap.purchase_sdk.data.local.entity.ProductEntity).\n Expected:\n" + expectedProducts + "\n Found:\n" + existingProducts);
                }
                // Expected layout of purchases. It must match the 27 columns and NOT NULL flags of
                // the purchases CREATE statement exactly.
                HashMap purchasesColumns = new HashMap(27);
                purchasesColumns.put("purchase_token", new TableInfo.Column("purchase_token", "TEXT", true, 1));
                purchasesColumns.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0));
                purchasesColumns.put("usp_app_id", new TableInfo.Column("usp_app_id", "TEXT", true, 0));
                purchasesColumns.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 0));
                purchasesColumns.put("order_id", new TableInfo.Column("order_id", "TEXT", true, 0));
                purchasesColumns.put("purchase_time", new TableInfo.Column("purchase_time", "TEXT", true, 0));
                purchasesColumns.put("purchase_status", new TableInfo.Column("purchase_status", "INTEGER", true, 0));
                purchasesColumns.put("auto_renew", new TableInfo.Column("auto_renew", "INTEGER", true, 0));
                purchasesColumns.put("developer_payload", new TableInfo.Column("developer_payload", "TEXT", false, 0));
                purchasesColumns.put("platform", new TableInfo.Column("platform", "TEXT", true, 0));
                purchasesColumns.put("sandbox", new TableInfo.Column("sandbox", "INTEGER", true, 0));
                purchasesColumns.put("consumed", new TableInfo.Column("consumed", "INTEGER", true, 0));
                purchasesColumns.put("purchaseType", new TableInfo.Column("purchaseType", "TEXT", true, 0));
                purchasesColumns.put("country", new TableInfo.Column("country", "TEXT", false, 0));
                purchasesColumns.put("currency", new TableInfo.Column("currency", "TEXT", false, 0));
                purchasesColumns.put("price", new TableInfo.Column("price", "TEXT", false, 0));
                purchasesColumns.put("expireTime", new TableInfo.Column("expireTime", "TEXT", false, 0));
                purchasesColumns.put("lastOrderId", new TableInfo.Column("lastOrderId", "TEXT", false, 0));
                purchasesColumns.put("inTrialPeriod", new TableInfo.Column("inTrialPeriod", "INTEGER", false, 0));
                purchasesColumns.put("introductoryPrice", new TableInfo.Column("introductoryPrice", "TEXT", false, 0));
                purchasesColumns.put("renewPrice", new TableInfo.Column("renewPrice", "TEXT", false, 0));
                purchasesColumns.put("graceExpireTime", new TableInfo.Column("graceExpireTime", "TEXT", false, 0));
                purchasesColumns.put("renewTime", new TableInfo.Column("renewTime", "INTEGER", false, 0));
                purchasesColumns.put("discountRenewTime", new TableInfo.Column("discountRenewTime", "INTEGER", false, 0));
                purchasesColumns.put("subscriptionPriceChange", new TableInfo.Column("subscriptionPriceChange", "TEXT", false, 0));
                purchasesColumns.put("subGroupId", new TableInfo.Column("subGroupId", "TEXT", false, 0));
                purchasesColumns.put("linkedPurchaseToken", new TableInfo.Column("linkedPurchaseToken", "TEXT", false, 0));
                // Like products, purchases is expected to declare no foreign keys and no indices.
                TableInfo expectedPurchases = new TableInfo("purchases", purchasesColumns, new HashSet(0), new HashSet(0));
                TableInfo existingPurchases = TableInfo.read(db, "purchases");
                if (!expectedPurchases.equals(existingPurchases)) {
                    throw new IllegalStateException("Migration didn't properly handle purchases(com.velvilin.iap.purchase_sdk.data.local.entity.PurchaseInfoEntity).\n Expected:\n" + expectedPurchases + "\n Found:\n" + existingPurchases);
                }
                // purchases_temp is checked against the same column list as purchases. Changing
                // one of the three purchase tables means updating its CREATE statement and its
                // block here separately.
                HashMap purchasesTempColumns = new HashMap(27);
                purchasesTempColumns.put("purchase_token", new TableInfo.Column("purchase_token", "TEXT", true, 1));
                purchasesTempColumns.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0));
                purchasesTempColumns.put("usp_app_id", new TableInfo.Column("usp_app_id", "TEXT", true, 0));
                purchasesTempColumns.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 0));
                purchasesTempColumns.put("order_id", new TableInfo.Column("order_id", "TEXT", true, 0));
                purchasesTempColumns.put("purchase_time", new TableInfo.Column("purchase_time", "TEXT", true, 0));
                purchasesTempColumns.put("purchase_status", new TableInfo.Column("purchase_status", "INTEGER", true, 0));
                purchasesTempColumns.put("auto_renew", new TableInfo.Column("auto_renew", "INTEGER", true, 0));
                purchasesTempColumns.put("developer_payload", new TableInfo.Column("developer_payload", "TEXT", false, 0));
                purchasesTempColumns.put("platform", new TableInfo.Column("platform", "TEXT", true, 0));
                purchasesTempColumns.put("sandbox", new TableInfo.Column("sandbox", "INTEGER", true, 0));
                purchasesTempColumns.put("consumed", new TableInfo.Column("consumed", "INTEGER", true, 0));
                purchasesTempColumns.put("purchaseType", new TableInfo.Column("purchaseType", "TEXT", true, 0));
                purchasesTempColumns.put("country", new TableInfo.Column("country", "TEXT", false, 0));
                purchasesTempColumns.put("currency", new TableInfo.Column("currency", "TEXT", false, 0));
                purchasesTempColumns.put("price", new TableInfo.Column("price", "TEXT", false, 0));
                purchasesTempColumns.put("expireTime", new TableInfo.Column("expireTime", "TEXT", false, 0));
                purchasesTempColumns.put("lastOrderId", new TableInfo.Column("lastOrderId", "TEXT", false, 0));
                purchasesTempColumns.put("inTrialPeriod", new TableInfo.Column("inTrialPeriod", "INTEGER", false, 0));
                purchasesTempColumns.put("introductoryPrice", new TableInfo.Column("introductoryPrice", "TEXT", false, 0));
                purchasesTempColumns.put("renewPrice", new TableInfo.Column("renewPrice", "TEXT", false, 0));
                purchasesTempColumns.put("graceExpireTime", new TableInfo.Column("graceExpireTime", "TEXT", false, 0));
                purchasesTempColumns.put("renewTime", new TableInfo.Column("renewTime", "INTEGER", false, 0));
                purchasesTempColumns.put("discountRenewTime", new TableInfo.Column("discountRenewTime", "INTEGER", false, 0));
                purchasesTempColumns.put("subscriptionPriceChange", new TableInfo.Column("subscriptionPriceChange", "TEXT", false, 0));
                purchasesTempColumns.put("subGroupId", new TableInfo.Column("subGroupId", "TEXT", false, 0));
                purchasesTempColumns.put("linkedPurchaseToken", new TableInfo.Column("linkedPurchaseToken", "TEXT", false, 0));
                TableInfo expectedPurchasesTemp = new TableInfo("purchases_temp", purchasesTempColumns, new HashSet(0), new HashSet(0));
                TableInfo existingPurchasesTemp = TableInfo.read(db, "purchases_temp");
                if (!expectedPurchasesTemp.equals(existingPurchasesTemp)) {
                    throw new IllegalStateException("Migration didn't properly handle purchases_temp(com.velvilin.iap.purchase_sdk.data.local.entity.PurchaseInfoTempEntity).\n Expected:\n" + expectedPurchasesTemp + "\n Found:\n" + existingPurchasesTemp);
                }
                // The third copy of the shared purchase layout, checked for purchase_history.
                HashMap purchaseHistoryColumns = new HashMap(27);
                purchaseHistoryColumns.put("purchase_token", new TableInfo.Column("purchase_token", "TEXT", true, 1));
                purchaseHistoryColumns.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0));
                purchaseHistoryColumns.put("usp_app_id", new TableInfo.Column("usp_app_id", "TEXT", true, 0));
                purchaseHistoryColumns.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 0));
                purchaseHistoryColumns.put("order_id", new TableInfo.Column("order_id", "TEXT", true, 0));
                purchaseHistoryColumns.put("purchase_time", new TableInfo.Column("purchase_time", "TEXT", true, 0));
                purchaseHistoryColumns.put("purchase_status", new TableInfo.Column("purchase_status", "INTEGER", true, 0));
                purchaseHistoryColumns.put("auto_renew", new TableInfo.Column("auto_renew", "INTEGER", true, 0));
                purchaseHistoryColumns.put("developer_payload", new TableInfo.Column("developer_payload", "TEXT", false, 0));
                purchaseHistoryColumns.put("platform", new TableInfo.Column("platform", "TEXT", true, 0));
                purchaseHistoryColumns.put("sandbox", new TableInfo.Column("sandbox", "INTEGER", true, 0));
                purchaseHistoryColumns.put("consumed", new TableInfo.Column("consumed", "INTEGER", true, 0));
                purchaseHistoryColumns.put("purchaseType", new TableInfo.Column("purchaseType", "TEXT", true, 0));
                purchaseHistoryColumns.put("country", new TableInfo.Column("country", "TEXT", false, 0));
                purchaseHistoryColumns.put("currency", new TableInfo.Column("currency", "TEXT", false, 0));
                purchaseHistoryColumns.put("price", new TableInfo.Column("price", "TEXT", false, 0));
                purchaseHistoryColumns.put("expireTime", new TableInfo.Column("expireTime", "TEXT", false, 0));
                purchaseHistoryColumns.put("lastOrderId", new TableInfo.Column("lastOrderId", "TEXT", false, 0));
                purchaseHistoryColumns.put("inTrialPeriod", new TableInfo.Column("inTrialPeriod", "INTEGER", false, 0));
                purchaseHistoryColumns.put("introductoryPrice", new TableInfo.Column("introductoryPrice", "TEXT", false, 0));
                purchaseHistoryColumns.put("renewPrice", new TableInfo.Column("renewPrice", "TEXT", false, 0));
                purchaseHistoryColumns.put("graceExpireTime", new TableInfo.Column("graceExpireTime", "TEXT", false, 0));
                purchaseHistoryColumns.put("renewTime", new TableInfo.Column("renewTime", "INTEGER", false, 0));
                purchaseHistoryColumns.put("discountRenewTime", new TableInfo.Column("discountRenewTime", "INTEGER", false, 0));
                purchaseHistoryColumns.put("subscriptionPriceChange", new TableInfo.Column("subscriptionPriceChange", "TEXT", false, 0));
                purchaseHistoryColumns.put("subGroupId", new TableInfo.Column("subGroupId", "TEXT", false, 0));
                purchaseHistoryColumns.put("linkedPurchaseToken", new TableInfo.Column("linkedPurchaseToken", "TEXT", false, 0));
                TableInfo expectedPurchaseHistory = new TableInfo("purchase_history", purchaseHistoryColumns, new HashSet(0), new HashSet(0));
                TableInfo existingPurchaseHistory = TableInfo.read(db, "purchase_history");
                if (!expectedPurchaseHistory.equals(existingPurchaseHistory)) {
                    throw new IllegalStateException("Migration didn't properly handle purchase_history(com.velvilin.iap.purchase_sdk.data.local.entity.PurchaseHistoryEntity).\n Expected:\n" + expectedPurchaseHistory + "\n Found:\n" + existingPurchaseHistory);
                }
                // The user table expects only its integer key and a nullable user_id.
                HashMap userColumns = new HashMap(2);
                userColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                userColumns.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
                TableInfo expectedUser = new TableInfo("user", userColumns, new HashSet(0), new HashSet(0));
                TableInfo existingUser = TableInfo.read(db, "user");
                if (!expectedUser.equals(existingUser)) {
                    throw new IllegalStateException("Migration didn't properly handle user(com.velvilin.iap.purchase_sdk.data.local.entity.UserEntity).\n Expected:\n" + expectedUser + "\n Found:\n" + existingUser);
                }
            }
        }, "df2628e9cc73783eff0a5c073a0815b0", "a20fee115b825f2b1218e4a58ab20fc6");
        // configuration.name may be null and is passed through as given. Only a null context is
        // rejected.
        Context context = configuration.context;
        String name = configuration.name;
        // Fails before any helper is built, so no connection exists when the context is missing.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // Uses the configuration's helper factory and passes the RoomOpenHelper built above as the
        // callback. Every open of the file then goes through the delegate's create, validate and
        // open steps.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelperCallback).build());
    }

    /**
     * Returns the inherited callback list; onCreate uses it for its null check.
     */
    public static List getCallbacks(LocalDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Forwards to the base class so the tracker is initialised on the given connection; onOpen
     * calls it before any callback runs.
     */
    public static void initInvalidationTracker(LocalDatabase_Impl impl, SupportSQLiteDatabase ldb) {
        impl.internalInitInvalidationTracker(ldb);
    }

    /**
     * Double-checked lazy creation. A non-null volatile read returns without locking. Otherwise
     * the lock on this is taken and the field checked again, so two threads racing here build only
     * one PurchaseDaoImpl. The loser of the race reuses the winner's instance.
     */
    @Override
    public final SubscriptionDao orderDao() {
        SubscriptionDao orderDao;
        // Fast path: once the DAO exists, no lock is taken on later calls.
        if (this.orderDao != null) {
            return this.orderDao;
        }
        // All five DAO getters lock on this database object, so their first constructions are
        // serialised against each other.
        synchronized (this) {
            // Second check inside the lock: another thread may have built the DAO after the
            // unlocked read above.
            if (this.orderDao == null) {
                this.orderDao = new PurchaseDaoImpl(this);
            }
            // The field is copied to a local inside the lock, and that local is what gets
            // returned.
            orderDao = this.orderDao;
        }
        return orderDao;
    }

    /**
     * Same double-checked pattern as orderDao; on first use it builds a PurchaseDaoImpl2 bound to
     * this database.
     */
    @Override
    public final PurchaseHistoryDao purchaseHistoryDao() {
        PurchaseHistoryDao purchaseHistoryDao;
        if (this.purchaseHistoryDao != null) {
            return this.purchaseHistoryDao;
        }
        synchronized (this) {
            if (this.purchaseHistoryDao == null) {
                this.purchaseHistoryDao = new PurchaseDaoImpl2(this);
            }
            purchaseHistoryDao = this.purchaseHistoryDao;
        }
        return purchaseHistoryDao;
    }

    /**
     * Same double-checked pattern; on first use it builds a UserDaoImpl bound to this database.
     */
    @Override
    public final UserDao userDao() {
        UserDao userDao;
        if (this.userDao != null) {
            return this.userDao;
        }
        synchronized (this) {
            if (this.userDao == null) {
                this.userDao = new UserDaoImpl(this);
            }
            userDao = this.userDao;
        }
        return userDao;
    }

    /**
     * Same double-checked pattern; on first use it builds a ProductDaoImpl bound to this database.
     */
    @Override
    public final ProductDao productDao() {
        ProductDao productDao;
        if (this.productDao != null) {
            return this.productDao;
        }
        synchronized (this) {
            if (this.productDao == null) {
                this.productDao = new ProductDaoImpl(this);
            }
            productDao = this.productDao;
        }
        return productDao;
    }

    /**
     * Same double-checked pattern; on first use it builds a PurchaseTempDaoImpl bound to this
     * database.
     */
    @Override
    public final PurchaseDao purchaseDao() {
        PurchaseDao purchaseDao;
        if (this.purchaseDao != null) {
            return this.purchaseDao;
        }
        synchronized (this) {
            if (this.purchaseDao == null) {
                this.purchaseDao = new PurchaseTempDaoImpl(this);
            }
            purchaseDao = this.purchaseDao;
        }
        return purchaseDao;
    }
}
