package com.brivivel.android.app.rpc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;

/**
 * The error object of a JSON-RPC answer; payload holds the error's data, or a missing node.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RpcError<T> {
    public int code;
    public String message;
    /**
     * Never null by default. The client sets it from error.path("data"), which is itself a missing
     * node when the answer has no data.
     */
    public JsonNode payload = MissingNode.getInstance();

    @Override
    public String toString() {
        return "RpcError{" + code + ", " + message + "}";
    }
}
