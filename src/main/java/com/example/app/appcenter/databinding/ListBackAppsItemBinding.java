/*
 * Binds one list_item_back_apps row: a ConstraintLayout root with an ad image, a square thumbnail
 * and a name label. bind casts the root, then looks up the three children in order. The first
 * child found absent stops binding with a NullPointerException that carries its resource name.
 */
package com.example.app.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.app.appcenter.R;
import com.example.app.appcenter.widgets.SquareImageView;

public final class ListBackAppsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ad;

  @NonNull
  public final SquareImageView thumb;

  @NonNull
  public final TextView name;

  private ListBackAppsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ad, @NonNull SquareImageView thumb,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.ad = ad;
    this.thumb = thumb;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBackAppsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the row is attached to it only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_back_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBackAppsItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The row root doubles as the container, so it is cast rather than looked up. A root that is
      // not a ConstraintLayout throws ClassCastException here, before any child lookup runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.list_apps_iv_ad;
      ImageView ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.list_apps_iv_thumb;
      // The generic lookup takes its type from this variable, so the view under this id must be a
      // SquareImageView; a plain ImageView there fails with ClassCastException at this assignment.
      SquareImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.list_apps_tv_app_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast once more for the rootView parameter; both arguments refer to the same
      // view object as container.
      return new ListBackAppsItemBinding((ConstraintLayout) rootView, container, ad, thumb, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
