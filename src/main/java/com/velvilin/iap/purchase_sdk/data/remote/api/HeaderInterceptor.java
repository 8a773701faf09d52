/*
 * Adds the SDK's identifying headers to each outgoing OkHttp request: fixed Accept and
 * Content-Type values, the host app's package name, the user id of the latest stored user and an
 * API key from the shared preference store. The database and preferences are read again on every
 * call, so the headers reflect whatever was saved most recently. This read happens on the thread
 * that executes the request.
 */
package com.velvilin.iap.purchase_sdk.data.remote.api;

import android.app.Application;
import android.content.Context;

import com.velvilin.iap.purchase_sdk.data.local.LocalDatabase;
import com.velvilin.iap.purchase_sdk.data.local.entity.UserEntity;
import com.velvilin.iap.purchase_sdk.util.PreferenceStore;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    private final Application application;

    public HeaderInterceptor(Application application) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chain, "chain");
        // The user is queried per request, so a user saved after the client was built is picked up
        // on the next call.
        UserEntity user = LocalDatabase.factory.getDatabase(this.application).userDao().getLatest();
        PreferenceStore.Companion compN = PreferenceStore.Companion;
        // The ApiKey header is left out when no shared store exists or when it holds no value for
        // the key.
        PreferenceStore compS = PreferenceStore.getSharedInstance();
        String apiKey = null;
        if (compS != null) {
            apiKey = compS.getString("com.velvilin.iap.purchase_sdk.apiKey");
        }
        Request request = chain.request();
        // addHeader appends rather than replaces, so a request that already carries one of these
        // headers will send it twice.
        Request.Builder builder = request.newBuilder().addHeader("Accept", "*/*").addHeader("Content-Type", "application/json");
        Context applicationContext = this.application.getApplicationContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "application.applicationContext");
        String packageName = applicationContext.getPackageName();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(packageName, "application.applicationContext.packageName");
        builder.addHeader("PackageName", packageName);
        String userId = user.userId;
        if (userId != null) {
            builder.addHeader("UserId", userId);
        }
        if (apiKey != null) {
            builder.addHeader("ApiKey", apiKey);
        }
        // The rebuilt request, not the original one, is passed down the chain.
        return chain.proceed(builder.build());
    }
}
