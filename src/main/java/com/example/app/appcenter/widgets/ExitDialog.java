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
import kotlin.r.j_2;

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
        j_2.r(data);
        RecyclerView recyclerView = this.binding.recyclerView;
        Context adapterContext = getContext();
        recyclerView.setAdapter(new com.example.app.appcenter.adapter.AppListAdapter(adapterContext, data));
        Number selectedColor = CategorySelection.getSelectedCategory();
        if (selectedColor != null) {
            int it = selectedColor.intValue();
            this.binding.headerLayout.setBackgroundColor(it);
            ShareDialogBinding currentBinding = this.binding;
            currentBinding.exitButton.setBackgroundColor(it);
            currentBinding.cancelButton.setBackgroundColor(it);
        }
        this.binding.exitButton.setOnClickListener(view -> onExitButtonClick(this, view));
        this.binding.cancelButton.setOnClickListener(view -> onCancelButtonClick(this, view));
        this.binding.shareButton.setOnClickListener(view -> onShareButtonClick(this, view));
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
