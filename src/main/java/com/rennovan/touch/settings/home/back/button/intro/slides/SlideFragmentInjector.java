/*
 * Writes the package-private presenter field of a SlideFragment directly; SlideFragmentComponent
 * calls it during injection.
 */
package com.rennovan.touch.settings.home.back.button.intro.slides;

public final class SlideFragmentInjector {
  public static void injectPresenter(SlideFragment fragment, SlidePresenter presenter) {
    fragment.presenter = presenter;
  }
}
