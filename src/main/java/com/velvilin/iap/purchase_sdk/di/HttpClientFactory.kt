/*
 * Builds an OkHttp client from injected providers. get calls each of the four providers every time
 * it runs, adds the logging interceptor and then the header interceptor, and installs the SSL
 * socket factory together with its single X509 trust manager. It then sets the hostname verifier
 * held on NetworkModule. The constructor is private, so instances are made through create.
 */
package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.data.remote.api.HeaderInterceptor
import javax.inject.Provider as ValueProvider
import okhttp3.OkHttpClient as HttpClient
import okhttp3.logging.HttpLoggingInterceptor as RequestLoggingInterceptor
import java.util.Arrays
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

@Suppress("unused")
internal class HttpClientFactory private constructor(
    private val module: NetworkModule,
    private val loggingInterceptorProvider: ValueProvider<RequestLoggingInterceptor>,
    private val authInterceptorProvider: ValueProvider<HeaderInterceptor>,
    private val trustManagersProvider: ValueProvider<Array<TrustManager>>,
    private val sslSocketFactoryProvider: ValueProvider<SSLSocketFactory>,
): ValueProvider<HttpClient> {

    override fun get(): HttpClient {
        val loggingInterceptor = loggingInterceptorProvider.get()
        val authInterceptor = authInterceptorProvider.get()
        val trustManagers = trustManagersProvider.get()
        val sslSocketFactory = sslSocketFactoryProvider.get()

        val builder = HttpClient.Builder()
        // OkHttp runs application interceptors in the order they are added. The logging
        // interceptor therefore sees each request before the header interceptor changes it.
        builder.addInterceptor(loggingInterceptor)
        builder.addInterceptor(authInterceptor)

        // Exactly one X509 trust manager is expected to back the SSL socket factory.
        check(trustManagers.size == 1 && trustManagers[0] is X509TrustManager) {
            "Unexpected default trust managers:" + Arrays.toString(trustManagers)
        }
        // After the check, the array holds exactly one X509TrustManager. This loop runs once, and
        // the cast cannot fail. A different array stops earlier with an IllegalStateException that
        // lists its contents.
        for (trustManager in trustManagers) {
            val x509TrustManager = trustManager as X509TrustManager
            builder.sslSocketFactory(sslSocketFactory, x509TrustManager)
        }

        builder.hostnameVerifier(NetworkModule.TrustAllHostnameVerifier.INSTANCE)
        return builder.build()
    }

    companion object {
        @JvmStatic
        fun create(
            module: NetworkModule,
            loggingInterceptorProvider: ValueProvider<RequestLoggingInterceptor>,
            authInterceptorProvider: ValueProvider<HeaderInterceptor>,
            trustManagersProvider: ValueProvider<Array<TrustManager>>,
            sslSocketFactoryProvider: ValueProvider<SSLSocketFactory>
        ): HttpClientFactory {
            return HttpClientFactory(
                module,
                loggingInterceptorProvider,
                authInterceptorProvider,
                trustManagersProvider,
                sslSocketFactoryProvider
            )
        }
    }
}
