package app.ads;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/**
 * Collects the ad configuration of the app (made by {@link ContextFactory}); initialize() stores
 * the ids for the ad helper and starts the ad SDK.
 */
public final class ContextHelper {

	private static String interstitialAdId = "";
	private static String nativeAdId = "";

	private final Context context;
	private String admobAppId = "";
	private String interstitialId = "";
	private String nativeId = "";
	// Options of ad screens this app does not show (swipe gestures, exit and splash screens).
	private boolean swipeGestureAds;
	private boolean exitScreen;
	private boolean splashScreen;

	ContextHelper(Context context) {
		this.context = context.getApplicationContext();
	}

	public void setSwipeGestureAds(boolean value) {
		swipeGestureAds = value;
	}

	public void setExitScreen(boolean value) {
		exitScreen = value;
	}

	public void setSplashScreen(boolean value) {
		splashScreen = value;
	}

	public void setAdmobAppId(String value) {
		admobAppId = value;
	}

	public void setInterstitialAdId(String value) {
		interstitialId = value;
	}

	public void setNativeAdId(String value) {
		nativeId = value;
	}

	public void initialize() {
		AdSettings.setAppId(admobAppId);
		interstitialAdId = interstitialId;
		nativeAdId = nativeId;
		MobileAds.initialize(context, status -> AdSettings.logEvent("ads initialized"));
	}

	static String getInterstitialAdId() {
		return interstitialAdId;
	}

	static String getNativeAdId() {
		return nativeAdId;
	}
}
