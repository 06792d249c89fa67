/*
 * Supplies a BrightnessState by asking AdModule for one. The static method does the work, so code
 * holding only the module can use it without building a factory.
 */
package com.rennovan.touch.settings.home.back.button.di;

import com.rennovan.touch.settings.home.back.button.util.BrightnessState;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BrightnessStateFactory implements Provider<BrightnessState> {
  private final AdModule module;

  public BrightnessStateFactory(AdModule module) {
    this.module = module;
  }

  @Override
  public BrightnessState get() {
    return provideBrightnessState(module);
  }

  public static BrightnessStateFactory create(AdModule module) {
    return new BrightnessStateFactory(module);
  }

  public static BrightnessState provideBrightnessState(AdModule module) {
    // Throws NullPointerException if the module returns null, so get never hands out null.
    return Preconditions.checkNotNullFromProvides(module.provideBrightnessState());
  }
}
