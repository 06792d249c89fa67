/*
 * Adapter that shows apps given as package names. Each row gets its label from FavoriteAppStore
 * and its icon from PackageManager. The list is kept by reference, so a caller's changes show once
 * the list view rebinds. Binding any row also hides FavoriteAppPicker's static progress bar, so
 * the picker's spinner disappears once the first row is drawn.
 */
package com.rennovan.touch.settings.home.back.button.picker;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennovan.touch.settings.home.back.button.FavoriteAppStore;
import com.rennovan.touch.settings.home.back.button.R;
import com.rennovan.touch.settings.home.back.button.custom.FavoriteAppPicker;

import java.util.List;

public class AppListAdapter extends BaseAdapter {
    final Context context;
    List<String> packageNames;

    @Override
    public int getCount() {
        return packageNames.size();
    }

    @Override
    public Object getItem(int position) {
        return packageNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list contents shift.
        return position;
    }

    public AppListAdapter(Context context, List<String> packageNames) {
        this.context = context;
        this.packageNames = packageNames;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled row view is reused, and only a fresh one is inflated.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_pick_up_app, viewGroup, false);
        }

        ImageView appIcon = view.findViewById(R.id.application_icon_image);
        TextView appLabel = view.findViewById(R.id.application_label_text);

        // A new FavoriteAppStore is created for every row bind to look up the label.
        FavoriteAppStore appPickerStore = new FavoriteAppStore(context);
        String appPkgName = packageNames.get(position);

        String appName = appPickerStore.getAppLabel(appPkgName);

        appLabel.setText(appName);

        Drawable drawable = null;
        // If the package is no longer installed, the drawable stays null. Setting that null clears
        // the icon, so a recycled row does not keep the previous app's image.
        try {
            drawable = context.getPackageManager().getApplicationIcon(appPkgName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        appIcon.setImageDrawable(drawable);

        // FavoriteAppPicker.progressBar must already be assigned before any row binds, or this
        // call throws.
        FavoriteAppPicker.progressBar.setVisibility(View.GONE);


        return view;
    }
}
