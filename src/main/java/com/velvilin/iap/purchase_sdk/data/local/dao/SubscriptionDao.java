/*
 * Declares subscription storage by inheriting BaseDao for SubscriptionEntity and adding deleteAll
 * and getAll.
 */
package com.velvilin.iap.purchase_sdk.data.local.dao;

import com.velvilin.iap.purchase_sdk.data.local.entity.SubscriptionEntity;

import java.util.List;

public interface SubscriptionDao extends BaseDao<SubscriptionEntity> {
    void deleteAll();

    List<SubscriptionEntity> getAll();
}
