/*
 * Static helpers for app-wide values: a fixed share text, update and review URLs decoded from
 * Base64 string resources, API-level checks, and email or phone checks for contact input. No
 * method keeps state between calls, and each URL is decoded again every time it is requested.
 */
package com.rennovan.touch.settings.home.back.button.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;

import com.rennovan.touch.settings.home.back.button.R;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Provides app related information.
 */
public final class AppInfo {

  /**
   * getShareMessage returns this text unchanged; it ends with a store link for this package.
   */
  private static final String shareMessage = "Download this amazing \"Assistive Touch\" app from play store, " +
          "\nPlease search in play store or Click on the link given below to download:\n \n https://play.google.com/store/apps/details?id=com.rennovan.touch.settings.home.back.button";

  public static String decodeBase64(String encoded) {
    // Base64.DEFAULT decoding throws IllegalArgumentException on malformed input, and this call is
    // outside the try, so only a failed UTF-8 conversion falls back to an empty string.
    byte[] data = Base64.decode(encoded, Base64.DEFAULT);
    String text = "";
    try {
      text = new String(data, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    } catch (Throwable ignored) {
    }
    return text;
  }

  public static String getShareMessage() {
    return shareMessage;
  }

  public static String getUpdateUrl(Context context) {
    // The resource holds Base64 text, and it is decoded on every call.
    String encoded = context.getString(R.string.base_url_update);
    return decodeBase64(encoded);
  }

  public static String getReviewLiveUrl(Context context) {
    String encoded = context.getString(R.string.base_url_review_live);
    return decodeBase64(encoded);
  }

  /**
   * Whether the update check runs through network/FetchUpdateTask (an AsyncTask, deprecated from
   * API 30) rather than the Retrofit APIService: only below API 30.
   */
  public static boolean useUpdateTask() {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.R;
  }

  /**
   * Checks if the Device is Legacy or not
   */
  public static boolean isLegacyDevice() {
    // LOLLIPOP is API 21, so API 20 and below count as legacy.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
  }

  public static boolean isValidContact(String string) {
    // Any input containing @ is checked only as an email and never falls back to the phone check.
    // A null argument throws NullPointerException at contains.
    if (string.contains("@")) {
      return isValidEmail(string);
    } else if (isValidPhone(string)) {
      return true;
    }

    return false;
  }

  public static boolean isValidEmail(String target) {
    return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
  }

  public static boolean isValidPhone(String phone) {
    // Example: "+44 123 456 7890 x12" matches as country 44, groups 123, 456 and 7890, extension
    // 12. "1234567890" also matches, but "12345" fails because the three-three-four digit core is
    // required.
    final String regular_exp_for_number = "^\\s*(?:\\+?(\\d{1,3}))?[-. (]*(\\d{3})[-. )]*(\\d{3})[-. ]*(\\d{4})(?: *x(\\d+))?\\s*$";
    // The pattern is compiled again on each call.
    Pattern pattern = Pattern.compile(regular_exp_for_number);
    Matcher matcher = pattern.matcher(phone);

    return matcher.matches();
  }

}
