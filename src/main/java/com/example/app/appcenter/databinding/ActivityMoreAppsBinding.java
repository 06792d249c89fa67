/*
 * Binds the views of the activity_more_apps layout to typed fields, so an activity can reach them
 * without repeated lookups. inflate builds the view tree from the layout and hands its root to
 * bind. bind finds each required child by id, wraps the three included sub-layouts in their own
 * binding types, and only then constructs the instance. The nested NoInternetBinding,
 * ProgressBinding and WentWrongBinding each check their own children during this same pass, so the
 * whole tree is checked before any field is set. A missing child ends binding with a
 * NullPointerException that names its id.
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
import androidx.viewpager.widget.ViewPager;

import com.example.app.appcenter.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMoreAppsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the view found under layout_no_internet; its own bind has already run inside bind here,
   * so its fields are resolved.
   */
  @NonNull
  public final NoInternetBinding noInternet;

  @NonNull
  public final ProgressBinding progress;

  @NonNull
  public final WentWrongBinding wentWrong;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final TextView tvNoPackage;

  /**
   * Called only from bind, after every lookup has succeeded, so no argument reaching it is null.
   */
  private ActivityMoreAppsBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoInternetBinding noInternet, @NonNull ProgressBinding progress,
      @NonNull WentWrongBinding wentWrong, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout header, @NonNull ImageView back, @NonNull ImageView share,
      @NonNull TabLayout tabs, @NonNull TextView title, @NonNull ViewPager viewPager,
      @NonNull ConstraintLayout mainAppsContainer, @NonNull TextView tvNoPackage) {
    this.rootView = rootView;
    this.noInternet = noInternet;
    this.progress = progress;
    this.wentWrong = wentWrong;
    this.appBar = appBar;
    this.back = back;
    this.share = share;
    this.tabs = tabs;
    this.viewPager = viewPager;
    this.title = title;
    this.header = header;
    this.tvNoPackage = tvNoPackage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent is used only to build the root's layout
    // params. Attaching, when asked for, happens through addView below, and it needs a non-null
    // parent, because addView on a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_more_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreAppsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups run in the order written, so only the first absent view is reported: with both
    // ma_tabs and ma_viewpager missing, the message names ma_tabs.
    missingId: {
      id = R.id.layout_no_internet;
      View noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }
      // The nested bind can itself throw a NullPointerException for a view missing inside the
      // included layout, before any of the later lookups here run.
      NoInternetBinding binding_noInternet = NoInternetBinding.bind(noInternet);

      id = R.id.layout_progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      ProgressBinding binding_progress = ProgressBinding.bind(progress);

      id = R.id.layout_went_wrong;
      View wentWrong = ViewBindings.findChildViewById(rootView, id);
      if (wentWrong == null) {
        break missingId;
      }
      WentWrongBinding binding_wentWrong = WentWrongBinding.bind(wentWrong);

      id = R.id.ma_abl_header;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.ma_cl_header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ma_iv_back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.ma_iv_share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.ma_tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.ma_tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.ma_viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.main_apps_container;
      ConstraintLayout mainAppsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainAppsContainer == null) {
        break missingId;
      }

      id = R.id.tv_no_package;
      TextView tvNoPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPackage == null) {
        break missingId;
      }

      // The inflated root must be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException.
      return new ActivityMoreAppsBinding((ConstraintLayout) rootView, binding_noInternet,
          binding_progress, binding_wentWrong, appBar, header, back, share, tabs, title, viewPager,
          mainAppsContainer, tvNoPackage);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
