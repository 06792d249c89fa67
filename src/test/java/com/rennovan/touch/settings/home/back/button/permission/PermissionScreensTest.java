/*
 * Covers the permission screens: PermissionHelperActivity for a runtime storage permission (type
 * 0) and for the write-settings screen (type 1), the accessibility consent dialog, and the intro's
 * overlay slide. helper starts the activity with its extras and accepts the explanation dialog it
 * shows first, so each test begins at the system request. Permission results and system-screen
 * results are delivered by hand through onRequestPermissionsResult and receiveResult.
 */
package com.rennovan.touch.settings.home.back.button.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.rennovan.touch.settings.home.back.button.R;
import com.rennovan.touch.settings.home.back.button.activity.ScreenCaptureActivity;
import com.rennovan.touch.settings.home.back.button.intro.PermissionDialog;
import com.rennovan.touch.settings.home.back.button.intro.slides.SlideFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class PermissionScreensTest {

    /**
     * The activity reads type, permission_name and message from its intent; each helper call
     * returns with that first dialog already accepted.
     */
    private PermissionHelperActivity helper(int type, String permission) {
        Intent intent = new Intent().putExtra("type", type).putExtra("permission_name", permission)
                .putExtra("message", "needed");
        PermissionHelperActivity activity = Robolectric.buildActivity(PermissionHelperActivity.class, intent)
                .setup().get();
        confirm();
        return activity;
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedStorageGoesOnToTheScreenshot() {
        PermissionHelperActivity activity = helper(0, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Both storage permissions are granted in the shadow application before the result
        // arrives, so the application's recorded grants agree with the GRANTED result.
        shadowOf(activity.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(1905, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals(ScreenCaptureActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedForGoodStorageLeadsToTheAppSettings() {
        PermissionHelperActivity activity = helper(0, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(1905, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denial brings up a second dialog; accepting it must open this app's details screen in
        // system settings.
        confirm();

        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void writeSettingsOpensTheSystemScreenAndAnyResultCloses() {
        PermissionHelperActivity activity = helper(1, Settings.ACTION_MANAGE_WRITE_SETTINGS);
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, request.getAction());

        // Result code 0 with no data still finishes the activity, because the result itself is not
        // examined.
        shadowOf(activity).receiveResult(request, 0, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAccessibilityConsentNeedsItsBoxChecked() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        boolean[] allowed = new boolean[1];
        // The callback returns Unit.INSTANCE because the dialog takes a Kotlin function; the
        // constructor shows the dialog itself.
        new PermissionDialog(activity, () -> {
            allowed[0] = true;
            return Unit.INSTANCE;
        });
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Allowing with the box unchecked keeps the callback from running and shows the terms
        // toast instead.
        dialog.findViewById(R.id.allow).performClick();
        assertFalse(allowed[0]);
        assertEquals(activity.getString(R.string.accept_terms_condition), ShadowToast.getTextOfLatestToast());

        ((CheckBox) dialog.findViewById(R.id.check_box)).setChecked(true);
        dialog.findViewById(R.id.allow).performClick();
        assertTrue(allowed[0]);
    }

    @Test
    public void theOverlaySlideHoldsTheUserUntilOverlaysAreAllowed() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SlideFragment slide = SlideFragment.newInstance(1);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, slide).commitNow();
        // slide.g() is asserted false here and true once overlays are allowed.
        assertFalse(slide.g());

        slide.requestPermission();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        // setCanDrawOverlays(true) makes the platform report overlays as allowed. onResume is
        // called directly, as it would run on return from the system screen.
        ShadowSettings.setCanDrawOverlays(true);
        slide.onResume();
        assertTrue(slide.g());
    }
}
