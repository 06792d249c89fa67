/*
 * Builds an AdComponent from an AdModule and wires the factories into a chain: the application
 * feeds the shared preferences, and the preferences feed the editor. Each factory is wrapped by
 * DoubleCheck, so every dependency is created on first request and the same object is returned
 * afterwards, guarded by locking across threads. Injecting BrightnessHelperActivity sets its
 * BrightnessState through BrightnessStateSetter, so every injected activity gets the same
 * BrightnessState instance.
 */
package com.rennovan.touch.settings.home.back.button.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.rennovan.touch.settings.home.back.button.MainApplication;
import com.rennovan.touch.settings.home.back.button.activity.BrightnessHelperActivity;
import com.rennovan.touch.settings.home.back.button.activity.BrightnessStateSetter;
import com.rennovan.touch.settings.home.back.button.util.BrightnessState;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class injection {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AdModule adModule;

    private Builder() {
    }

    public Builder module(AdModule module) {
      // A null module throws NullPointerException here, not later in build.
      this.adModule = Preconditions.checkNotNull(module);
      return this;
    }

    public AdComponent build() {
      // Throws IllegalStateException if module was never called, so a component cannot exist
      // without its module.
      Preconditions.checkBuilderRequirement(adModule, AdModule.class);
      return new AdComponentImpl(adModule);
    }
  }

  private static final class AdComponentImpl implements AdComponent {
    private Provider<MainApplication> mainApplicationProvider;

    private Provider<Context> contextProvider;

    private Provider<SharedPreferences.Editor> editorProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<BrightnessState> brightnessStateProvider;

    private AdComponentImpl(AdModule adModuleParam) {
      initialize(adModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AdModule adModuleParam) {
      // Order matters: each factory captures the provider field as it stands when created, so
      // mainApplicationProvider must be set before the preferences factory, and the preferences
      // provider before the editor factory, or they would capture null.
      this.mainApplicationProvider = DoubleCheck.provider(MainApplicationFactory.create(adModuleParam));
      this.contextProvider = DoubleCheck.provider(ContextFactory.create(adModuleParam));
      this.sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(adModuleParam, mainApplicationProvider));
      this.editorProvider = DoubleCheck.provider(EditorFactory.create(adModuleParam, sharedPreferencesProvider));
      this.brightnessStateProvider = DoubleCheck.provider(BrightnessStateFactory.create(adModuleParam));
    }

    @Override
    public Context context() {
      return contextProvider.get();
    }

    @Override
    public void inject(BrightnessHelperActivity activity) {
      injectBrightnessHelperActivity(activity);
    }

    private BrightnessHelperActivity injectBrightnessHelperActivity(
        BrightnessHelperActivity instance) {
      // The first call creates the BrightnessState and later calls reuse it, so state written by
      // one activity is seen by the next.
      BrightnessStateSetter.setBrightnessState(instance, brightnessStateProvider.get());
      return instance;
    }
  }
}
