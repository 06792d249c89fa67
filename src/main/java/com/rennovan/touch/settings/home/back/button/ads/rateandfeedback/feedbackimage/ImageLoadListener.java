/*
 * Logs the outcome of each Glide image request under the tag "TAG_1", either the failure's
 * exception or a fixed ready message. It leaves the image display itself to Glide.
 */
package com.rennovan.touch.settings.home.back.button.ads.rateandfeedback.feedbackimage;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener<Drawable> {
    ImageLoadListener() {
    }

    @Override
    public boolean onLoadFailed(
            GlideException glideException,
            Object model,
            Target<Drawable> target,
            boolean isFirstResource
    ) {
        Log.e("TAG_1", String.valueOf(glideException));
        // Returning false lets Glide carry on with its normal failure handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(
            Drawable resource,
            Object model,
            Target<Drawable> target,
            DataSource dataSource,
            boolean isFirstResource
    ) {
        Log.e("TAG_1", "onResourceReady");
        // Returning false lets Glide put the loaded drawable into the target itself.
        return false;
    }
}
