package com.velvilin.iap.purchase_sdk.di;

import h8.a0_2;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import com.velvilin.iap.purchase_sdk.data.remote.api.ApiService;

import w8.b0_2;
import w8.c0_2;

public final class NetworkModule {
    /**
     * Each invoke builds a new builder with a base URL, a JSON converter, one more factory and the
     * stored client.
     */
    public static final class RetrofitBuilder extends w7.e_2 implements v7.a_2 {
        public final a0_2 client;

        public c0_2.a_2 invoke() {
            // Gson instance with the default settings
            y5.o_2 excluder = y5.o_2.c;
            w5.w_2 longSerializationPolicy = w5.w_2.DEFAULT;
            w5.b_2 fieldNamingPolicy = w5.b_2.IDENTITY;
            HashMap instanceCreators = new HashMap<>();
            ArrayList<w5.z_2> factories = new ArrayList<>();
            ArrayList<w5.z_2> hierarchyFactories = new ArrayList<>();
            // The capacity leaves room for three entries beyond both lists. With no registered
            // factories both lists are empty, so the combined list stays empty.
            ArrayList<w5.z_2> allFactories = new ArrayList<>(hierarchyFactories.size() + factories.size() + 3);
            allFactories.addAll(factories);
            // Reversal puts later-added factories first, ahead of all hierarchy factories.
            Collections.reverse(allFactories);
            ArrayList<w5.z_2> reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
            Collections.reverse(reversedHierarchyFactories);
            allFactories.addAll(reversedHierarchyFactories);
            w5.i_2 gson = new w5.i_2(excluder, fieldNamingPolicy, instanceCreators, false, false, false, true, false, true, false,
                    longSerializationPolicy, null, 2, 2, factories, hierarchyFactories, allFactories);

            c0_2.a_2 builder = new c0_2.a_2();
            h8.w_2.a_2 urlBuilder = new h8.w_2.a_2();
            urlBuilder.d(null, "https://203.0.113.10");
            h8.w_2 wwwPurchase = urlBuilder.a();
            List<String> pathSegments = wwwPurchase.g;
            // The last path segment must be empty, meaning the base URL has to end in "/".
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + wwwPurchase);
            }
            builder.c = wwwPurchase;
            x8.a_2 jsonConverterFactory = new x8.a_2(gson);
            // Insertion order is kept, so the JSON converter comes before the factory added below.
            builder.d.add(jsonConverterFactory);

            y8.k_2 adapterFactory = new y8.k_2();
            builder.d.add(adapterFactory);
            a0_2 clientHttp = client;
            // The constructor accepts null, so a missing client fails only here, on invoke.
            if (clientHttp == null) {
                throw new NullPointerException("client == null");
            }
            builder.b = clientHttp;
            return builder;
        }

        public RetrofitBuilder(a0_2 client) {
            super(0);
            this.client = client;
        }
    }

    public NetworkModule() {
    }

    public static final class ApiServiceBuilder extends w7.e_2 implements v7.a_2 {
        public final n7.b_2 retrofitBuilder;

        /**
         * Each call builds a new service and repeats the interface checks.
         */
        public ApiService invoke() {
            c0_2.a_2 builder = (c0_2.a_2) retrofitBuilder.getValue();
            if (builder.c == null) {
                throw new IllegalStateException("Base URL required.");
            }
            h8.e_2.a_2 callFactory = builder.b;
            if (callFactory == null) {
                // This fallback is used only when the builder carries no client. RetrofitBuilder
                // always sets one or throws.
                callFactory = new a0_2(new a0_2.a_2());
            }
            Executor executor = builder.a.a();
            List<w8.c_2.a_2> arrayList = new ArrayList(builder.e);
            w8.v_2 platform = builder.a;
            w8.g_2 defaultCallAdapterFactory = new w8.g_2(executor);
            // Builder-supplied call adapters come first, then the platform defaults. When
            // platform.a is set, w8.e_2.a goes before the executor-backed default.
            arrayList.addAll(platform.a ? Arrays.asList(new w8.c_2.a_2[]{w8.e_2.a, defaultCallAdapterFactory}) : Collections.singletonList(defaultCallAdapterFactory));
            // Capacity is the builder's entries, plus one for the built-in first entry, plus one
            // when platform.a is set. With two builder entries and the flag set, that is 4.
            ArrayList arrayList2 = new ArrayList(builder.d.size() + 1 + (platform.a ? 1 : 0));
            arrayList2.add(new w8.a_2());
            arrayList2.addAll(builder.d);
            arrayList2.addAll(platform.a ? Collections.singletonList(w8.r_2.a) : Collections.emptyList());
            // Both lists are fresh local copies wrapped read-only, so later edits to the builder
            // do not reach this instance.
            c0_2 retrofit = new c0_2(callFactory, builder.c, Collections.unmodifiableList(arrayList2), Collections.unmodifiableList(arrayList), executor, false);
            if (ApiService.class.isInterface()) {
                // Walks ApiService and every superinterface breadth-first. A type parameter
                // anywhere in that tree is rejected.
                ArrayDeque arrayDeque = new ArrayDeque(1);
                arrayDeque.add(ApiService.class);
                while (!arrayDeque.isEmpty()) {
                    Class cls = (Class) arrayDeque.removeFirst();
                    if (cls.getTypeParameters().length == 0) {
                        Collections.addAll(arrayDeque, cls.getInterfaces());
                    } else {
                        StringBuilder sb = new StringBuilder("Type parameters are unsupported on ");
                        sb.append(cls.getName());
                        if (cls != ApiService.class) {
                            sb.append(" which is an interface of ");
                            sb.append(ApiService.class.getName());
                        }
                        throw new IllegalArgumentException(sb.toString());
                    }
                }
                // When g is set, each non-static declared method is passed to b here. Default
                // methods are left out only where the platform's a flag is set.
                if (retrofit.g) {
                    w8.v_2 currentPlatform = w8.v_2.c;
                    for (Method method : ApiService.class.getDeclaredMethods()) {
                        // Default methods are skipped on platforms that support them
                        if (!(currentPlatform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                            retrofit.b(method);
                        }
                    }
                }
                // Every call on the returned object goes through the proxy's invocation handler.
                return (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class}, new b0_2(retrofit, ApiService.class));
            }
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }

        public ApiServiceBuilder(n7.b_2 retrofitBuilder) {
            super(0);
            this.retrofitBuilder = retrofitBuilder;
        }
    }

    /**
     * Forwards every check to the platform's default X509 trust manager, so chains that manager
     * rejects fail here too.
     */
    public static final class TrustAllCertificatesManager implements X509TrustManager {
        /**
         * Resolved per instance at construction, so constructing this class throws if no default
         * manager exists.
         */
        private final X509TrustManager delegate = defaultTrustManager();

        private static X509TrustManager defaultTrustManager() {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default trust store.
                factory.init((KeyStore) null);
                // The first X509 manager wins and the others are ignored.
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

        public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            delegate.checkServerTrusted(chain, authType);
        }

        public final X509Certificate[] getAcceptedIssuers() {
            return delegate.getAcceptedIssuers();
        }
    }

    /**
     * Defers to the HttpsURLConnection default verifier, read on every call, so a later change to
     * that default takes effect here.
     */
    public static final class TrustAllHostnameVerifier implements HostnameVerifier {
        public static final TrustAllHostnameVerifier INSTANCE = new TrustAllHostnameVerifier();

        public final boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
