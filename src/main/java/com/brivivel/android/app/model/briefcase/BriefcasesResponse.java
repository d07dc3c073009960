package com.brivivel.android.app.model.briefcase;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * One page of briefcases saved after a revision, oldest first.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BriefcasesResponse {
    /**
     * Each item's subclass comes from its "type" field; items is null when absent.
     */
    public List<Briefcase> items;
}
