/*
 * Binds an included no-internet panel whose root is a ConstraintLayout. There is bind but no
 * inflate, so the binding is built from a view that already exists, as ActivityMoreAppsBinding
 * does for layout_no_internet. bind requires the image, the message and the retry views to be
 * present. The panel root is exposed both by getRoot and as container, and retry holds the view
 * found under tv_no_internet_retry.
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

public final class NoInternetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView retry;

  /**
   * Receives the image and message views as well, but keeps only the root, container and the retry
   * view.
   */
  private NoInternetBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView noInternet,
      @NonNull ConstraintLayout container, @NonNull TextView tvNoInternet,
      @NonNull TextView tvNoInternetRetry) {
    this.rootView = rootView;
    this.container = container;
    this.retry = tvNoInternetRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInternetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The image is checked before the root cast below, so a missing iv_no_internet is reported
      // as a NullPointerException even when the root has the wrong type.
      id = R.id.iv_no_internet;
      AppCompatImageView noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }

      // container and rootView are the same object; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_no_internet;
      TextView tvNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (tvNoInternet == null) {
        break missingId;
      }

      id = R.id.tv_no_internet_retry;
      TextView tvNoInternetRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvNoInternetRetry == null) {
        break missingId;
      }

      return new NoInternetBinding((ConstraintLayout) rootView, noInternet, container,
          tvNoInternet, tvNoInternetRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
