/*
 * Builds a Retrofit client that asks a server about the installed app version. It posts the
 * package name and version code as form fields to "ApkVersion" and parses the reply into
 * ForceUpdateModel. The constructor makes one OkHttp client with short connect and total-call
 * limits and longer read and write limits. getApi reads the base URL from AppInfo for the activity
 * and passes it to createApi, which builds a new Retrofit instance on every call with Gson and a
 * coroutine adapter returning Deferred.
 */
package com.rennovan.touch.settings.home.back.button.ads.retrofit;

import android.app.Activity;

import com.rennovan.touch.settings.home.back.button.ads.retrofit.model.ForceUpdateModel;
import com.rennovan.touch.settings.home.back.button.util.AppInfo;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory;

import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.Deferred;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit Service Class
 */

public final class APIService {
    private APIInterface apiInterface;
    private OkHttpClient httpClient;

    public APIService() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // callTimeout covers the whole call, so its 10 seconds end any request before the
        // 50-second read or write limits below could run out.
        builder.callTimeout(10, TimeUnit.SECONDS);

        builder.connectTimeout(10, TimeUnit.SECONDS);

        builder.readTimeout(50, TimeUnit.SECONDS);

        builder.writeTimeout(50, TimeUnit.SECONDS);

        httpClient = builder.build();
    }

    private APIInterface createApi(String baseURL) {
        Retrofit adapterBuilder = new Retrofit.Builder()
                .baseUrl(baseURL)
                .client(createHttpClient(createLoggingInterceptor()))
                // the second client() call replaces the logging client above
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(CoroutineCallAdapterFactory.create())
                .build();
        // The new proxy replaces whatever an earlier getApi call stored in apiInterface.
        apiInterface = adapterBuilder.create(APIInterface.class);
        return apiInterface;
    }

    private HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    private OkHttpClient createHttpClient(HttpLoggingInterceptor interceptor) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.addInterceptor(interceptor);
        return httpClientBuilder.build();
    }

    public final APIInterface getApi(Activity mContext) {
        // The URL must end with "/" or Retrofit's baseUrl throws. "ApkVersion" is then resolved
        // against it.
        String baseURL = AppInfo.getUpdateUrl(mContext);
        return createApi(baseURL);
    }

    /**
     * A public interface that declares POST calls.
     */
    public interface APIInterface {
        /**
         * Form-encoded POST call returning a deferred response.
         */
        @FormUrlEncoded
        @POST("ApkVersion")
        Deferred<Response<ForceUpdateModel>> getUpdateStatusAsync(
                @Field("packageName") String packageName,
                @Field("versionCode") double versionCode
        );
    }

}
