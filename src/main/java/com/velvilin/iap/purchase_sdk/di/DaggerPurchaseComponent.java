/*
 * Apart from the singletons, most objects handed to targets are rebuilt on each inject call
 * through static provide methods, and the stored providers are not used for them. Providers
 * wrapped in DoubleCheck give one instance per component, so the preference store, both caches,
 * the database and the HTTP client are shared by every target injected through it. The four sync
 * worker factories reach PurchaseClient through a worker-class-keyed map inside a
 * DelegatingWorkerFactory. The constructor is private, so a component can only come from
 * Builder.build.
 */
package com.velvilin.iap.purchase_sdk.di;

import android.app.Application;

import com.velvilin.iap.purchase_sdk.PurchaseClient;
import com.velvilin.iap.purchase_sdk.PurchaseClient_MembersInjector;
import com.velvilin.iap.purchase_sdk.SubscriptionPriceChangeActivity;
import com.velvilin.iap.purchase_sdk.SubscriptionPriceChangeActivity_MembersInjector;
import com.velvilin.iap.purchase_sdk.data.local.LocalDatabase;
import com.velvilin.iap.purchase_sdk.data.remote.api.HeaderInterceptor;
import com.velvilin.iap.purchase_sdk.data.remote.api.RemoteApiHolder;
import com.velvilin.iap.purchase_sdk.data.remote.api.RemoteApiHolderMembersInjector;
import com.velvilin.iap.purchase_sdk.domain.localdb.LocalDatabaseHolder;
import com.velvilin.iap.purchase_sdk.domain.localdb.LocalDatabaseHolderMembersInjector;
import com.velvilin.iap.purchase_sdk.domain.repository.product.LocalProductRepository;
import com.velvilin.iap.purchase_sdk.domain.repository.product.PurchaseCacheRepository;
import com.velvilin.iap.purchase_sdk.domain.repository.purchase.ClearCacheUseCase;
import com.velvilin.iap.purchase_sdk.domain.repository.purchase.ClearDatabaseUseCase;
import com.velvilin.iap.purchase_sdk.domain.repository.purchase.HistoryUseCase;
import com.velvilin.iap.purchase_sdk.domain.repository.purchase.SavePurchasesUseCase;
import com.velvilin.iap.purchase_sdk.domain.work.CurrentPurchasesSyncFromNetworkToLocalWorker;
import com.velvilin.iap.purchase_sdk.domain.work.CurrentPurchasesSyncWorkerFactory;
import com.velvilin.iap.purchase_sdk.domain.work.CurrentPurchasesSyncWorkerFactoryProvider;
import com.velvilin.iap.purchase_sdk.domain.work.ProductsSyncFromNetworkToLocalWorker;
import com.velvilin.iap.purchase_sdk.domain.work.ProductsSyncWorkerFactory;
import com.velvilin.iap.purchase_sdk.domain.work.ProductsSyncWorkerFactoryProvider;
import com.velvilin.iap.purchase_sdk.domain.work.PurchaseHistorySyncFromNetworkToLocalWorker;
import com.velvilin.iap.purchase_sdk.domain.work.PurchaseHistorySyncWorkerFactory;
import com.velvilin.iap.purchase_sdk.domain.work.PurchaseHistorySyncWorkerFactoryProvider;
import com.velvilin.iap.purchase_sdk.domain.work.TempPurchasesSyncFromLocalToNetworkWorker;
import com.velvilin.iap.purchase_sdk.domain.work.TempPurchasesSyncWorkerFactory;
import com.velvilin.iap.purchase_sdk.domain.work.TempPurchasesSyncWorkerFactoryProvider;
import com.velvilin.iap.purchase_sdk.domain.work.factory.DelegatingWorkerFactory;
import com.velvilin.iap.purchase_sdk.util.PendingPurchaseCache;
import com.velvilin.iap.purchase_sdk.util.PreferenceStore;
import com.velvilin.iap.purchase_sdk.util.PurchaseTimeCache;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * The constructor builds the provider graph once. The inject methods then push dependencies into
 * PurchaseClient, LocalDatabaseHolder, RemoteApiHolder and SubscriptionPriceChangeActivity.
 */
public final class DaggerPurchaseComponent implements PurchaseComponent {
    /**
     * Read again on every inject call to get the Application for the static provide methods.
     */
    private final AppModule appModule;

    private final RepositoryModule repositoryModule;

    private final UseCaseModule useCaseModule;

    private final NetworkModule networkModule;

    /**
     * Not wrapped in DoubleCheck, but each get reads the final AppModule.app, so every call yields
     * the same Application.
     */
    private Provider<Application> applicationProvider;

    /**
     * One PreferenceStore per component, given to the local and network product use cases, the
     * user-id relation repository and PurchaseClient itself.
     */
    private Provider<PreferenceStore> sharedPreferenceHelperProvider;

    private Provider<PurchaseTimeCache> purchaseCacheManagerProvider;

    private Provider<PendingPurchaseCache> consumeCacheManagerProvider;

    private Provider<LocalDatabase> localDatabaseProvider;

    private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

    private Provider<HeaderInterceptor> apiServiceProvider;

    private Provider<TrustManager[]> trustManagersProvider;

    private Provider<SSLSocketFactory> sslSocketFactoryProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    /**
     * The repository and use-case providers from here down feed only the four worker-factory
     * providers; no inject method calls get on them directly.
     */
    private Provider<LocalProductRepository> localProductsRepositoryProvider;

    private Provider<LocalProductsUseCases> localProductsUseCasesProvider;

    private Provider<PurchaseCacheRepository> networkProductsRepositoryProvider;

    private Provider<NetworkProductsUseCases> networkProductsUseCasesProvider;

    private Provider<ProductsSyncWorkerFactory> productsSyncWorkerProvider;

    private Provider<ClearDatabaseUseCase> localPurchasesRepositoryProvider;

    private Provider<LocalPurchasesUseCases> localPurchasesUseCasesProvider;

    private Provider<HistoryUseCase> networkPurchasesRepositoryProvider;

    /**
     * Input shared by the current-purchases, temp-purchases and purchase-history worker factories.
     */
    private Provider<NetworkPurchasesUseCases> networkPurchasesUseCasesProvider;

    private Provider<CurrentPurchasesSyncWorkerFactory> currentPurchasesSyncWorkerProvider;

    private Provider<SavePurchasesUseCase> tempPurchasesRepositoryProvider;

    private Provider<LocalPurchasesTempUseCases> localPurchasesTempUseCasesProvider;

    private Provider<TempPurchasesSyncWorkerFactory> tempPurchasesSyncWorkerProvider;

    private Provider<ClearCacheUseCase> purchaseHistoryRepositoryProvider;

    private Provider<LocalPurchaseHistoryUseCases> localPurchaseHistoryUseCasesProvider;

    private Provider<PurchaseHistorySyncWorkerFactory> purchaseHistorySyncWorkerProvider;

    private DaggerPurchaseComponent(
            final AppModule appModuleParam,
            final RepositoryModule repositoryModuleParam,
            final UseCaseModule useCaseModuleParam,
            final NetworkModule networkModuleParam) {
        this.appModule = appModuleParam;
        this.repositoryModule = repositoryModuleParam;
        this.useCaseModule = useCaseModuleParam;
        this.networkModule = networkModuleParam;
        // This must come first because the preference, cache, database, header and repository
        // factories below all read applicationProvider. The later assignments likewise follow data
        // dependencies: okHttpClientProvider is built only after its four input providers exist.
        this.applicationProvider = ApplicationFactory.create(appModuleParam);
        // The preference, cache-manager, database and network providers go through DoubleCheck. The
        // repository and use-case providers assigned from the local products repository on do not.
        this.sharedPreferenceHelperProvider = DoubleCheck.provider(PreferenceStoreFactory.create(applicationProvider));
        this.purchaseCacheManagerProvider = DoubleCheck.provider(PurchaseTimeCacheFactory.create(applicationProvider));
        this.consumeCacheManagerProvider = DoubleCheck.provider(PendingPurchaseCacheFactory.create(applicationProvider));
        this.localDatabaseProvider = DoubleCheck.provider(LocalDatabaseFactory.create(applicationProvider));
        // Each network provider takes the same network module; the trust managers and the SSL
        // socket factory are built from it as separate providers.
        this.loggingInterceptorProvider = DoubleCheck.provider(LoggingInterceptorFactory.create(networkModuleParam));
        // The HeaderInterceptor provider needs the Application as well as the network module.
        this.apiServiceProvider = DoubleCheck.provider(DataSourceFactory.create(networkModuleParam, applicationProvider));
        this.trustManagersProvider = DoubleCheck.provider(TrustManagersProvider.create(networkModuleParam));
        this.sslSocketFactoryProvider = DoubleCheck.provider(SslSocketFactoryProvider.create(networkModuleParam));
        // The inputs given here are the DoubleCheck-wrapped providers, so the single OkHttpClient
        // is built from the component's single interceptor, trust managers and socket factory.
        this.okHttpClientProvider = DoubleCheck.provider(HttpClientFactory.create(networkModuleParam, loggingInterceptorProvider,
                apiServiceProvider, trustManagersProvider, sslSocketFactoryProvider));
        this.localProductsRepositoryProvider = LocalProductsRepositoryFactory.create(repositoryModuleParam, applicationProvider);
        // DispatcherFactory.create returns one shared factory instance, and every get on it yields
        // the dispatcher from DispatcherModule.
        this.localProductsUseCasesProvider = LocalProductsUseCasesFactory.create(useCaseModuleParam,
                sharedPreferenceHelperProvider, localProductsRepositoryProvider, DispatcherFactory.create());
        this.networkProductsRepositoryProvider = NetworkProductsRepositoryFactory.create(repositoryModuleParam, applicationProvider);
        this.networkProductsUseCasesProvider = NetworkProductsUseCasesFactory.create(useCaseModuleParam,
                sharedPreferenceHelperProvider, networkProductsRepositoryProvider, DispatcherFactory.create());
        // Products worker factory combines the local and network product use-case providers above.
        this.productsSyncWorkerProvider = ProductsSyncWorkerFactoryProvider.create(localProductsUseCasesProvider,
                networkProductsUseCasesProvider);
        // Each repository provider below reads the Application through applicationProvider.
        this.localPurchasesRepositoryProvider = LocalPurchasesRepositoryFactory.create(repositoryModuleParam, applicationProvider);
        this.localPurchasesUseCasesProvider = LocalPurchasesUseCasesFactory.create(useCaseModuleParam,
                localPurchasesRepositoryProvider, DispatcherFactory.create());
        this.networkPurchasesRepositoryProvider = NetworkPurchasesRepositoryFactory.create(repositoryModuleParam, applicationProvider);
        this.networkPurchasesUseCasesProvider = NetworkPurchasesUseCasesFactory.create(useCaseModuleParam,
                networkPurchasesRepositoryProvider, DispatcherFactory.create());
        // The network purchases use-case provider is reused by three worker factories. It is not
        // wrapped, so every get on it builds a new bundle through provideUseCases.
        this.currentPurchasesSyncWorkerProvider = CurrentPurchasesSyncWorkerFactoryProvider.create(
                localPurchasesUseCasesProvider, networkPurchasesUseCasesProvider);
        this.tempPurchasesRepositoryProvider = TempPurchasesRepositoryFactory.create(repositoryModuleParam, applicationProvider);
        this.localPurchasesTempUseCasesProvider = LocalPurchasesTempUseCasesFactory.create(useCaseModuleParam,
                tempPurchasesRepositoryProvider, DispatcherFactory.create());
        this.tempPurchasesSyncWorkerProvider = TempPurchasesSyncWorkerFactoryProvider.create(
                localPurchasesTempUseCasesProvider, networkPurchasesUseCasesProvider);
        this.purchaseHistoryRepositoryProvider = PurchaseHistoryRepositoryFactory.create(repositoryModuleParam, applicationProvider);
        this.localPurchaseHistoryUseCasesProvider = LocalPurchaseHistoryUseCasesFactory.create(useCaseModuleParam,
                purchaseHistoryRepositoryProvider, DispatcherFactory.create());
        this.purchaseHistorySyncWorkerProvider = PurchaseHistorySyncWorkerFactoryProvider.create(
                localPurchaseHistoryUseCasesProvider, networkPurchasesUseCasesProvider);
    }

    /**
     * Only provideAppModule is exposed on the returned builder; the other modules receive defaults
     * in build.
     */
    public static DaggerPurchaseComponent.Builder builder() {
        return new DaggerPurchaseComponent.Builder();
    }

    /**
     * Each call goes through the repository and use-case factories again instead of
     * localPurchasesTempUseCasesProvider. PurchaseClient and SubscriptionPriceChangeActivity both
     * use this helper.
     */
    private LocalPurchasesTempUseCases getLocalPurchasesTempUseCases() {
        return LocalPurchasesTempUseCasesFactory.provideLocalPurchasesTempUseCases(
                TempPurchasesRepositoryFactory.provideTempPurchasesRepository(ApplicationFactory.provideApplication(appModule)),
                DispatcherFactory.provideDispatcher());
    }

    /**
     * NetworkPurchasesUseCasesFactory.provideUseCases creates new use cases on every call, so each
     * injection target gets its own NetworkPurchasesUseCases.
     */
    private NetworkPurchasesUseCases getNetworkPurchasesUseCases() {
        return NetworkPurchasesUseCasesFactory.provideUseCases(
                NetworkPurchasesRepositoryFactory.provideNetworkPurchasesRepository(ApplicationFactory.provideApplication(appModule)),
                DispatcherFactory.provideDispatcher());
    }

    @Override
    public void inject(final PurchaseClient client) {
        // Each use-case bundle comes from a static provide call that re-reads the Application from
        // appModule and asks DispatcherModule for the dispatcher; of the scoped providers, only
        // the preference store is used for these bundles.
        PurchaseClient_MembersInjector.injectLocalProductsUseCases(client, LocalProductsUseCasesFactory.provideLocalProductsUseCases(
                sharedPreferenceHelperProvider.get(),
                LocalProductsRepositoryFactory.provideLocalProductsRepository(ApplicationFactory.provideApplication(appModule)),
                DispatcherFactory.provideDispatcher()));
        PurchaseClient_MembersInjector.injectLocalPurchasesTempUseCases(client, getLocalPurchasesTempUseCases());
        PurchaseClient_MembersInjector.injectLocalPurchasesUseCases(client, LocalPurchasesUseCasesFactory.provideLocalPurchasesUseCases(
                LocalPurchasesRepositoryFactory.provideLocalPurchasesRepository(ApplicationFactory.provideApplication(appModule)),
                DispatcherFactory.provideDispatcher()));
        PurchaseClient_MembersInjector.injectLocalPurchaseHistoryUseCases(client, LocalPurchaseHistoryUseCasesFactory.provideLocalPurchaseHistoryUseCases(
                PurchaseHistoryRepositoryFactory.providePurchaseHistoryRepository(ApplicationFactory.provideApplication(appModule)),
                DispatcherFactory.provideDispatcher()));
        PurchaseClient_MembersInjector.injectNetworkProductsUseCases(client, NetworkProductsUseCasesFactory.provideNetworkProductsUseCases(
                sharedPreferenceHelperProvider.get(),
                NetworkProductsRepositoryFactory.provideNetworkProductsRepository(ApplicationFactory.provideApplication(appModule)),
                DispatcherFactory.provideDispatcher()));
        // The network user, user-id relation, local user and sandbox user bundles have no matching
        // provider fields; this method is the only place they are built.
        PurchaseClient_MembersInjector.injectNetworkUserUseCases(client, NetworkUserUseCasesFactory.provideUseCases(
                NetworkUserRepositoryFactory.provideNetworkUserRepository(ApplicationFactory.provideApplication(appModule)),
                DispatcherFactory.provideDispatcher()));
        PurchaseClient_MembersInjector.injectNetworkPurchasesUseCases(client, getNetworkPurchasesUseCases());
        // The user-id relation repository also takes the component's shared PreferenceStore, the
        // same instance given to both product bundles.
        PurchaseClient_MembersInjector.injectNetworkUserIdRelationUseCases(client, NetworkUserIdRelationUseCasesFactory.provideNetworkUserIdRelationUseCases(
                UserIdRelationRepositoryFactory.provideUserIdRelationRepository(ApplicationFactory.provideApplication(appModule),
                        sharedPreferenceHelperProvider.get()),
                DispatcherFactory.provideDispatcher()));
        PurchaseClient_MembersInjector.injectLocalUserUseCases(client, LocalUserUseCasesFactory.provideLocalUserUseCases(
                LocalUserRepositoryFactory.provideLocalUserRepository(ApplicationFactory.provideApplication(appModule)),
                DispatcherFactory.provideDispatcher()));
        PurchaseClient_MembersInjector.injectSandboxUserUseCases(client, SandboxUserUseCasesFactory.provideUseCases(
                SandboxUserRepositoryFactory.provideSandboxUserRepository(ApplicationFactory.provideApplication(appModule)),
                DispatcherFactory.provideDispatcher()));
        // Worker class -> provider of its assisted factory
        final MapBuilder workerFactories = MapBuilder.newMapBuilder(4);
        // The map holds four entries, one per sync worker class. The values are providers, so a
        // worker factory is built only when get is called on its entry.
        workerFactories.put(ProductsSyncFromNetworkToLocalWorker.class, productsSyncWorkerProvider);
        workerFactories.put(CurrentPurchasesSyncFromNetworkToLocalWorker.class, currentPurchasesSyncWorkerProvider);
        workerFactories.put(TempPurchasesSyncFromLocalToNetworkWorker.class, tempPurchasesSyncWorkerProvider);
        workerFactories.put(PurchaseHistorySyncFromNetworkToLocalWorker.class, purchaseHistorySyncWorkerProvider);
        // The unmodifiable view makes any attempt to change the map through it throw
        // UnsupportedOperationException.
        final Map map = workerFactories.build();
        // A new DelegatingWorkerFactory is made on every inject call, but it wraps the same four
        // provider instances held by this component.
        PurchaseClient_MembersInjector.injectWorkerFactory(client, new DelegatingWorkerFactory(map));
        // These three come from DoubleCheck providers, so every PurchaseClient injected by one
        // component shares the same preference store and both caches.
        PurchaseClient_MembersInjector.injectSharedPreference(client, sharedPreferenceHelperProvider.get());
        PurchaseClient_MembersInjector.injectPurchaseCacheManager(client, purchaseCacheManagerProvider.get());
        PurchaseClient_MembersInjector.injectConsumeCacheManager(client, consumeCacheManagerProvider.get());
    }

    @Override
    public void inject(final LocalDatabaseHolder repository) {
        // Gives the component's single database, built on the first get through DatabaseModule.
        LocalDatabaseHolderMembersInjector.injectLocalDatabase(repository, localDatabaseProvider.get());
    }

    @Override
    public void inject(final RemoteApiHolder apiClient) {
        // ApiServiceFactory.provideApi is called again on each inject, always with the component's
        // single OkHttpClient.
        RemoteApiHolderMembersInjector.injectApiService(apiClient, ApiServiceFactory.provideApi(okHttpClientProvider.get()));
    }

    @Override
    public void inject(final SubscriptionPriceChangeActivity activity) {
        // Both bundles come from the same helpers used for PurchaseClient, so the static provide
        // methods run again for this activity.
        SubscriptionPriceChangeActivity_MembersInjector.injectNetworkPurchasesUseCases(activity, getNetworkPurchasesUseCases());
        SubscriptionPriceChangeActivity_MembersInjector.injectLocalPurchasesTempUseCases(activity, getLocalPurchasesTempUseCases());
    }

    @Override
    public void inject(final Object o) {
    }

    /**
     * Collects modules before the component is created; only AppModule can be set from outside.
     */
    public static final class Builder {
        private AppModule appModule;

        private RepositoryModule repositoryModule;

        private UseCaseModule useCaseModule;

        private NetworkModule networkModule;

        private Builder() {
        }

        public DaggerPurchaseComponent.Builder provideAppModule(final AppModule pAppModule) {
            // A null module fails here with NullPointerException, at the setter call rather than
            // later in build.
            Objects.requireNonNull(pAppModule);
            this.appModule = pAppModule;
            return this;
        }

        /**
         * Throws when provideAppModule was never called, with the message
         * "com.velvilin.iap.purchase_sdk.di.AppModule must be set".
         */
        public PurchaseComponent build() {
            // AppModule has no default because it carries the Application, so build stops here
            // without it.
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            } else {
                // On the first build these three fields are always null, since the builder has no
                // setters for them. A second build on the same builder reuses the instances
                // created by the first.
                if (repositoryModule == null) {
                    this.repositoryModule = new RepositoryModule();
                }

                if (useCaseModule == null) {
                    this.useCaseModule = new UseCaseModule();
                }

                if (networkModule == null) {
                    this.networkModule = new NetworkModule();
                }

                // Each build makes a new component with its own DoubleCheck providers, so nothing
                // scoped to one component is shared with another.
                return new DaggerPurchaseComponent(appModule, repositoryModule, useCaseModule, networkModule);
            }
        }
    }
}
