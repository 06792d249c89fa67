/*
 * Shows a home screen built from a list of Home entries: a banner slider on top and an app list
 * below. newInstance stores the list in the fragment's arguments under argumentKey. initViews
 * reads it back into homeApps and tints the slider with the selected category color, if one is
 * set. It then keeps only sub categories that have a banner image in subCategories and attaches
 * adapters for the slider and the list. A click on the download area opens the link of the sub
 * category shown on the current slider page, so the slider's page order and subCategories must
 * stay in step.
 */
package com.example.app.appcenter.fragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.app.appcenter.CategorySelection;
import com.example.app.appcenter.adapter.HomeAppsAdapter;
import com.example.app.appcenter.adapter.ImageSliderAdapter;
import com.example.app.appcenter.databinding.HomeFragmentBinding;
import com.example.app.appcenter.model.Home;
import com.example.app.appcenter.model.SubCategory;
import com.example.app.appcenter.util.PackageNameHolder;

import app.base.ui.BaseBindingFragment;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HomeAppsFragment extends BaseBindingFragment<HomeFragmentBinding> {
    /**
     * Static holder for the factory, in the shape of a Kotlin companion object; the null fills the
     * marker constructor.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Every instance carries the same key, so newInstance can read it from the fragment it has
     * just created.
     */
    private final String argumentKey = "arg_home_apps";
    private ArrayList<Home> homeApps = new ArrayList<>();
    private ArrayList<SubCategory> subCategories = new ArrayList<>();

    // Collects every sub category that has a banner image, for the slider
    private final ArrayList<SubCategory> filterBannerCategories() {
        // Sub categories are kept in order: by their Home, then by position within it. For
        // example, homes [a(banner), b(empty)] and [c(banner)] give [a, c].
        ArrayList<SubCategory> arrayList = new ArrayList<>();
        Iterator<Home> it = this.homeApps.iterator();
        while (it.hasNext()) {
            for (SubCategory subCategory : it.next().getSubCategory()) {
                if (subCategory.getBannerImage().length() > 0) {
                    arrayList.add(subCategory);
                }
            }
        }
        return arrayList;
    }

    @Override
    public void initViews() {
        super.initViews();
        ArrayList<Home> arrayList;
        Bundle arguments = getArguments();
        // The list is replaced only when the arguments carry it; otherwise homeApps keeps whatever
        // it already held.
        if (arguments != null && (arrayList = arguments.getParcelableArrayList(argumentKey)) != null) {
            // Removing the list from itself empties it, so a repeated initViews refills the list
            // instead of appending duplicates.
            homeApps.removeAll(homeApps);
            this.homeApps.addAll(arrayList);
        }
        Number selectedCategory = CategorySelection.getSelectedCategory();
        if (selectedCategory != null) {
            int intValue = selectedCategory.intValue();
            // SRC_IN replaces the colors of the icon's visible pixels with the category color,
            // keeping its shape.
            getBinding().slider.homeIvAd.setColorFilter(intValue, PorterDuff.Mode.SRC_IN);
            getBinding().slider.homeDownload.setBackgroundColor(intValue);
        }
        // Cleared and rebuilt on every initViews, so the banners always follow the current
        // homeApps.
        subCategories.removeAll(subCategories);
        this.subCategories.addAll(filterBannerCategories());
        // The slider adapter and onClick share this list, so a slider page position can index into
        // it.
        getBinding().slider.sliderView.setSliderAdapter(new ImageSliderAdapter(requireContext(), this.subCategories));
        // Item clicks go to HomeSliderListener, which ignores them.
        getBinding().apps.setAdapter(new HomeAppsAdapter(requireContext(), this.homeApps, new HomeSliderListener()));
    }

    @Override
    public void initListeners() {
        super.initListeners();
        ConstraintLayout constraintLayout = getBinding().slider.homeDownload;
        // Throws if the binding holds no download view, with a message naming that expression.
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "mBinding.sliderCardView.homeDownload");
        setClickListeners(constraintLayout);
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        super.onClick(view);
        // With no banner there is no slider page, so no app to open
        if (Intrinsics.areEqual(view, getBinding().slider.homeDownload) && !this.subCategories.isEmpty()) {
            // The current page position is used directly as an index into subCategories, so it
            // depends on the slider showing one page per entry, in list order.
            PackageNameHolder.openAppLink(requireContext(), this.subCategories.get(getBinding().slider.sliderView.getCurrentPagePosition()).getAppLink());
        }
    }

    @Override
    public HomeFragmentBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        // attachToParent is false, so the container is not changed here; the binding is only built
        // and returned.
        HomeFragmentBinding binding = HomeFragmentBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, container, false)");
        return binding;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Lets the static field above create the companion through its marker constructor; the
         * marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The list goes into a Bundle under the fragment's own argumentKey, where initViews looks
         * for it.
         */
        public final HomeAppsFragment newInstance(ArrayList<Home> arrayList) {
            Intrinsics.checkNotNullParameter(arrayList, "home");
            HomeAppsFragment fragment = new HomeAppsFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(fragment.argumentKey, arrayList);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
