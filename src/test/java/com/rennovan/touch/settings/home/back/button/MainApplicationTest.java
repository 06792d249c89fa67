package com.rennovan.touch.settings.home.back.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.onesignal.u2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.AdSettings;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void theStartSetsUpAdsAndTheComponent() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();

        assertEquals(app.getString(R.string.admob_app_id), AdSettings.getAppId());
        assertTrue(FeatureGate.isEnabled(app));
        assertNotNull(MainApplication.getComponent().context());
    }

    @Test
    public void anOpenedPushOpensItsLaunchUrl() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        u2.openNotification("https://example.org/news");

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/news", opened.getDataString());
    }
}
