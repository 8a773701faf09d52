/*
 * Declares the Retrofit endpoints the SDK calls on its backend, covering products, purchases,
 * entitlements, the sandbox-user check and user relations. Every method takes a trailing
 * Continuation and returns Object, which Retrofit treats as a Kotlin suspend call; the decoded
 * ResponseModel is delivered through the continuation. Paths have no leading slash, so they
 * resolve relative to the client's base URL. No headers are declared here; HeaderInterceptor in
 * this package supplies them when it is installed on the client.
 */
package com.velvilin.iap.purchase_sdk.data.remote.api;

import com.velvilin.iap.purchase_sdk.data.remote.request.PurchaseTokenRequest;
import com.velvilin.iap.purchase_sdk.data.remote.request.UserIdDeleteRelationRequest;
import com.velvilin.iap.purchase_sdk.data.remote.request.UserIdRelationRequest;
import com.velvilin.iap.purchase_sdk.data.remote.response.PurchaseResponse;
import com.velvilin.iap.purchase_sdk.data.remote.response.ResponseModel;
import com.velvilin.iap.purchase_sdk.data.remote.response.UserRelation;
import com.velvilin.iap.purchase_sdk.model.Product;
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    @GET("api/app/sandboxuser/check")
    Object checkSandboxUser(Continuation<? super ResponseModel<Boolean>> continuation);

    /**
     * POST sends the id list as the JSON body. The same path answers GET in getProducts with the
     * full product list.
     */
    @POST("api/iap/products")
    Object getProductsByIds(@Body List<String> ids, Continuation<? super ResponseModel<List<Product>>> continuation);

    @GET("api/iap/purchases")
    Object getPurchases(Continuation<? super ResponseModel<List<PurchaseInfo>>> continuation);

    /**
     * This shares its path with getPurchases, and the HTTP verb alone decides between listing and
     * submitting.
     */
    @POST("api/iap/purchases")
    Object submitPurchases(@Body List<PurchaseInfo> purchases, Continuation<? super ResponseModel<PurchaseResponse>> continuation);

    @GET("api/iap/purchases/entitlements")
    Object getEntitlements(Continuation<? super ResponseModel<List<String>>> continuation);

    /**
     * The type string fills the {type} path segment, and Retrofit URL-encodes it.
     */
    @GET("api/iap/products/type/{type}")
    Object getProductsByType(@Path("type") String type, Continuation<? super ResponseModel<List<Product>>> continuation);

    @GET("api/iap/products")
    Object getProducts(Continuation<? super ResponseModel<List<Product>>> continuation);

    @POST("api/iap/purchases/consume")
    Object consumePurchases(@Body List<String> purchaseTokens, Continuation<? super ResponseModel<Boolean>> continuation);

    @GET("api/iap/purchases/querypurchases")
    Object queryPurchases(Continuation<? super ResponseModel<List<PurchaseInfo>>> continuation);

    @POST("api/iap/purchases/user/find")
    Object findUserPurchases(@Body PurchaseTokenRequest req, Continuation<? super ResponseModel<List<String>>> continuation);

    /**
     * The token travels in the URL query string rather than in a request body.
     */
    @POST("api/iap/purchases/unsubscribe")
    Object unsubscribePurchase(@Query("purchaseToken") String purchaseToken, Continuation<? super ResponseModel<Boolean>> continuation);

    @POST("api/user/createRelation")
    Object createUserRelation(@Body UserIdRelationRequest req, Continuation<? super ResponseModel<UserRelation>> continuation);

    @HTTP(method = "DELETE", path = "api/user/deleteRelation", hasBody = true)
    Object deleteUserRelation(@Body UserIdDeleteRelationRequest req, Continuation<? super ResponseModel<Boolean>> continuation);

}
