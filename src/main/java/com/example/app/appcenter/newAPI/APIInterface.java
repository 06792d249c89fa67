/*
 * Retrofit service with one suspending GET that appends the given package name to the base URL and
 * yields a MoreAppMainModel.
 */
package com.example.app.appcenter.newAPI;

import com.example.app.appcenter.model.MoreAppMainModel;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface APIInterface {

    @GET("{packageName}")
    Object getMoreAppResponse(@Path("packageName") String packageName, Continuation<? super MoreAppMainModel> continuation);

}
