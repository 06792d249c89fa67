package com.example.app.appcenter.newAPI;

import android.content.Context;
import android.util.Base64;

import com.example.app.appcenter.AppStringIds;
import com.google.gson.GsonBuilder;

import f.c.a.a.a.a.a;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import k.c0;
import k.e0;
import k.g0;
import k.x;
import k.z;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClientFactory {

    public static final ApiClientFactory INSTANCE = new ApiClientFactory();

    private ApiClientFactory() {
    }

    private final k.l0.a createLoggingInterceptor() {
        k.l0.a loggingInterceptor = new k.l0.a(null, 1, null);
        loggingInterceptor.c(k.l0.a.a_2.BODY);
        return loggingInterceptor;
    }

    private final c0 createClientWithInterceptor(z headerAuthorizationInterceptor) {
        c0.a httpClientBuilder = new c0.a();
        httpClientBuilder.a(headerAuthorizationInterceptor);
        return httpClientBuilder.b();
    }

    private final z createAuthorizationInterceptor(Context $this$headerAuthorizationInterceptor) {
        return chain -> addAuthorizationHeader($this$headerAuthorizationInterceptor, chain);
    }

    private final c0 createHttpClient() {
        c0.a httpClientBuilder = new c0.a();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        httpClientBuilder.c(1, timeUnit);
        httpClientBuilder.d(1, timeUnit);
        httpClientBuilder.I(5, timeUnit);
        httpClientBuilder.J(5, timeUnit);
        return httpClientBuilder.b();
    }

    public final String decodeBase64(String $this$decodeBase64) {
        byte[] data = Base64.decode($this$decodeBase64, 0);
        try {
            Charset forName = Charset.forName("UTF-8");
            return new String(data, forName);
        } catch (Throwable th) {
            return "";
        }

    }

    public final String getBaseUrl(Context $this$decodeBase64) {
        return decodeBase64(f.b.a.b.a.i.a.b($this$decodeBase64, AppStringIds.mah_base_url_apps));
    }

    public final APIInterface createApi(Context $this$createApi) {
        Object create = INSTANCE.createRetrofit($this$createApi).create(APIInterface.class);
        return (APIInterface) create;
    }

    private final Retrofit createRetrofit(Context $this$apiClient) {
        k.l0.a logging = createLoggingInterceptor();
        c0 httpClient = createHttpClient();
        c0 loggingClient = createClientWithInterceptor(logging);
        c0 authorizationClient = createClientWithInterceptor(createAuthorizationInterceptor($this$apiClient));
        String baseUrl = getBaseUrl($this$apiClient);
        // Each client() call replaces the previous one; the last client is the one used
        Retrofit.Builder retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                .client(loggingClient).client(httpClient).client(authorizationClient)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(a.a.a());
        return retrofit.build();
    }

    public final String getAuthorizationUrl(Context $this$authorizationUrl) {
        return decodeBase64(f.b.a.b.a.i.a.b($this$authorizationUrl, AppStringIds.mah_authorization_url));
    }

    private static final g0 addAuthorizationHeader(Context $this_headerAuthorizationInterceptor, z.a chain) throws IOException {
        e0 originalRequest = chain.request();
        x.a headerBuilder = originalRequest.e().c();
        headerBuilder.a("Authorization", INSTANCE.getAuthorizationUrl($this_headerAuthorizationInterceptor));
        x headers = headerBuilder.f();
        e0.a requestBuilder = originalRequest.h();
        requestBuilder.c(headers);
        return chain.a(requestBuilder.a());
    }
}
