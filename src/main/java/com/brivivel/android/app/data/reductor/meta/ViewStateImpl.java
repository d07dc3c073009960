/*
 * Immutable access view state holding one checkAccess flag. withCheckAccess returns a new instance
 * instead of changing this one, and the Builder requires the flag to be set before it builds.
 */
package com.brivivel.android.app.data.reductor.meta;

final class ViewStateImpl extends AccessSettings.ViewState {
    private final boolean checkAccess;

    private ViewStateImpl(boolean checkAccess) {
        this.checkAccess = checkAccess;
    }

    @Override
    public boolean checkAccess() {
        return checkAccess;
    }

    @Override
    AccessSettings.ViewState withCheckAccess(boolean check) {
        // Creates a new object on every call, even when check equals the current value.
        return new ViewStateImpl(check);
    }

    @Override
    public String toString() {
        return "ViewState{checkAccess=" + checkAccess + "}";
    }

    static final class Builder extends AccessSettings.ViewState.Builder {
        /**
         * Stays null until checkAccess(...) is called, which is how build tells an unset flag
         * apart from false.
         */
        private Boolean checkAccess;

        @Override
        public AccessSettings.ViewState.Builder checkAccess(boolean check) {
            this.checkAccess = check;
            return this;
        }

        @Override
        public AccessSettings.ViewState build() {
            if (checkAccess == null) {
                throw new IllegalStateException("Missing required properties: checkAccess");
            }
            return new ViewStateImpl(checkAccess);
        }
    }
}
