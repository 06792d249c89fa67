package com.rennovan.touch.settings.home.back.button.ads.rateandfeedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.rennovan.touch.settings.home.back.button.R;

/** The rate prompt with its stars, and the app's store page. */
public final class RateAppLauncher {

    private RateAppLauncher() {
    }

    /** Leaving without a prompt: the use is counted and the app closes. */
    public static void rateApp(Activity activity, Activity exiting) {
        new FeedbackDialog(activity).launch();
        exiting.finishAffinity();
    }

    /**
     * Asks for 1 to 5 stars. The callback gets the stars, or -1 when the user declines; "Never"
     * also turns the prompt off.
     */
    public static void askRating(Activity activity, RatingCallback callback) {
        FeedbackDialog state = new FeedbackDialog(activity);
        state.setAlreadyShown();
        RatingBar ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        ratingBar.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout frame = new LinearLayout(activity);
        frame.setPadding(48, 24, 48, 0);
        frame.addView(ratingBar);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setView(frame)
                .setPositiveButton(R.string.rate_submit, (dialog, which) -> {
                    state.setRated();
                    callback.onRatingSelected((int) ratingBar.getRating());
                })
                .setNeutralButton(R.string.rate_never, (dialog, which) -> {
                    state.disablePrompt();
                    callback.onRatingSelected(-1);
                })
                .setNegativeButton(R.string.rate_later, (dialog, which) -> callback.onRatingSelected(-1))
                .show();
    }

    /** The app's page in the store app, or on the store's web site where no store app is. */
    public static void openStore(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
