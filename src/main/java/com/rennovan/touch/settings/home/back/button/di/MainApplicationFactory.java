/*
 * Supplies the MainApplication instance that was passed to AdModule's constructor.
 */
package com.rennovan.touch.settings.home.back.button.di;

import com.rennovan.touch.settings.home.back.button.MainApplication;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MainApplicationFactory implements Provider<MainApplication> {
  private final AdModule module;

  public MainApplicationFactory(AdModule module) {
    this.module = module;
  }

  @Override
  public MainApplication get() {
    return provideMainApplication(module);
  }

  public static MainApplicationFactory create(AdModule module) {
    return new MainApplicationFactory(module);
  }

  /**
   * Throws NullPointerException if the module was built with a null application, so the failure
   * appears on first use rather than at construction.
   */
  public static MainApplication provideMainApplication(AdModule module) {
    return Preconditions.checkNotNullFromProvides(module.getApplication());
  }
}
