/*
 * Holds the advertisements a reply carries, ignoring unknown JSON fields.
 */
package com.brivivel.android.app.model.ads;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AdsListResponse {
    public List<Advertisement> items;
}
