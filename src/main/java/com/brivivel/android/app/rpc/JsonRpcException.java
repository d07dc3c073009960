package com.brivivel.android.app.rpc;

/**
 * A call that the server answered with an error.
 */
public class JsonRpcException extends RuntimeException {
    /**
     * The server's error as answered, with its code and data.
     */
    public final RpcError mRpcError;

    public JsonRpcException(RpcError rpcError) {
        // The message is null when the server's error carried none.
        super(rpcError.message);
        this.mRpcError = rpcError;
    }
}
