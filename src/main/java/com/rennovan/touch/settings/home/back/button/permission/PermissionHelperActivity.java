/*
 * Shows one permission prompt chosen by the intent's type extra, then asks the system for the
 * permission or opens a settings page, and closes. onCreate injects presenter and context, reads
 * the extras, and passes the type to Presenter, which calls back one of the three show methods
 * here. Runtime requests carry code 1905 from the storage dialog or 101 from the Bluetooth dialog,
 * and that code picks the branch in onRequestPermissionsResult. The write settings page returns
 * through onActivityResult. Cancel always finishes the activity, but some grant or denial outcomes
 * leave it open.
 */
package com.rennovan.touch.settings.home.back.button.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.rennovan.touch.settings.home.back.button.MainApplication;
import com.rennovan.touch.settings.home.back.button.R;
import com.rennovan.touch.settings.home.back.button.activity.ScreenCaptureActivity;

public class PermissionHelperActivity extends Activity implements PermissionView {

    /**
     * Comes from the permission_name extra and is passed unchanged to requestPermissions; if it is
     * null or empty, the storage dialog is not shown.
     */
    private String permissionName;
    /**
     * Comes from the message extra and is used as the body text of all three dialogs.
     */
    private String message;

    private static final String TAG = PermissionHelperActivity.class.getSimpleName();


    /**
     * PermissionComponent fills both fields through PermissionFieldSetter, so they stay
     * package-private and non-final.
     */
    Presenter presenter;
    Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must finish before presenter is used below. The module wraps this activity, so
        // the presenter's view calls come back to this object.
        PermissionComponent.Builder builder = PermissionComponent.builder();
        builder.setAppComponent(MainApplication.getComponent());
        builder.setPermissionModule(new PermissionModule(this));
        PermissionInjector permissionComponent = builder.build();
        permissionComponent.inject(this);

        // The extras are read before showDialogForType because the show methods use permissionName
        // and message straight away. A missing type extra defaults to 0, the storage dialog.
        permissionName = getIntent().getStringExtra("permission_name");
        message = getIntent().getStringExtra("message");
        int requestType = getIntent().getIntExtra("type", 0);

        presenter.showDialogForType(requestType);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Success is judged by checking both storage permissions directly, not by reading
        // grantResults, and it leads to ScreenCaptureActivity.
        if (requestCode == 1905) {
            //Check whether both storage permissions have been granted
            if (ContextCompat.checkSelfPermission(PermissionHelperActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(PermissionHelperActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                Log.e(TAG, "onRequestPermissionsResult:ScreenCaptureActivity ");
                Intent captureIntent = new Intent(PermissionHelperActivity.this, ScreenCaptureActivity.class);
                // NEW_TASK with EXCLUDE_FROM_RECENTS starts the capture screen in a new task and
                // keeps it out of the recents list; finish() then removes this helper.
                captureIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(captureIntent);
                finish();

            } else if (ActivityCompat.shouldShowRequestPermissionRationale(PermissionHelperActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                    (ActivityCompat.shouldShowRequestPermissionRationale(PermissionHelperActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE))) {
                //The user has denied the permission without choosing "Never show again"

                Log.e(TAG, "1905 onRequestPermissionsResult: deny");


            } else {
                //The user has denied the permission and selected never show again

                Log.e(TAG, "1905 onRequestPermissionsResult: dont ask again");

                // Reached when neither storage permission is granted and no rationale would be
                // shown for either. The rationale branch before this only logs, so a plain denial
                // leaves the activity open with no dialog. Here the dialog can't be dismissed by
                // back or outside taps: Ok opens the app details page without finishing, and
                // Cancel finishes.
                AlertDialog dialog = new AlertDialog.Builder(PermissionHelperActivity.this)
                        .setTitle("Permissions Required")
                        .setMessage("Please allow permission for Storage")
                        .setPositiveButton("Ok", (dialogInterface, which) -> openStorageAppSettings(dialogInterface, which))
                        .setNegativeButton("Cancel", (dialogInterface, which) -> {
                            finish();
                        })
                        .setCancelable(false)
                        .create();
                dialog.show();

            }
        } else if (requestCode == 101) {
            // A grant only logs and does not finish; a denial that still allows a rationale also
            // just logs.
            if (ContextCompat.checkSelfPermission(PermissionHelperActivity.this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "onRequestPermissionsResult: nothing");

            } else if (ActivityCompat.shouldShowRequestPermissionRationale(PermissionHelperActivity.this, Manifest.permission.BLUETOOTH_CONNECT)) {
                Log.e(TAG, "101 onRequestPermissionsResult: deny");

            } else {
                //The user has denied the permission and selected never show again

                Log.e(TAG, "101 onRequestPermissionsResult: don't ask again");

                // Follows the storage pattern: the dialog can't be cancelled, Ok opens the app
                // details page, and Cancel finishes.
                AlertDialog dialog = new AlertDialog.Builder(PermissionHelperActivity.this)
                        .setTitle("Permissions Required")
                        .setMessage("Please allow permission for Bluetooth Connect")
                        .setPositiveButton("Ok", (dialogInterface, which) -> openBluetoothAppSettings(dialogInterface, which))
                        .setNegativeButton("Cancel", (dialogInterface, which) -> finish())
                        .setCancelable(false)
                        .create();
                dialog.show();
            }
        }

    }

    @Override protected void onResume() {
        super.onResume();

    }


    /**
     * //////////////////////////////////////////////////////////////////////////
     * //
     * //
     * // PermissionView Implementation
     * //
     * //////////////////////////////////////////////////////////////////////////
     */

    /**
     * Shows dialog to user asking to give storage permission.
     */
    public void showPermissionDialog() {
        // With no permission name there is nothing to request, so the activity closes at once and
        // shows no dialog.
        if (permissionName == null || permissionName.isEmpty()) {
            finish();
        } else {
            // Ok requests permissionName with code 1905; Cancel dismisses the dialog and finishes.
            AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.need_permission)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, (dialogInterface, which) -> requestStoragePermission(dialogInterface, which))
                    .setNegativeButton(android.R.string.cancel, (dialogInterface, which) -> cancelStorageRequest(dialogInterface, which));

            dialog.show();
        }
    }

    // ------------------------------- Bluetooth Permission ------------------------------- \\

    /**
     * Shows dialog to user asking to give bluetooth permission.
     */
    public void showBluetoothDialog() {
        // Unlike the storage dialog, this one doesn't check permissionName; Ok sends it as it is
        // with code 101.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.need_permission)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialogInterface, which) -> requestBluetoothPermission(dialogInterface, which))
                .setNegativeButton(android.R.string.cancel, (dialogInterface, which) -> cancelBluetoothRequest(dialogInterface, which));

        dialog.show();
    }

    /**
     * Shows dialog to user asking to give write settings permission.
     */
    @Override public void showWriteSettingsDialog() {
        // Ok opens the system write settings page for this app; Cancel dismisses the dialog and
        // finishes.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.need_permission)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialogInterface, which) -> requestWriteSettings(dialogInterface, which))
                .setNegativeButton(android.R.string.cancel, (dialogInterface, which) -> cancelWriteSettingsRequest(dialogInterface, which));

        dialog.show();
    }

    /**
     * //////////////////////////////////////////////////////////////////////////
     * //
     * //
     * // Activity Result Process
     * //
     * //////////////////////////////////////////////////////////////////////////
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every returning result ends this activity, whatever its request or result code. The
        // write settings page is the only startActivityForResult call here, so coming back from it
        // closes the helper.
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    /**
     * //////////////////////////////////////////////////////////////////////////
     * //
     * //
     * // Actions
     * //
     * //////////////////////////////////////////////////////////////////////////
     */

    private void requestStoragePermission(DialogInterface dialogInterface, int which) {
        // Runtime permission requests exist from API 23; on older releases no request is made and
        // the activity stays open.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(PermissionHelperActivity.this, new String[]{permissionName}, 1905);
        }
    }

    private void cancelStorageRequest(DialogInterface dialogInterface, int which) {
        // Each cancel path dismisses its dialog and then finishes, so declining any prompt returns
        // to the caller.
        dialogInterface.dismiss();
        finish();
    }

    private void cancelWriteSettingsRequest(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        finish();
    }

    private void cancelBluetoothRequest(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        finish();
    }

    private void requestWriteSettings(DialogInterface dialogInterface, int which) {
        // ACTION_MANAGE_WRITE_SETTINGS exists from API 23, so the page opens only on those
        // releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            openWriteSettings();
        }
    }

    private void openWriteSettings() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        // The package: URI points the settings page at this app. Reusing 1905 does not clash with
        // the storage request, because this result arrives in onActivityResult.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 1905);
    }

    private void openStorageAppSettings(DialogInterface dialogInterface, int which) {
        //Open the specific App Info page:
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package-scheme URI opens this app's own details page. It is started without a result
        // and this activity is not finished, so the activity stays underneath.
        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(uri);
        startActivity(intent);
    }

    private void requestBluetoothPermission(DialogInterface dialogInterface, int which) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Code 101 sends the answer to the Bluetooth branch of onRequestPermissionsResult.
            ActivityCompat.requestPermissions(PermissionHelperActivity.this, new String[]{permissionName}, 101);
        }
    }

    private void openBluetoothAppSettings(DialogInterface dialogInterface, int which) {
        //Open the specific App Info page:
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Opens the same app details page as the storage path, reached from the Bluetooth dialog
        // when no rationale would be shown.
        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(uri);
        startActivity(intent);
    }
}
