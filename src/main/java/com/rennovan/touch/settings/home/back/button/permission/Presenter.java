/*
 * Turns a numeric request type into one PermissionView dialog call.
 */
package com.rennovan.touch.settings.home.back.button.permission;

public class Presenter {
    private final PermissionView view;

    public Presenter(PermissionView view) {
        this.view = view;
    }

    public void showDialogForType(int fileUploadType) {
        // 0 means storage, 1 write settings and 3 Bluetooth. For 2 or any other value no dialog is
        // shown, so PermissionHelperActivity stays open and empty.
        switch (fileUploadType) {
            case 0:
                view.showPermissionDialog();
                break;

            case 1:
                view.showWriteSettingsDialog();
                break;

            case 3:
                view.showBluetoothDialog();
                break;

            default:
                break;
        }
    }
}
