package com.example.app.appcenter.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;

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
        requestWindowFeature(1);
        ShareDialogBinding inflate = ShareDialogBinding.inflate(LayoutInflater.from(activity));
        this.binding = inflate;
        setContentView(inflate.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            Context context = getContext();
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
            Context heightContext = getContext();
            window.setLayout(width, (int) (heightContext.getResources().getDisplayMetrics().heightPixels * 0.8));
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        CollectionsKt.reverse(data);
        RecyclerView recyclerView = this.binding.moreApps;
        Context adapterContext = getContext();
        recyclerView.setAdapter(new AppListAdapter(adapterContext, data));
        Number selectedColor = CategorySelection.getSelectedCategory();
        if (selectedColor != null) {
            int it = selectedColor.intValue();
            this.binding.title.setBackgroundColor(it);
            ShareDialogBinding currentBinding = this.binding;
            currentBinding.exit.setBackgroundColor(it);
            currentBinding.cancel.setBackgroundColor(it);
        }
        this.binding.exit.setOnClickListener(view -> onExitButtonClick(this, view));
        this.binding.cancel.setOnClickListener(view -> onCancelButtonClick(this, view));
        this.binding.share.setOnClickListener(view -> onShareButtonClick(this, view));
    }

    private static final void onExitButtonClick(ExitDialog this$0, View it) {
        this$0.onExitClick.invoke();
    }

    private static final void onCancelButtonClick(ExitDialog this$0, View it) {
        this$0.dismiss();
    }

    private static final void onShareButtonClick(ExitDialog this$0, View it) {
        this$0.onShareClick.invoke();
    }
}
