/*
 * Binds the fragment_more_app layout: a NestedScrollView root with two RecyclerViews, one for apps
 * and one for top apps, plus an included slider card wrapped in HomeSliderBinding. inflate passes
 * the new root to bind. bind resolves the three children in order and fails with a
 * NullPointerException naming the first missing id.
 */
package com.example.app.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.app.appcenter.R;

public final class MoreAppsFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView apps;

  @NonNull
  public final RecyclerView topApps;

  @NonNull
  public final HomeSliderBinding slider;

  private MoreAppsFragmentBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView apps,
      @NonNull RecyclerView topApps, @NonNull HomeSliderBinding slider) {
    this.rootView = rootView;
    this.apps = apps;
    this.topApps = topApps;
    this.slider = slider;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreAppsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_more_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreAppsFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // If more_rv_apps is absent, binding stops here and more_rv_top_apps is never checked, so
      // the error names only the first missing view.
      id = R.id.more_rv_apps;
      RecyclerView apps = ViewBindings.findChildViewById(rootView, id);
      if (apps == null) {
        break missingId;
      }

      id = R.id.more_rv_top_apps;
      RecyclerView topApps = ViewBindings.findChildViewById(rootView, id);
      if (topApps == null) {
        break missingId;
      }

      // This is the same id HomeFragmentBinding uses, but the lookup searches only beneath this
      // root, so a slider in another fragment's tree is never picked up.
      id = R.id.slider_card_view;
      View sliderCardView = ViewBindings.findChildViewById(rootView, id);
      if (sliderCardView == null) {
        break missingId;
      }
      HomeSliderBinding binding_sliderCardView = HomeSliderBinding.bind(sliderCardView);

      // The root must be a NestedScrollView for this cast to succeed.
      return new MoreAppsFragmentBinding((NestedScrollView) rootView, apps, topApps,
          binding_sliderCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
