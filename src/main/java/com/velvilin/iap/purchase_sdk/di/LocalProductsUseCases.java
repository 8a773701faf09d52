/*
 * Bundles six product-related use cases into one value object. The constructor rejects nulls, and
 * equals, hashCode and toString each work over the same six fields in declaration order. Two
 * bundles are equal only when every pair of use cases is equal, so equality depends on how the
 * use-case classes define equals. Callers reach the use cases through the public final fields,
 * which cannot be reassigned after construction.
 */
package com.velvilin.iap.purchase_sdk.di;

import com.velvilin.iap.purchase_sdk.domain.usecase.product.AllPurchasesUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.product.DeleteLocalProductsUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.product.PurchaseByIdUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.product.PurchaseByKeyUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.product.SaveLocalProductsUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.product.SavePurchasesAsyncUseCase;

import kotlin.jvm.internal.Intrinsics;

public final class LocalProductsUseCases {
    public final AllPurchasesUseCase getLocalProducts;

    public final DeleteLocalProductsUseCase deleteProducts;

    public final SaveLocalProductsUseCase saveLocalProductsUseCase;

    public final SavePurchasesAsyncUseCase getProductsByProductIdList;

    public final PurchaseByKeyUseCase getProductsByProductType;

    public final PurchaseByIdUseCase getProductDetailByProductId;

    /**
     * Arguments are positional and map one to one onto the fields; for example, the fourth
     * argument becomes getProductsByProductIdList, so callers must keep this order.
     */
    public LocalProductsUseCases(
            final AllPurchasesUseCase getLocalProducts,
            final DeleteLocalProductsUseCase deleteProducts,
            final SaveLocalProductsUseCase saveLocalProductsUseCase,
            final SavePurchasesAsyncUseCase getProductsByProductIdList,
            final PurchaseByKeyUseCase getProductsByProductType,
            final PurchaseByIdUseCase getProductDetailByProductId) {
        // Each check throws an exception naming the failed parameter. A bundle therefore never
        // holds a null use case after construction.
        Intrinsics.checkNotNullParameter(getLocalProducts, "getLocalProducts");
        Intrinsics.checkNotNullParameter(deleteProducts, "deleteProducts");
        Intrinsics.checkNotNullParameter(saveLocalProductsUseCase, "saveLocalProductsUseCase");
        Intrinsics.checkNotNullParameter(getProductsByProductIdList, "getProductsByProductIdList");
        Intrinsics.checkNotNullParameter(getProductsByProductType, "getProductsByProductType");
        Intrinsics.checkNotNullParameter(getProductDetailByProductId, "getProductDetailByProductId");
        this.getLocalProducts = getLocalProducts;
        this.deleteProducts = deleteProducts;
        this.saveLocalProductsUseCase = saveLocalProductsUseCase;
        this.getProductsByProductIdList = getProductsByProductIdList;
        this.getProductsByProductType = getProductsByProductType;
        this.getProductDetailByProductId = getProductDetailByProductId;
    }

    /**
     * The same reference is equal at once. Otherwise the other object must be a
     * LocalProductsUseCases whose six fields all pair up under Intrinsics.areEqual. A null argument fails
     * instanceof and gives false.
     */
    @Override
    public boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof LocalProductsUseCases) {
                final LocalProductsUseCases that = (LocalProductsUseCases) other;
                // The && chain stops at the first unequal pair. Intrinsics.areEqual treats two
                // nulls as equal and otherwise calls equals on the first value.
                if (Intrinsics.areEqual(this.getLocalProducts, that.getLocalProducts)
                        && Intrinsics.areEqual(this.deleteProducts, that.deleteProducts)
                        && Intrinsics.areEqual(this.saveLocalProductsUseCase, that.saveLocalProductsUseCase)
                        && Intrinsics.areEqual(this.getProductsByProductIdList, that.getProductsByProductIdList)
                        && Intrinsics.areEqual(this.getProductsByProductType, that.getProductsByProductType)
                        && Intrinsics.areEqual(
                                this.getProductDetailByProductId, that.getProductDetailByProductId)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals, so equal bundles always hash alike. Each step
        // computes result * 31 + next hash. For field hashes 1, 2, 0, 0, 0, 0 the running values
        // are 1, 33, 1023, 31713, 983103 and 30476193. For larger hashes, int overflow wraps
        // silently, which is harmless for hashing.
        int result = getLocalProducts != null ? getLocalProducts.hashCode() : 0;
        result = result * 31 + (deleteProducts != null ? deleteProducts.hashCode() : 0);
        result = result * 31 + (saveLocalProductsUseCase != null ? saveLocalProductsUseCase.hashCode() : 0);
        result = result * 31 + (getProductsByProductIdList != null ? getProductsByProductIdList.hashCode() : 0);
        result = result * 31 + (getProductsByProductType != null ? getProductsByProductType.hashCode() : 0);
        result = result * 31 + (getProductDetailByProductId != null ? getProductDetailByProductId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Fields appear as name=value in declaration order, and string concatenation uses each use
        // case's own toString for its value.
        return "LocalProductsUseCases(getLocalProducts="
                + getLocalProducts
                + ", deleteProducts="
                + deleteProducts
                + ", saveLocalProductsUseCase="
                + saveLocalProductsUseCase
                + ", getProductsByProductIdList="
                + getProductsByProductIdList
                + ", getProductsByProductType="
                + getProductsByProductType
                + ", getProductDetailByProductId="
                + getProductDetailByProductId
                + ")";
    }
}
