/*
 * Assigns a BrightnessState to the given BrightnessHelperActivity's field from outside that class,
 * replacing whatever value it held.
 */
package com.rennovan.touch.settings.home.back.button.activity;

import com.rennovan.touch.settings.home.back.button.util.BrightnessState;

public final class BrightnessStateSetter {
    public static void setBrightnessState(BrightnessHelperActivity brightnessHelperActivity, BrightnessState brightnessState) {
        brightnessHelperActivity.brightnessState = brightnessState;
    }
}
