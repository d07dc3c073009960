/*
 * Keeps the advertisement list stored as JSON under one preferences key and refreshes it
 * incrementally. fetchRemote finds the highest rev among the cached ads, asks loadAllAds for ads
 * from that rev on, and merges them with the cached list, keeping the first ad seen per id.
 * Persistence, caching and write timing come from ReactivePersistentDataset. Void can only be
 * null, so every update uses the single last-request time rather than the per-action map.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.model.ads.Advertisement;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

@AppStageScope
public class SponsorAdsReactiveDataset
        extends ReactivePersistentDataset<List<Advertisement>, Void> {

    private final SocialProvider socialProvider;

    private static final String SPONSOR_ADS = "sponsor_ads";

    public SponsorAdsReactiveDataset(SharedPreferences preferences, ObjectMapper mapper,
                                     Handler writeHandler,
                                     SocialProvider socialProvider) {
        // The Jackson type is ArrayList of Advertisement, so the stored JSON array reads back as a
        // list of ads.
        super(SPONSOR_ADS, preferences,
                mapper
                        .getTypeFactory()
                        .constructCollectionType(ArrayList.class, Advertisement.class),
                mapper,
                writeHandler);
        this.socialProvider = socialProvider;
    }

    @Override
    protected Observable<List<Advertisement>> fetchRemote(List<Advertisement> data, Void ignored) {
        // With no cache, or an empty cached list, no starting rev is given to the loader.
        String latestRev = null;
        if (data != null && data.size() != 0) {
            // Picks the ad whose rev is greatest under rev's own compareTo order and keeps only
            // that rev as the resume point.
            latestRev = Collections.max(data, (lhs, rhs) -> lhs.rev.compareTo(rhs.rev)).rev;
        }
        // freshly loaded ads come first, so they win over cached ones with the same id
        return Observable
                .concat(loadAllAds(latestRev), data != null ? Observable.from(data) : Observable.empty())
                .distinct(advertisement -> advertisement.id)
                .toList();
    }

    /**
     * Pages through socialProvider.adsAll via RxUtils.loadAllfromLastRev, unwrapping each page
     * response to its items and supplying advertisement.rev as each item's rev.
     */
    private Observable<Advertisement> loadAllAds(String rev) {
        return RxUtils
                .loadAllfromLastRev(rev,
                        pageRev -> socialProvider
                                .adsAll(pageRev)
                                .map(listResponse -> listResponse.items),
                        advertisement -> advertisement.rev);
    }
}
