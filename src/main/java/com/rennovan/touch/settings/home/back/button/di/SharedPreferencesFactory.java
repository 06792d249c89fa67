/*
 * Supplies the default SharedPreferences for the application by passing the application from an
 * upstream provider to AdModule. The application provider is captured at construction, so it must
 * be created before this factory.
 */
package com.rennovan.touch.settings.home.back.button.di;

import android.content.SharedPreferences;

import com.rennovan.touch.settings.home.back.button.MainApplication;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SharedPreferencesFactory implements Provider<SharedPreferences> {
  private final AdModule module;

  private final Provider<MainApplication> applicationProvider;

  public SharedPreferencesFactory(AdModule module,
      Provider<MainApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // Resolves the application only when get is called, not when the factory is built.
    return provideSharedPreferences(module, applicationProvider.get());
  }

  public static SharedPreferencesFactory create(AdModule module,
      Provider<MainApplication> applicationProvider) {
    return new SharedPreferencesFactory(module, applicationProvider);
  }

  public static SharedPreferences provideSharedPreferences(AdModule module,
      MainApplication application) {
    // A null from the module raises NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.provideSharedPreferences(application));
  }
}
