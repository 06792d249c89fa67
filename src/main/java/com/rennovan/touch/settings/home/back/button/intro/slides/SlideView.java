package com.rennovan.touch.settings.home.back.button.intro.slides;

/**
 * <p>
 * This interface is a base view of all slides, you need to set content in it
 * </p>
 */

public interface SlideView {

    void setContent(int imageId, int slideTitleTxtId, int slideDescriptionTxtId, int buttonColorId);

}
