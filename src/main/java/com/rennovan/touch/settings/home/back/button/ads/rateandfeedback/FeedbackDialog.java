package com.rennovan.touch.settings.home.back.button.ads.rateandfeedback;

import android.content.Context;

import com.rennovan.touch.settings.home.back.button.Share.PreferenceStore;

/**
 * The state of the rate prompt, in the app's preferences: how often the app was left, whether
 * the user rated, turned the prompt off or was already asked.
 */
public final class FeedbackDialog {

    private final Context context;

    public FeedbackDialog(Context context) {
        this.context = context;
    }

    public boolean hasRated() {
        return PreferenceStore.getBooleanDefault(context, "rate_has_rated", false);
    }

    void setRated() {
        PreferenceStore.putBoolean(context, "rate_has_rated", true);
    }

    public int getUsageCount() {
        return PreferenceStore.getIntDefault(context, "rate_usage_count", 0);
    }

    public boolean isPromptDisabled() {
        return PreferenceStore.getBooleanDefault(context, "rate_prompt_disabled", false);
    }

    void disablePrompt() {
        PreferenceStore.putBoolean(context, "rate_prompt_disabled", true);
    }

    public boolean isAlreadyShown() {
        return PreferenceStore.getBooleanDefault(context, "rate_already_shown", false);
    }

    void setAlreadyShown() {
        PreferenceStore.putBoolean(context, "rate_already_shown", true);
    }

    /** Counts one use of the app as it is left, and marks the prompt as due at the next start. */
    public void launch() {
        PreferenceStore.putInt(context, "rate_usage_count", getUsageCount() + 1);
        setShouldShow(true);
    }

    public boolean shouldShow() {
        return PreferenceStore.getBooleanDefault(context, "rate_should_show", false);
    }

    public void setShouldShow(boolean value) {
        PreferenceStore.putBoolean(context, "rate_should_show", value);
    }
}
