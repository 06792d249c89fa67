/*
 * Checks the app's entry screens: the splash's routing and update check, the main screen's rows,
 * header icons, switch and back press, and the intro that builds one slide per missing permission.
 * Before each test the click debounce is reset and the active network gets internet capability, so
 * connectivity checks see the device as online. Helpers run an action and pop the next started
 * activity, wait for the splash to route, or read the intro's slide types. The update-check tests
 * answer from a local HTTP server on port 8765 and stop it in finally blocks.
 */
package com.rennovan.touch.settings.home.back.button.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rennovan.touch.settings.home.back.button.MainApplication;
import com.rennovan.touch.settings.home.back.button.R;
import com.rennovan.touch.settings.home.back.button.Share.AdState;
import com.rennovan.touch.settings.home.back.button.Share.PreferenceStore;
import com.rennovan.touch.settings.home.back.button.ads.rateandfeedback.ExitAdDialog;
import com.rennovan.touch.settings.home.back.button.intro.IntroActivity;
import com.rennovan.touch.settings.home.back.button.intro.slides.SlideFragment;
import com.rennovan.touch.settings.home.back.button.touchboard.TouchServiceMain;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void online() {
        // the click debounce is static: a click of an earlier test must not hold back this one's
        MainApplication.lastClickTime = 0;
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // A fresh NetworkCapabilities holding only NET_CAPABILITY_INTERNET is set on the active
        // network.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    private Intent openedIntent(Runnable action) {
        action.run();
        // Pops the oldest recorded activity start, so the caller must not leave earlier starts
        // pending.
        return shadowOf(app).getNextStartedActivity();
    }

    private String openedBy(Runnable action) {
        Intent next = openedIntent(action);
        // Returns null when no activity was started and otherwise the target's class name, so a
        // missing start fails the equality check.
        return next == null ? null : next.getComponent().getClassName();
    }

    private String splashRoute() throws Exception {
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        // Each round sleeps 20 ms of real time and moves the looper 100 ms, for at most 100
        // rounds. It stops once a start is recorded, and peek leaves that start in place for the
        // read below.
        for (int i = 0; i < 100 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        // The splash is finished once its route is read, before a later call builds a new one.
        splash.finish();
        return next.getComponent().getClassName();
    }

    @Test
    public void theSplashOpensTheIntroOnTheFirstRunAndMainAfter() throws Exception {
        // On a first run the route is the intro and theme_1 is saved under saved_icn; once
        // isAllPermissionGrant is stored as true the route becomes MainActivity.
        assertEquals(IntroActivity.class.getName(), splashRoute());
        assertEquals(R.drawable.theme_1, PreferenceStore.getIntDefault(app, "saved_icn", 0));

        PreferenceStore.putBoolean(app, "isAllPermissionGrant", true);
        assertEquals(MainActivity.class.getName(), splashRoute());
    }

    @Test
    public void theSplashShowsTheUpdateDialogWhenTheServerSaysSo() throws Exception {
        Path data = Files.createTempDirectory("versions");
        // The served file maps this package name to 9.0, and the test expects that answer to make
        // the splash show the update dialog.
        Files.writeString(data.resolve("apk-versions.properties"), app.getPackageName() + "=9.0\n");
        HttpServer server = LocalServer.start(8765, data, data);
        try {
            ActivityController<Splashscreen> controller = Robolectric.buildActivity(Splashscreen.class).setup();
            Splashscreen splash = controller.get();
            // The answer comes from the server thread, so each round sleeps 25 ms of real time and
            // idles the looper, for at most 200 rounds, until a dialog appears.
            for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // neither the splash timer nor leaving and coming back moves on past the dialog
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            controller.pause().stop().restart().start().resume();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertNull(shadowOf(app).getNextStartedActivity());
            // The negative button must finish the splash rather than route on.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(splash.isFinishing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void anUnreadableUpdateAnswerCountsAsAFailedCheck() throws Exception {
        // Binds the same port on the loopback address and answers 200 with an HTML body, which
        // cannot be read as a version answer.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8765), 0);
        server.createContext("/update/ApkVersion", exchange -> {
            byte[] page = "<html>maintenance</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        // the update task is the check below API 30
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 29 so this check runs, and the real level is restored in finally.
        // An unreadable answer must still route on to the intro.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            assertEquals(IntroActivity.class.getName(), splashRoute());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            server.stop(0);
        }
    }

    @Test
    public void eachRowOpensItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Map.of takes these seven pairs of a view id and the screen its click must open, three of
        // them sharing SelectColorActivity. Its order is unspecified, so each row is checked on
        // its own.
        Map<Integer, Class<?>> rows = Map.of(R.id.ll_layout, PanelActivity.class,
                R.id.ll_board_bgcolor, SelectColorActivity.class, R.id.ll_icon_bgcolor, SelectColorActivity.class,
                R.id.ll_icon_color, SelectColorActivity.class, R.id.ll_icon, SelectAssistiveIconActivity.class,
                R.id.ll_display, DisplayActivity.class, R.id.ll_gestures, GesturesActivity.class);
        rows.forEach((row, screen) -> {
            // clicks within 600 ms of the last one are ignored
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // openedBy pops the next start, so each row's start is read right after its own click.
            assertEquals(screen.getName(), openedBy(() -> main.findViewById(row).performClick()));
        });
    }

    @Test
    public void theHeaderFollowsTheAdStateAndRemovingAdsEndsUnpaid() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // While ads show, the remove-ad icon is visible and share is invisible; the adFree
        // activity below checks the reverse.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_remove_ad).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.iv_share_app).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The click comes after a second so the debounce lets it through. Twenty rounds of 25 ms
        // plus idling then give the removal flow time to answer, and without a purchase, ads must
        // still show.
        main.findViewById(R.id.iv_remove_ad).performClick();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(AdState.shouldShowAds(main));

        // Storing is_ads_removed as true before building a new activity flips which header icon
        // shows.
        PreferenceStore.putBoolean(app, "is_ads_removed", true);
        MainActivity adFree = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.INVISIBLE, adFree.findViewById(R.id.iv_remove_ad).getVisibility());
        assertEquals(View.VISIBLE, adFree.findViewById(R.id.iv_share_app).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The share icon must open a chooser.
        Intent share = openedIntent(() -> adFree.findViewById(R.id.iv_share_app).performClick());
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    }

    @Test
    public void theMoreAppsIconThePrivacyRowAndBackDoTheirJobs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A second of looper time passes before each click so the debounce does not drop it. The
        // more-apps icon must open that class, and the privacy row a view intent for the policy
        // address.
        assertEquals("com.example.app.appcenter.MoreAppsActivity",
                openedBy(() -> main.findViewById(R.id.iv_more_apps).performClick()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent privacy = openedIntent(() -> main.findViewById(R.id.ll_privacy).performClick());
        assertEquals("https://apps.example/assistive-touch/privacy-policy", privacy.getDataString());

        // Back on the main screen must show an ExitAdDialog.
        main.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitAdDialog);
    }

    @Test
    public void theSwitchAsksForTheAccessibilityServiceThenStartsTheTouch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SwitchCompat enable = main.findViewById(R.id.switch_enable);
        // While the accessibility service is not enabled, checking the switch is undone and a
        // dialog asks for the service.
        enable.setChecked(true);
        assertFalse(enable.isChecked());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The secure settings then list this package's MyAccessibilityService as enabled. With
        // overlays allowed, the second check must start TouchServiceMain within 250 ms of looper
        // time.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + "com.rennovan.touch.settings.home.back.button.dialogpower.MyAccessibilityService");
        ShadowSettings.setCanDrawOverlays(true);
        enable.setChecked(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));

        assertTouchStarted();
    }

    private void assertTouchStarted() {
        // Skips other started services until one targets TouchServiceMain; if none is recorded,
        // started ends as null.
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && !TouchServiceMain.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        assertEquals(TouchServiceMain.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void afterTheOverlayGrantTheTouchRunsAndTheBoardRowOpens() {
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + "com.rennovan.touch.settings.home.back.button.dialogpower.MyAccessibilityService");
        // With accessibility enabled but overlays refused, checking the switch must open the
        // overlay settings screen. The test then answers that screen as granted.
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((SwitchCompat) main.findViewById(R.id.switch_enable)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        Intent overlaySettings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlaySettings.getAction());

        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(main).receiveResult(overlaySettings, Activity.RESULT_OK, null);
        // The granted result alone must start the touch. After a second, the board row must open
        // BoardLayoutActivity.
        assertTouchStarted();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BoardLayoutActivity.class.getName(), openedBy(() -> main.findViewById(R.id.ll_touchBoard).performClick()));
    }

    private void canWrite(boolean allowed) {
        // Sets the app op for writing settings, for this uid and package, to allowed or errored,
        // so the intro sees that access as granted or refused.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    private static List<Integer> slides(IntroActivity intro) {
        // Takes the first child of the content view as the intro root. Its child 0 is the
        // ViewPager, and finishingTheIntroOpensMain clicks its child 1.
        ViewGroup root = (ViewGroup) ((ViewGroup) intro.findViewById(android.R.id.content)).getChildAt(0);
        ViewPager pager = (ViewPager) root.getChildAt(0);
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Each slide fragment carries an int "type" argument, and the list keeps pager order.
            types.add(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i)
                    .getArguments().getInt("type"));
        }
        return types;
    }

    @Test
    public void theIntroHasASlidePerMissingPermission() {
        ShadowSettings.setCanDrawOverlays(false);
        canWrite(false);
        ShadowBuild.setManufacturer("Xiaomi");
        // With overlays and write-settings refused and this manufacturer set, the slide types are
        // 1, 3 and 2 in that order. With overlays allowed and another manufacturer, only type 2 is
        // left.
        assertEquals(List.of(1, 3, 2), slides(Robolectric.buildActivity(IntroActivity.class).setup().get()));

        ShadowSettings.setCanDrawOverlays(true);
        ShadowBuild.setManufacturer("Google");
        assertEquals(List.of(2), slides(Robolectric.buildActivity(IntroActivity.class).setup().get()));
    }

    @Test
    public void theOverlayResultPassesOnlyTheOverlaySlide() {
        ShadowSettings.setCanDrawOverlays(false);
        canWrite(false);
        ShadowBuild.setManufacturer("Xiaomi");
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The request button on the shown slide starts an activity, and the test then answers that
        // intent with RESULT_OK.
        intro.findViewById(R.id.requestButton).performClick();
        Intent overlaySettings = shadowOf(intro).getNextStartedActivity();

        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(intro).receiveResult(overlaySettings, Activity.RESULT_OK, null);
        List<Boolean> passable = new ArrayList<>();
        // Collects g() from each fragment the manager holds, in its order; only the first must
        // return true after the overlay grant.
        for (Fragment slide : intro.getSupportFragmentManager().getFragments()) {
            passable.add(((SlideFragment) slide).g());
        }
        assertEquals(List.of(true, false), passable);
    }

    @Test
    public void finishingTheIntroOpensMain() {
        ShadowSettings.setCanDrawOverlays(true);
        canWrite(true);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // Drops any start recorded during setup, so the next pop is the one the click causes.
        shadowOf(app).getNextStartedActivity();
        ViewGroup root = (ViewGroup) ((ViewGroup) intro.findViewById(android.R.id.content)).getChildAt(0);
        // Clicking child 1 of the intro root must open MainActivity and finish the intro.
        root.getChildAt(1).performClick();

        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
