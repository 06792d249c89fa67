/*
 * Binds an already-inflated card layout to typed references for its download area, image slider
 * and ad image, and fails fast when an expected child view is absent. bind looks up five child ids
 * in a fixed order, keeping the id it is currently seeking so the error can name the first one
 * that is missing. Only three of the found views are kept as public fields. getRoot hands back the
 * card that was passed in.
 */
package com.example.app.appcenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.app.appcenter.R;
import com.example.app.appcenter.autoimageslider.SliderView;

public final class HomeSliderBinding implements ViewBinding {

    /**
     * The card passed to bind, returned by getRoot.
     */
    private final CardView rootView;
    public final ConstraintLayout homeDownload;
    public final SliderView sliderView;
    public final ImageView homeIvAd;

    /**
     * cardView, imageDownload and autoImageSliderText must exist for bind to succeed, but this
     * constructor does not keep them.
     */
    private HomeSliderBinding(CardView rootView, CardView cardView, ConstraintLayout homeDownload,
                              SliderView sliderView, ImageView homeIvAd, ImageView imageDownload,
                              TextView autoImageSliderText) {
        this.rootView = rootView;
        this.homeDownload = homeDownload;
        this.sliderView = sliderView;
        this.homeIvAd = homeIvAd;
    }

    public static HomeSliderBinding bind(View rootView) {
        // Holds the id being looked up, so after any break it still names the view that was not
        // found.
        int id;
        // Any failed lookup breaks out of this labeled block, skipping the return and landing on
        // the shared error path below.
        missingId: {
            // The cast happens before any lookup, so a root that is not a CardView throws
            // ClassCastException, not the missing-view error.
            CardView cardView = (CardView) rootView;

            id = R.id.home_download;
            ConstraintLayout homeDownload = ViewBindings.findChildViewById(rootView, id);
            if (homeDownload == null) {
                break missingId;
            }

            id = R.id.home_img_slider;
            SliderView sliderView = ViewBindings.findChildViewById(rootView, id);
            if (sliderView == null) {
                break missingId;
            }

            id = R.id.home_iv_ad;
            ImageView homeIvAd = ViewBindings.findChildViewById(rootView, id);
            if (homeIvAd == null) {
                break missingId;
            }

            id = R.id.imagedownload;
            ImageView imageDownload = ViewBindings.findChildViewById(rootView, id);
            if (imageDownload == null) {
                break missingId;
            }

            id = R.id.tv_auto_image_slider;
            TextView autoImageSliderText = ViewBindings.findChildViewById(rootView, id);
            if (autoImageSliderText == null) {
                break missingId;
            }

            return new HomeSliderBinding((CardView) rootView, cardView, homeDownload, sliderView, homeIvAd,
                    imageDownload, autoImageSliderText);
        }
        // getResourceName turns the numeric id into its "package:type/entry" resource name, so the
        // message shows a readable id instead of an int.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override public CardView getRoot() {
        return rootView;
    }
}
