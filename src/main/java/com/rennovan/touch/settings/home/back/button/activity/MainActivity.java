/*
 * Main settings screen for a floating assistive-touch service. A switch starts or stops
 * TouchServiceMain once the accessibility service and the overlay permission are in place, rows
 * open the customisation screens, and three header icons switch between ad-related actions and
 * sharing. onCreate prepares the icons, finds the views, starts billing and an interstitial when
 * ads are shown, and wires the listeners. Only then does it call syncSettings, so switch changes
 * made there pass through onCheckedChanged. Service state is shared through the static
 * AdState.isServiceStopped flag and the PreferenceStore "service" key, and a purchase callback
 * moves the screen to its ad-free layout.
 */
package com.rennovan.touch.settings.home.back.button.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingResult;
import com.rennovan.touch.settings.home.back.button.MainApplication;
import com.rennovan.touch.settings.home.back.button.R;
import com.rennovan.touch.settings.home.back.button.Share.AdState;
import com.rennovan.touch.settings.home.back.button.Share.PreferenceStore;
import com.rennovan.touch.settings.home.back.button.ads.rateandfeedback.RateAndFeedbackDialog;
import com.rennovan.touch.settings.home.back.button.dialogpower.AccessibilityServiceChecker;
import com.rennovan.touch.settings.home.back.button.billing.BillingHelperKt;
import com.rennovan.touch.settings.home.back.button.billing.BillingManager;
import com.rennovan.touch.settings.home.back.button.intro.PermissionDialog;
import com.rennovan.touch.settings.home.back.button.util.AppInfo;
import com.rennovan.touch.settings.home.back.button.touchboard.TouchServiceMain;
import com.example.app.appcenter.AppCenter2;
import com.example.app.appcenter.AppCenterConfig;

import androidx.browser.customtabs.CustomTabsIntent;
import app.ads.AdHelper;

import kotlin.Unit;

/**
 * The activity registers itself as the listener for the switch, for every clickable row and icon,
 * and for billing events.
 */
public class MainActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, BillingManager.PurchaseListener {

    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * One-shot shake animation played on the remove-ad icon whenever the ad icons are shown.
     */
    Animation shakeAnimation;
    /**
     * Launch counter that findViews reads and stores under "count", capped at 5.
     */
    int count = 0;
    /**
     * The same object as this, kept for the Toast calls in onClick.
     */
    Activity activity;
    /**
     * Master switch whose checked state drives starting and stopping TouchServiceMain through
     * onCheckedChanged.
     */
    private SwitchCompat enableSwitch;

    private LinearLayout panelLayout;
    private LinearLayout boardBgColorLayout;
    private LinearLayout iconBgColorLayout;
    private LinearLayout iconColorLayout;
    private LinearLayout iconLayout;
    private LinearLayout displayLayout;
    private LinearLayout gesturesLayout;
    private LinearLayout uninstallLayout;
    private LinearLayout touchBoardLayout;
    private LinearLayout privacyLayout;
    private ImageView removeAdIcon;
    private ImageView moreAppsIcon;
    private ImageView shareAppIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;
        // setupAds runs before findViews and therefore looks up the three header icons itself.
        setupAds();
        findViews();
        if (AdState.shouldShowAds(this)) {
            // Billing starts only while ads are shown, with this activity as purchase listener so
            // that a purchase can switch the screen to ad-free.
            BillingManager.Companion.getInstance().startConnection(this, this);
            AdHelper.Companion.loadInterstitialAd(this, true, () -> null);
        }
        // Listeners are attached before syncSettings so that the setChecked calls there reach
        // onCheckedChanged and go through the same permission checks as a user tap.
        setListeners();
        syncSettings();
        Log.e("MainActivyt", "onCreate: ");

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the icon setup of setupAds on every resume. In the ad-free branch it also
        // restarts the service, but only when both the stored "service" flag and the switch say it
        // should run.
        if (AdState.shouldShowAds(activity)) {
            removeAdIcon.setVisibility(View.VISIBLE);
            shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
            // A repeat count of 0 plays the shake once per resume.
            shakeAnimation.setRepeatCount(0);
            removeAdIcon.startAnimation(shakeAnimation);

            moreAppsIcon.setVisibility(View.VISIBLE);
            shareAppIcon.setVisibility(View.INVISIBLE);

        } else {
            if (PreferenceStore.getBoolean(this, "service") &&
                    enableSwitch.isChecked()) {
                Log.e(TAG, "onResume: true");
                startService(new Intent(this, TouchServiceMain.class));
            }

            hideAds();

        }
    }

    private void findViews() {
        removeAdIcon = findViewById(R.id.iv_remove_ad);
        moreAppsIcon = findViewById(R.id.iv_more_apps);
        shareAppIcon = findViewById(R.id.iv_share_app);
        enableSwitch = findViewById(R.id.switch_enable);
        panelLayout = findViewById(R.id.ll_layout);
        boardBgColorLayout = findViewById(R.id.ll_board_bgcolor);
        iconBgColorLayout = findViewById(R.id.ll_icon_bgcolor);
        iconColorLayout = findViewById(R.id.ll_icon_color);
        iconLayout = findViewById(R.id.ll_icon);
        displayLayout = findViewById(R.id.ll_display);
        gesturesLayout = findViewById(R.id.ll_gestures);
        uninstallLayout = findViewById(R.id.ll_unistall);
        touchBoardLayout = findViewById(R.id.ll_touchBoard);
        privacyLayout = findViewById(R.id.ll_privacy);

        // Counts launches: a stored 2 becomes 3, and a stored 5 becomes 6 and is clamped back to
        // 5, so the stored value never exceeds 5.
        count = PreferenceStore.getInt(this, "count");
        count = count + 1;

        if (count > 5) {
            count = 5;
        }
        PreferenceStore.putInt(this, "count", count);

    }

    private void syncSettings() {

        // The switch state here comes from the layout or restored instance state, before the
        // stored "service" flag is applied below.
        if (enableSwitch.isChecked()) {
            Log.e(TAG, "onResume: true");
            startService(new Intent(MainActivity.this, TouchServiceMain.class));

            if (AccessibilityServiceChecker.getInstance(MainActivity.this).isAccessibilityServiceEnabled()) {
                enableSwitch.setChecked(true);
            }

        }


        // for setting default board background color
        if (PreferenceStore.getString(this, "saved_boardbgclr", "empty").equalsIgnoreCase("empty")) {
            // The "empty" default marks a missing value, so each colour key is seeded from its
            // string resource only once and later user choices are left untouched.
            PreferenceStore.putString(this, "saved_boardbgclr", getResources().getString(R.string.board_bg_color_default));
        }
        // for setting default icon background color
        if (PreferenceStore.getString(this, "saved_icnbgclr", "empty").equalsIgnoreCase("empty")) {
            PreferenceStore.putString(this, "saved_icnbgclr", getResources().getString(R.string.icon_bg_color_default));
        }
        // for setting default icon color
        if (PreferenceStore.getString(this,
                "saved_icnclr", "empty").equalsIgnoreCase("empty")) {
            PreferenceStore.putString(this, "saved_icnclr", getResources().getString(R.string.icon_color_default));
        }

        String[] icon_colors = getResources().getStringArray(R.array.al_color);

        // The permissions flag is set to true on every sync, whatever the actual grants.
        PreferenceStore.putBoolean(this, "isAllPermissionGrant", true);

        // The stored "service" flag, defaulting to false, decides the switch. If setChecked
        // changes its state, onCheckedChanged runs, and for true it rechecks accessibility before
        // starting the service.
        boolean isRunning = PreferenceStore.getBooleanDefault(MainActivity.this, "service", false);
        if (isRunning) {
            Log.e(TAG, "initViewActions: if " + isRunning);
            // AdState.isServiceStopped mirrors the flag, and onClick reads it before opening the
            // board layout screen.
            AdState.isServiceStopped = false;
            enableSwitch.setChecked(true);
        } else {
            Log.e(TAG, "initViewActions: else " + isRunning);
            AdState.isServiceStopped = true;
            enableSwitch.setChecked(false);
        }
    }

    private void setListeners() {
        enableSwitch.setOnCheckedChangeListener(this);
        panelLayout.setOnClickListener(this);
        boardBgColorLayout.setOnClickListener(this);
        iconBgColorLayout.setOnClickListener(this);
        iconColorLayout.setOnClickListener(this);
        iconLayout.setOnClickListener(this);
        displayLayout.setOnClickListener(this);
        gesturesLayout.setOnClickListener(this);
        uninstallLayout.setOnClickListener(this);
        shareAppIcon.setOnClickListener(this);
        removeAdIcon.setOnClickListener(this);
        moreAppsIcon.setOnClickListener(this);
        touchBoardLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
    }

    @Override
    public void onAdsRemoved() {
        // Stores the ad-removal flag and swaps the header icons to the ad-free set; onPurchased
        // does the same.
        BillingHelperKt.showRemoveAdsDialog(MainActivity.this);
        PreferenceStore.putBoolean(MainActivity.this, "is_ads_removed", true);
        hideAds();
    }

    @Override
    public void onPurchased(Purchase purchase) {
        BillingHelperKt.showRemoveAdsDialog(MainActivity.this);
        PreferenceStore.putBoolean(MainActivity.this, "is_ads_removed", true);
        hideAds();
    }

    @Override
    public void onBillingDisconnected() {
    }

    @Override
    public void onPurchaseFailed(String message) {

    }

    @Override
    public void onBackPressed() {
        // Shows the rate-or-feedback dialog in place of the default back handling, which is not
        // called here.
        RateAndFeedbackDialog.showRateOrFeedback(this);
    }


    /**
     * Returns true when overlays may be drawn, which is always the case below Android 6.0, where
     * no runtime grant exists. Otherwise, if the permission is not granted, it opens the system
     * overlay settings for this package with request code 10101 and returns false, leaving the
     * start to onActivityResult.
     */
    private boolean checkOverlayPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (!Settings.canDrawOverlays(MainActivity.this)) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())), 10101);
            return false;
        }
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean b) {


        Log.e(TAG, "onCheckedChanged:b " + b);
        Log.e(TAG, "onCheckedChanged:check permission else " + b);
        if (b) {
            if (!AccessibilityServiceChecker.getInstance(this).isAccessibilityServiceEnabled()) {
                Log.e(TAG, "onCheckedChanged: check permission if ");
                // Unchecking the switch re-enters this listener with false, which marks the
                // service stopped and stops TouchServiceMain before the permission dialog appears.
                enableSwitch.setChecked(false);
                // The dialog receives openAccessibilitySettings as its callback so the user can
                // enable the accessibility service.
                new PermissionDialog(this, this::openAccessibilitySettings);
            } else {
                Log.e(TAG, "onCheckedChanged: service Started");

                // Starts the service 200 ms later via a Handler on the main thread, going through
                // the overlay-permission check in enableService.
                new Handler().postDelayed(() -> enableService(), 200);
            }
        } else {
            Log.e(TAG, "onCheckedChanged: service Stopped");
            AdState.isServiceStopped = true;
            stopService(new Intent(MainActivity.this, TouchServiceMain.class));
        }

    }

    /**
     * Declared to return Unit so it can be passed as a Kotlin function to PermissionDialog; the
     * Java body returns null.
     */
    private Unit openAccessibilitySettings() {
        startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return null;
    }

    /**
     * When the overlay permission is missing, nothing more happens here; onActivityResult starts
     * the service after the settings screen returns.
     */
    private void enableService() {
        // the service is started only once the overlay permission is granted
        if (checkOverlayPermission()) {
            AdState.isServiceStopped = false;
            startService(new Intent(MainActivity.this, TouchServiceMain.class));
            enableSwitch.setEnabled(true);
        }

    }

    @Override
    public void onClick(View view) {
        // ignore clicks that follow the previous one within 600 ms
        if (SystemClock.elapsedRealtime() - MainApplication.lastClickTime < 600) {
            return;
        }
        // The timestamp lives on MainApplication, so the debounce is shared with any other code
        // that uses it. Ignored clicks do not update it: after a click at 1000 ms, one at 1400 ms
        // is dropped and one at 1650 ms goes through.
        MainApplication.lastClickTime = SystemClock.elapsedRealtime();

        int id = view.getId();
        if (id == R.id.iv_more_apps) {
            openMoreApps();
        } else if (id == R.id.iv_remove_ad) {
            BillingHelperKt.showPurchaseAlert((Activity) this, "com.rennovan.touch.adsremove", false);

        } else if (id == R.id.iv_share_app) {
            try {

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = AppInfo.getShareMessage();
                String shareSub = getResources().getString(R.string.app_name);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // Shows the system chooser so the user picks the app that shares the message; any
                // exception is caught and discarded.
                startActivity(Intent.createChooser(sharingIntent, "choose one"));

            } catch (Exception e) {
                e.toString();
            }

        } else if (id == R.id.ll_layout) {
            startActivity(new Intent(MainActivity.this, PanelActivity.class));

        } else if (id == R.id.ll_board_bgcolor) {
            Intent intent = new Intent(MainActivity.this, SelectColorActivity.class);
            // The "key" extra tells SelectColorActivity which of the three colours to edit:
            // "board_bg_color", "icon_bg_color" or "icon_color".
            intent.putExtra("key", "board_bg_color");
            startActivity(intent);

        } else if (id == R.id.ll_icon_bgcolor) {
            Intent intent = new Intent(MainActivity.this, SelectColorActivity.class);
            intent.putExtra("key", "icon_bg_color");
            startActivity(intent);

        } else if (id == R.id.ll_icon) {
            startActivity(new Intent(MainActivity.this, SelectAssistiveIconActivity.class));

        } else if (id == R.id.ll_icon_color) {
            Intent intent = new Intent(MainActivity.this, SelectColorActivity.class);
            intent.putExtra("key", "icon_color");
            startActivity(intent);

        } else if (id == R.id.ll_display) {
            startActivity(new Intent(MainActivity.this, DisplayActivity.class));
        } else if (id == R.id.ll_gestures) {
            startActivity(new Intent(MainActivity.this, GesturesActivity.class));
        } else if (id == R.id.ll_unistall) {
            Uri packageUri = Uri.parse("package:" + getPackageName());
            // Above Android 9 the uninstall uses ACTION_DELETE, and on Android 9 and below it uses
            // ACTION_UNINSTALL_PACKAGE, both targeting this package's URI.
            Intent uninstallIntent = Build.VERSION.SDK_INT > Build.VERSION_CODES.P ? new Intent(Intent.ACTION_DELETE, packageUri) :
                    new Intent(Intent.ACTION_UNINSTALL_PACKAGE, packageUri);
            startActivity(uninstallIntent);
        } else if (id == R.id.ll_touchBoard) {

            // The board layout screen opens only when the switch is on and the service is not
            // marked stopped; both other cases show the same prompt to enable the service.
            if (enableSwitch.isChecked()) {
                if (AdState.isServiceStopped) {
                    Toast.makeText(activity, "Please Enable Assistive Touch First", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(MainActivity.this, BoardLayoutActivity.class));
                }
            } else {
                Toast.makeText(activity, "Please Enable Assistive Touch First", Toast.LENGTH_SHORT).show();

            }


        } else if (id == R.id.ll_privacy) {
            openUrl("https://apps.example/assistive-touch/privacy-policy");
        }
    }

    void openUrlInTab(String url) {
        try {
            final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
            builder.setShowTitle(true);
            builder.addDefaultShareMenuItem();
            // Spaces in the URL become '+' before parsing, and launch failures of any kind are
            // shown as a generic error toast.
            builder.build().launchUrl(this, Uri.parse(url.replace(" ", "+")));
        } catch (ActivityNotFoundException | SecurityException ex) {
            Toast.makeText(this, getString(R.string.label_something_wrong), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.label_something_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    void openUrl(String url) {
        try {
            openUrlInTab(url);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, getString(R.string.label_something_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Configures the app-center screen with this package name, the share message, white title text
     * and a primary-colour toolbar, then launches it.
     */
    private void openMoreApps() {

        int primaryColor = ContextCompat.getColor(this, R.color.colorPrimary);
        int whiteColor = Color.parseColor("#ffffff");

        AppCenterConfig config = AppCenter2.createHelper(this);
        config.setPackageName("com.rennovan.touch.settings.home.back.button");
        config.setShareText(AppInfo.getShareMessage());
        config.setTitleColor(whiteColor);
        config.setToolbarColor(primaryColor);
        config.setShareIcon(R.drawable.ic_app_center_share);
        config.setBackIcon(R.drawable.ic_action_navigation_arrow_back);
        config.launch();

    }

    /**
     * Swaps to the ad-free header: the remove-ad and more-apps icons become invisible but keep
     * their space, and the share icon is shown.
     */
    private void hideAds() {
        Log.e(TAG, "removeAds: ads disable");

        removeAdIcon.setVisibility(View.INVISIBLE);
        moreAppsIcon.setVisibility(View.INVISIBLE);
        shareAppIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Any exception during setup is printed and swallowed so that onCreate continues.
     */
    private void setupAds() {
        try {
            moreAppsIcon = findViewById(R.id.iv_more_apps);
            shareAppIcon = findViewById(R.id.iv_share_app);
            removeAdIcon = findViewById(R.id.iv_remove_ad);

            if (AdState.shouldShowAds(getApplicationContext())) {
                removeAdIcon.setVisibility(View.VISIBLE);
                shakeAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.shake_anim);
                shakeAnimation.setRepeatCount(0);
                removeAdIcon.startAnimation(shakeAnimation);

                moreAppsIcon.setVisibility(View.VISIBLE);
                shareAppIcon.setVisibility(View.INVISIBLE);

            } else {
                hideAds();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //Check if the permission is granted or not.
        if (requestCode == 10101) {
            // Request code 10101 matches the one checkOverlayPermission uses, and that request is
            // only made on Android 6.0 and later, so canDrawOverlays is available here. The
            // service starts only if the user granted the permission.
            if (Settings.canDrawOverlays(this)) {
                AdState.isServiceStopped = false;
                startService(new Intent(MainActivity.this, TouchServiceMain.class));
            }
        }
    }


}
