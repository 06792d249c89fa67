/*
 * Binds the dialog_layout_backpressed layout: a CardView holding a RecyclerView of more apps, a
 * share image, a title container, and cancel and exit labels. Both inflate overloads end in bind.
 * bind looks up the five children in the order listed and constructs the binding only when every
 * one is found. The single-argument overload inflates with no parent and no attaching.
 */
package com.example.app.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.app.appcenter.R;

public final class ShareDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView moreApps;

  @NonNull
  public final ImageView share;

  /**
   * Despite its name, title holds a ConstraintLayout, found under rec_title, not a text view.
   */
  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView exit;

  private ShareDialogBinding(@NonNull CardView rootView, @NonNull RecyclerView moreApps,
      @NonNull ImageView share, @NonNull ConstraintLayout title, @NonNull TextView cancel,
      @NonNull TextView exit) {
    this.rootView = rootView;
    this.moreApps = moreApps;
    this.share = share;
    this.title = title;
    this.cancel = cancel;
    this.exit = exit;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With no parent, as from the overload above, the root gets no parent-derived layout params.
    // attachToParent must then stay false, because addView on a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_layout_backpressed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.back_rv_more_apps;
      RecyclerView moreApps = ViewBindings.findChildViewById(rootView, id);
      if (moreApps == null) {
        break missingId;
      }

      // The share image is looked up under iv_share, a different id from the ma_iv_share used in
      // ActivityMoreAppsBinding.
      id = R.id.iv_share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.rec_title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new ShareDialogBinding((CardView) rootView, moreApps, share, title, cancel, exit);
    }
    // Example: when tv_exit is the only absent view, the four earlier lookups pass and this line
    // resolves tv_exit for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
