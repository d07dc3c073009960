/*
 * Immutable one-flag view state for events, recording only whether loading is in progress, with
 * value equality over that flag. It is created only through AutoEventsViewStateBuilder, which
 * requires loading to be set before build().
 */
package com.brivivel.android.app.data.reductor;

final class AutoEventsViewState extends Events.ViewState {

  private final boolean loading;

  private AutoEventsViewState(boolean loading) {
    this.loading = loading;
  }

  @Override
  public boolean loading() {
    return loading;
  }

  @Override public String toString() {
    return "ViewState{"
        + "loading=" + loading
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Events.ViewState) {
      Events.ViewState that = (Events.ViewState) o;
      return (this.loading == that.loading());
    }
    return false;
  }

  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= loading ? 1231 : 1237;
    return h;
  }

  static final class AutoEventsViewStateBuilder extends Events.ViewState.Builder {
    /**
     * Boxed so a builder whose loading(boolean) was never called fails in build() instead of
     * defaulting to false.
     */
    private Boolean loading;
    @Override
    public Events.ViewState.Builder loading(boolean loading) {
      this.loading = loading;
      return this;
    }
    @Override
    public Events.ViewState build() {
      String missing = "";
      if (this.loading == null) {
        missing += " loading";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoEventsViewState(
          this.loading);
    }
  }
}
