/*
 * Lets the component write the package-private presenter and context fields of
 * PermissionHelperActivity directly, without checking the values.
 */
package com.rennovan.touch.settings.home.back.button.permission;

import android.content.Context;

public final class PermissionFieldSetter {
    public static void setContext(PermissionHelperActivity instance, Context context) {
        instance.context = context;
    }

    public static void setPresenter(PermissionHelperActivity instance, Presenter presenter) {
        instance.presenter = presenter;
    }
}
