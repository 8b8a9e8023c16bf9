/*
 * Web pages stand-in (stubs/api-server): the HTML pages of the app's web views that the tests and
 * local runs need, served by the API stand-in on the same host. Not part of the app.
 *
 * Besides the web login below, each web page the app opens on the service's origin (PAGE_PATHS: the
 * Sell tab, the terms of use and privacy pages, the rating's page, and the contact form and
 * cross-selling links of an ad's details) gets one plain HTML page that names its path, no content.
 *
 * /mycomparis/native is the sign-in service's web login, which the app opens in
 * CybenoWebView2Activity (UrlHelper.authUrl). GET shows a form for e-mail and password; a POST of a
 * known account's e-mail and password opens a web session (cookie UserSessionID, the session
 * cookie of the app's CookiesHelper) and redirects (303) to the URL the app's web view client
 * listens for: /mycomparis?nativeEvent=successfulLogin&nativeData={"email","accountGID"}. Anything
 * else shows the form again with a message.
 *
 * How a web login's user reaches the API: the app marks the user logged in (CybenoUserManager) and
 * copies the web view's cookies of that URL into its cookie jar, which sends them with the API
 * calls; its AuthInterceptor keeps sending the client token (SignInStandIn), which has no "sub".
 * (GetAccessTokenUseCase logs a web-login user out when it has no fresh token, so the app relies on
 * the client token it fetches with its start-up requests.) So the API stand-in takes the session
 * cookie's account (sessionAccount) where the bearer token names no user. The jar keeps a cookie
 * under the path of the URL it was read for (okhttp's default path), so the redirect goes to a
 * page at the root level, from where the cookie covers the API paths.
 * The accounts are the sign-in service's (SignInStandIn uses them too); the account GID is the
 * account's "sub", so one user has the same favourites however logged in.
 */
package stubs.apiserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class WebPagesStandIn {

    static final String LOGIN_PATH = "/mycomparis/native";
    static final String SESSION_COOKIE = "UserSessionID";

    /** A made-up account of the sign-in service. */
    static final class Account {
        final String email;
        final String password;
        final String gid;

        Account(String email, String password, String gid) {
            this.email = email;
            this.password = password;
            this.gid = gid;
        }
    }

    /** The sign-in service's accounts, by e-mail address in lower case. */
    static final Map<String, Account> ACCOUNTS = new HashMap<>();

    static {
        for (Account account : new Account[] {
                new Account("anna.meier@mail.example", "anna-1234", "6f1d2c3e-0a4b-4c5d-8e6f-7a8b9c0d1e21"),
                new Account("luca.rossi@mail.example", "luca-1234", "0c9e8d7f-6a5b-4c3d-9e2f-1a0b9c8d7e32"),
                new Account("marie.dubois@mail.example", "marie-1234", "a4b3c2d1-e0f9-4a8b-8c7d-6e5f4a3b2c43"),
                new Account("jonas.keller@mail.example", "jonas-1234", "d2e3f4a5-b6c7-4d8e-9f0a-1b2c3d4e5f54"),
        }) {
            ACCOUNTS.put(account.email, account);
        }
    }

    /** The web pages the app opens: UrlHelper's, the Sell tab's, the rating's, and the ads' (AdCatalog, ads.json). */
    static final List<String> PAGE_PATHS = List.of("/carfinder/inserieren/default", "/cybeno/info/legal.aspx",
            "/cybeno/info/privacy.aspx", "/carfinder/autokaufen/cybeno-bewertung", "/carfinder/details/ContactEmbedded",
            "/carfinder/insurance", "/carfinder/financing");

    private static final Map<String, Account> SESSIONS = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private WebPagesStandIn() {
    }

    static void install() {
        ApiStandInServer.addContext(LOGIN_PATH, WebPagesStandIn::login);
        for (String path : PAGE_PATHS) {
            ApiStandInServer.addContext(path, WebPagesStandIn::webPage);
        }
    }

    /** The account GID of the web session that the request's cookies name, or null. */
    static String sessionAccount(HttpExchange exchange) {
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers != null) {
            for (String header : headers) {
                for (String cookie : header.split(";")) {
                    String[] pair = cookie.trim().split("=", 2);
                    Account account = pair.length == 2 && pair[0].equals(SESSION_COOKIE) ? SESSIONS.get(pair[1]) : null;
                    if (account != null) {
                        return account.gid;
                    }
                }
            }
        }
        return null;
    }

    private static void login(HttpExchange exchange) throws IOException {
        try {
            if (!exchange.getRequestURI().getPath().equals(LOGIN_PATH)) {
                send(exchange, 404, "text/plain", "Not found");
            } else if (exchange.getRequestMethod().matches("GET|POST")) {
                Account account = signedIn(exchange);
                if (account == null) {
                    return;
                }
                byte[] id = new byte[24];
                RANDOM.nextBytes(id);
                String session = Base64.getUrlEncoder().withoutPadding().encodeToString(id);
                SESSIONS.put(session, account);
                JsonObject data = new JsonObject();
                data.addProperty("email", account.email);
                data.addProperty("accountGID", account.gid);
                exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + session + "; Path=/; Secure; HttpOnly");
                exchange.getResponseHeaders().set("Location", "/mycomparis?nativeEvent=successfulLogin&nativeData="
                        + URLEncoder.encode(data.toString(), StandardCharsets.UTF_8));
                send(exchange, 303, "text/plain", "Logged in");
            } else {
                send(exchange, 405, "text/plain", "Method not allowed");
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * The account that a POST of the login form names with its password; otherwise answers with the
     * form (again, with a message, after a wrong e-mail or password) and gives null. SignInStandIn's
     * sign-in page is this form too.
     */
    static Account signedIn(HttpExchange exchange) throws IOException {
        String email = "";
        String error = null;
        if (exchange.getRequestMethod().equals("POST")) {
            Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            email = form.getOrDefault("email", "").trim();
            Account account = ACCOUNTS.get(email.toLowerCase(Locale.ROOT));
            if (account != null && account.password.equals(form.get("password"))) {
                return account;
            }
            error = "The e-mail address or the password is wrong.";
        }
        send(exchange, 200, "text/html; charset=utf-8", loginPage(email, error));
        return null;
    }

    /** A page of PAGE_PATHS: plain HTML with the path as its title. */
    private static void webPage(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!PAGE_PATHS.contains(path)) {
                send(exchange, 404, "text/plain", "Not found");
            } else if (!exchange.getRequestMethod().equals("GET")) {
                send(exchange, 405, "text/plain", "Method not allowed");
            } else {
                send(exchange, 200, "text/html; charset=utf-8", "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>"
                        + html(path) + "</title></head>\n<body><h1>" + html(path) + "</h1></body></html>\n");
            }
        } finally {
            exchange.close();
        }
    }

    /** The fields of a form body or query string; null gives none. */
    static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body == null ? new String[0] : body.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                fields.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    /** The form posts to the page's own URL, so the app's query parameters stay. */
    private static String loginPage(String email, String error) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>Log in</title></head>\n"
                + "<body><div nativetitle=\"Log in\"></div>\n"
                + (error == null ? "" : "<p class=\"error\">" + html(error) + "</p>\n")
                + "<form method=\"post\">\n"
                + "<label>E-mail <input type=\"email\" name=\"email\" value=\"" + html(email) + "\" required></label>\n"
                + "<label>Password <input type=\"password\" name=\"password\" required></label>\n"
                + "<button type=\"submit\">Log in</button>\n"
                + "</form></body></html>\n";
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
