package com.brivivel.android.app.data.reductor;

import com.f.a.e_2;

import rx.f_2;

/**
 * An epic of one app stage: it sees the actions dispatched to its stage and that stage's state;
 * the actions it emits are dispatched back to the same stage.
 */
public interface AppStageEpic {
    f_2<Object> run(f_2<com.f.a.a_2> actions, e_2<AppStageState> state);
}
