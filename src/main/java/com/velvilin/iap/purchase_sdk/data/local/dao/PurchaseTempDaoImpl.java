/*
 * Stores, reads and removes purchase records in the purchases_temp SQLite table through Room. The
 * constructor builds the Room helpers once for the given database: an insert adapter that writes
 * all 27 columns with insert-or-replace, a delete adapter keyed by purchase token, an update
 * adapter that rewrites every column of the row matching the token, and two shared delete
 * statements. The write methods wrap their adapter call in a transaction on the same RoomDatabase.
 * getAll maps each row of a full-table query back to a PurchaseEntity, turning 0/1 integers into
 * booleans and the stored price-change text back into an object. Each bind order has to match the
 * column list in its SQL string.
 */
package com.velvilin.iap.purchase_sdk.data.local.dao;

import android.database.Cursor;

import com.velvilin.iap.purchase_sdk.data.local.entity.PurchaseEntity;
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
 * Implements PurchaseDao against purchases_temp; every helper built in the constructor is tied to
 * the database passed in, so an instance only ever works on that one database.
 */
public final class PurchaseTempDaoImpl implements PurchaseDao {
    /**
     * The database that every adapter, shared statement, transaction and query in this class runs
     * against.
     */
    private final RoomDatabase db;

    /**
     * Writes one entity or a list with INSERT OR REPLACE. When a new row collides on a unique or
     * primary-key constraint, SQLite removes the old row and inserts the new one instead of
     * failing.
     */
    private final EntityInsertionAdapter insertionAdapter;

    private final com.velvilin.iap.purchase_sdk.data.local.Converters converters = new com.velvilin.iap.purchase_sdk.data.local.Converters();

    /**
     * Deletes rows by purchase token alone; every other field of the entity passed in is ignored.
     * updateAll goes through this adapter.
     */
    private final EntityDeletionOrUpdateAdapter deletionAdapter;

    /**
     * Rewrites all 27 columns of the row whose purchase_token equals the entity's token.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * A SharedSQLiteStatement lets Room reuse one compiled statement across calls instead of
     * compiling the SQL text each time.
     */
    private final SharedSQLiteStatement deleteByTokenStatement;

    /**
     * Clears every row of purchases_temp in a single statement.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Only builds the helpers and runs no SQL; each createQuery string is compiled when its helper
     * is first used.
     */
    public PurchaseTempDaoImpl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                // Statement indexes are 1-based and follow the column list in createQuery, so
                // index 1 is purchase_token and 27 is linkedPurchaseToken. Adding or reordering a
                // column means changing the SQL and this bind order together. Each nullable string
                // binds SQL NULL when null, because bindString rejects a null value.
                final PurchaseEntity entity = (PurchaseEntity) item;
                if (entity.purchaseToken == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.purchaseToken);
                }
                if (entity.userId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.userId);
                }
                if (entity.uspAppId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.uspAppId);
                }
                if (entity.productId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.productId);
                }
                if (entity.orderId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.orderId);
                }
                if (entity.purchaseTime == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.purchaseTime);
                }
                statement.bindLong(7, entity.purchaseStatus);
                // Index 7 just above fills the purchase_status column from purchaseStatus. Booleans are
                // stored as 0 or 1, and getAll reads any nonzero value back as true.
                final int _tmp = entity.autoRenew ? 1 : 0;
                statement.bindLong(8, (long)_tmp);
                if (entity.developerPayload == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.developerPayload);
                }
                if (entity.platform == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.platform);
                }
                // Same 0/1 encoding as autoRenew: true is stored as 1 and false as 0.
                final int _tmp_1 = entity.sandbox ? 1 : 0;
                statement.bindLong(11, (long)_tmp_1);
                // consumed is a plain int and is stored unchanged as a number.
                statement.bindLong(12, (long)entity.consumed);
                if (entity.purchaseType == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.purchaseType);
                }
                if (entity.country == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.country);
                }
                if (entity.currency == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.currency);
                }
                if (entity.price == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.price);
                }
                if (entity.expireTime == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.expireTime);
                }
                if (entity.lastOrderId == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.lastOrderId);
                }
                // Three states are kept apart: null stays NULL, true becomes 1 and false becomes
                // 0. For example, Boolean.FALSE is stored as 0 and read back as false, while null
                // is stored as NULL and read back as null, so getAll can tell an unknown value
                // from false.
                final Integer _tmp_2 = entity.inTrialPeriod == null ? null : (entity.inTrialPeriod ? 1 : 0);
                if (_tmp_2 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, (long)_tmp_2);
                }
                if (entity.introductoryPrice == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.introductoryPrice);
                }
                if (entity.renewPrice == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.renewPrice);
                }
                if (entity.graceExpireTime == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.graceExpireTime);
                }
                // renewTime and discountRenewTime are nullable Integers widened to long for
                // binding; null leaves the column NULL.
                if (entity.renewTime == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, (long)entity.renewTime);
                }
                if (entity.discountRenewTime == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, (long)entity.discountRenewTime);
                }
                // Converters turns the price-change object into text, and getAll reverses this
                // with toSubscriptionPriceChange. A null result from the converter is stored as
                // NULL.
                final String _tmp_3 = com.velvilin.iap.purchase_sdk.data.local.Converters.fromSubscriptionPriceChange(entity.priceChange);
                if (_tmp_3 == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, _tmp_3);
                }
                if (entity.subGroupId == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.subGroupId);
                }
                // The entity field linkedPurchasedToken fills the linkedPurchaseToken column at
                // index 27.
                if (entity.linkedPurchasedToken == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.linkedPurchasedToken);
                }
            }

            @Override
            public String createQuery() {
                // There are 27 placeholders, one per listed column, matching indexes 1 to 27 in
                // bind.
                return "INSERT OR REPLACE INTO `purchases_temp`(`purchase_token`,`user_id`,`usp_app_id`,`product_id`,`order_id`,`purchase_time`,`purchase_status`,`auto_renew`,`developer_payload`,`platform`,`sandbox`,`consumed`,`purchaseType`,`country`,`currency`,`price`,`expireTime`,`lastOrderId`,`inTrialPeriod`,`introductoryPrice`,`renewPrice`,`graceExpireTime`,`renewTime`,`discountRenewTime`,`subscriptionPriceChange`,`subGroupId`,`linkedPurchaseToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                // Only the token is bound because the DELETE has a single placeholder. An entity
                // with a null token binds NULL, and "= NULL" never matches in SQL, so such an
                // entity deletes nothing.
                final PurchaseEntity entity = (PurchaseEntity) item;
                if (entity.purchaseToken == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.purchaseToken);
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `purchases_temp` WHERE `purchase_token` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                // Indexes 1 to 27 carry the new values in the same order as the insert adapter,
                // and index 28 binds the token again for the WHERE clause. For example, token "a"
                // gives SET purchase_token = 'a', ... WHERE purchase_token = 'a', so the row keeps
                // its token; a token not present in the table updates nothing.
                final PurchaseEntity entity = (PurchaseEntity) item;
                if (entity.purchaseToken == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.purchaseToken);
                }
                if (entity.userId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.userId);
                }
                if (entity.uspAppId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.uspAppId);
                }
                if (entity.productId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.productId);
                }
                if (entity.orderId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.orderId);
                }
                if (entity.purchaseTime == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.purchaseTime);
                }
                statement.bindLong(7, entity.purchaseStatus);
                final int _tmp = entity.autoRenew ? 1 : 0;
                statement.bindLong(8, (long)_tmp);
                if (entity.developerPayload == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.developerPayload);
                }
                if (entity.platform == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.platform);
                }
                final int _tmp_1 = entity.sandbox ? 1 : 0;
                statement.bindLong(11, (long)_tmp_1);
                statement.bindLong(12, (long)entity.consumed);
                if (entity.purchaseType == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.purchaseType);
                }
                if (entity.country == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.country);
                }
                if (entity.currency == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.currency);
                }
                if (entity.price == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.price);
                }
                if (entity.expireTime == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.expireTime);
                }
                if (entity.lastOrderId == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.lastOrderId);
                }
                final Integer _tmp_2 = entity.inTrialPeriod == null ? null : (entity.inTrialPeriod ? 1 : 0);
                if (_tmp_2 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, (long)_tmp_2);
                }
                if (entity.introductoryPrice == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.introductoryPrice);
                }
                if (entity.renewPrice == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.renewPrice);
                }
                if (entity.graceExpireTime == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.graceExpireTime);
                }
                if (entity.renewTime == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, (long)entity.renewTime);
                }
                if (entity.discountRenewTime == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, (long)entity.discountRenewTime);
                }
                final String _tmp_3 = com.velvilin.iap.purchase_sdk.data.local.Converters.fromSubscriptionPriceChange(entity.priceChange);
                if (_tmp_3 == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, _tmp_3);
                }
                if (entity.subGroupId == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.subGroupId);
                }
                if (entity.linkedPurchasedToken == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.linkedPurchasedToken);
                }
                // The WHERE value comes from the same token field as the SET value, so this
                // adapter can only update a row in place and never moves it to another token.
                if (entity.purchaseToken == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.purchaseToken);
                }
            }

            @Override
            public String createQuery() {
                // With UPDATE OR ABORT, a constraint violation aborts the statement, undoes its
                // changes and surfaces as an exception from the adapter.
                return "UPDATE OR ABORT `purchases_temp` SET `purchase_token` = ?,`user_id` = ?,`usp_app_id` = ?,`product_id` = ?,`order_id` = ?,`purchase_time` = ?,`purchase_status` = ?,`auto_renew` = ?,`developer_payload` = ?,`platform` = ?,`sandbox` = ?,`consumed` = ?,`purchaseType` = ?,`country` = ?,`currency` = ?,`price` = ?,`expireTime` = ?,`lastOrderId` = ?,`inTrialPeriod` = ?,`introductoryPrice` = ?,`renewPrice` = ?,`graceExpireTime` = ?,`renewTime` = ?,`discountRenewTime` = ?,`subscriptionPriceChange` = ?,`subGroupId` = ?,`linkedPurchaseToken` = ? WHERE `purchase_token` = ?";
            }
        };
        this.deleteByTokenStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes the row whose token equals the argument bound for each call.
                final String query = "DELETE FROM purchases_temp WHERE purchase_token = ?";
                return query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so running this empties the table.
                final String query = "DELETE FROM purchases_temp";
                return query;
            }
        };
    }

    @Override
    public long insert(PurchaseEntity item) {
        // Delegates to the transactional helper; the result is the row id SQLite reports for the
        // inserted row.
        return insertWithTransaction((com.velvilin.iap.purchase_sdk.data.local.entity.PurchaseEntity)item);
    }

    // Removes the given rows, matched by purchase token.
    @Override
    public void updateAll(List<? extends PurchaseEntity> entities) {
        // All entities are removed together or not at all. If handleMultiple throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every deletion made in
        // this call. An empty list opens and commits an empty transaction.
        db.beginTransaction();
        try {
            deletionAdapter.handleMultiple(entities);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Runs the insert inside its own transaction. The id is handed back only after endTransaction
     * in the finally block has committed; if the insert throws, the transaction is rolled back
     * instead.
     */
    private long insertWithTransaction(com.velvilin.iap.purchase_sdk.data.local.entity.PurchaseEntity entity) {
        db.beginTransaction();
        try {
            long id = insertionAdapter.insertAndReturnId(entity);
            db.setTransactionSuccessful();
            return id;
        } finally {
            db.endTransaction();

        }
    }

    @Override
    public void insertAll(List<? extends PurchaseEntity> entities) {
        db.beginTransaction();
        try {
            // The whole list is written in one transaction, so a failure on any item rolls back
            // the items already inserted by this call.
            insertionAdapter.insert(entities);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    @Override
    public List<PurchaseEntity> getAll() {
        // Reads every row with no ORDER BY, so the list order is whatever order SQLite returns the
        // rows in.
        final String _sql = "SELECT * FROM purchases_temp";
        // acquire takes a pooled query object with 0 bind arguments. It has to be released after
        // use, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = db.query(_statement);
        try {
            // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws IllegalArgumentException when a named column is missing from the result, for
            // example when the table schema does not match these names.
            final int _cursorIndexOfPurchaseToken = _cursor.getColumnIndexOrThrow("purchase_token");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            final int _cursorIndexOfUspAppId = _cursor.getColumnIndexOrThrow("usp_app_id");
            final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
            final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("order_id");
            final int _cursorIndexOfPurchaseTime = _cursor.getColumnIndexOrThrow("purchase_time");
            final int _cursorIndexOfIapStatus = _cursor.getColumnIndexOrThrow("purchase_status");
            final int _cursorIndexOfAutoRenew = _cursor.getColumnIndexOrThrow("auto_renew");
            final int _cursorIndexOfDeveloperPayload = _cursor.getColumnIndexOrThrow("developer_payload");
            final int _cursorIndexOfPlatform = _cursor.getColumnIndexOrThrow("platform");
            final int _cursorIndexOfSandbox = _cursor.getColumnIndexOrThrow("sandbox");
            final int _cursorIndexOfConsumed = _cursor.getColumnIndexOrThrow("consumed");
            final int _cursorIndexOfPurchaseType = _cursor.getColumnIndexOrThrow("purchaseType");
            final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
            final int _cursorIndexOfCurrency = _cursor.getColumnIndexOrThrow("currency");
            final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
            final int _cursorIndexOfExpireTime = _cursor.getColumnIndexOrThrow("expireTime");
            final int _cursorIndexOfLastOrderId = _cursor.getColumnIndexOrThrow("lastOrderId");
            final int _cursorIndexOfInTrialPeriod = _cursor.getColumnIndexOrThrow("inTrialPeriod");
            final int _cursorIndexOfIntroductoryPrice = _cursor.getColumnIndexOrThrow("introductoryPrice");
            final int _cursorIndexOfRenewPrice = _cursor.getColumnIndexOrThrow("renewPrice");
            final int _cursorIndexOfGraceExpireTime = _cursor.getColumnIndexOrThrow("graceExpireTime");
            final int _cursorIndexOfRenewTime = _cursor.getColumnIndexOrThrow("renewTime");
            final int _cursorIndexOfDiscountRenewTime = _cursor.getColumnIndexOrThrow("discountRenewTime");
            final int _cursorIndexOfSubscriptionPriceChange = _cursor.getColumnIndexOrThrow("subscriptionPriceChange");
            final int _cursorIndexOfSubGroupId = _cursor.getColumnIndexOrThrow("subGroupId");
            final int _cursorIndexOfLinkedPurchaseToken = _cursor.getColumnIndexOrThrow("linkedPurchaseToken");
            // The list is sized from the row count, so an empty table yields an empty list rather
            // than null.
            final List<com.velvilin.iap.purchase_sdk.data.local.entity.PurchaseEntity> _result = new ArrayList<com.velvilin.iap.purchase_sdk.data.local.entity.PurchaseEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
                final String _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpUspAppId = _cursor.getString(_cursorIndexOfUspAppId);
                final String _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                final String _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
                final String _tmpPurchaseTime = _cursor.getString(_cursorIndexOfPurchaseTime);
                // The purchase_status column fills the status argument of the PurchaseEntity
                // constructor.
                final int _tmpIapStatus = _cursor.getInt(_cursorIndexOfIapStatus);
                final boolean _tmpAutoRenew;
                final int _tmp = _cursor.getInt(_cursorIndexOfAutoRenew);
                // Any nonzero stored value is read as true and 0 is read as false.
                _tmpAutoRenew = _tmp != 0;
                final String _tmpDeveloperPayload = _cursor.getString(_cursorIndexOfDeveloperPayload);
                final String _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
                final boolean _tmpSandbox;
                final int _tmp_1 = _cursor.getInt(_cursorIndexOfSandbox);
                _tmpSandbox = _tmp_1 != 0;
                final int _tmpConsumed = _cursor.getInt(_cursorIndexOfConsumed);
                final String _tmpPurchaseType = _cursor.getString(_cursorIndexOfPurchaseType);
                final String _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                final String _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                final String _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                final String _tmpExpireTime = _cursor.getString(_cursorIndexOfExpireTime);
                final String _tmpLastOrderId = _cursor.getString(_cursorIndexOfLastOrderId);
                final Boolean _tmpInTrialPeriod;
                final Integer _tmp_2;
                // isNull is checked before getInt so a NULL column stays null instead of being
                // read as a number.
                if (_cursor.isNull(_cursorIndexOfInTrialPeriod)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfInTrialPeriod);
                }
                if (_tmp_2 == null) {
                    _tmpInTrialPeriod = null;
                } else {
                    _tmpInTrialPeriod = _tmp_2 != 0;
                }
                final String _tmpIntroductoryPrice = _cursor.getString(_cursorIndexOfIntroductoryPrice);
                final String _tmpRenewPrice = _cursor.getString(_cursorIndexOfRenewPrice);
                final String _tmpGraceExpireTime = _cursor.getString(_cursorIndexOfGraceExpireTime);
                final Integer _tmpRenewTime;
                // renewTime and discountRenewTime get the same null check, so a column written
                // from a null Integer reads back as null.
                if (_cursor.isNull(_cursorIndexOfRenewTime)) {
                    _tmpRenewTime = null;
                } else {
                    _tmpRenewTime = _cursor.getInt(_cursorIndexOfRenewTime);
                }
                final Integer _tmpDiscountRenewTime;
                if (_cursor.isNull(_cursorIndexOfDiscountRenewTime)) {
                    _tmpDiscountRenewTime = null;
                } else {
                    _tmpDiscountRenewTime = _cursor.getInt(_cursorIndexOfDiscountRenewTime);
                }
                // Converters rebuilds the price-change object from the stored text, reversing the
                // conversion used when binding.
                final SubscriptionPriceChange _tmpSubscriptionPriceChange = com.velvilin.iap.purchase_sdk.data.local.Converters.toSubscriptionPriceChange(_cursor.getString(_cursorIndexOfSubscriptionPriceChange));
                final String _tmpSubGroupId = _cursor.getString(_cursorIndexOfSubGroupId);
                final String _tmpLinkedPurchaseToken = _cursor.getString(_cursorIndexOfLinkedPurchaseToken);
                // Constructor arguments are positional and follow the same order as the insert
                // column list; they must match PurchaseEntity's constructor parameter order.
                com.velvilin.iap.purchase_sdk.data.local.entity.PurchaseEntity _item = new com.velvilin.iap.purchase_sdk.data.local.entity.PurchaseEntity(_tmpPurchaseToken, _tmpUserId, _tmpUspAppId, _tmpProductId, _tmpOrderId, _tmpPurchaseTime, _tmpIapStatus, _tmpAutoRenew, _tmpDeveloperPayload, _tmpPlatform, _tmpSandbox, _tmpConsumed, _tmpPurchaseType, _tmpCountry, _tmpCurrency, _tmpPrice, _tmpExpireTime, _tmpLastOrderId, _tmpInTrialPeriod, _tmpIntroductoryPrice, _tmpRenewPrice, _tmpGraceExpireTime, _tmpRenewTime, _tmpDiscountRenewTime, _tmpSubscriptionPriceChange, _tmpSubGroupId, _tmpLinkedPurchaseToken);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even when mapping throws, which
            // returns the query object to Room's pool.
            _cursor.close();
            _statement.release();
        }
    }
}
