/*
 * Declares the callbacks a component receives as ads close, open or finish loading as interstitial
 * or native ads. The nested holder supplies static default bodies that take the listener as their
 * first argument.
 */
package app.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.internal.Intrinsics;

public interface AdEventListener {

	public void onAdClosed(boolean flag);

	public void onAdOpened();

	public void onInterstitialAdLoaded(InterstitialAd interstitialAd);

	public void onNativeAdLoaded(NativeAd nativeAd);

	// Default implementations of the listener methods
	static final class AdEventListenerDefaults {
		// Bit 0 of mask selects the default value (false) for flag
		public static void onAdClosedWithDefaults(AdEventListener adEventListener, boolean flag, int mask, Object marker) {
			// A non-null marker always throws, so callers must pass null here.
			if (marker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onAdClosed");
			}
			// With mask 1 and flag true, the listener gets onAdClosed(false); with mask 0 or 2,
			// the flag passes through unchanged.
			if ((mask & 1) != 0) {
				flag = false;
			}
			adEventListener.onAdClosed(flag);
		}

		public static void onAdClosedDefault(AdEventListener adEventListener, boolean flag) {
		}

		public static void onAdOpenedWithDefaults(AdEventListener adEventListener) {
		}

		public static void onInterstitialAdLoadedDefault(AdEventListener adEventListener, InterstitialAd interstitialAd) {
			// A null ad throws here; otherwise the default does nothing.
			Intrinsics.checkParameterIsNotNull(interstitialAd, "interstitialAd");
		}

		public static void onNativeAdLoadedDefault(AdEventListener adEventListener, NativeAd nativeAd) {
			Intrinsics.checkParameterIsNotNull(nativeAd, "nativeAd");
		}
	}
}
