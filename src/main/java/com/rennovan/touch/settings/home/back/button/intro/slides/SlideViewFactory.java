package com.rennovan.touch.settings.home.back.button.intro.slides;

import dagger.internal.Preconditions;

/**
 * Gets the SlideView from the module and passes it through the Preconditions check before returning it.
 */
public final class SlideViewFactory {
  public static SlideView provideView(SlideModule instance) {
    SlideView proxyInstance = instance.getView();
    Preconditions.checkNotNullFromProvides(proxyInstance);
    return proxyInstance;
  }
}
