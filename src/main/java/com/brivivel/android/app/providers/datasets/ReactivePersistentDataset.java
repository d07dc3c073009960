package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.utils.rx.RxUtils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.HandlerScheduler;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Base class to represent any dataset provided by {@link Observable} streams.
 * Datasets must be persistent (stored as single item in Sharedpreferences) and shared.
 */
public abstract class ReactivePersistentDataset<Data, Action> {

    protected final SharedPreferences preferences;
    protected final ObjectMapper mapper;
    protected final String key;

    protected final Scheduler scheduler;

    /**
     * Timestamp of the latest update() without an action; a result is saved only if no newer plain
     * update started meanwhile.
     */
    private volatile long lastRequestTime;
    /**
     * Per-action request timestamps, so updates with different actions do not make each other's
     * results stale.
     */
    private final ConcurrentHashMap<Action, Long> lastRequestTimes = new ConcurrentHashMap<>();

    /**
     * In-memory copy of the last parsed or written value, valid only while cachedJson matches the
     * stored string.
     */
    protected volatile Data cachedData;
    protected volatile String cachedJson;

    private final JavaType javaType;

    /**
     * Create a persistent dataset with string access key
     *
     * @param key         string access key
     * @param preferences shared preferences instance
     * @param javaType    {@link ObjectMapper} type helper for parsing
     * @param mapper      instance of {@link ObjectMapper} for parsing
     */
    public ReactivePersistentDataset(String key, SharedPreferences preferences,
                                     JavaType javaType, ObjectMapper mapper,
                                     Handler writeHandler) {
        this.key = key;
        this.preferences = preferences;
        this.javaType = javaType;
        this.mapper = mapper;
        // All persistence work in update() runs on this writeHandler scheduler, which serialises
        // saves.
        this.scheduler = HandlerScheduler.from(writeHandler);
    }

    /**
     * Returns stream of updates (when data changed).
     *
     * @return {@link Observable} of data updates
     */
    public Observable<Data> getUpdates() {
        // Emits the cached value at once, or starts an update when nothing is cached yet, then
        // re-emits each time the stored preference key changes.
        return Observable
                .concat(
                        getCached()
                                .onErrorResumeNext(ignored -> update())
                                .onErrorResumeNext(Observable.empty()),
                        //wait for updates
                        RxUtils
                                .getSharedPrefUpdateObservable(preferences, key)
                                .observeOn(Schedulers.computation())
                                .concatMap(changedKey -> getCached()
                                        .onErrorResumeNext(Observable.empty()))
        );
    }

    /**
     * Request remote update for stream
     * @param action event that will be passed down till {@link ReactivePersistentDataset#fetchRemote(Object, Object)}
     * @return {@link Observable} that represents loading process, if you don't need result - just unsubscribe from stream
     */
    public Observable<Data> update(Action action) {
        // Two update() calls within the same millisecond share a timestamp, so both results count
        // as current and both get saved.
        long requestTime = System.currentTimeMillis();

        if (action == null) {
            this.lastRequestTime = requestTime;
        } else {
            lastRequestTimes.put(action, requestTime);
        }

        // A missing or unreadable cache turns into null, so fetchRemote always runs and receives
        // null instead of an error.
        Observable<Data> loadingObservable = getCached()
                .onErrorReturn(ignored -> null)
                .flatMap(data -> fetchRemote(data, action))
                .observeOn(scheduler)
                .doOnNext(data -> {
                    // Drops the result if a newer request for the same action, or a newer plain
                    // update, began after this one.
                    if((action == null && lastRequestTime == requestTime) ||
                            (action != null && lastRequestTimes.get(action) == requestTime)) {
                        try {
                            String json = mapper.writeValueAsString(data);
                            synchronized (this) {
                                cachedData = data;
                                cachedJson = json;
                            }
                            // Blocks the write thread until commit succeeds; a commit that keeps
                            // failing retries without limit.
                            while (!preferences
                                    .edit()
                                    .putString(key, json)
                                    .commit()) {
                                Timber
                                        .d("changes didn't committed for %s, retrying...", key);
                            }
                            Timber
                                    .d("changes committed for key=%s, action=%s", key, action);
                        } catch (JsonProcessingException e) {
                            Timber
                                    .e(e, "can not save updated result %s for key %s", data, key);
                        }
                    } else {
                        Timber
                                .d("result received, but request is outdated. key=%s, action=%s", key, action);
                    }
                })
                .observeOn(Schedulers.computation())
                .cache();
        // The internal subscription runs the load even if the caller never subscribes;
        // unsubscribing from the returned stream also cancels it.
        Subscription subscription = loadingObservable.subscribe(data -> {}, throwable -> {
            Timber
                    .e(throwable, "error happened while updating '%s'", key);
        });
        return loadingObservable.doOnUnsubscribe(UnsubscribeAction.ofSubscription(subscription));
    }

    /**
     * Request remote update for stream
     */
    public Observable<Data> update() {
        return update(null);
    }

    /**
     * Get {@link Observable} with cached data (if any)
     * @return Data stream
     */
    public synchronized Observable<Data> getCached() {
        String json = null;
        if (preferences.contains(key)) {
            json = preferences.getString(key, null);

            // A stored literal "null" means a saved null value, which is different from a key that
            // is absent.
            if ("null".equals(json)) return Observable.just(null);
        }

        if (json == null) {
            // Absence is reported as an error so callers can tell "never saved" apart from a
            // stored null.
            return Observable.error(new RuntimeException("nothing was saved yet"));
        } else {
            // Skips parsing when the stored string has not changed since the last read or write.
            if (json.equals(cachedJson)) {
                return Observable.just(cachedData);
            } else {
                final String finalJson = json;
                return RxUtils
                        .async(() -> {
                            try {
                                Data value = mapper.readValue(finalJson, javaType);
                                synchronized (this) {
                                    cachedData = value;
                                    cachedJson = finalJson;
                                }
                                return value;
                            } catch (Exception e) {
                                Timber
                                        .e(e, "error happened");
                                // Removes unreadable JSON so the next read reports "nothing saved"
                                // rather than failing again.
                                preferences
                                        .edit()
                                        .remove(key)
                                        .apply();
                                throw new RuntimeException(e);
                            }
                        }, Schedulers.io());
            }
        }
    }

    /**
     * Abstract method for provide implementations with ability to fetch data from network.
     * Data param can be empty, so you should check if specified param is null.
     *
     * @param data   data (Can be null)
     * @param action event passed by {@link ReactivePersistentDataset#update(Object)} method
     * @return {@link Observable} of fetched data, must not be null
     */
    protected abstract Observable<Data> fetchRemote(Data data, Action action);
}
