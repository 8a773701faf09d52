/*
 * Converts lists and model objects to JSON text with Gson and back, so each can sit in a single
 * text column; every call builds a fresh Gson. The list readers turn a null column into an empty
 * mutable list, while the single-object readers pass null straight through. The writers treat null
 * input in different ways.
 */
package com.velvilin.iap.purchase_sdk.data.local;

import com.velvilin.iap.purchase_sdk.data.remote.response.SubscriptionPriceChange;
import com.velvilin.iap.purchase_sdk.model.PriceInfo;
import com.velvilin.iap.purchase_sdk.model.ProductLocale;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public final class Converters {
    public static List<ProductLocale> toProductLocaleList(String data) {
        if (data == null) {
            return new ArrayList<ProductLocale>();
        } else {
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds ProductLocale objects rather than generic maps.
            Type listType = (new TypeToken<List<? extends ProductLocale>>() {}).getType();
            Object result = (new Gson()).fromJson(data, listType);
            // If the text is the JSON literal null, Gson returns null and this check throws
            // instead of handing null to the caller.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "Gson().fromJson(data, listType)");
            return (List) result;
        }
    }

    public static PriceInfo toPriceInfo(String data) {
        // A null argument makes Gson return null, so an empty column maps to a null PriceInfo.
        return (new Gson()).fromJson(data, PriceInfo.class);
    }

    public static List<String> toStringList(String data) {
        if (data == null) {
            return new ArrayList<String>();
        } else {
            // Same TypeToken approach as the ProductLocale list, here with String elements.
            Type listType = (new TypeToken<List<? extends String>>() {}).getType();
            Object result = (new Gson()).fromJson(data, listType);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "Gson().fromJson(data, listType)");
            return (List) result;
        }
    }

    public static SubscriptionPriceChange toSubscriptionPriceChange(String data) {
        return (new Gson()).fromJson(data, SubscriptionPriceChange.class);
    }

    public static String fromStringList(List<String> list) {
        // A null list is stored as null, and toStringList reads that back as an empty list, not as
        // null.
        return list != null ? (new Gson()).toJson(list) : null;
    }

    public static String fromPriceInfo(PriceInfo priceInfo) {
        // For a null priceInfo, Gson writes the text null, so the check passes and toPriceInfo
        // later reads it back as null.
        String json = (new Gson()).toJson(priceInfo);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(priceInfo)");
        return json;
    }

    public static String fromProductLocaleList(List<ProductLocale> productLocales) {
        // Unlike fromStringList, a null list throws here instead of being stored as null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productLocales, "productLocales");
        String json = (new Gson()).toJson(productLocales);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(productLocales)");
        return json;
    }

    public static String fromSubscriptionPriceChange(SubscriptionPriceChange subscriptionPriceChange) {
        // A null argument is handled as in fromPriceInfo: the text null is stored and read back as
        // null.
        String json = (new Gson()).toJson(subscriptionPriceChange);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(subscriptionPriceChange)");
        return json;
    }
}
