/*
 * Builds and shows a modal alert whose positive button and optional negative button each forward
 * to the DialogListener. It then sets a font loaded from the app's assets on the message and both
 * buttons.
 */
package appcore.common.utils.helpers;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Shows a dialog that only its buttons close, written in the font at fontAssetPath (a path
     * under the app's assets). A null negativeText leaves the negative button out.
     */
    public static void showAlertDialog(Activity activity, String title, String message,
                                       String positiveText, String negativeText,
                                       String fontAssetPath, DialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, (dialog, which) -> listener.onPositiveClick());
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, (dialog, which) -> listener.onNegativeClick());
        }
        // The message view and the buttons only exist once the dialog is shown, so the font is
        // applied after show().
        AlertDialog dialog = builder.show();
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), fontAssetPath);
        TextView messageView = dialog.findViewById(android.R.id.message);
        // findViewById may give null here, so the message font is set only when the view is found.
        if (messageView != null) {
            messageView.setTypeface(typeface);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTypeface(typeface);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTypeface(typeface);
    }
}
