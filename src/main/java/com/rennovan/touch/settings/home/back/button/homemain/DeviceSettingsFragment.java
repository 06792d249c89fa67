/*
 * Lets the user assign one of eighteen actions to each of eight icon slots and shows each slot's
 * matching icon. onCreateView inflates a round or square layout chosen by the stored "layout"
 * preference, finds the eight ImageViews, makes the fragment their click listener and paints them
 * from preferences. Tapping a slot opens a picker dialog tied to that slot's "icon_<n>device" key.
 * Tapping a row in the picker stores an action string under that key, repaints all eight icons and
 * closes the dialog. Every tap, on a slot or a picker row, first passes guardClick, which reads
 * and writes one static timestamp on MainApplication.
 */
package com.rennovan.touch.settings.home.back.button.homemain;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.rennovan.touch.settings.home.back.button.MainApplication;
import com.rennovan.touch.settings.home.back.button.R;
import com.rennovan.touch.settings.home.back.button.Share.PreferenceStore;

public class DeviceSettingsFragment extends Fragment implements View.OnClickListener {
    View rootView;
    /**
     * Slot n is shown by deviceIconN and saved under the key "icon_<n>device"; these stay null
     * until bindIconViews runs.
     */
    ImageView deviceIcon0, deviceIcon1, deviceIcon2, deviceIcon3, deviceIcon4, deviceIcon5, deviceIcon6, deviceIcon7;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The default "round" means a missing preference picks the round layout; both checks
        // ignore case, so "Square" also selects the square layout.
        if (PreferenceStore.getString(getActivity(), "layout", "round").equalsIgnoreCase("round")) {
            rootView = layoutInflater.inflate(R.layout.fragment_device, viewGroup, false);
        } else if (PreferenceStore.getString(getActivity(), "layout", "round").equalsIgnoreCase("square")) {
            rootView = layoutInflater.inflate(R.layout.fragment_device_square, viewGroup, false);
        }
        // Views must be found before listeners are attached and before refreshIcons paints them,
        // or these calls would hit null fields.
        bindIconViews();
        bindClickListeners();

        refreshIcons();

        return rootView;
    }

    /**
     * Every chooseX method below runs the same steps with a different action string: pass the
     * click guard, store the string under the slot's key, repaint all icons, then close the
     * picker.
     */
    private void chooseNone(String key, Dialog dialog, View v) {
        // A rejected click returns before anything is stored, so the dialog stays open; for
        // example a row tapped 300 ms after the tap that opened the picker is ignored, because
        // both taps share one timestamp.
        if (!guardClick()) return;

        // The key is the same "icon_<n>device" key that refreshIcons reads back.
        PreferenceStore.putString(getActivity(), key, "none");
        refreshIcons();
        dialog.dismiss();
    }

    private void chooseHome(String key, Dialog dialog, View v) {
        if (!guardClick()) return;

        PreferenceStore.putString(getActivity(), key, "home");
        refreshIcons();
        dialog.dismiss();
    }

    private void chooseRecent(String key, Dialog dialog, View v) {
        if (!guardClick()) return;

        PreferenceStore.putString(getActivity(), key, "recent");
        refreshIcons();
        dialog.dismiss();
    }

    private void chooseBack(String key, Dialog dialog, View v) {
        if (!guardClick()) return;

        PreferenceStore.putString(getActivity(), key, "back");
        refreshIcons();
        dialog.dismiss();
    }

    private void chooseNotification(String key, Dialog dialog, View v) {
        if (!guardClick()) return;

        PreferenceStore.putString(getActivity(), key, "noti");
        refreshIcons();
        dialog.dismiss();
    }

    /**
     * Stored as "exnoti", which setIconForAction shows with ic_expand.
     */
    private void chooseExpandedNotification(String key, Dialog dialog, View v) {
        if (!guardClick()) return;

        PreferenceStore.putString(getActivity(), key, "exnoti");
        refreshIcons();
        dialog.dismiss();
    }

    private void chooseScreenshot(String key, Dialog dialog, View v) {
        if (!guardClick()) return;

        PreferenceStore.putString(getActivity(), key, "ss");
        refreshIcons();
        dialog.dismiss();
    }

    /**
     * Stored as "favs"; setIconForAction maps it to ic_favorite.
     */
    private void chooseFavorites(String key, Dialog dialog, View v) {
        if (!guardClick()) return;

        PreferenceStore.putString(getActivity(), key, "favs");
        refreshIcons();
        dialog.dismiss();
    }

    private void choosePower(String key, Dialog dialog, View v) {
        if (!guardClick()) return;

        PreferenceStore.putString(getActivity(), key, "power");
        refreshIcons();
        dialog.dismiss();
    }

    /**
     * The string stored here and the one setIconForAction checks must match exactly, apart from
     * case, or the slot keeps its previous image.
     */
    private void chooseSetting(String key, Dialog dialog, View v) {
        if (!guardClick()) return;

        PreferenceStore.putString(getActivity(), key, "setting");
        refreshIcons();
        dialog.dismiss();
    }

    private void chooseDevice(String key, Dialog dialog, View v) {
        if (!guardClick()) return;

        PreferenceStore.putString(getActivity(), key, "device");
        refreshIcons();
        dialog.dismiss();
    }

    private void chooseBluetooth(String key, Dialog dialog, View v) {
        if (!guardClick()) return;

        PreferenceStore.putString(getActivity(), key, "blue");
        refreshIcons();
        dialog.dismiss();
    }

    private void chooseWifi(String key, Dialog dialog, View v) {
        if (!guardClick()) return;

        PreferenceStore.putString(getActivity(), key, "wifi");
        refreshIcons();
        dialog.dismiss();
    }

    private void chooseRotate(String key, Dialog dialog, View v) {
        if (!guardClick()) return;

        PreferenceStore.putString(getActivity(), key, "rotate");
        refreshIcons();
        dialog.dismiss();
    }

    private void chooseFlash(String key, Dialog dialog, View v) {
        if (!guardClick()) return;

        PreferenceStore.putString(getActivity(), key, "flash");
        refreshIcons();
        dialog.dismiss();
    }

    private void chooseVolumeDown(String key, Dialog dialog, View v) {
        if (!guardClick()) return;

        PreferenceStore.putString(getActivity(), key, "voldown");
        refreshIcons();
        dialog.dismiss();
    }

    private void chooseVolumeUp(String key, Dialog dialog, View v) {
        if (!guardClick()) return;

        PreferenceStore.putString(getActivity(), key, "volup");
        refreshIcons();
        dialog.dismiss();
    }

    private void chooseBrightness(String key, Dialog dialog, View v) {
        if (!guardClick()) return;

        PreferenceStore.putString(getActivity(), key, "bright");
        refreshIcons();
        dialog.dismiss();
    }


    /**
     * All eight slots share this fragment as listener; onClick tells them apart by view id.
     */
    private void bindClickListeners() {
        deviceIcon0.setOnClickListener(this);
        deviceIcon1.setOnClickListener(this);
        deviceIcon2.setOnClickListener(this);
        deviceIcon3.setOnClickListener(this);
        deviceIcon4.setOnClickListener(this);
        deviceIcon5.setOnClickListener(this);
        deviceIcon6.setOnClickListener(this);
        deviceIcon7.setOnClickListener(this);
    }

    /**
     * Builds a fresh picker on each call, so the key captured by the row listeners is always the
     * slot that was tapped.
     */
    private void showSelectDialog(final String key) {
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_action);
        // Tapping outside closes the picker without storing anything, so the slot keeps its saved
        // action.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The width is 95 percent of the screen width, truncated to whole pixels: a
        // 1080-pixel-wide screen gives a 1026-pixel dialog; the height follows the content.
        dialog.getWindow().setLayout((int) (metrics.widthPixels * 0.95), WindowManager.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets only the select_action layout's own drawing show
        // around the rows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LinearLayout llNone = dialog.findViewById(R.id.ll_none);
        LinearLayout llHome = dialog.findViewById(R.id.ll_home);
        LinearLayout llRecent = dialog.findViewById(R.id.ll_recent);
        LinearLayout llBack = dialog.findViewById(R.id.ll_back);
        LinearLayout llNoti = dialog.findViewById(R.id.ll_noti);
        LinearLayout llExnoti = dialog.findViewById(R.id.ll_exnoti);
        LinearLayout llSs = dialog.findViewById(R.id.ll_ss);
        LinearLayout llFavs = dialog.findViewById(R.id.ll_favs);
        LinearLayout llPower = dialog.findViewById(R.id.ll_power);
        LinearLayout llSetting = dialog.findViewById(R.id.ll_setting);
        LinearLayout llDevice = dialog.findViewById(R.id.ll_device);
        LinearLayout llBluetooth = dialog.findViewById(R.id.ll_bluetooth);
        LinearLayout llWifi = dialog.findViewById(R.id.ll_wifi);
        LinearLayout llRotate = dialog.findViewById(R.id.ll_rotate);
        LinearLayout llFlash = dialog.findViewById(R.id.ll_flash);
        LinearLayout llVolDown = dialog.findViewById(R.id.ll_vol_down);
        LinearLayout llVolUp = dialog.findViewById(R.id.ll_vol_up);
        LinearLayout llBright = dialog.findViewById(R.id.ll_bright);

        // Each row captures the same key and dialog, so every choice writes to the slot
        // that opened this picker.
        llNone.setOnClickListener(v -> chooseNone(key, dialog, v));

        llHome.setOnClickListener(v -> chooseHome(key, dialog, v));

        llRecent.setOnClickListener(v -> chooseRecent(key, dialog, v));

        llBack.setOnClickListener(v -> chooseBack(key, dialog, v));

        llNoti.setOnClickListener(v -> chooseNotification(key, dialog, v));

        llExnoti.setOnClickListener(v -> chooseExpandedNotification(key, dialog, v));

        llSs.setOnClickListener(v -> chooseScreenshot(key, dialog, v));

        llFavs.setOnClickListener(v -> chooseFavorites(key, dialog, v));

        llPower.setOnClickListener(v -> choosePower(key, dialog, v));

        llSetting.setOnClickListener(v -> chooseSetting(key, dialog, v));

        llDevice.setOnClickListener(v -> chooseDevice(key, dialog, v));

        llBluetooth.setOnClickListener(v -> chooseBluetooth(key, dialog, v));

        llWifi.setOnClickListener(v -> chooseWifi(key, dialog, v));

        llRotate.setOnClickListener(v -> chooseRotate(key, dialog, v));

        llFlash.setOnClickListener(v -> chooseFlash(key, dialog, v));

        llVolDown.setOnClickListener(v -> chooseVolumeDown(key, dialog, v));

        llVolUp.setOnClickListener(v -> chooseVolumeUp(key, dialog, v));

        llBright.setOnClickListener(v -> chooseBrightness(key, dialog, v));

        // show() returns at once; the rows' listeners run later on the UI thread.
        dialog.show();

    }

    /**
     * Must run after rootView is inflated, since every lookup goes through it.
     */
    private void bindIconViews() {
        deviceIcon0 = rootView.findViewById(R.id.iv_icon_0device);
        deviceIcon1 = rootView.findViewById(R.id.iv_icon_1device);
        deviceIcon2 = rootView.findViewById(R.id.iv_icon_2device);
        deviceIcon3 = rootView.findViewById(R.id.iv_icon_3device);
        deviceIcon4 = rootView.findViewById(R.id.iv_icon_4device);
        deviceIcon5 = rootView.findViewById(R.id.iv_icon_5device);
        deviceIcon6 = rootView.findViewById(R.id.iv_icon_6device);
        deviceIcon7 = rootView.findViewById(R.id.iv_icon_7device);
    }

    /**
     * Reads all eight saved actions, falling back to "empty" for a slot that has never been
     * assigned, then paints them in two passes.
     */
    private void refreshIcons() {
        String txtIcon0 = PreferenceStore.getString(getActivity(), "icon_0device", "empty");
        String txtIcon1 = PreferenceStore.getString(getActivity(), "icon_1device", "empty");
        String txtIcon2 = PreferenceStore.getString(getActivity(), "icon_2device", "empty");
        String txtIcon3 = PreferenceStore.getString(getActivity(), "icon_3device", "empty");
        String txtIcon4 = PreferenceStore.getString(getActivity(), "icon_4device", "empty");
        String txtIcon5 = PreferenceStore.getString(getActivity(), "icon_5device", "empty");
        String txtIcon6 = PreferenceStore.getString(getActivity(), "icon_6device", "empty");
        String txtIcon7 = PreferenceStore.getString(getActivity(), "icon_7device", "empty");

        // Only the first slot without a saved action gets its default icon
        if (txtIcon0.equalsIgnoreCase("empty")) {deviceIcon0.setImageResource(R.drawable.ic_wifi);}
        else if (txtIcon1.equalsIgnoreCase("empty")) {deviceIcon1.setImageResource(R.drawable.ic_rotate);}
        else if (txtIcon2.equalsIgnoreCase("empty")) {deviceIcon2.setImageResource(R.drawable.ic_flashlight);}
        else if (txtIcon3.equalsIgnoreCase("empty")) {deviceIcon3.setImageResource(R.drawable.ic_volume_down);}
        else if (txtIcon4.equalsIgnoreCase("empty")) {deviceIcon4.setImageResource(R.drawable.ic_volume_up);}
        else if (txtIcon5.equalsIgnoreCase("empty")) {deviceIcon5.setImageResource(R.drawable.ic_brightness_full);}
        else if (txtIcon6.equalsIgnoreCase("empty")) {deviceIcon6.setImageResource(R.drawable.ic_notification);}
        else if (txtIcon7.equalsIgnoreCase("empty")) {deviceIcon7.setImageResource(R.drawable.ic_bluetooth);}

        // Values that match no action, such as "empty", leave the image unchanged here. For
        // example, with slot 0 set to "home" and slots 1 and 2 empty, the chain above gives slot 1
        // ic_rotate, this pass gives slot 0 ic_home, and slot 2 keeps whatever image it already
        // had.
        setIconForAction(txtIcon0, deviceIcon0);
        setIconForAction(txtIcon1, deviceIcon1);
        setIconForAction(txtIcon2, deviceIcon2);
        setIconForAction(txtIcon3, deviceIcon3);
        setIconForAction(txtIcon4, deviceIcon4);
        setIconForAction(txtIcon5, deviceIcon5);
        setIconForAction(txtIcon6, deviceIcon6);
        setIconForAction(txtIcon7, deviceIcon7);

    }

    /**
     * Maps a stored action string to its drawable, ignoring case; an unknown string sets no image,
     * so the view keeps its current one.
     */
    private void setIconForAction(String txtIcon, ImageView icon) {
        if (txtIcon.equalsIgnoreCase("none"))
            icon.setImageResource(R.drawable.ic_none);
        else if (txtIcon.equalsIgnoreCase("home"))
            icon.setImageResource(R.drawable.ic_home);
        else if (txtIcon.equalsIgnoreCase("recent"))
            icon.setImageResource(R.drawable.ic_recent);
        else if (txtIcon.equalsIgnoreCase("back"))
            icon.setImageResource(R.drawable.ic_back);
        else if (txtIcon.equalsIgnoreCase("noti"))
            icon.setImageResource(R.drawable.ic_notification);
        else if (txtIcon.equalsIgnoreCase("exnoti"))
            icon.setImageResource(R.drawable.ic_expand);
        else if (txtIcon.equalsIgnoreCase("ss"))
            icon.setImageResource(R.drawable.ic_screenshot);
        else if (txtIcon.equalsIgnoreCase("power"))
            icon.setImageResource(R.drawable.ic_power);
        else if (txtIcon.equalsIgnoreCase("setting"))
            icon.setImageResource(R.drawable.ic_setting);
        else if (txtIcon.equalsIgnoreCase("device"))
            icon.setImageResource(R.drawable.ic_device);
        else if (txtIcon.equalsIgnoreCase("blue"))
            icon.setImageResource(R.drawable.ic_bluetooth);
        else if (txtIcon.equalsIgnoreCase("favs"))
            icon.setImageResource(R.drawable.ic_favorite);
        else if (txtIcon.equalsIgnoreCase("wifi"))
            icon.setImageResource(R.drawable.ic_wifi);
        else if (txtIcon.equalsIgnoreCase("rotate"))
            icon.setImageResource(R.drawable.ic_rotate);
        else if (txtIcon.equalsIgnoreCase("flash"))
            icon.setImageResource(R.drawable.ic_flashlight);
        else if (txtIcon.equalsIgnoreCase("voldown"))
            icon.setImageResource(R.drawable.ic_volume_down);
        else if (txtIcon.equalsIgnoreCase("volup"))
            icon.setImageResource(R.drawable.ic_volume_up);
        else if (txtIcon.equalsIgnoreCase("bright"))
            icon.setImageResource(R.drawable.ic_brightness_full);
    }

    // Stores the click time and returns true, unless the previous click was less than 500 ms ago
    boolean guardClick(){
        // Uses elapsedRealtime, which counts from boot and is not changed by wall-clock edits. For
        // example, with the last accepted click at 10000 ms and now at 10300 ms, the difference
        // 300 is under 500, so the click is rejected.
        if(SystemClock.elapsedRealtime() - MainApplication.lastClickTime < 500) {
            return false;
        }
        // Only accepted clicks move the timestamp, so rejected taps do not extend the 500 ms
        // window.
        MainApplication.lastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

    @Override
    public void onClick(View v) {
        // The picker rows check the same timestamp, so opening a picker also blocks row taps for
        // the next 500 ms.
        if (!guardClick()) return;

        // Each slot's view id maps to the preference key that refreshIcons reads for that slot;
        // ids not listed fall through and do nothing.
        switch (v.getId()){
            case R.id.iv_icon_0device:
                showSelectDialog("icon_0device");
                break;
            case R.id.iv_icon_1device:
                showSelectDialog("icon_1device");
                break;
            case R.id.iv_icon_2device:
                showSelectDialog("icon_2device");
                break;
            case R.id.iv_icon_3device:
                showSelectDialog("icon_3device");
                break;
            case R.id.iv_icon_4device:
                showSelectDialog("icon_4device");
                break;
            case R.id.iv_icon_5device:
                showSelectDialog("icon_5device");
                break;
            case R.id.iv_icon_6device:
                showSelectDialog("icon_6device");
                break;
            case R.id.iv_icon_7device:
                showSelectDialog("icon_7device");
                break;

        }
    }
}
