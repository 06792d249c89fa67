/*
 * Shows a four-column color grid for one of three settings, chosen by the "key" extra, and hands
 * the adapter the preference name under which the pick is stored. onCreate finds the views, wires
 * the back button, then builds the list; that order matters because setupColorList writes to
 * titleView and colorList. Ads load only when AdState allows them, and onResume hides the ad areas
 * whenever it does not.
 */
package com.rennovan.touch.settings.home.back.button.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennovan.touch.settings.home.back.button.FeatureGate;
import com.rennovan.touch.settings.home.back.button.R;
import com.rennovan.touch.settings.home.back.button.Share.AdState;
import com.rennovan.touch.settings.home.back.button.picker.ColorAdapter;

import app.ads.AdHelper;
import app.ads.AdSize;
import app.ads.GiftAnimationHelper;
import app.ads.NativeAdLoader;

public class SelectColorActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleView;
    private RecyclerView colorList;
    /**
     * Starts empty so the comparisons below still run when the intent carries no extras.
     */
    private String key = "";
    private String[] colorValues;
    /**
     * Preference name passed to ColorAdapter; it is set only for the three recognised keys.
     */
    private String savedKey;

    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        colorList = findViewById(R.id.rv_color);
    }

    private void setupColorList() {
        Bundle extras = getIntent().getExtras();
        try {
            // A null extras bundle throws here, and the catch leaves key empty.
            key = extras.getString("key");
        } catch (Exception e) {
            e.printStackTrace();
        }
        colorValues = getResources().getStringArray(R.array.al_color);
        if (key.equalsIgnoreCase("board_bg_color")) {
            titleView.setText("Board BG Color");
            // Slot 0 of the shared palette is replaced with this setting's own default, so the
            // first grid cell differs per setting.
            colorValues[0] = getResources().getString(R.string.board_bg_color_default);
            savedKey = "saved_boardbgclr";
        } else if (key.equalsIgnoreCase("icon_bg_color")) {
            titleView.setText("Icon BG Color");
            colorValues[0] = getResources().getString(R.string.icon_bg_color_default);
            savedKey = "saved_icnbgclr";
        } else if (key.equalsIgnoreCase("icon_color")) {
            titleView.setText("Icon Color");
            colorValues[0] = getResources().getString(R.string.icon_color_default);
            savedKey = "saved_icnclr";
        }
        colorList.setLayoutManager(new GridLayoutManager(this, 4));
        ColorAdapter adapter = new ColorAdapter(this, colorValues, savedKey);
        colorList.setAdapter(adapter);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener, so other view ids are ignored.
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_color);
        initViews();
        bindListeners();
        setupColorList();

        // The interstitial needs only the ad check, while the gift animation and native ad below
        // also need FeatureGate.
        if (AdState.shouldShowAds(this)) {
            AdHelper.Companion.loadInterstitialAd(this, true, () -> null);
        }

        if (AdState.shouldShowAds(this)) {
            if (FeatureGate.isEnabled(this)) {
                GiftAnimationHelper.showGiftAnimation(this,
                        findViewById(R.id.llGift).findViewById(R.id.main_la_gift),
                        findViewById(R.id.llGift).findViewById(R.id.main_la_gift_blast));
                new NativeAdLoader(this).loadNativeAd(
                        AdSize.Medium,
                        findViewById(R.id.fl_adplaceholder),
                        null,
                        true,
                        false,
                        visibility -> null,
                        () -> null,
                        () -> null
                );
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, so if ads are turned off after creation, the gift and ad slot
        // are hidden when the user returns.
        if (!AdState.shouldShowAds(this)) {
            findViewById(R.id.llGift).setVisibility(View.INVISIBLE);
            findViewById(R.id.fl_adplaceholder).setVisibility(View.GONE);
        }
    }
}
