/*
 * Builds the Retrofit service for APIInterface. createRetrofit starts from a client with short
 * timeouts, derives a client that adds body-level logging, then derives another that adds an
 * Authorization header, and points Retrofit, with Gson conversion and a coroutine call adapter, at
 * a base URL decoded from a Base64 string resource. The header value is likewise decoded from a
 * string resource, on every request. Each createApi call builds new clients and a new Retrofit
 * instance; the singleton caches nothing.
 */
package com.example.app.appcenter.newAPI;

import android.content.Context;
import android.util.Base64;

import com.example.app.appcenter.AppStringIds;
import com.google.gson.GsonBuilder;

import app.ui.base.ext.ContextUtilsKt;
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClientFactory {

    public static final ApiClientFactory INSTANCE = new ApiClientFactory();

    private ApiClientFactory() {
    }

    private final HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }

    private final OkHttpClient createClientWithInterceptor(OkHttpClient client, Interceptor headerAuthorizationInterceptor) {
        // newBuilder keeps the given client's settings and interceptors and shares its connection
        // pool, so each call appends one interceptor to those already present.
        OkHttpClient.Builder httpClientBuilder = client.newBuilder();
        httpClientBuilder.addInterceptor(headerAuthorizationInterceptor);
        return httpClientBuilder.build();
    }

    private final Interceptor createAuthorizationInterceptor(Context context) {
        return chain -> addAuthorizationHeader(context, chain);
    }

    private final OkHttpClient createHttpClient() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // callTimeout bounds the whole call, connect, write and read together, at 1 second, so the
        // 5-second read and write limits never get a chance to apply.
        httpClientBuilder.callTimeout(1, timeUnit);
        httpClientBuilder.connectTimeout(1, timeUnit);
        httpClientBuilder.readTimeout(5, timeUnit);
        httpClientBuilder.writeTimeout(5, timeUnit);
        return httpClientBuilder.build();
    }

    public final String decodeBase64(String encoded) {
        // Malformed Base64 makes decode throw IllegalArgumentException here, outside the try, so
        // the caller sees that exception rather than an empty string.
        byte[] data = Base64.decode(encoded, Base64.DEFAULT);
        try {
            return new String(data, Charset.forName("UTF-8"));
        } catch (Throwable e) {
            return "";
        }

    }

    public final String getBaseUrl(Context context) {
        return decodeBase64(ContextUtilsKt.getString(context, AppStringIds.mah_base_url_apps));
    }

    public final APIInterface createApi(Context context) {
        // INSTANCE is this same singleton; every call builds a fresh client stack and Retrofit.
        return INSTANCE.createRetrofit(context).create(APIInterface.class);
    }

    private final Retrofit createRetrofit(Context context) {
        HttpLoggingInterceptor logging = createLoggingInterceptor();
        OkHttpClient httpClient = createHttpClient();
        OkHttpClient loggingClient = createClientWithInterceptor(httpClient, logging);
        // Interceptors run in the order added, so the logger sees each request before the
        // Authorization header is attached.
        OkHttpClient authorizationClient = createClientWithInterceptor(loggingClient, createAuthorizationInterceptor(context));
        // Retrofit's baseUrl throws IllegalArgumentException if the decoded text is not a valid
        // HTTP URL or its path does not end in '/', which includes the empty string.
        String baseUrl = getBaseUrl(context);
        // One client with the timeouts, the logging and the authorization header
        Retrofit.Builder retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                .client(authorizationClient)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(CoroutineCallAdapterFactory.create());
        return retrofit.build();
    }

    public final String getAuthorizationUrl(Context context) {
        return decodeBase64(ContextUtilsKt.getString(context, AppStringIds.mah_authorization_url));
    }

    private static final Response addAuthorizationHeader(Context context, Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Headers.Builder headerBuilder = originalRequest.headers().newBuilder();
        // add appends rather than replaces, so a request that already has an Authorization header
        // ends up carrying two.
        headerBuilder.add("Authorization", INSTANCE.getAuthorizationUrl(context));
        Headers headers = headerBuilder.build();
        Request.Builder requestBuilder = originalRequest.newBuilder();
        // headers replaces the entire header set, which is why the builder was seeded from the
        // original request's headers.
        requestBuilder.headers(headers);
        return chain.proceed(requestBuilder.build());
    }
}
