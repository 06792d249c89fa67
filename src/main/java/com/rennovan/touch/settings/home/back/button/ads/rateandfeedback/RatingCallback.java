/*
 * Receives the rating a user picks; RateAndFeedbackDialog ignores negative values.
 */
package com.rennovan.touch.settings.home.back.button.ads.rateandfeedback;

public interface RatingCallback {
    void onRatingSelected(int rating);
}
