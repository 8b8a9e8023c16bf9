/*
 * API stand-in server (stubs/api-server): a small working replacement, for tests and local runs,
 * of the carfinder JSON web services the app calls, written from the app's callers
 * (common/cf/webservices, framework/feature/auth/delete_account). It is not part of the app.
 *
 * Serves https://<this machine's host name>/ on port 443 (the app always uses https and a host
 * without a port): under CFWebserviceBase's area path carfinder/api/v2/mobile/ the endpoints
 * resultlist, resultcount, details, favorite (GET lists, PUT adds, DELETE removes), settings,
 * getmakeupdate, migratefavorites (PUT) and DeactivateAccountMail (POST, JSON body), plus plain
 * placeholder PNGs under /carfinder/images/ for the image URLs of its data file (ads.json). All
 * but DeactivateAccountMail read their JSON from the requestObject query parameter, as the app
 * sends it, and answer in the app's Gson naming (UpperCamelCase) with Header.StatusCode 0. An
 * unknown ad id, a malformed request or a favourites call without a user gets HTTP 200 with
 * StatusCode 2, 1 or 3 and a StatusMessage, which the app shows as a webservice error; a malformed
 * DeactivateAccountMail gets HTTP 400, as the app counts any 2xx as success.
 *
 * Per-user key: the "sub" claim of the bearer token the app's AuthInterceptor sends (the access
 * token is a JWT; its payload is read, the signature is not checked). A request without a token,
 * or with a token without "sub" (the client-credentials token), belongs to the account of the web
 * login's session cookie it carries (see WebPagesStandIn); without one it has no user.
 * Favourites are kept per user in memory for the life of the server.
 *
 * Start: ApiStandInServer.start() in-process (idempotent; returns the host name to put in the
 * app's setting: EnvironmentHelper environment CUSTOM, customWebserviceURL = that host), or
 * main(). At start a self-signed certificate for the host is made with the JDK's keytool and
 * javax.net.ssl.trustStore is pointed at a copy of the JDK's trusted certificates plus this one,
 * so HTTPS clients built afterwards in this JVM trust it. If port 443 is already served by a
 * stand-in (another JVM or test sandbox), that one is used and its certificate trusted.
 */
package stubs.apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import stubs.apiserver.AdCatalog.Refusal;

public final class ApiStandInServer {

    static final String AREA_PATH = "/carfinder/api/v2/mobile/";
    private static final String IMAGES_PATH = "/carfinder/images/";
    private static final int PORT = 443;
    private static final String PASSWORD = "stand-in";
    /** Response header that tells a running stand-in from anything else on the port. */
    private static final String MARKER = "X-Api-Stand-In";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<String, Set<Integer>> FAVORITES = new HashMap<>();
    private static final List<String> DEACTIVATION_MAILS = Collections.synchronizedList(new ArrayList<>());
    private static final Map<String, byte[]> IMAGES = new ConcurrentHashMap<>();

    private static String host;
    private static AdCatalog catalog;

    private ApiStandInServer() {
    }

    public static void main(String[] args) throws Exception {
        System.out.println("API stand-in serving https://" + start() + AREA_PATH);
    }

    /** Starts the stand-in once and makes this JVM trust it; returns the host name it serves. */
    public static synchronized String start() throws IOException, GeneralSecurityException {
        if (host != null) {
            return host;
        }
        String name = localHostName();
        try (InputStream data = ApiStandInServer.class.getResourceAsStream("/ads.json")) {
            if (data == null) {
                throw new IOException("ads.json is not on the classpath (stubs/api-server/resources)");
            }
            catalog = new AdCatalog(new InputStreamReader(data, StandardCharsets.UTF_8));
        }
        HttpsServer server;
        try {
            server = HttpsServer.create(new InetSocketAddress(PORT), 0);
        } catch (BindException busy) {
            trust(runningStandInCertificate(name));
            host = name;
            return host;
        }
        KeyStore identity = newIdentity(name);
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(identity, PASSWORD.toCharArray());
        // Conscrypt where it is on the class path: Robolectric makes it the JVM's preferred
        // provider (possibly only after this start, e.g. from a @BeforeClass), beside which
        // SunJSSE's engine fails its handshakes.
        SSLContext tls;
        try {
            tls = SSLContext.getInstance("TLS", (java.security.Provider) Class.forName("org.conscrypt.Conscrypt")
                    .getMethod("newProvider").invoke(null));
        } catch (ReflectiveOperationException | LinkageError noConscrypt) {
            tls = SSLContext.getInstance("TLS");
        }
        tls.init(keys.getKeyManagers(), null, null);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", ApiStandInServer::handle);
        running = server;
        // The other stand-ins of this host serve their own paths on the same server.
        WebPagesStandIn.install();
        SignInStandIn.install();
        server.setExecutor(Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "api-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        host = name;
        server.start();
        trust((X509Certificate) identity.getCertificate("stand-in"));
        return host;
    }

    private static HttpsServer running;

    /** Serves path (and below it) with handler, beside the web services. */
    static void addContext(String path, com.sun.net.httpserver.HttpHandler handler) {
        running.createContext(path, handler);
    }

    /** E-mail addresses of the account-deletion mails requested so far. */
    public static List<String> deactivationMails() {
        return new ArrayList<>(DEACTIVATION_MAILS);
    }

    /** This machine's host name, which must resolve to one of its own addresses. */
    private static String localHostName() throws IOException {
        String name = InetAddress.getLocalHost().getHostName();
        if (name.matches("[0-9.]+") || name.contains(":")) {
            throw new IOException("the host name is an address: " + name);
        }
        for (InetAddress address : InetAddress.getAllByName(name)) {
            if (address.isLoopbackAddress() || NetworkInterface.getByInetAddress(address) != null) {
                return name;
            }
        }
        throw new IOException(name + " does not resolve to an address of this machine");
    }

    private static KeyStore newIdentity(String name) throws IOException, GeneralSecurityException {
        Path file = Files.createTempDirectory("api-stand-in").resolve("identity.p12");
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stand-in", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "30", "-dname", "CN=" + name, "-ext", "SAN=dns:" + name,
                "-storetype", "PKCS12", "-keystore", file.toString(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                .redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (process.waitFor() != 0) {
                throw new IOException("keytool failed: " + output);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("interrupted while making the certificate", e);
        }
        KeyStore identity = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(file)) {
            identity.load(in, PASSWORD.toCharArray());
        }
        Files.delete(file);
        Files.delete(file.getParent());
        return identity;
    }

    /** Points javax.net.ssl.trustStore at the certificates trusted so far plus this one. */
    private static void trust(X509Certificate certificate) throws IOException, GeneralSecurityException {
        String current = System.getProperty("javax.net.ssl.trustStore");
        Path base = current != null ? Paths.get(current)
                : Paths.get(System.getProperty("java.home"), "lib", "security", "cacerts");
        String password = current != null ? System.getProperty("javax.net.ssl.trustStorePassword", "") : "changeit";
        KeyStore store = KeyStore.getInstance(System.getProperty("javax.net.ssl.trustStoreType", KeyStore.getDefaultType()));
        try (InputStream in = Files.newInputStream(base)) {
            store.load(in, password.toCharArray());
        } catch (IOException | GeneralSecurityException unreadable) {
            store = KeyStore.getInstance(KeyStore.getDefaultType());
            store.load(null, null);
        }
        KeyStore copy = KeyStore.getInstance("PKCS12");
        copy.load(null, null);
        for (String alias : Collections.list(store.aliases())) {
            if (store.isCertificateEntry(alias)) {
                copy.setCertificateEntry(alias, store.getCertificate(alias));
            }
        }
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(certificate.getEncoded());
        copy.setCertificateEntry("api-stand-in-" + String.format("%064x", new BigInteger(1, digest)), certificate);
        Path file = Files.createTempFile("api-stand-in-trust", ".p12");
        file.toFile().deleteOnExit();
        try (OutputStream out = Files.newOutputStream(file)) {
            copy.store(out, PASSWORD.toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** The certificate of the stand-in already serving port 443, or BindException if none is. */
    private static X509Certificate runningStandInCertificate(String name) throws IOException, GeneralSecurityException {
        X509Certificate[] seen = new X509Certificate[1];
        TrustManager recorder = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
                seen[0] = chain[0];
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, new TrustManager[] {recorder}, null);
        // A plain socket, as HttpsURLConnection would fix the JVM's default SSL context too early.
        String answer;
        try (Socket socket = tls.getSocketFactory().createSocket(name, PORT)) {
            socket.setSoTimeout(5000);
            socket.getOutputStream().write(("GET " + AREA_PATH + "settings HTTP/1.1\r\nHost: " + name
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            answer = new String(socket.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            throw new BindException("port " + PORT + " is taken and does not answer as the API stand-in: " + e);
        }
        if (!answer.toLowerCase(Locale.ROOT).contains("\r\n" + MARKER.toLowerCase(Locale.ROOT) + ":") || seen[0] == null) {
            throw new BindException("port " + PORT + " is taken by something other than the API stand-in");
        }
        return seen[0];
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith(IMAGES_PATH) && path.matches(IMAGES_PATH + "[a-z0-9-]+\\.png")
                    && exchange.getRequestMethod().equals("GET")) {
                send(exchange, 200, "image/png", IMAGES.computeIfAbsent(path, ApiStandInServer::placeholder));
            } else if (path.regionMatches(true, 0, AREA_PATH, 0, AREA_PATH.length())) {
                api(exchange, path.substring(AREA_PATH.length()).toLowerCase(Locale.ROOT));
            } else {
                notFound(exchange);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void api(HttpExchange exchange, String endpoint) throws IOException {
        String origin = "https://" + host;
        String user = userOf(exchange);
        JsonObject answer;
        try {
            switch (exchange.getRequestMethod() + " " + endpoint) {
                case "GET resultlist": {
                    JsonObject request = request(exchange);
                    JsonObject criteria = criteria(request);
                    answer = page(catalog.search(criteria), page(request), origin, user);
                    answer.add("GoogleAdManagerTargetingInformation",
                            catalog.targeting(criteria, "page", String.valueOf(page(request))));
                    break;
                }
                case "GET resultcount":
                    answer = success();
                    answer.addProperty("ResultCount", catalog.search(criteria(request(exchange))).size());
                    break;
                case "GET details": {
                    JsonObject ad = knownAd(request(exchange));
                    answer = success();
                    answer.add("Ad", catalog.details(ad, origin, favorites(user).contains(ad.get("AdId").getAsInt())));
                    answer.add("GoogleAdManagerTargetingInformation", catalog.targeting(ad, "adid", ad.get("AdId").getAsString()));
                    break;
                }
                case "GET favorite": {
                    JsonObject request = request(exchange);
                    List<JsonObject> ads = new ArrayList<>();
                    for (int adId : favorites(loggedIn(user))) {
                        ads.add(0, catalog.ad(adId));
                    }
                    answer = page(ads, page(request), origin, user);
                    break;
                }
                case "PUT favorite": {
                    JsonObject ad = knownAd(request(exchange));
                    changeFavorites(loggedIn(user), ad.get("AdId").getAsInt(), true);
                    answer = success();
                    break;
                }
                case "DELETE favorite": {
                    JsonObject ad = knownAd(request(exchange));
                    changeFavorites(loggedIn(user), ad.get("AdId").getAsInt(), false);
                    answer = success();
                    break;
                }
                case "PUT migratefavorites": {
                    JsonElement adIds = request(exchange).get("AdIds");
                    if (adIds == null || !adIds.isJsonArray()) {
                        throw new Refusal(Refusal.MALFORMED, "AdIds must be a list of ad ids");
                    }
                    String owner = loggedIn(user);
                    for (JsonElement adId : adIds.getAsJsonArray()) {
                        if (!adId.isJsonPrimitive() || !adId.getAsJsonPrimitive().isNumber()
                                || adId.getAsDouble() != Math.rint(adId.getAsDouble())) {
                            throw new Refusal(Refusal.MALFORMED, "AdIds must be a list of ad ids");
                        }
                        // Ads that no longer exist are left behind.
                        if (catalog.ad(adId.getAsInt()) != null) {
                            changeFavorites(owner, adId.getAsInt(), true);
                        }
                    }
                    answer = success();
                    break;
                }
                case "GET settings":
                    request(exchange);
                    answer = success();
                    for (Map.Entry<String, JsonElement> setting : catalog.settings.entrySet()) {
                        answer.add(setting.getKey(), setting.getValue().deepCopy());
                    }
                    break;
                case "GET getmakeupdate":
                    request(exchange);
                    answer = success();
                    answer.add("Makes", catalog.makes(origin));
                    break;
                case "POST deactivateaccountmail":
                    answer = deactivationMail(exchange);
                    break;
                default:
                    notFound(exchange);
                    return;
            }
        } catch (Refusal refusal) {
            JsonObject header = new JsonObject();
            header.addProperty("StatusCode", refusal.statusCode);
            header.addProperty("StatusMessage", refusal.getMessage());
            header.addProperty("DebugMessage", "");
            answer = new JsonObject();
            answer.add("Header", header);
            sendJson(exchange, refusal.httpStatus, answer);
            return;
        }
        sendJson(exchange, 200, answer);
    }

    private static JsonObject deactivationMail(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement email;
        try {
            email = JsonParser.parseString(body).getAsJsonObject().get("email");
        } catch (JsonParseException | IllegalStateException e) {
            email = null;
        }
        if (email == null || !email.isJsonPrimitive() || !email.getAsString().matches("[^@\\s]+@[^@\\s]+")) {
            throw new Refusal(Refusal.MALFORMED, "The request needs the account's e-mail address", 400);
        }
        DEACTIVATION_MAILS.add(email.getAsString());
        System.out.println("API stand-in: account deletion mail requested for " + email.getAsString());
        return success();
    }

    /** The JSON of the requestObject query parameter, which must be an object with a Header. */
    private static JsonObject request(HttpExchange exchange) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0 && URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8).equals("requestObject")) {
                    try {
                        JsonObject request = JsonParser.parseString(
                                URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8)).getAsJsonObject();
                        if (request.has("Header") && request.get("Header").isJsonObject()) {
                            return request;
                        }
                    } catch (JsonParseException | IllegalStateException | IllegalArgumentException e) {
                        throw new Refusal(Refusal.MALFORMED, "The requestObject is not a JSON object");
                    }
                    throw new Refusal(Refusal.MALFORMED, "The requestObject carries no Header");
                }
            }
        }
        throw new Refusal(Refusal.MALFORMED, "The request carries no requestObject");
    }

    private static JsonObject criteria(JsonObject request) {
        JsonElement criteria = request.get("SearchCriteria");
        if (criteria == null || !criteria.isJsonObject()) {
            throw new Refusal(Refusal.MALFORMED, "The request carries no SearchCriteria");
        }
        return criteria.getAsJsonObject();
    }

    private static int page(JsonObject request) {
        Integer page = AdCatalog.integer(request, "Page");
        if (page != null && page < 0) {
            throw new Refusal(Refusal.MALFORMED, "Page must not be negative");
        }
        return page == null ? 0 : page;
    }

    private static JsonObject knownAd(JsonObject request) {
        Integer adId = AdCatalog.integer(request, "AdId");
        if (adId == null) {
            throw new Refusal(Refusal.MALFORMED, "The request carries no AdId");
        }
        JsonObject ad = catalog.ad(adId);
        if (ad == null) {
            throw new Refusal(Refusal.NOT_FOUND, "This ad no longer exists");
        }
        return ad;
    }

    /** One page of ads as list items, with the paging fields of the app's list responses. */
    private static JsonObject page(List<JsonObject> ads, int page, String origin, String user) {
        Set<Integer> favorites = favorites(user);
        int size = catalog.pageSize;
        JsonArray items = new JsonArray();
        for (long i = (long) page * size; i < Math.min(ads.size(), (long) (page + 1) * size); i++) {
            JsonObject ad = ads.get((int) i);
            items.add(catalog.listItem(ad, origin, favorites.contains(ad.get("AdId").getAsInt())));
        }
        JsonObject answer = success();
        answer.addProperty("TotalResultCount", ads.size());
        answer.addProperty("CurrentPage", page);
        answer.addProperty("TotalPages", (ads.size() + size - 1) / size);
        answer.add("Ads", items);
        return answer;
    }

    /** The "sub" claim of the bearer JWT, else the account of a web login's session cookie, or null. */
    private static String userOf(HttpExchange exchange) {
        String subject = subjectOf(exchange);
        return subject != null ? subject : WebPagesStandIn.sessionAccount(exchange);
    }

    private static String subjectOf(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        String[] parts = authorization.substring(7).trim().split("\\.");
        try {
            JsonElement subject = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]),
                    StandardCharsets.UTF_8)).getAsJsonObject().get("sub");
            return subject != null && subject.isJsonPrimitive() && !subject.getAsString().isEmpty()
                    ? subject.getAsString() : null;
        } catch (RuntimeException notAJwt) {
            return null;
        }
    }

    private static String loggedIn(String user) {
        if (user == null) {
            throw new Refusal(Refusal.LOGIN_REQUIRED, "Please log in to use favourites");
        }
        return user;
    }

    private static Set<Integer> favorites(String user) {
        synchronized (FAVORITES) {
            return user == null ? Set.of() : new LinkedHashSet<>(FAVORITES.getOrDefault(user, Set.of()));
        }
    }

    /** Adding moves the ad to the end, so the list shows the latest first. */
    private static void changeFavorites(String user, int adId, boolean add) {
        synchronized (FAVORITES) {
            Set<Integer> favorites = FAVORITES.computeIfAbsent(user, key -> new LinkedHashSet<>());
            favorites.remove(adId);
            if (add) {
                favorites.add(adId);
            }
        }
    }

    private static JsonObject success() {
        JsonObject header = new JsonObject();
        header.addProperty("StatusCode", 0);
        header.addProperty("StatusMessage", "");
        header.addProperty("DebugMessage", "");
        JsonObject answer = new JsonObject();
        answer.add("Header", header);
        return answer;
    }

    /** A plain one-colour PNG, its colour taken from the name; ads get photo size, logos small. */
    private static byte[] placeholder(String path) {
        boolean logo = path.startsWith(IMAGES_PATH + "make-") || path.startsWith(IMAGES_PATH + "partner-");
        BufferedImage image = new BufferedImage(logo ? 160 : 800, logo ? 80 : 600, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.35f, 0.85f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    private static void notFound(HttpExchange exchange) throws IOException {
        System.err.println("API stand-in: no endpoint for " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
        send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void sendJson(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set(MARKER, "1");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
