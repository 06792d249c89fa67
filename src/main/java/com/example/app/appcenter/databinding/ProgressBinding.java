/*
 * Wraps a layout whose root is itself a ProgressBar, so progressBar and getRoot refer to one view.
 * Only bind is offered, for use on an already inflated view such as the one
 * ActivityMoreAppsBinding finds under layout_progress.
 */
package com.example.app.appcenter.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ProgressBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar progressBar;

  private ProgressBinding(@NonNull ProgressBar rootView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBinding bind(@NonNull View rootView) {
    // bind checks its own argument, throwing NullPointerException with the message rootView; a
    // root that is not a ProgressBar then fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ProgressBar progressBar = (ProgressBar) rootView;

    return new ProgressBinding((ProgressBar) rootView, progressBar);
  }
}
