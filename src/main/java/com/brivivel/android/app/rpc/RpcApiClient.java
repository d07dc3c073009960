/*
 * Sends JSON-RPC calls and maps their answers. call wraps execute in an Observable that does its
 * work on the io scheduler. execute builds the envelope, signs it, posts it, and then turns an
 * error member into an exception or reads the result member as the requested type. The id counter
 * is shared by all calls on one client.
 */
package com.brivivel.android.app.rpc;

import com.brivivel.android.app.providers.SecurityApiException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * JSON-RPC 2.0 over HTTP POST. The app, event, session, device and access hash travel as headers,
 * and each body is signed with the signature key (HMAC-SHA256, in X-Signature).
 */
public class RpcApiClient {
    /** The server's code for a missing or wrong access code. */
    public static final int ACCESS_DENIED = -32001;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient httpClient;
    private final ObjectMapper mapper;
    private final String endpoint;
    /**
     * Request ids go up by one per call, and stay unique across threads; the first call gets 1.
     */
    private final AtomicLong ids = new AtomicLong();

    public RpcApiClient(OkHttpClient httpClient, ObjectMapper mapper, String endpoint) {
        this.httpClient = httpClient;
        this.mapper = mapper;
        this.endpoint = endpoint;
    }

    public <T> Observable<T> call(RpcRequest request, Class<T> resultClass, String apiKey, String eventKey,
                           String signatureKey, String sessionId, String deviceToken, String accessHash) {
        // A Class is a Type, so this overload just passes the call on to the general one.
        return call(request, (Type) resultClass, apiKey, eventKey, signatureKey, sessionId, deviceToken, accessHash);
    }

    public <T> Observable<T> call(RpcRequest request, Type resultType, String apiKey, String eventKey,
                           String signatureKey, String sessionId, String deviceToken, String accessHash) {
        // fromCallable defers the work: nothing is sent until someone subscribes, and each
        // subscription sends a new request with a new id. Anything execute throws reaches the
        // subscriber's onError.
        return Observable.fromCallable(() -> this.<T>execute(request, resultType, apiKey, eventKey,
                signatureKey, sessionId, deviceToken, accessHash)).subscribeOn(Schedulers.io());
    }

    private <T> T execute(RpcRequest request, Type resultType, String apiKey, String eventKey,
                          String signatureKey, String sessionId, String deviceToken, String accessHash)
            throws IOException, GeneralSecurityException {
        ObjectNode envelope = mapper.createObjectNode()
                .put("jsonrpc", "2.0")
                .put("id", ids.incrementAndGet())
                .put("method", request.method);
        // Each parameter is written as what it is, so that a polymorphic one keeps its type id.
        ArrayNode params = envelope.putArray("params");
        for (Object param : request.params) {
            params.add(mapper.<JsonNode>valueToTree(param));
        }
        // The signature is computed over these exact bytes, so the body must not be serialized
        // again after it is signed.
        byte[] body = mapper.writeValueAsBytes(envelope);

        Request.Builder http = new Request.Builder()
                .url(endpoint)
                .post(RequestBody.create(JSON, body))
                .header("X-Signature", sign(signatureKey, body));
        // A null value leaves its header out; the signature header, by contrast, is always set.
        header(http, "X-App-Id", apiKey);
        header(http, "X-Event-Key", eventKey);
        header(http, "X-Session-Id", sessionId);
        header(http, "X-Device-Token", deviceToken);
        header(http, "X-Access-Hash", accessHash);

        JsonNode answer;
        // try-with-resources closes the response and frees its connection, including when a
        // non-2xx status throws.
        try (Response response = httpClient.newCall(http.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + request.method);
            }
            answer = mapper.readTree(response.body().byteStream());
        }
        // path gives a missing node, not null, when there is no error member, so isObject is false
        // and the result is read instead.
        JsonNode error = answer.path("error");
        if (error.isObject()) {
            RpcError<Void> rpcError = new RpcError<>();
            rpcError.code = error.path("code").asInt();
            rpcError.message = error.path("message").asText(null);
            rpcError.payload = error.path("data");
            // An access-denied answer becomes a SecurityApiException instead of a
            // JsonRpcException, so callers can tell the two apart.
            if (rpcError.code == ACCESS_DENIED) {
                throw new SecurityApiException(rpcError.message);
            }
            throw new JsonRpcException(rpcError);
        }
        // constructType turns the Type, such as a parameterized list type, into a JavaType, so
        // generic results keep their element types.
        return mapper.readValue(mapper.treeAsTokens(answer.path("result")),
                mapper.getTypeFactory().constructType(resultType));
    }

    private static void header(Request.Builder http, String name, String value) {
        if (value != null) {
            http.header(name, value);
        }
    }

    /**
     * Gives the HMAC-SHA256 of the body, keyed by the UTF-8 bytes of the key, as lower-case hex.
     * The 32-byte MAC becomes 64 characters; %02x keeps the leading zero, so the byte 0x0a is
     * written "0a".
     */
    private static String sign(String key, byte[] body) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(body)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
