package com.rennovan.touch.settings.home.back.button;

import android.content.Context;
import android.text.TextUtils;

import app.ads.AdSettings;

/**
 * Gates the ad features that go beyond a plain interstitial: the gift animation, native ads, the
 * exit dialog with its native ad and the splash's longer wait for an ad. They need the ad network
 * set up with an app id (MainApplication's ContextHelper) and ads allowed in AdSettings.
 */
public final class FeatureGate {

    private FeatureGate() {
    }

    public static boolean isEnabled(Context context) {
        return AdSettings.isAdsEnabled() && !TextUtils.isEmpty(AdSettings.getAppId());
    }
}
