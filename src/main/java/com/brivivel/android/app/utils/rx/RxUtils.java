package com.brivivel.android.app.utils.rx;

import android.content.SharedPreferences;

import com.brivivel.android.app.model.exceptions.ExplainedException;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.rpc.RpcError;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * Static helpers only; the private constructor keeps the class from being made.
 */
public final class RxUtils {
    private RxUtils() {
    }

    /**
     * For filter: every value passes except null.
     */
    public static final Func1<Object, Boolean> notNull = o -> o != null;

    /** An observer that ignores what it is told. */
    public static <T> Observer<T> nop() {
        return new Observer<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(T t) {
            }
        };
    }

    /**
     * Gives a server error to the handler first; what it does not handle, and any other error,
     * goes to the fallback.
     */
    public static Action1<Throwable> handleRpcError(Func1<RpcError, Boolean> handler, Action1<Throwable> fallback) {
        return e -> {
            // Only a JsonRpcException reaches the handler. A handler returns true when it has
            // dealt with the error, and false sends the error on to the fallback. A null result
            // cannot be unboxed and throws.
            if (!(e instanceof JsonRpcException) || !handler.call(((JsonRpcException) e).mRpcError)) {
                fallback.call(e);
            }
        };
    }

    /**
     * Turns the server errors named in the pairs (server message, then user message) into errors
     * that carry the user message; other errors pass as they are.
     */
    public static <T> Observable.Transformer<T, T> explainRpcErrors(String... rpcMessageThenUserMessage) {
        return source -> source.onErrorResumeNext(e -> {
            if (e instanceof JsonRpcException) {
                // The arguments are read in pairs, and a last unpaired message is ignored. With
                // ("a", "A", "b"), only "a" is checked. If a server message appears twice, the
                // first pair wins.
                for (int i = 0; i + 1 < rpcMessageThenUserMessage.length; i += 2) {
                    if (rpcMessageThenUserMessage[i].equals(((JsonRpcException) e).mRpcError.message)) {
                        // The server error stays as the cause, so logs still show it.
                        return Observable.error(new ExplainedException(rpcMessageThenUserMessage[i + 1], e));
                    }
                }
            }
            return Observable.error(e);
        });
    }

    /**
     * The key each time the value under it changes in the preferences.
     */
    public static Observable<String> getSharedPrefUpdateObservable(SharedPreferences preferences, String key) {
        // Each subscriber gets its own listener, and unsubscribing removes it. The unregister
        // action holds the listener, so the listener stays reachable while subscribed.
        return Observable.create((Observable.OnSubscribe<String>) subscriber -> {
            SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, changedKey) -> {
                // Only changes are emitted, never the current value. A change with a null key (a
                // cleared store) does not match.
                if (key.equals(changedKey)) {
                    subscriber.onNext(changedKey);
                }
            };
            preferences.registerOnSharedPreferenceChangeListener(listener);
            subscriber.add(Subscriptions.create(() -> preferences.unregisterOnSharedPreferenceChangeListener(listener)));
        });
    }

    /** Replaces an error with the one the function makes of it. */
    public static <T> Observable.Transformer<T, T> mapError(Func1<Throwable, Throwable> map) {
        return source -> source.onErrorResumeNext(e -> Observable.error(map.call(e)));
    }

    /** Runs the call when subscribed, giving its response. */
    public static Observable<Response> fromOkCall(Call call) {
        // execute blocks, so it runs on the I/O scheduler, and an IOException arrives as onError.
        // An OkHttp call runs only once, so subscribing a second time fails.
        return Observable.fromCallable(call::execute).subscribeOn(Schedulers.io());
    }

    /** The function's value, computed on the I/O scheduler when subscribed. */
    public static <T> Observable<T> async(Func0<T> func) {
        return async(func, Schedulers.io());
    }

    /**
     * The function's value, computed on the scheduler when subscribed.
     */
    public static <T> Observable<T> async(Func0<T> func, Scheduler scheduler) {
        // Anything the function throws arrives as onError.
        return Observable.fromCallable(func::call).subscribeOn(scheduler);
    }

    /**
     * Loads page after page, each from the revision of the last item of the one before, until a
     * page comes back empty; a null rev starts from the first page.
     */
    public static <T> Observable<T> loadAllfromLastRev(String rev,
                                                 Func1<String, ? extends Observable<List<T>>> loadPage,
                                                 Func1<T, String> revOf) {
        // The next page is requested only after the items of this page are emitted. With pages [a,
        // b], then [c], then [], the calls are loadPage(rev), loadPage(revOf(b)) and
        // loadPage(revOf(c)), and the output is a, b, c.
        return loadPage.call(rev).concatMap(page -> page.isEmpty()
                ? Observable.<T>empty()
                : Observable.concat(Observable.from(page), loadAllfromLastRev(revOf.call(page.get(page.size() - 1)), loadPage, revOf)));
    }
}
