/*
 * Item click listener for the home app list that ignores every click.
 */
package com.example.app.appcenter.fragment;

import com.example.app.appcenter.adapter.HomeAppsAdapter;

public final class HomeSliderListener implements HomeAppsAdapter.OnItemClickListener {
    HomeSliderListener() {
    }

    @Override
    public void onItemClick(int position) {
    }
}
