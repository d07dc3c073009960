/*
 * Immutable value for the attendee list's view: three flags (data present, loading, loading more),
 * a long lastFailedRequest, the current selection and an optional error, plus a builder that
 * creates or copies it. Equality and hashing cover all six fields. Selection is the only reference
 * field that must be non-null, while error may be null. toBuilder seeds a builder from an existing
 * instance, so a caller can change one field and build a new value.
 */
package com.brivivel.android.app.data.reductor;

abstract class AutoAttendeesViewState extends Attendees.ViewState {

  private final boolean hasData;
  private final boolean loading;
  private final boolean loadingMore;
  private final long lastFailedRequest;
  private final Attendees.Selection selection;
  private final Throwable error;

  AutoAttendeesViewState(
      boolean hasData,
      boolean loading,
      boolean loadingMore,
      long lastFailedRequest,
      Attendees.Selection selection,
      Throwable error) {
    this.hasData = hasData;
    this.loading = loading;
    this.loadingMore = loadingMore;
    this.lastFailedRequest = lastFailedRequest;
    // Selection is rejected here because equals and hashCode dereference it without a null check.
    if (selection == null) {
      throw new NullPointerException("Null selection");
    }
    this.selection = selection;
    this.error = error;
  }

  @Override
  public boolean hasData() {
    return hasData;
  }

  @Override
  public boolean loading() {
    return loading;
  }

  @Override
  public boolean loadingMore() {
    return loadingMore;
  }

  @Override
  public long lastFailedRequest() {
    return lastFailedRequest;
  }

  @Override
  public Attendees.Selection selection() {
    return selection;
  }

  @Override
  public Throwable error() {
    return error;
  }

  @Override
  public String toString() {
    return "ViewState{"
        + "hasData=" + hasData + ", "
        + "loading=" + loading + ", "
        + "loadingMore=" + loadingMore + ", "
        + "lastFailedRequest=" + lastFailedRequest + ", "
        + "selection=" + selection + ", "
        + "error=" + error
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Comparison goes through the Attendees.ViewState accessors, so any implementation of that
    // type with equal field values counts as equal, not only this class.
    if (o instanceof Attendees.ViewState) {
      Attendees.ViewState that = (Attendees.ViewState) o;
      return (this.hasData == that.hasData())
          && (this.loading == that.loading())
          && (this.loadingMore == that.loadingMore())
          && (this.lastFailedRequest == that.lastFailedRequest())
          && (this.selection.equals(that.selection()))
          && ((this.error == null)
            ? (that.error() == null)
            : this.error.equals(that.error()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Each boolean contributes 1231 or 1237, the same values Boolean.hashCode uses.
    h ^= hasData ? 1231 : 1237;
    h *= 1000003;
    h ^= loading ? 1231 : 1237;
    h *= 1000003;
    h ^= loadingMore ? 1231 : 1237;
    h *= 1000003;
    // The long is folded to an int by XOR-ing its high and low 32 bits, as Long.hashCode does; for
    // example 0x100000001 gives 1 ^ 0x100000001, whose low 32 bits are 0.
    h ^= (lastFailedRequest >>> 32) ^ lastFailedRequest;
    h *= 1000003;
    h ^= selection.hashCode();
    h *= 1000003;
    h ^= (error == null) ? 0 : error.hashCode();
    return h;
  }

  @Override
  Builder toBuilder() {
    return new AutoAttendeesViewStateBuilder(this);
  }

  static final class AutoAttendeesViewStateBuilder extends Attendees.ViewState.Builder {
    /**
     * Builder fields use boxed types so that null marks a property that was never set; build()
     * relies on this to report missing values.
     */
    private Boolean hasData;
    private Boolean loading;
    private Boolean loadingMore;
    private Long lastFailedRequest;
    private Attendees.Selection selection;
    private Throwable error;
    AutoAttendeesViewStateBuilder() {
    }
    /**
     * Copies every property, so a builder from toBuilder() can build immediately without further
     * setter calls.
     */
    private AutoAttendeesViewStateBuilder(Attendees.ViewState source) {
      this.hasData = source.hasData();
      this.loading = source.loading();
      this.loadingMore = source.loadingMore();
      this.lastFailedRequest = source.lastFailedRequest();
      this.selection = source.selection();
      this.error = source.error();
    }
    @Override
    public Attendees.ViewState.Builder hasData(boolean hasData) {
      this.hasData = hasData;
      return this;
    }
    @Override
    public Attendees.ViewState.Builder loading(boolean loading) {
      this.loading = loading;
      return this;
    }
    @Override
    public Attendees.ViewState.Builder loadingMore(boolean loadingMore) {
      this.loadingMore = loadingMore;
      return this;
    }
    @Override
    public Attendees.ViewState.Builder lastFailedRequest(long lastFailedRequest) {
      this.lastFailedRequest = lastFailedRequest;
      return this;
    }
    @Override
    public Attendees.ViewState.Builder selection(Attendees.Selection selection) {
      if (selection == null) {
        throw new NullPointerException("Null selection");
      }
      this.selection = selection;
      return this;
    }
    @Override
    public Attendees.ViewState.Builder error(Throwable error) {
      this.error = error;
      return this;
    }
    @Override
    public Attendees.ViewState build() {
      // Collects the names of all unset required properties before failing, so one exception lists
      // every omission, for example "Missing required properties: hasData selection". Error is not
      // checked because it may stay null.
      String missing = "";
      if (this.hasData == null) {
        missing += " hasData";
      }
      if (this.loading == null) {
        missing += " loading";
      }
      if (this.loadingMore == null) {
        missing += " loadingMore";
      }
      if (this.lastFailedRequest == null) {
        missing += " lastFailedRequest";
      }
      if (this.selection == null) {
        missing += " selection";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoAttendeesViewStateValue(
          this.hasData,
          this.loading,
          this.loadingMore,
          this.lastFailedRequest,
          this.selection,
          this.error);
    }
  }
}
