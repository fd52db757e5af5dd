/*
 * Stand-in for the SDK's account server and for the Facebook, Google and Apple sign-in pages, which
 * are services of their own. It serves the calls the SDK makes, for real but in memory, on
 * 127.0.0.1: POST user/login, user/register, user/token, user/guest, user/reset_mail (form fields,
 * JSON answers {"code":0,...account...} or {"code":1,"msg":...}), the terms (user/aggreement) and
 * service pages, and GET oauth/<provider>, a sign-in form whose ?user=X answer redirects to
 * welvaren://complete with the provider's account X (with &token= of a guest, that guest is bound
 * to it and keeps its account).
 */
package com.welvaren.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AccountServer {
    static class Account {
        String name;
        String userName;
        String password;
        String token = UUID.randomUUID().toString();
        boolean guest;
    }

    private final HttpServer server;
    private final Map<String, Account> byUserName = new HashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();
    private final Map<String, Account> byDevice = new HashMap<>();
    private int lastId = 10000;

    /** Serves on 127.0.0.1 at port, 0 for any free one. */
    public AccountServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** What SdkConfig.baseUrl is set to. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try (InputStream in = exchange.getRequestBody()) {
            Map<String, String> form = parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            form.putAll(parse(exchange.getRequestURI().getRawQuery()));
            if (path.startsWith("/oauth/")) {
                oauth(exchange, path.substring(7), form);
                return;
            }
            String answer;
            switch (path) {
                case "/user/register": answer = register(form.get("name"), form.get("password")); break;
                case "/user/login": answer = login(form.get("name"), form.get("password"), form.get("token")); break;
                case "/user/token": answer = token(form.get("name"), form.get("token")); break;
                case "/user/guest": answer = guest(form.get("did")); break;
                case "/user/reset_mail": answer = resetMail(form.get("name")); break;
                case "/user/aggreement": reply(exchange, 200, "text/html", "<html><body><h1>Terms of Service</h1></body></html>"); return;
                case "/service": reply(exchange, 200, "text/html", "<html><body><h1>Customer service</h1></body></html>"); return;
                default: reply(exchange, 404, "text/plain", "not found"); return;
            }
            reply(exchange, 200, "application/json", answer);
        }
    }

    private String register(String name, String password) {
        if (byUserName.containsKey(name)) {
            return error("This name is taken");
        }
        Account account = create(name, false);
        account.password = password;
        byUserName.put(name, account);
        return json(account);
    }

    private String login(String name, String password, String guestToken) {
        Account account = byUserName.get(name);
        if (account == null || account.password == null || !account.password.equals(password)) {
            return error("Wrong name or password");
        }
        Account guest = byToken.get(guestToken);
        if (guest != null && guest.guest) {
            byDevice.replaceAll((device, owner) -> owner == guest ? account : owner);
        }
        return json(account);
    }

    private String token(String name, String token) {
        Account account = byToken.get(token);
        return account == null || !account.name.equals(name) ? error("Please log in again") : json(account);
    }

    /** The guest of the device, made on its first call; without a device id, a new guest. */
    private String guest(String did) {
        Account account = did == null || did.isEmpty() ? null : byDevice.get(did);
        if (account == null) {
            account = create(null, true);
            if (did != null && !did.isEmpty()) {
                byDevice.put(did, account);
            }
        }
        return json(account);
    }

    private String resetMail(String name) {
        if (!byUserName.containsKey(name)) {
            return error("No such account");
        }
        return "{\"code\":0,\"msg\":" + quote("A reset mail was sent to " + name) + ",\"name\":" + quote(name) + "}";
    }

    private void oauth(HttpExchange exchange, String provider, Map<String, String> query) throws IOException {
        String user = query.get("user");
        String token = query.getOrDefault("token", "");
        // Any non-empty user name is accepted here, with no password and no consent step, unlike
        // the real Facebook, Google and Apple sign-in pages, which check the person's own
        // credentials before they return an account.
        if (user == null || user.isEmpty()) {
            reply(exchange, 200, "text/html", "<html><body><form method=\"get\"><p>" + provider + " sign-in</p>"
                    + "<input name=\"user\"><input type=\"hidden\" name=\"token\" value=\"" + token + "\">"
                    + "<button>Sign in</button></form></body></html>");
            return;
        }
        String key = provider + ":" + user;
        Account account = byUserName.get(key);
        Account guest = byToken.get(token);
        if (account == null && guest != null && guest.guest) {
            account = guest;
            account.userName = user;
            account.guest = false;
        } else if (account == null) {
            account = create(user, false);
        }
        byUserName.put(key, account);
        exchange.getResponseHeaders().set("Location", "welvaren://complete?name=" + encode(account.name)
                + "&userName=" + encode(account.userName) + "&token=" + encode(account.token) + "&guest=" + account.guest);
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }

    private Account create(String userName, boolean guest) {
        Account account = new Account();
        account.name = String.valueOf(++lastId);
        account.userName = guest ? "Guest" + account.name : userName;
        account.guest = guest;
        byToken.put(account.token, account);
        return account;
    }

    private static String json(Account account) {
        return "{\"code\":0,\"name\":" + quote(account.name) + ",\"userName\":" + quote(account.userName)
                + ",\"token\":" + quote(account.token) + ",\"guest\":" + account.guest + "}";
    }

    private static String error(String message) {
        return "{\"code\":1,\"msg\":" + quote(message) + "}";
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> fields = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
