package com.brivivel.android.app.model.timeline.quickpoll;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * A poll with its options and the votes each has got; myVote is the user's 1-based pick, 0 for
 * none.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuickPollTimeLineItem {
    public String id;
    public String question;
    public List<String> options = new ArrayList<>();
    /**
     * votes.get(i) counts the votes for options.get(i), so myVote k refers to index k - 1. For
     * example, myVote 2 is options.get(1).
     */
    public List<Integer> votes = new ArrayList<>();
    public int myVote;
}
