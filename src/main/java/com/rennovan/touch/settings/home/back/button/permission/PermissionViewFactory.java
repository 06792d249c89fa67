/*
 * Adapts a PermissionModule to a javax.inject Provider of PermissionView. PermissionComponent
 * creates it through create() and wraps it in DoubleCheck, so the lookup runs once per component.
 * A null view in the module makes the lookup throw.
 */
package com.rennovan.touch.settings.home.back.button.permission;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PermissionViewFactory implements Provider<PermissionView> {
    private final PermissionModule module;

    public PermissionViewFactory(PermissionModule module) {
        this.module = module;
    }

    @Override
    public PermissionView get() {
        // Uses the same lookup as the static provideView.
        return provideView(module);
    }

    public static PermissionViewFactory create(PermissionModule module) {
        return new PermissionViewFactory(module);
    }

    /**
     * Each get() returns the module's existing view passed through Preconditions.checkNotNullFromProvides. No new view is created.
     */
    public static PermissionView provideView(PermissionModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.getView());
    }
}
