/*
 * Holds one leaderboard entry read from JSON: the attendee's id, name and points.
 */
package com.brivivel.android.app.model.attendee;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One row of the leaderboard.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LeaderboardAttendee {
    public String id;
    public String name;
    public int points;
}
