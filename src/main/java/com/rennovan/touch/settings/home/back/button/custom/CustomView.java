/*
 * A LinearLayout that inflates custom_view into itself and shows a text and a drawable read from
 * its XML attributes. The setters can later replace both while keeping the fields and views in
 * step.
 */
package com.rennovan.touch.settings.home.back.button.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennovan.touch.settings.home.back.button.R;

public class CustomView extends LinearLayout {
    private ImageView imageView;
    private Drawable image;
    private String text = "";
    private TextView textView;

    public CustomView(Context context,
                                                      AttributeSet  attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    private void init(Context context,
                       AttributeSet        attributeSet) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attributeSet, R.styleable.CustomView, 0, 0);
        // The finally block recycles the TypedArray even if reading an attribute throws.
        try {
            // Indexes 1 and 0 refer to entries of R.styleable.CustomView and must match that
            // array's order.
            text = a.getString(1);
            image = a.getDrawable(0);
        } finally {
            a.recycle();
        }
        // Passing this as the root attaches the inflated views to this layout, so the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.custom_view, this);
        textView = findViewById(R.id.textview);
        // If the text attribute is absent, getString returns null, which replaces the "" default.
        // getText then returns null, while the TextView shows empty text.
        textView.setText(text);
        imageView = findViewById(R.id.imageview);
        imageView.setImageDrawable(image);
    }

    public Drawable getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public void setImage(Drawable image) {
        this.image = image;
        // The field is always stored. The view is updated only once init has assigned it.
        if (imageView != null) {
            imageView.setImageDrawable(image);
        }
    }

    public void setText(String text) {
        this.text = text;
        if (textView != null) {
            textView.setText(text);
        }
    }
}
