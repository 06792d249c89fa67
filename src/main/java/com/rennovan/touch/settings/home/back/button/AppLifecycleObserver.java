/*
 * Keeps AdState.inBackground in step with whether the app process is visible: it sets the flag on
 * process stop and clears it on process start. It has no effect until registered with
 * ProcessLifecycleOwner, which MainApplication.onCreate does.
 */
package com.rennovan.touch.settings.home.back.button;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.rennovan.touch.settings.home.back.button.Share.AdState;

public class AppLifecycleObserver implements LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {
        AdState.inBackground = true;
        Log.e("APPPPP", "onEnterBackground: ");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {
        AdState.inBackground = false;
        Log.e("APPPPP", "onEnterForeground: ");
    }
}
