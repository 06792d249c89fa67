/*
 * Wraps an inflated full-screen native ad dialog layout. It holds the root ConstraintLayout and
 * three required children: a FrameLayout placeholder and two ImageViews. inflate always inflates
 * detached, adds the view to the parent only when asked, then passes it to bind. bind looks up
 * each child by id in a fixed order and builds the binding once all three are found. If a child is
 * missing, bind throws NullPointerException naming the first id that was absent.
 */
package app.ads.nativead;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ads.NativeAdIds;
import app.ads.NativeAdLayouts;

public final class NativeAdDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final FrameLayout placeholderLayout;

    public final ImageView closeIcon;

    public final ImageView progressIcon;

    private NativeAdDialogBinding(ConstraintLayout rootView, ConstraintLayout layout, FrameLayout placeholderLayout, ImageView closeIcon, ImageView progressIcon) {
        this.rootView = rootView;
        this.placeholderLayout = placeholderLayout;
        this.closeIcon = closeIcon;
        this.progressIcon = progressIcon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static NativeAdDialogBinding inflate(LayoutInflater inflater) {
        // The view stays detached, so the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static NativeAdDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated layout root as the returned view, which bind expects.
        // When attachToParent is true, parent must be non-null for addView.
        View view = inflater.inflate(NativeAdLayouts.dialog_full_screen_native_ad, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static NativeAdDialogBinding bind(View rootView) {
        // id ends up holding the first required child view that was not found
        int id;
        // The labeled block sends all three lookups to one error path. Each lookup stores its id
        // first, so on failure id names the missing view; for example, if the close icon is
        // absent, id is iv_close_ad when the block exits.
        missingId: {
            // This cast throws ClassCastException if the layout root is not a ConstraintLayout.
            ConstraintLayout layout = (ConstraintLayout) rootView;
            id = NativeAdIds.fl_native_ad_place_holder;
            FrameLayout placeholderLayout = ViewBindings.findChildViewById(rootView, id);
            if (placeholderLayout != null) {
                id = NativeAdIds.iv_close_ad;
                ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
                if (closeIcon != null) {
                    id = NativeAdIds.iv_progress;
                    ImageView progressIcon = ViewBindings.findChildViewById(rootView, id);
                    if (progressIcon != null) {
                        return new NativeAdDialogBinding((ConstraintLayout) rootView, layout, placeholderLayout, closeIcon, progressIcon);
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
