/*
 * Checks both ways the app asks the local stub server whether an update is needed: FetchUpdateTask
 * with its ApiCallback, and the Retrofit APIService. Each test gets a running server and a fresh
 * activity. The tests expect version 2.2 to need an update and 2.3 not to.
 */
package com.rennovan.touch.settings.home.back.button.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;

import com.rennovan.touch.settings.home.back.button.ads.retrofit.APIService;
import com.rennovan.touch.settings.home.back.button.ads.retrofit.model.ForceUpdateModel;
import com.rennovan.touch.settings.home.back.button.net.ApiCallback;
import com.rennovan.touch.settings.home.back.button.util.AppInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import localserver.LocalServer;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    private HttpServer server;
    private Activity activity;

    @Before
    public void startServer() throws Exception {
        // The server reads its answers from stubs/server/data and is stopped after each test; the
        // second path is the reviews directory.
        server = LocalServer.start(8765, Paths.get("stubs/server/data"), Paths.get("target/reviews"));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Runs FetchUpdateTask as Splashscreen does and returns "success:" or "failure:" + text. */
    private String fetch(String url, String versionCode) throws InterruptedException {
        // A one-element array lets the anonymous callback hand back its result, and a non-null
        // value also tells the loop below the task is done.
        String[] result = new String[1];
        new FetchUpdateTask(new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                result[0] = "success:" + response;
            }

            @Override
            public void onFailure(String message) {
                result[0] = "failure:" + message;
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, activity.getPackageName(), versionCode);
        // Waits up to 200 × 25 ms = 5 s, idling the main looper so the callback queued from the
        // background runs. Null is returned if neither callback fired.
        for (int i = 0; i < 200 && result[0] == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result[0];
    }

    @Test
    public void theTaskTellsWhetherAnUpdateIsNeeded() throws Exception {
        String url = AppInfo.getUpdateUrl(activity) + "ApkVersion";

        // The JSON after the "success:" prefix is saved and read back through UpdateStorage, so
        // the stored model's parsing is exercised too.
        UpdateStorage.saveForceUpdate(activity, fetch(url, "2.2").substring("success:".length()));
        assertTrue(UpdateStorage.getForceUpdateModel(activity).is_need_to_update());

        UpdateStorage.saveForceUpdate(activity, fetch(url, "2.3").substring("success:".length()));
        assertFalse(UpdateStorage.getForceUpdateModel(activity).is_need_to_update());
    }

    @Test
    public void aNetworkErrorReachesOnFailure() throws Exception {
        // The server is stopped first, so the request cannot connect and the task reports its
        // fixed message.
        server.stop(0);
        String result = fetch(AppInfo.getUpdateUrl(activity) + "ApkVersion", "2.3");
        assertEquals("failure:Couldn't get json from server.", result);
    }

    @Test
    public void theRetrofitServiceTellsWhetherAnUpdateIsNeeded() throws Exception {
        APIService.APIInterface api = new APIService().getApi(activity);
        assertTrue(await(api, 2.2).body().is_need_to_update());
        assertFalse(await(api, 2.3).body().is_need_to_update());
    }

    @SuppressWarnings("unchecked")
    private Response<ForceUpdateModel> await(APIService.APIInterface api, double versionCode) throws InterruptedException {
        // runBlocking returns Object to Java, hence the unchecked casts. await is the Deferred's
        // suspend call, given the continuation that runBlocking supplies.
        return (Response<ForceUpdateModel>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> api.getUpdateStatusAsync(activity.getPackageName(), versionCode)
                        .await((kotlin.coroutines.Continuation<? super Response<ForceUpdateModel>>) continuation));
    }
}
