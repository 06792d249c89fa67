/*
 * Robolectric tests that drive the ad helpers inside a real activity and record each callback's
 * result as a string in events, then check the order of those strings and the placeholder's
 * visibility and content. Ad settings, the ContextHelper ad ids and the NativeAdLoader companion
 * cache outlive a test, so restore puts them back after each one. Work the loaders post to the
 * main looper only runs once the test idles it, so each load is followed by an idle before any
 * assertion.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.example.app.ads.helper.activity.FullScreenNativeAdDialogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {

    private Activity activity;
    private FrameLayout placeholder;
    /**
     * Assertions compare the whole list, so an extra, missing or reordered callback fails the
     * test; JUnit makes a new instance per test, so the list starts empty each time.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it has a window before
        // setContentView.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        placeholder = new FrameLayout(activity);
        activity.setContentView(placeholder);
    }

    @After
    public void restore() {
        // Two tests turn ads off or blank the native id, so the enabled flag and every id from the
        // string resources are put back and applied again before the next test.
        AdSettings.setAdsEnabled(true);
        ContextHelper helper = ContextFactory.create(activity);
        helper.setAdmobAppId(activity.getString(com.rennovan.touch.settings.home.back.button.R.string.admob_app_id));
        helper.setInterstitialAdId(activity.getString(com.rennovan.touch.settings.home.back.button.R.string.admob_interstitialad_id));
        helper.setNativeAdId(activity.getString(com.rennovan.touch.settings.home.back.button.R.string.admob_nativead_id));
        helper.initialize();
        // Drops the native ad held by the companion, which the full-screen screen reads, so no
        // loaded ad carries into the next test.
        NativeAdLoader.Companion.clear();
    }

    private void loadNative() {
        // Only the first callback records anything, as "loaded true" or "loaded false"; the other
        // two lambdas exist because Kotlin function types called from Java must return Unit.
        new NativeAdLoader(activity).loadNativeAd(AdSize.Medium, placeholder, null, true, false,
                loaded -> {
                    events.add("loaded " + loaded);
                    return Unit.INSTANCE;
                }, () -> Unit.INSTANCE, () -> Unit.INSTANCE);
        // Runs the posted load callbacks so the events list is complete before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anInterstitialShownOnAScreenEndsInItsCompletion() {
        AdHelper.Companion.loadInterstitialAd(activity, true, () -> {
            events.add("done");
            return Unit.INSTANCE;
        });
        // Idling between load and show lets the load's posted work finish first, which puts "done"
        // ahead of the show result in the trace.
        shadowOf(Looper.getMainLooper()).idle();
        AdHelper.Companion.showInterstitialAd(activity, false, shown -> {
            events.add("shown " + shown);
            return Unit.INSTANCE;
        });

        // The show callback must fire even when it reports false, so a caller waiting on it always
        // continues.
        assertEquals(List.of("done", "shown false"), events);
    }

    @Test
    public void aNativeAdIsBoundIntoItsPlaceholder() {
        loadNative();

        assertEquals(List.of("loaded true"), events);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        // The unqualified R is this package's resource class.
        TextView headline = placeholder.findViewById(R.id.ad_headline);
        assertTrue(headline.getText().toString().contains("local-test-native"));
    }

    @Test
    public void theGiftOpensTheFullScreenNativeAd() throws InterruptedException {
        loadNative();
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LottieAnimationView gift = new LottieAnimationView(screen);
        LottieAnimationView blast = new LottieAnimationView(screen);
        FrameLayout header = new FrameLayout(screen);
        header.addView(gift);
        header.addView(blast);
        screen.setContentView(header);
        GiftAnimationHelper.showGiftAnimation(screen, gift, blast);
        gift.performClick();
        // Polls at most 40 times, about 1 s of real sleep and 8 s of looper time (40 × 200 ms),
        // until the click has started an activity; sleeping lets off-thread work progress while
        // idleFor runs delayed posts.
        for (int i = 0; i < 40 && shadowOf(screen).peekNextStartedActivity() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }

        // the device is online
        ConnectivityManager connectivity = screen.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // This takes the intent the loop peeked at; if the loop timed out it is null and the next
        // line fails.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(FullScreenNativeAdDialogActivity.class.getName(), opened.getComponent().getClassName());
        // Building from the same intent gives the dialog whatever the gift click put in it.
        FullScreenNativeAdDialogActivity dialog = Robolectric.buildActivity(FullScreenNativeAdDialogActivity.class, opened)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView headline = dialog.findViewById(R.id.ad_headline);
        assertTrue(headline.getText().toString().contains("local-test-native"));
    }

    @Test
    public void theFullScreenAdScreenClosesWhenItHasNoAdToShow() {
        // With no held native ad, the screen finishes itself during setup, which isFinishing
        // reports.
        NativeAdLoader.Companion.clear();
        FullScreenNativeAdDialogActivity screen = Robolectric.buildActivity(FullScreenNativeAdDialogActivity.class)
                .setup().get();

        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFailedLoadLeavesThePlaceholderHidden() {
        ContextHelper helper = ContextFactory.create(activity);
        // A blank native id makes the load fail; restore sets the real id again.
        helper.setNativeAdId("");
        helper.initialize();
        loadNative();

        assertEquals(List.of("loaded false"), events);
        assertEquals(View.GONE, placeholder.getVisibility());
    }

    @Test
    public void nothingIsRequestedOnceAdsAreRemoved() {
        // With ads off, the interstitial completion still fires and the native load reports false
        // without adding any view, so the placeholder is hidden and has no children.
        AdSettings.setAdsEnabled(false);
        AdHelper.Companion.loadInterstitialAd(activity, true, () -> {
            events.add("done");
            return Unit.INSTANCE;
        });
        loadNative();

        assertEquals(List.of("done", "loaded false"), events);
        assertEquals(View.GONE, placeholder.getVisibility());
        assertEquals(0, placeholder.getChildCount());
    }
}
