/*
 * Image view kept square by measuring with its width spec in both dimensions; everything else
 * comes from BaseImageView.
 */
package com.example.app.appcenter.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.example.app.appcenter.widgets.base.BaseImageView;

public final class SquareImageView extends BaseImageView {

    public SquareImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * The parent's height constraint is ignored entirely.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height follows the width to keep the view square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
