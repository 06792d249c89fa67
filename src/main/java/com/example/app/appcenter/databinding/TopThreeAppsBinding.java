/*
 * Binds an inflated top-three-apps layout to typed references for every child it needs, and fails
 * fast if any is absent. The views come in three numbered sets (card, ad image, background,
 * thumbnail, download text, name text), plus a title and its background. inflate builds the layout
 * from its resource and passes the root to bind. bind then checks each id in turn and hands all
 * twenty views to the constructor. getRoot returns the ConstraintLayout root.
 */
package com.example.app.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.app.appcenter.R;
import com.example.app.appcenter.widgets.SquareImageView;

public final class TopThreeAppsBinding implements ViewBinding {

    /**
     * The layout root passed to bind, returned by getRoot.
     */
    private final ConstraintLayout rootView;
    public final FrameLayout cardApp1;
    public final FrameLayout cardApp2;
    public final FrameLayout cardApp3;
    public final ImageView adImage1;
    public final ImageView adImage2;
    public final ImageView adImage3;
    public final ImageView appBackground1;
    public final ImageView appBackground2;
    public final ImageView appBackground3;
    /**
     * Thumbnails are typed as SquareImageView, so their lookups are cast to that class, not to
     * plain ImageView.
     */
    public final SquareImageView appThumb1;
    public final SquareImageView appThumb2;
    public final SquareImageView appThumb3;
    public final ImageView titleBackground;
    public final TextView appDownload1;
    public final TextView appDownload2;
    public final TextView appDownload3;
    public final TextView appName1;
    public final TextView appName2;
    public final TextView appName3;
    public final TextView title;

    /**
     * Many parameters share a type, so the argument order at the call in bind must match this
     * list. Swapping appName1 and appName2 there would still compile but bind the wrong views.
     */
    private TopThreeAppsBinding(ConstraintLayout rootView, FrameLayout cardApp1, FrameLayout cardApp2,
                                FrameLayout cardApp3, ImageView adImage1, ImageView adImage2,
                                ImageView adImage3, ImageView appBackground1, ImageView appBackground2,
                                ImageView appBackground3, SquareImageView appThumb1,
                                SquareImageView appThumb2, SquareImageView appThumb3,
                                ImageView titleBackground, TextView appDownload1, TextView appDownload2,
                                TextView appDownload3, TextView appName1, TextView appName2,
                                TextView appName3, TextView title) {
        this.rootView = rootView;
        this.cardApp1 = cardApp1;
        this.cardApp2 = cardApp2;
        this.cardApp3 = cardApp3;
        this.adImage1 = adImage1;
        this.adImage2 = adImage2;
        this.adImage3 = adImage3;
        this.appBackground1 = appBackground1;
        this.appBackground2 = appBackground2;
        this.appBackground3 = appBackground3;
        this.appThumb1 = appThumb1;
        this.appThumb2 = appThumb2;
        this.appThumb3 = appThumb3;
        this.titleBackground = titleBackground;
        this.appDownload1 = appDownload1;
        this.appDownload2 = appDownload2;
        this.appDownload3 = appDownload3;
        this.appName1 = appName1;
        this.appName2 = appName2;
        this.appName3 = appName3;
        this.title = title;
    }

    /**
     * Lookups run in a fixed order and stop at the first null. If several views are missing, only
     * the first one in this sequence is reported.
     */
    public static TopThreeAppsBinding bind(View rootView) {
        // Updated before each lookup so the error path below can name the id that failed.
        int id;
        missingId: {
            // findChildViewById is generic, and its result type comes from the variable it is
            // assigned to. A view with this id that is not a FrameLayout would fail with
            // ClassCastException here, not with the missing-view error.
            id = R.id.card_app1;
            FrameLayout cardApp1 = ViewBindings.findChildViewById(rootView, id);
            if (cardApp1 == null) {
                break missingId;
            }

            id = R.id.card_app2;
            FrameLayout cardApp2 = ViewBindings.findChildViewById(rootView, id);
            if (cardApp2 == null) {
                break missingId;
            }

            id = R.id.card_app3;
            FrameLayout cardApp3 = ViewBindings.findChildViewById(rootView, id);
            if (cardApp3 == null) {
                break missingId;
            }

            id = R.id.iv_ad_1;
            ImageView adImage1 = ViewBindings.findChildViewById(rootView, id);
            if (adImage1 == null) {
                break missingId;
            }

            id = R.id.iv_ad_2;
            ImageView adImage2 = ViewBindings.findChildViewById(rootView, id);
            if (adImage2 == null) {
                break missingId;
            }

            id = R.id.iv_ad_3;
            ImageView adImage3 = ViewBindings.findChildViewById(rootView, id);
            if (adImage3 == null) {
                break missingId;
            }

            id = R.id.iv_app_bg_1;
            ImageView appBackground1 = ViewBindings.findChildViewById(rootView, id);
            if (appBackground1 == null) {
                break missingId;
            }

            id = R.id.iv_app_bg_2;
            ImageView appBackground2 = ViewBindings.findChildViewById(rootView, id);
            if (appBackground2 == null) {
                break missingId;
            }

            id = R.id.iv_app_bg_3;
            ImageView appBackground3 = ViewBindings.findChildViewById(rootView, id);
            if (appBackground3 == null) {
                break missingId;
            }

            // The assignment casts to SquareImageView, so a plain ImageView under this id would
            // throw ClassCastException.
            id = R.id.iv_app_thumb1;
            SquareImageView appThumb1 = ViewBindings.findChildViewById(rootView, id);
            if (appThumb1 == null) {
                break missingId;
            }

            id = R.id.iv_app_thumb2;
            SquareImageView appThumb2 = ViewBindings.findChildViewById(rootView, id);
            if (appThumb2 == null) {
                break missingId;
            }

            id = R.id.iv_app_thumb3;
            SquareImageView appThumb3 = ViewBindings.findChildViewById(rootView, id);
            if (appThumb3 == null) {
                break missingId;
            }

            // The title background is looked up between the thumbnails and the text views; a break
            // here means every earlier view was found.
            id = R.id.iv_title_bg;
            ImageView titleBackground = ViewBindings.findChildViewById(rootView, id);
            if (titleBackground == null) {
                break missingId;
            }

            id = R.id.tv_app_download1;
            TextView appDownload1 = ViewBindings.findChildViewById(rootView, id);
            if (appDownload1 == null) {
                break missingId;
            }

            id = R.id.tv_app_download2;
            TextView appDownload2 = ViewBindings.findChildViewById(rootView, id);
            if (appDownload2 == null) {
                break missingId;
            }

            id = R.id.tv_app_download3;
            TextView appDownload3 = ViewBindings.findChildViewById(rootView, id);
            if (appDownload3 == null) {
                break missingId;
            }

            id = R.id.tv_app_name1;
            TextView appName1 = ViewBindings.findChildViewById(rootView, id);
            if (appName1 == null) {
                break missingId;
            }

            id = R.id.tv_app_name2;
            TextView appName2 = ViewBindings.findChildViewById(rootView, id);
            if (appName2 == null) {
                break missingId;
            }

            id = R.id.tv_app_name3;
            TextView appName3 = ViewBindings.findChildViewById(rootView, id);
            if (appName3 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast only after every child lookup succeeds, so a non-ConstraintLayout
            // root fails here with ClassCastException.
            return new TopThreeAppsBinding((ConstraintLayout) rootView, cardApp1, cardApp2, cardApp3,
                    adImage1, adImage2, adImage3, appBackground1, appBackground2, appBackground3, appThumb1, appThumb2,
                    appThumb3, titleBackground, appDownload1, appDownload2,
                    appDownload3, appName1, appName2, appName3, title);
        }
        // Reached only through a break, with id still holding the lookup that returned null.
        // getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The layout is always inflated with attachToRoot false, so the inflater returns the layout's
     * own root rather than the parent. The parent is attached manually afterwards when requested.
     * When attachToParent is true, parent must not be null, or addView throws.
     */
    public static TopThreeAppsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_itme_top_three_apps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing child fails even though the view may
        // already sit inside parent.
        return bind(root);
    }

    /**
     * Narrows the interface's View return type to ConstraintLayout.
     */
    @Override public ConstraintLayout getRoot() {
        return rootView;
    }
}
