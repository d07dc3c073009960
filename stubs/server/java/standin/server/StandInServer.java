/*
 * A stand-in for the app's JSON-RPC server, which cannot be had. It is a small working server
 * written from the app's client code: it keeps its state in memory (seeded from seed.json) and
 * computes every answer from that state. For tests and the start command only.
 */
package standin.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Serves POST /rpc on 127.0.0.1. */
public class StandInServer {
    /** Calls that need no access code. */
    private static final Set<String> OPEN = Set.of("device.registerWithSession", "device.restoreSession", "hubSettings");

    private final HttpServer http;
    private final State state;

    private StandInServer(HttpServer http, State state) {
        this.http = http;
        this.state = state;
    }

    /** Starts on a free port with the seeded state. */
    public static StandInServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            StandInServer server = new StandInServer(http, State.seeded());
            http.createContext("/rpc", server::serve);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/rpc";
    }

    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
    }

    /** An error answer. */
    static class Fault extends RuntimeException {
        final int code;
        final ObjectNode data;

        Fault(int code, String message) {
            this(code, message, null);
        }

        Fault(int code, String message, ObjectNode data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        ObjectNode answer = State.JSON.createObjectNode().put("jsonrpc", "2.0");
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        try {
            JsonNode request = State.JSON.readTree(body);
            answer.set("id", request.path("id"));
            synchronized (state) {
                answer.set("result", State.JSON.valueToTree(answer(exchange, body, request)));
            }
        } catch (Fault f) {
            ObjectNode error = answer.putObject("error").put("code", f.code).put("message", f.getMessage());
            if (f.data != null) {
                error.set("data", f.data);
            }
        } catch (Exception e) {
            answer.putObject("error").put("code", -32603).put("message", String.valueOf(e));
        }
        byte[] out = State.JSON.writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Object answer(HttpExchange exchange, byte[] body, JsonNode request) throws GeneralSecurityException {
        String appId = exchange.getRequestHeaders().getFirst("X-App-Id");
        String signature = exchange.getRequestHeaders().getFirst("X-Signature");
        if (appId == null || !hex(hmac("app." + appId, body)).equals(signature)) {
            throw new Fault(-32600, "Bad signature");
        }
        State.Hub hub = state.hubs.get(appId);
        if (hub == null) {
            throw new Fault(-32600, "Unknown app");
        }
        String method = request.path("method").asText();
        if (!OPEN.contains(method) && hub.settings.path("accessCode").asBoolean() && hub.accessCode != null) {
            String expected = hex(MessageDigest.getInstance("SHA-256")
                    .digest(hub.accessCode.trim().toUpperCase(Locale.US).getBytes(StandardCharsets.UTF_8)));
            if (!expected.equals(exchange.getRequestHeaders().getFirst("X-Access-Hash"))) {
                throw new Fault(-32001, "Access denied");
            }
        }
        JsonNode params = request.path("params");
        ArrayNode list = params.isArray() ? (ArrayNode) params : State.JSON.createArrayNode();
        if (params.isObject()) {
            list.add(params);
        }
        Rpc rpc = new Rpc(state, hub, exchange.getRequestHeaders().getFirst("X-Event-Key"), list);
        if (method.equals("device.registerWithSession")) {
            return rpc.registerWithSession();
        }
        if (method.equals("device.restoreSession")) {
            return rpc.restoreSession(exchange.getRequestHeaders().getFirst("X-Device-Token"));
        }
        State.Session session = state.sessions.get(String.valueOf(exchange.getRequestHeaders().getFirst("X-Session-Id")));
        if (session == null) {
            throw new Fault(-32002, "Unknown session");
        }
        session.lastActivity = System.currentTimeMillis();
        return rpc.call(method, session);
    }

    private static byte[] hmac(String key, byte[] body) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return mac.doFinal(body);
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
