/*
 * Stores and reads subscription purchase records in the purchase_history SQLite table through
 * Room. The constructor builds one adapter or shared statement per SQL operation against the given
 * database. Each public method wraps one of them in a begin, mark-successful, end transaction, so
 * a failure part way through rolls back everything that method wrote. The insert and update
 * adapters copy the entity's 27 fields into positional parameters in the same order as the column
 * lists in their SQL text, and getAll reads those columns back by name into new entities. Absent
 * nullable booleans and integers are written as NULL, and Converters turns the price-change object
 * into a string on the way in and parses it back on the way out.
 */
package com.velvilin.iap.purchase_sdk.data.local.dao;

import android.database.Cursor;

import com.velvilin.iap.purchase_sdk.data.local.Converters;
import com.velvilin.iap.purchase_sdk.data.local.entity.SubscriptionEntity;
import com.velvilin.iap.purchase_sdk.data.remote.response.SubscriptionPriceChange;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SubscriptionDao by hand with Room's adapter classes, and all SQL text and parameter
 * order live in this constructor. A column added to the entity has to be added to the insert and
 * update queries, to both bind methods and to getAll, or the positions will no longer line up.
 */
public final class PurchaseDaoImpl implements SubscriptionDao {
    /**
     * Deletes the row whose purchase_token equals the entity's token, and binds only that one
     * column.
     */
    private final EntityDeletionOrUpdateAdapter<SubscriptionEntity> deletionAdapter;
    private final RoomDatabase database;
    /**
     * Writes a whole entity with INSERT OR REPLACE, so a row that collides on a unique or
     * primary-key column is replaced instead of making the statement fail.
     */
    private final EntityInsertionAdapter<SubscriptionEntity> insertionAdapter;
    /**
     * Rewrites every column of the row that currently holds the entity's purchase_token.
     */
    private final EntityDeletionOrUpdateAdapter<SubscriptionEntity> updateAdapter;
    /**
     * A compiled delete-by-token statement that can be reused. SharedSQLiteStatement hands the
     * same statement out again once it has been released.
     */
    private final SharedSQLiteStatement deleteByTokenStatement;
    /**
     * A reusable statement with no parameters that empties purchase_history.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    private final Converters converter;

    /**
     * Only builds the adapters and statements and runs no SQL itself. Room compiles each
     * createQuery text when that statement is first acquired.
     */
    public PurchaseDaoImpl(final RoomDatabase database) {
        this.converter = new Converters();
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SubscriptionEntity>(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, SubscriptionEntity value) {
                SupportSQLiteStatement compiledStatement = statement;
                String purchaseToken = value.purchaseToken;
                if (purchaseToken == null) {
                    compiledStatement.bindNull(1);
                } else {
                    compiledStatement.bindString(1, purchaseToken);
                }
                String userId = value.userId;
                if (userId == null) {
                    compiledStatement.bindNull(2);
                } else {
                    compiledStatement.bindString(2, userId);
                }
                String uspAppId = value.uspAppId;
                if (uspAppId == null) {
                    compiledStatement.bindNull(3);
                } else {
                    compiledStatement.bindString(3, uspAppId);
                }
                String productId = value.productId;
                if (productId == null) {
                    compiledStatement.bindNull(4);
                } else {
                    compiledStatement.bindString(4, productId);
                }
                String orderId = value.orderId;
                if (orderId == null) {
                    compiledStatement.bindNull(5);
                } else {
                    compiledStatement.bindString(5, orderId);
                }
                String purchaseTime = value.purchaseTime;
                if (purchaseTime == null) {
                    compiledStatement.bindNull(6);
                } else {
                    compiledStatement.bindString(6, purchaseTime);
                }
                // purchaseStatus and consumed are bound directly as integers with no null branch,
                // so these columns always get a number.
                compiledStatement.bindLong(7, value.purchaseStatus);
                // Booleans are stored as integers, with true as 1 and false as 0. This matches
                // getAll, which reads any non-zero value back as true.
                compiledStatement.bindLong(8, value.autoRenew ? 1L : 0L);
                String developerPayload = value.developerPayload;
                if (developerPayload == null) {
                    compiledStatement.bindNull(9);
                } else {
                    compiledStatement.bindString(9, developerPayload);
                }
                String platform = value.platform;
                if (platform == null) {
                    compiledStatement.bindNull(10);
                } else {
                    compiledStatement.bindString(10, platform);
                }
                compiledStatement.bindLong(11, value.sandbox ? 1L : 0L);
                compiledStatement.bindLong(12, value.consumed);
                String purchaseType = value.purchaseType;
                if (purchaseType == null) {
                    compiledStatement.bindNull(13);
                } else {
                    compiledStatement.bindString(13, purchaseType);
                }
                String country = value.country;
                if (country == null) {
                    compiledStatement.bindNull(14);
                } else {
                    compiledStatement.bindString(14, country);
                }
                String currency = value.currency;
                if (currency == null) {
                    compiledStatement.bindNull(15);
                } else {
                    compiledStatement.bindString(15, currency);
                }
                String price = value.price;
                if (price == null) {
                    compiledStatement.bindNull(16);
                } else {
                    compiledStatement.bindString(16, price);
                }
                String expireTime = value.expireTime;
                if (expireTime == null) {
                    compiledStatement.bindNull(17);
                } else {
                    compiledStatement.bindString(17, expireTime);
                }
                String lastOrderId = value.lastOrderId;
                if (lastOrderId == null) {
                    compiledStatement.bindNull(18);
                } else {
                    compiledStatement.bindString(18, lastOrderId);
                }
                Boolean inTrialPeriod = value.inTrialPeriod;
                // inTrialPeriod is a nullable Boolean, so it has three stored states: null becomes
                // NULL, true becomes 1 and false becomes 0. getAll checks isNull first so that the
                // null comes back.
                Integer inTrialPeriodValue = inTrialPeriod == null ? null : Integer.valueOf(inTrialPeriod.booleanValue() ? 1 : 0);
                if (inTrialPeriodValue == null) {
                    compiledStatement.bindNull(19);
                } else {
                    compiledStatement.bindLong(19, inTrialPeriodValue.intValue());
                }
                String introductoryPrice = value.introductoryPrice;
                if (introductoryPrice == null) {
                    compiledStatement.bindNull(20);
                } else {
                    compiledStatement.bindString(20, introductoryPrice);
                }
                String renewPrice = value.renewPrice;
                if (renewPrice == null) {
                    compiledStatement.bindNull(21);
                } else {
                    compiledStatement.bindString(21, renewPrice);
                }
                String graceExpireTime = value.graceExpireTime;
                if (graceExpireTime == null) {
                    compiledStatement.bindNull(22);
                } else {
                    compiledStatement.bindString(22, graceExpireTime);
                }
                // renewTime and discountRenewTime are nullable Integers bound as longs. An absent
                // value becomes NULL, which keeps it distinct from a real 0.
                Integer renewTime = value.renewTime;
                if (renewTime == null) {
                    compiledStatement.bindNull(23);
                } else {
                    compiledStatement.bindLong(23, renewTime.intValue());
                }
                Integer discountRenewTime = value.discountRenewTime;
                if (discountRenewTime == null) {
                    compiledStatement.bindNull(24);
                } else {
                    compiledStatement.bindLong(24, discountRenewTime.intValue());
                }
                // The price-change object is stored in a single text column produced by
                // Converters. When the converter returns null, the column is set to NULL.
                String fromSubscriptionPriceChange = Converters.fromSubscriptionPriceChange(value.priceChange);
                if (fromSubscriptionPriceChange == null) {
                    compiledStatement.bindNull(25);
                } else {
                    compiledStatement.bindString(25, fromSubscriptionPriceChange);
                }
                String subGroupId = value.subGroupId;
                if (subGroupId == null) {
                    compiledStatement.bindNull(26);
                } else {
                    compiledStatement.bindString(26, subGroupId);
                }
                // This is the last parameter, and its index must equal the number of placeholders
                // in the INSERT, which is 27.
                String linkedPurchaseToken = value.linkedPurchasedToken;
                if (linkedPurchaseToken == null) {
                    compiledStatement.bindNull(27);
                } else {
                    compiledStatement.bindString(27, linkedPurchaseToken);
                }
            }

            @Override
            public final String createQuery() {
                // On a conflict with a unique or primary-key constraint, SQLite deletes the old
                // row and inserts this one instead of failing the statement. The 27 column names
                // and the 27 question marks must stay in the same order as the bind indices above.
                return "INSERT OR REPLACE INTO `purchase_history`(`purchase_token`,`user_id`,`usp_app_id`,`product_id`,`order_id`,`purchase_time`,`purchase_status`,`auto_renew`,`developer_payload`,`platform`,`sandbox`,`consumed`,`purchaseType`,`country`,`currency`,`price`,`expireTime`,`lastOrderId`,`inTrialPeriod`,`introductoryPrice`,`renewPrice`,`graceExpireTime`,`renewTime`,`discountRenewTime`,`subscriptionPriceChange`,`subGroupId`,`linkedPurchaseToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<SubscriptionEntity>(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, SubscriptionEntity value) {
                String purchaseToken = value.purchaseToken;
                if (purchaseToken == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, purchaseToken);
                }
            }

            @Override
            public final String createQuery() {
                return "DELETE FROM `purchase_history` WHERE `purchase_token` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<SubscriptionEntity>(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, SubscriptionEntity value) {
                SupportSQLiteStatement compiledStatement = statement;
                String purchaseToken = value.purchaseToken;
                if (purchaseToken == null) {
                    compiledStatement.bindNull(1);
                } else {
                    compiledStatement.bindString(1, purchaseToken);
                }
                String userId = value.userId;
                if (userId == null) {
                    compiledStatement.bindNull(2);
                } else {
                    compiledStatement.bindString(2, userId);
                }
                String uspAppId = value.uspAppId;
                if (uspAppId == null) {
                    compiledStatement.bindNull(3);
                } else {
                    compiledStatement.bindString(3, uspAppId);
                }
                String productId = value.productId;
                if (productId == null) {
                    compiledStatement.bindNull(4);
                } else {
                    compiledStatement.bindString(4, productId);
                }
                String orderId = value.orderId;
                if (orderId == null) {
                    compiledStatement.bindNull(5);
                } else {
                    compiledStatement.bindString(5, orderId);
                }
                String purchaseTime = value.purchaseTime;
                if (purchaseTime == null) {
                    compiledStatement.bindNull(6);
                } else {
                    compiledStatement.bindString(6, purchaseTime);
                }
                compiledStatement.bindLong(7, value.purchaseStatus);
                compiledStatement.bindLong(8, value.autoRenew ? 1L : 0L);
                String developerPayload = value.developerPayload;
                if (developerPayload == null) {
                    compiledStatement.bindNull(9);
                } else {
                    compiledStatement.bindString(9, developerPayload);
                }
                String platform = value.platform;
                if (platform == null) {
                    compiledStatement.bindNull(10);
                } else {
                    compiledStatement.bindString(10, platform);
                }
                compiledStatement.bindLong(11, value.sandbox ? 1L : 0L);
                compiledStatement.bindLong(12, value.consumed);
                String purchaseType = value.purchaseType;
                if (purchaseType == null) {
                    compiledStatement.bindNull(13);
                } else {
                    compiledStatement.bindString(13, purchaseType);
                }
                String country = value.country;
                if (country == null) {
                    compiledStatement.bindNull(14);
                } else {
                    compiledStatement.bindString(14, country);
                }
                String currency = value.currency;
                if (currency == null) {
                    compiledStatement.bindNull(15);
                } else {
                    compiledStatement.bindString(15, currency);
                }
                String price = value.price;
                if (price == null) {
                    compiledStatement.bindNull(16);
                } else {
                    compiledStatement.bindString(16, price);
                }
                String expireTime = value.expireTime;
                if (expireTime == null) {
                    compiledStatement.bindNull(17);
                } else {
                    compiledStatement.bindString(17, expireTime);
                }
                String lastOrderId = value.lastOrderId;
                if (lastOrderId == null) {
                    compiledStatement.bindNull(18);
                } else {
                    compiledStatement.bindString(18, lastOrderId);
                }
                Boolean inTrialPeriod = value.inTrialPeriod;
                Integer inTrialPeriodValue = inTrialPeriod == null ? null : Integer.valueOf(inTrialPeriod.booleanValue() ? 1 : 0);
                if (inTrialPeriodValue == null) {
                    compiledStatement.bindNull(19);
                } else {
                    compiledStatement.bindLong(19, inTrialPeriodValue.intValue());
                }
                String introductoryPrice = value.introductoryPrice;
                if (introductoryPrice == null) {
                    compiledStatement.bindNull(20);
                } else {
                    compiledStatement.bindString(20, introductoryPrice);
                }
                String renewPrice = value.renewPrice;
                if (renewPrice == null) {
                    compiledStatement.bindNull(21);
                } else {
                    compiledStatement.bindString(21, renewPrice);
                }
                String graceExpireTime = value.graceExpireTime;
                if (graceExpireTime == null) {
                    compiledStatement.bindNull(22);
                } else {
                    compiledStatement.bindString(22, graceExpireTime);
                }
                Integer renewTime = value.renewTime;
                if (renewTime == null) {
                    compiledStatement.bindNull(23);
                } else {
                    compiledStatement.bindLong(23, renewTime.intValue());
                }
                Integer discountRenewTime = value.discountRenewTime;
                if (discountRenewTime == null) {
                    compiledStatement.bindNull(24);
                } else {
                    compiledStatement.bindLong(24, discountRenewTime.intValue());
                }
                String fromSubscriptionPriceChange = Converters.fromSubscriptionPriceChange(value.priceChange);
                if (fromSubscriptionPriceChange == null) {
                    compiledStatement.bindNull(25);
                } else {
                    compiledStatement.bindString(25, fromSubscriptionPriceChange);
                }
                String subGroupId = value.subGroupId;
                if (subGroupId == null) {
                    compiledStatement.bindNull(26);
                } else {
                    compiledStatement.bindString(26, subGroupId);
                }
                String linkedPurchaseToken = value.linkedPurchasedToken;
                if (linkedPurchaseToken == null) {
                    compiledStatement.bindNull(27);
                } else {
                    compiledStatement.bindString(27, linkedPurchaseToken);
                }
                // The token is bound a second time for the WHERE clause.
                String whereToken = value.purchaseToken;
                // A null token here matches no row, so the update leaves the table unchanged.
                if (whereToken == null) {
                    compiledStatement.bindNull(28);
                } else {
                    compiledStatement.bindString(28, whereToken);
                }
            }

            @Override
            public final String createQuery() {
                // UPDATE OR ABORT stops this one statement and undoes its change if a constraint
                // is violated. Inside updateAll the resulting exception skips
                // setTransactionSuccessful, so the whole batch rolls back.
                return "UPDATE OR ABORT `purchase_history` SET `purchase_token` = ?,`user_id` = ?,`usp_app_id` = ?,`product_id` = ?,`order_id` = ?,`purchase_time` = ?,`purchase_status` = ?,`auto_renew` = ?,`developer_payload` = ?,`platform` = ?,`sandbox` = ?,`consumed` = ?,`purchaseType` = ?,`country` = ?,`currency` = ?,`price` = ?,`expireTime` = ?,`lastOrderId` = ?,`inTrialPeriod` = ?,`introductoryPrice` = ?,`renewPrice` = ?,`graceExpireTime` = ?,`renewTime` = ?,`discountRenewTime` = ?,`subscriptionPriceChange` = ?,`subGroupId` = ?,`linkedPurchaseToken` = ? WHERE `purchase_token` = ?";
            }
        };
        // Deletes by token. The caller binds the token at position 1 before executing the
        // statement.
        this.deleteByTokenStatement = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                return "DELETE FROM purchase_history WHERE purchase_token = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                return "DELETE FROM purchase_history";
            }
        };
    }

    @Override
    public final List<SubscriptionEntity> getAll() {
        // The 0 is the number of bound arguments. The query object comes from Room's pool and goes
        // back to the pool through release in the finally block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM purchase_history", 0);
        Cursor cursor = this.database.query(query);
        try {
            // Indices are looked up once by column name before the loop, so reading does not
            // depend on the table's physical column order. getColumnIndexOrThrow throws
            // IllegalArgumentException for a missing column before any row is read.
            int purchaseTokenIndex = cursor.getColumnIndexOrThrow("purchase_token");
            int userIdIndex = cursor.getColumnIndexOrThrow("user_id");
            int uspAppIdIndex = cursor.getColumnIndexOrThrow("usp_app_id");
            int productIdIndex = cursor.getColumnIndexOrThrow("product_id");
            int orderIdIndex = cursor.getColumnIndexOrThrow("order_id");
            int purchaseTimeIndex = cursor.getColumnIndexOrThrow("purchase_time");
            int purchaseStatusIndex = cursor.getColumnIndexOrThrow("purchase_status");
            int autoRenewIndex = cursor.getColumnIndexOrThrow("auto_renew");
            int developerPayloadIndex = cursor.getColumnIndexOrThrow("developer_payload");
            int platformIndex = cursor.getColumnIndexOrThrow("platform");
            int sandboxIndex = cursor.getColumnIndexOrThrow("sandbox");
            int consumedIndex = cursor.getColumnIndexOrThrow("consumed");
            int purchaseTypeIndex = cursor.getColumnIndexOrThrow("purchaseType");
            int countryIndex = cursor.getColumnIndexOrThrow("country");
            int currencyIndex = cursor.getColumnIndexOrThrow("currency");
            int priceIndex = cursor.getColumnIndexOrThrow("price");
            int expireTimeIndex = cursor.getColumnIndexOrThrow("expireTime");
            int lastOrderIdIndex = cursor.getColumnIndexOrThrow("lastOrderId");
            int inTrialPeriodIndex = cursor.getColumnIndexOrThrow("inTrialPeriod");
            int introductoryPriceIndex = cursor.getColumnIndexOrThrow("introductoryPrice");
            int renewPriceIndex = cursor.getColumnIndexOrThrow("renewPrice");
            int graceExpireTimeIndex = cursor.getColumnIndexOrThrow("graceExpireTime");
            int renewTimeIndex = cursor.getColumnIndexOrThrow("renewTime");
            int discountRenewTimeIndex = cursor.getColumnIndexOrThrow("discountRenewTime");
            int priceChangeIndex = cursor.getColumnIndexOrThrow("subscriptionPriceChange");
            int subGroupIdIndex = cursor.getColumnIndexOrThrow("subGroupId");
            int linkedPurchaseTokenIndex = cursor.getColumnIndexOrThrow("linkedPurchaseToken");
            // getCount sizes the list to the number of rows, so adding the rows does not force the
            // list to grow.
            ArrayList<SubscriptionEntity> entities = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String purchaseToken = cursor.getString(purchaseTokenIndex);
                String userId = cursor.getString(userIdIndex);
                String uspAppId = cursor.getString(uspAppIdIndex);
                String productId = cursor.getString(productIdIndex);
                String orderId = cursor.getString(orderIdIndex);
                String purchaseTime = cursor.getString(purchaseTimeIndex);
                int purchaseStatus = cursor.getInt(purchaseStatusIndex);
                // Any non-zero integer reads as true, which reverses the 1 or 0 written by the
                // bind methods.
                boolean autoRenew = cursor.getInt(autoRenewIndex) != 0;
                String developerPayload = cursor.getString(developerPayloadIndex);
                String platform = cursor.getString(platformIndex);
                boolean sandbox = cursor.getInt(sandboxIndex) != 0;
                int consumed = cursor.getInt(consumedIndex);
                String purchaseType = cursor.getString(purchaseTypeIndex);
                String country = cursor.getString(countryIndex);
                String currency = cursor.getString(currencyIndex);
                String price = cursor.getString(priceIndex);
                String expireTime = cursor.getString(expireTimeIndex);
                String lastOrderId = cursor.getString(lastOrderIdIndex);
                // isNull is checked first because getInt does not report NULL and would return a
                // number. Without this check, an absent inTrialPeriod would come back as false.
                Boolean inTrialPeriod = cursor.isNull(inTrialPeriodIndex) ? null : Boolean.valueOf(cursor.getInt(inTrialPeriodIndex) != 0);
                String introductoryPrice = cursor.getString(introductoryPriceIndex);
                String renewPrice = cursor.getString(renewPriceIndex);
                String graceExpireTime = cursor.getString(graceExpireTimeIndex);
                // The same null check keeps absent renew times as null instead of 0.
                Integer renewTime = cursor.isNull(renewTimeIndex) ? null : Integer.valueOf(cursor.getInt(renewTimeIndex));
                Integer discountRenewTime = cursor.isNull(discountRenewTimeIndex) ? null : Integer.valueOf(cursor.getInt(discountRenewTimeIndex));
                // Converters parses the stored text back into a price-change object, reversing the
                // conversion done in both bind methods.
                SubscriptionPriceChange subscriptionPriceChange = Converters.toSubscriptionPriceChange(cursor.getString(priceChangeIndex));
                String subGroupId = cursor.getString(subGroupIdIndex);
                String linkedPurchaseToken = cursor.getString(linkedPurchaseTokenIndex);
                // The constructor arguments follow the same 27-field order as the bind indices.
                entities.add(new SubscriptionEntity(purchaseToken, userId, uspAppId, productId, orderId, purchaseTime, purchaseStatus, autoRenew, developerPayload, platform, sandbox, consumed, purchaseType, country, currency, price, expireTime, lastOrderId, inTrialPeriod, introductoryPrice, renewPrice, graceExpireTime, renewTime, discountRenewTime, subscriptionPriceChange, subGroupId, linkedPurchaseToken));
            }
            return entities;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final void updateAll(List<? extends SubscriptionEntity> list) {
        this.database.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(list);
            // Reached only when every update succeeded. endTransaction commits if this call was
            // made and rolls back otherwise.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final long insert(SubscriptionEntity value) {
        this.database.beginTransaction();
        // The initial 0 is never returned, because the try block either returns the adapter's id
        // or throws.
        long id = 0;
        try {
            id = this.insertionAdapter.insertAndReturnId(value);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void deleteAll() {
        // The statement is acquired before the transaction begins and released after
        // endTransaction in the finally block. This hands the shared statement back even when the
        // delete fails.
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // Removes every row in the table, and the affected-row count it returns is ignored.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }

    @Override
    public final void insertAll(List<? extends SubscriptionEntity> list) {
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
