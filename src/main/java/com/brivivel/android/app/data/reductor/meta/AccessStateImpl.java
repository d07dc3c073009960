/*
 * Immutable AccessSettings.State implementation with its builder. toBuilder starts a new Builder
 * from the current three values through the setters, so a copy with one changed field can be
 * built.
 */
package com.brivivel.android.app.data.reductor.meta;

final class AccessStateImpl extends AccessSettings.State {
    private final boolean access;
    private final String accessHash;
    private final AccessSettings.ViewState viewState;

    private AccessStateImpl(boolean access, String accessHash, AccessSettings.ViewState viewState) {
        this.access = access;
        this.accessHash = accessHash;
        this.viewState = viewState;
    }

    @Override
    public boolean access() {
        return access;
    }

    @Override
    public String accessHash() {
        return accessHash;
    }

    @Override
    public AccessSettings.ViewState viewState() {
        return viewState;
    }

    @Override
    AccessSettings.State.Builder toBuilder() {
        // An instance exists only through build, so it always has access and a viewState, and the
        // returned builder can build at once.
        return new Builder().access(access).accessHash(accessHash).viewState(viewState);
    }

    @Override
    public String toString() {
        return "State{access=" + access + ", accessHash=" + accessHash + ", viewState=" + viewState + "}";
    }

    static final class Builder extends AccessSettings.State.Builder {
        /**
         * Boxed so that build can tell an unset flag from false.
         */
        private Boolean access;
        private String accessHash;
        private AccessSettings.ViewState viewState;

        @Override
        public AccessSettings.State.Builder access(boolean state) {
            this.access = state;
            return this;
        }

        @Override
        public AccessSettings.State.Builder accessHash(String hash) {
            this.accessHash = hash;
            return this;
        }

        /**
         * A null view state is accepted here and only fails at build.
         */
        @Override
        public AccessSettings.State.Builder viewState(AccessSettings.ViewState viewState) {
            this.viewState = viewState;
            return this;
        }

        @Override
        public AccessSettings.State build() {
            // accessHash may stay null; for example, new Builder().access(true).build() throws
            // because viewState was never set.
            if (access == null || viewState == null) {
                throw new IllegalStateException("Missing required properties: access, viewState");
            }
            return new AccessStateImpl(access, accessHash, viewState);
        }
    }
}
