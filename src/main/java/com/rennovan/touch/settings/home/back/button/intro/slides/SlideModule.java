/*
 * Holds the SlideView that SlideViewFactory hands to each new SlidePresenter during injection.
 */
package com.rennovan.touch.settings.home.back.button.intro.slides;

public class SlideModule {

    private SlideView view;

    public SlideModule(SlideView view) {
        this.view = view;
    }

    SlideView getView() {
        return view;
    }

}
