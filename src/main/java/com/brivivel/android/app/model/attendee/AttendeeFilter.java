/*
 * Holds an immutable attendee filter made of a sorted tag set and five network flags. Each with or
 * without method copies the tags, changes one thing and builds a new instance, so the current
 * filter is never altered. Jackson builds it through the private creator and writes the annotated
 * fields. equals and hashCode cover every part, so filters with the same choices compare equal and
 * hash alike.
 */
package com.brivivel.android.app.model.attendee;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

/**
 * Which attendees to list: those with all the chosen interests and on all the chosen networks.
 * Immutable; each with... method gives a changed copy.
 */
public final class AttendeeFilter implements Serializable {
    /**
     * A TreeSet keeps the tags sorted and unique, so the JSON lists them in a stable order;
     * outside code sees the set only through an unmodifiable view.
     */
    @JsonProperty("tags")
    private final TreeSet<String> tags;
    @JsonProperty("twitter")
    private final boolean twitter;
    @JsonProperty("linkedin")
    private final boolean linkedin;
    @JsonProperty("facebook")
    private final boolean facebook;
    @JsonProperty("google")
    private final boolean google;
    @JsonProperty("chatter")
    private final boolean chatter;

    @JsonCreator
    private AttendeeFilter(@JsonProperty("tags") Collection<String> tags,
                           @JsonProperty("twitter") boolean twitter,
                           @JsonProperty("linkedin") boolean linkedin,
                           @JsonProperty("facebook") boolean facebook,
                           @JsonProperty("google") boolean google,
                           @JsonProperty("chatter") boolean chatter) {
        // Copies the given collection, so later changes to the caller's set never reach this
        // filter; null, as passed by empty() or read from JSON without tags, becomes an empty set.
        this.tags = tags == null ? new TreeSet<>() : new TreeSet<>(tags);
        this.twitter = twitter;
        this.linkedin = linkedin;
        this.facebook = facebook;
        this.google = google;
        this.chatter = chatter;
    }

    public static AttendeeFilter empty() {
        return new AttendeeFilter(null, false, false, false, false, false);
    }

    public AttendeeFilter clear() {
        return empty();
    }

    public AttendeeFilter withTagId(String tagId) {
        // Copies before adding, and the constructor copies again, so neither filter shares a set.
        // Adding a tag that is already present gives a filter equal to this one; a null tag id
        // throws NullPointerException from the TreeSet.
        Set<String> changed = new TreeSet<>(tags);
        changed.add(tagId);
        return new AttendeeFilter(changed, twitter, linkedin, facebook, google, chatter);
    }

    public AttendeeFilter withoutTagId(String tagId) {
        Set<String> changed = new TreeSet<>(tags);
        // Removing a tag that is not present gives a filter equal to this one.
        changed.remove(tagId);
        return new AttendeeFilter(changed, twitter, linkedin, facebook, google, chatter);
    }

    public AttendeeFilter withTwitter(boolean on) {
        // The constructor copies tags, so passing this filter's own set does not share it with the
        // new filter.
        return new AttendeeFilter(tags, on, linkedin, facebook, google, chatter);
    }

    public AttendeeFilter withLinkedin(boolean on) {
        return new AttendeeFilter(tags, twitter, on, facebook, google, chatter);
    }

    public AttendeeFilter withFacebook(boolean on) {
        return new AttendeeFilter(tags, twitter, linkedin, on, google, chatter);
    }

    public AttendeeFilter withGoogle(boolean on) {
        return new AttendeeFilter(tags, twitter, linkedin, facebook, on, chatter);
    }

    public AttendeeFilter withChatter(boolean on) {
        return new AttendeeFilter(tags, twitter, linkedin, facebook, google, on);
    }

    public Collection<String> tags() {
        // Read-only view; any attempt to change it throws UnsupportedOperationException.
        return Collections.unmodifiableSet(tags);
    }

    public boolean twitter() {
        return twitter;
    }

    public boolean linkedin() {
        return linkedin;
    }

    public boolean facebook() {
        return facebook;
    }

    public boolean google() {
        return google;
    }

    public boolean chatter() {
        return chatter;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AttendeeFilter)) {
            return false;
        }
        AttendeeFilter that = (AttendeeFilter) o;
        // Sets compare by content, so {"a","b"} equals {"b","a"}; all five flags must match as
        // well.
        return tags.equals(that.tags) && twitter == that.twitter && linkedin == that.linkedin
                && facebook == that.facebook && google == that.google && chatter == that.chatter;
    }

    @Override
    public int hashCode() {
        // Hashes the same six parts that equals compares, so equal filters get equal hashes.
        return Objects.hash(tags, twitter, linkedin, facebook, google, chatter);
    }
}
