/*
 * Lets the user assign one of eighteen actions to each of nine icon slots and shows the chosen
 * action's image in each slot. onCreateView inflates a round or square layout from the stored
 * "layout" preference, looks up the nine ImageViews, makes the fragment their click listener and
 * draws them from saved values. Tapping a slot opens a dialog of action rows, and each row writes
 * a short action code under that slot's preference key, redraws every slot and closes the dialog.
 * All clicks, on slots and on dialog rows alike, pass through debounceClick, which shares one
 * timestamp held in MainApplication.
 */
package com.rennovan.touch.settings.home.back.button.homemain;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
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

public class HomeMainFragment extends Fragment implements View.OnClickListener {

    private static final String logTag = HomeMainFragment.class.getSimpleName();
    /**
     * Set in onCreateView, and findIconViews searches inside it, so it has to be inflated before
     * any icon lookup.
     */
    View rootView;
    /**
     * Slot N is found by id iv_icon_Nmain and keeps its action under preference key icon_Nmain;
     * onClick and refreshIcons both rely on that pairing of index, id and key.
     */
    ImageView mainIcon0, mainIcon1, mainIcon2, mainIcon3, mainIcon4;
    ImageView mainIcon5, mainIcon6, mainIcon7, mainIcon8;

    /**
     * Pattern shared by every set...Action method: drop the click if it comes within the debounce
     * window, save the action code under the slot key passed in from showActionDialog, redraw all
     * nine slots so the change shows at once, then close the dialog. The code written here must
     * match a branch in applyIconImage for the slot to get an image.
     */
    private void setVolUpAction(String saveKey, Dialog dialog, View view) {
        if (!debounceClick()) return;
        PreferenceStore.putString(getActivity(), saveKey, "volup");
        refreshIcons();
        dialog.dismiss();
    }

    /**
     * Stores "bright", which applyIconImage turns into the full-brightness image.
     */
    private void setBrightAction(String saveKey, Dialog dialog, View view) {
        if (!debounceClick()) return;
        PreferenceStore.putString(getActivity(), saveKey, "bright");
        refreshIcons();
        dialog.dismiss();
    }

    /**
     * Stores "recent"; same write, redraw and dismiss order as setVolUpAction.
     */
    private void setRecentAction(String saveKey, Dialog dialog, View view) {
        if (!debounceClick()) return;
        PreferenceStore.putString(getActivity(), saveKey, "recent");
        refreshIcons();
        dialog.dismiss();
    }

    private void setBackAction(String saveKey, Dialog dialog, View view) {
        if (!debounceClick()) return;
        PreferenceStore.putString(getActivity(), saveKey, "back");
        refreshIcons();
        dialog.dismiss();
    }

    private void setNotiAction(String saveKey, Dialog dialog, View view) {
        if (!debounceClick()) return;
        PreferenceStore.putString(getActivity(), saveKey, "noti");
        refreshIcons();
        dialog.dismiss();
    }

    private void setExNotiAction(String saveKey, Dialog dialog, View view) {
        if (!debounceClick()) return;
        PreferenceStore.putString(getActivity(), saveKey, "exnoti");
        refreshIcons();
        dialog.dismiss();
    }

    /**
     * The stored code is the short "ss", and applyIconImage matches that exact string for the
     * screenshot image.
     */
    private void setScreenshotAction(String saveKey, Dialog dialog, View view) {
        if (!debounceClick()) return;
        PreferenceStore.putString(getActivity(), saveKey, "ss");
        refreshIcons();
        dialog.dismiss();
    }

    private void setFavsAction(String saveKey, Dialog dialog, View view) {
        if (!debounceClick()) return;
        PreferenceStore.putString(getActivity(), saveKey, "favs");
        refreshIcons();
        dialog.dismiss();
    }

    private void setPowerAction(String saveKey, Dialog dialog, View view) {
        if (!debounceClick()) return;
        PreferenceStore.putString(getActivity(), saveKey, "power");
        refreshIcons();
        dialog.dismiss();
    }

    private void setSettingAction(String saveKey, Dialog dialog, View view) {
        if (!debounceClick()) return;
        PreferenceStore.putString(getActivity(), saveKey, "setting");
        refreshIcons();
        dialog.dismiss();
    }

    /**
     * One listener serves all nine slots, so onClick has to tell them apart by view id. The fields
     * are only set by findIconViews, which must run before this.
     */
    private void bindClickListeners() {
        mainIcon0.setOnClickListener(this);
        mainIcon1.setOnClickListener(this);
        mainIcon2.setOnClickListener(this);
        mainIcon3.setOnClickListener(this);
        mainIcon4.setOnClickListener(this);

        mainIcon5.setOnClickListener(this);
        mainIcon6.setOnClickListener(this);
        mainIcon7.setOnClickListener(this);
        mainIcon8.setOnClickListener(this);
    }

    /**
     * saveKey names the slot whose action is being picked, for example "icon_3main" when slot 3
     * was tapped. A new Dialog is built on each call and is released only by a row click or a tap
     * outside it.
     */
    private void showActionDialog(final String saveKey) {

        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_action);
        dialog.setCanceledOnTouchOutside(true);
        // Keeps the soft keyboard hidden while the action list is on screen.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The width is 95 percent of the screen, truncated to an int; on a 1080 px wide display
        // this gives 1026 px, while the height wraps the list.
        dialog.getWindow().setLayout(((int) (0.95 * getResources().getDisplayMetrics().widthPixels)), ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets the select_action layout's own background show
        // instead of the theme's frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // Each id must exist in select_action; findViewById returns null for a missing id and the
        // setOnClickListener call below would then throw.
        LinearLayout llNone = dialog.findViewById(R.id.ll_none);
        LinearLayout llHome = dialog.findViewById(R.id.ll_home);
        LinearLayout llRecent = dialog.findViewById(R.id.ll_recent);
        LinearLayout llBack = dialog.findViewById(R.id.ll_back);
        LinearLayout llNoti = dialog.findViewById(R.id.ll_noti);
        LinearLayout llExnoti = dialog.findViewById(R.id.ll_exnoti);
        LinearLayout llSS = dialog.findViewById(R.id.ll_ss);
        LinearLayout llFavs = dialog.findViewById(R.id.ll_favs);
        LinearLayout llPower = dialog.findViewById(R.id.ll_power);
        LinearLayout llSetting = dialog.findViewById(R.id.ll_setting);
        LinearLayout llDevice = dialog.findViewById(R.id.ll_device);
        LinearLayout llBluetooth = dialog.findViewById(R.id.ll_bluetooth);
        LinearLayout llWifi = dialog.findViewById(R.id.ll_wifi);
        LinearLayout llRotateScreen = dialog.findViewById(R.id.ll_rotate);
        LinearLayout llFlash = dialog.findViewById(R.id.ll_flash);
        LinearLayout llVolDown = dialog.findViewById(R.id.ll_vol_down);
        LinearLayout llVolUp = dialog.findViewById(R.id.ll_vol_up);
        LinearLayout llBright = dialog.findViewById(R.id.ll_bright);


        // Every lambda captures saveKey and dialog, so the chosen row writes to the slot that
        // opened this dialog and closes only this dialog. Since onClick has just recorded a click
        // time, a row tapped within 500 ms of opening is ignored and the dialog stays open.
        llNone.setOnClickListener(view -> {
            setNoneAction(saveKey, dialog, view);
        });
        llHome.setOnClickListener(view -> {
            setHomeAction(saveKey, dialog, view);
        });


        llRecent.setOnClickListener(view -> {
            setRecentAction(saveKey, dialog, view);
        });

        llBack.setOnClickListener(view -> {
            setBackAction(saveKey, dialog, view);
        });

        llNoti.setOnClickListener(view -> {
            setNotiAction(saveKey, dialog, view);
        });

        llExnoti.setOnClickListener(view -> {
            setExNotiAction(saveKey, dialog, view);
        });

        llSS.setOnClickListener(view -> {
            setScreenshotAction(saveKey, dialog, view);
        });

        llFavs.setOnClickListener(view -> {
            setFavsAction(saveKey, dialog, view);
        });

        llPower.setOnClickListener(view -> {
            setPowerAction(saveKey, dialog, view);
        });

        llSetting.setOnClickListener(view -> {
            setSettingAction(saveKey, dialog, view);
        });

        llDevice.setOnClickListener(view -> {
            setDeviceAction(saveKey, dialog, view);
        });

        llBluetooth.setOnClickListener(view -> {
            setBlueAction(saveKey, dialog, view);
        });

        llWifi.setOnClickListener(view -> {
            setWifiAction(saveKey, dialog, view);
        });

        llRotateScreen.setOnClickListener(view -> {
            setRotateAction(saveKey, dialog, view);
        });

        llFlash.setOnClickListener(view -> {
            setFlashAction(saveKey, dialog, view);
        });
        llVolDown.setOnClickListener(view -> {
            setVolDownAction(saveKey, dialog, view);
        });

        llVolUp.setOnClickListener(view -> {
            setVolUpAction(saveKey, dialog, view);
        });

        llBright.setOnClickListener(view -> {
            setBrightAction(saveKey, dialog, view);
        });
        // Listeners are all attached before show, so no row is on screen without a handler.
        dialog.show();

    }

    /**
     * Must follow the inflate in onCreateView; ids missing from the inflated layout leave their
     * field null.
     */
    private void findIconViews() {
        mainIcon0 = rootView.findViewById(R.id.iv_icon_0main);
        mainIcon1 = rootView.findViewById(R.id.iv_icon_1main);
        mainIcon2 = rootView.findViewById(R.id.iv_icon_2main);
        mainIcon3 = rootView.findViewById(R.id.iv_icon_3main);
        mainIcon4 = rootView.findViewById(R.id.iv_icon_4main);
        mainIcon5 = rootView.findViewById(R.id.iv_icon_5main);
        mainIcon6 = rootView.findViewById(R.id.iv_icon_6main);
        mainIcon7 = rootView.findViewById(R.id.iv_icon_7main);
        mainIcon8 = rootView.findViewById(R.id.iv_icon_8main);
    }

    /**
     * Reads all nine slot keys, with "empty" standing for a slot that has never been saved. Called
     * at view creation and after every action choice.
     */
    private void refreshIcons() {

        String icon0 = PreferenceStore.getString(getActivity(), "icon_0main", "empty");
        String icon1 = PreferenceStore.getString(getActivity(), "icon_1main", "empty");
        String icon2 = PreferenceStore.getString(getActivity(), "icon_2main", "empty");
        String icon3 = PreferenceStore.getString(getActivity(), "icon_3main", "empty");
        String icon4 = PreferenceStore.getString(getActivity(), "icon_4main", "empty");
        String icon5 = PreferenceStore.getString(getActivity(), "icon_5main", "empty");
        String icon6 = PreferenceStore.getString(getActivity(), "icon_6main", "empty");
        String icon7 = PreferenceStore.getString(getActivity(), "icon_7main", "empty");
        String icon8 = PreferenceStore.getString(getActivity(), "icon_8main", "empty");
        Log.e(logTag, "initViewActions: 8main" + icon8);

        // Default image for the first slot that has no saved action
        if (icon0.equalsIgnoreCase("empty")) {
            mainIcon0.setImageResource(R.drawable.ic_notification);
        } else if (icon1.equalsIgnoreCase("empty")) {
            mainIcon1.setImageResource(R.drawable.ic_device);
        } else if (icon2.equalsIgnoreCase("empty")) {
            mainIcon2.setImageResource(R.drawable.ic_setting);
        } else if (icon3.equalsIgnoreCase("empty")) {
            mainIcon3.setImageResource(R.drawable.ic_back);
        } else if (icon4.equalsIgnoreCase("empty")) {
            mainIcon4.setImageResource(R.drawable.ic_home);
        } else if (icon5.equalsIgnoreCase("empty")) {
            mainIcon5.setImageResource(R.drawable.ic_recent);
        } else if (icon6.equalsIgnoreCase("empty")) {
            mainIcon6.setImageResource(R.drawable.ic_power);
        } else if (icon7.equalsIgnoreCase("empty")) {
            mainIcon7.setImageResource(R.drawable.ic_screenshot);
        } else if (icon8.equalsIgnoreCase("empty")) {
            mainIcon8.setImageResource(R.drawable.ic_favorite);
        }

        // Runs after the default step, so a slot with a saved code always ends up showing that
        // code's image. A slot still at "empty" matches no branch in applyIconImage and keeps
        // whatever image it had, unless it was the one chosen above. For example, with slot 0
        // "home" and slots 1 and 2 "empty", slot 0 shows home, slot 1 the device image, and slot 2
        // is left unchanged.
        applyIconImage(icon0, mainIcon0);
        applyIconImage(icon1, mainIcon1);
        applyIconImage(icon2, mainIcon2);
        applyIconImage(icon3, mainIcon3);
        applyIconImage(icon4, mainIcon4);
        applyIconImage(icon5, mainIcon5);
        applyIconImage(icon6, mainIcon6);
        applyIconImage(icon7, mainIcon7);
        applyIconImage(icon8, mainIcon8);
    }

    /**
     * Maps a stored action code to its image, ignoring case. There is one branch for each code the
     * set...Action methods write; any other string, "empty" included, leaves the view's image as
     * it was.
     */
    private void applyIconImage(String action, ImageView imageView) {
        if (action.equalsIgnoreCase("none")) {
            imageView.setImageResource(R.drawable.ic_none);
        } else if (action.equalsIgnoreCase("home")) {
            imageView.setImageResource(R.drawable.ic_home);
        } else if (action.equalsIgnoreCase("recent")) {
            imageView.setImageResource(R.drawable.ic_recent);
        } else if (action.equalsIgnoreCase("back")) {
            imageView.setImageResource(R.drawable.ic_back);
        } else if (action.equalsIgnoreCase("noti")) {
            imageView.setImageResource(R.drawable.ic_notification);
        } else if (action.equalsIgnoreCase("exnoti")) {
            imageView.setImageResource(R.drawable.ic_expand);
        } else if (action.equalsIgnoreCase("ss")) {
            imageView.setImageResource(R.drawable.ic_screenshot);
        } else if (action.equalsIgnoreCase("power")) {
            imageView.setImageResource(R.drawable.ic_power);
        } else if (action.equalsIgnoreCase("setting")) {
            imageView.setImageResource(R.drawable.ic_setting);
        } else if (action.equalsIgnoreCase("device")) {
            imageView.setImageResource(R.drawable.ic_device);
        } else if (action.equalsIgnoreCase("blue")) {
            imageView.setImageResource(R.drawable.ic_bluetooth);
        } else if (action.equalsIgnoreCase("favs")) {
            imageView.setImageResource(R.drawable.ic_favorite);
        } else if (action.equalsIgnoreCase("wifi")) {
            imageView.setImageResource(R.drawable.ic_wifi);
        } else if (action.equalsIgnoreCase("rotate")) {
            imageView.setImageResource(R.drawable.ic_rotate);
        } else if (action.equalsIgnoreCase("flash")) {
            imageView.setImageResource(R.drawable.ic_flashlight);
        } else if (action.equalsIgnoreCase("voldown")) {
            imageView.setImageResource(R.drawable.ic_volume_down);
        } else if (action.equalsIgnoreCase("volup")) {
            imageView.setImageResource(R.drawable.ic_volume_up);
        } else if (action.equalsIgnoreCase("bright")) {
            imageView.setImageResource(R.drawable.ic_brightness_full);
        }
    }

    /**
     * Stores "none", which still counts as a saved value: refreshIcons treats the slot as filled
     * and applyIconImage shows ic_none instead of a default.
     */
    private void setNoneAction(String saveKey, Dialog dialog, View view) {
        if (!debounceClick()) return;
        PreferenceStore.putString(getActivity(), saveKey, "none");
        refreshIcons();
        dialog.dismiss();
    }

    private void setHomeAction(String saveKey, Dialog dialog, View view) {
        if (!debounceClick()) return;
        PreferenceStore.putString(getActivity(), saveKey, "home");
        refreshIcons();
        dialog.dismiss();
    }

    private void setDeviceAction(String saveKey, Dialog dialog, View view) {
        if (!debounceClick()) return;
        PreferenceStore.putString(getActivity(), saveKey, "device");
        refreshIcons();
        dialog.dismiss();
    }

    /**
     * The stored code is "blue", not "bluetooth", and applyIconImage checks for that shorter
     * string.
     */
    private void setBlueAction(String saveKey, Dialog dialog, View view) {
        if (!debounceClick()) return;
        PreferenceStore.putString(getActivity(), saveKey, "blue");
        refreshIcons();
        dialog.dismiss();
    }

    private void setWifiAction(String saveKey, Dialog dialog, View view) {
        if (!debounceClick()) return;
        PreferenceStore.putString(getActivity(), saveKey, "wifi");
        refreshIcons();
        dialog.dismiss();
    }

    private void setRotateAction(String saveKey, Dialog dialog, View view) {
        if (!debounceClick()) return;
        PreferenceStore.putString(getActivity(), saveKey, "rotate");
        refreshIcons();
        dialog.dismiss();
    }

    private void setFlashAction(String saveKey, Dialog dialog, View view) {
        if (!debounceClick()) return;
        PreferenceStore.putString(getActivity(), saveKey, "flash");
        refreshIcons();
        dialog.dismiss();
    }

    /**
     * Stores "voldown"; same sequence as the other set...Action methods.
     */
    private void setVolDownAction(String saveKey, Dialog dialog, View view) {
        if (!debounceClick()) return;
        PreferenceStore.putString(getActivity(), saveKey, "voldown");
        refreshIcons();
        dialog.dismiss();
    }

    boolean debounceClick() {
        // Compares against a timestamp held in MainApplication, which every caller shares. Within
        // 500 ms of the last recorded time, the timestamp is left unchanged and false tells the
        // caller to ignore the click. For example, with the last time at 1000 ms, a call at 1300 ms
        // keeps 1000, and a call at 1600 ms records 1600.
        if (SystemClock.elapsedRealtime() - MainApplication.lastClickTime < 500) {
            return false;
        }
        MainApplication.lastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

    @Override
    public void onClick(View view) {
        // Filtering here means a fast double tap on a slot opens a single dialog rather than two
        // stacked ones.
        if (!debounceClick()) return;
        int viewId = view.getId();
        // Maps the tapped view's id to the matching preference key; a view with any other id falls
        // to default and nothing happens.
        switch (viewId) {
            case R.id.iv_icon_0main:
                showActionDialog("icon_0main");
                break;
            case R.id.iv_icon_1main:
                showActionDialog("icon_1main");
                break;
            case R.id.iv_icon_2main:
                showActionDialog("icon_2main");
                break;
            case R.id.iv_icon_3main:
                showActionDialog("icon_3main");
                break;
            case R.id.iv_icon_4main:
                showActionDialog("icon_4main");
                break;
            case R.id.iv_icon_5main:
                showActionDialog("icon_5main");
                break;
            case R.id.iv_icon_6main:
                showActionDialog("icon_6main");
                break;
            case R.id.iv_icon_7main:
                showActionDialog("icon_7main");
                break;
            case R.id.iv_icon_8main:
                showActionDialog("icon_8main");
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The stored "layout" string, defaulting to "round", chooses between the two layouts, and
        // both are compared without regard to case. Either layout has to contain all nine
        // iv_icon_Nmain ids for findIconViews to fill every field.
        if (PreferenceStore.getString(getContext(), "layout", "round").equalsIgnoreCase("round")) {
            rootView = inflater.inflate(R.layout.fragment_home_main, container, false);
        } else if (PreferenceStore.getString(getContext(), "layout", "round").equalsIgnoreCase("square")) {
            rootView = inflater.inflate(R.layout.fragment_home_main_square, container, false);
        }
        // Order matters: the views must be found before listeners are bound and before
        // refreshIcons draws into them.
        findIconViews();
        bindClickListeners();
        refreshIcons();
        return rootView;
    }

    @Override
    public void onResume() {
        // Only logs; the icons are not redrawn here, so they are only reloaded from the store in
        // onCreateView and after a choice in the dialog.
        super.onResume();
        Log.e(logTag, "onResume: ");

    }
}
