/*
 * Robolectric tests of the app-centre screen against a local HTTP server on port 8765 that serves
 * stub JSON. Each test opens MoreAppsActivity through the AppCenter2 launcher, polls until
 * background loading has reached the views, then checks the tab titles, the not-exist notice or
 * the went-wrong panel. Connectivity is faked with a ConnectivityManager shadow, serve swaps in an
 * edited copy of the stub answer, and one test stops the server to make the request fail, then
 * starts it again before retrying. tearDown stops whichever server the field holds last, including
 * one a test replaced.
 */
package com.example.app.appcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.example.app.appcenter.databinding.HomeFragmentBinding;
import com.example.app.appcenter.fragment.HomeAppsFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsActivityTest {

    private HttpServer server;
    private AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        // The port is fixed, so each test's server must be stopped in tearDown before the next
        // test binds it.
        server = LocalServer.start(8765, Paths.get("stubs/server/data"), Paths.get("target/reviews"));
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        online(true);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Offline keeps an active network but gives it no capabilities, so checks for INTERNET or
     * VALIDATED fail.
     */
    private void online(boolean online) {
        ConnectivityManager connectivity = host.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** Opens the app centre the way MainActivity configures it. */
    private MoreAppsActivity open(String packageName) {
        AppCenterConfig config = AppCenter2.createHelper(host);
        config.setPackageName(packageName);
        config.setShareText("Try this app");
        config.setToolbarColor(Color.rgb(0x15, 0x65, 0xC0));
        config.setTitleColor(Color.WHITE);
        // launch starts MoreAppsActivity from host; the captured intent is reused so the screen
        // gets the same configuration.
        config.launch();
        Intent launch = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(MoreAppsActivity.class, launch).setup().get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Waits at most 200 × 25 ms, about 5 s, idling the main looper so results posted from
        // background threads reach the views; on timeout it returns quietly and the caller's
        // assertions fail instead.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<String> tabs(MoreAppsActivity activity) {
        List<String> titles = new ArrayList<>();
        PagerAdapter adapter = activity.mBinding.viewPager.getAdapter();
        // The adapter is null until loading ends, and the guard turns that into an empty list,
        // which the unknown-package test expects.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            titles.add(String.valueOf(adapter.getPageTitle(i)));
        }
        return titles;
    }

    @Test
    public void aKnownPackageGetsAHomeTabAndOneTabPerCategory() throws Exception {
        MoreAppsActivity activity = open("com.rennovan.touch.settings.home.back.button");
        await(() -> activity.mBinding.viewPager.getAdapter() != null);

        // The HOME tab comes first, then one tab per category in the order the stub answer gives
        // them.
        assertEquals(List.of("HOME", "Tools", "Games"), tabs(activity));
        assertEquals(View.VISIBLE, activity.mBinding.tabs.getVisibility());
    }

    @Test
    public void anUnknownPackageShowsTheNotExistNotice() throws Exception {
        MoreAppsActivity activity = open("org.example.unknown");
        await(() -> activity.mBinding.tvNoPackage.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, activity.mBinding.tvNoPackage.getVisibility());
        assertEquals(List.of(), tabs(activity));
    }

    @Test
    public void offlineTheCachedAnswerIsShown() throws Exception {
        MoreAppsActivity first = open("com.rennovan.touch.settings.home.back.button");
        await(() -> first.mBinding.viewPager.getAdapter() != null);
        // Going offline only after a successful load means the second open has a cached answer to
        // fall back on.
        online(false);

        MoreAppsActivity offline = open("com.rennovan.touch.settings.home.back.button");
        // A single idle with no polling requires the cached tabs to be shown without any network
        // wait.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("HOME", "Tools", "Games"), tabs(offline));
    }

    /** Serves the app's answer after the given change, from a data dir of its own. */
    private void serve(String from, String to) throws Exception {
        String pkg = "com.rennovan.touch.settings.home.back.button";
        // The temp dir holds only app-centre/<pkg>.json and is passed as both server paths.
        Path data = Files.createTempDirectory("app-centre");
        Files.createDirectories(data.resolve("app-centre"));
        String answer = Files.readString(Paths.get("stubs/server/data/app-centre/" + pkg + ".json"));
        // from is a regular expression, since replaceAll treats it as one.
        Files.writeString(data.resolve("app-centre/" + pkg + ".json"), answer.replaceAll(from, to));
        server.stop(0);
        server = LocalServer.start(8765, data, data);
    }

    @Test
    public void aFailureWithoutAMessageShowsWentWrong() throws Exception {
        // (?s) lets . match newlines and \A anchors at the start, so the whole file becomes a
        // status 0 answer with no message.
        serve("(?s)\\A.*", "{\"status\":0}");
        MoreAppsActivity activity = open("com.rennovan.touch.settings.home.back.button");
        await(() -> activity.mBinding.wentWrong.container.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.mBinding.wentWrong.container.getVisibility());
    }

    @Test
    public void withoutBannersTheHomeDownloadOpensNothing() throws Exception {
        // Blanks every banner_image value, leaving the home slider with no banner link to open.
        serve("\"banner_image\": \"[^\"]*\"", "\"banner_image\": \"\"");
        MoreAppsActivity activity = open("com.rennovan.touch.settings.home.back.button");
        await(() -> activity.mBinding.viewPager.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        // The first fragment is taken to be the home fragment; the cast throws if it is not.
        HomeFragmentBinding home = ((HomeAppsFragment) activity.getSupportFragmentManager().getFragments().get(0)).getBinding();

        home.slider.homeDownload.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aFailedRequestShowsWentWrongAndRetryLoads() throws Exception {
        // With the server stopped, the request cannot connect and the screen shows the went-wrong
        // panel.
        server.stop(0);
        MoreAppsActivity activity = open("com.rennovan.touch.settings.home.back.button");
        await(() -> activity.mBinding.wentWrong.container.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.mBinding.wentWrong.container.getVisibility());

        // Restarted on the same port with the stub data, so the retry finds a working server.
        server = LocalServer.start(8765, Paths.get("stubs/server/data"), Paths.get("target/reviews"));
        activity.mBinding.wentWrong.retry.performClick();
        await(() -> activity.mBinding.viewPager.getAdapter() != null);
        assertEquals(View.GONE, activity.mBinding.wentWrong.container.getVisibility());
        assertEquals(List.of("HOME", "Tools", "Games"), tabs(activity));
    }
}
