/*
 * Wraps EventsActions.dataLoadFailed as a raw RxJava Func1 mapping a Throwable to that method's
 * result.
 */
package com.brivivel.android.app.data.reductor;

import rx.functions.Func1;

final class DataLoadFailedFunc implements Func1 {

  private final Events.EventsActions actions;

  private DataLoadFailedFunc(Events.EventsActions actions) {
    this.actions = actions;
  }

  static Func1 fromActions(Events.EventsActions actions) {
    return new DataLoadFailedFunc(actions);
  }

  @Override
  public Object call(Object o) {
    return actions.dataLoadFailed((Throwable)o);
  }
}
