/*
 * Reductor replacement: Actions, the action-creator proxies. from(X.class) uses the generated
 * X_AutoImpl class when there is one; otherwise each method of X builds an action whose type is
 * its @ActionCreator.Action annotation and whose values are the call's arguments.
 */
package com.yheriatovych.reductor;

import com.yheriatovych.reductor.annotations.ActionCreator;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class Actions {
    private Actions() {
    }

    public static <T> T from(Class<T> actionCreator) {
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
        ActionCreator.Action type = method.getAnnotation(ActionCreator.Action.class);
        if (type != null) {
            return Action.create(type.value(), args);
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
