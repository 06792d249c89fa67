/*
 * Declares the injector that fills BrightnessHelperActivity and hands out the application Context.
 */
package com.rennovan.touch.settings.home.back.button.di;

import android.content.Context;

import com.rennovan.touch.settings.home.back.button.activity.BrightnessHelperActivity;

public interface AdComponent{
    void inject(BrightnessHelperActivity activity);
    Context context();
}
