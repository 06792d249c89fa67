/*
 * RecyclerView adapter base that takes its item count from the list given to the constructor. It
 * leaves creating and binding rows to subclasses through onCreateItem and onBindItem.
 */
package app.base.ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<?>> {
    /**
     * Holds the caller's list itself, so later changes to that list change getItemCount, though
     * the adapter must still be notified of them.
     */
    private List<T> items;

    public BaseListAdapter(List<T> mList) {
        items = mList;
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateItem(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position) {
        // Negative positions are dropped here and never reach onBindItem.
        if (position < 0) return;
        onBindItem(holder, position);
    }

    public abstract BaseViewHolder<?> onCreateItem(@NonNull ViewGroup parent, int viewType);

    public abstract void onBindItem(@NonNull BaseViewHolder<?> holder, int position);

    @Override
    public int getItemCount() {
        // Throws NullPointerException if the constructor was given a null list.
        return items.size();
    }
}
