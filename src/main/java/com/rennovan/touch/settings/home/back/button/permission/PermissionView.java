/*
 * Lists the three dialog callbacks Presenter chooses between; PermissionHelperActivity implements
 * them.
 */
package com.rennovan.touch.settings.home.back.button.permission;

public interface PermissionView {
    void showPermissionDialog();

    void showWriteSettingsDialog();

    void showBluetoothDialog();
}
