package com.velvilin.iap.purchase_sdk.data.local.dao;

import com.velvilin.iap.purchase_sdk.data.local.entity.PurchaseEntity;

import java.util.List;

/**
 * 购买记录DAO接口
 */
public interface PurchaseDao extends BaseDao<PurchaseEntity> {

    /**
     * 查询所有购买记录
     * @return 所有购买记录
     */
    List<PurchaseEntity> getAll();
}
