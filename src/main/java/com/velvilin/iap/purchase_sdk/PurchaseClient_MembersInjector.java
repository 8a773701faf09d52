/*
 * Fills the dependency fields of an existing PurchaseClient from Dagger Provider objects. The
 * constructor, or the static create factory, only stores one Provider per dependency.
 * injectMembers then calls get() on each Provider and passes the result to a static inject method
 * that assigns the matching field on the client. The static inject methods can also be called
 * alone to set one field with a value the caller already holds.
 */
package com.velvilin.iap.purchase_sdk;

import com.velvilin.iap.purchase_sdk.di.LocalProductsUseCases;
import com.velvilin.iap.purchase_sdk.di.LocalPurchaseHistoryUseCases;
import com.velvilin.iap.purchase_sdk.di.LocalPurchasesTempUseCases;
import com.velvilin.iap.purchase_sdk.di.LocalPurchasesUseCases;
import com.velvilin.iap.purchase_sdk.di.LocalUserUseCases;
import com.velvilin.iap.purchase_sdk.di.NetworkProductsUseCases;
import com.velvilin.iap.purchase_sdk.di.NetworkPurchasesUseCases;
import com.velvilin.iap.purchase_sdk.di.NetworkUserIdRelationUseCases;
import com.velvilin.iap.purchase_sdk.di.NetworkUserUseCases;
import com.velvilin.iap.purchase_sdk.di.SandboxUserUseCases;
import com.velvilin.iap.purchase_sdk.domain.work.factory.DelegatingWorkerFactory;
import com.velvilin.iap.purchase_sdk.util.PendingPurchaseCache;
import com.velvilin.iap.purchase_sdk.util.PreferenceStore;
import com.velvilin.iap.purchase_sdk.util.PurchaseTimeCache;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector, so it sets fields on a client built elsewhere rather than
 * constructing one; it keeps no state besides the fourteen Providers.
 */
public final class PurchaseClient_MembersInjector implements MembersInjector<PurchaseClient> {

    /**
     * Providers are held instead of values, so no dependency is obtained until injectMembers runs,
     * and each run asks the Providers again; whether get() returns a shared or a new object
     * depends on each Provider's binding.
     */
    private final Provider<LocalProductsUseCases> localProductsUseCasesProvider;
    private final Provider<LocalPurchasesTempUseCases> localPurchasesTempUseCasesProvider;
    private final Provider<LocalPurchasesUseCases> localPurchasesUseCasesProvider;
    private final Provider<LocalPurchaseHistoryUseCases> localPurchaseHistoryUseCasesProvider;
    private final Provider<NetworkProductsUseCases> networkProductsUseCasesProvider;
    private final Provider<NetworkUserUseCases> networkUserUseCasesProvider;
    private final Provider<NetworkPurchasesUseCases> networkPurchasesUseCasesProvider;
    private final Provider<NetworkUserIdRelationUseCases> networkUserIdRelationUseCasesProvider;
    private final Provider<LocalUserUseCases> localUserUseCasesProvider;
    private final Provider<SandboxUserUseCases> sandboxUserUseCasesProvider;
    private final Provider<DelegatingWorkerFactory> workerFactoryProvider;
    /**
     * Supplies a PreferenceStore, which ends up in the client's field named sharedPreference.
     */
    private final Provider<PreferenceStore> sharedPreferenceProvider;
    /**
     * Supplies a PurchaseTimeCache, which ends up in the client's field named
     * purchaseCacheManager.
     */
    private final Provider<PurchaseTimeCache> purchaseCacheManagerProvider;
    /**
     * Supplies a PendingPurchaseCache, which ends up in the client's field named
     * consumeCacheManager.
     */
    private final Provider<PendingPurchaseCache> consumeCacheManagerProvider;

    /**
     * Only stores the Providers and calls get() on none of them, so building the injector creates
     * no dependencies; a null Provider is accepted here and fails with a NullPointerException only
     * when injectMembers calls get() on it.
     */
    public PurchaseClient_MembersInjector(Provider<LocalProductsUseCases> localProductsUseCasesProvider,
                                          Provider<LocalPurchasesTempUseCases> localPurchasesTempUseCasesProvider,
                                          Provider<LocalPurchasesUseCases> localPurchasesUseCasesProvider,
                                          Provider<LocalPurchaseHistoryUseCases> localPurchaseHistoryUseCasesProvider,
                                          Provider<NetworkProductsUseCases> networkProductsUseCasesProvider,
                                          Provider<NetworkUserUseCases> networkUserUseCasesProvider,
                                          Provider<NetworkPurchasesUseCases> networkPurchasesUseCasesProvider,
                                          Provider<NetworkUserIdRelationUseCases> networkUserIdRelationUseCasesProvider,
                                          Provider<LocalUserUseCases> localUserUseCasesProvider,
                                          Provider<SandboxUserUseCases> sandboxUserUseCasesProvider,
                                          Provider<DelegatingWorkerFactory> workerFactoryProvider,
                                          Provider<PreferenceStore> sharedPreferenceProvider,
                                          Provider<PurchaseTimeCache> purchaseCacheManagerProvider,
                                          Provider<PendingPurchaseCache> consumeCacheManagerProvider) {
        // Each parameter has its own Provider type, so passing two arguments in swapped order
        // fails to compile rather than wiring the wrong dependency.
        this.localProductsUseCasesProvider = localProductsUseCasesProvider;
        this.localPurchasesTempUseCasesProvider = localPurchasesTempUseCasesProvider;
        this.localPurchasesUseCasesProvider = localPurchasesUseCasesProvider;
        this.localPurchaseHistoryUseCasesProvider = localPurchaseHistoryUseCasesProvider;
        this.networkProductsUseCasesProvider = networkProductsUseCasesProvider;
        this.networkUserUseCasesProvider = networkUserUseCasesProvider;
        this.networkPurchasesUseCasesProvider = networkPurchasesUseCasesProvider;
        this.networkUserIdRelationUseCasesProvider = networkUserIdRelationUseCasesProvider;
        this.localUserUseCasesProvider = localUserUseCasesProvider;
        this.sandboxUserUseCasesProvider = sandboxUserUseCasesProvider;
        this.workerFactoryProvider = workerFactoryProvider;
        this.sharedPreferenceProvider = sharedPreferenceProvider;
        this.purchaseCacheManagerProvider = purchaseCacheManagerProvider;
        this.consumeCacheManagerProvider = consumeCacheManagerProvider;
    }

    /**
     * Takes the parameters in the same order as the constructor and forwards them unchanged, so
     * callers can build the injector without the constructor; the result is typed as the
     * MembersInjector interface.
     */
    public static MembersInjector<PurchaseClient> create(Provider<LocalProductsUseCases> localProductsUseCasesProvider,
                                             Provider<LocalPurchasesTempUseCases> localPurchasesTempUseCasesProvider,
                                             Provider<LocalPurchasesUseCases> localPurchasesUseCasesProvider,
                                             Provider<LocalPurchaseHistoryUseCases> localPurchaseHistoryUseCasesProvider,
                                             Provider<NetworkProductsUseCases> networkProductsUseCasesProvider,
                                             Provider<NetworkUserUseCases> networkUserUseCasesProvider,
                                             Provider<NetworkPurchasesUseCases> networkPurchasesUseCasesProvider,
                                             Provider<NetworkUserIdRelationUseCases> networkUserIdRelationUseCasesProvider,
                                             Provider<LocalUserUseCases> localUserUseCasesProvider,
                                             Provider<SandboxUserUseCases> sandboxUserUseCasesProvider,
                                             Provider<DelegatingWorkerFactory> workerFactoryProvider,
                                             Provider<PreferenceStore> sharedPreferenceProvider,
                                             Provider<PurchaseTimeCache> purchaseCacheManagerProvider,
                                             Provider<PendingPurchaseCache> consumeCacheManagerProvider) {
        return new PurchaseClient_MembersInjector(localProductsUseCasesProvider, localPurchasesTempUseCasesProvider, localPurchasesUseCasesProvider, localPurchaseHistoryUseCasesProvider, networkProductsUseCasesProvider, networkUserUseCasesProvider, networkPurchasesUseCasesProvider, networkUserIdRelationUseCasesProvider, localUserUseCasesProvider, sandboxUserUseCasesProvider, workerFactoryProvider, sharedPreferenceProvider, purchaseCacheManagerProvider, consumeCacheManagerProvider);
    }

    /**
     * Each static inject method writes one field directly, with no check, so a null value
     * overwrites the field with null; these assignments compile only because the client's fields
     * are not private and the client shares this package.
     */
    public static void injectConsumeCacheManager(PurchaseClient client, PendingPurchaseCache consumeCacheManager) {
        client.consumeCacheManager = consumeCacheManager;
    }

    /**
     * Same pattern as the other inject methods: one value, one field, set and return.
     */
    public static void injectLocalProductsUseCases(PurchaseClient client, LocalProductsUseCases localProductsUseCases) {
        client.localProductsUseCases = localProductsUseCases;
    }

    public static void injectLocalPurchaseHistoryUseCases(PurchaseClient client, LocalPurchaseHistoryUseCases localPurchaseHistoryUseCases) {
        client.localPurchaseHistoryUseCases = localPurchaseHistoryUseCases;
    }

    public static void injectLocalPurchasesTempUseCases(PurchaseClient client, LocalPurchasesTempUseCases localPurchasesTempUseCases) {
        client.localPurchasesTempUseCases = localPurchasesTempUseCases;
    }

    public static void injectLocalPurchasesUseCases(PurchaseClient client, LocalPurchasesUseCases localPurchasesUseCases) {
        client.localPurchasesUseCases = localPurchasesUseCases;
    }

    public static void injectLocalUserUseCases(PurchaseClient client, LocalUserUseCases localUserUseCases) {
        client.localUserUseCases = localUserUseCases;
    }

    public static void injectNetworkProductsUseCases(PurchaseClient client, NetworkProductsUseCases networkProductsUseCases) {
        client.networkProductsUseCases = networkProductsUseCases;
    }

    public static void injectNetworkPurchasesUseCases(PurchaseClient client, NetworkPurchasesUseCases networkPurchasesUseCases) {
        client.networkPurchasesUseCases = networkPurchasesUseCases;
    }

    public static void injectNetworkUserIdRelationUseCases(PurchaseClient client, NetworkUserIdRelationUseCases networkUserIdRelationUseCases) {
        client.networkUserIdRelationUseCases = networkUserIdRelationUseCases;
    }

    public static void injectNetworkUserUseCases(PurchaseClient client, NetworkUserUseCases networkUserUseCases) {
        client.networkUserUseCases = networkUserUseCases;
    }

    /**
     * Puts the PurchaseTimeCache into the field named purchaseCacheManager.
     */
    public static void injectPurchaseCacheManager(PurchaseClient client, PurchaseTimeCache purchaseCacheManager) {
        client.purchaseCacheManager = purchaseCacheManager;
    }

    public static void injectSandboxUserUseCases(PurchaseClient client, SandboxUserUseCases sandboxUserUseCases) {
        client.sandboxUserUseCases = sandboxUserUseCases;
    }

    /**
     * Puts the PreferenceStore into the field named sharedPreference.
     */
    public static void injectSharedPreference(PurchaseClient client, PreferenceStore sharedPreference) {
        client.sharedPreference = sharedPreference;
    }

    /**
     * Puts the DelegatingWorkerFactory into the field named workerFactory.
     */
    public static void injectWorkerFactory(PurchaseClient client, DelegatingWorkerFactory workerFactory) {
        client.workerFactory = workerFactory;
    }

    /**
     * Resolves and assigns the fields in the constructor's parameter order, not in the order the
     * static helpers are listed. If one get() throws, the fields assigned before it keep their new
     * values and the later ones keep their old ones. Calling this twice on one client replaces all
     * fourteen fields with whatever the Providers return the second time.
     */
    @Override
    public final void injectMembers(PurchaseClient client) {
        injectLocalProductsUseCases(client, this.localProductsUseCasesProvider.get());
        injectLocalPurchasesTempUseCases(client, this.localPurchasesTempUseCasesProvider.get());
        injectLocalPurchasesUseCases(client, this.localPurchasesUseCasesProvider.get());
        injectLocalPurchaseHistoryUseCases(client, this.localPurchaseHistoryUseCasesProvider.get());
        injectNetworkProductsUseCases(client, this.networkProductsUseCasesProvider.get());
        injectNetworkUserUseCases(client, this.networkUserUseCasesProvider.get());
        injectNetworkPurchasesUseCases(client, this.networkPurchasesUseCasesProvider.get());
        injectNetworkUserIdRelationUseCases(client, this.networkUserIdRelationUseCasesProvider.get());
        injectLocalUserUseCases(client, this.localUserUseCasesProvider.get());
        injectSandboxUserUseCases(client, this.sandboxUserUseCasesProvider.get());
        injectWorkerFactory(client, this.workerFactoryProvider.get());
        injectSharedPreference(client, this.sharedPreferenceProvider.get());
        injectPurchaseCacheManager(client, this.purchaseCacheManagerProvider.get());
        injectConsumeCacheManager(client, this.consumeCacheManagerProvider.get());
    }
}
