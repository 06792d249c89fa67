/*
 * RecyclerView adapter that offers drawable resource ids as icon choices. Each one is loaded by
 * Glide into a GifImageView, with a spinner shown until the load ends. The selected icon is the
 * one whose id equals the "saved_icn" preference, which defaults to theme_1. checkedPosition
 * remembers the row last seen as selected, so a tap rebinds only that old row rather than the
 * whole list. A tap is refused with a toast while AdState.serviceDisabled is set. Otherwise it
 * stores the id and asks TouchServiceMain to refresh its icon.
 */
package com.rennovan.touch.settings.home.back.button.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.rennovan.touch.settings.home.back.button.R;
import com.rennovan.touch.settings.home.back.button.Share.AdState;
import com.rennovan.touch.settings.home.back.button.Share.PreferenceStore;
import com.rennovan.touch.settings.home.back.button.touchboard.TouchServiceMain;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import pl.droidsonroids.gif.GifImageView;

public class IconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "d";
    /**
     * Starts at 0 and changes only when a bound row matches the stored id or a row is tapped. If
     * the selected row has not been bound yet, the value may not point at it.
     */
    private int checkedPosition;
    /**
     * Drawable resource ids. The chosen one is stored as an int and passed to Glide as the load
     * model.
     */
    Integer[] icons;

    Context context;


    public IconAdapter(Context context, Integer[] mResources) {
        this.context = context;
        this.icons = mResources;
    }
    private void selectIcon(final int position, IconViewHolder holder, View view) {
        if (AdState.serviceDisabled) {
            Toast.makeText(context, "Please Enable Assistive Touch First", Toast.LENGTH_SHORT).show();
        }else {
            PreferenceStore.putInt(context, "saved_icn", icons[position]);
            // ask the floating touch service to redraw with the new icon
            Intent intent = new Intent(context, TouchServiceMain.class);
            intent.addCategory("assistive_refreshicon_action");
            context.startService(intent);

            Log.e(TAG, "onBindViewHolder:position " + position);
            Log.e(TAG, "onBindViewHolder:checkedPosition before " + checkedPosition);
            // The mark is hidden first, then shown again if the stored id read back equals this
            // row's icon. Right after the write above, that is expected for the tapped row.
            holder.selectMark.setVisibility(View.GONE);
            Log.e(TAG, "onBindViewHolder: Id click "+PreferenceStore.getIntDefault(context, "saved_icn", R.drawable.theme_1));
            if (PreferenceStore.getIntDefault(context, "saved_icn", R.drawable.theme_1) == icons[position]) {
                holder.selectMark.setVisibility(View.VISIBLE);
            } else {
                holder.selectMark.setVisibility(View.GONE);
            }
            // Example: the mark is on row 2 and row 5 is tapped. notifyItemChanged(2) rebinds row
            // 2, which no longer matches the stored id and so hides its mark, and checkedPosition
            // becomes 5. Tapping row 5 again skips the rebind.
            if (checkedPosition != position) {
                notifyItemChanged(checkedPosition);
                checkedPosition = position;
            }
            Log.e(TAG, "onBindViewHolder:checkedPosition after  " + checkedPosition);
        }



    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.background_icon_row, viewGroup, false);

        return new IconViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return icons.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final IconViewHolder viewHolder = (IconViewHolder) holder;
        // The Integer from icons is unboxed, so the ids are compared by value, not by reference.
        if (PreferenceStore.getIntDefault(context, "saved_icn", R.drawable.theme_1) == icons[position]) {
            // Binding also updates checkedPosition, so the selected row is recorded as soon as it
            // scrolls into view.
            checkedPosition = position;
            viewHolder.selectMark.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectMark.setVisibility(View.GONE);
        }
        Log.e(TAG, "onBindViewHolder:checkedPosition " + checkedPosition);

        // The spinner is shown before every load, including on recycled holders. Both callbacks
        // hide it. Returning false lets Glide still place the result or error into the view as
        // usual.
        viewHolder.progressBar.setVisibility(View.VISIBLE);

        Glide.with(context)
                .load(icons[position])
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        viewHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        viewHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(viewHolder.icon);

        // The position is fixed when the row binds. The icon array never changes, so a row's
        // position stays valid until it is rebound.
        viewHolder.itemView.setOnClickListener(view -> selectIcon(position, viewHolder,view));

    }

    /**
     * Holds the icon view, the selection mark and the per-row loading spinner, found once when the
     * holder is created.
     */
    public static class IconViewHolder extends RecyclerView.ViewHolder {
        GifImageView icon;
        ImageView selectMark;
        ProgressBar progressBar;

        public IconViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            selectMark = itemView.findViewById(R.id.iv_icon_select);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
