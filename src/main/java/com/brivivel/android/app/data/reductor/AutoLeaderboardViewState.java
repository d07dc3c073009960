/*
 * Immutable leaderboard view state holding a loading flag, an optional error and an initialized
 * flag. The builder requires both flags but lets error stay null, and equals and hashCode treat a
 * null error as a value of its own. toBuilder copies an instance so a single property can be
 * changed and a new value built.
 */
package com.brivivel.android.app.data.reductor;

final class AutoLeaderboardViewState extends Leaderboard.ViewState {

  private final boolean isLoading;
  /**
   * May be null, meaning no error is recorded.
   */
  private final Throwable error;
  private final boolean isInitialized;

  private AutoLeaderboardViewState(boolean isLoading, Throwable error, boolean isInitialized) {
    this.isLoading = isLoading;
    this.error = error;
    this.isInitialized = isInitialized;
  }

  @Override
  public boolean isLoading() {
    return isLoading;
  }

  @Override
  public Throwable error() {
    return error;
  }

  @Override
  public boolean isInitialized() {
    return isInitialized;
  }

  @Override public String toString() {
    return "ViewState{"
        + "isLoading=" + isLoading + ", "
        + "error=" + error + ", "
        + "isInitialized=" + isInitialized
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Leaderboard.ViewState) {
      Leaderboard.ViewState that = (Leaderboard.ViewState) o;
      return (this.isLoading == that.isLoading())
           && ((this.error == null) ? (that.error() == null) : this.error.equals(that.error()))
           && (this.isInitialized == that.isInitialized());
    }
    return false;
  }

  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= isLoading ? 1231 : 1237;
    h *= 1000003;
    // A null error contributes 0, keeping hashing consistent with the null-tolerant equals.
    h ^= (error == null) ? 0 : error.hashCode();
    h *= 1000003;
    h ^= isInitialized ? 1231 : 1237;
    return h;
  }

  @Override
  Leaderboard.ViewState.Builder toBuilder() {
    return new AutoLeaderboardViewStateBuilder(this);
  }

  static final class AutoLeaderboardViewStateBuilder extends Leaderboard.ViewState.Builder {
    /**
     * Boxed so an unset flag can be detected in build(); error has no such check.
     */
    private Boolean isLoading;
    private Throwable error;
    private Boolean isInitialized;
    AutoLeaderboardViewStateBuilder() {
    }
    private AutoLeaderboardViewStateBuilder(Leaderboard.ViewState source) {
      this.isLoading = source.isLoading();
      this.error = source.error();
      this.isInitialized = source.isInitialized();
    }
    @Override
    public Leaderboard.ViewState.Builder isLoading(boolean isLoading) {
      this.isLoading = isLoading;
      return this;
    }
    @Override
    public Leaderboard.ViewState.Builder error(Throwable error) {
      this.error = error;
      return this;
    }
    @Override
    public Leaderboard.ViewState.Builder isInitialized(boolean isInitialized) {
      this.isInitialized = isInitialized;
      return this;
    }
    /**
     * Only isLoading and isInitialized are required; a builder with just isLoading(true) set fails
     * with "Missing required properties: isInitialized".
     */
    @Override
    public Leaderboard.ViewState build() {
      String missing = "";
      if (this.isLoading == null) {
        missing += " isLoading";
      }
      if (this.isInitialized == null) {
        missing += " isInitialized";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoLeaderboardViewState(
          this.isLoading,
          this.error,
          this.isInitialized);
    }
  }
}
