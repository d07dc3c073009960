package com.brivivel.android.app.providers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rx.Observable;
import rx.functions.Func1;

/**
 * Loads a list page by page through a function from a cursor to a page; a null cursor asks for
 * the first page.
 */
public class ItemStreamer<Item, Response extends ItemStreamer.Page<Item>> {

    /** A page of items with the cursor of the next one (null or empty after the last page). */
    public interface Page<Item> {
        List<Item> items();

        String cursor();
    }

    /** The function from a cursor to the page there. */
    public interface CursorObservableFunc<Response> extends Func1<String, Observable<Response>> {
    }

    /**
     * A load request: with direction NEXT, up to count items after the cursor rev are added to
     * the list; otherwise the list is loaded again from its first page.
     */
    public static class LoadAction {
        public static final String NEXT = "next";

        final String rev;
        final String direction;
        final int count;

        public LoadAction(String rev, String direction, int count) {
            this.rev = rev;
            this.direction = direction;
            this.count = count;
        }

        /**
         * Value equality over rev, direction and count, so two identical requests compare equal.
         */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof LoadAction)) {
                return false;
            }
            LoadAction that = (LoadAction) o;
            return count == that.count && Objects.equals(rev, that.rev) && Objects.equals(direction, that.direction);
        }

        @Override
        public int hashCode() {
            return Objects.hash(rev, direction, count);
        }
    }

    private final CursorObservableFunc<Response> fetch;

    private ItemStreamer(CursorObservableFunc<Response> fetch) {
        this.fetch = fetch;
    }

    public static <I, R extends Page<I>> ItemStreamer<I, R> createStreamer(CursorObservableFunc<R> fetch) {
        return new ItemStreamer<>(fetch);
    }

    /**
     * The list after the action: a null action reloads the first page. Items the filter rejects
     * are left out; a null filter keeps them all.
     */
    public Observable<List<Item>> applyAction(List<Item> current, LoadAction action, Func1<Item, Boolean> visibleFilter) {
        // Any direction other than NEXT, or a null action, starts over from an empty list and a
        // null cursor.
        boolean next = action != null && LoadAction.NEXT.equals(action.direction);
        List<Item> start = next && current != null ? current : new ArrayList<>();
        // A count of 0 still loads one page and stops there.
        int count = action == null ? 0 : action.count;
        return load(start, next ? action.rev : null, count, visibleFilter);
    }

    private Observable<List<Item>> load(List<Item> loaded, String cursor, int count, Func1<Item, Boolean> visibleFilter) {
        return fetch.call(cursor).flatMap(page -> {
            // A new list is built each time, so the caller's current list is never changed.
            List<Item> items = new ArrayList<>(loaded);
            for (Item item : page.items()) {
                if (visibleFilter == null || visibleFilter.call(item)) {
                    items.add(item);
                }
            }
            // Loading stops when there is no next cursor, or when a page comes back empty even
            // though it has one.
            boolean more = page.cursor() != null && !page.cursor().isEmpty() && !page.items().isEmpty();
            // Only visible items count towards count. With count 20, a page that adds 15 visible
            // items asks the next cursor for 5 more. A page can overshoot, so the result may
            // exceed count.
            return more && items.size() - loaded.size() < count
                    ? load(items, page.cursor(), count - (items.size() - loaded.size()), visibleFilter)
                    : Observable.<List<Item>>just(items);
        });
    }
}
