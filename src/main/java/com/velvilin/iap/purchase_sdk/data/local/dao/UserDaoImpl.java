/*
 * Reads and writes rows of the user table through Room's RoomDatabase. The constructor builds one
 * reusable statement holder for each kind of write, each pairing SQL text with a bind step that
 * copies UserEntity fields into positional parameters. Every write method runs its statement
 * between beginTransaction and endTransaction and marks success only after the statement finishes,
 * so a throw rolls back the whole call. getLatest instead reads through a pooled RoomSQLiteQuery
 * and a Cursor, and hands both back in finally.
 */
package com.velvilin.iap.purchase_sdk.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvilin.iap.purchase_sdk.data.local.entity.UserEntity;

import java.util.List;

public final class UserDaoImpl implements UserDao {
    /**
     * Shared by every method; all transactions and queries go through this one handle.
     */
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUserEntity;
    private final EntityInsertionAdapter __insertionAdapterOfUserEntity;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfUserEntity;
    /**
     * Holds one compiled DELETE that clearAll must acquire before use and release afterwards.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearAll;

    public UserDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // With OR REPLACE, a row that clashes on a unique key such as id is replaced instead of
        // failing the insert.
        this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                return "INSERT OR REPLACE INTO `user`(`id`,`user_id`) VALUES (?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, UserEntity userEntity) {
                supportSQLiteStatement.bindLong(1, userEntity.Id);
                // A null userId is written as SQL NULL; otherwise the string is bound.
                if (userEntity.userId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, userEntity.userId);
                }
            }
        };
        this.__deletionAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(roomDatabase) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                // Matches on id alone; the entity's userId plays no part in which row is deleted.
                return "DELETE FROM `user` WHERE `id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, UserEntity userEntity) {
                supportSQLiteStatement.bindLong(1, userEntity.Id);
            }
        };
        this.__updateAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(roomDatabase) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                // Id is bound both as the new value and as the WHERE key, so an update rewrites
                // userId but leaves id unchanged; OR ABORT stops the statement on a constraint
                // failure.
                return "UPDATE OR ABORT `user` SET `id` = ?,`user_id` = ? WHERE `id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, UserEntity userEntity) {
                supportSQLiteStatement.bindLong(1, userEntity.Id);
                if (userEntity.userId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, userEntity.userId);
                }
                supportSQLiteStatement.bindLong(3, userEntity.Id);
            }
        };
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM user";
            }
        };
    }

    @Override
    public long insert(UserEntity userEntity) {
        // Returns the row id given by insertAndReturnId; an entity whose id already exists
        // overwrites that row instead of adding one.
        return insertInTransaction(userEntity);
    }

    // Updates the given rows by id.
    @Override
    public void updateAll(List<? extends UserEntity> list) {
        this.__db.beginTransaction();
        try {
            // Each element is matched by Id only. An element with no matching row changes nothing,
            // and an empty list runs no update.
            this.__updateAdapterOfUserEntity.handleMultiple(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    private long insertInTransaction(UserEntity userEntity) {
        this.__db.beginTransaction();
        try {
            long insertAndReturnId = this.__insertionAdapterOfUserEntity.insertAndReturnId(userEntity);
            // Marked before returning so that endTransaction commits; if the insert throws, this
            // step is skipped and endTransaction rolls back.
            this.__db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void clearAll() {
        // Acquired before the transaction and released in finally after endTransaction, so the
        // shared statement is returned even when the delete throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfClearAll.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClearAll.release(acquire);
        }
    }

    @Override
    public void insertAll(List<? extends UserEntity> list) {
        this.__db.beginTransaction();
        try {
            // The whole list goes in one transaction, so one failing element undoes the others.
            // Duplicate ids within the list end with the later element: [(1,"a"),(1,"b")] leaves
            // the single row (1,"b").
            this.__insertionAdapterOfUserEntity.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public UserEntity getLatest() {
        UserEntity userEntity;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM user WHERE id = ? ORDER BY id", 1);
        // The one parameter is bound to the constant 1, so only rows whose id is 1 can match,
        // whatever else the table holds.
        acquire.bindLong(1, 1L);
        Cursor query = this.__db.query(acquire);
        try {
            // Throws if the result lacks either column.
            int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("user_id");
            // With no row whose id is 1 the result is null; otherwise only the first row is read.
            if (query.moveToFirst()) {
                userEntity = new UserEntity(query.getInt(columnIndexOrThrow), query.getString(columnIndexOrThrow2));
            } else {
                userEntity = null;
            }
            return userEntity;
        } finally {
            // The cursor is closed before the query object goes back to its pool.
            query.close();
            acquire.release();
        }
    }
}
