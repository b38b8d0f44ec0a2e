/*
 * Stand-in for the app's API server, on this machine only: the login and add-comment endpoints
 * that src/main/assets/config.json names. Start: java stubs/server/ApiServer.java [port]
 * (default 18080). Tokens live in memory, and only the ones it issued are accepted.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApiServer {
    /** The comments kept, each with every field it was posted with (the token included). */
    public final List<Map<String, String>> comments = new CopyOnWriteArrayList<>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final HttpServer http;

    public ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/login", exchange -> answer(exchange, login(fields(exchange))));
        http.createContext("/comment/add", exchange -> answer(exchange, addComment(fields(exchange))));
        http.start();
    }

    public static void main(String[] args) throws IOException {
        new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
    }

    public void stop() {
        http.stop(0);
    }

    private String login(Map<String, String> fields) {
        if (blank(fields.get("login_name")) || blank(fields.get("login_pwd"))) {
            return error("EMPTY_LOGIN", "用户名和密码不能为空");
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        return "{\"access_token\":\"" + token + "\"}";
    }

    /** Credit 2 for a user's first comment on a content, none for a repeat. */
    private String addComment(Map<String, String> fields) {
        String token = fields.get("access_token");
        if (token == null || !tokens.contains(token)) {
            return error("USER_NOT_LOGIN", "用户未登录");
        }
        if (blank(fields.get("content"))) {
            return error("EMPTY_CONTENT", "评论内容不能为空");
        }
        boolean repeat = comments.stream().anyMatch(c -> token.equals(c.get("access_token"))
                && String.valueOf(fields.get("contentid")).equals(c.get("contentid")));
        comments.add(fields);
        return "[{\"copywriting\":\"评论成功\",\"copywriting_credit\":\"" + (repeat ? "0" : "2") + "\"}]";
    }

    private static String error(String code, String text) {
        return "{\"ErrorCode\":\"" + code + "\",\"ErrorText\":\"" + text + "\"}";
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** The query string's fields and the form body's together. */
    private static Map<String, String> fields(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String form : new String[] {exchange.getRequestURI().getRawQuery(), body}) {
            for (String pair : form == null || form.isEmpty() ? new String[0] : form.split("&")) {
                String[] kv = pair.split("=", 2);
                fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return fields;
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
