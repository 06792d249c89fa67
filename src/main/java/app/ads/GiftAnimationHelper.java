/*
 * Sets up the animated gift in a screen header. With ads off, both animations are hidden.
 * Otherwise the gift loops until it is tapped, and a tap swaps it for the one-shot burst. When the
 * burst ends, the gift comes back and the full-screen native ad dialog opens.
 */
package app.ads;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.example.app.ads.helper.activity.FullScreenNativeAdDialogActivity;

/**
 * The gift in a screen's header: it swings while ads are on, and a tap bursts it and opens the
 * full-screen native ad.
 */
public final class GiftAnimationHelper {

	private GiftAnimationHelper() {
	}

	public static void showGiftAnimation(Activity activity, LottieAnimationView gift, LottieAnimationView giftBlast) {
		if (!AdSettings.isAdsEnabled()) {
			gift.setVisibility(View.GONE);
			giftBlast.setVisibility(View.GONE);
			return;
		}
		gift.setAnimation(R.raw.gift);
		// The gift loops with no end, and the burst is only loaded and kept hidden until a tap.
		gift.setRepeatCount(com.airbnb.lottie.LottieDrawable.INFINITE);
		gift.setVisibility(View.VISIBLE);
		gift.playAnimation();
		giftBlast.setAnimation(R.raw.gift_blast);
		giftBlast.setVisibility(View.GONE);
		gift.setOnClickListener(view -> {
			gift.setVisibility(View.GONE);
			giftBlast.setVisibility(View.VISIBLE);
			// Each tap adds a listener that removes itself when the burst ends, so repeated taps
			// never stack listeners on giftBlast.
			giftBlast.addAnimatorListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					giftBlast.removeAnimatorListener(this);
					giftBlast.setVisibility(View.GONE);
					gift.setVisibility(View.VISIBLE);
					// Launching the dialog needs a FragmentActivity, and the burst may end after
					// the screen has begun finishing, so both are checked first.
					if (activity instanceof FragmentActivity && !activity.isFinishing()) {
						FullScreenNativeAdDialogActivity.Companion.launch((FragmentActivity) activity);
					}
				}
			});
			giftBlast.playAnimation();
		});
	}
}
