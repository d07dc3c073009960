/*
 * Holds an immutable view state made of three values: whether data is present, whether a load is
 * running, and a timestamp in a long. It implements equals, hashCode and toString on those values.
 * The nested builder either copies an existing state or starts empty. It stores each property
 * boxed, so build can tell an unset property from one set to false or zero before it constructs
 * AppConfigsViewStateImpl.
 */
package com.brivivel.android.app.data.reductor;

abstract class AppConfigsViewStateValue extends AppConfigs.ViewState {

    private final boolean hasDataFlag;
    private final boolean loadingFlag;
    private final long lastNotModifiedCheckMillis;

    AppConfigsViewStateValue(boolean hasDataFlag, boolean loadingFlag, long lastNotModifiedCheckMillis) {
        this.hasDataFlag = hasDataFlag;
        this.loadingFlag = loadingFlag;
        this.lastNotModifiedCheckMillis = lastNotModifiedCheckMillis;
    }

    @Override
    public boolean hasData() {
        return hasDataFlag;
    }

    @Override
    public boolean loading() {
        return loadingFlag;
    }

    @Override
    public long lastNotModifiedCheck() {
        return lastNotModifiedCheckMillis;
    }

    @Override
    public String toString() {
        return "ViewState{" +
                "hasData=" + hasDataFlag +
                ", loading=" + loadingFlag +
                ", lastNotModifiedCheck=" + lastNotModifiedCheckMillis +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        // Starts true so that comparing an object with itself returns at once without reading any
        // field.
        boolean eq = true;
        if (o != this) {
            if (o instanceof AppConfigs.ViewState) {

                final AppConfigs.ViewState that = (AppConfigs.ViewState) o;

                // Reads the other side through its accessors, so an instance of a different
                // ViewState implementation with the same three values counts as equal here.
                eq = (this.hasDataFlag == that.hasData()
                        && this.loadingFlag == that.loading()
                        && this.lastNotModifiedCheckMillis == that.lastNotModifiedCheck());
            } else {
                eq = false;
            }
        }
        return eq;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and XORs in one property, so field order changes the
        // result; booleans map to 1231 for true and 1237 for false, the same pair Boolean.hashCode
        // uses.
        int h = 1;

        h *= 1000003;
        h ^= hasDataFlag ? 1231 : 1237;
        h *= 1000003;
        h ^= loadingFlag ? 1231 : 1237;
        h *= 1000003;


        final long value = this.lastNotModifiedCheckMillis;
        // Folds the long into the int the way Long.hashCode does, and the compound assignment
        // narrows to int implicitly; for example 0x0000000100000002 contributes 1 XOR 2 = 3.
        h ^= (value >>> 32) ^ value;

        return h;
    }

    @Override
    public Builder toBuilder() {
        // Seeds a builder with this state's three values, so a caller can change one and build a
        // new state while this object stays unchanged.
        return new AppConfigsViewStateBuilder(this);
    }

    static final class AppConfigsViewStateBuilder extends Builder {

        /**
         * Boxed so that null means not yet set; build rejects any that are still null.
         */
        private Boolean hasDataValue;
        private Boolean loadingValue;
        private Long lastCheckValue;

        /**
         * Starts with all three values unset, so every setter must be called before build
         * succeeds.
         */
        AppConfigsViewStateBuilder() {
        }

        private AppConfigsViewStateBuilder(AppConfigs.ViewState source) {
            this.hasDataValue = source.hasData();
            this.loadingValue = source.loading();
            this.lastCheckValue = source.lastNotModifiedCheck();
        }

        @Override
        public Builder hasData(boolean hasData) {
            this.hasDataValue = hasData;
            return this;
        }

        @Override
        public Builder loading(boolean loading) {
            this.loadingValue = loading;
            return this;
        }

        @Override
        public Builder lastNotModifiedCheck(long millis) {
            this.lastCheckValue = millis;
            return this;
        }

        @Override
        public AppConfigs.ViewState build() {

            // Collects every missing name before throwing; with only hasData set, the message
            // reads "Missing required properties: loading lastNotModifiedCheck".
            String missing = "";

            if (this.hasDataValue == null) {
                missing += " hasData";
            }
            if (this.loadingValue == null) {
                missing += " loading";
            }
            if (this.lastCheckValue == null) {
                missing += " lastNotModifiedCheck";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // All three values are non-null at this point, so unboxing them cannot throw.
            return new AppConfigsViewStateImpl(
                    this.hasDataValue,
                    this.loadingValue,
                    this.lastCheckValue);
        }
    }

}
