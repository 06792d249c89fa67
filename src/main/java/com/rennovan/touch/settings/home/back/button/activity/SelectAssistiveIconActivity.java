/*
 * Shows a four-column grid of 50 assistive-touch icon drawables through IconAdapter and handles
 * the back button. On every creation it increments a visit counter held in preferences and capped
 * at 5. Once the counter reaches 5 it asks for a rating, unless the "BOOLEAN" preference is set or
 * the feedback dialog has already been shown, and it routes the rating to the store or a feedback
 * screen. When AdState allows ads, it loads an interstitial ad, and if FeatureGate is enabled it
 * also shows a gift animation and a native ad; onResume hides both ad areas when ads are off.
 */
package com.rennovan.touch.settings.home.back.button.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennovan.touch.settings.home.back.button.FeatureGate;
import com.rennovan.touch.settings.home.back.button.R;
import com.rennovan.touch.settings.home.back.button.Share.AdState;
import com.rennovan.touch.settings.home.back.button.Share.PreferenceStore;
import com.rennovan.touch.settings.home.back.button.ads.rateandfeedback.FeedbackActivity;
import com.rennovan.touch.settings.home.back.button.ads.rateandfeedback.RateAppLauncher;
import com.rennovan.touch.settings.home.back.button.ads.rateandfeedback.FeedbackDialog;
import com.rennovan.touch.settings.home.back.button.picker.IconAdapter;

import app.ads.GiftAnimationHelper;
import app.ads.AdHelper;
import app.ads.AdSize;
import app.ads.NativeAdLoader;

public class SelectAssistiveIconActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView backButton;
    private RecyclerView recyclerView;
    /**
     * Sized to 50 in setupRecycler; its order is the order in which the icons reach IconAdapter.
     */
    private Integer[] iconIds;
    int count = 0;

    /**
     * Expects a 50-slot array: slots 0–39 hold the theme_1 to theme_40 drawables and slots 40–49
     * hold gificon1 to gificon10. A smaller array would throw here.
     */
    private void loadIconIds() {
        iconIds[0] = R.drawable.theme_1;
        iconIds[1] = R.drawable.theme_2;
        iconIds[2] = R.drawable.theme_3;
        iconIds[3] = R.drawable.theme_4;
        iconIds[4] = R.drawable.theme_5;
        iconIds[5] = R.drawable.theme_6;
        iconIds[6] = R.drawable.theme_7;
        iconIds[7] = R.drawable.theme_8;
        iconIds[8] = R.drawable.theme_9;
        iconIds[9] = R.drawable.theme_10;
        iconIds[10] = R.drawable.theme_11;
        iconIds[11] = R.drawable.theme_12;
        iconIds[12] = R.drawable.theme_13;
        iconIds[13] = R.drawable.theme_14;
        iconIds[14] = R.drawable.theme_15;
        iconIds[15] = R.drawable.theme_16;
        iconIds[16] = R.drawable.theme_17;
        iconIds[17] = R.drawable.theme_18;
        iconIds[18] = R.drawable.theme_19;
        iconIds[19] = R.drawable.theme_20;
        iconIds[20] = R.drawable.theme_21;
        iconIds[21] = R.drawable.theme_22;
        iconIds[22] = R.drawable.theme_23;
        iconIds[23] = R.drawable.theme_24;
        iconIds[24] = R.drawable.theme_25;
        iconIds[25] = R.drawable.theme_26;
        iconIds[26] = R.drawable.theme_27;
        iconIds[27] = R.drawable.theme_28;
        iconIds[28] = R.drawable.theme_29;
        iconIds[29] = R.drawable.theme_30;
        iconIds[30] = R.drawable.theme_31;
        iconIds[31] = R.drawable.theme_32;
        iconIds[32] = R.drawable.theme_33;
        iconIds[33] = R.drawable.theme_34;
        iconIds[34] = R.drawable.theme_35;
        iconIds[35] = R.drawable.theme_36;
        iconIds[36] = R.drawable.theme_37;
        iconIds[37] = R.drawable.theme_38;
        iconIds[38] = R.drawable.theme_39;
        iconIds[39] = R.drawable.theme_40;
        iconIds[40] = R.drawable.gificon1;
        iconIds[41] = R.drawable.gificon2;
        iconIds[42] = R.drawable.gificon3;
        iconIds[43] = R.drawable.gificon4;
        iconIds[44] = R.drawable.gificon5;
        iconIds[45] = R.drawable.gificon6;
        iconIds[46] = R.drawable.gificon7;
        iconIds[47] = R.drawable.gificon8;
        iconIds[48] = R.drawable.gificon9;
        iconIds[49] = R.drawable.gificon10;
    }

    private void findViews() {
        backButton = findViewById(R.id.iv_back);
        recyclerView = findViewById(R.id.rv_color);
        // The stored "countASS" counter goes up by one per creation and stops at 5. For example, a
        // stored 4 becomes 5, and a stored 5 becomes 6, is clamped to 5 and is saved as 5 again.
        // So every visit from the fifth onward meets the count == 5 check.
        count = PreferenceStore.getInt(this, "countASS");
        count += 1;
        if (count > 5) {
            count = 5;
        }
        Log.e("onResume", "Count: " + count);
        PreferenceStore.putInt(this, "countASS", count);
        // The rating prompt is offered only when this preference is false and FeedbackDialog
        // reports that it has not been shown yet.
        if (PreferenceStore.getBoolean(getApplicationContext(), "BOOLEAN")) {
            Log.e("COUNT----", "findViews: " + count);
        } else {
            Log.e("COUNT", "findViews:=== " + count);
            boolean isDialogAlreadyShown = new FeedbackDialog(this).isAlreadyShown();
            if (isDialogAlreadyShown == false) {
                if (count == 5) {
                    RateAppLauncher.askRating(this, rating -> {
                        openFeedbackOrRate(rating);
                    });
                }
            }

        }
        Log.e("COUNT", "findViews: " + count);
    }

    private void setupRecycler() {
        iconIds = new Integer[50];
        loadIconIds();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        IconAdapter mAdapter = new IconAdapter(this, iconIds);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Ratings of 3 or more open the store listing, ratings from 0 to 2 open FeedbackActivity with
     * the rating, and negative values do nothing.
     */
    private void openFeedbackOrRate(int rating) {
        if (rating >= 3) {
            RateAppLauncher.openStore(this);
        } else if (rating >= 0) {
            startActivity(FeedbackActivity.Companion.createIntent(this, rating));
        }
    }


    private void setListeners() {
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_assistive_icon);

        if (AdState.shouldShowAds(this)) {
            // The empty lambdas satisfy Kotlin function parameters that return Unit, and they do
            // nothing.
            AdHelper.Companion.loadInterstitialAd(SelectAssistiveIconActivity.this, true, () -> null);
        }
        // gift animation
        if (AdState.shouldShowAds(this)) {
            if (FeatureGate.isEnabled(this)) {
                GiftAnimationHelper.showGiftAnimation(
                        this,
                        findViewById(R.id.llGift).findViewById(R.id.main_la_gift),
                        findViewById(R.id.llGift).findViewById(R.id.main_la_gift_blast)
                );
                NativeAdLoader nativeLoader = new NativeAdLoader(this);
                nativeLoader.loadNativeAd(
                        AdSize.Medium,
                        findViewById(R.id.fl_adplaceholder),
                        null,
                        true,
                        false,
                        loaded -> null,
                        () -> null,
                        () -> null);
            }
        }

        // findViews must run first because setListeners and setupRecycler use the views it finds.
        // An exception is only printed, so a failure partway through leaves the later steps
        // undone.
        try {
            findViews();
            setListeners();
            setupRecycler();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, so if ads turn off while the screen is open, the gift area and
        // ad placeholder are hidden on its next resume.
        if (!AdState.shouldShowAds(this)) {
            findViewById(R.id.llGift).setVisibility(View.INVISIBLE);
            findViewById(R.id.fl_adplaceholder).setVisibility(View.GONE);

        }
    }

}
