/*
 * RecyclerView adapter for a colour palette tied to one preference key. Each row shows one colour
 * string as a tinted circle, and row 0 is also shown as a reset entry. Tapping a row stores its
 * string under prefKey. Tapping the reset icon stores a resource default chosen by the key. Both
 * paths then ask a running TouchServiceMain to redraw and rebind every row, so the check mark
 * follows the stored value.
 */
package com.rennovan.touch.settings.home.back.button.picker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.rennovan.touch.settings.home.back.button.R;
import com.rennovan.touch.settings.home.back.button.Share.PreferenceStore;
import com.rennovan.touch.settings.home.back.button.touchboard.TouchServiceMain;

public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Each entry must be a string Color.parseColor accepts, such as "#FF0000". This includes index
     * 0, because it is parsed too.
     */
    String[] colors;
    /**
     * Names the preference that holds the chosen colour string, and also selects which default
     * resetColor writes.
     */
    String prefKey;

    public ColorAdapter(Context context, String[] colors, String prefKey) {
        this.context = context;
        this.colors = colors;
        this.prefKey = prefKey;
    }
    private void applyColor(final int position,View view) {
        // The string is stored exactly as given. Selection is later found by a comparison that
        // ignores case.
        PreferenceStore.putString(context, prefKey, colors[position]);
        refreshIcon();
        // Every row is rebound because the previously selected row is not tracked. Rebinding all
        // of them moves the mark.
        notifyDataSetChanged();
    }
    /** A running floating touch redraws its icon with the stored colours; a stopped one is not started. */
    private void refreshIcon() {
        if (PreferenceStore.getBooleanDefault(context, "service", false)) {
            context.startService(new Intent(context, TouchServiceMain.class).addCategory("assistive_refreshicon_action"));
        }
    }
    private void resetColor(View view) {
        // Only these three keys have defaults. With any other key, nothing is written, but the
        // refresh and rebind still happen.
        if ("saved_boardbgclr".equals(prefKey)) {
            PreferenceStore.putString(context, prefKey, context.getResources().getString(R.string.board_bg_color_default));
        } else if ("saved_icnbgclr".equals(prefKey)) {
            PreferenceStore.putString(context, prefKey, context.getResources().getString(R.string.icon_bg_color_default));
        } else if ("saved_icnclr".equals(prefKey)) {
            PreferenceStore.putString(context, prefKey, context.getResources().getString(R.string.icon_color_default));
        }
        refreshIcon();
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.background_color_row, viewGroup, false);

        return new ColorViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ColorViewHolder colourViewHolder = (ColorViewHolder) holder;
        // the first item is the "reset to default" entry
        if (position == 0){
            colourViewHolder.defaultColorView.setVisibility(View.VISIBLE);
            colourViewHolder.circleView.setVisibility(View.GONE);
            colourViewHolder.selectMark.setVisibility(View.GONE);
        }
        else {
            colourViewHolder.defaultColorView.setVisibility(View.GONE);
            colourViewHolder.circleView.setVisibility(View.VISIBLE);
            colourViewHolder.selectMark.setVisibility(View.VISIBLE);

        }
        // This runs after the visibility branch above and overrides it. So row 0 also shows the
        // mark when the stored value equals colors[0]. The "empty" fallback matches no colour
        // string, so no row is marked when nothing is stored.
        if (PreferenceStore.getString(context, prefKey, "empty").equalsIgnoreCase(colors[position])) {
            colourViewHolder.selectMark.setVisibility(View.VISIBLE);
        } else {
            colourViewHolder.selectMark.setVisibility(View.GONE);
        }

        colourViewHolder.circleView.setBackgroundColor(Color.parseColor(colors[position]));
        // custom_circle must give a GradientDrawable, or the cast below throws ClassCastException.
        colourViewHolder.circleView.setBackgroundResource(R.drawable.custom_circle);
        // get the background resource and cast to GradientDrawable to set solid color into it;
        // mutate() gives this row its own state, so the other rows keep their colours.
        GradientDrawable drawable = (GradientDrawable) colourViewHolder.circleView.getBackground().getCurrent().mutate();
        drawable.setColor(Color.parseColor(colors[position]));
        // The position is captured at bind time. Each tap rebinds all rows, which renews the
        // listeners.
        colourViewHolder.itemView.setOnClickListener(view -> applyColor(position,view));
        // defaultColorView is visible only in row 0, so only that row can trigger a reset.
        colourViewHolder.defaultColorView.setOnClickListener(view -> resetColor(view));
    }

    public static class ColorViewHolder extends RecyclerView.ViewHolder {
        ImageView circleView;
        ImageView selectMark,defaultColorView;

        public ColorViewHolder(View itemView) {
            super(itemView);
            defaultColorView = itemView.findViewById(R.id.iv_color_default);
            circleView = itemView.findViewById(R.id.iv_color_circle);
            selectMark = itemView.findViewById(R.id.iv_color_select);
        }
    }
}
