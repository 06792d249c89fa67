/*
 * Lets the user pick the round or square touch board with two mutually exclusive check boxes and
 * their rows. The choice is saved under the "layout" preference, and TouchServiceMain is stopped
 * and started again so it runs with it. A restart waits for overlay permission; when the settings
 * screen is needed, onActivityResult resumes the restart once the user returns with the grant. The
 * box just chosen is disabled so it cannot be unticked, and the other box becomes usable again
 * only after the service restarts.
 */
package com.rennovan.touch.settings.home.back.button.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rennovan.touch.settings.home.back.button.FeatureGate;
import com.rennovan.touch.settings.home.back.button.R;
import com.rennovan.touch.settings.home.back.button.Share.AdState;
import com.rennovan.touch.settings.home.back.button.Share.PreferenceStore;
import com.rennovan.touch.settings.home.back.button.touchboard.TouchServiceMain;

import app.ads.AdHelper;
import app.ads.AdSize;
import app.ads.GiftAnimationHelper;
import app.ads.NativeAdLoader;

public class BoardLayoutActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Set to this in onCreate and used as the Context for preference and ad checks.
     */
    private BoardLayoutActivity activity;
    private CheckBox checkBoxRound, checkBoxSquare;
    private LinearLayout layoutRound, layoutSquare;
    private ImageView ivBack;
    FrameLayout adContainer;
    private Button btnPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_board_layout);

        activity = this;

        // initViews must run first, since setupListeners uses the views it looks up.
        initViews();
        setupListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, so ads removed while this screen was paused are hidden on
        // return.
        if (!AdState.shouldShowAds(this)) {
            findViewById(R.id.llGift).setVisibility(View.INVISIBLE);
            adContainer.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        layoutRound = findViewById(R.id.ll_round);
        layoutSquare = findViewById(R.id.ll_square);
        btnPreview = findViewById(R.id.btn_preview);
        ivBack = findViewById(R.id.iv_back);
        checkBoxRound = findViewById(R.id.cb_round);
        checkBoxSquare = findViewById(R.id.cb_square);
        adContainer = findViewById(R.id.fl_adplaceholder);

        // The interstitial needs only ads to be allowed; the gift animation and big native ad
        // below also need FeatureGate.isEnabled.
        if (AdState.shouldShowAds(activity)) {
            AdHelper.Companion.loadInterstitialAd(this, true, () -> null);
        }

        if (AdState.shouldShowAds(activity) && FeatureGate.isEnabled(this)) {
            GiftAnimationHelper.showGiftAnimation(this, findViewById(R.id.llGift).findViewById(R.id.main_la_gift), findViewById(R.id.llGift).findViewById(R.id.main_la_gift_blast));
            new NativeAdLoader(this).loadNativeAd(AdSize.Big, adContainer, null, true, false, ad -> null, () -> null, () -> null);
        }
    }

    private void setupListeners() {
        // The listeners are attached before the saved choice is applied, so any setChecked below
        // that changes a box's state goes through onCheckedChanged: it restarts the service and
        // saves the same layout again.
        checkBoxSquare.setOnCheckedChangeListener(this);
        checkBoxRound.setOnCheckedChangeListener(this);

        // A missing "layout" counts as "round"; any other stored value matches neither branch and
        // leaves both boxes as the layout file sets them.
        if (PreferenceStore.getString(activity, "layout", "round").equalsIgnoreCase("round")) {
            checkBoxRound.setChecked(true);
            checkBoxSquare.setChecked(false);
        } else if (PreferenceStore.getString(activity, "layout", "round").equalsIgnoreCase("square")) {
            checkBoxRound.setChecked(false);
            checkBoxSquare.setChecked(true);
        }

        layoutSquare.setOnClickListener(this);
        layoutRound.setOnClickListener(this);
        btnPreview.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    /**
     * Shows a full-screen dialog on a transparent background holding both board previews, hiding
     * the one that does not match the saved layout. Back and outside touches do not close it; only
     * the cancel icon dismisses it.
     */
    private void showPreviewDialog() {
        // custom dialog
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_progress);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        ImageView cancelIcon = dialog.findViewById(R.id.iv_cancle);

        ConstraintLayout touchboardCircle = dialog.findViewById(R.id.touchboardCircle);
        touchboardCircle.setBackgroundColor(Color.TRANSPARENT);

        ConstraintLayout touchboardSquare = dialog.findViewById(R.id.touchboardSquare);
        touchboardSquare.setBackgroundColor(Color.TRANSPARENT);


        // Same rule as setupListeners: missing means round, and an unknown value leaves both
        // previews at their layout visibility.
        if (PreferenceStore.getString(activity, "layout", "round").equalsIgnoreCase("round")) {
            touchboardCircle.setVisibility(View.VISIBLE);
            touchboardSquare.setVisibility(View.GONE);
        } else if (PreferenceStore.getString(activity, "layout", "round").equalsIgnoreCase("square")) {
            touchboardCircle.setVisibility(View.GONE);
            touchboardSquare.setVisibility(View.VISIBLE);
        }

        dialog.setCancelable(false);

        dialog.show();

        cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Below Android 6.0 overlay permission needs no runtime grant, so this returns true. From 6.0
     * on without the grant, it opens the overlay settings for this package with request code 10101
     * and returns false, so the caller does not start the service.
     */
    private boolean checkOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                startActivityForResult(
                        new Intent(
                                "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                                Uri.parse("package:" + getPackageName())
                        ),
                        10101
                );
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * serviceDisabled stays true from the stop until the restart. If overlay permission is still
     * missing, it stays true and the controls stay disabled until the user comes back from the
     * overlay settings with the grant (onActivityResult).
     */
    private void restartOverlayService(final CheckBox checkBox, final int mode) {
        AdState.serviceDisabled = true;
        // The service is stopped at once and started again 200 ms later on this thread's looper,
        // but only if overlay permission is held at that moment.
        stopService(new Intent(BoardLayoutActivity.this, TouchServiceMain.class));

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (checkOverlayPermission()) {
                    AdState.serviceDisabled = false;
                    checkBox.setEnabled(true);
                    // mode names the layout just chosen: 1 is round, so the square row is
                    // re-enabled, and 2 is square, so the round row is. checkBox is the other
                    // layout's box, so after a switch to round the square box and row become
                    // usable again while the round box stays disabled.
                    if (mode == 1) {
                        layoutSquare.setEnabled(true);
                    } else if (mode == 2) {
                        layoutRound.setEnabled(true);
                    }
                    startService(new Intent(BoardLayoutActivity.this, TouchServiceMain.class));
                }
            }
        }, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the overlay settings with the grant: the restart that waited for it goes on.
        if (requestCode == 10101 && Settings.canDrawOverlays(this)) {
            // The checked box names the layout being restarted: round passes the square box with
            // mode 1, square passes the round box with mode 2, matching onCheckedChanged.
            if (checkBoxRound.isChecked()) {
                restartOverlayService(checkBoxSquare, 1);
            } else {
                restartOverlayService(checkBoxRound, 2);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Trace: with square checked, ticking round unticks square, which re-enters here for
        // cb_square with false. Its else branch calls setChecked(true) on round, which is already
        // checked, so nothing more fires. Control then returns to restart the service, disable the
        // round box and save "round".
        switch (compoundButton.getId()) {
            case R.id.cb_round:
                if (isChecked) {
                    if (checkBoxSquare.isChecked())
                        checkBoxSquare.setChecked(false);

                    restartOverlayService(checkBoxSquare, 1);
                    checkBoxRound.setEnabled(false);
                    PreferenceStore.putString(activity, "layout", "round");
                } else {
                    // When the round branch unticks this box, the re-tick hits an already ticked
                    // box and fires nothing; unticked any other way, it makes square the choice.
                    checkBoxSquare.setChecked(true);
                }
                break;

            case R.id.cb_square:
                if (isChecked) {
                    if (checkBoxRound.isChecked())
                        checkBoxRound.setChecked(false);

                    restartOverlayService(checkBoxRound, 2);
                    checkBoxSquare.setEnabled(false);
                    PreferenceStore.putString(activity, "layout", "square");
                } else {
                    checkBoxRound.setChecked(true);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_preview:
                showPreviewDialog();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_round:
                // A row acts only when its box is not ticked yet. It then behaves like ticking the
                // box and disables itself until a later switch to square re-enables it in
                // restartOverlayService.
                if (!checkBoxRound.isChecked()) {
                    if (checkBoxSquare.isChecked())
                        checkBoxSquare.setChecked(false);
                    checkBoxRound.setChecked(true);
                    layoutRound.setEnabled(false);
                }
                break;
            case R.id.ll_square:
                // Mirror of the round row; this row is re-enabled by a later switch to round (mode
                // 1).
                if (!checkBoxSquare.isChecked()) {
                    if (checkBoxRound.isChecked())
                        checkBoxRound.setChecked(false);
                    checkBoxSquare.setChecked(true);
                    layoutSquare.setEnabled(false);
                }
                break;
        }
    }
}
