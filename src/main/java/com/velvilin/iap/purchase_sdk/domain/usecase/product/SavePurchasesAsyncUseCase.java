/*
 * Resolves a list of product ids to products by forwarding them, along with the continuation, to
 * LocalProductRepository.getProductsByProductIdList.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase.product;

import com.velvilin.iap.purchase_sdk.model.Product;
import com.velvilin.iap.purchase_sdk.domain.repository.product.LocalProductRepository;
import com.velvilin.iap.purchase_sdk.domain.usecase.UseCase;

import java.util.List;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class SavePurchasesAsyncUseCase extends UseCase<Object, List<Product>> {

    private final LocalProductRepository repository;

    public SavePurchasesAsyncUseCase(LocalProductRepository repository, CoroutineDispatcher coroutineDispatcher) {
        super(coroutineDispatcher);
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        Intrinsics.checkParameterIsNotNull(coroutineDispatcher, "coroutineDispatcher");
        this.repository = repository;
    }

    @Override
    public final Object execute(Object params, Continuation continuation) {
        // params must be a List, or the cast throws ClassCastException; the repository's return
        // value, which may be a suspension marker, is passed back untouched.
        List products = (List)params;
        return repository.getProductsByProductIdList(products, continuation);
    }

}
