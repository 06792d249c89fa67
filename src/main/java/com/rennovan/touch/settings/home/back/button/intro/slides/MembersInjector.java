/*
 * Injection target for a SlideFragment, implemented by the object SlideFragmentComponent builds.
 */
package com.rennovan.touch.settings.home.back.button.intro.slides;

public interface MembersInjector {
  void injectMembers(SlideFragment fragment);
}
