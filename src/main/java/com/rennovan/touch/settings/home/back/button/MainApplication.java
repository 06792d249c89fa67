/*
 * Sets up process-wide services when the app starts, in this order. The ad helper is configured
 * with ad unit ids from resources and initialized, the app-open ad is set up, the screenshot
 * folder is chosen by Android version, and AppLifecycleObserver is registered. A series of u2
 * calls follows, including registering NotificationOpenedHandler; their exceptions are only
 * logged. The dependency component is then built and kept statically for getComponent, and
 * Timber's release tree is planted last.
 */
package com.rennovan.touch.settings.home.back.button;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.rennovan.touch.settings.home.back.button.Share.AdState;
import com.rennovan.touch.settings.home.back.button.di.AdComponent;
import com.rennovan.touch.settings.home.back.button.di.AdModule;
import com.rennovan.touch.settings.home.back.button.di.injection;
import com.rennovan.touch.settings.home.back.button.util.logging.ReleaseLogTree;
import com.example.app.ads.helper.openad.AppOpenApplication;
import com.onesignal.s1;
import com.onesignal.u2;

import app.ads.ContextFactory;
import app.ads.ContextHelper;
import timber.log.Timber;

public class MainApplication extends AppOpenApplication {
    /**
     * Static and set only in onCreate, so getComponent returns null to any caller that runs before
     * that point.
     */
    private static AdComponent component;
    public static long lastClickTime = 0;
    String tag = this.getClass().getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();

        // Every setting is applied before initialize(); swipe-gesture ads, the exit screen and the
        // splash screen are turned off.
        ContextHelper contextConfig = ContextFactory.create(this);
        contextConfig.setSwipeGestureAds(false);
        contextConfig.setExitScreen(false);
        contextConfig.setSplashScreen(false);
        contextConfig.setAdmobAppId(getString(R.string.admob_app_id)); // Set admob app id

        contextConfig.setInterstitialAdId(getString(R.string.admob_interstitialad_id));
        contextConfig.setNativeAdId(getString(R.string.admob_nativead_id));
        contextConfig.initialize();

        setupAppOpenAd();

        // Android 11 and later (above Q) use the public Pictures folder, for example
        // .../Pictures/AssistiveTouch/Screenshots/, while Android 10 and earlier use the external
        // storage root plus the same subpath. The path always ends in a slash.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            AdState.screenshotDir = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .getAbsolutePath()
                    + "/AssistiveTouch/Screenshots/";
        } else {
            AdState.screenshotDir = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/AssistiveTouch/Screenshots/";
        }


        AppLifecycleObserver appLifecycleObserver = new AppLifecycleObserver();
        // ProcessLifecycleOwner reports start and stop for the app as a whole, not per activity,
        // so the flag changes only when the app as a whole becomes visible or stops being visible.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appLifecycleObserver);

        // A failing call here skips the remaining u2 calls but is only logged, so the component
        // and log tree below are still set up.
        try {
            u2.N0(this);
            u2.B1("YOUR_ONESIGNAL_APP_ID");
            u2.G1(new NotificationOpenedHandler());
            u2.T1(true);
            u2.E1(true);
            u2.F1(u2.c0.VERBOSE, u2.c0.NONE);
            u2.z(new ApplicationHolder(this));
        } catch (Exception e) {
            Log.e(tag, "catch onCreate: " + e.getMessage());
        }

        injection.Builder builder = injection.builder();
        builder.module(new AdModule(this));
        component = builder.build();

        // Timber calls made before this point have no tree to reach.
        Timber.plant(new ReleaseLogTree());
    }

    /**
     * An inner class, so it can use the application's tag and startActivity.
     */
    public class NotificationOpenedHandler implements u2.g0 {

        @Override
        public void a(s1 result) {
            String openURL = result.d().f();

            // A null URL opens nothing.
            if (openURL != null) {
                Log.e(tag, "Launch URL: " + openURL);
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(openURL));
                    // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called on the
                    // application rather than on an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(openURL));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    // No app takes the link: the system chooser opens instead and tells the user so.
                    startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        }
    }

    public static AdComponent getComponent() {
        return component;
    }
}
