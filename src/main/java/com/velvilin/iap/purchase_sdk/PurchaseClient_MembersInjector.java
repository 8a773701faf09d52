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

/**
 * Dagger members injector that writes each dependency straight into a PurchaseClient field. Those
 * fields therefore can't be private, and they are set only when injectMembers or one of the inject
 * methods is called.
 */
public final class PurchaseClient_MembersInjector implements MembersInjector<PurchaseClient> {

    /**
     * Providers are stored, not their values. get() runs on each injectMembers call, so whether a
     * client gets a fresh or a shared instance is up to the provider.
     */
    private final m7.a_2<LocalProductsUseCases> localProductsUseCasesProvider;
    private final m7.a_2<LocalPurchasesTempUseCases> localPurchasesTempUseCasesProvider;
    private final m7.a_2<LocalPurchasesUseCases> localPurchasesUseCasesProvider;
    private final m7.a_2<LocalPurchaseHistoryUseCases> localPurchaseHistoryUseCasesProvider;
    private final m7.a_2<NetworkProductsUseCases> networkProductsUseCasesProvider;
    private final m7.a_2<NetworkUserUseCases> networkUserUseCasesProvider;
    private final m7.a_2<NetworkPurchasesUseCases> networkPurchasesUseCasesProvider;
    private final m7.a_2<NetworkUserIdRelationUseCases> networkUserIdRelationUseCasesProvider;
    private final m7.a_2<LocalUserUseCases> localUserUseCasesProvider;
    private final m7.a_2<SandboxUserUseCases> sandboxUserUseCasesProvider;
    private final m7.a_2<DelegatingWorkerFactory> workerFactoryProvider;
    private final m7.a_2<PreferenceStore> sharedPreferenceProvider;
    /**
     * purchaseCacheManagerProvider supplies the PurchaseTimeCache and consumeCacheManagerProvider
     * the PendingPurchaseCache; the field names don't follow the types.
     */
    private final m7.a_2<PurchaseTimeCache> purchaseCacheManagerProvider;
    private final m7.a_2<PendingPurchaseCache> consumeCacheManagerProvider;

    /**
     * Arguments are positional, but each provider has a distinct type parameter, so swapping two
     * of them fails to compile rather than wiring the wrong dependency.
     */
    public PurchaseClient_MembersInjector(m7.a_2<LocalProductsUseCases> localProductsUseCasesProvider,
                                          m7.a_2<LocalPurchasesTempUseCases> localPurchasesTempUseCasesProvider,
                                          m7.a_2<LocalPurchasesUseCases> localPurchasesUseCasesProvider,
                                          m7.a_2<LocalPurchaseHistoryUseCases> localPurchaseHistoryUseCasesProvider,
                                          m7.a_2<NetworkProductsUseCases> networkProductsUseCasesProvider,
                                          m7.a_2<NetworkUserUseCases> networkUserUseCasesProvider,
                                          m7.a_2<NetworkPurchasesUseCases> networkPurchasesUseCasesProvider,
                                          m7.a_2<NetworkUserIdRelationUseCases> networkUserIdRelationUseCasesProvider,
                                          m7.a_2<LocalUserUseCases> localUserUseCasesProvider,
                                          m7.a_2<SandboxUserUseCases> sandboxUserUseCasesProvider,
                                          m7.a_2<DelegatingWorkerFactory> workerFactoryProvider,
                                          m7.a_2<PreferenceStore> sharedPreferenceProvider,
                                          m7.a_2<PurchaseTimeCache> purchaseCacheManagerProvider,
                                          m7.a_2<PendingPurchaseCache> consumeCacheManagerProvider) {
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
     * Static factory taking the same argument order as the constructor; it adds no checks of its
     * own.
     */
    public static MembersInjector<PurchaseClient> create(m7.a_2<LocalProductsUseCases> localProductsUseCasesProvider,
                                             m7.a_2<LocalPurchasesTempUseCases> localPurchasesTempUseCasesProvider,
                                             m7.a_2<LocalPurchasesUseCases> localPurchasesUseCasesProvider,
                                             m7.a_2<LocalPurchaseHistoryUseCases> localPurchaseHistoryUseCasesProvider,
                                             m7.a_2<NetworkProductsUseCases> networkProductsUseCasesProvider,
                                             m7.a_2<NetworkUserUseCases> networkUserUseCasesProvider,
                                             m7.a_2<NetworkPurchasesUseCases> networkPurchasesUseCasesProvider,
                                             m7.a_2<NetworkUserIdRelationUseCases> networkUserIdRelationUseCasesProvider,
                                             m7.a_2<LocalUserUseCases> localUserUseCasesProvider,
                                             m7.a_2<SandboxUserUseCases> sandboxUserUseCasesProvider,
                                             m7.a_2<DelegatingWorkerFactory> workerFactoryProvider,
                                             m7.a_2<PreferenceStore> sharedPreferenceProvider,
                                             m7.a_2<PurchaseTimeCache> purchaseCacheManagerProvider,
                                             m7.a_2<PendingPurchaseCache> consumeCacheManagerProvider) {
        return new PurchaseClient_MembersInjector(localProductsUseCasesProvider, localPurchasesTempUseCasesProvider, localPurchasesUseCasesProvider, localPurchaseHistoryUseCasesProvider, networkProductsUseCasesProvider, networkUserUseCasesProvider, networkPurchasesUseCasesProvider, networkUserIdRelationUseCasesProvider, localUserUseCasesProvider, sandboxUserUseCasesProvider, workerFactoryProvider, sharedPreferenceProvider, purchaseCacheManagerProvider, consumeCacheManagerProvider);
    }

    /**
     * The static inject methods set one field without needing an injector instance. None of them
     * checks for null, so passing null sets the field to null.
     */
    public static void injectConsumeCacheManager(PurchaseClient client, PendingPurchaseCache consumeCacheManager) {
        client.consumeCacheManager = consumeCacheManager;
    }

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

    public static void injectPurchaseCacheManager(PurchaseClient client, PurchaseTimeCache purchaseCacheManager) {
        client.purchaseCacheManager = purchaseCacheManager;
    }

    public static void injectSandboxUserUseCases(PurchaseClient client, SandboxUserUseCases sandboxUserUseCases) {
        client.sandboxUserUseCases = sandboxUserUseCases;
    }

    public static void injectSharedPreference(PurchaseClient client, PreferenceStore sharedPreference) {
        client.sharedPreference = sharedPreference;
    }

    public static void injectWorkerFactory(PurchaseClient client, DelegatingWorkerFactory workerFactory) {
        client.workerFactory = workerFactory;
    }

    /**
     * Fields are filled in the order the providers are listed, not the alphabetical order of the
     * inject methods. If a get() throws, the fields before it are already set and the rest keep
     * their old values. Calling this twice overwrites every field with whatever the providers
     * return the second time.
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
