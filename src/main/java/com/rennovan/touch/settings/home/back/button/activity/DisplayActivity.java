/*
 * Edits the touch board's animation speed, icon size, icon transparency and board transparency.
 * setupControls loads each saved value into its control and field, then attaches listeners. The
 * speed radio buttons save at once, while each seek bar only copies its progress into a field
 * during a drag and saves on release. On release it first starts TouchServiceMain if the "service"
 * flag is off. The icon savers then send the service a refresh intent, and the board saver updates
 * the preview's background alpha instead; while AdState.serviceDisabled is set, seek bar events
 * show a toast and change no field.
 */
package com.rennovan.touch.settings.home.back.button.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.rennovan.touch.settings.home.back.button.FeatureGate;
import com.rennovan.touch.settings.home.back.button.R;
import com.rennovan.touch.settings.home.back.button.Share.AdState;
import com.rennovan.touch.settings.home.back.button.Share.PreferenceStore;
import com.rennovan.touch.settings.home.back.button.touchboard.TouchServiceMain;

import app.ads.AdHelper;
import app.ads.AdSize;
import app.ads.GiftAnimationHelper;
import app.ads.NativeAdLoader;

public class DisplayActivity extends AppCompatActivity {
    public static final String TAG = DisplayActivity.class.getSimpleName();
    /**
     * Starts at the saved size, follows the size bar while dragging and is saved by saveIconSize
     * on release.
     */
    private int iconSize;
    private ImageView ivBack, ivPreview;
    private SeekBar seekBarSize, seekBarIconTransparency, seekBarBoardTransparency;
    private TextView tvSelection;
    private RadioGroup rgAnimation;
    private RadioButton rbQuick, rbNormal, rbSlow;
    /**
     * These start at the saved values and follow the seek bars' onProgressChanged while
     * serviceDisabled is false.
     */
    private int iconTransparency, boardTransparency;
    private FrameLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);

        initViews();
        setupControls();

        // The interstitial needs only ads to be allowed; the gift animation and big native ad also
        // need FeatureGate.isEnabled.
        if (AdState.shouldShowAds(this)) {
            AdHelper.Companion.loadInterstitialAd(this, true, () -> null);
        }

        if (AdState.shouldShowAds(this) && FeatureGate.isEnabled(this)) {
            GiftAnimationHelper.showGiftAnimation(this, findViewById(R.id.llGift).findViewById(R.id.main_la_gift), findViewById(R.id.llGift).findViewById(R.id.main_la_gift_blast));
            new NativeAdLoader(this).loadNativeAd(AdSize.Big, adContainer, null, true, false, ad -> null, () -> null, () -> null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rechecked on each resume, so ads removed while the screen was paused are hidden on
        // return.
        if (!AdState.shouldShowAds(this)) {
            findViewById(R.id.llGift).setVisibility(View.INVISIBLE);
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the alpha to the preview's current background drawable, which must be a
     * GradientDrawable or the cast throws, then stores the value. Unlike the two icon savers, it
     * sends no refresh intent to the service.
     */
    private void saveBoardTransparency() {
        Log.e(TAG, "callBoardAlpha: " + boardTransparency);
        GradientDrawable drawable = (GradientDrawable) ivPreview.getBackground().getCurrent();
        drawable.setAlpha(boardTransparency);

        // Writes only when the value differs from the stored one, read with the same default 255.
        // A missing key with a value of 255 writes nothing, and readers using 255 as their default
        // still see 255.
        if (boardTransparency != PreferenceStore.getIntDefault(DisplayActivity.this, "board_transp", 255)) {
            PreferenceStore.putInt(DisplayActivity.this, "board_transp", boardTransparency);
        }
    }

    private void saveIconTransparency() {
        if (iconTransparency != PreferenceStore.getIntDefault(DisplayActivity.this, "icon_transp", 255)) {
            PreferenceStore.putInt(DisplayActivity.this, "icon_transp", iconTransparency);
        }

        // startService reaches the running service again or starts it, and the category marks this
        // intent as an icon refresh. It is sent even when nothing was written.
        startService(new Intent(this, TouchServiceMain.class).addCategory("assistive_refreshicon_action"));
    }

    private void saveIconSize() {
        // The default 48 matches setupControls. For example, releasing at 60 stores 60, while
        // releasing at 48 with no stored key writes nothing.
        if (iconSize != PreferenceStore.getIntDefault(DisplayActivity.this, "icon_size", 48)) {
            PreferenceStore.putInt(DisplayActivity.this, "icon_size", iconSize);
        }

        startService(new Intent(this, TouchServiceMain.class).addCategory("assistive_refreshicon_action"));
    }

    private void initViews() {
        ivBack = findViewById(R.id.iv_back);
        ivPreview = findViewById(R.id.iv_preview);
        tvSelection = findViewById(R.id.tv_selection);
        rgAnimation = findViewById(R.id.rg_animation);
        rbQuick = findViewById(R.id.rb_poin_5);
        rbNormal = findViewById(R.id.rb_1_point_0);
        rbSlow = findViewById(R.id.rb_2_point_0);
        seekBarSize = findViewById(R.id.sb_size);
        seekBarIconTransparency = findViewById(R.id.sb_transperency);
        seekBarBoardTransparency = findViewById(R.id.sb_boardtransperency);
        adContainer = findViewById(R.id.fl_adplaceholder);

        // Read only once, at creation: if the flag clears while this screen is open, the bars stay
        // disabled until the activity is recreated. The listeners, however, check the flag on
        // every event.
        if (AdState.serviceDisabled) {
            Toast.makeText(getApplicationContext(), "Please Enable Assistive Touch First", Toast.LENGTH_SHORT).show();
            seekBarSize.setEnabled(false);
            seekBarIconTransparency.setEnabled(false);
            seekBarBoardTransparency.setEnabled(false);
        } else {
            seekBarSize.setEnabled(true);
            seekBarIconTransparency.setEnabled(true);
            seekBarBoardTransparency.setEnabled(true);
        }
    }

    private void setupControls() {
        // Defaults when nothing is stored: speed 200 (Normal), icon size 48, and 255 (opaque) for
        // both transparencies.
        int aniSpeed = PreferenceStore.getIntDefault(this, "ani_speed", 200);
        int savedIconSize = PreferenceStore.getIntDefault(this, "icon_size", 48);
        int savedIconTransp = PreferenceStore.getIntDefault(this, "icon_transp", 255);
        int savedBoardTransp = PreferenceStore.getIntDefault(this, "board_transp", 255);
        String savedBoardBgColor = PreferenceStore.getString(this, "saved_boardbgclr", this.getResources().getString(R.string.board_bg_color_default));
        // A fully transparent saved color is replaced by grey for the preview only, so the preview
        // board stays visible; the stored preference is not changed.
        if (savedBoardBgColor.equalsIgnoreCase("#00000000")) {
            savedBoardBgColor = "#aaaaaa";
        }

        // Only 100, 200 and 400 map to a button; any other stored speed leaves no button checked
        // and the label as the layout sets it.
        if (aniSpeed == 100) {
            rbQuick.setChecked(true);
            tvSelection.setText("Quick");
        } else if (aniSpeed == 200) {
            tvSelection.setText("Normal");
            rbNormal.setChecked(true);
        } else if (aniSpeed == 400) {
            tvSelection.setText("Slow");
            rbSlow.setChecked(true);
        }

        // These run before the listeners below are attached, so they trigger no onProgressChanged,
        // and the fields are set directly instead. setProgress clamps to the bar's range, so a
        // stored value above the maximum shows as the maximum while the field keeps the stored
        // value.
        seekBarSize.setProgress(savedIconSize);
        seekBarIconTransparency.setProgress(savedIconTransp);
        seekBarBoardTransparency.setProgress(savedBoardTransp);
        iconSize = savedIconSize;
        iconTransparency = savedIconTransp;
        boardTransparency = savedBoardTransp;

        GradientDrawable drawable = (GradientDrawable) ivPreview.getBackground().getCurrent();
        // Color.parseColor throws IllegalArgumentException if the stored string is not a valid
        // color.
        drawable.setColor(Color.parseColor(savedBoardBgColor));
        drawable.setAlpha(savedBoardTransp);

        // Saves the speed as soon as the selection changes, with no service start or refresh
        // intent; Quick, Normal and Slow pair with 100, 200 and 400.
        rgAnimation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rbQuick.isChecked()) {
                    tvSelection.setText("Quick");
                    PreferenceStore.putInt(DisplayActivity.this, "ani_speed", 100);
                } else if (rbNormal.isChecked()) {
                    tvSelection.setText("Normal");
                    PreferenceStore.putInt(DisplayActivity.this, "ani_speed", 200);
                } else if (rbSlow.isChecked()) {
                    tvSelection.setText("Slow");
                    PreferenceStore.putInt(DisplayActivity.this, "ani_speed", 400);
                }
            }
        });

        seekBarSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Only a toast: the drag still goes ahead, and onProgressChanged ignores its
                // values.
                if (AdState.serviceDisabled) {
                    Toast.makeText(getApplicationContext(), "Please Enable Assistive Touch First", Toast.LENGTH_SHORT).show();
                }
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                if (AdState.serviceDisabled) {
                    Toast.makeText(getApplicationContext(), "Please Enable Assistive Touch First", Toast.LENGTH_SHORT).show();
                } else {
                    // The "service" flag reads false when missing, so the service is started
                    // first. saveIconSize() then sends the refresh intent.
                    if (!PreferenceStore.getBooleanDefault(DisplayActivity.this, "service", false)) {
                        Intent startIntent = new Intent(DisplayActivity.this, TouchServiceMain.class);
                        startService(startIntent);
                    }
                    saveIconSize();
                }
            }

            // Runs for user drags and programmatic changes alike, since fromUser is not checked.
            // With the flag set, it shows a toast on every step and keeps the old size.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (AdState.serviceDisabled) {
                    Toast.makeText(getApplicationContext(), "Please Enable Assistive Touch First", Toast.LENGTH_SHORT).show();
                } else {
                    // Trace: dragging from 48 to 60 leaves iconSize at 60, and the release then
                    // makes saveIconSize store 60 and send the refresh.
                    iconSize = progress;
                }
            }
        });

        seekBarIconTransparency.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (AdState.serviceDisabled) {
                    Toast.makeText(getApplicationContext(), "Please Enable Assistive Touch First", Toast.LENGTH_SHORT).show();
                } else {
                    // Same order as the size bar: start the service if the "service" flag is off,
                    // then save, which also sends the refresh intent.
                    if (!PreferenceStore.getBooleanDefault(DisplayActivity.this, "service", false)) {
                        Intent startIntent = new Intent(DisplayActivity.this, TouchServiceMain.class);
                        startService(startIntent);
                    }
                    saveIconTransparency();
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (AdState.serviceDisabled) {
                    Toast.makeText(getApplicationContext(), "Please Enable Assistive Touch First", Toast.LENGTH_SHORT).show();
                } else {
                    iconTransparency = progress;
                }
            }
        });

        // The preview's alpha changes only on release, when saveBoardTransparency applies it, not
        // while dragging.
        seekBarBoardTransparency.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (AdState.serviceDisabled) {
                    Toast.makeText(getApplicationContext(), "Please Enable Assistive Touch First", Toast.LENGTH_SHORT).show();
                } else {
                    // Same start-if-off check as the other bars; saveBoardTransparency then stores
                    // the value without sending a refresh.
                    if (!PreferenceStore.getBooleanDefault(DisplayActivity.this, "service", false)) {
                        Intent startIntent = new Intent(DisplayActivity.this, TouchServiceMain.class);
                        startService(startIntent);
                    }
                    saveBoardTransparency();
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (AdState.serviceDisabled) {
                    Toast.makeText(getApplicationContext(), "Please Enable Assistive Touch First", Toast.LENGTH_SHORT).show();
                } else {
                    boardTransparency = progress;
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
