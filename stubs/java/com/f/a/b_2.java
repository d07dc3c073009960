/*
 * Reductor replacement: Actions, the action-creator proxies. a(X.class) uses the generated
 * X_AutoImpl class when there is one; otherwise each method of X builds an action whose type is
 * its @a_2.a_3 annotation and whose values are the call's arguments.
 */
package com.f.a;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class b_2 {
    private b_2() {
    }

    public static <T> T a(Class<T> actionCreator) {
        try {
            Class<?> impl = Class.forName(actionCreator.getName() + "_AutoImpl", true,
                    actionCreator.getClassLoader());
            return actionCreator.cast(impl.getDeclaredConstructor().newInstance());
        } catch (ClassNotFoundException e) {
            return actionCreator.cast(Proxy.newProxyInstance(actionCreator.getClassLoader(),
                    new Class<?>[]{actionCreator}, (proxy, method, args) -> create(actionCreator, method, args)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + actionCreator.getName() + "_AutoImpl", e);
        }
    }

    private static Object create(Class<?> actionCreator, Method method, Object[] args) {
        com.f.a.a.a_2.a_3 type = method.getAnnotation(com.f.a.a.a_2.a_3.class);
        if (type != null) {
            return a_2.a(type.a(), args);
        }
        switch (method.getName()) {
            case "toString":
                return actionCreator.getName() + " actions";
            case "hashCode":
                return System.identityHashCode(actionCreator);
            case "equals":
                return false;
            default:
                throw new IllegalStateException(method + " has no action type");
        }
    }
}
