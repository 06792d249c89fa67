/*
 * Maps a slide type to an image, title, explanation text and button color and pushes them into the
 * SlideView.
 */
package com.rennovan.touch.settings.home.back.button.intro.slides;

import com.rennovan.touch.settings.home.back.button.R;

public class SlidePresenter {


    private SlideView view;

    public SlidePresenter(SlideView view) {
        this.view = view;

    }

    /**
     * <p>
     * show slide with corresponding data
     * </p>
     */
    public void showSlide(int slide) {
        // Types 1, 2 and 3 match the slide types SlideFragment uses, and all three use
        // third_slide_buttons; any other value leaves the view unchanged.
        switch (slide) {
            case 1:
                view.setContent(R.drawable.ic_image_black_24dp, R.string.draw_permission, R.string.draw_explanation,
                        R.color.third_slide_buttons);
                break;
            case 2:
                view.setContent(R.drawable.ic_settings_black_24dp, R.string.write_settings, R.string.write_settings_explanation,
                        R.color.third_slide_buttons);
                break;
            case 3:
                view.setContent(R.drawable.ic_settings_black_24dp, R.string.autostart_settings, R.string.autostart_explanation,
                        R.color.third_slide_buttons);
                break;
        }
    }

}
