/*
 * Immutable value holding the briefcase list and its view state for the briefcases slice.
 * Instances are made only through the nested Builder, whose build rejects a missing property.
 * toBuilder copies both current values into a fresh Builder, so a caller can change one of them
 * and rebuild.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.model.briefcase.Briefcase;

import java.util.List;

final class AutoValue_Briefcases_State extends Briefcases.State {
    private final List<Briefcase> briefcases;
    private final Briefcases.ViewState viewState;

    /**
     * Private, so every instance passes the Builder's null check first; the list reference is
     * stored exactly as it was passed.
     */
    private AutoValue_Briefcases_State(List<Briefcase> briefcases, Briefcases.ViewState viewState) {
        this.briefcases = briefcases;
        this.viewState = viewState;
    }

    @Override
    public List<Briefcase> briefcases() {
        return briefcases;
    }

    @Override
    public Briefcases.ViewState viewState() {
        return viewState;
    }

    @Override
    Briefcases.State.Builder toBuilder() {
        // Starts from both current values, so a caller that sets only one property still gets a
        // complete state from build.
        return new Builder().setBriefcases(briefcases).setViewState(viewState);
    }

    @Override
    public String toString() {
        return "State{briefcases=" + briefcases + ", viewState=" + viewState + "}";
    }

    static final class Builder extends Briefcases.State.Builder {
        private List<Briefcase> briefcases;
        private Briefcases.ViewState viewState;

        @Override
        public Briefcases.State.Builder setViewState(Briefcases.ViewState viewState) {
            this.viewState = viewState;
            return this;
        }

        @Override
        public Briefcases.State.Builder setBriefcases(List<Briefcase> briefcases) {
            this.briefcases = briefcases;
            return this;
        }

        @Override
        public Briefcases.State build() {
            // Both properties must be set. The message names both even when only one of them is
            // missing.
            if (briefcases == null || viewState == null) {
                throw new IllegalStateException("Missing required properties: briefcases, viewState");
            }
            return new AutoValue_Briefcases_State(briefcases, viewState);
        }
    }
}
