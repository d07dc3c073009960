/* Stand-in for RxJava 1's rx.functions.Func0 under the short name the app's files use. */
package rx.c;

import rx.functions.Func0;

public interface g<R> extends Func0<R> {
}
