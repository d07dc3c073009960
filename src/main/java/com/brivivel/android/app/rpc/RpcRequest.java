package com.brivivel.android.app.rpc;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A JSON-RPC method with its positional parameters.
 */
public class RpcRequest {
    public final String method;
    public final List<?> params;

    public RpcRequest(String method, Object... params) {
        // An explicit null array gives no parameters instead of a null list.
        this(method, params == null ? Collections.emptyList() : Arrays.asList(params));
    }

    /** The list is the parameter list itself, one parameter per item. */
    public RpcRequest(String method, List<?> params) {
        this.method = method;
        this.params = params;
    }

    @Override
    public String toString() {
        // Prints as the method followed by the list, e.g. "ping[1, a]".
        return method + params;
    }
}
