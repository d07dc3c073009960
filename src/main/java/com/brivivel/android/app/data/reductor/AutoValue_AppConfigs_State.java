/*
 * Immutable AppConfigs.State implementation with its builder. toBuilder copies both fields into a
 * new Builder, so a changed copy can be built while the original stays as it is.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.config.AppStageConfig;

/**
 * Immutable config slice; appConfig is null until a config is restored or loaded.
 */
final class AutoValue_AppConfigs_State extends AppConfigs.State {
    private final AppConfigs.ViewState viewState;
    private final AppStageConfig appConfig;

    private AutoValue_AppConfigs_State(AppConfigs.ViewState viewState, AppStageConfig appConfig) {
        this.viewState = viewState;
        this.appConfig = appConfig;
    }

    @Override
    public AppConfigs.ViewState viewState() {
        return viewState;
    }

    @Override
    public AppStageConfig appConfig() {
        return appConfig;
    }

    @Override
    public AppConfigs.State.Builder toBuilder() {
        return new Builder(this);
    }

    @Override
    public String toString() {
        return "State{viewState=" + viewState + ", appConfig=" + appConfig + "}";
    }

    static final class Builder extends AppConfigs.State.Builder {
        private AppConfigs.ViewState viewState;
        private AppStageConfig appConfig;

        Builder() {
        }

        /**
         * Copy constructor used by toBuilder. A builder copied from an instance of this class
         * already has a viewState, so it can build without any setter call.
         */
        private Builder(AppConfigs.State source) {
            this.viewState = source.viewState();
            this.appConfig = source.appConfig();
        }

        @Override
        public AppConfigs.State.Builder appConfig(AppStageConfig config) {
            this.appConfig = config;
            return this;
        }

        /**
         * A null view state is rejected at once, unlike a null appConfig, which is allowed.
         */
        @Override
        public AppConfigs.State.Builder viewState(AppConfigs.ViewState state) {
            if (state == null) {
                throw new NullPointerException("Null viewState");
            }
            this.viewState = state;
            return this;
        }

        @Override
        public AppConfigs.State build() {
            // Reached by a Builder made with the no-argument constructor whose viewState was never
            // set; for example, new Builder().appConfig(c).build() throws here.
            if (viewState == null) {
                throw new IllegalStateException("Missing required properties: viewState");
            }
            return new AutoValue_AppConfigs_State(viewState, appConfig);
        }
    }
}
