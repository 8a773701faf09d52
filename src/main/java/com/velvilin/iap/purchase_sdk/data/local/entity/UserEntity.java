/*
 * Holds one user row, an int Id and a nullable userId, with equals and hashCode based on the
 * values of both.
 */
package com.velvilin.iap.purchase_sdk.data.local.entity;

import kotlin.jvm.internal.Intrinsics;

public final class UserEntity {
    public final int Id;
    public final String userId;

    public UserEntity(int id, String userId) {
        this.Id = id;
        this.userId = userId;
    }

    public final String toString() {
        return "UserEntity(Id=" + this.Id + ", userId=" + this.userId + ")";
    }

    public final int hashCode() {
        // For example, Id 2 with userId null gives 2*31 + 0 = 62; both fields feed the hash, as
        // they do in equals.
        int i = this.Id * 31;
        String userId = this.userId;
        return i + (userId != null ? userId.hashCode() : 0);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UserEntity) {
                UserEntity userEntity = (UserEntity) obj;
                if (this.Id == userEntity.Id && Intrinsics.areEqual(this.userId, userEntity.userId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
