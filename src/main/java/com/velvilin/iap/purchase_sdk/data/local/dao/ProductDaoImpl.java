/*
 * Stores and reads ProductEntity rows in the SQLite table products through Room, turning each
 * entity into 22 bound column values and back again. The constructor builds one insertion adapter,
 * one update adapter, one deletion adapter and a shared clear statement, each tied to the given
 * database, and the DAO methods reuse them instead of compiling SQL on every call. The write
 * methods clear, insert, insertAll and updateAll each run inside a begin, set-successful, end
 * transaction, so a thrown exception rolls the work back. getAll and findById take pooled queries
 * and map cursor rows back into entities. List and price fields pass through static Converters
 * methods in both directions, so the strings they write must stay readable by the matching to*
 * methods.
 */
package com.velvilin.iap.purchase_sdk.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvilin.iap.purchase_sdk.data.local.Converters;
import com.velvilin.iap.purchase_sdk.data.local.entity.ProductEntity;
import com.velvilin.iap.purchase_sdk.model.PriceInfo;
import com.velvilin.iap.purchase_sdk.model.ProductLocale;

import java.util.ArrayList;
import java.util.List;

public final class ProductDaoImpl implements ProductDao {
    /**
     * Database that every adapter and query below runs against. Its beginTransaction and
     * endTransaction pair brackets each write so that a failure rolls back.
     */
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter<ProductEntity> __deletionAdapterOfProductEntity;
    /**
     * Reusable compiled DELETE used by clear(). acquire() hands out the statement, and release()
     * must follow so that the next caller can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;
    /**
     * Rewrites every column of the row whose product_id matches the entity. Only updateAll uses
     * it.
     */
    private final EntityDeletionOrUpdateAdapter<ProductEntity> __updateAdapterOfProductEntity;
    /**
     * Upserting insert used by insert and insertAll. The same compiled statement is rebound for
     * each entity.
     */
    private final EntityInsertionAdapter<ProductEntity> __insertionAdapterOfProductEntity;
    private final Converters __converter = new Converters();

    public ProductDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfProductEntity = new EntityInsertionAdapter<ProductEntity>(database) {
            @Override
            public final String createQuery() {
                // The order of the column list fixes bind positions 1 to 22. With INSERT OR
                // REPLACE, a new row that collides with an existing one on a uniqueness constraint
                // replaces the old row instead of failing.
                return "INSERT OR REPLACE INTO `products`(`product_id`,`usp_app_id`,`default_language`,`product_locales`,`purchase_type`,`status`,`default_price`,`origial_price`,`price`,`entitlements`,`subs_period`,`subs_group_id`,`promotion_id`,`trial_period`,`introductory_period`,`dis_default_price`,`dis_prices`,`promotional_price`,`grace_period`,`huawei_promotion_pri`,`google_sync_status`,`huawei_sync_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, ProductEntity productEntity) {
                // Every nullable String field follows the same pattern: null becomes SQL NULL
                // through bindNull, and any other value is bound as text, so bindString is never
                // handed null.
                if (productEntity.getProductId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, productEntity.getProductId());
                }
                if (productEntity.getUspAppId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, productEntity.getUspAppId());
                }
                if (productEntity.getDefaultLanguage() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, productEntity.getDefaultLanguage());
                }
                // Converters flattens the locale list into one string so that it fits a single
                // column. A null result from the converter is stored as NULL.
                String fromProductLocaleList = Converters.fromProductLocaleList(productEntity.getProductLocales());
                if (fromProductLocaleList == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, fromProductLocaleList);
                }
                if (productEntity.getPurchaseType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, productEntity.getPurchaseType());
                }
                if (productEntity.getStatus() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, productEntity.getStatus());
                }
                // Price objects are serialized the same way. The default price goes to position 7,
                // and the original price below goes to the origial_price column at position 8.
                String fromPriceInfo = Converters.fromPriceInfo(productEntity.getDefaultPrice());
                if (fromPriceInfo == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, fromPriceInfo);
                }
                String fromPriceInfo2 = Converters.fromPriceInfo(productEntity.getOriginalPrice());
                if (fromPriceInfo2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, fromPriceInfo2);
                }
                if (productEntity.getPrice() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, productEntity.getPrice());
                }
                // Converters joins the entitlements, a list of strings, into one value. The query
                // methods read it back with toStringList.
                String fromStringList = Converters.fromStringList(productEntity.getEntitlements());
                if (fromStringList == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, fromStringList);
                }
                if (productEntity.getSubsPeriod() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, productEntity.getSubsPeriod());
                }
                if (productEntity.getSubGroupId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, productEntity.getSubGroupId());
                }
                if (productEntity.getPromotionId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, productEntity.getPromotionId());
                }
                if (productEntity.getTrialPeriod() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, productEntity.getTrialPeriod());
                }
                if (productEntity.getIntroductoryPeriod() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, productEntity.getIntroductoryPeriod());
                }
                // The two discount prices map to dis_default_price at position 16 and dis_prices
                // at position 17, and getDisPrice feeds the plural-named column.
                String fromPriceInfo3 = Converters.fromPriceInfo(productEntity.getDisDefaultPrice());
                if (fromPriceInfo3 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, fromPriceInfo3);
                }
                String fromPriceInfo4 = Converters.fromPriceInfo(productEntity.getDisPrice());
                if (fromPriceInfo4 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, fromPriceInfo4);
                }
                if (productEntity.getPromotionalPrice() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, productEntity.getPromotionalPrice());
                }
                if (productEntity.getGracePeriod() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, productEntity.getGracePeriod());
                }
                // huawei_promotion_pri at position 20 takes getHuaweiPromotionPriority. The two
                // sync-status strings follow at positions 21 and 22, which fill the last
                // placeholder of the INSERT.
                if (productEntity.getHuaweiPromotionPriority() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, productEntity.getHuaweiPromotionPriority());
                }
                if (productEntity.getGoogleSyncStatus() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, productEntity.getGoogleSyncStatus());
                }
                if (productEntity.getHuaweiSyncStatus() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, productEntity.getHuaweiSyncStatus());
                }
            }
        };
        // Deletes by product_id only. Its bind fills the single placeholder, so the other fields
        // of the passed entity play no part.
        this.__deletionAdapterOfProductEntity = new EntityDeletionOrUpdateAdapter<ProductEntity>(database) {
            @Override
            public final String createQuery() {
                return "DELETE FROM `products` WHERE `product_id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, ProductEntity productEntity) {
                if (productEntity.getProductId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, productEntity.getProductId());
                }
            }
        };
        // Builds the full-row update. Unlike the insert, it never removes or adds rows; it only
        // changes a row whose product_id already exists.
        this.__updateAdapterOfProductEntity = new EntityDeletionOrUpdateAdapter<ProductEntity>(database) {
            @Override
            public final String createQuery() {
                // OR ABORT makes a constraint violation throw and undo this statement. The SET
                // list repeats the insert's column order, so positions 1 to 22 match the insertion
                // bind, and position 23 is the key in WHERE.
                return "UPDATE OR ABORT `products` SET `product_id` = ?,`usp_app_id` = ?,`default_language` = ?,`product_locales` = ?,`purchase_type` = ?,`status` = ?,`default_price` = ?,`origial_price` = ?,`price` = ?,`entitlements` = ?,`subs_period` = ?,`subs_group_id` = ?,`promotion_id` = ?,`trial_period` = ?,`introductory_period` = ?,`dis_default_price` = ?,`dis_prices` = ?,`promotional_price` = ?,`grace_period` = ?,`huawei_promotion_pri` = ?,`google_sync_status` = ?,`huawei_sync_status` = ? WHERE `product_id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, ProductEntity productEntity) {
                // product_id is written back into itself. Positions 1 and 23 receive the same
                // value: an entity with id p1 binds p1 to both, so the matching row keeps its key.
                if (productEntity.getProductId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, productEntity.getProductId());
                }
                if (productEntity.getUspAppId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, productEntity.getUspAppId());
                }
                if (productEntity.getDefaultLanguage() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, productEntity.getDefaultLanguage());
                }
                String fromProductLocaleList = Converters.fromProductLocaleList(productEntity.getProductLocales());
                if (fromProductLocaleList == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, fromProductLocaleList);
                }
                if (productEntity.getPurchaseType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, productEntity.getPurchaseType());
                }
                if (productEntity.getStatus() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, productEntity.getStatus());
                }
                String fromPriceInfo = Converters.fromPriceInfo(productEntity.getDefaultPrice());
                if (fromPriceInfo == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, fromPriceInfo);
                }
                String fromPriceInfo2 = Converters.fromPriceInfo(productEntity.getOriginalPrice());
                if (fromPriceInfo2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, fromPriceInfo2);
                }
                if (productEntity.getPrice() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, productEntity.getPrice());
                }
                String fromStringList = Converters.fromStringList(productEntity.getEntitlements());
                if (fromStringList == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, fromStringList);
                }
                if (productEntity.getSubsPeriod() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, productEntity.getSubsPeriod());
                }
                if (productEntity.getSubGroupId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, productEntity.getSubGroupId());
                }
                if (productEntity.getPromotionId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, productEntity.getPromotionId());
                }
                if (productEntity.getTrialPeriod() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, productEntity.getTrialPeriod());
                }
                if (productEntity.getIntroductoryPeriod() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, productEntity.getIntroductoryPeriod());
                }
                String fromPriceInfo3 = Converters.fromPriceInfo(productEntity.getDisDefaultPrice());
                if (fromPriceInfo3 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, fromPriceInfo3);
                }
                String fromPriceInfo4 = Converters.fromPriceInfo(productEntity.getDisPrice());
                if (fromPriceInfo4 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, fromPriceInfo4);
                }
                if (productEntity.getPromotionalPrice() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, productEntity.getPromotionalPrice());
                }
                if (productEntity.getGracePeriod() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, productEntity.getGracePeriod());
                }
                if (productEntity.getHuaweiPromotionPriority() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, productEntity.getHuaweiPromotionPriority());
                }
                if (productEntity.getGoogleSyncStatus() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, productEntity.getGoogleSyncStatus());
                }
                if (productEntity.getHuaweiSyncStatus() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, productEntity.getHuaweiSyncStatus());
                }
                // WHERE clause key
                if (productEntity.getProductId() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, productEntity.getProductId());
                }
            }
        };
        // The SQL of this shared statement has no parameters, so nothing is bound before it runs.
        this.__preparedStmtOfClear = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                // With no WHERE clause, every row in products is removed.
                return "DELETE FROM products";
            }
        };
    }

    @Override
    public final void clear() {
        // The statement is acquired before the transaction starts. The release in the finally
        // block gives it back even if the delete throws.
        SupportSQLiteStatement statement = this.__preparedStmtOfClear.acquire();
        // endTransaction commits only if setTransactionSuccessful was reached. An exception skips
        // that call, and the delete is rolled back.
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Runs last in the finally block, after the transaction has closed, so the statement
            // returns to its shared slot on both success and failure.
            this.__preparedStmtOfClear.release(statement);
        }
    }

    @Override
    public final List<ProductEntity> getAll() {
        // Pooled query object with no bound arguments. query.release in the finally block returns
        // it to Room's pool.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM products", 0);
        Cursor cursor = this.__db.query(query);
        try {
            // Column indices are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws IllegalArgumentException if the result lacks any of these columns, so a
            // schema mismatch shows up before any row is read.
            int productIdIndex = cursor.getColumnIndexOrThrow("product_id");
            int uspAppIdIndex = cursor.getColumnIndexOrThrow("usp_app_id");
            int defaultLanguageIndex = cursor.getColumnIndexOrThrow("default_language");
            int productLocalesIndex = cursor.getColumnIndexOrThrow("product_locales");
            int purchaseTypeIndex = cursor.getColumnIndexOrThrow("purchase_type");
            int statusIndex = cursor.getColumnIndexOrThrow("status");
            int defaultPriceIndex = cursor.getColumnIndexOrThrow("default_price");
            int originalPriceIndex = cursor.getColumnIndexOrThrow("origial_price");
            int priceIndex = cursor.getColumnIndexOrThrow("price");
            int entitlementsIndex = cursor.getColumnIndexOrThrow("entitlements");
            int subsPeriodIndex = cursor.getColumnIndexOrThrow("subs_period");
            int subsGroupIdIndex = cursor.getColumnIndexOrThrow("subs_group_id");
            int promotionIdIndex = cursor.getColumnIndexOrThrow("promotion_id");
            int trialPeriodIndex = cursor.getColumnIndexOrThrow("trial_period");
            int introductoryPeriodIndex = cursor.getColumnIndexOrThrow("introductory_period");
            int disDefaultPriceIndex = cursor.getColumnIndexOrThrow("dis_default_price");
            int disPricesIndex = cursor.getColumnIndexOrThrow("dis_prices");
            int promotionalPriceIndex = cursor.getColumnIndexOrThrow("promotional_price");
            int gracePeriodIndex = cursor.getColumnIndexOrThrow("grace_period");
            int huaweiPromotionPriIndex = cursor.getColumnIndexOrThrow("huawei_promotion_pri");
            int googleSyncStatusIndex = cursor.getColumnIndexOrThrow("google_sync_status");
            int huaweiSyncStatusIndex = cursor.getColumnIndexOrThrow("huawei_sync_status");
            // The list is presized to the row count. An empty table yields an empty list, never
            // null.
            ArrayList<ProductEntity> products = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext both advances to each row and
            // ends the loop after the last one.
            while (cursor.moveToNext()) {
                String productId = cursor.getString(productIdIndex);
                String uspAppId = cursor.getString(uspAppIdIndex);
                String defaultLanguage = cursor.getString(defaultLanguageIndex);
                // Serialized columns are decoded with the to* counterparts of the converters used
                // in bind. Each stored string must therefore be in the format those writers
                // produce.
                List<ProductLocale> productLocaleList = Converters.toProductLocaleList(cursor.getString(productLocalesIndex));
                String purchaseType = cursor.getString(purchaseTypeIndex);
                String status = cursor.getString(statusIndex);
                PriceInfo defaultPrice = Converters.toPriceInfo(cursor.getString(defaultPriceIndex));
                PriceInfo originalPrice = Converters.toPriceInfo(cursor.getString(originalPriceIndex));
                String price = cursor.getString(priceIndex);
                List<String> entitlements = Converters.toStringList(cursor.getString(entitlementsIndex));
                String subsPeriod = cursor.getString(subsPeriodIndex);
                String subsGroupId = cursor.getString(subsGroupIdIndex);
                String promotionId = cursor.getString(promotionIdIndex);
                String trialPeriod = cursor.getString(trialPeriodIndex);
                String introductoryPeriod = cursor.getString(introductoryPeriodIndex);
                PriceInfo disDefaultPrice = Converters.toPriceInfo(cursor.getString(disDefaultPriceIndex));
                PriceInfo disPrice = Converters.toPriceInfo(cursor.getString(disPricesIndex));
                String promotionalPrice = cursor.getString(promotionalPriceIndex);
                String gracePeriod = cursor.getString(gracePeriodIndex);
                String huaweiPromotionPriority = cursor.getString(huaweiPromotionPriIndex);
                String googleSyncStatus = cursor.getString(googleSyncStatusIndex);
                String huaweiSyncStatus = cursor.getString(huaweiSyncStatusIndex);
                // The constructor arguments follow the table's column order. A new column must be
                // added here, in findById, in both bind methods and in both SQL strings.
                products.add(new ProductEntity(productId, uspAppId, defaultLanguage, productLocaleList, purchaseType, status, defaultPrice, originalPrice, price, entitlements, subsPeriod, subsGroupId, promotionId, trialPeriod, introductoryPeriod, disDefaultPrice, disPrice, promotionalPrice, gracePeriod, huaweiPromotionPriority, googleSyncStatus, huaweiSyncStatus));
            }
            return products;
        } finally {
            // The cursor is closed and the query released even when a getColumnIndexOrThrow or
            // converter call throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public final ProductEntity findById(String str) {
        ProductEntity productEntity;
        // Acquired with one argument slot, which the code just below fills.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM products WHERE product_id = ? ORDER BY product_id", 1);
        // A null id binds NULL, and product_id = NULL never compares true in SQL. findById(null)
        // therefore returns null instead of a row with a null id.
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        Cursor cursor = this.__db.query(query);
        try {
            int productIdIndex = cursor.getColumnIndexOrThrow("product_id");
            int uspAppIdIndex = cursor.getColumnIndexOrThrow("usp_app_id");
            int defaultLanguageIndex = cursor.getColumnIndexOrThrow("default_language");
            int productLocalesIndex = cursor.getColumnIndexOrThrow("product_locales");
            int purchaseTypeIndex = cursor.getColumnIndexOrThrow("purchase_type");
            int statusIndex = cursor.getColumnIndexOrThrow("status");
            int defaultPriceIndex = cursor.getColumnIndexOrThrow("default_price");
            int originalPriceIndex = cursor.getColumnIndexOrThrow("origial_price");
            int priceIndex = cursor.getColumnIndexOrThrow("price");
            int entitlementsIndex = cursor.getColumnIndexOrThrow("entitlements");
            int subsPeriodIndex = cursor.getColumnIndexOrThrow("subs_period");
            int subsGroupIdIndex = cursor.getColumnIndexOrThrow("subs_group_id");
            int promotionIdIndex = cursor.getColumnIndexOrThrow("promotion_id");
            int trialPeriodIndex = cursor.getColumnIndexOrThrow("trial_period");
            int introductoryPeriodIndex = cursor.getColumnIndexOrThrow("introductory_period");
            int disDefaultPriceIndex = cursor.getColumnIndexOrThrow("dis_default_price");
            int disPricesIndex = cursor.getColumnIndexOrThrow("dis_prices");
            int promotionalPriceIndex = cursor.getColumnIndexOrThrow("promotional_price");
            int gracePeriodIndex = cursor.getColumnIndexOrThrow("grace_period");
            int huaweiPromotionPriIndex = cursor.getColumnIndexOrThrow("huawei_promotion_pri");
            int googleSyncStatusIndex = cursor.getColumnIndexOrThrow("google_sync_status");
            int huaweiSyncStatusIndex = cursor.getColumnIndexOrThrow("huawei_sync_status");
            // Only the first row is mapped, and any further matches are ignored.
            if (cursor.moveToFirst()) {
                productEntity = new ProductEntity(cursor.getString(productIdIndex), cursor.getString(uspAppIdIndex), cursor.getString(defaultLanguageIndex), Converters.toProductLocaleList(cursor.getString(productLocalesIndex)), cursor.getString(purchaseTypeIndex), cursor.getString(statusIndex), Converters.toPriceInfo(cursor.getString(defaultPriceIndex)), Converters.toPriceInfo(cursor.getString(originalPriceIndex)), cursor.getString(priceIndex), Converters.toStringList(cursor.getString(entitlementsIndex)), cursor.getString(subsPeriodIndex), cursor.getString(subsGroupIdIndex), cursor.getString(promotionIdIndex), cursor.getString(trialPeriodIndex), cursor.getString(introductoryPeriodIndex), Converters.toPriceInfo(cursor.getString(disDefaultPriceIndex)), Converters.toPriceInfo(cursor.getString(disPricesIndex)), cursor.getString(promotionalPriceIndex), cursor.getString(gracePeriodIndex), cursor.getString(huaweiPromotionPriIndex), cursor.getString(googleSyncStatusIndex), cursor.getString(huaweiSyncStatusIndex));
            } else {
                // A missing row yields null, so callers must check the result for null.
                productEntity = null;
            }
            return productEntity;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final long insert(ProductEntity productEntity) {
        // The insert runs in its own transaction. If setTransactionSuccessful is not reached,
        // endTransaction rolls the insert back and the exception propagates.
        this.__db.beginTransaction();
        long insertAndReturnId;
        try {
            // insertAndReturnId returns the row id that SQLite assigns to the written row.
            insertAndReturnId = this.__insertionAdapterOfProductEntity.insertAndReturnId(productEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
        return insertAndReturnId;
    }

    @Override
    public final void insertAll(List<? extends ProductEntity> list) {
        // The whole list is written inside one transaction, so if any entity fails, nothing from
        // the list is kept. An empty list commits with no change.
        this.__db.beginTransaction();
        try {
            // Each entity goes through the same OR REPLACE statement. When two entities in the
            // list collide on a unique key, the later one is the one left stored.
            this.__insertionAdapterOfProductEntity.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Updates each entity by product_id in one transaction. Entities with no matching row, or with
     * a null id, are skipped without error.
     */
    @Override
    public final void updateAll(List<? extends ProductEntity> list) {
        // A constraint failure under OR ABORT throws out of handleMultiple and skips
        // setTransactionSuccessful. Updates already applied earlier in the list are then rolled
        // back as well.
        this.__db.beginTransaction();
        try {
            // handleMultiple runs the update statement once per entity.
            this.__updateAdapterOfProductEntity.handleMultiple(list);
            // The count of changed rows that handleMultiple returns is discarded, so callers
            // cannot tell how many entities matched.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
