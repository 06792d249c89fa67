/*
 * Shows a two-page swipe panel, HomeMainFragment then DeviceSettingsFragment, with a dot indicator
 * that follows the selected page through a page-change listener. When ads are shown it loads an
 * interstitial. When the feature gate also allows, it plays a gift animation and loads a medium
 * native ad into its placeholder. onResume hides those ad areas whenever ads are off.
 */
package com.rennovan.touch.settings.home.back.button.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rennovan.touch.settings.home.back.button.FeatureGate;
import com.rennovan.touch.settings.home.back.button.R;
import com.rennovan.touch.settings.home.back.button.Share.AdState;
import com.rennovan.touch.settings.home.back.button.homemain.DeviceSettingsFragment;
import com.rennovan.touch.settings.home.back.button.homemain.HomeMainFragment;
import com.rd.PageIndicatorView;

import app.ads.AdSize;
import app.ads.AdHelper;
import app.ads.GiftAnimationHelper;
import app.ads.NativeAdLoader;

public class PanelActivity extends AppCompatActivity implements View.OnClickListener {
    private PageIndicatorView mPageIndicatorView;
    private ViewPager viewPager;
    private PanelPagerAdapter pagerAdapter;
    private ImageView backButton;

    private void findViews() {
        viewPager = findViewById(R.id.container);
        mPageIndicatorView = findViewById(R.id.pageIndicatorView);
        backButton = findViewById(R.id.iv_back);
    }

    private void setupViewPager() {
        // With only two pages, a limit of 2 keeps both fragments alive while swiping.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new PanelPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // The indicator count is fixed at 2 to match what the adapter returns from getCount(); change
        // both together.
        mPageIndicatorView.setCount(2);
        mPageIndicatorView.setSelection(0);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator dot in step with swipes; the other two callbacks are left
                // empty.
                mPageIndicatorView.setSelection(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setListeners() {
        backButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panel);

        findViews();
        setListeners();
        setupViewPager();

        if (AdState.shouldShowAds(this)) {
            AdHelper.Companion.loadInterstitialAd(PanelActivity.this, true, () -> null);
        }

        if (AdState.shouldShowAds(this) && FeatureGate.isEnabled(this)) {

            // Both gift views sit inside the llGift container, which onResume hides when ads are
            // off.
            GiftAnimationHelper.showGiftAnimation(this, findViewById(R.id.llGift).findViewById(R.id.main_la_gift), findViewById(R.id.llGift).findViewById(R.id.main_la_gift_blast));

            // The native ad callbacks are no-op Kotlin lambdas returning null.
            new NativeAdLoader(this).loadNativeAd(AdSize.Medium, findViewById(R.id.fl_adplaceholder), null, true, false,
                    loadedAd -> null,
                    () -> null,
                    () -> null);
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            // The back icon behaves like the system back button.
            onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!AdState.shouldShowAds(this)) {
            // The gift area becomes INVISIBLE and keeps its space, while the ad placeholder
            // becomes GONE and gives up its space.
            findViewById(R.id.llGift).setVisibility(View.INVISIBLE);
            findViewById(R.id.fl_adplaceholder).setVisibility(View.GONE);
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only when a page's fragment does not yet exist in the
     * fragment manager.
     */
    public class PanelPagerAdapter extends FragmentPagerAdapter {

        public PanelPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new HomeMainFragment();

                case 1:
                    return new DeviceSettingsFragment();
            }
            // Positions other than 0 and 1 fall back to the home page, though getCount limits the
            // pager to those two.
            return new HomeMainFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Home";
                case 1:
                    return "Next";
            }
            // The titles are "Home" and "Next", and any other position gets null.
            return null;
        }
    }

}
