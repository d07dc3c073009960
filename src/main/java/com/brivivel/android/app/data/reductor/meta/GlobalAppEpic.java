package com.brivivel.android.app.data.reductor.meta;

/**
 * An epic of the global store: it sees every dispatched action and the global state.
 */
public interface GlobalAppEpic extends com.f.a.b.a_2<GlobalAppState> {
}
