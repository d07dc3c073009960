/*
 * Immutable view state with a single sync flag, created only through the nested Builder.
 */
package com.brivivel.android.app.data.reductor.meta;

final class AutoValue_Briefcases_ViewState extends Briefcases.ViewState {
    private final boolean sync;

    private AutoValue_Briefcases_ViewState(boolean sync) {
        this.sync = sync;
    }

    @Override
    public boolean sync() {
        return sync;
    }

    @Override
    public String toString() {
        return "ViewState{sync=" + sync + "}";
    }

    static final class Builder extends Briefcases.ViewState.Builder {
        /**
         * Boxed so that null means never set: build throws until sync(...) has been called, even
         * if it was called with false.
         */
        private Boolean sync;

        @Override
        public Briefcases.ViewState.Builder sync(boolean sync) {
            this.sync = sync;
            return this;
        }

        @Override
        public Briefcases.ViewState build() {
            if (sync == null) {
                throw new IllegalStateException("Missing required properties: sync");
            }
            // The Boolean is unboxed here, and the null check above keeps that from throwing.
            return new AutoValue_Briefcases_ViewState(sync);
        }
    }
}
