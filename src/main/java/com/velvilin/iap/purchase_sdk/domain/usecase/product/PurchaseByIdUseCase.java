/*
 * Looks up one stored product by its id through the DAO held by the repository's data source and
 * returns it converted to a Product.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase.product;

import com.velvilin.iap.purchase_sdk.model.Product;
import com.velvilin.iap.purchase_sdk.domain.repository.product.LocalProductRepository;
import com.velvilin.iap.purchase_sdk.domain.usecase.UseCase;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseByIdUseCase extends UseCase<Object, Product> {

    private final LocalProductRepository repository;

    public PurchaseByIdUseCase(LocalProductRepository repository, CoroutineDispatcher coroutineDispatcher) {
        super(coroutineDispatcher);
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        Intrinsics.checkParameterIsNotNull(coroutineDispatcher, "coroutineDispatcher");
        this.repository = repository;
    }

    @Override
    public final Object execute(Object params, Continuation continuation) {
        // params must be the id String; toProduct is called directly on the result of findById, so
        // the id has to match a stored row.
        String id = (String)params;
        return repository.dataSource.localSource.findById(id).toProduct();
    }

}
