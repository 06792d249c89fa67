/*
 * Supplies a SharedPreferences.Editor by passing the preferences from an upstream provider to
 * AdModule. The preferences provider is a dependency captured at construction, so it must exist
 * before this factory is created.
 */
package com.rennovan.touch.settings.home.back.button.di;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EditorFactory implements Provider<SharedPreferences.Editor> {
  private final AdModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public EditorFactory(AdModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SharedPreferences.Editor get() {
    // Asks the preferences provider on every call, so whether the preferences are shared depends
    // on that provider; the caching provider in injection returns the same object each time.
    return provideEditor(module, preferencesProvider.get());
  }

  public static EditorFactory create(AdModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new EditorFactory(module, preferencesProvider);
  }

  public static SharedPreferences.Editor provideEditor(AdModule module, SharedPreferences preferences) {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(module.provideEditor(preferences));
  }
}
