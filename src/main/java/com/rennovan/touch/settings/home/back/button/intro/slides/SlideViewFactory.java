package com.rennovan.touch.settings.home.back.button.intro.slides;

import g.a.b;
import j.a.a;

/**
 * Gets the SlideView from the module and passes it through the g.a.b check before returning it.
 */
public final class SlideViewFactory implements a {
  public static SlideView provideView(SlideModule instance) {
    SlideView proxyInstance = instance.getView();
    b.d(proxyInstance);
    return (SlideView) proxyInstance;
  }
}
