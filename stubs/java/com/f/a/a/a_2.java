/*
 * Reductor replacement: @ActionCreator on an interface of action creators, and @a_3(a = "TYPE")
 * (@ActionCreator.Action) on each of its methods. Kept at run time for the Actions proxies.
 */
package com.f.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface a_2 {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface a_3 {
        String a();
    }
}
