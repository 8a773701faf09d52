/*
 * Sets the two use-case fields of a SubscriptionPriceChangeActivity from Dagger Providers. The
 * constructor or create only stores the Providers. injectMembers calls get() on each and assigns
 * the results through the static inject methods, which can also be used alone. The direct field
 * writes compile only because those activity fields are not private.
 */
package com.velvilin.iap.purchase_sdk;

import com.velvilin.iap.purchase_sdk.di.LocalPurchasesTempUseCases;
import com.velvilin.iap.purchase_sdk.di.NetworkPurchasesUseCases;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionPriceChangeActivity_MembersInjector implements MembersInjector<SubscriptionPriceChangeActivity> {

    private final Provider<NetworkPurchasesUseCases> networkPurchasesUseCasesProvider;
    private final Provider<LocalPurchasesTempUseCases> localPurchasesTempUseCasesProvider;

    /**
     * The two Provider types differ, so swapped arguments fail to compile; a null Provider is only
     * noticed when injectMembers calls get().
     */
    public SubscriptionPriceChangeActivity_MembersInjector(Provider<NetworkPurchasesUseCases> networkPurchasesUseCasesProvider, Provider<LocalPurchasesTempUseCases> localPurchasesTempUseCasesProvider) {
        this.networkPurchasesUseCasesProvider = networkPurchasesUseCasesProvider;
        this.localPurchasesTempUseCasesProvider = localPurchasesTempUseCasesProvider;
    }

    public static MembersInjector<SubscriptionPriceChangeActivity> create(Provider<NetworkPurchasesUseCases> networkPurchasesUseCasesProvider, Provider<LocalPurchasesTempUseCases> localPurchasesTempUseCasesProvider) {
        return new SubscriptionPriceChangeActivity_MembersInjector(networkPurchasesUseCasesProvider, localPurchasesTempUseCasesProvider);
    }

    /**
     * Assigns the given value with no check, so a null here leaves the field null.
     */
    public static void injectLocalPurchasesTempUseCases(SubscriptionPriceChangeActivity activity, LocalPurchasesTempUseCases localPurchasesTempUseCases) {
        activity.localPurchasesTempUseCases = localPurchasesTempUseCases;
    }

    public static void injectNetworkPurchasesUseCases(SubscriptionPriceChangeActivity activity, NetworkPurchasesUseCases networkPurchasesUseCases) {
        activity.networkPurchasesUseCases = networkPurchasesUseCases;
    }

    /**
     * The network use cases are assigned before the temporary local ones; if the first get()
     * throws, neither field changes.
     */
    @Override
    public final void injectMembers(SubscriptionPriceChangeActivity activity) {
        injectNetworkPurchasesUseCases(activity, this.networkPurchasesUseCasesProvider.get());
        injectLocalPurchasesTempUseCases(activity, this.localPurchasesTempUseCasesProvider.get());
    }
}
