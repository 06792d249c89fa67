package com.example.app.appcenter.widgets.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The base of the app centre's image views. */
public class BaseImageView extends AppCompatImageView {
    public BaseImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
