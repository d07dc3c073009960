/* Stand-in for RxJava 1's rx.functions.Func1 under the short name the app's files use. */
package rx.c;

import rx.functions.Func1;

public interface h<T, R> extends Func1<T, R> {
}
