/*
 * Checks what the application object sets up and how it reacts once Robolectric has created it for
 * the run. The first test checks the AdMob app id taken from resources, the feature gate and the
 * component's context. Two tests pass a launch URL to u2.openNotification and read the activity
 * the application then starts: a direct view intent, or a chooser wrapping it. The last test
 * drives MainActivity through pause, stop and start, and checks the shared AdState.inBackground
 * flag and that coming back uses up a loaded interstitial.
 */
package com.rennovan.touch.settings.home.back.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.rennovan.touch.settings.home.back.button.Share.AdState;
import com.rennovan.touch.settings.home.back.button.activity.MainActivity;
import com.rennovan.touch.settings.home.back.button.start.LauncherRun;

import com.onesignal.u2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads.AdHelper;
import app.ads.AdSettings;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void theStartSetsUpAdsAndTheComponent() {
        // RuntimeEnvironment.getApplication returns the application Robolectric built for this
        // test, so its startup code has already run before the assertions read its results.
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();

        assertEquals(app.getString(R.string.admob_app_id), AdSettings.getAppId());
        assertTrue(FeatureGate.isEnabled(app));
        assertNotNull(MainApplication.getComponent().context());
    }

    @Test
    public void anOpenedPushOpensItsLaunchUrl() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        u2.openNotification("https://example.org/news");

        // getNextStartedActivity pops the oldest start the shadow recorded; the test expects that
        // to be the start the opened notification caused.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/news", opened.getDataString());
    }

    @Test
    public void aLaunchUrlThatNoAppTakesOpensTheChooser() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // With checkActivities on, startActivity throws for an intent no registered activity
        // resolves, so a URL with an unknown scheme cannot open directly and the code has to fall
        // back.
        shadowOf(app).checkActivities(true);
        // the system's chooser, which every device has
        ComponentName chooser = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        // Registering the system chooser with an ACTION_CHOOSER filter in the default category
        // lets the fallback intent resolve, while the VIEW intent for the unknown scheme still
        // finds no activity.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(chooser);
        IntentFilter choosing = new IntentFilter(Intent.ACTION_CHOOSER);
        choosing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(chooser, choosing);
        u2.openNotification("unknown-scheme://item/7");

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, opened.getAction());
        // The chooser carries the first intent under EXTRA_INTENT, and that inner intent must
        // still hold the launch URL as its data.
        assertEquals("unknown-scheme://item/7", opened.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getDataString());
    }

    @Test
    public void leavingAndComingBackFlipsTheBackgroundFlagAndShowsTheHeldAd() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        LauncherRun.createProviders(app);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Loads an interstitial with a callback that does nothing; idling the main looper lets
        // posted load work finish, so an ad is held before the app is left.
        AdHelper.Companion.loadInterstitialAd(main.get(), false, () -> Unit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();

        // Pause then stop puts the activity in the background; one second of looper time lets
        // delayed lifecycle work run before inBackground is read.
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(AdState.inBackground);
        // Start alone brings the activity back, and the flag must be cleared without any further
        // idling.
        main.start();
        assertFalse(AdState.inBackground);
        // the app-open ad has shown the held interstitial: none is held now
        List<Boolean> shown = new ArrayList<>();
        // The callback gets whether an ad was shown; a single false means no interstitial was held
        // any more, because the return to the foreground already used it.
        AdHelper.Companion.showInterstitialAd(main.get(), false, wasShown -> {
            shown.add(wasShown);
            return Unit.INSTANCE;
        });
        assertEquals(List.of(false), shown);
    }
}
