package com.brivivel.android.app.data.reductor;

import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Cursor;

import rx.Observable;

/**
 * An epic of one app stage: it sees the actions dispatched to its stage and that stage's state;
 * the actions it emits are dispatched back to the same stage.
 */
public interface AppStageEpic {
    /**
     * The cursor returns the stage state at the moment getState is called, so read it per action,
     * not once at subscription.
     */
    Observable<Object> run(Observable<Action> actions, Cursor<AppStageState> state);
}
