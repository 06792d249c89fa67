/*
 * Holds the PermissionView, which is the helper activity itself, for PermissionViewFactory to hand
 * out.
 */
package com.rennovan.touch.settings.home.back.button.permission;

@SuppressWarnings("WeakerAccess")
public class PermissionModule {
    private PermissionView view;

    public PermissionModule(PermissionView view) {
        this.view = view;
    }

    PermissionView getView() {
        return view;
    }
}
