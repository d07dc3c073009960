/*
 * Stand-in for RxJava 1's rx.Subscription under the short name the app's files use:
 * e_() is unsubscribe() and b() is isUnsubscribed().
 */
package rx;

public interface m extends Subscription {

    default void e_() {
        unsubscribe();
    }

    default boolean b() {
        return isUnsubscribed();
    }

    /** Gives a real Subscription the short names. */
    static m of(Subscription subscription) {
        if (subscription instanceof m) {
            return (m) subscription;
        }
        return new m() {
            @Override
            public void unsubscribe() {
                subscription.unsubscribe();
            }

            @Override
            public boolean isUnsubscribed() {
                return subscription.isUnsubscribed();
            }
        };
    }
}
