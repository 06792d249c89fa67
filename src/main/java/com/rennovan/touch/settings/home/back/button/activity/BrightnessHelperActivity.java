/*
 * Shows a dialog with a slider that writes the system screen brightness and posts each new level
 * to the injected BrightnessState. When the app may not write system settings, it starts
 * PermissionHelperActivity with the settings action, an explanation and type 1, then closes. The
 * activity lives only as long as the dialog.
 */
package com.rennovan.touch.settings.home.back.button.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.SeekBar;

import com.rennovan.touch.settings.home.back.button.MainApplication;
import com.rennovan.touch.settings.home.back.button.R;
import com.rennovan.touch.settings.home.back.button.permission.PermissionHelperActivity;
import com.rennovan.touch.settings.home.back.button.util.BrightnessState;

/**
 * The board's brightness action: a slider over the screen brightness setting. Without the
 * write-settings permission it hands over to PermissionHelperActivity (type 1) instead.
 */
public class BrightnessHelperActivity extends Activity {

    /** Set by MainApplication's component (BrightnessStateSetter); each change is posted on it. */
    BrightnessState brightnessState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first because the slider's listener posts to brightnessState.
        MainApplication.getComponent().inject(this);
        if (!Settings.System.canWrite(this)) {
            Intent intent = new Intent(this, PermissionHelperActivity.class);
            intent.putExtra("permission_name", Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.putExtra("message", getString(R.string.write_settings_explanation));
            intent.putExtra("type", 1);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Finishing here closes this screen, so no slider is shown without the permission.
            finish();
            return;
        }
        ContentResolver resolver = getContentResolver();
        SeekBar seekBar = new SeekBar(this);
        // 255 is the top of the brightness setting's range; when the setting is absent the slider
        // starts at 128.
        seekBar.setMax(255);
        seekBar.setProgress(Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 128));
        // The listener is set after setProgress, so the starting value is not written back.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Manual mode is set first so automatic brightness does not override the level
                // written next; this runs on every change, since fromUser is not checked.
                Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, progress);
                brightnessState.post(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        new AlertDialog.Builder(this)
                .setTitle(R.string.brightness)
                .setView(seekBar)
                .setOnDismissListener(dialog -> finish())
                .show();
    }
}
