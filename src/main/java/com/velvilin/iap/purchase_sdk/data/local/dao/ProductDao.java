/*
 * Product table access that adds lookup by id, a full read and a clear on top of BaseDao's writes.
 */
package com.velvilin.iap.purchase_sdk.data.local.dao;

import com.velvilin.iap.purchase_sdk.data.local.entity.ProductEntity;

import java.util.List;

public interface ProductDao extends BaseDao<ProductEntity> {
    ProductEntity findById(String id);

    List<ProductEntity> getAll();

    void clear();
}
