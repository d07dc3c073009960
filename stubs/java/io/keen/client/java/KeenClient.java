/*
 * Stand-in for the Keen analytics client (its Android client is not served). Keen's service is
 * outside this project and is not rebuilt, so events are dropped here instead of being sent.
 */
package io.keen.client.java;

import java.util.Map;

public class KeenClient {

    public void addEventAsync(String eventCollection, Map<String, Object> event) {
    }
}
