/*
 * Drives the exit-or-rate flow of RateAndFeedbackDialog and the FeedbackActivity form under
 * Robolectric on a device marked online. setUp gives the activity an active network with the
 * internet capability. restore switches ads back on, because AdSettings is changed through a
 * static call and one test turns it off. askAndRate and feedbackScreen build the two entry points
 * the tests share: a rating dialog reached through a preset usage counter, and a feedback screen
 * filled with given text. The last test runs the form against the local stub server and counts the
 * files it stores.
 */
package com.rennovan.touch.settings.home.back.button.ads.rateandfeedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;

import com.rennovan.touch.settings.home.back.button.R;
import com.rennovan.touch.settings.home.back.button.Share.PreferenceStore;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import app.ads.AdSettings;
import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class RateAndFeedbackTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // the device is online
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    @After
    public void restore() {
        AdSettings.setAdsEnabled(true);
    }

    /**
     * Presetting rate_usage_count to 5 makes showRateOrFeedback show the rating AlertDialog
     * instead of the exit dialog a new user gets. The RatingBar is the first child of that
     * dialog's view. The looper is idled after the positive click so that anything the click
     * queued runs before the tests read the started activity.
     */
    private void askAndRate(int stars) {
        PreferenceStore.putInt(activity, "rate_usage_count", 5);
        RateAndFeedbackDialog.showRateOrFeedback(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        RatingBar ratingBar = (RatingBar) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
        ratingBar.setRating(stars);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewUserLeavesThroughTheExitDialog() {
        RateAndFeedbackDialog.showRateOrFeedback(activity);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitAdDialog);

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(activity.isFinishing());
        // A fresh FeedbackDialog reads the stored counter, which this first exit has raised to 1.
        assertEquals(1, new FeedbackDialog(activity).getUsageCount());
    }

    @Test
    public void withoutAdFeaturesTheAppClosesAtOnce() {
        AdSettings.setAdsEnabled(false);
        RateAndFeedbackDialog.showRateOrFeedback(activity);

        // With ads disabled, no dialog of any kind appears and the activity finishes at once.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void threeStarsOrMoreOpenTheStorePage() {
        askAndRate(4);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), store.getData());
        assertTrue(new FeedbackDialog(activity).hasRated());
    }

    @Test
    public void fewerStarsOpenTheFeedbackScreen() {
        askAndRate(2);
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        // Two stars start FeedbackActivity and pass the rating in the int extra "rating"; the -1
        // default would expose a missing extra.
        assertEquals(2, feedback.getIntExtra("rating", -1));
    }

    /**
     * Builds FeedbackActivity from the intent its companion creates for a 2-star rating and fills
     * the review and contact fields; the caller then clicks submit.
     */
    private FeedbackActivity feedbackScreen(String review, String contact) {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class,
                FeedbackActivity.Companion.createIntent(activity, 2)).setup().get();
        ((EditText) screen.findViewById(R.id.edt_details)).setText(review);
        ((EditText) screen.findViewById(R.id.edt_email)).setText(contact);
        return screen;
    }

    @Test
    public void anEmptyReviewOrABadContactIsRefusedBeforeSending() {
        // A review of blanks only counts as empty, and a contact such as "not a contact" is
        // refused, each with its own toast.
        feedbackScreen("  ", "user@example.org").findViewById(R.id.btn_submit).performClick();
        assertEquals(activity.getString(R.string.feedback_empty_review), ShadowToast.getTextOfLatestToast());

        feedbackScreen("Nice", "not a contact").findViewById(R.id.btn_submit).performClick();
        assertEquals(activity.getString(R.string.feedback_bad_contact), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReviewWithAnImageReachesTheServer() throws Exception {
        // A fresh temp directory receives the reviews, so the file count below starts from zero.
        Path reviews = Files.createTempDirectory("reviews");
        HttpServer server = LocalServer.start(8765, Paths.get("stubs/server/data"), reviews);
        try {
            FeedbackActivity screen = feedbackScreen("The board is too small", "user@example.org");
            // Clicking the image area starts a picker activity. Its intent is answered with
            // RESULT_OK and the Uri of a three-byte temp .jpg.
            screen.findViewById(R.id.relative_img).performClick();
            File picked = File.createTempFile("picked", ".jpg");
            Files.write(picked.toPath(), new byte[]{1, 2, 3});
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(),
                    Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            screen.findViewById(R.id.btn_submit).performClick();
            // Polls for at most 200 × 25 ms = 5 s until the screen finishes, idling the main
            // looper each time so that callbacks queued from the upload run.
            for (int i = 0; i < 200 && !screen.isFinishing(); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
            try (Stream<Path> stored = Files.walk(reviews)) {
                // One submission with one image must leave exactly two regular files under the
                // reviews directory.
                assertEquals(2, stored.filter(Files::isRegularFile).count());
            }
        } finally {
            // Stopping in finally frees port 8765 even when an assertion fails; UpdateCheckTest
            // starts its server on the same port.
            server.stop(0);
        }
    }
}
