/*
 * Checks the rule behind AdState.shouldShowAds. Ads show when nothing is stored under
 * is_ads_removed and when false is stored there, and they are hidden only once true is stored.
 */
package com.rennovan.touch.settings.home.back.button.Share;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdStateTest {

    @Test
    public void adsShowUntilTheirRemovalIsStoredAsTrue() {
        Context context = RuntimeEnvironment.getApplication();
        // The fresh context has nothing stored yet, so this checks the default case first.
        assertTrue(AdState.shouldShowAds(context));

        PreferenceStore.putBoolean(context, "is_ads_removed", false);
        assertTrue(AdState.shouldShowAds(context));

        PreferenceStore.putBoolean(context, "is_ads_removed", true);
        assertFalse(AdState.shouldShowAds(context));
    }
}
