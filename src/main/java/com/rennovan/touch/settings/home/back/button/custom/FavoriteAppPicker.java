/*
 * Shows a grid dialog of launcher apps and saves the one tapped as the favorite for a numbered
 * slot. show builds a transparent, cancelable overlay dialog, stores the slot, loads package names
 * from FavoriteAppStore into an AppListAdapter and wires the grid. A tap writes the package under
 * "favorite_pos" plus the slot, starts TouchServiceMain with an intent in the "favorite_changes"
 * category, and cancels the dialog.
 */
package com.rennovan.touch.settings.home.back.button.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.rennovan.touch.settings.home.back.button.FavoriteAppStore;
import com.rennovan.touch.settings.home.back.button.R;
import com.rennovan.touch.settings.home.back.button.Share.PreferenceStore;
import com.rennovan.touch.settings.home.back.button.picker.AppListAdapter;
import com.rennovan.touch.settings.home.back.button.touchboard.TouchServiceMain;

import java.util.List;
import java.util.Objects;

public class FavoriteAppPicker {
    /**
     * Public and static, so each call to show replaces it for every instance. It points to the bar
     * of the most recently shown dialog.
     */
    public static ProgressBar progressBar;
    Dialog dialog;
    GridView gridView;
    private AppListAdapter adapter;
    private List<String> packageNames;
    private int favoritePosition;

    private void loadApps(Context context) {
        FavoriteAppStore favoriteAppStore = new FavoriteAppStore(context);
        packageNames = favoriteAppStore.getLauncherPackages();
        adapter = new AppListAdapter(context, packageNames);
    }

    private void setupGrid(Context context) {
        progressBar.setVisibility(View.VISIBLE);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AppItemClickListener(context));
    }

    public void show(final Context context, int favoritePosition) {
        dialog = new Dialog(context, R.style.Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);

        // From Android O (API 26), overlay windows must use TYPE_APPLICATION_OVERLAY, and older
        // releases use TYPE_SYSTEM_ALERT. requireNonNull throws if the dialog has no window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            Objects.requireNonNull(dialog.getWindow()).setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        else
            Objects.requireNonNull(dialog.getWindow()).setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

        // The content view must be set before the findViewById calls below, which would otherwise
        // find nothing.
        dialog.setContentView(R.layout.dialog_pick_up_app);

        progressBar = dialog.findViewById(R.id.open_app_progressbar);
        gridView = dialog.findViewById(R.id.open_app_grid_view);

        // Stored so the click listener reads this slot when a tile is tapped.
        this.favoritePosition = favoritePosition;

        loadApps(context);
        setupGrid(context);

        dialog.show();
    }

    class AppItemClickListener implements GridView.OnItemClickListener {

        final Context context;

        AppItemClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // Example: with favoritePosition 2, tapping the third tile stores packageNames.get(2)
            // under the key "favorite_pos2". The position indexes the same list the adapter was
            // built from.
            PreferenceStore.putString(
                    context,
                    "favorite_pos" + favoritePosition,
                    packageNames.get(position)
            );

            Intent intent = new Intent(context, TouchServiceMain.class);
            intent.addCategory("favorite_changes");
            context.startService(intent);

            dialog.cancel();
        }

    }
}
