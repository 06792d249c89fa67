/*
 * Binds an included went-wrong panel with the same shape as NoInternetBinding: a ConstraintLayout
 * root holding an image, a message and a retry label. There is no inflate, so the binding wraps an
 * existing view, as ActivityMoreAppsBinding does for layout_went_wrong. bind checks the three
 * children and throws a NullPointerException naming the first missing id.
 */
package com.example.app.appcenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.app.appcenter.R;

public final class WentWrongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView retry;

  private WentWrongBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView wentWrong, @NonNull ConstraintLayout container,
      @NonNull TextView tvWentWrong, @NonNull TextView tvWentWrongRetry) {
    this.rootView = rootView;
    this.container = container;
    // retry is taken from the view under tv_went_wrong_retry, while container and getRoot both
    // return the root view.
    this.retry = tvWentWrongRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WentWrongBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The image is checked before the root cast, so a missing iv_went_wrong is reported by id
      // rather than surfacing as a ClassCastException.
      id = R.id.iv_went_wrong;
      AppCompatImageView wentWrong = ViewBindings.findChildViewById(rootView, id);
      if (wentWrong == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the image
      // lookup has passed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_went_wrong;
      TextView tvWentWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvWentWrong == null) {
        break missingId;
      }

      id = R.id.tv_went_wrong_retry;
      TextView tvWentWrongRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvWentWrongRetry == null) {
        break missingId;
      }

      return new WentWrongBinding((ConstraintLayout) rootView, wentWrong, container, tvWentWrong,
          tvWentWrongRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
