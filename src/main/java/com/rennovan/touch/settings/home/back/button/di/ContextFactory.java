/*
 * Supplies the application Context taken from AdModule, with no caching of its own.
 */
package com.rennovan.touch.settings.home.back.button.di;

import android.content.Context;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextFactory implements Provider<Context> {
  private final AdModule module;

  public ContextFactory(AdModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextFactory create(AdModule module) {
    return new ContextFactory(module);
  }

  public static Context provideContext(AdModule module) {
    // A null from the module becomes a NullPointerException here rather than a null result.
    return Preconditions.checkNotNullFromProvides(module.provideContext());
  }
}
