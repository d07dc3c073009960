/*
 * Declares the shape of paginated-data state and the actions that drive loading: reload, load more
 * with a page token, data loaded and loading failed. It also provides reducer helpers that set or
 * clear the two loading flags through a state's builder.
 */
package com.brivivel.android.app.data.reductor;

import com.yheriatovych.reductor.Action;

public interface PaginatedData {

    /**
     * State of paginated data with its loading flags.
     */
    interface State {

        boolean isLoading();

        boolean isReloading();

        Builder toBuilder();

        interface Builder {

            Builder isLoading(boolean loading);

            Builder isReloading(boolean reloading);
        }
    }

    /**
     * Actions for loading paginated data.
     */
    interface PaginatedDataAction<ResponseData> {

        Action reload();

        Action loadMore(String nextPageToken);

        Action dataLoaded(ResponseData data);

        Action dataLoadingFailed(Throwable error);

    }

    /**
     * Builder helpers that mark a state as reloading, loading or idle.
     */
    abstract class PaginatedDataReducer<B extends State.Builder, S extends State> {

        /**
         * The cast to B is unchecked and holds only if toBuilder returns a B and each setter
         * returns that same builder.
         */
        B toReloadingBuilder(S state) {
            // Sets only the reloading flag; the loading flag keeps whatever value the state
            // already had.
            return (B) state.toBuilder().isReloading(true);
        }

        B toLoadingBuilder(S state) {
            return (B) state.toBuilder().isLoading(true);
        }

        B toIdleBuilder(S state) {
            // Clears both flags, so one idle transition ends either a reload or a load-more.
            return (B) state.toBuilder().isLoading(false).isReloading(false);
        }
    }

    abstract class ProtoEpic<ResponseData, State> {

        private PaginatedDataAction actions;
        private String reloadAction;

    }
}
