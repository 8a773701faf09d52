/*
 * Shared write operations for Room DAOs: a single insert that returns the new row id, plus batch
 * insert and batch update.
 */
package com.velvilin.iap.purchase_sdk.data.local.dao;

import java.util.List;

public interface BaseDao<T> {
    long insert(T entity);

    void updateAll(List<? extends T> entities);

    void insertAll(List<? extends T> entities);
}
