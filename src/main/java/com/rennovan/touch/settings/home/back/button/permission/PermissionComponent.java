/*
 * Builds the object graph for PermissionHelperActivity by hand, in the shape of a Dagger
 * component. A caller gets a Builder from builder(), sets both a PermissionModule and an
 * AdComponent, then calls build(). inject() then writes a new Presenter and the app context into
 * the activity through PermissionFieldSetter. The view provider is memoized, so every Presenter
 * made by one component wraps the same PermissionView from the module.
 */
package com.rennovan.touch.settings.home.back.button.permission;

import com.rennovan.touch.settings.home.back.button.di.AdComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the dependencies of {@link PermissionHelperActivity}.
 */
public final class PermissionComponent {

    public static final class Builder {
        private AdComponent appComponent;
        private PermissionModule permissionModule;

        private Builder() {
        }

        public PermissionInjector build() {
            // Both setters must run before build(): a missing module or app component makes
            // checkBuilderRequirement throw instead of returning a half-wired component.
            Preconditions.checkBuilderRequirement(permissionModule, PermissionModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AdComponent.class);
            return new PermissionComponentImpl(permissionModule, appComponent);
        }

        public Builder setPermissionModule(PermissionModule permissionModule) {
            // Null is rejected here, when the value is set, rather than later in build().
            this.permissionModule = Preconditions.checkNotNull(permissionModule);
            return this;
        }

        public Builder setAppComponent(AdComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    private static final class PermissionComponentImpl implements PermissionInjector {
        private final AdComponent appComponent;
        private Provider<PermissionView> permissionViewProvider;

        private PermissionComponentImpl(PermissionModule permissionModule, AdComponent appComponentParam) {

            this.appComponent = appComponentParam;
            initialize(permissionModule, appComponentParam);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final PermissionModule permissionModule, final AdComponent appComponentParam) {
            // DoubleCheck caches the first get() result, so the module's view is fetched once per
            // component and reused after that.
            this.permissionViewProvider = DoubleCheck.provider(
                    PermissionViewFactory.create(permissionModule));
        }

        @Override public void inject(PermissionHelperActivity activity) {
            injectActivity(activity);
        }

        /**
         * The fields are written directly through PermissionFieldSetter; the activity uses
         * presenter only after inject() returns in onCreate.
         */
        private PermissionHelperActivity injectActivity(PermissionHelperActivity instance) {
            PermissionFieldSetter.setPresenter(instance, createPresenter());
            // checkNotNullFromComponent throws if the app component's context() returns null, so
            // that case fails here during injection rather than later.
            PermissionFieldSetter.setContext(instance, Preconditions.checkNotNullFromComponent(appComponent.context()));
            return instance;
        }

        @SuppressWarnings("unchecked")
        private Presenter createPresenter() {
            // A fresh Presenter is built on each inject call, while the view it wraps comes from
            // the cached provider.
            return new Presenter(permissionViewProvider.get());
        }
    }
}
