/*
 * Holds the leaderboard entries a reply carries, in the order the JSON lists them.
 */
package com.brivivel.android.app.model.attendee;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * The leaderboard, best first.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TopAttendeesResponse {
    public List<LeaderboardAttendee> items;
}
