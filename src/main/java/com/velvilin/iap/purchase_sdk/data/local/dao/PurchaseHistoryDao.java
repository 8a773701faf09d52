/*
 * Declares reading and clearing all stored base purchase entities, adding to the operations
 * inherited from BaseDao.
 */
package com.velvilin.iap.purchase_sdk.data.local.dao;

import com.velvilin.iap.purchase_sdk.data.local.entity.BasePurchaseEntity;

import java.util.List;

public interface PurchaseHistoryDao extends BaseDao<BasePurchaseEntity> {
    void deleteAll();

    List<BasePurchaseEntity> getAll();
}
