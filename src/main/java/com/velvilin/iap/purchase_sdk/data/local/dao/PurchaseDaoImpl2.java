/*
 * Stores purchase records in the purchases table of a RoomDatabase and reads them back as
 * BasePurchaseEntity objects. The constructor builds the statement helpers once for the given
 * database: insert-or-replace, delete by entity, full update, delete by token and delete all. Each
 * public write then runs inside a beginTransaction, setTransactionSuccessful, endTransaction
 * bracket, so a batch either commits whole or rolls back. Writing binds 27 entity fields to
 * numbered placeholders in a fixed column order, and getAll reverses that mapping by finding each
 * column by name and rebuilding entities row by row. The subscription price change is kept as one
 * text column through Converters.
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
import com.velvilin.iap.purchase_sdk.data.local.entity.BasePurchaseEntity;
import com.velvilin.iap.purchase_sdk.data.remote.response.SubscriptionPriceChange;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买历史记录DAO实现
 */
public final class PurchaseDaoImpl2 implements PurchaseHistoryDao {
    /**
     * Database that owns every statement and transaction in this class; every adapter below is
     * created against it.
     */
    private final RoomDatabase __db;
    private final Converters converters = new Converters();
    /**
     * Writes whole entities with INSERT OR REPLACE, so a row that collides on a unique or primary
     * key is replaced rather than rejected.
     */
    private final EntityInsertionAdapter<BasePurchaseEntity> insertionAdapter;
    /**
     * Deletes the single row whose purchase_token equals the entity's token; only that one value
     * is bound.
     */
    private final EntityDeletionOrUpdateAdapter<BasePurchaseEntity> deletionAdapter;
    /**
     * Rewrites every column of the row found by the entity's purchase_token, binding 28 values:
     * the 27 column values plus the token again for the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<BasePurchaseEntity> updateAdapter;
    /**
     * Reusable parameterized delete keyed on purchase_token; argument 1 must be bound before it is
     * executed.
     */
    private final SharedSQLiteStatement deleteByTokenStatement;
    /**
     * Reusable statement that empties the purchases table, acquired and released around each
     * deleteAll call.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Builds all five statement helpers over the given database; each supplies its SQL through
     * createQuery, and the placeholder order in that SQL must match the indexes used by the
     * matching bind method.
     */
    public PurchaseDaoImpl2(RoomDatabase database) {
        this.__db = database;
        this.insertionAdapter = new EntityInsertionAdapter<BasePurchaseEntity>(database) {
            // Maps one entity to the 27 placeholders of the INSERT in createQuery; index n must
            // match the n-th column listed there, so adding or reordering a column means changing
            // both places. Nullable references become SQL NULL and booleans become 1 or 0.
            @Override
            public void bind(final SupportSQLiteStatement statement, final BasePurchaseEntity basePurchaseEntity) {
                // Index 1 is purchase_token, the same value the delete and update adapters use to
                // find a row.
                if (basePurchaseEntity.purchaseToken == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, basePurchaseEntity.purchaseToken);
                }
                if (basePurchaseEntity.userId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, basePurchaseEntity.userId);
                }
                if (basePurchaseEntity.uspAppId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, basePurchaseEntity.uspAppId);
                }
                if (basePurchaseEntity.productId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, basePurchaseEntity.productId);
                }
                if (basePurchaseEntity.orderId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, basePurchaseEntity.orderId);
                }
                if (basePurchaseEntity.purchaseTime == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, basePurchaseEntity.purchaseTime);
                }
                // Primitive int fields cannot be null, so they are bound directly with no NULL
                // branch.
                statement.bindLong(7, basePurchaseEntity.purchaseStatus);
                // Booleans are stored as integers, true as 1 and false as 0; getAll turns any
                // non-zero value back into true.
                statement.bindLong(8, basePurchaseEntity.autoRenew ? 1L : 0L);
                if (basePurchaseEntity.developerPayload == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, basePurchaseEntity.developerPayload);
                }
                if (basePurchaseEntity.platform == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, basePurchaseEntity.platform);
                }
                statement.bindLong(11, basePurchaseEntity.sandbox ? 1L : 0L);
                // consumed is an int and is stored as is, then read back with getInt in getAll.
                statement.bindLong(12, basePurchaseEntity.consumed);
                if (basePurchaseEntity.purchaseType == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, basePurchaseEntity.purchaseType);
                }
                if (basePurchaseEntity.country == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, basePurchaseEntity.country);
                }
                if (basePurchaseEntity.currency == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, basePurchaseEntity.currency);
                }
                if (basePurchaseEntity.price == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, basePurchaseEntity.price);
                }
                if (basePurchaseEntity.expireTime == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, basePurchaseEntity.expireTime);
                }
                if (basePurchaseEntity.lastOrderId == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, basePurchaseEntity.lastOrderId);
                }
                // inTrialPeriod is a nullable Boolean, so three states survive the round trip:
                // null is stored as NULL, TRUE as 1 and FALSE as 0, and getAll gives back null
                // only when the column is NULL.
                final Boolean bool = basePurchaseEntity.inTrialPeriod;
                Integer inTrialPeriodValue;
                if (bool == null) {
                    inTrialPeriodValue = null;
                } else {
                    inTrialPeriodValue = bool ? 1 : 0;
                }
                if (inTrialPeriodValue == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, inTrialPeriodValue.intValue());
                }
                if (basePurchaseEntity.introductoryPrice == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, basePurchaseEntity.introductoryPrice);
                }
                if (basePurchaseEntity.renewPrice == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, basePurchaseEntity.renewPrice);
                }
                if (basePurchaseEntity.graceExpireTime == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, basePurchaseEntity.graceExpireTime);
                }
                if (basePurchaseEntity.renewTime == null) {
                    statement.bindNull(23);
                } else {
                    // The boxed value is unwrapped with intValue and widened to long for bindLong;
                    // getAll reads it back with getInt into an Integer and keeps NULL as null.
                    statement.bindLong(23, basePurchaseEntity.renewTime.intValue());
                }
                if (basePurchaseEntity.discountRenewTime == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, basePurchaseEntity.discountRenewTime.intValue());
                }
                // The price change object is turned into text by Converters; a null result is
                // stored as NULL, and getAll passes the column text back to
                // Converters.toSubscriptionPriceChange.
                final String fromSubscriptionPriceChange = Converters.fromSubscriptionPriceChange(basePurchaseEntity.priceChange);
                if (fromSubscriptionPriceChange == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, fromSubscriptionPriceChange);
                }
                if (basePurchaseEntity.subGroupId == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, basePurchaseEntity.subGroupId);
                }
                // The field linkedPurchasedToken is written to the column linkedPurchaseToken, and
                // getAll reads that same column into the last constructor argument.
                if (basePurchaseEntity.linkedPurchasedToken == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, basePurchaseEntity.linkedPurchasedToken);
                }
            }

            // The column order in this statement fixes placeholder indexes 1 to 27 used by bind
            // above.
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `purchases`(`purchase_token`,`user_id`,`usp_app_id`,`product_id`,`order_id`,`purchase_time`,`purchase_status`,`auto_renew`,`developer_payload`,`platform`,`sandbox`,`consumed`,`purchaseType`,`country`,`currency`,`price`,`expireTime`,`lastOrderId`,`inTrialPeriod`,`introductoryPrice`,`renewPrice`,`graceExpireTime`,`renewTime`,`discountRenewTime`,`subscriptionPriceChange`,`subGroupId`,`linkedPurchaseToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Only the token is bound, so an entity with a null purchaseToken matches no row, because
        // comparing with SQL NULL is never true.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<BasePurchaseEntity>(database) {
            @Override
            public void bind(final SupportSQLiteStatement statement, final BasePurchaseEntity basePurchaseEntity) {
                if (basePurchaseEntity.purchaseToken == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, basePurchaseEntity.purchaseToken);
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `purchases` WHERE `purchase_token` = ?";
            }
        };
        // Binds the same 27 values as the insert adapter, then the token again as placeholder 28.
        // Because the token is both written in SET and used in WHERE, the same value locates the
        // row and is written back, so this adapter never changes a row's token.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<BasePurchaseEntity>(database) {
            @Override
            public void bind(final SupportSQLiteStatement statement, final BasePurchaseEntity basePurchaseEntity) {
                if (basePurchaseEntity.purchaseToken == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, basePurchaseEntity.purchaseToken);
                }
                if (basePurchaseEntity.userId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, basePurchaseEntity.userId);
                }
                if (basePurchaseEntity.uspAppId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, basePurchaseEntity.uspAppId);
                }
                if (basePurchaseEntity.productId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, basePurchaseEntity.productId);
                }
                if (basePurchaseEntity.orderId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, basePurchaseEntity.orderId);
                }
                if (basePurchaseEntity.purchaseTime == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, basePurchaseEntity.purchaseTime);
                }
                statement.bindLong(7, basePurchaseEntity.purchaseStatus);
                statement.bindLong(8, basePurchaseEntity.autoRenew ? 1L : 0L);
                if (basePurchaseEntity.developerPayload == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, basePurchaseEntity.developerPayload);
                }
                if (basePurchaseEntity.platform == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, basePurchaseEntity.platform);
                }
                statement.bindLong(11, basePurchaseEntity.sandbox ? 1L : 0L);
                statement.bindLong(12, basePurchaseEntity.consumed);
                if (basePurchaseEntity.purchaseType == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, basePurchaseEntity.purchaseType);
                }
                if (basePurchaseEntity.country == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, basePurchaseEntity.country);
                }
                if (basePurchaseEntity.currency == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, basePurchaseEntity.currency);
                }
                if (basePurchaseEntity.price == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, basePurchaseEntity.price);
                }
                if (basePurchaseEntity.expireTime == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, basePurchaseEntity.expireTime);
                }
                if (basePurchaseEntity.lastOrderId == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, basePurchaseEntity.lastOrderId);
                }
                final Boolean bool = basePurchaseEntity.inTrialPeriod;
                Integer inTrialPeriodValue;
                if (bool == null) {
                    inTrialPeriodValue = null;
                } else {
                    inTrialPeriodValue = bool ? 1 : 0;
                }
                if (inTrialPeriodValue == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, inTrialPeriodValue.intValue());
                }
                if (basePurchaseEntity.introductoryPrice == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, basePurchaseEntity.introductoryPrice);
                }
                if (basePurchaseEntity.renewPrice == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, basePurchaseEntity.renewPrice);
                }
                if (basePurchaseEntity.graceExpireTime == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, basePurchaseEntity.graceExpireTime);
                }
                if (basePurchaseEntity.renewTime == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, basePurchaseEntity.renewTime.intValue());
                }
                if (basePurchaseEntity.discountRenewTime == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, basePurchaseEntity.discountRenewTime.intValue());
                }
                final String fromSubscriptionPriceChange = Converters.fromSubscriptionPriceChange(basePurchaseEntity.priceChange);
                if (fromSubscriptionPriceChange == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, fromSubscriptionPriceChange);
                }
                if (basePurchaseEntity.subGroupId == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, basePurchaseEntity.subGroupId);
                }
                if (basePurchaseEntity.linkedPurchasedToken == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, basePurchaseEntity.linkedPurchasedToken);
                }
                // Placeholder 28 is the WHERE purchase_token value; with a null token no row
                // matches and nothing is updated.
                if (basePurchaseEntity.purchaseToken == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, basePurchaseEntity.purchaseToken);
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation stop this statement with an error instead
                // of skipping the row quietly.
                return "UPDATE OR ABORT `purchases` SET `purchase_token` = ?,`user_id` = ?,`usp_app_id` = ?,`product_id` = ?,`order_id` = ?,`purchase_time` = ?,`purchase_status` = ?,`auto_renew` = ?,`developer_payload` = ?,`platform` = ?,`sandbox` = ?,`consumed` = ?,`purchaseType` = ?,`country` = ?,`currency` = ?,`price` = ?,`expireTime` = ?,`lastOrderId` = ?,`inTrialPeriod` = ?,`introductoryPrice` = ?,`renewPrice` = ?,`graceExpireTime` = ?,`renewTime` = ?,`discountRenewTime` = ?,`subscriptionPriceChange` = ?,`subGroupId` = ?,`linkedPurchaseToken` = ? WHERE `purchase_token` = ?";
            }
        };
        // Compiled for deleting one row by token; callers bind the token as argument 1.
        this.deleteByTokenStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM purchases WHERE purchase_token = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM purchases";
            }
        };
    }

    /**
     * Delegates to insertPurchase, so a single insert runs in its own transaction and returns the
     * row id.
     */
    @Override
    public long insert(BasePurchaseEntity basePurchaseEntity) {
        return insertPurchase(basePurchaseEntity);
    }

    /**
     * Updates each entity by purchase_token in one transaction. If any update throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back the whole list. An entity
     * whose token matches no row changes nothing and raises no error, and an empty list commits an
     * empty transaction.
     */
    @Override
    public void updateAll(final List<? extends BasePurchaseEntity> list) {
        this.__db.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(list);
            // Success is flagged only after every element has been handled; endTransaction in
            // finally commits only when this flag is set.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns the rowid given by insertAndReturnId. Because the statement is INSERT OR REPLACE,
     * writing over an existing row still yields a rowid instead of failing.
     */
    private long insertPurchase(BasePurchaseEntity basePurchaseEntity) {
        this.__db.beginTransaction();
        try {
            long insertAndReturnId = this.insertionAdapter.insertAndReturnId(basePurchaseEntity);
            // The flag is set before returning, so the finally block commits the insert rather
            // than rolling it back.
            this.__db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement acquire = this.deleteAllStatement.acquire();
        this.__db.beginTransaction();
        try {
            // Removes every row; running it on an empty table is not an error.
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.deleteAllStatement.release(acquire);
        }
    }

    /**
     * Inserts the whole list in one transaction, each element with INSERT OR REPLACE; a failure on
     * any element rolls back the ones before it. When two elements share a key, the one written
     * later replaces the earlier one.
     */
    @Override
    public void insertAll(final List<? extends BasePurchaseEntity> list) {
        this.__db.beginTransaction();
        try {
            this.insertionAdapter.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<BasePurchaseEntity> getAll() {
        // The query takes no bind arguments, hence the count 0; the RoomSQLiteQuery comes from a
        // pool and must be released, which the finally block does.
        RoomSQLiteQuery sqliteQuery = RoomSQLiteQuery.acquire("SELECT * FROM purchases", 0);

        // Unlike the write methods, this read is not wrapped in an explicit transaction.
        final Cursor query = this.__db.query(sqliteQuery);
        try {
            // Column indexes are found by name once, before the loop. getColumnIndexOrThrow throws
            // when a column is missing, so a table lacking any of these 27 columns fails here
            // instead of returning partly filled entities.
            final int columnIndexOrThrow = query.getColumnIndexOrThrow("purchase_token");
            final int columnIndexOrThrow2 = query.getColumnIndexOrThrow("user_id");
            final int columnIndexOrThrow3 = query.getColumnIndexOrThrow("usp_app_id");
            final int columnIndexOrThrow4 = query.getColumnIndexOrThrow("product_id");
            final int columnIndexOrThrow5 = query.getColumnIndexOrThrow("order_id");
            final int columnIndexOrThrow6 = query.getColumnIndexOrThrow("purchase_time");
            final int columnIndexOrThrow7 = query.getColumnIndexOrThrow("purchase_status");
            final int columnIndexOrThrow8 = query.getColumnIndexOrThrow("auto_renew");
            final int columnIndexOrThrow9 = query.getColumnIndexOrThrow("developer_payload");
            final int columnIndexOrThrow10 = query.getColumnIndexOrThrow("platform");
            final int columnIndexOrThrow11 = query.getColumnIndexOrThrow("sandbox");
            final int columnIndexOrThrow12 = query.getColumnIndexOrThrow("consumed");
            final int columnIndexOrThrow13 = query.getColumnIndexOrThrow("purchaseType");
            final int columnIndexOrThrow14 = query.getColumnIndexOrThrow("country");
            final int columnIndexOrThrow15 = query.getColumnIndexOrThrow("currency");
            final int columnIndexOrThrow16 = query.getColumnIndexOrThrow("price");
            final int columnIndexOrThrow17 = query.getColumnIndexOrThrow("expireTime");
            final int columnIndexOrThrow18 = query.getColumnIndexOrThrow("lastOrderId");
            final int columnIndexOrThrow19 = query.getColumnIndexOrThrow("inTrialPeriod");
            final int columnIndexOrThrow20 = query.getColumnIndexOrThrow("introductoryPrice");
            final int columnIndexOrThrow21 = query.getColumnIndexOrThrow("renewPrice");
            final int columnIndexOrThrow22 = query.getColumnIndexOrThrow("graceExpireTime");
            final int columnIndexOrThrow23 = query.getColumnIndexOrThrow("renewTime");
            final int columnIndexOrThrow24 = query.getColumnIndexOrThrow("discountRenewTime");
            final int columnIndexOrThrow25 = query.getColumnIndexOrThrow("subscriptionPriceChange");
            final int columnIndexOrThrow26 = query.getColumnIndexOrThrow("subGroupId");
            final int columnIndexOrThrow27 = query.getColumnIndexOrThrow("linkedPurchaseToken");
            // Sized to the row count; an empty table gives an empty list, never null.
            final ArrayList<BasePurchaseEntity> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                // Text columns are read with getString with no isNull check, so a NULL cell
                // becomes a null field.
                final String purchaseToken = query.getString(columnIndexOrThrow);
                final String userId = query.getString(columnIndexOrThrow2);
                final String uspAppId = query.getString(columnIndexOrThrow3);
                final String productId = query.getString(columnIndexOrThrow4);
                final String orderId = query.getString(columnIndexOrThrow5);
                final String purchaseTime = query.getString(columnIndexOrThrow6);
                // Primitive fields are read with getInt and have no NULL branch, unlike the
                // nullable Integer columns further down.
                final int purchaseStatus = query.getInt(columnIndexOrThrow7);
                boolean autoRenew;
                // Any non-zero stored value reads back as true: 1 gives true, 0 gives false.
                if (query.getInt(columnIndexOrThrow8) != 0) {
                    autoRenew = true;
                } else {
                    autoRenew = false;
                }
                final String developerPayload = query.getString(columnIndexOrThrow9);
                final String platform = query.getString(columnIndexOrThrow10);
                boolean sandbox;
                if (query.getInt(columnIndexOrThrow11) != 0) {
                    sandbox = true;
                } else {
                    sandbox = false;
                }
                final int consumed = query.getInt(columnIndexOrThrow12);
                final String purchaseType = query.getString(columnIndexOrThrow13);
                final String country = query.getString(columnIndexOrThrow14);
                final String currency = query.getString(columnIndexOrThrow15);
                final String price = query.getString(columnIndexOrThrow16);
                final String expireTime = query.getString(columnIndexOrThrow17);
                final String lastOrderId = query.getString(columnIndexOrThrow18);
                Integer inTrialPeriodValue;
                Boolean inTrialPeriod;
                // isNull is checked first because getInt alone cannot tell NULL from 0. A NULL
                // cell gives null, 0 gives FALSE and 1 gives TRUE, the inverse of the binding in
                // the insert and update adapters.
                if (query.isNull(columnIndexOrThrow19)) {
                    inTrialPeriodValue = null;
                } else {
                    inTrialPeriodValue = query.getInt(columnIndexOrThrow19);
                }
                if (inTrialPeriodValue == null) {
                    inTrialPeriod = null;
                } else {
                    inTrialPeriod = inTrialPeriodValue != 0;
                }
                final String introductoryPrice = query.getString(columnIndexOrThrow20);
                final String renewPrice = query.getString(columnIndexOrThrow21);
                final String graceExpireTime = query.getString(columnIndexOrThrow22);

                Integer renewTime;
                // The same isNull check keeps a missing renewTime as null rather than turning it
                // into 0.
                if (query.isNull(columnIndexOrThrow23)) {
                    renewTime = null;
                } else {
                    renewTime = query.getInt(columnIndexOrThrow23);
                }

                Integer discountRenewTime;
                if (query.isNull(columnIndexOrThrow24)) {
                    discountRenewTime = null;
                } else {
                    discountRenewTime = query.getInt(columnIndexOrThrow24);
                }

                // Rebuilds the price change from the stored text, the inverse of the Converters
                // call used when binding column 25.
                final SubscriptionPriceChange priceChange = Converters.toSubscriptionPriceChange(query.getString(columnIndexOrThrow25));
                final String subGroupId = query.getString(columnIndexOrThrow26);
                final String linkedPurchaseToken = query.getString(columnIndexOrThrow27);
                // Constructor arguments follow the same 27-column order as the insert statement,
                // so any change to the schema has to keep this call, bind and createQuery in step.
                final BasePurchaseEntity purchaseEntity = new BasePurchaseEntity(purchaseToken, userId, uspAppId,
                        productId, orderId, purchaseTime, purchaseStatus, autoRenew, developerPayload, platform,
                        sandbox, consumed, purchaseType, country, currency, price, expireTime, lastOrderId,
                        inTrialPeriod, introductoryPrice, renewPrice, graceExpireTime, renewTime, discountRenewTime,
                        priceChange, subGroupId, linkedPurchaseToken);
                arrayList.add(purchaseEntity);
            }
            return arrayList;
        } finally {
            // Closing the cursor and releasing the pooled query both run even if reading a row
            // throws.
            query.close();
            sqliteQuery.release();
        }
    }
}
