package com.brivivel.android.app.widget.controller;

/**
 * Handed to the attendee lists for their follow and bookmark actions; the lists in this build
 * show none.
 */
public class FollowBookmarkController {
}
