/*
 * Binds the fragment_home layout: a NestedScrollView root holding a RecyclerView of apps and an
 * included slider card, which is wrapped in HomeSliderBinding. inflate builds the tree and passes
 * its root to bind. bind looks up both children in order and throws a NullPointerException naming
 * the first id it cannot find.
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

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView apps;

  @NonNull
  public final HomeSliderBinding slider;

  private HomeFragmentBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView apps,
      @NonNull HomeSliderBinding slider) {
    this.rootView = rootView;
    this.apps = apps;
    this.slider = slider;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload, so callers pass parent and attachToParent explicitly;
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.home_rv_apps;
      RecyclerView apps = ViewBindings.findChildViewById(rootView, id);
      if (apps == null) {
        break missingId;
      }

      id = R.id.slider_card_view;
      View sliderCardView = ViewBindings.findChildViewById(rootView, id);
      if (sliderCardView == null) {
        break missingId;
      }
      // HomeSliderBinding.bind receives the card view as its root, so its lookups are confined to
      // that subtree.
      HomeSliderBinding binding_sliderCardView = HomeSliderBinding.bind(sliderCardView);

      // The root must be a NestedScrollView, or this cast throws ClassCastException.
      return new HomeFragmentBinding((NestedScrollView) rootView, apps, binding_sliderCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
