/*
 * Fetches the products of one product type by delegating to
 * LocalProductRepository.getProductsByProductType with the caller's continuation; the dispatcher
 * is only passed to the UseCase base class.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase.product;

import java.util.List;
import com.velvilin.iap.purchase_sdk.model.Product;
import com.velvilin.iap.purchase_sdk.domain.repository.product.LocalProductRepository;
import com.velvilin.iap.purchase_sdk.domain.usecase.UseCase;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseByKeyUseCase extends UseCase<Object, List<Product>> {

    private final LocalProductRepository repository;

    public PurchaseByKeyUseCase(LocalProductRepository repository, CoroutineDispatcher coroutineDispatcher) {
        super(coroutineDispatcher);
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        Intrinsics.checkParameterIsNotNull(coroutineDispatcher, "coroutineDispatcher");
        this.repository = repository;
    }

    @Override
    public final Object execute(Object params, Continuation continuation) {
        // params is cast to String, so any other type throws ClassCastException; the repository's
        // result, including any suspension marker, is returned unchanged.
        String productType = (String)params;
        return repository.getProductsByProductType(productType, continuation);
    }

}
