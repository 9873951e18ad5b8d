// Stand-in for the event/user server, for tests and the start command: HTTP front, routes, start/stop.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the user API (base URL) and the event API (base URL + "v1/") over an in-memory
 * {@link Store} loaded from the data file. Binds 127.0.0.1 only.
 */
public final class EventServer {
    static final String DATA_FILE = "stubs/server/data/server-data.json";

    private record Call(Matcher path, Map<String, String> query, Map<String, Object> body,
            Map<String, Wire.Part> parts, String bearer) {
        long id() {
            try {
                return Long.parseLong(path.group(1));
            } catch (NumberFormatException e) {
                throw new Store.HttpError(404, "not found");
            }
        }
    }

    private interface Handler { Object handle(Call call); }

    /** A JSON answer with extra reply headers. */
    private record Headed(Object body, Map<String, String> headers) {}

    private record Route(String method, Pattern path, Handler handler) {}

    private record Reply(int status, String contentType, byte[] bytes, Map<String, String> headers) {
        Reply(int status, String contentType, byte[] bytes) { this(status, contentType, bytes, Map.of()); }

        Reply with(Map<String, String> extra) { return new Reply(status, contentType, bytes, extra); }

        static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8", Wire.write(value).getBytes(StandardCharsets.UTF_8));
        }

        static Reply message(int status, String message) { return json(status, Map.of("message", message)); }
    }

    private final HttpServer http;
    private final Store store;
    private final String baseUrl;
    private final List<Route> routes = new ArrayList<>();
    private final List<RecordedRequest> recorded = new CopyOnWriteArrayList<>();

    private EventServer(int port, Path dataFile) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = new Store(dataFile, baseUrl);
        Store s = store;
        route("POST", "/v[12]/auth/login", c -> s.login(c.body));
        route("POST", "/v1/auth/register", c -> s.register(c.body, false));
        route("POST", "/v2/auth/register", c -> s.register(c.body, true));
        route("POST", "/v[12]/auth/logout", c -> { s.logout(c.body); return Map.of(); });
        route("POST", "/v1/token/refresh", c -> s.refresh(c.body));
        route("POST", "/v1/forgot-password/request", c -> { s.passwordReset(c.body); return Map.of(); });
        route("POST", "/v2/auth/email/resend", c -> data(s.resendVerification(c.body)));
        // A new photo answers with a fresh access token in X-SPORT-ID (the old one stays live).
        route("POST", "/v1/user/update", c -> c.parts.isEmpty() ? data(s.updateUser(c.bearer, c.body))
                : new Headed(data(s.uploadAvatar(c.bearer, c.parts.get("avatar"))), Map.of("X-SPORT-ID", s.newAccessToken(c.bearer))));
        route("POST", "/v1/locations/([^/]+)/update", c -> data(s.uploadLocationImage(c.id(), c.parts.get("image"))));
        route("GET", "/uploads/([^/]+)", c -> s.upload(c.path.group(1)));
        route("GET", "/v1/events/all", c -> s.allEvents());
        route("GET", "/v1/events/current", c -> s.currentEvent());
        route("GET", "/v1/events/overview", c -> s.eventsOverview());
        route("GET", "/v1/events/([^/]+)/timeline", c -> s.timeline(c.id()));
        route("GET", "/v1/events/([^/]+)/standings", c -> s.standings(c.id()));
        route("GET", "/v1/events/([^/]+)", c -> s.event(c.path.group(1)));
        route("GET", "/v1/events", c -> s.eventsPage(page(c.query.get("page")), c.query));
        route("POST", "/v1/devices", c -> { s.registerDevice(c.body); return Map.of(); });
        route("GET", "/v1/settings", c -> s.settings(c.bearer, c.query.get("user_id")));
        route("POST", "/v1/settings", c -> s.updateSettings(c.bearer, c.query.get("user_id"), c.body));
        route("GET", "/v1/profile", c -> s.profile(c.bearer, c.query.get("user_id")));
        route("POST", "/v1/profile", c -> s.updateProfile(c.bearer, c.query.get("user_id"), c.body));
        route("POST", "/v1/profile/image", c -> s.uploadProfileImage(c.bearer, c.query.get("user_id"), c.parts.get("image")));
        route("GET", "/v1/shortcuts", c -> s.shortcuts());
        route("GET", "/v1/shortcuts/([^/]+)", c -> s.shortcut(c.id()));
        route("GET", "/v1/participants/([^/]+)", c -> s.participant(c.id(), c.query.get("pin_code"), c.bearer, c.query.get("user_id")));
        route("GET", "/v1/stage", c -> s.stage(c.query.get("user_id")));
        route("POST", "/v1/participants/([^/]+)/follow", c -> s.followWithPinCode(s.followKey(c.bearer, c.query.get("user_id")), c.id(), c.query.get("pin_code")));
        route("GET", "/v1/participants/profile/([^/]+)", c -> s.profileParticipant(dataFile, c.path.group(1), c.query.get("event_id")));
        route("GET", "/v1/following", c -> s.following(s.followKey(c.bearer, c.query.get("user_id"))));
        route("DELETE", "/v1/participants/([^/]+)/follow", c -> s.unfollow(s.followKey(c.bearer, c.query.get("user_id")), c.id()));
        route("GET", "/v1/profile/followers", c -> s.followersPage(dataFile, c.bearer, c.query.get("user_id"), page(c.query.get("page"))));
        route("DELETE", "/v1/profile/followers/([^/]+)", c -> s.removeFollower(dataFile, c.bearer, c.query.get("user_id"), c.id()));
        route("GET", "/v1/participants", c -> s.participantsPage(c.bearer, page(c.query.get("page")), c.query));
        route("GET", "/v1/events/([^/]+)/races", c -> c.query.containsKey("type") ? s.races(dataFile, c.id(), c.query) : s.races(dataFile, c.id()));
        route("GET", "/v1/participants/([^/]+)/passings", c -> s.participantPassings(dataFile, c.id()));
        route("GET", "/v1/races/([^/]+)/rankings", c -> s.raceRankings(dataFile,
                c.bearer == null && c.query.get("user_id") == null ? null : s.followKey(c.bearer, c.query.get("user_id")), c.id(), page(c.query.get("page")), c.query));
        route("GET", "/v1/events/([^/]+)/rankings", c -> s.races(dataFile, c.id()).stream()
                .map(r -> Map.of("id", r.get("id"), "name", r.get("name"), "race_id", r.get("id"), "status", "UNOFFICIAL", "filterable", true)).toList());
        route("POST", "/v1/profile/start-number", c -> s.connectStartNumber(dataFile, c.bearer, c.query.get("user_id"), c.body));
        route("GET", "/v1/profile/events", c -> s.profileEvents(dataFile, c.bearer, c.query.get("user_id"), false));
        route("GET", "/v1/profile/results", c -> s.profileEvents(dataFile, c.bearer, c.query.get("user_id"), true));
        // Job D: live tracking, passings, timetables, synced overlays and sponsors
        route("POST", "/v1/participants/([^/]+)", c -> {
            s.updateParticipant(dataFile, c.id(), c.body);
            return s.participant(c.id(), null, c.bearer, c.query.get("user_id"));
        });
        route("GET", "/v1/participants/([^/]+)/result", c -> s.participantResult(dataFile, c.id(), c.bearer, c.query.get("user_id")));
        route("POST", "/v1/participants/([^/]+)/locations", c -> s.addLocations(c.id(), c.body));
        route("GET", "/v1/events/([^/]+)/passings", c -> s.eventPassings(dataFile, c.id()));
        route("GET", "/v1/events/([^/]+)/timetable", c -> s.eventTimetables(dataFile, c.id()));
        route("GET", "/v1/races/([^/]+)/timetable", c -> s.raceTimetable(dataFile, c.id()));
        route("GET", "/v1/events/([^/]+)/overlays", c -> Store.dataRows(dataFile, "sync_overlays", "event_id", c.id()));
        route("GET", "/v1/events/([^/]+)/sponsors", c -> Store.dataRows(dataFile, "sync_sponsors", "event_id", c.id()));
        // Job B: saved events, event detail
        route("GET", "/v1/profile/saved-events", c -> s.savedEvents(c.query.get("query"), page(c.query.get("page"))));
        route("GET", "/v1/events/([^/]+)/timing", c -> s.event(String.valueOf(c.id())));
        route("GET", "/v1/events/([^/]+)/following", c -> { s.event(String.valueOf(c.id())); return Map.of("following", Store.dataRows(dataFile, "event_following", "event_id", c.id())); });
        // Job C: team selfies
        route("GET", "/v1/events/([^/]+)/selfies", c -> s.selfies(dataFile, c.id(), 0));
        route("POST", "/v1/events/([^/]+)/selfies", c -> s.postSelfie(c.id(), c.query.get("user_id"), c.parts));
        route("GET", "/v1/events/([^/]+)/selfies/check", c -> s.selfies(dataFile, c.id(), Long.parseLong(c.query.getOrDefault("timestamp", "0"))).stream()
                .reduce((a, b) -> b).orElseThrow(() -> new Store.HttpError(404, "No new selfie.")));
        // Job A: explore
        route("GET", "/v1/events/([^/]+)/header", c -> s.exploreHeader(dataFile, c.id()));
        route("GET", "/v1/events/([^/]+)/contacts", c -> s.exploreList(dataFile, "explore_contacts", c.id()));
        route("GET", "/v1/events/([^/]+)/explore-events", c -> s.exploreList(dataFile, "explore_events", c.id()));
        s.joinRaces(dataFile);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the default data file. */
    public static EventServer start(int port) throws IOException { return start(port, defaultDataFile()); }

    public static EventServer start(int port, Path dataFile) throws IOException { return new EventServer(port, dataFile); }

    /** System property stubserver.data, else stubs/server/data/server-data.json in the working folder or a parent. */
    public static Path defaultDataFile() {
        String property = System.getProperty("stubserver.data");
        if (property != null) return Path.of(property);
        for (Path dir = Path.of("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            if (Files.isRegularFile(dir.resolve(DATA_FILE))) return dir.resolve(DATA_FILE);
        }
        return Path.of(DATA_FILE);
    }

    /** "http://127.0.0.1:PORT/": the user API base; the event API base is baseUrl() + "v1/". */
    public String baseUrl() { return baseUrl; }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** Every request received so far (also those answered 400/404), oldest first. */
    public List<RecordedRequest> requests() { return List.copyOf(recorded); }

    /** Requests to this exact path, e.g. "/v1/forgot-password/request", oldest first. */
    public List<RecordedRequest> requests(String path) {
        return recorded.stream().filter(r -> r.path().equals(path)).toList();
    }

    /** E-mail addresses that asked for a password reset, oldest first. */
    public synchronized List<String> passwordResets() { return List.copyOf(store.passwordResets); }

    /** E-mail addresses that asked for a new verification mail, oldest first. */
    public synchronized List<String> verificationRequests() { return List.copyOf(store.verifications); }

    /** Sets field key of event id in the store: a test's own data. */
    public synchronized void setEventField(long id, String key, Object value) { store.event(String.valueOf(id)).put(key, value); }

    /** Revokes every access token (refresh tokens stay live), so the next authenticated call gets 401. */
    public synchronized void expireAccessTokens() { store.expireAccessTokens(); }

    private void route(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), handler));
    }

    private static Map<String, Object> data(Object payload) { return Map.of("data", payload); }

    private static long page(String value) {
        try {
            return value == null ? 1 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new Store.HttpError(422, "The page must be an integer.");
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            byte[] raw = exchange.getRequestBody().readAllBytes();
            String method = exchange.getRequestMethod(), path = exchange.getRequestURI().getPath();
            Map<String, String> query = Wire.query(exchange.getRequestURI().getRawQuery());
            Map<String, String> headers = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), String.join(",", v)));
            String type = headers.getOrDefault("content-type", "").toLowerCase(Locale.ROOT);
            Map<String, Object> body = new LinkedHashMap<>();
            Map<String, Wire.Part> parts = Map.of();
            Reply reply;
            try {
                if (type.startsWith("multipart/")) {
                    parts = Wire.multipart(raw, headers.get("content-type"));
                    parts.values().forEach(p -> body.put(p.name(), summary(p)));
                } else if (type.startsWith("application/x-www-form-urlencoded")) {
                    body.putAll(Wire.query(new String(raw, StandardCharsets.UTF_8)));
                } else if (raw.length > 0) {
                    body.putAll(Wire.parseObject(new String(raw, StandardCharsets.UTF_8)));
                }
                reply = null;
            } catch (IOException | RuntimeException e) {
                reply = Reply.message(400, "Bad request: " + e.getMessage());
            }
            recorded.add(new RecordedRequest(method, path, Map.copyOf(query), body, Map.copyOf(headers)));
            if (reply == null) reply = dispatch(method, path, query, body, parts, bearer(headers.get("authorization")));
            exchange.getResponseHeaders().set("Content-Type", reply.contentType());
            reply.headers().forEach(exchange.getResponseHeaders()::set);
            exchange.sendResponseHeaders(reply.status(), reply.bytes().length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.bytes());
            }
        }
    }

    private static Map<String, Object> summary(Wire.Part part) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("filename", part.filename());
        out.put("content_type", part.contentType());
        out.put("size", (long) part.bytes().length);
        return out;
    }

    private static String bearer(String authorization) {
        return authorization != null && authorization.regionMatches(true, 0, "Bearer ", 0, 7)
                ? authorization.substring(7).trim() : null;
    }

    private synchronized Reply dispatch(String method, String path, Map<String, String> query,
            Map<String, Object> body, Map<String, Wire.Part> parts, String bearer) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.path().matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method().equals(method)) continue;
            try {
                boolean open = path.matches("/(v[12]/auth|v1/token|v1/forgot-password|uploads)/.*");
                if (!open && Store.looksLikeAccessToken(bearer) && !store.isLiveAccessToken(bearer)) {
                    return Reply.message(401, "Unauthenticated.");
                }
                Object result = route.handler().handle(new Call(m, query, body, parts, bearer));
                if (result instanceof Headed h) return Reply.json(200, h.body()).with(h.headers());
                return result instanceof Store.Upload u ? new Reply(200, u.contentType(), u.bytes()) : Reply.json(200, result);
            } catch (Store.HttpError e) {
                return Reply.message(e.status, e.getMessage());
            } catch (RuntimeException e) {
                return Reply.message(500, String.valueOf(e));
            }
        }
        return pathKnown ? Reply.message(405, "method not allowed") : Reply.message(404, "not found");
    }

    /** Arguments: [port, default 8080] [data file, default see defaultDataFile()]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        EventServer server = start(port, args.length > 1 ? Path.of(args[1]) : defaultDataFile());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Event/user stand-in server on " + server.baseUrl() + " (event API " + server.baseUrl() + "v1/)");
    }
}
