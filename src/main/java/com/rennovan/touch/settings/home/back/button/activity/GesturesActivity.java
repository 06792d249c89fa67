/*
 * Lets the user choose which action runs for a single tap, a double tap and a long press. Tapping
 * one of the three rows opens a picker dialog bound to that row's preference key. Each option
 * writes a short action value such as "home" or "wifi" through PreferenceStore, and
 * refreshActionLabels then rereads all three keys and redraws the labels. Five of the options
 * store their value only when this app's accessibility service is enabled, and otherwise open a
 * permission dialog. Ads are loaded in onCreate and hidden in onResume when ads are off.
 */
package com.rennovan.touch.settings.home.back.button.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rennovan.touch.settings.home.back.button.FeatureGate;
import com.rennovan.touch.settings.home.back.button.R;
import com.rennovan.touch.settings.home.back.button.Share.AdState;
import com.rennovan.touch.settings.home.back.button.Share.PreferenceStore;
import com.rennovan.touch.settings.home.back.button.intro.PermissionDialog;
import com.rennovan.touch.settings.home.back.button.touchboard.MyService;

import app.ads.AdHelper;
import app.ads.AdSize;
import app.ads.GiftAnimationHelper;
import app.ads.NativeAdLoader;

import kotlin.Unit;

/**
 * Screen for choosing the action run on a single tap, double tap or long press. Each choice is
 * stored under its preference key and the three labels are redrawn from storage.
 */
public class GesturesActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = GesturesActivity.class.getSimpleName();
    private TextView longClickText;
    /**
     * Holds the big native ad. It is hidden together with the gift view in onResume when ads are
     * off.
     */
    private FrameLayout adContainer;
    private ImageView backImage;
    private LinearLayout oneClickLayout;
    private LinearLayout doubleClickLayout;
    private LinearLayout longClickLayout;
    private TextView oneClickText;
    private TextView doubleClickText;
    /**
     * Stores "noti" only when the accessibility service is enabled. Otherwise nothing is saved,
     * the picker stays open, and the permission dialog is shown so the user can enable the service
     * and tap again.
     */
    private void onNotiSelected(String key, Dialog dialog, View view)
    {
        boolean isEnable = isAccessibilityServiceEnabled(this);
        if (isEnable) {
            PreferenceStore.putString(this, key, "noti");
            refreshActionLabels();
            dialog.dismiss();
        } else {
            showIntroDialog();
        }
    }

    /**
     * Uses the same gate as the notification option: without the accessibility service nothing is
     * stored for "exnoti" and the picker stays open behind the permission dialog.
     */
    private void onExNotiSelected(String key, Dialog dialog, View view)
    {
        boolean isEnable = isAccessibilityServiceEnabled(this);
        if (isEnable) {
            PreferenceStore.putString(this, key, "exnoti");
            refreshActionLabels();
            dialog.dismiss();
        } else {
            showIntroDialog();
        }
    }

    /**
     * Returns Unit so it can be returned from the PermissionDialog lambda in showIntroDialog.
     * NEW_TASK lets the system accessibility screen open as its own task.
     */
    private Unit openAccessibilitySettings() {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        return null;
    }

    /**
     * All four views route to onClick, which dispatches on the view id. bindViews must run first,
     * or these fields are still null.
     */
    private void setupClickListeners() {
        backImage.setOnClickListener(this);
        oneClickLayout.setOnClickListener(this);
        doubleClickLayout.setOnClickListener(this);
        longClickLayout.setOnClickListener(this);
    }

    /**
     * key is the preference key ("icon_one_click", "icon_double_click" or "icon_long_click") that
     * each option writes its action value to.
     */
    private void showGestureDialog(String key) {
        // A new dialog is built on every row tap. Its option listeners capture this key and this
        // dialog, so each choice writes to the row that opened it and dismisses only this
        // instance.
        Dialog dialog = new Dialog(this, android.R.style.Theme_Dialog);
        // The title feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_gestures);
        // Touching outside closes the picker without writing anything, so the stored action stays
        // unchanged.
        dialog.setCanceledOnTouchOutside(true);
        // The soft keyboard stays hidden while the picker is open.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Width is 95% of the screen, for example 1080 px gives 1026 px. The height follows the
        // option list.
        dialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.95),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout llNone = dialog.findViewById(R.id.ll_none);
        LinearLayout llHome = dialog.findViewById(R.id.ll_home);
        LinearLayout llRecent = dialog.findViewById(R.id.ll_recent);
        LinearLayout llBack = dialog.findViewById(R.id.ll_back);
        LinearLayout llNoti = dialog.findViewById(R.id.ll_noti);
        LinearLayout llExNoti = dialog.findViewById(R.id.ll_exnoti);
        LinearLayout llSS = dialog.findViewById(R.id.ll_ss);
        LinearLayout llPower = dialog.findViewById(R.id.ll_power);
        LinearLayout llSetting = dialog.findViewById(R.id.ll_setting);
        LinearLayout llBluetooth = dialog.findViewById(R.id.ll_bluetooth);
        LinearLayout llWifi = dialog.findViewById(R.id.ll_wifi);
        LinearLayout llRotate = dialog.findViewById(R.id.ll_rotate);
        LinearLayout llFlash = dialog.findViewById(R.id.ll_flash);
        LinearLayout llBright = dialog.findViewById(R.id.ll_bright);

        // The options map in order to none, home, recent, back, notification, expanded
        // notification, screenshot, power, settings, Bluetooth, Wi-Fi, rotate, flash and
        // brightness. Of these, recent, back, noti, exnoti and power are gated on the
        // accessibility service.
        llNone.setOnClickListener(view -> {
            onDefaultSelected(key, dialog, view);
        });
        llHome.setOnClickListener(view -> {
            onHomeSelected(key, dialog, view);
        });
        llRecent.setOnClickListener(view -> {
            onRecentSelected(key, dialog, view);
        });
        llBack.setOnClickListener(view -> {
            onBackSelected(key, dialog, view);
        });
        llNoti.setOnClickListener(view -> {
            onNotiSelected(key, dialog, view);
        });
        llExNoti.setOnClickListener(view -> {
            onExNotiSelected(key, dialog, view);
        });
        llSS.setOnClickListener(view -> {
            onScreenshotSelected(key, dialog, view);
        });
        llPower.setOnClickListener(view -> {
            onPowerSelected(key, dialog, view);
        });
        llSetting.setOnClickListener(view -> {
            onSettingSelected(key, dialog, view);
        });
        llBluetooth.setOnClickListener(view -> {
            onBluetoothSelected(key, dialog, view);
        });
        llWifi.setOnClickListener(view -> {
            onWifiSelected(key, dialog, view);
        });
        llRotate.setOnClickListener(view -> {
            onRotateSelected(key, dialog, view);
        });
        llFlash.setOnClickListener(view -> {
            onFlashSelected(key, dialog, view);
        });
        llBright.setOnClickListener(view -> {
            onBrightSelected(key, dialog, view);
        });
        dialog.show();
    }

    /**
     * Maps a stored action value to its display text, ignoring case. "default" shows the row's own
     * fallback text, so "default" on the double-tap row reads "Back". A value that matches no
     * branch leaves the label's current text untouched. The Log.e calls only trace which branch
     * ran.
     */
    private void setActionLabel(String action, TextView labelTv, String defaultText) {
        Log.e(TAG, "callMethod: ");
        if (action.equalsIgnoreCase("default")) {
            Log.e(TAG, "callMethod: default : " + action);
            labelTv.setText(defaultText);
        } else if (action.equalsIgnoreCase("home")) {
            Log.e(TAG, "callMethod: home : " + action);
            labelTv.setText("Home");
        } else if (action.equalsIgnoreCase("recent")) {
            Log.e(TAG, "callMethod: recent : " + action);
            labelTv.setText("Recent");
        } else if (action.equalsIgnoreCase("back")) {
            Log.e(TAG, "callMethod: back : " + action);
            labelTv.setText("Back");
        } else if (action.equalsIgnoreCase("noti")) {
            Log.e(TAG, "callMethod: noti : " + action);
            labelTv.setText("Notification");
        } else if (action.equalsIgnoreCase("exnoti")) {
            Log.e(TAG, "callMethod: exnoti : " + action);
            labelTv.setText("Expand Notification");
        } else if (action.equalsIgnoreCase("ss")) {
            Log.e(TAG, "callMethod: ss : " + action);
            labelTv.setText("Screenshot");
        } else if (action.equalsIgnoreCase("power")) {
            Log.e(TAG, "callMethod: power : " + action);
            labelTv.setText("Power");
        } else if (action.equalsIgnoreCase("setting")) {
            Log.e(TAG, "callMethod: setting : " + action);
            labelTv.setText("Settings");
        } else if (action.equalsIgnoreCase("device")) {
            Log.e(TAG, "callMethod: device : " + action);
            labelTv.setText("Device");
        } else if (action.equalsIgnoreCase("blue")) {
            Log.e(TAG, "callMethod: blue : " + action);
            labelTv.setText("Bluetooth");
        } else if (action.equalsIgnoreCase("favs")) {
            Log.e(TAG, "callMethod: favs : " + action);
            labelTv.setText("Favorite Apps");
        } else if (action.equalsIgnoreCase("wifi")) {
            Log.e(TAG, "callMethod: wifi : " + action);
            labelTv.setText("Wi-Fi");
        } else if (action.equalsIgnoreCase("rotate")) {
            Log.e(TAG, "callMethod: rotate : " + action);
            labelTv.setText("Rotate Screen");
        } else if (action.equalsIgnoreCase("flash")) {
            Log.e(TAG, "callMethod: flash : " + action);
            labelTv.setText("Flashlight");
        } else if (action.equalsIgnoreCase("voldown")) {
            Log.e(TAG, "callMethod: voldown : " + action);
            labelTv.setText("Volume Down");
        } else if (action.equalsIgnoreCase("volup")) {
            Log.e(TAG, "callMethod: volup : " + action);
            labelTv.setText("Volume Up");
        } else if (action.equalsIgnoreCase("bright")) {
            Log.e(TAG, "callMethod: bright : " + action);
            labelTv.setText("Brightness");
        }
    }

    /**
     * Must run right after setContentView, because every later step in onCreate and onResume reads
     * these fields.
     */
    private void bindViews() {
        backImage = findViewById(R.id.iv_back);
        oneClickLayout = findViewById(R.id.ll_oneClick);
        doubleClickLayout = findViewById(R.id.ll_doubleClick);
        longClickLayout = findViewById(R.id.ll_lognClick);
        oneClickText = findViewById(R.id.tv_oneclick);
        doubleClickText = findViewById(R.id.tv_doubleclick);
        longClickText = findViewById(R.id.tv_longclick);
        adContainer = findViewById(R.id.fl_adplaceholder);
    }

    /**
     * Reads all three keys on every call, so one selection redraws every row. "empty" is the
     * fallback for a key that has never been written, and it maps straight to the row's built-in
     * text: with nothing stored, the rows show Open Panel, Back and Recent. Any other value goes
     * through setActionLabel with the same fallback text.
     */
    private void refreshActionLabels() {
        String oneClick = PreferenceStore.getString(this, "icon_one_click", "empty");
        String doubleClick = PreferenceStore.getString(this, "icon_double_click", "empty");
        String longClick = PreferenceStore.getString(this, "icon_long_click", "empty");
        Log.e(TAG, "initViewActions: one_click: " + oneClick);
        Log.e(TAG, "initViewActions: double_lick: " + doubleClick);
        Log.e(TAG, "initViewActions: long_click: " + longClick);
        if (oneClick.equalsIgnoreCase("empty")) {
            oneClickText.setText("Open Panel");
        } else {
            setActionLabel(oneClick, oneClickText, "Open Panel");
        }
        if (doubleClick.equalsIgnoreCase("empty")) {
            doubleClickText.setText("Back");
        } else {
            setActionLabel(doubleClick, doubleClickText, "Back");
        }
        if (longClick.equalsIgnoreCase("empty")) {
            longClickText.setText("Recent");
        } else {
            setActionLabel(longClick, longClickText, "Recent");
        }
    }

    /**
     * Unlike the gated options, screenshot starts MyService directly and stores "ss" without
     * checking the accessibility service.
     */
    private void onScreenshotSelected(String key, Dialog dialog, View view) {
        startService(new Intent(this, MyService.class));
        PreferenceStore.putString(this, key, "ss");
        refreshActionLabels();
        dialog.dismiss();
    }

    /**
     * Power is gated like back and recent: the value is written only while the accessibility
     * service is enabled.
     */
    private void onPowerSelected(String key, Dialog dialog, View view) {
        boolean isEnable = isAccessibilityServiceEnabled(this);
        if (isEnable) {
            PreferenceStore.putString(this, key, "power");
            refreshActionLabels();
            dialog.dismiss();
        } else {
            showIntroDialog();
        }
    }

    /**
     * The settings, Bluetooth, Wi-Fi, rotate, flash and brightness handlers all store their value
     * without any check, redraw the labels and close the picker.
     */
    private void onSettingSelected(String key, Dialog dialog, View view) {
        PreferenceStore.putString(this, key, "setting");
        refreshActionLabels();
        dialog.dismiss();
    }

    private void onBluetoothSelected(String key, Dialog dialog, View view) {
        PreferenceStore.putString(this, key, "blue");
        refreshActionLabels();
        dialog.dismiss();
    }

    private void onWifiSelected(String key, Dialog dialog, View view) {
        PreferenceStore.putString(this, key, "wifi");
        refreshActionLabels();
        dialog.dismiss();
    }

    private void onRotateSelected(String key, Dialog dialog, View view) {
        PreferenceStore.putString(this, key, "rotate");
        refreshActionLabels();
        dialog.dismiss();
    }

    private void onFlashSelected(String key, Dialog dialog, View view) {
        PreferenceStore.putString(this, key, "flash");
        refreshActionLabels();
        dialog.dismiss();
    }

    private void onBrightSelected(String key, Dialog dialog, View view) {
        PreferenceStore.putString(this, key, "bright");
        refreshActionLabels();
        dialog.dismiss();
    }

    /**
     * Stores "default", which setActionLabel renders as the row's fallback text. The label then
     * matches an unset row, but the key now holds a value instead of falling back to "empty".
     */
    private void onDefaultSelected(String key, Dialog dialog, View view) {
        PreferenceStore.putString(this, key, "default");
        refreshActionLabels();
        dialog.dismiss();
    }

    private void onHomeSelected(String key, Dialog dialog, View view) {
        PreferenceStore.putString(this, key, "home");
        refreshActionLabels();
        dialog.dismiss();
    }

    private void onRecentSelected(String key, Dialog dialog, View view) {
        boolean isEnable = isAccessibilityServiceEnabled(this);
        if (isEnable) {
            PreferenceStore.putString(this, key, "recent");
            refreshActionLabels();
            dialog.dismiss();
        } else {
            showIntroDialog();
        }
    }

    /**
     * Creates the dialog with a callback that opens the system accessibility settings. The
     * selection is not retried afterwards, so the user must pick the option again once the service
     * is on.
     */
    void showIntroDialog() {
        new PermissionDialog(this, () -> {
            return openAccessibilitySettings();
        });
    }

    private void onBackSelected(String key, Dialog dialog, View view) {
        boolean isEnable = isAccessibilityServiceEnabled(this);
        if (isEnable) {
            PreferenceStore.putString(this, key, "back");
            refreshActionLabels();
            dialog.dismiss();
        } else {
            showIntroDialog();
        }
    }

    /**
     * Makes two checks in order. The global ACCESSIBILITY_ENABLED flag must be 1, and the
     * colon-separated ENABLED_ACCESSIBILITY_SERVICES string must contain this app's package name,
     * compared in lower case. A missing flag leaves access at 0, and a null list returns false, so
     * either case gives false. For example, a list holding only another app's service yields false
     * even with the flag at 1.
     */
    boolean isAccessibilityServiceEnabled(Context context) {
        int access = 0;
        try {
            access = Settings.Secure.getInt(context.getApplicationContext().getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException ignored) {
        }
        if (access == 1) {
            String services = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            return services != null && services.toLowerCase().contains(context.getPackageName().toLowerCase());
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Each row passes its own preference key, which the picker then writes to. The back arrow
        // behaves like the system back key.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_oneClick:
                showGestureDialog("icon_one_click");
                break;
            case R.id.ll_doubleClick:
                showGestureDialog("icon_double_click");
                break;
            case R.id.ll_lognClick:
                showGestureDialog("icon_long_click");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: the layout must be set before bindViews looks up views, and the
        // views must be bound before listeners are attached and labels are drawn.
        setContentView(R.layout.activity_gestures);
        bindViews();
        setupClickListeners();
        refreshActionLabels();
        // The interstitial needs only ads to be on. The gift animation and the big native ad in
        // adContainer also require FeatureGate.
        if(AdState.shouldShowAds(this)){
            AdHelper.Companion.loadInterstitialAd(this,true, ()->null);
        }
        if (AdState.shouldShowAds(this) && FeatureGate.isEnabled(this)) {
            GiftAnimationHelper.showGiftAnimation(this, findViewById(R.id.llGift).findViewById(R.id.main_la_gift), findViewById(R.id.llGift).findViewById(R.id.main_la_gift_blast));
            new NativeAdLoader(this).loadNativeAd(AdSize.Big, adContainer, null, true, false, result -> null, () -> null, () -> null);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so if ads are turned off after creation, the gift view and ad
        // container are hidden. They are not shown again here if ads come back on.
        if(!AdState.shouldShowAds(this)){
            findViewById(R.id.llGift).setVisibility(View.INVISIBLE);
            adContainer.setVisibility(View.GONE);
        }
    }
}
