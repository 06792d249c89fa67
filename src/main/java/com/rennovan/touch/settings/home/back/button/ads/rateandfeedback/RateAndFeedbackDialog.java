/*
 * Either asks for a star rating and routes the answer, or, when prompting is skipped, shows an
 * exit ad dialog or launches rating directly depending on FeatureGate and connectivity.
 */
package com.rennovan.touch.settings.home.back.button.ads.rateandfeedback;

import android.app.Activity;

import com.rennovan.touch.settings.home.back.button.FeatureGate;
import com.rennovan.touch.settings.home.back.button.util.network.NetworkChecker;

public final class RateAndFeedbackDialog {
    public static final void showRateOrFeedback(Activity activity) {
        FeedbackDialog feedbackDialog = new FeedbackDialog(activity);
        // The prompt is skipped after rating, under five uses (a count of 4 qualifies), or when it
        // is disabled; ExitAdDialog then needs both FeatureGate and a network connection.
        if (feedbackDialog.hasRated() || feedbackDialog.getUsageCount() < 5 || feedbackDialog.isPromptDisabled()) {
            if (!FeatureGate.isEnabled(activity)) {
                RateAppLauncher.rateApp(activity, activity);
            } else if (!new NetworkChecker(activity).isConnected()) {
                RateAppLauncher.rateApp(activity, activity);
            } else {
                new ExitAdDialog(activity).show();
            }
        } else {
            RateAppLauncher.askRating(activity, new RatingCallback() {
                @Override
                public void onRatingSelected(int rating) {
                    // Three stars or more open the store, zero to two open feedback with that
                    // rating, and negatives do nothing.
                    if (rating >= 3) {
                        RateAppLauncher.openStore(activity);
                    } else if (rating >= 0) {
                        Activity target = activity;
                        target.startActivity(FeedbackActivity.Companion.createIntent(target, rating));
                    }
                }
            });
        }
    }
}
