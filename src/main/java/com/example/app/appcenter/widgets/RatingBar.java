package com.example.app.appcenter.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/** An app's star rating in the app centre's lists. */
public class RatingBar extends AppCompatRatingBar {
    public RatingBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
