/*
 * Shows a dialog as soon as it is constructed and runs the given callback only after the user
 * ticks the check box and taps allow. The constructor wires three listeners to the dialog's views:
 * the check box swaps the allow button's background, deny only dismisses, and allow either
 * dismisses and invokes the callback or shows a toast while the box is unticked. The static
 * handlers get the dialog and this instance as arguments, so the stored context, callback and tag
 * are all they share.
 */
package com.rennovan.touch.settings.home.back.button.intro;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rennovan.touch.settings.home.back.button.R;
import com.rennovan.touch.settings.home.back.button.ViewIds;

import com.example.app.appcenter.util.Toaster;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionDialog {
    private final Context context;
    private final Function0<Unit> callback;
    private final String tag;

    /**
     * Both arguments are required, and a null one throws before any dialog is built; the dialog
     * stays a local, so the caller has no handle to close it.
     */
    public PermissionDialog(Context activity, Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.context = activity;
        this.callback = callback;
        this.tag = PermissionDialog.class.getSimpleName();
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back button and outside taps are both disabled, so deny and allow are the only ways
        // to close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.accessibility_permission_dialog);
        Window window = dialog.getWindow();
        // The window must exist, since the transparent background and full-width layout below are
        // set on it.
        Intrinsics.checkNotNull(window);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((CheckBox) dialog.findViewById(ViewIds.check_box)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            onCheckedChanged(this, dialog, buttonView, isChecked);
        });
        ((TextView) dialog.findViewById(ViewIds.deny)).setOnClickListener((view) -> {
            onDenyClick(dialog, view);
        });
        ((TextView) dialog.findViewById(ViewIds.allow)).setOnClickListener((view) -> {
            onAllowClick(dialog, this, view);
        });
        dialog.show();
    }

    private static final void onCheckedChanged(PermissionDialog permissionDialog, Dialog dialog, CompoundButton buttonView, boolean isChecked) {
        Intrinsics.checkNotNullParameter(permissionDialog, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Log.e(permissionDialog.tag, Intrinsics.stringPlus("showPermissionDialog: isChecked: ", Boolean.valueOf(isChecked)));
        // Unticking sets the background to null, which removes any drawable the allow button had,
        // not just the one set here.
        if (isChecked) {
            ((TextView) dialog.findViewById(ViewIds.allow)).setBackground(ContextCompat.getDrawable(permissionDialog.context, R.drawable.access_permission_right_allow_btn_bg));
        } else {
            ((TextView) dialog.findViewById(ViewIds.allow)).setBackground(null);
        }
    }

    private static final void onDenyClick(Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
    }

    private static final void onAllowClick(Dialog dialog, PermissionDialog permissionDialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(permissionDialog, "this$0");
        // The check box is read when allow is tapped, so ticking and then unticking before the tap
        // still shows the toast.
        if (((CheckBox) dialog.findViewById(ViewIds.check_box)).isChecked()) {
            // The dialog is dismissed before the callback runs, so the callback can show other UI
            // without this dialog on top.
            dialog.dismiss();
            permissionDialog.callback.invoke();
        } else {
            Context activityContext = permissionDialog.context;
            String string = activityContext.getString(R.string.accept_terms_condition);
            Intrinsics.checkNotNullExpressionValue(string, "activity.getString(R.str…g.accept_terms_condition)");
            Toaster.INSTANCE.show(activityContext, string);
        }
    }
}
