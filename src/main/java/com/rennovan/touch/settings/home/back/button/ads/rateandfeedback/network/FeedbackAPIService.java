/*
 * Builds a Retrofit client that posts app feedback as a multipart form to an "app_review"
 * endpoint, with text parts and a list of image parts. The constructor prepares one OkHttp client
 * with 60-second limits. Each getApi call builds a new Retrofit instance with a base URL that
 * AppInfo gives for the context, Gson to parse replies into ModelResponseFeedback, and a coroutine
 * adapter so calls return Deferred. The private helpers build a second client that logs full
 * request and response bodies.
 */
package com.rennovan.touch.settings.home.back.button.ads.rateandfeedback.network;

import android.content.Context;

import com.rennovan.touch.settings.home.back.button.util.AppInfo;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.Deferred;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/** Retrofit Service class */
public final class FeedbackAPIService {
    private APIInterface apiInterface;
    private OkHttpClient httpClient;

    /** Class Constructor */
    public FeedbackAPIService() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // callTimeout bounds the whole exchange from start to end, while the three limits below
        // bound connecting, reading and writing separately. Passing any of them fails the call.
        builder.callTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        httpClient = builder.build();
    }

    private HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Level.BODY logs headers and complete bodies, which for a multipart upload includes the
        // image bytes.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    private OkHttpClient createHttpClient(HttpLoggingInterceptor interceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(interceptor);
        return builder.build();
    }

    /** Retrofit Client; Creates a new APIInterface */
    public final APIInterface getApi(Context mContext) {
        // Retrofit's baseUrl throws IllegalArgumentException unless the URL's path ends with "/".
        // Relative paths such as "app_review" are resolved against it.
        Retrofit retrofit =
                new Retrofit.Builder()
                        .baseUrl(AppInfo.getReviewLiveUrl(mContext))
                        .client(createHttpClient(createLoggingInterceptor()))
                        // the second client() call replaces the logging client above
                        .client(httpClient)
                        .addConverterFactory(
                                GsonConverterFactory.create(
                                        new GsonBuilder().create()
                                )
                        )
                        .addCallAdapterFactory(CoroutineCallAdapterFactory.create())
                        .build();
        // Every getApi call creates a new proxy and stores it in apiInterface, replacing any
        // earlier one before returning it.
        APIInterface api = retrofit.create(APIInterface.class);
        this.apiInterface = api;
        return api;
    }

    /**
     * A public interface that declares POST calls.
     */
    public interface APIInterface {
        /**
         * Multipart POST call returning a deferred response.
         */
        @Multipart
        @POST("app_review")
        Deferred<Response<ModelResponseFeedback>> getFeedbackAsync(
                @Part("package_name") RequestBody packageName,
                @Part("review") RequestBody review,
                @Part("ratings") RequestBody ratings,
                @Part() ArrayList<MultipartBody.Part> images,
                @Part("contact_information") RequestBody contactInformation,
                @Part("version_code") RequestBody versionCode,
                @Part("version_name") RequestBody versionName
        );
    }
}
