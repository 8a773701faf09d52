/*
 * Declares user-record access: fetching the latest user and clearing all users.
 */
package com.velvilin.iap.purchase_sdk.data.local.dao;

import com.velvilin.iap.purchase_sdk.data.local.entity.UserEntity;

public interface UserDao extends BaseDao<UserEntity> {

    UserEntity getLatest();

    void clearAll();
}
