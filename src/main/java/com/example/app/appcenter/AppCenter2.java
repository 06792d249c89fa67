/*
 * Provides a static factory that builds an AppCenterConfig from the given Activity.
 */
package com.example.app.appcenter;

import android.app.Activity;

public final class AppCenter2 {

    public static final AppCenterConfig createHelper(Activity fContext) {
        return new AppCenterConfig(fContext);
    }
}
