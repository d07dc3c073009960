/*
 * Sends user actions to Keen as events without waiting for the send. Each public method names a
 * collection and hands key-value pairs to report, which builds one map per event and always adds
 * the app id.
 */
package com.brivivel.android.app.keen;

import java.util.HashMap;
import java.util.Map;

import io.keen.client.java.KeenClient;

/**
 * Reports what the user does to the Keen analytics service.
 */
public class KeenHelper {
    private final KeenClient client;
    private final String appId;

    public KeenHelper(KeenClient client, String appId) {
        this.client = client;
        this.appId = appId;
    }

    public void reportCheckout(String eventId) {
        report("checkout", "eventId", eventId);
    }

    public void reportFeatureSearch(String query, String featureId) {
        report("feature_search", "query", query, "featureId", featureId);
    }

    public void reportAppSearch(String query) {
        report("app_search", "query", query);
    }

    public void reportObjectDetails(String featureId, String type, String id, Object extra, String source) {
        report("object_details", "featureId", featureId, "type", type, "id", id, "extra", extra, "source", source);
    }

    private void report(String collection, Object... keyValues) {
        Map<String, Object> event = new HashMap<>();
        event.put("appId", appId);
        // keyValues alternates key and value, e.g. ("query", "cats") gives {appId, query=cats}; an
        // odd count throws ArrayIndexOutOfBoundsException, and a pair keyed "appId" replaces the
        // app id put before the loop.
        for (int i = 0; i < keyValues.length; i += 2) {
            event.put((String) keyValues[i], keyValues[i + 1]);
        }
        client.addEventAsync(collection, event);
    }
}
