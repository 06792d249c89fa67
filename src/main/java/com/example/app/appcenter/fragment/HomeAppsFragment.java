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
import com.example.app.appcenter.databinding.ActivityMoreAppsBinding;
import com.example.app.appcenter.model.Home;
import com.example.app.appcenter.model.SubCategory;
import com.example.app.appcenter.util.PackageNameHolder;

import app.base.ui.BaseFragment;

import java.util.ArrayList;
import java.util.Iterator;

public final class HomeAppsFragment extends BaseFragment<ActivityMoreAppsBinding> {
    public static final Companion Companion = new Companion(null);
    private final String argumentKey = "arg_home_apps";
    private ArrayList<Home> homeApps = new ArrayList<>();
    private ArrayList<SubCategory> subCategories = new ArrayList<>();

    public static final String access$getArgumentKey$p(HomeAppsFragment fragment) {
        return fragment.argumentKey;
    }

    // Collects every sub category that has a banner image, for the slider
    private final ArrayList<SubCategory> filterBannerCategories() {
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
    public void initView() {
        super.initView();
        ArrayList<Home> arrayList;
        Bundle arguments = getArguments();
        if (arguments != null && (arrayList = arguments.getParcelableArrayList(argumentKey)) != null) {
            ArrayList<Home> arrayList2 = homeApps;
            arrayList2.removeAll(arrayList2);
            this.homeApps.addAll(arrayList);
        }
        Number selectedCategory = CategorySelection.getSelectedCategory();
        if (selectedCategory != null) {
            int intValue = selectedCategory.intValue();
            ((ActivityMoreAppsBinding) getMBinding()).sliderCardView.homeIvAd.setColorFilter(intValue, PorterDuff.Mode.SRC_IN);
            ((ActivityMoreAppsBinding) getMBinding()).sliderCardView.homeDownload.setBackgroundColor(intValue);
        }
        ArrayList<SubCategory> arrayList3 = subCategories;
        arrayList3.removeAll(arrayList3);
        this.subCategories.addAll(filterBannerCategories());
        ((ActivityMoreAppsBinding) getMBinding()).sliderCardView.sliderView.setSliderAdapter(new ImageSliderAdapter(getMContext(), this.subCategories));
        ((ActivityMoreAppsBinding) getMBinding()).recyclerView.setAdapter(new HomeAppsAdapter(getMContext(), this.homeApps, new HomeSliderListener()));
    }

    @Override
    public void initListeners() {
        super.initListeners();
        ConstraintLayout constraintLayout = ((ActivityMoreAppsBinding) getMBinding()).sliderCardView.homeDownload;
        kotlin.v.c.i_2.d(constraintLayout, "mBinding.sliderCardView.homeDownload");
        setClickListener(constraintLayout);
    }

    @Override
    public void onClick(View view) {
        kotlin.v.c.i_2.e(view, "v");
        super.onClick(view);
        if (kotlin.v.c.i_2.a(view, ((ActivityMoreAppsBinding) getMBinding()).sliderCardView.homeDownload)) {
            PackageNameHolder.openAppLink(getMContext(), this.subCategories.get(((ActivityMoreAppsBinding) getMBinding()).sliderCardView.sliderView.getCurrentPagePosition()).getAppLink());
        }
    }

    @Override
    public ActivityMoreAppsBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        kotlin.v.c.i_2.e(layoutInflater, "layoutInflater");
        ActivityMoreAppsBinding binding = ActivityMoreAppsBinding.inflate(layoutInflater, viewGroup, false);
        kotlin.v.c.i_2.d(binding, "inflate(layoutInflater, container, false)");
        return binding;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.v.c.f_2 marker) {
            this();
        }

        public final HomeAppsFragment newInstance(ArrayList<Home> arrayList) {
            kotlin.v.c.i_2.e(arrayList, "home");
            HomeAppsFragment fragment = new HomeAppsFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(HomeAppsFragment.access$getArgumentKey$p(fragment), arrayList);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
