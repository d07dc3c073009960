/*
 * Immutable events state holding the event list, the featured ordering as a list of strings, a
 * hasHidden flag and a nested Events.ViewState. Instances come only from AutoEventsStateBuilder,
 * whose setters reject null and whose build() refuses to run until all four properties are set, so
 * every field is non-null once built. toBuilder copies an instance into a builder for making
 * modified copies.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.events.Event;
import com.github.andrewoma.dexx.collection.List;

final class AutoEventsState extends Events.State {

  /**
   * List here is the dexx collection type, not java.util.List, so equals and hashCode delegate to
   * that list type.
   */
  private final List<Event> events;
  private final List<String> featuredOrder;
  private final boolean hasHidden;
  private final Events.ViewState viewState;

  /**
   * Private and unchecked: the builder, its only caller, has already guaranteed non-null fields.
   */
  private AutoEventsState(List<Event> events, List<String> featuredOrder, boolean hasHidden, Events.ViewState viewState) {
    this.events = events;
    this.featuredOrder = featuredOrder;
    this.hasHidden = hasHidden;
    this.viewState = viewState;
  }

  @Override
  public List<Event> events() {
    return events;
  }

  @Override
  public List<String> featuredOrder() {
    return featuredOrder;
  }

  @Override
  public boolean hasHidden() {
    return hasHidden;
  }

  @Override
  public Events.ViewState viewState() {
    return viewState;
  }

  @Override public String toString() {
    return "State{"
        + "events=" + events + ", "
        + "featuredOrder=" + featuredOrder + ", "
        + "hasHidden=" + hasHidden + ", "
        + "viewState=" + viewState
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Events.State implementation and compares through its accessors, with no null
    // guards because no field can be null.
    if (o instanceof Events.State) {
      Events.State that = (Events.State) o;
      return (this.events.equals(that.events()))
           && (this.featuredOrder.equals(that.featuredOrder()))
           && (this.hasHidden == that.hasHidden())
           && (this.viewState.equals(that.viewState()));
    }
    return false;
  }

  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= events.hashCode();
    h *= 1000003;
    h ^= featuredOrder.hashCode();
    h *= 1000003;
    // The hasHidden flag contributes Boolean.hashCode's values, 1231 for true and 1237 for false.
    h ^= hasHidden ? 1231 : 1237;
    h *= 1000003;
    h ^= viewState.hashCode();
    return h;
  }

  @Override
  public Events.State.Builder toBuilder() {
    return new AutoEventsStateBuilder(this);
  }

  static final class AutoEventsStateBuilder extends Events.State.Builder {
    private List<Event> events;
    private List<String> featuredOrder;
    /**
     * Boxed so that null means not set yet; once hasHidden(boolean) is called it can no longer be
     * null.
     */
    private Boolean hasHidden;
    private Events.ViewState viewState;
    AutoEventsStateBuilder() {
    }
    /**
     * Starts fully populated from source, so build() succeeds without further setter calls.
     */
    private AutoEventsStateBuilder(Events.State source) {
      this.events = source.events();
      this.featuredOrder = source.featuredOrder();
      this.hasHidden = source.hasHidden();
      this.viewState = source.viewState();
    }
    @Override
    public Events.State.Builder events(List<Event> events) {
      if (events == null) {
        throw new NullPointerException("Null events");
      }
      this.events = events;
      return this;
    }
    @Override
    public Events.State.Builder featuredOrder(List<String> featuredOrder) {
      if (featuredOrder == null) {
        throw new NullPointerException("Null featuredOrder");
      }
      this.featuredOrder = featuredOrder;
      return this;
    }
    @Override
    public Events.State.Builder hasHidden(boolean hasHidden) {
      this.hasHidden = hasHidden;
      return this;
    }
    @Override
    public Events.State.Builder viewState(Events.ViewState viewState) {
      if (viewState == null) {
        throw new NullPointerException("Null viewState");
      }
      this.viewState = viewState;
      return this;
    }
    @Override
    public Events.State build() {
      // All missing names are gathered before throwing; a builder with only events set fails with
      // "Missing required properties: featuredOrder hasHidden viewState".
      String missing = "";
      if (this.events == null) {
        missing += " events";
      }
      if (this.featuredOrder == null) {
        missing += " featuredOrder";
      }
      if (this.hasHidden == null) {
        missing += " hasHidden";
      }
      if (this.viewState == null) {
        missing += " viewState";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoEventsState(
          this.events,
          this.featuredOrder,
          this.hasHidden,
          this.viewState);
    }
  }
}
