/*
 * Immutable AppNavigation.State implementation with a builder. toBuilder starts a Builder from the
 * current values, so one field can change while the rest are copied.
 */
package com.brivivel.android.app.data.reductor;

/**
 * Immutable navigation slice; selectedFeatureId may be null, the two flags are required.
 */
final class AutoValue_AppNavigation_State extends AppNavigation.State {
    private final String selectedFeatureId;
    private final boolean showEventCode;
    private final boolean showContactScan;

    private AutoValue_AppNavigation_State(String selectedFeatureId, boolean showEventCode, boolean showContactScan) {
        this.selectedFeatureId = selectedFeatureId;
        this.showEventCode = showEventCode;
        this.showContactScan = showContactScan;
    }

    @Override
    public String selectedFeatureId() {
        return selectedFeatureId;
    }

    @Override
    public boolean showEventCode() {
        return showEventCode;
    }

    @Override
    public boolean showContactScan() {
        return showContactScan;
    }

    @Override
    public AppNavigation.State.Builder toBuilder() {
        return new Builder(this);
    }

    @Override
    public String toString() {
        return "State{selectedFeatureId=" + selectedFeatureId + ", showEventCode=" + showEventCode
                + ", showContactScan=" + showContactScan + "}";
    }

    static final class Builder extends AppNavigation.State.Builder {
        private String selectedFeatureId;
        /**
         * Boxed so that null can mean never set, which build checks; primitive fields would
         * default to false and hide a missing value.
         */
        private Boolean showEventCode;
        private Boolean showContactScan;

        Builder() {
        }

        /**
         * Copying through the primitive getters autoboxes both flags, so a builder from toBuilder
         * can build at once.
         */
        private Builder(AppNavigation.State source) {
            this.selectedFeatureId = source.selectedFeatureId();
            this.showEventCode = source.showEventCode();
            this.showContactScan = source.showContactScan();
        }

        @Override
        public AppNavigation.State.Builder selectedFeatureId(String featureId) {
            this.selectedFeatureId = featureId;
            return this;
        }

        @Override
        public AppNavigation.State.Builder showEventCode(boolean showEventCode) {
            this.showEventCode = showEventCode;
            return this;
        }

        @Override
        public AppNavigation.State.Builder showContactScan(boolean showContactScan) {
            this.showContactScan = showContactScan;
            return this;
        }

        @Override
        public AppNavigation.State build() {
            // For example, new Builder().selectedFeatureId(id).showEventCode(true).build() throws
            // because showContactScan was never set. A null selectedFeatureId is accepted.
            if (showEventCode == null || showContactScan == null) {
                throw new IllegalStateException("Missing required properties: showEventCode, showContactScan");
            }
            // The boxed flags are unboxed to primitives here; the check above keeps this from
            // throwing a NullPointerException.
            return new AutoValue_AppNavigation_State(selectedFeatureId, showEventCode, showContactScan);
        }
    }
}
