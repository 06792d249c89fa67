/*
 * Holds the MainApplication so it can be passed where a g2 is expected, as
 * MainApplication.onCreate does.
 */
package com.rennovan.touch.settings.home.back.button;

import com.onesignal.g2;

public final class ApplicationHolder implements g2 {
    public final MainApplication app;

    public ApplicationHolder(MainApplication app) {
        this.app = app;
    }
}
