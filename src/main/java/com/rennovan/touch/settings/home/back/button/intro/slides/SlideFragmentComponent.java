/*
 * Builds the injector that gives a SlideFragment its SlidePresenter. Callers call create, then
 * setModule with a SlideModule wrapping the view, then build; injectMembers then makes a
 * SlidePresenter over the module's view and stores it in the fragment.
 */
package com.rennovan.touch.settings.home.back.button.intro.slides;

import dagger.internal.Preconditions;

public final class SlideFragmentComponent {
  public static Builder create() {
    return new Builder();
  }

  private static final class ComponentImpl implements MembersInjector {
    private final SlideModule module;

    private ComponentImpl(SlideModule module) {
      this.module = module;
    }

    /**
     * A new presenter is made for each injection, so no two fragments share one.
     */
    private SlidePresenter createPresenter() {
      return new SlidePresenter(SlideViewFactory.provideView(module));
    }

    private SlideFragment injectFragment(SlideFragment instance) {
      SlideFragmentInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    @Override
    public void injectMembers(SlideFragment fragment) {
      injectFragment(fragment);
    }
  }

  public static final class Builder {
    private SlideModule module;

    private Builder() {
    }

    /**
     * The module must be set before build(); the Preconditions checks run on setModule and build.
     */
    public Builder setModule(SlideModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    public MembersInjector build() {
      Preconditions.checkBuilderRequirement(module, SlideModule.class);
      return new ComponentImpl(module);
    }
  }
}
