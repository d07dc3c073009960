/*
 * Immutable leaderboard state pairing a java.util.List of LeaderboardAttendee items with the
 * leaderboard's view state. The builder rejects null for both, and build() requires both, so
 * equals and hashCode use them without null checks. toBuilder gives a pre-filled builder for
 * producing a changed copy.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.attendee.LeaderboardAttendee;

import java.util.List;

final class AutoLeaderboardState extends Leaderboard.State {

  /**
   * This is java.util.List, unlike the dexx list used by the events state, so equality follows
   * java.util.List's element-by-element contract.
   */
  private final List<LeaderboardAttendee> items;
  private final Leaderboard.ViewState viewState;

  private AutoLeaderboardState(List<LeaderboardAttendee> items, Leaderboard.ViewState viewState) {
    this.items = items;
    this.viewState = viewState;
  }

  @Override
  public List<LeaderboardAttendee> items() {
    return items;
  }

  @Override
  public Leaderboard.ViewState viewState() {
    return viewState;
  }

  @Override public String toString() {
    return "State{"
        + "items=" + items + ", "
        + "viewState=" + viewState
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Leaderboard.State with equal items and viewState equals this one, since comparison uses
    // the other side's accessors.
    if (o instanceof Leaderboard.State) {
      Leaderboard.State that = (Leaderboard.State) o;
      return (this.items.equals(that.items()))
           && (this.viewState.equals(that.viewState()));
    }
    return false;
  }

  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= items.hashCode();
    h *= 1000003;
    h ^= viewState.hashCode();
    return h;
  }

  @Override
  Leaderboard.State.Builder toBuilder() {
    return new AutoLeaderboardStateBuilder(this);
  }

  static final class AutoLeaderboardStateBuilder extends Leaderboard.State.Builder {
    private List<LeaderboardAttendee> items;
    private Leaderboard.ViewState viewState;
    AutoLeaderboardStateBuilder() {
    }
    /**
     * Copies both properties so build() can be called straight away.
     */
    private AutoLeaderboardStateBuilder(Leaderboard.State source) {
      this.items = source.items();
      this.viewState = source.viewState();
    }
    @Override
    public Leaderboard.State.Builder items(List<LeaderboardAttendee> items) {
      if (items == null) {
        throw new NullPointerException("Null items");
      }
      this.items = items;
      return this;
    }
    @Override
    public Leaderboard.State.Builder viewState(Leaderboard.ViewState viewState) {
      if (viewState == null) {
        throw new NullPointerException("Null viewState");
      }
      this.viewState = viewState;
      return this;
    }
    @Override
    public Leaderboard.State build() {
      // Reports every missing property in one message; an empty builder fails with "Missing
      // required properties: items viewState".
      String missing = "";
      if (this.items == null) {
        missing += " items";
      }
      if (this.viewState == null) {
        missing += " viewState";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoLeaderboardState(
          this.items,
          this.viewState);
    }
  }
}
