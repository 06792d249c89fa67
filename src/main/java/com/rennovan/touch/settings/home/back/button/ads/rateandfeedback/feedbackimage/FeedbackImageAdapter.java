package com.rennovan.touch.settings.home.back.button.ads.rateandfeedback.feedbackimage;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.rennovan.touch.settings.home.back.button.R;
import com.rennovan.touch.settings.home.back.button.ads.rateandfeedback.FeedbackActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/** Adapter class for images attached to feedback */
public final class FeedbackImageAdapter extends RecyclerView.Adapter<
        FeedbackImageAdapter.ViewHolder> {
    private Context context;
    /**
     * Stores the caller's list itself, so removals made by the close button also change the
     * caller's list.
     */
    private ArrayList<String> imageList;

    /** Class Constructor */
    public FeedbackImageAdapter(Context context, ArrayList<String> imageList) {
        super();
        this.context = context;
        this.imageList = imageList;
    }

    /** Returns the total number of items in the data set hold by the adapter. */
    @Override
    public int getItemCount() {
        // Throws if imageList is null, because the constructor does not check it.
        return imageList.size();
    }

    /**
     * Called by RecyclerView to display the data at the specified position.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Log.e("TAG_1", imageList.get(position));
        // Each entry is given to Glide as the load model. The listener only logs, so Glide keeps
        // its usual handling.
        Glide.with(context).load(imageList.get(position)).listener(new ImageLoadListener()).into(holder.getImageView());
        // Removes the entry and redraws the whole list. updateImageCount is called only when the
        // adapter was created with a FeedbackActivity as its context.
        holder.getCloseButton().setOnClickListener(view -> {
            imageList.remove(position);
            notifyDataSetChanged();
            if (context instanceof FeedbackActivity) {
                ((FeedbackActivity) context).updateImageCount();
            }
        });
    }

    /**
     * Called when RecyclerView needs a new {@link ViewHolder}
     * of the given type to represent an item.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds item views itself. The parent is still
        // passed so the root layout params of list_item_feedback apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.list_item_feedback, viewGroup, false
        );
        return new ViewHolder(view);
    }

    /** View Holder class */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView closeButton;
        private ImageView imageView;

        /** Class Constructor; Get reference of views from list item */
        public ViewHolder(View view) {
            super(view);
            // Both ids must exist in list_item_feedback as ImageViews. Otherwise the assignments
            // fail or the getters return null.
            this.imageView = view.findViewById(R.id.iv_add);
            this.closeButton = view.findViewById(R.id.close_1);
        }

        public final ImageView getImageView() {
            return this.imageView;
        }

        public final ImageView getCloseButton() {
            return this.closeButton;
        }
    }
}
