package com.rennovan.touch.settings.home.back.button.permission;

import g.a.b;

import j.a.a;

public final class PermissionViewFactory implements a<PermissionView> {
    private final PermissionModule module;

    public PermissionViewFactory(PermissionModule module) {
        this.module = module;
    }

    @Override
    public PermissionView get() {
        return provideView(module);
    }

    public static PermissionViewFactory create(PermissionModule module) {
        return new PermissionViewFactory(module);
    }

    /**
     * Each get() returns the module's existing view passed through b.d. No new view is created.
     */
    public static PermissionView provideView(PermissionModule instance) {
        return b.d(instance.getView());
    }
}
