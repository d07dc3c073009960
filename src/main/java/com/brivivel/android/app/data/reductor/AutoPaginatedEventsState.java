/*
 * Immutable state for the paginated events list: whether a full reload or a load of more is in
 * progress, the dexx list of events gathered so far, and a nullable cursor. It is built through
 * AutoPaginatedEventsStateBuilder, which requires both flags and a non-null events list but leaves
 * cursor optional. The builder answers both the PaginatedData.State.Builder setters
 * isLoading/isReloading and the set-prefixed ones. It routes the former to the latter, so both
 * paths write the same fields.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.events.Event;
import com.github.andrewoma.dexx.collection.List;

final class AutoPaginatedEventsState extends Events.PaginatedEventsState {

  private final boolean isReloading;
  private final boolean isLoading;
  private final List<Event> events;
  /**
   * Nullable; equals, hashCode and toString all handle a null cursor.
   */
  private final String cursor;

  private AutoPaginatedEventsState(boolean isReloading, boolean isLoading, List<Event> events, String cursor) {
    this.isReloading = isReloading;
    this.isLoading = isLoading;
    this.events = events;
    this.cursor = cursor;
  }

  @Override
  public boolean isReloading() {
    return isReloading;
  }

  @Override
  public boolean isLoading() {
    return isLoading;
  }

  @Override public List<Event> events() {
    return events;
  }

  @Override public String cursor() {
    return cursor;
  }

  @Override public String toString() {
    return "PaginatedEventsState{"
        + "isReloading=" + isReloading + ", "
        + "isLoading=" + isLoading + ", "
        + "events=" + events + ", "
        + "cursor=" + cursor
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Events.PaginatedEventsState) {
      Events.PaginatedEventsState that = (Events.PaginatedEventsState) o;
      return (this.isReloading == that.isReloading())
           && (this.isLoading == that.isLoading())
           && (this.events.equals(that.events()))
           && ((this.cursor == null) ? (that.cursor() == null) : this.cursor.equals(that.cursor()));
    }
    return false;
  }

  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= isReloading ? 1231 : 1237;
    h *= 1000003;
    h ^= isLoading ? 1231 : 1237;
    h *= 1000003;
    h ^= events.hashCode();
    h *= 1000003;
    // A null cursor contributes 0 to the hash.
    h ^= (cursor == null) ? 0 : cursor.hashCode();
    return h;
  }

  @Override
  public Events.PaginatedEventsState.PaginatedEventsStateBuilder toBuilder() {
    return new AutoPaginatedEventsStateBuilder(this);
  }

  static final class AutoPaginatedEventsStateBuilder extends Events.PaginatedEventsState.PaginatedEventsStateBuilder {
    private Boolean isReloading;
    private Boolean isLoading;
    private List<Event> events;
    private String cursor;
    /**
     * Forwards to setLoading, so callers holding the PaginatedData.State.Builder type update the
     * same field and get back this same builder instance.
     */
    @Override
    public PaginatedData.State.Builder isLoading(boolean isLoading) {
      return setLoading(isLoading);
    }
    /**
     * Forwards to setReloading in the same way, writing the isReloading field.
     */
    @Override
    public PaginatedData.State.Builder isReloading(boolean isReloading) {
      return setReloading(isReloading);
    }
    AutoPaginatedEventsStateBuilder() {
    }
    /**
     * Copies all four fields, including a null cursor, so buildState can run at once.
     */
    private AutoPaginatedEventsStateBuilder(Events.PaginatedEventsState source) {
      this.isReloading = source.isReloading();
      this.isLoading = source.isLoading();
      this.events = source.events();
      this.cursor = source.cursor();
    }
    @Override
    public Events.PaginatedEventsState.PaginatedEventsStateBuilder setReloading(boolean isReloading) {
      this.isReloading = isReloading;
      return this;
    }
    @Override
    public Events.PaginatedEventsState.PaginatedEventsStateBuilder setLoading(boolean isLoading) {
      this.isLoading = isLoading;
      return this;
    }
    @Override
    public Events.PaginatedEventsState.PaginatedEventsStateBuilder setEvents(List<Event> events) {
      if (events == null) {
        throw new NullPointerException("Null events");
      }
      this.events = events;
      return this;
    }
    @Override
    public Events.PaginatedEventsState.PaginatedEventsStateBuilder setCursor(String cursor) {
      this.cursor = cursor;
      return this;
    }
    /**
     * Checks the three required properties and reports all missing ones together, for example
     * "Missing required properties: isReloading events". Cursor is not checked and may be null.
     */
    @Override
    Events.PaginatedEventsState buildState() {
      String missing = "";
      if (this.isReloading == null) {
        missing += " isReloading";
      }
      if (this.isLoading == null) {
        missing += " isLoading";
      }
      if (this.events == null) {
        missing += " events";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoPaginatedEventsState(
          this.isReloading,
          this.isLoading,
          this.events,
          this.cursor);
    }
  }
}
