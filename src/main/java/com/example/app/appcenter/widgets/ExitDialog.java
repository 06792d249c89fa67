/*
 * Exit confirmation dialog that lists apps from the given data and offers exit, cancel and share
 * buttons. The constructor inflates the layout, sizes the window on a transparent background,
 * blocks dismissal by back press or outside touch, and tints the title and buttons with the
 * selected category value when one is set. Exit and share only invoke the supplied callbacks, so
 * closing the dialog or the activity is up to them; cancel dismisses.
 */
package com.example.app.appcenter.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.example.app.appcenter.CategorySelection;
import com.example.app.appcenter.databinding.ShareDialogBinding;
import com.example.app.appcenter.model.Data;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;

public final class ExitDialog extends Dialog {

    private final Activity activity;
    private final Function0<Unit> onShareClick;
    private final Function0<Unit> onExitClick;
    private ShareDialogBinding binding;

    public ExitDialog(Activity activity, ArrayList<Data> data, Function0<Unit> onShareClick,
                      Function0<Unit> onExitClick) {
        super(activity);
        this.activity = activity;
        this.onShareClick = onShareClick;
        this.onExitClick = onExitClick;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.binding = ShareDialogBinding.inflate(LayoutInflater.from(activity));
        setContentView(this.binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // For a 1080 x 2400 px screen this gives 972 x 1920 px; the casts truncate any
            // fraction.
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
            window.setLayout(width, (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.8));
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Reverses the caller's list in place before the adapter sees it, so the caller's
        // ArrayList changes too, and a second dialog built on the same list shows the original
        // order again.
        CollectionsKt.reverse(data);
        this.binding.moreApps.setAdapter(new AppListAdapter(getContext(), data));
        // Null leaves the layout's own backgrounds; otherwise the number's int value is applied
        // directly as a packed ARGB color.
        Number selectedColor = CategorySelection.getSelectedCategory();
        if (selectedColor != null) {
            int color = selectedColor.intValue();
            this.binding.title.setBackgroundColor(color);
            this.binding.exit.setBackgroundColor(color);
            this.binding.cancel.setBackgroundColor(color);
        }
        this.binding.exit.setOnClickListener(view -> onExitButtonClick(this, view));
        this.binding.cancel.setOnClickListener(view -> onCancelButtonClick(this, view));
        this.binding.share.setOnClickListener(view -> onShareButtonClick(this, view));
    }

    private static final void onExitButtonClick(ExitDialog dialog, View view) {
        dialog.onExitClick.invoke();
    }

    private static final void onCancelButtonClick(ExitDialog dialog, View view) {
        dialog.dismiss();
    }

    private static final void onShareButtonClick(ExitDialog dialog, View view) {
        dialog.onShareClick.invoke();
    }
}
