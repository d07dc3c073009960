/*
 * Stand-in for RxJava's rx.Notification (a final class) under its short name: i() is isOnNext().
 */
package rx;

public final class e<T> {
    private final Notification<T> notification;

    e(Notification<T> notification) {
        this.notification = notification;
    }

    public boolean i() {
        return notification.isOnNext();
    }

    @Override
    public String toString() {
        return notification.toString();
    }
}
