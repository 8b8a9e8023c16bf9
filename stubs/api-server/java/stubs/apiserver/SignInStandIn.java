/*
 * Sign-in service stand-in (stubs/api-server): answers the OpenID Connect calls the app makes
 * (AppAuth, framework/auth), served by the API stand-in on the same host under /identity, the
 * issuer of the app's AuthConfig (CFAuthModule). Not part of the app.
 *
 * - GET  /identity/.well-known/openid-configuration: the discovery document; the keys under
 *   /identity/.well-known/openid-configuration/jwks.
 * - /identity/connect/authorize (the page the app opens in the browser): checks the client, its
 *   redirect URI and response_type=code, then shows a sign-in form for e-mail and password; a POST
 *   of a known account (the accounts of the web login, WebPagesStandIn.ACCOUNTS) opens a browser
 *   session (cookie) and redirects (302) to redirect_uri?code=..&state=... A GET with a live
 *   session cookie redirects at once. Errors the client should see go to the redirect URI as
 *   error=...; an unknown client or redirect URI gets an error page.
 * - POST /identity/connect/token (form body; client secret in the body or as Basic): grant types
 *   authorization_code (single-use code, same redirect URI, PKCE S256/plain), refresh_token (a
 *   refresh token is used once and replaced) and client_credentials (scope cybeno-native-app).
 *   Errors as in RFC 6749 (invalid_client 401, invalid_grant, unsupported_grant_type, ... 400).
 * - GET/POST /identity/connect/userinfo: sub and email of a valid user access token, else 401.
 * - GET /identity/connect/endsession: ends the browser session and revokes the refresh tokens the
 *   user holds for the client named by id_token_hint; redirects to a registered
 *   post_logout_redirect_uri (with state), else shows a signed-out page.
 *
 * Tokens are JWTs it signs itself (RS256, a key made at start). A user's access token carries
 * "sub" (the account GID, which the API stand-in reads for per-user favourites) and "email"; a
 * client-credentials token has no "sub". ID tokens carry the authorization request's nonce.
 * Access tokens live one hour, codes five minutes. State is kept in memory.
 */
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class SignInStandIn {

    static final String ISSUER_PATH = "/identity";
    private static final String SESSION_COOKIE = "idsrv.session";
    private static final String KEY_ID = "stand-in-1";
    private static final long ACCESS_TOKEN_SECONDS = 3600;
    private static final long CODE_SECONDS = 300;
    private static final String NATIVE_APP_SCOPE = "cybeno-native-app";

    /** A registered client: the app's, as its AuthConfig names it. */
    private static final class Client {
        final String id;
        final String secret;
        final Set<String> redirectUris;
        final Set<String> postLogoutUris;
        final Set<String> scopes;

        Client(String id, String secret, Set<String> redirectUris, Set<String> postLogoutUris, Set<String> scopes) {
            this.id = id;
            this.secret = secret;
            this.redirectUris = redirectUris;
            this.postLogoutUris = postLogoutUris;
            this.scopes = scopes;
        }
    }

    private static final Map<String, Client> CLIENTS = Map.of("carfinder-android", new Client("carfinder-android",
            "carfinder-android", Set.of("ch.cybeno.carfinder:/oauth2redirect"), Set.of("ch.cybeno.carfinder:/oauth2logout"),
            Set.of(NATIVE_APP_SCOPE, "email", "offline_access", "openid")));

    /** What a code or refresh token stands for. */
    private static final class Grant {
        final Client client;
        final WebPagesStandIn.Account account;
        final Set<String> scopes;
        final String redirectUri;
        final String nonce;
        final String codeChallenge;
        final String codeChallengeMethod;
        final long expiresAt;

        Grant(Client client, WebPagesStandIn.Account account, Set<String> scopes, String redirectUri, String nonce,
              String codeChallenge, String codeChallengeMethod, long expiresAt) {
            this.client = client;
            this.account = account;
            this.scopes = scopes;
            this.redirectUri = redirectUri;
            this.nonce = nonce;
            this.codeChallenge = codeChallenge;
            this.codeChallengeMethod = codeChallengeMethod;
            this.expiresAt = expiresAt;
        }
    }

    /** An OAuth error answer. */
    private static final class OAuthError extends RuntimeException {
        final int status;
        final String code;

        OAuthError(int status, String code, String description) {
            super(description);
            this.status = status;
            this.code = code;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, Grant> CODES = new ConcurrentHashMap<>();
    private static final Map<String, Grant> REFRESH_TOKENS = new ConcurrentHashMap<>();
    private static final Map<String, WebPagesStandIn.Account> SESSIONS = new ConcurrentHashMap<>();
    private static KeyPair keys;

    private SignInStandIn() {
    }

    static void install() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keys = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        ApiStandInServer.addContext(ISSUER_PATH, SignInStandIn::handle);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String issuer = "https://" + exchange.getRequestHeaders().getFirst("Host").replaceFirst(":443$", "") + ISSUER_PATH;
            String path = exchange.getRequestURI().getPath().substring(ISSUER_PATH.length());
            String method = exchange.getRequestMethod();
            switch (path) {
                case "/.well-known/openid-configuration":
                    sendJson(exchange, 200, discovery(issuer));
                    break;
                case "/.well-known/openid-configuration/jwks":
                    sendJson(exchange, 200, jwks());
                    break;
                case "/connect/authorize":
                    authorize(exchange, method.equals("POST"));
                    break;
                case "/connect/token":
                    if (!method.equals("POST")) {
                        send(exchange, 405, "text/plain", "Method not allowed");
                    } else {
                        token(exchange, issuer);
                    }
                    break;
                case "/connect/userinfo":
                    userinfo(exchange, issuer);
                    break;
                case "/connect/endsession":
                    endSession(exchange, issuer);
                    break;
                default:
                    send(exchange, 404, "text/plain", "Not found");
            }
        } catch (OAuthError error) {
            JsonObject answer = new JsonObject();
            answer.addProperty("error", error.code);
            answer.addProperty("error_description", error.getMessage());
            if (error.status == 401) {
                exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"identity\"");
            }
            sendJson(exchange, error.status, answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", e.toString());
        } finally {
            exchange.close();
        }
    }

    private static JsonObject discovery(String issuer) {
        JsonObject document = new JsonObject();
        document.addProperty("issuer", issuer);
        document.addProperty("authorization_endpoint", issuer + "/connect/authorize");
        document.addProperty("token_endpoint", issuer + "/connect/token");
        document.addProperty("userinfo_endpoint", issuer + "/connect/userinfo");
        document.addProperty("end_session_endpoint", issuer + "/connect/endsession");
        document.addProperty("jwks_uri", issuer + "/.well-known/openid-configuration/jwks");
        document.add("scopes_supported", array(NATIVE_APP_SCOPE, "email", "offline_access", "openid"));
        document.add("claims_supported", array("sub", "email"));
        document.add("grant_types_supported", array("authorization_code", "refresh_token", "client_credentials"));
        document.add("response_types_supported", array("code"));
        document.add("response_modes_supported", array("query"));
        document.add("subject_types_supported", array("public"));
        document.add("id_token_signing_alg_values_supported", array("RS256"));
        document.add("token_endpoint_auth_methods_supported", array("client_secret_post", "client_secret_basic"));
        document.add("code_challenge_methods_supported", array("plain", "S256"));
        return document;
    }

    private static JsonObject jwks() {
        RSAPublicKey key = (RSAPublicKey) keys.getPublic();
        JsonObject jwk = new JsonObject();
        jwk.addProperty("kty", "RSA");
        jwk.addProperty("use", "sig");
        jwk.addProperty("alg", "RS256");
        jwk.addProperty("kid", KEY_ID);
        jwk.addProperty("n", base64(unsigned(key.getModulus())));
        jwk.addProperty("e", base64(unsigned(key.getPublicExponent())));
        JsonArray list = new JsonArray();
        list.add(jwk);
        JsonObject answer = new JsonObject();
        answer.add("keys", list);
        return answer;
    }

    /** The sign-in page of an authorization request; its form posts to the same URL. */
    private static void authorize(HttpExchange exchange, boolean submitted) throws IOException {
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        Client client = CLIENTS.get(query.getOrDefault("client_id", ""));
        String redirectUri = query.get("redirect_uri");
        if (client == null || redirectUri == null || !client.redirectUris.contains(redirectUri)) {
            send(exchange, 400, "text/html; charset=utf-8",
                    page("Sign-in error", "<p class=\"error\">Unknown client or redirect URI.</p>"));
            return;
        }
        String state = query.get("state");
        Set<String> scopes = scopes(query.get("scope"));
        String challenge = query.get("code_challenge");
        String challengeMethod = query.getOrDefault("code_challenge_method", "plain");
        if (!"code".equals(query.get("response_type"))) {
            redirect(exchange, redirectUri, "error", "unsupported_response_type", "state", state);
            return;
        }
        if (scopes.isEmpty() || !client.scopes.containsAll(scopes)) {
            redirect(exchange, redirectUri, "error", "invalid_scope", "state", state);
            return;
        }
        if (challenge != null && !challengeMethod.equals("S256") && !challengeMethod.equals("plain")) {
            redirect(exchange, redirectUri, "error", "invalid_request", "error_description",
                    "unsupported code_challenge_method", "state", state);
            return;
        }
        WebPagesStandIn.Account account = null;
        String email = "";
        String error = null;
        if (submitted) {
            Map<String, String> fields = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            email = fields.getOrDefault("email", "").trim();
            account = WebPagesStandIn.ACCOUNTS.get(email.toLowerCase(Locale.ROOT));
            if (account == null || !account.password.equals(fields.get("password"))) {
                account = null;
                error = "The e-mail address or the password is wrong.";
            } else {
                String session = randomId();
                SESSIONS.put(session, account);
                exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + session
                        + "; Path=" + ISSUER_PATH + "; Secure; HttpOnly");
            }
        } else if (!"login".equals(query.get("prompt"))) {
            account = sessionAccount(exchange);
        }
        if (account == null) {
            send(exchange, 200, "text/html; charset=utf-8", page("Sign in",
                    (error == null ? "" : "<p class=\"error\">" + html(error) + "</p>\n")
                            + "<form method=\"post\">\n"
                            + "<label>E-mail <input type=\"email\" name=\"email\" value=\"" + html(email) + "\" required></label>\n"
                            + "<label>Password <input type=\"password\" name=\"password\" required></label>\n"
                            + "<button type=\"submit\">Sign in</button>\n</form>"));
            return;
        }
        String code = randomId();
        CODES.put(code, new Grant(client, account, scopes, redirectUri, query.get("nonce"), challenge, challengeMethod,
                now() + CODE_SECONDS));
        redirect(exchange, redirectUri, "code", code, "state", state);
    }

    private static void token(HttpExchange exchange, String issuer) throws IOException {
        Map<String, String> fields = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Client client = authenticate(exchange, fields);
        String grantType = fields.getOrDefault("grant_type", "");
        JsonObject answer = new JsonObject();
        switch (grantType) {
            case "authorization_code": {
                Grant grant = CODES.remove(fields.getOrDefault("code", ""));
                if (grant == null || grant.client != client || grant.expiresAt < now()) {
                    throw new OAuthError(400, "invalid_grant", "The code is unknown, used or expired");
                }
                if (!grant.redirectUri.equals(fields.get("redirect_uri"))) {
                    throw new OAuthError(400, "invalid_grant", "redirect_uri differs from the authorization request");
                }
                if (grant.codeChallenge != null && !grant.codeChallenge.equals(challenge(fields.get("code_verifier"),
                        grant.codeChallengeMethod))) {
                    throw new OAuthError(400, "invalid_grant", "The code_verifier does not match the code_challenge");
                }
                userTokens(answer, issuer, grant, true);
                break;
            }
            case "refresh_token": {
                Grant grant = REFRESH_TOKENS.remove(fields.getOrDefault("refresh_token", ""));
                if (grant == null || grant.client != client) {
                    throw new OAuthError(400, "invalid_grant", "The refresh token is unknown or used");
                }
                Set<String> scopes = fields.containsKey("scope") ? scopes(fields.get("scope")) : grant.scopes;
                if (!grant.scopes.containsAll(scopes)) {
                    throw new OAuthError(400, "invalid_scope", "The scope exceeds the granted scope");
                }
                userTokens(answer, issuer, new Grant(client, grant.account, scopes, grant.redirectUri, null, null, null, 0), false);
                break;
            }
            case "client_credentials": {
                Set<String> scopes = fields.containsKey("scope") ? scopes(fields.get("scope")) : Set.of(NATIVE_APP_SCOPE);
                if (scopes.isEmpty() || !Set.of(NATIVE_APP_SCOPE).containsAll(scopes)) {
                    throw new OAuthError(400, "invalid_scope", "Only " + NATIVE_APP_SCOPE + " may be asked for without a user");
                }
                answer.addProperty("access_token", accessToken(issuer, client, null, scopes));
                answer.addProperty("token_type", "Bearer");
                answer.addProperty("expires_in", ACCESS_TOKEN_SECONDS);
                answer.addProperty("scope", String.join(" ", scopes));
                break;
            }
            default:
                throw new OAuthError(400, grantType.isEmpty() ? "invalid_request" : "unsupported_grant_type",
                        "grant_type " + grantType + " is not supported");
        }
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        sendJson(exchange, 200, answer);
    }

    /** The access, refresh (with offline_access) and ID (with openid, on a code) tokens of a user grant. */
    private static void userTokens(JsonObject answer, String issuer, Grant grant, boolean withIdToken) {
        answer.addProperty("access_token", accessToken(issuer, grant.client, grant.account, grant.scopes));
        answer.addProperty("token_type", "Bearer");
        answer.addProperty("expires_in", ACCESS_TOKEN_SECONDS);
        answer.addProperty("scope", String.join(" ", grant.scopes));
        if (grant.scopes.contains("offline_access")) {
            String refreshToken = randomId();
            REFRESH_TOKENS.put(refreshToken, grant);
            answer.addProperty("refresh_token", refreshToken);
        }
        if (withIdToken && grant.scopes.contains("openid")) {
            JsonObject claims = claims(issuer, grant.client.id, grant.account);
            if (grant.nonce != null) {
                claims.addProperty("nonce", grant.nonce);
            }
            answer.addProperty("id_token", sign(claims, "JWT"));
        }
    }

    private static String accessToken(String issuer, Client client, WebPagesStandIn.Account account, Set<String> scopes) {
        JsonObject claims = claims(issuer, "cybeno-api", account);
        claims.addProperty("client_id", client.id);
        claims.addProperty("scope", String.join(" ", scopes));
        claims.addProperty("jti", randomId());
        return sign(claims, "at+jwt");
    }

    private static JsonObject claims(String issuer, String audience, WebPagesStandIn.Account account) {
        long now = now();
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", issuer);
        claims.addProperty("aud", audience);
        claims.addProperty("iat", now);
        claims.addProperty("nbf", now);
        claims.addProperty("exp", now + ACCESS_TOKEN_SECONDS);
        if (account != null) {
            claims.addProperty("sub", account.gid);
            claims.addProperty("email", account.email);
        }
        return claims;
    }

    private static void userinfo(HttpExchange exchange, String issuer) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        JsonObject claims = authorization != null && authorization.startsWith("Bearer ")
                ? verified(authorization.substring(7).trim(), issuer, true) : null;
        if (claims == null || !claims.has("sub")) {
            exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer error=\"invalid_token\"");
            send(exchange, 401, "text/plain", "A valid user access token is needed");
            return;
        }
        JsonObject answer = new JsonObject();
        answer.add("sub", claims.get("sub"));
        answer.add("email", claims.get("email"));
        answer.addProperty("email_verified", true);
        sendJson(exchange, 200, answer);
    }

    private static void endSession(HttpExchange exchange, String issuer) throws IOException {
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        String session = sessionId(exchange);
        if (session != null) {
            SESSIONS.remove(session);
        }
        JsonObject hint = query.containsKey("id_token_hint") ? verified(query.get("id_token_hint"), issuer, false) : null;
        Client client = hint != null && hint.has("aud") ? CLIENTS.get(hint.get("aud").getAsString()) : null;
        if (hint != null && hint.has("sub")) {
            String subject = hint.get("sub").getAsString();
            REFRESH_TOKENS.values().removeIf(grant -> grant.client == client && grant.account.gid.equals(subject));
        }
        exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=; Path=" + ISSUER_PATH + "; Max-Age=0; Secure; HttpOnly");
        String target = query.get("post_logout_redirect_uri");
        if (client != null && target != null && client.postLogoutUris.contains(target)) {
            redirect(exchange, target, "state", query.get("state"));
        } else {
            send(exchange, 200, "text/html; charset=utf-8", page("Signed out", "<p>You are signed out.</p>"));
        }
    }

    /** The client the request authenticates as (secret in the body or as Basic), or invalid_client. */
    private static Client authenticate(HttpExchange exchange, Map<String, String> fields) {
        String id = fields.get("client_id");
        String secret = fields.get("client_secret");
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization != null && authorization.startsWith("Basic ")) {
            String[] pair = new String(Base64.getDecoder().decode(authorization.substring(6).trim()),
                    StandardCharsets.UTF_8).split(":", 2);
            if (pair.length == 2) {
                id = URLDecoder.decode(pair[0], StandardCharsets.UTF_8);
                secret = URLDecoder.decode(pair[1], StandardCharsets.UTF_8);
            }
        }
        Client client = id == null ? null : CLIENTS.get(id);
        if (client == null || !client.secret.equals(secret)) {
            throw new OAuthError(401, "invalid_client", "Unknown client or wrong secret");
        }
        return client;
    }

    /** The claims of a token this service signed, or null; expiry is checked when asked. */
    private static JsonObject verified(String token, String issuer, boolean checkExpiry) {
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        try {
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(keys.getPublic());
            verifier.update((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
            if (!verifier.verify(Base64.getUrlDecoder().decode(parts[2]))) {
                return null;
            }
            JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            if (!issuer.equals(claims.get("iss").getAsString())
                    || (checkExpiry && claims.get("exp").getAsLong() < now())) {
                return null;
            }
            return claims;
        } catch (GeneralSecurityException | RuntimeException invalid) {
            return null;
        }
    }

    private static String sign(JsonObject claims, String type) {
        JsonObject header = new JsonObject();
        header.addProperty("alg", "RS256");
        header.addProperty("kid", KEY_ID);
        header.addProperty("typ", type);
        String content = base64(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + base64(claims.toString().getBytes(StandardCharsets.UTF_8));
        try {
            Signature signer = Signature.getInstance("SHA256withRSA");
            signer.initSign(keys.getPrivate());
            signer.update(content.getBytes(StandardCharsets.US_ASCII));
            return content + "." + base64(signer.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String challenge(String verifier, String method) {
        if (verifier == null) {
            return null;
        }
        if (method.equals("plain")) {
            return verifier;
        }
        try {
            return base64(MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static WebPagesStandIn.Account sessionAccount(HttpExchange exchange) {
        String session = sessionId(exchange);
        return session == null ? null : SESSIONS.get(session);
    }

    /** The browser session the request's cookies name, or null. */
    private static String sessionId(HttpExchange exchange) {
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers != null) {
            for (String header : headers) {
                for (String cookie : header.split(";")) {
                    String[] pair = cookie.trim().split("=", 2);
                    if (pair.length == 2 && pair[0].equals(SESSION_COOKIE) && SESSIONS.containsKey(pair[1])) {
                        return pair[1];
                    }
                }
            }
        }
        return null;
    }

    /** Redirects to target with the given query parameters (name, value pairs; null values left out). */
    private static void redirect(HttpExchange exchange, String target, String... parameters) throws IOException {
        StringBuilder location = new StringBuilder(target);
        char separator = URI.create(target).getRawQuery() == null ? '?' : '&';
        for (int i = 0; i < parameters.length; i += 2) {
            if (parameters[i + 1] != null) {
                location.append(separator).append(parameters[i]).append('=')
                        .append(URLEncoder.encode(parameters[i + 1], StandardCharsets.UTF_8));
                separator = '&';
            }
        }
        exchange.getResponseHeaders().set("Location", location.toString());
        send(exchange, 302, "text/plain", "Redirecting");
    }

    private static Set<String> scopes(String scope) {
        Set<String> scopes = new LinkedHashSet<>();
        if (scope != null) {
            for (String name : scope.trim().split(" +")) {
                if (!name.isEmpty()) {
                    scopes.add(name);
                }
            }
        }
        return scopes;
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded != null) {
            for (String pair : encoded.split("&")) {
                String[] parts = pair.split("=", 2);
                if (parts.length == 2) {
                    fields.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
                }
            }
        }
        return fields;
    }

    private static JsonArray array(String... values) {
        JsonArray array = new JsonArray();
        Arrays.stream(values).forEach(array::add);
        return array;
    }

    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        return bytes[0] == 0 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String randomId() {
        byte[] id = new byte[24];
        RANDOM.nextBytes(id);
        return base64(id);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + html(title)
                + "</title></head>\n<body><h1>" + html(title) + "</h1>\n" + body + "\n</body></html>\n";
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void sendJson(HttpExchange exchange, int status, JsonElement answer) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", answer.toString());
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
