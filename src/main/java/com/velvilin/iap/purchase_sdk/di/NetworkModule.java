/*
 * Holds the network pieces the injection factories draw on. ApiServiceFactory chains two
 * zero-argument Kotlin lambdas from here: RetrofitBuilder configures a Retrofit builder around a
 * given OkHttpClient, and ApiServiceBuilder builds an ApiService from that builder held in a Lazy.
 * It also exposes the base URL lookup and an X509 trust manager and hostname verifier that forward
 * every check to the platform defaults; SslSocketFactoryProvider installs the trust manager into
 * its SSL context.
 */
package com.velvilin.iap.purchase_sdk.di;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velvilin.iap.purchase_sdk.data.remote.api.ApiService;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class NetworkModule {
    /**
     * super(0) in the constructor marks the lambda as taking no arguments, which lets
     * kotlin.LazyKt.lazy wrap it and run invoke on the first getValue().
     */
    public static final class RetrofitBuilder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final OkHttpClient client;

        public Retrofit.Builder invoke() {
            // Gson instance with the default settings
            Gson gson = new GsonBuilder().setLenient().create();
            // Lenient Gson accepts JSON that strict parsing would reject. Retrofit consults
            // converter factories in the order added, so Gson is asked before the scalars
            // converter, and baseUrl() is re-read every time a builder is made.
            return new Retrofit.Builder().baseUrl(baseUrl()).addConverterFactory(GsonConverterFactory.create(gson))
                    .addConverterFactory(ScalarsConverterFactory.create()).client(client);
        }

        public RetrofitBuilder(OkHttpClient client) {
            super(0);
            this.client = client;
        }
    }

    public NetworkModule() {
    }

    /**
     * The backend's address: the system property "purchase_sdk.baseUrl" when set, so that runs and tests can point the
     * SDK at a backend on this machine. It must end in "/".
     */
    public static String baseUrl() {
        return System.getProperty("purchase_sdk.baseUrl", "https://203.0.113.10/");
    }

    public static final class ApiServiceBuilder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final kotlin.Lazy retrofitBuilder;

        /**
         * Each call builds a new service.
         */
        public ApiService invoke() {
            // Reading the Lazy makes the RetrofitBuilder lambda run at most once per Lazy, after
            // which Retrofit returns a proxy implementing ApiService.
            return ((Retrofit.Builder) retrofitBuilder.getValue()).build().create(ApiService.class);
        }

        public ApiServiceBuilder(kotlin.Lazy retrofitBuilder) {
            super(0);
            this.retrofitBuilder = retrofitBuilder;
        }
    }

    public static final class TrustAllCertificatesManager implements X509TrustManager {
        /**
         * Resolved once per instance during construction, so a lookup failure surfaces as
         * IllegalStateException from the constructor.
         */
        private final X509TrustManager delegate = defaultTrustManager();

        private static X509TrustManager defaultTrustManager() {
            try {
                // Initialising with a null KeyStore loads the platform's default trust store, and
                // the first X509TrustManager offered is used.
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager trustManager : factory.getTrustManagers()) {
                    if (trustManager instanceof X509TrustManager) {
                        return (X509TrustManager) trustManager;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            throw new IllegalStateException("No default X509TrustManager available");
        }

        public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            delegate.checkClientTrusted(chain, authType);
        }

        /**
         * Certificate decisions are exactly those of the platform default manager; a chain it
         * rejects throws CertificateException out of this call.
         */
        public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            delegate.checkServerTrusted(chain, authType);
        }

        public final X509Certificate[] getAcceptedIssuers() {
            return delegate.getAcceptedIssuers();
        }
    }

    public static final class TrustAllHostnameVerifier implements HostnameVerifier {
        public static final TrustAllHostnameVerifier INSTANCE = new TrustAllHostnameVerifier();

        public final boolean verify(String hostname, SSLSession session) {
            // The default verifier is looked up on every call, so a later
            // HttpsURLConnection.setDefaultHostnameVerifier also applies here.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
