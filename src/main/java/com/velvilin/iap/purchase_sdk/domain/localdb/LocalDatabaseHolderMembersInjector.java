/*
 * Member injector that assigns a LocalDatabase from a Provider to a LocalDatabaseHolder. The
 * static helper does the same assignment when a database is already at hand, and neither path
 * checks for null.
 */
package com.velvilin.iap.purchase_sdk.domain.localdb;

import com.velvilin.iap.purchase_sdk.data.local.LocalDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalDatabaseHolderMembersInjector implements MembersInjector<LocalDatabaseHolder> {
    private Provider<LocalDatabase> localDatabaseProvider;

    public LocalDatabaseHolderMembersInjector(Provider<LocalDatabase> localDatabaseProvider) {
        this.localDatabaseProvider = localDatabaseProvider;
    }

    public static void injectLocalDatabase(LocalDatabaseHolder instance, LocalDatabase localDatabase) {
        instance.localDatabase = localDatabase;
    }

    /**
     * The provider is consulted once per holder; if it returns one shared instance, every holder
     * uses the same database.
     */
    public final void injectMembers(LocalDatabaseHolder instance) {
        injectLocalDatabase(instance, localDatabaseProvider.get());
    }
}
