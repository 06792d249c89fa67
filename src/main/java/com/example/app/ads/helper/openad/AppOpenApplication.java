/*
 * Tracks the resumed activity and whether the whole app went to the background. Each time the app
 * returns, the loaded interstitial is shown over the front activity, and the next one is loaded
 * once it is dismissed. Nothing runs until setupAppOpenAd registers both the activity callbacks
 * and the process lifecycle observer.
 */
package com.example.app.ads.helper.openad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.AdHelper;
import kotlin.Unit;

/**
 * Application base of the app-open ad: once set up, each return of the app to the foreground
 * shows the loaded interstitial over the activity in front (AdHelper does nothing with ads off).
 */
public class AppOpenApplication extends Application
        implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    /**
     * The last resumed activity; it is cleared when that same activity is destroyed, so a
     * destroyed screen is never used to show the ad.
     */
    private Activity currentActivity;
    private boolean wasInBackground;

    public void setupAppOpenAd() {
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * ProcessLifecycleOwner reports onStop only when the app as a whole goes to the background,
     * not when moving between its screens.
     */
    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        wasInBackground = true;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // The first start of the process finds wasInBackground false, so no ad shows at launch.
        // The flag is reset before showing, so one return makes one show call.
        if (wasInBackground && currentActivity != null) {
            wasInBackground = false;
            // reloadAfter true loads the next ad after dismissal; the Kotlin callback must return
            // Unit, hence Unit.INSTANCE.
            AdHelper.Companion.showInterstitialAd(currentActivity, true, shown -> Unit.INSTANCE);
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
