/*
 * Sign-in service stand-in (stubs/api-server): a plain OpenID Connect service for the calls the app
 * makes through AppAuth (framework/auth), served by the API stand-in on the same host under
 * /identity, the issuer of the app's AuthConfig (CFAuthModule). Not part of the app. It knows the
 * app's client and the accounts of the web login (WebPagesStandIn.ACCOUNTS).
 *
 * - GET /identity/.well-known/openid-configuration: the discovery document.
 * - /identity/connect/authorize: the web login's form (WebPagesStandIn.signedIn); a POST of a known
 *   account's e-mail and password redirects (302) to the app's redirect URI with a code and the
 *   state, a wrong one shows the form again.
 * - POST /identity/connect/token (client secret in the body): the grants authorization_code (a code
 *   is used once), refresh_token and client_credentials.
 * - /identity/connect/userinfo: sub and email of a valid user access token, else 401.
 * - GET /identity/connect/endsession: redirects to the app's post-logout URI with the state.
 *
 * Tokens are JWTs signed HS256 with a key made at start, valid for an hour; the app and AppAuth do
 * not check the signature, so the key set is empty. A user's access token carries "sub" (the account
 * GID, which the API stand-in reads for per-user favourites) and "email"; the client-credentials
 * token has no "sub". The ID token carries the authorization request's nonce.
 */
package stubs.apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static stubs.apiserver.WebPagesStandIn.form;
import static stubs.apiserver.WebPagesStandIn.send;

final class SignInStandIn {

    static final String ISSUER_PATH = "/identity";
    private static final String CLIENT_ID = "carfinder-android";
    private static final String CLIENT_SECRET = "carfinder-android";
    private static final String REDIRECT_URI = "ch.cybeno.carfinder:/oauth2redirect";
    private static final String POST_LOGOUT_URI = "ch.cybeno.carfinder:/oauth2logout";
    private static final long TOKEN_SECONDS = 3600;
    private static final String JSON = "application/json; charset=utf-8";

    /** What a code stands for. */
    private record Code(WebPagesStandIn.Account account, String nonce) {
    }

    private static final Gson GSON = new Gson();
    private static final byte[] KEY = new byte[32];
    private static final Map<String, Code> CODES = new ConcurrentHashMap<>();
    private static final Map<String, WebPagesStandIn.Account> REFRESH_TOKENS = new ConcurrentHashMap<>();

    private SignInStandIn() {
    }

    static void install() {
        new SecureRandom().nextBytes(KEY);
        ApiStandInServer.addContext(ISSUER_PATH, SignInStandIn::handle);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String issuer = "https://" + exchange.getRequestHeaders().getFirst("Host").replaceFirst(":443$", "") + ISSUER_PATH;
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            switch (exchange.getRequestURI().getPath().substring(ISSUER_PATH.length())) {
                case "/.well-known/openid-configuration":
                    send(exchange, 200, JSON, GSON.toJson(discovery(issuer)));
                    break;
                case "/.well-known/openid-configuration/jwks":
                    send(exchange, 200, JSON, "{\"keys\":[]}");
                    break;
                case "/connect/authorize":
                    authorize(exchange, query);
                    break;
                case "/connect/token":
                    token(exchange, issuer);
                    break;
                case "/connect/userinfo":
                    userinfo(exchange);
                    break;
                case "/connect/endsession":
                    redirect(exchange, POST_LOGOUT_URI, query.get("state"));
                    break;
                default:
                    send(exchange, 404, "text/plain", "Not found");
            }
        } finally {
            exchange.close();
        }
    }

    private static Map<String, Object> discovery(String issuer) {
        return Map.of("issuer", issuer, "authorization_endpoint", issuer + "/connect/authorize",
                "token_endpoint", issuer + "/connect/token", "userinfo_endpoint", issuer + "/connect/userinfo",
                "end_session_endpoint", issuer + "/connect/endsession",
                "jwks_uri", issuer + "/.well-known/openid-configuration/jwks",
                "response_types_supported", List.of("code"), "subject_types_supported", List.of("public"),
                "id_token_signing_alg_values_supported", List.of("HS256"),
                "grant_types_supported", List.of("authorization_code", "refresh_token", "client_credentials"));
    }

    /** The sign-in page of an authorization request (the web login's form, posting to the same URL). */
    private static void authorize(HttpExchange exchange, Map<String, String> query) throws IOException {
        WebPagesStandIn.Account account = WebPagesStandIn.signedIn(exchange);
        if (account != null) {
            // Any signed-in account gets a code. The query's client_id, redirect_uri and
            // response_type are not checked, and the code always goes to REDIRECT_URI. An OpenID
            // Connect server refuses an unknown client or an unregistered redirect URI.
            String code = UUID.randomUUID().toString();
            CODES.put(code, new Code(account, query.get("nonce")));
            redirect(exchange, REDIRECT_URI + "?code=" + code, query.get("state"));
        }
    }

    private static void token(HttpExchange exchange, String issuer) throws IOException {
        Map<String, String> fields = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (!CLIENT_ID.equals(fields.get("client_id")) || !CLIENT_SECRET.equals(fields.get("client_secret"))) {
            send(exchange, 401, JSON, "{\"error\":\"invalid_client\"}");
            return;
        }
        Code code = null;
        WebPagesStandIn.Account account = null;
        switch (fields.getOrDefault("grant_type", "")) {
            case "authorization_code":
                // The code is removed as it is read, so it works only once. The code_verifier and
                // redirect_uri sent with it are not checked here, whereas an OAuth 2.0 server that
                // takes PKCE must reject a verifier that does not match the code's challenge.
                code = CODES.remove(fields.getOrDefault("code", ""));
                account = code == null ? null : code.account();
                break;
            case "refresh_token":
                account = REFRESH_TOKENS.get(fields.getOrDefault("refresh_token", ""));
                break;
            case "client_credentials":
                break;
            default:
                send(exchange, 400, JSON, "{\"error\":\"unsupported_grant_type\"}");
                return;
        }
        if (account == null && !fields.get("grant_type").equals("client_credentials")) {
            send(exchange, 400, JSON, "{\"error\":\"invalid_grant\"}");
            return;
        }
        Map<String, Object> answer = new LinkedHashMap<>(Map.of("access_token", sign(claims(issuer, "cybeno-api", account)),
                "token_type", "Bearer", "expires_in", TOKEN_SECONDS));
        if (code != null) {
            String refreshToken = UUID.randomUUID().toString();
            REFRESH_TOKENS.put(refreshToken, account);
            answer.put("refresh_token", refreshToken);
            Map<String, Object> claims = claims(issuer, CLIENT_ID, account);
            // Gson leaves out a null nonce.
            claims.put("nonce", code.nonce());
            answer.put("id_token", sign(claims));
        }
        send(exchange, 200, JSON, GSON.toJson(answer));
    }

    private static Map<String, Object> claims(String issuer, String audience, WebPagesStandIn.Account account) {
        Map<String, Object> claims = new LinkedHashMap<>(Map.of("iss", issuer, "aud", audience, "iat", now(),
                "exp", now() + TOKEN_SECONDS));
        if (account != null) {
            claims.put("sub", account.gid);
            claims.put("email", account.email);
        }
        return claims;
    }

    /** The user of a bearer token that this service signed and that has not expired. */
    private static void userinfo(HttpExchange exchange) throws IOException {
        String token = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")).replaceFirst("^Bearer ", "");
        String content = token.substring(0, Math.max(token.lastIndexOf('.'), 0));
        String payload = content.substring(content.indexOf('.') + 1);
        JsonObject claims = token.equals(content + "." + base64(mac(content))) ? JsonParser.parseString(
                new String(Base64.getUrlDecoder().decode(payload), StandardCharsets.UTF_8)).getAsJsonObject() : null;
        if (claims == null || !claims.has("sub") || claims.get("exp").getAsLong() < now()) {
            send(exchange, 401, "text/plain", "A valid user access token is needed");
            return;
        }
        send(exchange, 200, JSON, GSON.toJson(Map.of("sub", claims.get("sub").getAsString(),
                "email", claims.get("email").getAsString())));
    }

    private static String sign(Map<String, Object> claims) {
        String content = base64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64(GSON.toJson(claims).getBytes(StandardCharsets.UTF_8));
        return content + "." + base64(mac(content));
    }

    private static byte[] mac(String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            return mac.doFinal(content.getBytes(StandardCharsets.US_ASCII));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Redirects to target, adding the request's state if it has one. */
    private static void redirect(HttpExchange exchange, String target, String state) throws IOException {
        exchange.getResponseHeaders().set("Location", state == null ? target
                : target + (target.contains("?") ? "&" : "?") + "state=" + URLEncoder.encode(state, StandardCharsets.UTF_8));
        send(exchange, 302, "text/plain", "Redirecting");
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
