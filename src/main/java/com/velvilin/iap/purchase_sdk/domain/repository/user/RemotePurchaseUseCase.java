/*
 * Clears and inserts rows of the local database's userDao through a RemoteSource, and each method
 * returns Unit.INSTANCE so that Kotlin callers see a Unit result.
 */
package com.velvilin.iap.purchase_sdk.domain.repository.user;

import com.velvilin.iap.purchase_sdk.data.local.entity.UserEntity;
import com.velvilin.iap.purchase_sdk.domain.repository.datasource.user.RemoteSource;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RemotePurchaseUseCase {

    public final RemoteSource dataSource;

    public RemotePurchaseUseCase(RemoteSource dataSource) {
        Intrinsics.checkParameterIsNotNull(dataSource, "dataSource");
        this.dataSource = dataSource;
    }

    /**
     * Removes every user row via clearAll before returning Unit.
     */
    public final Object clearRemote() {
        dataSource.getLocalDatabase().userDao().clearAll();
        return Unit.INSTANCE;
    }

    public final Object insertPurchase(final String user) {
        RemoteSource source = this.dataSource;
        // The first UserEntity argument is the constant 1 on every call, so each insert carries
        // that same value alongside the given user string.
        UserEntity userEntity = new UserEntity(1, user);

        Long insertedId = Long.valueOf(source.getLocalDatabase().userDao().insert(userEntity));
        // Suspension-marker check of the coroutine form; a row id never matches it
        if ((Object) insertedId == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return insertedId;
        }
        return Unit.INSTANCE;
    }
}
