/*
 * Binds one list_item_other_apps card: a FrameLayout root whose children include a
 * ConstraintLayout container, ad and background images, a thumbnail, a rating bar, and labels for
 * name, installs and download. bind resolves these eight children in a fixed order. It constructs
 * the binding only when all of them are present, and otherwise throws a NullPointerException
 * naming the first missing id. The ad, thumb and name ids match those used by
 * ListBackAppsItemBinding, but every lookup is scoped to this card's own root.
 */
package com.example.app.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.app.appcenter.R;
import com.example.app.appcenter.widgets.RatingBar;

public final class ListOtherAppsItemBinding implements ViewBinding {
  /**
   * Unlike the back-apps row, the root here is a FrameLayout, and the container is one of its
   * children.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ad;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final RatingBar ratings;

  @NonNull
  public final TextView download;

  @NonNull
  public final TextView installs;

  @NonNull
  public final TextView name;

  private ListOtherAppsItemBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ad, @NonNull ImageView background,
      @NonNull ImageView thumb, @NonNull RatingBar ratings, @NonNull TextView download,
      @NonNull TextView installs, @NonNull TextView name) {
    this.rootView = rootView;
    this.ad = ad;
    this.background = background;
    this.thumb = thumb;
    this.ratings = ratings;
    this.download = download;
    this.installs = installs;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListOtherAppsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_other_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListOtherAppsItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The container is a child of the root here, not the root itself, so it is found by id like
      // the other views.
      id = R.id.list_apps_cl_container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.list_apps_iv_ad;
      ImageView ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.list_apps_iv_app_bg;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.list_apps_iv_thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.list_apps_mr_app_ratings;
      // RatingBar here is the app's own widget class from the widgets package, not
      // android.widget.RatingBar. The view under this id must be that class, or the assignment
      // throws ClassCastException.
      RatingBar ratings = ViewBindings.findChildViewById(rootView, id);
      if (ratings == null) {
        break missingId;
      }

      id = R.id.list_apps_tv_app_download;
      TextView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.list_apps_tv_app_installs;
      TextView installs = ViewBindings.findChildViewById(rootView, id);
      if (installs == null) {
        break missingId;
      }

      id = R.id.list_apps_tv_app_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Only a FrameLayout root passes this cast.
      return new ListOtherAppsItemBinding((FrameLayout) rootView, container, ad, background, thumb,
          ratings, download, installs, name);
    }
    // Example: if only the rating bar is absent, the first four lookups pass, id still holds
    // list_apps_mr_app_ratings at this point, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
