/*
 * A search state with final fields holding the query, the paging cursor, the loaded events and
 * three flags, plus a builder that refuses to build until events and all three flags are set.
 * toBuilder copies every field into a fresh builder, so a new state differs from the old one only
 * in the fields set again; query and cursor may stay null.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.events.Event;

import java.util.List;

final class AutoValue_BaseEventsSearchPresenterImpl_SearchState extends BaseEventsSearchPresenterImpl.SearchState {

  private final String query;
  private final String cursor;
  private final List<Event> events;
  private final boolean hasNext;
  private final boolean isLoading;
  private final boolean isReloading;

  /**
   * Private, so states are made only through Builder.build, after its checks.
   */
  private AutoValue_BaseEventsSearchPresenterImpl_SearchState(
      String query,
      String cursor,
      List<Event> events,
      boolean hasNext,
      boolean isLoading,
      boolean isReloading) {
    this.query = query;
    this.cursor = cursor;
    this.events = events;
    this.hasNext = hasNext;
    this.isLoading = isLoading;
    this.isReloading = isReloading;
  }

  @Override
  public String query() {
    return query;
  }

  @Override
  public String cursor() {
    return cursor;
  }

  @Override
  public List<Event> events() {
    return events;
  }

  @Override
  public boolean hasNext() {
    return hasNext;
  }

  @Override
  public boolean isLoading() {
    return isLoading;
  }

  @Override
  public boolean isReloading() {
    return isReloading;
  }

  @Override
  public String toString() {
    return "SearchState{"
        + "query=" + query + ", "
        + "cursor=" + cursor + ", "
        + "events=" + events + ", "
        + "hasNext=" + hasNext + ", "
        + "isLoading=" + isLoading + ", "
        + "isReloading=" + isReloading
        + "}";
  }

  @Override
  public BaseEventsSearchPresenterImpl.SearchState.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * The flags are held as boxed Booleans so that null marks a flag not yet set, which build
   * checks.
   */
  static final class Builder extends BaseEventsSearchPresenterImpl.SearchState.Builder {
    private String query;
    private String cursor;
    private List<Event> events;
    private Boolean hasNext;
    private Boolean isLoading;
    private Boolean isReloading;

    /**
     * Starts with every field unset, so all four required values must be given before build.
     */
    Builder() {
    }

    /**
     * Copies all six values, so a builder from toBuilder can build at once without further calls.
     */
    private Builder(BaseEventsSearchPresenterImpl.SearchState source) {
      this.query = source.query();
      this.cursor = source.cursor();
      this.events = source.events();
      this.hasNext = source.hasNext();
      this.isLoading = source.isLoading();
      this.isReloading = source.isReloading();
    }

    @Override
    public BaseEventsSearchPresenterImpl.SearchState.Builder query(String query) {
      this.query = query;
      return this;
    }

    @Override
    public BaseEventsSearchPresenterImpl.SearchState.Builder cursor(String cursor) {
      this.cursor = cursor;
      return this;
    }

    @Override
    public BaseEventsSearchPresenterImpl.SearchState.Builder events(List<Event> events) {
      // A null list fails here, at the call, rather than later in build.
      if (events == null) {
        throw new NullPointerException("Null events");
      }
      this.events = events;
      return this;
    }

    @Override
    public BaseEventsSearchPresenterImpl.SearchState.Builder hasNext(boolean hasNext) {
      this.hasNext = hasNext;
      return this;
    }

    @Override
    public BaseEventsSearchPresenterImpl.SearchState.Builder isLoading(boolean isLoading) {
      this.isLoading = isLoading;
      return this;
    }

    @Override
    public BaseEventsSearchPresenterImpl.SearchState.Builder isReloading(boolean isReloading) {
      this.isReloading = isReloading;
      return this;
    }

    @Override
    public BaseEventsSearchPresenterImpl.SearchState build() {
      // Names of unset required properties are appended one by one so a single exception lists
      // them all: a builder given only events fails with "Missing required properties: hasNext
      // isLoading isReloading".
      String missing = "";
      if (this.events == null) {
        missing += " events";
      }
      if (this.hasNext == null) {
        missing += " hasNext";
      }
      if (this.isLoading == null) {
        missing += " isLoading";
      }
      if (this.isReloading == null) {
        missing += " isReloading";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_BaseEventsSearchPresenterImpl_SearchState(
          this.query,
          this.cursor,
          this.events,
          this.hasNext,
          this.isLoading,
          this.isReloading);
    }
  }
}
