/*
 * Has a single entry point that fills a PermissionHelperActivity's injected fields.
 */
package com.rennovan.touch.settings.home.back.button.permission;

public interface PermissionInjector {
    void inject(PermissionHelperActivity activity);
}
