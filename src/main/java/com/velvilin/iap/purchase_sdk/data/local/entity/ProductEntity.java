/*
 * Holds one product's catalogue data as immutable public fields and converts it into the Product
 * model. The constructor rejects null for eight arguments and accepts null for the other fourteen.
 * toString, hashCode and equals each walk all twenty-two fields in constructor order, so entities
 * with equal fields are equal and hash alike. The getters expose the same fields one at a time.
 * toProduct copies every field out and adds a product type derived from purchaseType.
 */
package com.velvilin.iap.purchase_sdk.data.local.entity;

import com.velvilin.iap.purchase_sdk.model.PriceInfo;
import com.velvilin.iap.purchase_sdk.model.Product;
import com.velvilin.iap.purchase_sdk.model.ProductLocale;
import com.velvilin.iap.purchase_sdk.model.ProductTypeKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProductEntity {
    /**
     * ConstructorTag has no members; its byte constructor only forwards to the private one.
     */
    public static final ConstructorTag Companion = new ConstructorTag((byte) 0);
    public final String defaultLanguage;
    public final PriceInfo defaultPrice;
    public final PriceInfo disDefaultPrice;
    public final PriceInfo disPrice;
    /**
     * May be null, unlike productLocales, which the constructor requires.
     */
    public final List<String> entitlements;
    public final String googleSyncStatus;
    public final String gracePeriod;
    public final String huaweiPromotionPriority;
    public final String huaweiSyncStatus;
    public final String introductoryPeriod;
    /**
     * A plain String, while defaultPrice, originalPrice and the two dis prices are PriceInfo
     * objects. price, defaultPrice and originalPrice are required; disDefaultPrice and disPrice
     * may be null.
     */
    public final String price;
    public final List<ProductLocale> productLocales;
    public final String productId;
    public final String promotionId;
    public final String promotionalPrice;
    public final String purchaseType;
    public final PriceInfo originalPrice;
    public final String status;
    public final String subGroupId;
    public final String subsPeriod;
    public final String trialPeriod;
    public final String uspAppId;

    public ProductEntity(String productId, String uspAppId, String defaultLanguage, List<ProductLocale> productLocales, String purchaseType, String status, PriceInfo defaultPrice, PriceInfo originalPrice, String price, List<String> entitlements, String subsPeriod, String subGroupId, String promotionId, String trialPeriod, String introductoryPeriod, PriceInfo disDefaultPrice, PriceInfo disPrice, String promotionalPrice, String gracePeriod, String huaweiPromotionPriority, String googleSyncStatus, String huaweiSyncStatus) {
        // Each check throws on null before any field is set; with several nulls, the first one
        // listed is named.
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(defaultLanguage, "defaultLanguage");
        Intrinsics.checkNotNullParameter(productLocales, "productLocales");
        Intrinsics.checkNotNullParameter(purchaseType, "purchaseType");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(defaultPrice, "defaultPrice");
        Intrinsics.checkNotNullParameter(originalPrice, "originalPrice");
        Intrinsics.checkNotNullParameter(price, "price");
        this.productId = productId;
        this.uspAppId = uspAppId;
        this.defaultLanguage = defaultLanguage;
        // Lists are stored by reference, so later changes to the caller's list show through this
        // entity and also change its hashCode and equals results.
        this.productLocales = productLocales;
        this.purchaseType = purchaseType;
        this.status = status;
        this.defaultPrice = defaultPrice;
        this.originalPrice = originalPrice;
        this.price = price;
        this.entitlements = entitlements;
        this.subsPeriod = subsPeriod;
        this.subGroupId = subGroupId;
        this.promotionId = promotionId;
        this.trialPeriod = trialPeriod;
        this.introductoryPeriod = introductoryPeriod;
        this.disDefaultPrice = disDefaultPrice;
        this.disPrice = disPrice;
        this.promotionalPrice = promotionalPrice;
        this.gracePeriod = gracePeriod;
        this.huaweiPromotionPriority = huaweiPromotionPriority;
        this.googleSyncStatus = googleSyncStatus;
        this.huaweiSyncStatus = huaweiSyncStatus;
    }

    /**
     * Lists and PriceInfo values are rendered by their own toString, and null fields appear as the
     * text null.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("ProductEntity(productId=");
        sb.append(this.productId).append(", uspAppId=").append(this.uspAppId).append(", defaultLanguage=").append(this.defaultLanguage).append(", productLocales=").append(this.productLocales).append(", purchaseType=").append(this.purchaseType).append(", status=").append(this.status).append(", defaultPrice=").append(this.defaultPrice).append(", originalPrice=").append(this.originalPrice).append(", price=").append(this.price).append(", entitlements=").append(this.entitlements).append(", subsPeriod=").append(this.subsPeriod).append(", subGroupId=").append(this.subGroupId).append(", promotionId=").append(this.promotionId).append(", trialPeriod=").append(this.trialPeriod).append(", introductoryPeriod=").append(this.introductoryPeriod).append(", disDefaultPrice=").append(this.disDefaultPrice).append(", disPrice=").append(this.disPrice).append(", promotionalPrice=").append(this.promotionalPrice).append(", gracePeriod=").append(this.gracePeriod).append(", huaweiPromotionPriority=").append(this.huaweiPromotionPriority).append(", googleSyncStatus=").append(this.googleSyncStatus).append(", huaweiSyncStatus=");
        // The closing parenthesis comes after the last field, huaweiSyncStatus.
        sb.append(this.huaweiSyncStatus).append(")");
        return sb.toString();
    }

    public final int hashCode() {
        String productId = this.productId;
        // Holds the last field's hash and stays 0 when huaweiSyncStatus is null.
        int i = 0;
        // Each step adds a field's hash, or 0 for null, and then multiplies by 31. For example,
        // productId "a" (hash 97) gives 97*31 = 3007; a null uspAppId then gives (3007+0)*31 =
        // 93217 before defaultLanguage is added. Overflow wraps as int arithmetic does.
        int result = (productId != null ? productId.hashCode() : 0) * 31;
        String uspAppId = this.uspAppId;
        result = (result + (uspAppId != null ? uspAppId.hashCode() : 0)) * 31;
        String defaultLanguage = this.defaultLanguage;
        result = (result + (defaultLanguage != null ? defaultLanguage.hashCode() : 0)) * 31;
        List<ProductLocale> productLocales = this.productLocales;
        result = (result + (productLocales != null ? productLocales.hashCode() : 0)) * 31;
        String purchaseType = this.purchaseType;
        result = (result + (purchaseType != null ? purchaseType.hashCode() : 0)) * 31;
        String status = this.status;
        result = (result + (status != null ? status.hashCode() : 0)) * 31;
        PriceInfo defaultPrice = this.defaultPrice;
        result = (result + (defaultPrice != null ? defaultPrice.hashCode() : 0)) * 31;
        PriceInfo originalPrice = this.originalPrice;
        result = (result + (originalPrice != null ? originalPrice.hashCode() : 0)) * 31;
        String price = this.price;
        result = (result + (price != null ? price.hashCode() : 0)) * 31;
        List<String> entitlements = this.entitlements;
        result = (result + (entitlements != null ? entitlements.hashCode() : 0)) * 31;
        String subsPeriod = this.subsPeriod;
        result = (result + (subsPeriod != null ? subsPeriod.hashCode() : 0)) * 31;
        String subGroupId = this.subGroupId;
        result = (result + (subGroupId != null ? subGroupId.hashCode() : 0)) * 31;
        String promotionId = this.promotionId;
        result = (result + (promotionId != null ? promotionId.hashCode() : 0)) * 31;
        String trialPeriod = this.trialPeriod;
        result = (result + (trialPeriod != null ? trialPeriod.hashCode() : 0)) * 31;
        String introductoryPeriod = this.introductoryPeriod;
        result = (result + (introductoryPeriod != null ? introductoryPeriod.hashCode() : 0)) * 31;
        PriceInfo disDefaultPrice = this.disDefaultPrice;
        result = (result + (disDefaultPrice != null ? disDefaultPrice.hashCode() : 0)) * 31;
        PriceInfo disPrice = this.disPrice;
        result = (result + (disPrice != null ? disPrice.hashCode() : 0)) * 31;
        String promotionalPrice = this.promotionalPrice;
        result = (result + (promotionalPrice != null ? promotionalPrice.hashCode() : 0)) * 31;
        String gracePeriod = this.gracePeriod;
        result = (result + (gracePeriod != null ? gracePeriod.hashCode() : 0)) * 31;
        String huaweiPromotionPriority = this.huaweiPromotionPriority;
        result = (result + (huaweiPromotionPriority != null ? huaweiPromotionPriority.hashCode() : 0)) * 31;
        String googleSyncStatus = this.googleSyncStatus;
        result = (result + (googleSyncStatus != null ? googleSyncStatus.hashCode() : 0)) * 31;
        String huaweiSyncStatus = this.huaweiSyncStatus;
        // The final field is added without the trailing multiply by 31.
        if (huaweiSyncStatus != null) {
            i = huaweiSyncStatus.hashCode();
        }
        return result + i;
    }

    /**
     * Compares fields with Intrinsics.areEqual, which treats two nulls as equal and otherwise
     * calls equals, so the two lists compare element by element and in order.
     */
    public final boolean equals(Object obj) {
        // The same reference is equal at once.
        if (this != obj) {
            // instanceof also rejects null, and because the class is final, no subclass instance
            // can pass.
            if (obj instanceof ProductEntity) {
                ProductEntity productEntity = (ProductEntity) obj;
                // Stops at the first differing field; it checks the same twenty-two fields
                // hashCode uses, so equal entities always get equal hashes.
                if (Intrinsics.areEqual(this.productId, productEntity.productId) && Intrinsics.areEqual(this.uspAppId, productEntity.uspAppId) && Intrinsics.areEqual(this.defaultLanguage, productEntity.defaultLanguage) && Intrinsics.areEqual(this.productLocales, productEntity.productLocales) && Intrinsics.areEqual(this.purchaseType, productEntity.purchaseType) && Intrinsics.areEqual(this.status, productEntity.status) && Intrinsics.areEqual(this.defaultPrice, productEntity.defaultPrice) && Intrinsics.areEqual(this.originalPrice, productEntity.originalPrice) && Intrinsics.areEqual(this.price, productEntity.price) && Intrinsics.areEqual(this.entitlements, productEntity.entitlements) && Intrinsics.areEqual(this.subsPeriod, productEntity.subsPeriod) && Intrinsics.areEqual(this.subGroupId, productEntity.subGroupId) && Intrinsics.areEqual(this.promotionId, productEntity.promotionId) && Intrinsics.areEqual(this.trialPeriod, productEntity.trialPeriod) && Intrinsics.areEqual(this.introductoryPeriod, productEntity.introductoryPeriod) && Intrinsics.areEqual(this.disDefaultPrice, productEntity.disDefaultPrice) && Intrinsics.areEqual(this.disPrice, productEntity.disPrice) && Intrinsics.areEqual(this.promotionalPrice, productEntity.promotionalPrice) && Intrinsics.areEqual(this.gracePeriod, productEntity.gracePeriod) && Intrinsics.areEqual(this.huaweiPromotionPriority, productEntity.huaweiPromotionPriority) && Intrinsics.areEqual(this.googleSyncStatus, productEntity.googleSyncStatus) && Intrinsics.areEqual(this.huaweiSyncStatus, productEntity.huaweiSyncStatus)) {
                    return true;
                }
            }
            // Reached for an object of another type and for any field that differs.
            return false;
        }
        return true;
    }

    // getters read by ProductDaoImpl
    public final String getDefaultLanguage() { return defaultLanguage; }
    public final PriceInfo getDefaultPrice() { return defaultPrice; }
    public final PriceInfo getDisDefaultPrice() { return disDefaultPrice; }
    public final PriceInfo getDisPrice() { return disPrice; }
    public final List<String> getEntitlements() { return entitlements; }
    public final String getGoogleSyncStatus() { return googleSyncStatus; }
    public final String getGracePeriod() { return gracePeriod; }
    public final String getHuaweiPromotionPriority() { return huaweiPromotionPriority; }
    public final String getHuaweiSyncStatus() { return huaweiSyncStatus; }
    public final String getIntroductoryPeriod() { return introductoryPeriod; }
    public final String getPrice() { return price; }
    public final List<ProductLocale> getProductLocales() { return productLocales; }
    public final String getProductId() { return productId; }
    public final String getPromotionId() { return promotionId; }
    public final String getPromotionalPrice() { return promotionalPrice; }
    public final String getPurchaseType() { return purchaseType; }
    public final PriceInfo getOriginalPrice() { return originalPrice; }
    public final String getStatus() { return status; }
    public final String getSubGroupId() { return subGroupId; }
    public final String getSubsPeriod() { return subsPeriod; }
    public final String getTrialPeriod() { return trialPeriod; }
    public final String getUspAppId() { return uspAppId; }

    public static final class ConstructorTag {
        private ConstructorTag() {
        }

        public ConstructorTag(byte b) {
            this();
        }
    }

    /**
     * Builds a new Product from the current fields on each call.
     */
    public final Product toProduct() {
        String productId = this.productId;
        String uspAppId = this.uspAppId;
        String defaultLanguage = this.defaultLanguage;
        List<ProductLocale> productLocales = this.productLocales;
        String purchaseType = this.purchaseType;
        // purchaseType is passed twice, first raw and then converted by
        // ProductTypeKt.toProductType. Every other argument follows the constructor's order, and
        // since most are Strings, a swapped pair would compile and put values in the wrong places.
        return new Product(productId, uspAppId, defaultLanguage, productLocales, purchaseType, ProductTypeKt.toProductType(purchaseType), this.status, this.defaultPrice, this.originalPrice, this.price, this.entitlements, this.subsPeriod, this.subGroupId, this.promotionId, this.trialPeriod, this.introductoryPeriod, this.disDefaultPrice, this.disPrice, this.promotionalPrice, this.gracePeriod, this.huaweiPromotionPriority, this.googleSyncStatus, this.huaweiSyncStatus);
    }
}
