package com.brivivel.android.app.data.reductor.meta;

import com.yheriatovych.reductor.observable.Epic;

/**
 * An epic of the global store: it sees every dispatched action and the global state.
 */
public interface GlobalAppEpic extends Epic<GlobalAppState> {
}
