// Stand-in for the event/user server, for tests and the start command: in-memory store loaded from the data file.
package stubserver;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Store {
    @SuppressWarnings("serial")
    static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Account {
        String password;
        Map<String, Object> user, profile;
    }

    record Upload(String contentType, byte[] bytes) {}

    private static final List<String> REGISTER_KEYS =
            List.of("email", "password", "date_of_birth", "gender", "country", "first_name", "last_name");
    private static final List<String> USER_KEYS =
            List.of("first_name", "last_name", "date_of_birth", "email", "country", "gender");
    private static final Set<String> PROFILE_KEYS = Set.of("first_name", "last_name", "date_of_birth", "email",
            "country", "pincode", "gender", "avatar_url", "is_private", "newsletter", "event_settings", "participant");
    private static final Set<String> SETTINGS_KEYS =
            Set.of("newsletter", "general_updates", "tracking_updates", "role", "hidden", "onboarded");
    private static final Set<String> ONBOARDING_PARTS = Set.of("none", "first", "second");
    private static final SecureRandom RANDOM = new SecureRandom();

    private final String baseUrl;
    private final long perPage;
    private final Object currentEventId;
    private final long unread;
    private final List<Map<String, Object>> events = new ArrayList<>();
    private final List<Map<String, Object>> shortcuts = new ArrayList<>();
    private final List<Map<String, Object>> timelineUpdates = new ArrayList<>();
    private final Map<Long, Map<String, Object>> participants = new LinkedHashMap<>();
    private final Map<Long, String> pinCodes = new HashMap<>();
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Map<String, Object>> deviceProfiles = new HashMap<>();
    private final Map<String, Account> accessTokens = new HashMap<>();
    private final Map<String, Account> refreshTokens = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    final List<String> passwordResets = new ArrayList<>();
    final List<String> verifications = new ArrayList<>();
    /** The push token registered last by each device (user_id). */
    final Map<String, String> pushTokens = new HashMap<>();
    private long nextId = 1;

    @SuppressWarnings("unchecked")
    Store(Path dataFile, String baseUrl) throws IOException {
        this.baseUrl = baseUrl;
        Map<String, Object> data = Wire.parseObject(Files.readString(dataFile));
        perPage = (Long) data.getOrDefault("per_page", 10L);
        currentEventId = data.get("current_event_id");
        unread = (Long) data.getOrDefault("stage_unread", 0L);
        for (Object o : (List<Object>) data.get("accounts")) {
            Map<String, Object> entry = (Map<String, Object>) o;
            Account a = new Account();
            a.password = (String) entry.get("password");
            a.user = (Map<String, Object>) entry.get("user");
            a.profile = (Map<String, Object>) entry.get("profile");
            accounts.add(a);
        }
        ((List<Object>) data.get("events")).forEach(e -> events.add((Map<String, Object>) e));
        ((List<Object>) data.get("shortcuts")).forEach(s -> shortcuts.add((Map<String, Object>) s));
        ((List<Object>) data.getOrDefault("timeline_updates", List.of())).forEach(u -> timelineUpdates.add((Map<String, Object>) u));
        for (Object o : (List<Object>) data.get("participants")) {
            Map<String, Object> entry = (Map<String, Object>) o;
            Map<String, Object> p = (Map<String, Object>) entry.get("participant");
            participants.put((Long) p.get("id"), p);
            pinCodes.put((Long) p.get("id"), (String) entry.get("pin_code"));
        }
        for (Account a : accounts) nextId = Math.max(nextId, Math.max(id(a.user), a.profile == null ? 0 : id(a.profile)) + 1);
    }

    private static long id(Map<String, Object> row) { return ((Number) row.get("id")).longValue(); }

    private static String text(Map<String, Object> body, String key) {
        Object v = body.get(key);
        return v == null ? null : v.toString().trim();
    }

    private static String required(Map<String, Object> body, String key) {
        String v = text(body, key);
        if (v == null || v.isEmpty()) throw new HttpError(422, "The " + key + " field is required.");
        return v;
    }

    private Account byEmail(String email) {
        if (email == null) return null;
        for (Account a : accounts) {
            Object e = a.user.get("email");
            if (e != null && e.toString().trim().equalsIgnoreCase(email.trim())) return a;
        }
        return null;
    }

    private static String token(String prefix) {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return prefix + Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /** Access tokens start with "at_", refresh tokens with "rt_"; anything else is a device id. */
    static boolean looksLikeAccessToken(String bearer) { return bearer != null && bearer.startsWith("at_"); }

    private Map<String, Object> userToken(Account a) {
        String access = token("at_"), refresh = token("rt_");
        accessTokens.put(access, a);
        refreshTokens.put(refresh, a);
        return Map.of("auth_token", Map.of("access_token", access, "refresh_token", refresh), "user", a.user);
    }

    boolean isLiveAccessToken(String bearer) { return accessTokens.containsKey(bearer); }

    void expireAccessTokens() { accessTokens.clear(); }

    Map<String, Object> login(Map<String, Object> body) {
        Account a = byEmail(text(body, "email"));
        String password = text(body, "password");
        if (a == null || password == null || !password.equals(a.password.trim())) {
            throw new HttpError(401, "These credentials do not match our records.");
        }
        return userToken(a);
    }

    Map<String, Object> register(Map<String, Object> body, boolean withApp) {
        for (String key : REGISTER_KEYS) required(body, key);
        if (withApp) required(body, "app");
        String email = required(body, "email");
        if (!email.contains("@")) throw new HttpError(422, "The email must be a valid email address.");
        if (byEmail(email) != null) throw new HttpError(422, "The email has already been taken.");
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", nextId++);
        for (String key : USER_KEYS) user.put(key, body.get(key) instanceof String s ? s.trim() : body.get(key));
        user.put("email", email);
        user.put("avatar", "");
        user.put("age", null);
        Account a = new Account();
        a.password = required(body, "password");
        a.user = user;
        a.profile = emptyProfile();
        for (String key : List.of("first_name", "last_name", "email", "country", "gender")) a.profile.put(key, user.get(key));
        accounts.add(a);
        return userToken(a);
    }

    void logout(Map<String, Object> body) {
        accessTokens.remove(text(body, "token"));
        refreshTokens.remove(text(body, "refresh_token"));
    }

    Map<String, Object> refresh(Map<String, Object> body) {
        Account a = refreshTokens.remove(text(body, "refresh_token"));
        if (a == null) throw new HttpError(401, "The refresh token is invalid.");
        accessTokens.remove(text(body, "token"));
        return userToken(a);
    }

    void passwordReset(Map<String, Object> body) {
        Account a = byEmail(required(body, "email"));
        if (a == null) throw new HttpError(404, "We can't find a user with that email address.");
        passwordResets.add((String) a.user.get("email"));
    }

    void registerDevice(Map<String, Object> body) {
        pushTokens.put(required(body, "user_id"), text(body, "token"));
    }

    Map<String, Object> resendVerification(Map<String, Object> body) {
        Account a = byEmail(required(body, "email"));
        if (a == null) throw new HttpError(404, "We can't find a user with that email address.");
        verifications.add((String) a.user.get("email"));
        return a.user;
    }

    private Account account(String bearer) {
        Account a = bearer == null ? null : accessTokens.get(bearer);
        if (a == null) throw new HttpError(401, "Unauthenticated.");
        return a;
    }

    Map<String, Object> updateUser(String bearer, Map<String, Object> body) {
        Account a = account(bearer);
        if (body.containsKey("email")) {
            Account other = byEmail(required(body, "email"));
            if (other != null && other != a) throw new HttpError(422, "The email has already been taken.");
        }
        for (String key : List.of("first_name", "last_name")) if (body.containsKey(key)) required(body, key);
        body.forEach((k, v) -> {
            if (USER_KEYS.contains(k)) a.user.put(k, v instanceof String s ? s.trim() : v);
        });
        if (body.containsKey("old_password") && !body.get("old_password").equals(a.password)) throw new HttpError(422, "The old password is incorrect.");
        if (body.containsKey("password")) a.password = required(body, "password");
        return a.user;
    }

    private String store(String prefix, Wire.Part part) {
        if (part == null || part.bytes().length == 0) throw new HttpError(422, "The file is required.");
        String name = prefix + "-" + uploads.size() + ".jpg";
        uploads.put(name, new Upload(part.contentType() == null || part.contentType().contains("*") ? "image/jpeg" : part.contentType(), part.bytes()));
        return baseUrl + "uploads/" + name;
    }

    Map<String, Object> uploadAvatar(String bearer, Wire.Part part) {
        Account a = account(bearer);
        a.user.put("avatar", store("avatar-" + id(a.user), part));
        return a.user;
    }

    /** A further live access token for the bearer's account. */
    String newAccessToken(String bearer) {
        String access = token("at_");
        accessTokens.put(access, account(bearer));
        return access;
    }

    Map<String, Object> uploadLocationImage(long locationId, Wire.Part part) {
        return Map.of("id", locationId, "image", store("location-" + locationId, part));
    }

    Upload upload(String name) {
        Upload u = uploads.get(name);
        if (u == null) throw new HttpError(404, "not found");
        return u;
    }

    Map<String, Object> event(String id) {
        for (Map<String, Object> e : events) if (String.valueOf(e.get("id")).equals(id)) return e;
        throw new HttpError(404, "Event not found.");
    }

    Map<String, Object> currentEvent() {
        if (currentEventId == null) throw new HttpError(404, "No current event.");
        return event(String.valueOf(currentEventId));
    }

    /** Events whose name or city contains "search", with the given sport and state, paged; next keeps the filter. */
    Map<String, Object> eventsPage(long page, Map<String, String> query) {
        String search = query.getOrDefault("search", "").toLowerCase(Locale.ROOT);
        List<Map<String, Object>> found = events.stream()
                .filter(e -> (e.get("name") + " " + e.get("city")).toLowerCase(Locale.ROOT).contains(search))
                .filter(e -> !query.containsKey("sport") || ((List<?>) e.get("all_sports")).contains(query.get("sport")))
                .filter(e -> !query.containsKey("state") || query.get("state").equals(e.get("state")))
                .toList();
        StringBuilder filter = new StringBuilder();
        query.forEach((k, v) -> {
            if (!k.equals("page")) filter.append(URLEncoder.encode(k, StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(v, StandardCharsets.UTF_8)).append('&');
        });
        return eventsPage(found, page, perPage, "events?" + filter);
    }

    private Map<String, Object> eventsPage(List<Map<String, Object>> events, long page, long size, String nextBase) {
        if (page < 1) throw new HttpError(422, "The page must be at least 1.");
        long total = events.size(), last = Math.max(1, (total + size - 1) / size);
        int from = (int) Math.min(total, (page - 1) * size), to = (int) Math.min(total, page * size);
        Map<String, Object> pagination = new LinkedHashMap<>();
        pagination.put("current_page", page);
        pagination.put("last_page", last);
        pagination.put("per_page", size);
        pagination.put("total", total);
        Map<String, Object> links = new LinkedHashMap<>();
        links.put("next", page < last ? nextBase + "page=" + (page + 1) : null);
        pagination.put("links", links);
        return Map.of("items", new ArrayList<>(events.subList(from, to)), "pagination", pagination);
    }

    Map<String, Object> allEvents() { return eventsPage(events, 1, Math.max(1, events.size()), "events?"); }

    /** Event ids by state (DURING today, BEFORE upcoming, AFTER finished), with the sports and countries in use. */
    Map<String, Object> eventsOverview() {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", 1L);
        out.put("sports", events.stream().flatMap(e -> ((List<?>) e.get("all_sports")).stream()).distinct().toList());
        out.put("today", idsInState("DURING"));
        out.put("upcoming", idsInState("BEFORE"));
        out.put("finished", idsInState("AFTER"));
        out.put("countries", events.stream().map(e -> e.get("country")).distinct().toList());
        return out;
    }

    private List<Object> idsInState(String state) {
        return events.stream().filter(e -> state.equals(e.get("state"))).map(e -> e.get("id")).toList();
    }

    /** The event's welcome header, the shortcuts and the event's updates, newest first. */
    Map<String, Object> timeline(long eventId) {
        Map<String, Object> event = event(String.valueOf(eventId)), header = new LinkedHashMap<>();
        header.put("title", event.getOrDefault("timeline_welcome_title", event.get("name")));
        header.put("text", event.get("timeline_welcome_text"));
        List<Map<String, Object>> updates = new ArrayList<>(timelineUpdates.stream()
                .filter(u -> ((Number) u.get("event_id")).longValue() == eventId).toList());
        updates.sort((a, b) -> String.valueOf(b.get("published_at")).compareTo(String.valueOf(a.get("published_at"))));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", eventId);
        out.put("header", header);
        out.put("shortcuts", shortcuts);
        out.put("updates", updates);
        return out;
    }

    /** Participants of the current event with a position, leader first; other events have none. */
    List<Map<String, Object>> standings(long eventId) {
        event(String.valueOf(eventId));
        if (!String.valueOf(eventId).equals(String.valueOf(currentEventId))) return List.of();
        return participants.values().stream().filter(p -> p.get("current_position") != null)
                .sorted((a, b) -> Long.compare(((Number) a.get("current_position")).longValue(), ((Number) b.get("current_position")).longValue()))
                .toList();
    }

    private static String deviceKey(String userId) {
        if (userId == null || userId.isBlank()) throw new HttpError(422, "The user_id field is required.");
        return userId.trim();
    }

    /** The device's event settings entry: its profile's event_settings (one record); settings is null until something was stored. */
    Map<String, Object> settings(String bearer, String userId) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("version", null);
        out.put("settings", profile(bearer, deviceKey(userId)).get("event_settings"));
        return out;
    }

    Map<String, Object> updateSettings(String bearer, String userId, Map<String, Object> body) {
        Object part = body.get("onboarded");
        if (part != null && !ONBOARDING_PARTS.contains(part.toString())) throw new HttpError(422, "The onboarded value is invalid.");
        Map<String, Object> p = profile(bearer, deviceKey(userId));
        Map<String, Object> sent = new LinkedHashMap<>();
        body.forEach((k, v) -> {
            if (SETTINGS_KEYS.contains(k) || k.equals("live_tracking_updates")) sent.put(k, v);
        });
        p.put("event_settings", mergedSettings(p.get("event_settings"), sent));
        return settings(bearer, userId);
    }

    private Map<String, Object> emptyProfile() {
        return new LinkedHashMap<>(Map.of("id", nextId++, "first_name", "", "last_name", "", "is_private", false,
                "newsletter", false, "following_count", 0L, "followers_count", 0L));
    }

    /** The Bearer token's user's profile, else the anonymous profile of userId (or of the Bearer device id). */
    Map<String, Object> profile(String bearer, String userId) {
        Account a = bearer == null ? null : accessTokens.get(bearer);
        if (a != null) {
            if (a.profile == null) a.profile = emptyProfile();
            return a.profile;
        }
        String key = userId != null && !userId.isEmpty() ? userId : bearer;
        if (key == null || key.isEmpty()) throw new HttpError(422, "The user_id field is required.");
        return deviceProfiles.computeIfAbsent(key, k -> emptyProfile());
    }

    Map<String, Object> updateProfile(String bearer, String userId, Map<String, Object> body) {
        Map<String, Object> p = profile(bearer, userId);
        body.forEach((k, v) -> {
            if (!PROFILE_KEYS.contains(k)) return;
            boolean flag = k.equals("is_private") || k.equals("newsletter");
            if (k.equals("event_settings") && v instanceof Map<?, ?> m) { v = mergedSettings(p.get(k), m); }
            p.put(k, flag && v instanceof String s ? s.equals("1") || s.equalsIgnoreCase("true") : v);
            if (k.equals("newsletter")) p.put("event_settings", mergedSettings(p.get("event_settings"), Map.of(k, p.get(k))));
        });
        return p;
    }

    Map<String, Object> uploadProfileImage(String bearer, String userId, Wire.Part part) {
        Map<String, Object> p = profile(bearer, userId);
        p.put("avatar_url", store("profile-" + id(p), part));
        return p;
    }

    List<Map<String, Object>> shortcuts() { return shortcuts; }

    Map<String, Object> shortcut(long id) {
        for (Map<String, Object> s : shortcuts) if (id(s) == id) return s;
        throw new HttpError(404, "Shortcut not found.");
    }

    Map<String, Object> participant(long id, String pinCode) {
        Map<String, Object> p = participants.get(id);
        if (p == null) throw new HttpError(404, "Participant not found.");
        if (pinCode != null && !pinCode.trim().equalsIgnoreCase(pinCodes.get(id))) throw new HttpError(403, "Invalid pin code.");
        return p;
    }

    Map<String, Object> stage(String userId) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("user_id", userId);
        out.put("unread", unread);
        return out;
    }

    /** Follows participant id for the follower key; one that can't be followed freely needs its pin code (403 otherwise). */
    Map<String, Object> followWithPinCode(String key, long id, String pinCode) {
        Map<String, Object> p = participant(id, pinCode);
        if (Boolean.FALSE.equals(p.get("can_be_followed")) && pinCode == null) {
            throw new HttpError(403, "A pin code is needed to follow this participant.");
        }
        setFollowing(key, id, true);
        return seenBy(key, p);
    }

    private Map<String, Long> profileParticipants;

    /** The participant a profile (uid) is in the event, from the data's profile_participants (read once). */
    @SuppressWarnings("unchecked")
    Map<String, Object> profileParticipant(Path dataFile, String uid, String eventId) {
        if (profileParticipants == null) {
            profileParticipants = new HashMap<>();
            Map<String, Object> data;
            try {
                data = Wire.parseObject(Files.readString(dataFile));
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            for (Object o : (List<Object>) data.getOrDefault("profile_participants", List.of())) {
                Map<String, Object> link = (Map<String, Object>) o;
                profileParticipants.put(link.get("uid") + "/" + link.get("event_id"), ((Number) link.get("participant_id")).longValue());
            }
        }
        Long id = profileParticipants.get(uid + "/" + eventId);
        if (id == null) throw new HttpError(404, "No participant for this profile in the event.");
        return participant(id, null);
    }

    // Follow state per follower key, seeded for each key from the data's is_following flags.
    private final Map<String, Set<Long>> follows = new HashMap<>();

    /** Who follows: the Bearer token's account, else the device (user_id). */
    String followKey(String bearer, String userId) {
        Account a = bearer == null ? null : accessTokens.get(bearer);
        return a != null ? "account:" + id(a.user) : "device:" + deviceKey(userId);
    }

    private Set<Long> followedIds(String key) {
        return follows.computeIfAbsent(key, k -> {
            Set<Long> ids = new java.util.LinkedHashSet<>();
            participants.forEach((id, p) -> {
                if (Boolean.TRUE.equals(p.get("is_following"))) ids.add(id);
            });
            return ids;
        });
    }

    void setFollowing(String key, long id, boolean follow) {
        if (!participants.containsKey(id)) throw new HttpError(404, "Participant not found.");
        if (follow) followedIds(key).add(id);
        else followedIds(key).remove(id);
    }

    /** Participant p as the follower key sees it: is_following from the follow store. */
    Map<String, Object> seenBy(String key, Map<String, Object> p) {
        Map<String, Object> out = new LinkedHashMap<>(p);
        out.put("is_following", followedIds(key).contains(id(p)));
        return out;
    }

    /** A participant; with a user_id its is_following is the caller's, else the data's flag. */
    Map<String, Object> participant(long id, String pinCode, String bearer, String userId) {
        Map<String, Object> p = participant(id, pinCode);
        return userId == null || userId.isBlank() ? p : seenBy(followKey(bearer, userId), p);
    }

    /** The participants the key follows, in the data's order. */
    List<Map<String, Object>> following(String key) {
        Set<Long> ids = followedIds(key);
        return participants.values().stream().filter(p -> ids.contains(id(p))).map(p -> seenBy(key, p)).toList();
    }

    Map<String, Object> unfollow(String key, long id) {
        setFollowing(key, id, false);
        return seenBy(key, participants.get(id));
    }

    // Followers per profile id, from the data's "followers" (read on first use); a profile's followers_count follows the list.
    private Map<Long, List<Map<String, Object>>> followers;

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> followersOf(Path dataFile, Map<String, Object> profile) {
        if (followers == null) {
            followers = new HashMap<>();
            try {
                for (Object o : (List<Object>) Wire.parseObject(Files.readString(dataFile)).getOrDefault("followers", List.of())) {
                    Map<String, Object> entry = (Map<String, Object>) o;
                    followers.computeIfAbsent(((Number) entry.get("profile_id")).longValue(), k -> new ArrayList<>())
                            .add((Map<String, Object>) entry.get("follower"));
                }
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
        return followers.computeIfAbsent(id(profile), k -> new ArrayList<>());
    }

    /** A page of the caller's profile's followers; next keeps the user_id. */
    Map<String, Object> followersPage(Path dataFile, String bearer, String userId, long page) {
        List<Map<String, Object>> list = followersOf(dataFile, profile(bearer, userId));
        String user = userId == null ? "" : "user_id=" + URLEncoder.encode(userId, StandardCharsets.UTF_8) + "&";
        return eventsPage(list, page, perPage, "profile/followers?" + user);
    }

    /** Removes a follower of the caller's profile; the answer is the profile with its new followers_count. */
    Map<String, Object> removeFollower(Path dataFile, String bearer, String userId, long followerId) {
        Map<String, Object> profile = profile(bearer, userId);
        List<Map<String, Object>> list = followersOf(dataFile, profile);
        if (!list.removeIf(f -> id(f) == followerId)) throw new HttpError(404, "Follower not found.");
        profile.put("followers_count", (long) list.size());
        return profile;
    }

    /** The participants of event "event_id" whose name or start number contains "search", of race "race_id", paged; next keeps the filter. */
    Map<String, Object> participantsPage(String bearer, long page, Map<String, String> query) {
        String search = query.getOrDefault("search", "").trim().toLowerCase(Locale.ROOT), race = query.get("race_id");
        String userId = query.get("user_id"), event = query.get("event_id");
        List<Map<String, Object>> found = participants.values().stream()
                .filter(p -> event == null || !(p.get("race") instanceof Map<?, ?> r) || event.equals(String.valueOf(r.get("event_id"))))
                .filter(p -> (p.get("first_name") + " " + p.get("last_name") + " " + p.get("start_number")).toLowerCase(Locale.ROOT).contains(search))
                .filter(p -> race == null || race.equals(String.valueOf(p.get("race_id"))))
                .map(p -> userId == null || userId.isBlank() ? p : seenBy(followKey(bearer, userId), p))
                .toList();
        StringBuilder filter = new StringBuilder();
        query.forEach((k, v) -> {
            if (!k.equals("page")) filter.append(URLEncoder.encode(k, StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(v, StandardCharsets.UTF_8)).append('&');
        });
        return eventsPage(found, page, perPage, "participants?" + filter);
    }

    private List<Map<String, Object>> races;

    /** The races of an event, from the data's "races" (read on first use). */
    @SuppressWarnings("unchecked")
    List<Map<String, Object>> races(Path dataFile, long eventId) {
        event(String.valueOf(eventId));
        if (races == null) {
            try {
                races = new ArrayList<>();
                ((List<Object>) Wire.parseObject(Files.readString(dataFile)).getOrDefault("races", List.of()))
                        .forEach(r -> races.add((Map<String, Object>) r));
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
        return races.stream().filter(r -> ((Number) r.get("event_id")).longValue() == eventId).toList();
    }

    /** Embeds each participant's race (the data's "races" entry with its race_id) as "race", as the event API does. */
    @SuppressWarnings("unchecked")
    void joinRaces(Path dataFile) {
        Map<Object, Object> byId = new HashMap<>();
        try {
            ((List<Object>) Wire.parseObject(Files.readString(dataFile)).getOrDefault("races", List.of()))
                    .forEach(r -> byId.put(((Map<String, Object>) r).get("id"), r));
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        participants.values().forEach(p -> p.putIfAbsent("race", byId.get(p.get("race_id"))));
    }

    private List<Map<String, Object>> passings;

    /** The participant's passings up to now (server clock), oldest first, from the data's "passings" (read on first use). */
    @SuppressWarnings("unchecked")
    List<Map<String, Object>> participantPassings(Path dataFile, long id) {
        if (!participants.containsKey(id)) throw new HttpError(404, "Participant not found.");
        if (passings == null) {
            try {
                passings = new ArrayList<>();
                ((List<Object>) Wire.parseObject(Files.readString(dataFile)).getOrDefault("passings", List.of()))
                        .forEach(p -> passings.add((Map<String, Object>) p));
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
        String now = java.time.Instant.now().toString();
        return passings.stream()
                .filter(p -> ((Number) p.get("participant")).longValue() == id && String.valueOf(p.get("passing_time")).compareTo(now) <= 0)
                .sorted((a, b) -> String.valueOf(a.get("passing_time")).compareTo(String.valueOf(b.get("passing_time"))))
                .toList();
    }

    /** Links the caller's profile to the current event's participant with body start_number (404 if no participant of the event has it). */
    Map<String, Object> connectStartNumber(Path dataFile, String bearer, String userId, Map<String, Object> body) {
        String number = String.valueOf(body.getOrDefault("start_number", "")).trim();
        if (number.isEmpty()) throw new HttpError(422, "The start_number field is required.");
        if (currentEventId == null) throw new HttpError(404, "No current event.");
        Set<Long> raceIds = new java.util.HashSet<>();
        races(dataFile, Long.parseLong(String.valueOf(currentEventId))).forEach(r -> raceIds.add(((Number) r.get("id")).longValue()));
        Map<String, Object> found = participants.values().stream()
                .filter(p -> number.equalsIgnoreCase(String.valueOf(p.get("start_number"))) && raceIds.contains(((Number) p.get("race_id")).longValue()))
                .findFirst().orElseThrow(() -> new HttpError(404, "Unknown start number."));
        Map<String, Object> profile = profile(bearer, userId);
        profile.put("participant", found);
        return profile;
    }

    /** The stored event settings with the sent keys on top (live_tracking_updates is tracking_updates). */
    private static Map<String, Object> mergedSettings(Object stored, Map<?, ?> sent) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (stored instanceof Map<?, ?> old) old.forEach((k, v) -> out.put(k.toString(), v));
        sent.forEach((k, v) -> out.put(k.toString().replace("live_", ""), v));
        return out;
    }

    /** The events the profile takes part in, or its participants there (results), from the data's profile_participants. */
    List<Object> profileEvents(Path dataFile, String bearer, String userId, boolean results) {
        Object uid = profile(bearer, userId).get("id");
        if (uid == null) return List.of();
        try {
            profileParticipant(dataFile, "", "");
        } catch (HttpError none) {
            // profile_participants is read now
        }
        String prefix = uid + "/";
        return profileParticipants.entrySet().stream().filter(e -> e.getKey().startsWith(prefix))
                .map(e -> results ? (Object) participant(e.getValue(), null) : event(e.getKey().substring(prefix.length()))).toList();
    }

    /** Race raceId's ranking (order and filters: stubs/README.md), per_page a page. */
    Map<String, Object> raceRankings(Path dataFile, String followKey, long raceId, long page, Map<String, String> query) {
        Map<Long, Map<String, Object>> last = new HashMap<>();
        Map<Long, Long> net = new HashMap<>();
        List<Map<String, Object>> field = new ArrayList<>(participants.values().stream().filter(p -> ((Number) p.get("race_id")).longValue() == raceId).toList());
        for (Map<String, Object> p : field) {
            participantPassings(dataFile, id(p)).stream().reduce((a, b) -> b).ifPresent(x -> last.put(id(p), x));
            if (p.get("finish_time") != null) net.put(id(p), java.time.Duration.between(java.time.Instant.parse(String.valueOf(p.getOrDefault("ranking_start", p.get("start")))),
                    java.time.Instant.parse(String.valueOf(p.get("finish_time")))).getSeconds());
        }
        field.sort(java.util.Comparator.<Map<String, Object>, Long>comparing(p -> net.getOrDefault(id(p), Long.MAX_VALUE))
                .thenComparing(p -> last.containsKey(id(p)) ? -((Number) last.get(id(p)).get("distance_from_start")).doubleValue() : 0.0)
                .thenComparing(p -> last.containsKey(id(p)) ? String.valueOf(last.get(id(p)).get("passing_time")) : "~"));
        Set<Long> followed = followKey == null ? Set.of() : followedIds(followKey);
        String search = query.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < field.size(); i++) {
            Map<String, Object> p = field.get(i), row = new LinkedHashMap<>();
            Long t = net.get(id(p));
            Object sport = p.get("race") instanceof Map<?, ?> race ? race.get("sport") : null, age = p.get("age");
            row.put("rank", i + 1);
            row.put("participant_id", id(p));
            row.put("name", p.get("first_name") + " " + p.get("last_name"));
            row.put("bib", p.get("start_number"));
            row.put("time", t != null ? String.format("%d:%02d:%02d", t / 3600, t / 60 % 60, t % 60) : last.containsKey(id(p)) ? last.get(id(p)).get("timeline_name") : null);
            row.put("gender", p.get("gender"));
            row.put("sport", sport);
            row.put("followed", followed.contains(id(p)));
            if ((row.get("name") + " " + row.get("bib")).toLowerCase(Locale.ROOT).contains(search)
                    && (!query.containsKey("sport_type") || query.get("sport_type").equalsIgnoreCase(String.valueOf(sport)))
                    && (!query.containsKey("gender") || query.get("gender").equalsIgnoreCase(String.valueOf(p.get("gender"))))
                    && (!query.containsKey("age_min") || age instanceof Number a && a.longValue() >= Long.parseLong(query.get("age_min")))
                    && (!query.containsKey("age_max") || age instanceof Number a && a.longValue() <= Long.parseLong(query.get("age_max")))
                    && (!"true".equals(query.get("favourites")) || followed.contains(id(p)))) rows.add(row);
        }
        return eventsPage(rows, page, perPage, "races/" + raceId + "/rankings?");
    }

    // Job D: live tracking, passings, timetables, synced overlays and sponsors

    private final Map<Long, List<Object>> trackedLocations = new HashMap<>();

    /** Body passing_time adds a "Manual" passing of the participant at that time; body gps_enabled sets its flag. */
    void updateParticipant(Path dataFile, long id, Map<String, Object> body) {
        Map<String, Object> p = participant(id, null);
        List<Map<String, Object>> earlier = participantPassings(dataFile, id);
        if (body.get("passing_time") != null) {
            Map<String, Object> passing = new LinkedHashMap<>();
            passing.put("chip_code", p.get("chip_code"));
            passing.put("participant", id);
            passing.put("passing_time", java.time.ZonedDateTime.parse(String.valueOf(body.get("passing_time")))
                    .toInstant().toString());
            passing.put("speed", p.get("speed"));
            passing.put("timeline", 0);
            passing.put("timeline_name", "Manual");
            passing.put("race_id", p.get("race_id"));
            passing.put("distance_from_start", earlier.isEmpty() ? 0.0 : earlier.get(earlier.size() - 1).get("distance_from_start"));
            passing.put("lap", 1);
            passings.add(passing);
        }
        if (body.containsKey("gps_enabled")) p.put("gps_enabled", Boolean.TRUE.equals(body.get("gps_enabled")));
    }

    /** The participant with its latest passing up to now as last_passing. */
    Map<String, Object> participantResult(Path dataFile, long id, String bearer, String userId) {
        Map<String, Object> out = new LinkedHashMap<>(participant(id, null, bearer, userId));
        participantPassings(dataFile, id).stream().reduce((a, b) -> b).ifPresent(last -> out.put("last_passing", last));
        return out;
    }

    /** The passings up to now of the participants in the event's races, oldest first. */
    List<Map<String, Object>> eventPassings(Path dataFile, long eventId) {
        Set<Object> raceIds = new java.util.HashSet<>();
        races(dataFile, eventId).forEach(r -> raceIds.add(((Number) r.get("id")).longValue()));
        return participants.values().stream().filter(p -> raceIds.contains(((Number) p.get("race_id")).longValue()))
                .flatMap(p -> participantPassings(dataFile, id(p)).stream())
                .sorted(java.util.Comparator.comparing(x -> String.valueOf(x.get("passing_time")))).toList();
    }

    /** Keeps the body's locations of the participant; answers how many it holds. */
    @SuppressWarnings("unchecked")
    Map<String, Object> addLocations(long id, Map<String, Object> body) {
        participant(id, null);
        List<Object> kept = trackedLocations.computeIfAbsent(id, k -> new ArrayList<>());
        kept.addAll((List<Object>) body.getOrDefault("locations", List.of()));
        return Map.of("count", kept.size());
    }

    /** The entries of the data's list [key] whose field [field] is [value] (as a number). */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> dataRows(Path dataFile, String key, String field, long value) {
        try {
            return ((List<Object>) Wire.parseObject(Files.readString(dataFile)).getOrDefault(key, List.of())).stream()
                    .map(o -> (Map<String, Object>) o).filter(m -> ((Number) m.get(field)).longValue() == value).toList();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The timetables of the event's races. */
    List<Map<String, Object>> eventTimetables(Path dataFile, long eventId) {
        return races(dataFile, eventId).stream().flatMap(r -> dataRows(dataFile, "timetables", "race_id", ((Number) r.get("id")).longValue()).stream()).toList();
    }

    Map<String, Object> raceTimetable(Path dataFile, long raceId) {
        return dataRows(dataFile, "timetables", "race_id", raceId).stream().findFirst().orElseThrow(() -> new HttpError(404, "No timetable."));
    }

    // Job B: saved events, event detail

    /** The favourite events (is_favorite) whose name or city contains query, paged like the events list. */
    Map<String, Object> savedEvents(String query, long page) {
        String search = query == null ? "" : query.toLowerCase(Locale.ROOT);
        List<Map<String, Object>> found = events.stream().filter(e -> Boolean.TRUE.equals(e.get("is_favorite")))
                .filter(e -> (e.get("name") + " " + e.get("city")).toLowerCase(Locale.ROOT).contains(search)).toList();
        return eventsPage(found, page, perPage, "profile/saved-events?" + (query == null ? "" : "query=" + URLEncoder.encode(query, StandardCharsets.UTF_8) + "&"));
    }

    /** The event's races of query "type" ("route": those with a route); "checkpoints" 0 leaves their timelines out. */
    List<Map<String, Object>> races(Path dataFile, long eventId, Map<String, String> query) {
        return races(dataFile, eventId).stream().filter(r -> !"route".equals(query.get("type")) || r.containsKey("route")).map(r -> {
            Map<String, Object> race = new LinkedHashMap<>(r);
            if ("0".equals(query.get("checkpoints"))) race.put("timelines", List.of());
            return race;
        }).toList();
    }

    // Job C: team selfies

    private final List<Map<String, Object>> postedSelfies = new ArrayList<>();

    /** The event's selfies (data key "team_selfies", then uploads the event may use), oldest first; only those created after since (epoch ms) when it is above 0. */
    List<Map<String, Object>> selfies(Path dataFile, long eventId, long since) {
        List<Map<String, Object>> all = new ArrayList<>(dataRows(dataFile, "team_selfies", "event_id", eventId));
        postedSelfies.stream().filter(m -> ((Number) m.get("event_id")).longValue() == eventId && Boolean.TRUE.equals(m.get("allowed_to_use"))).forEach(all::add);
        return all.stream().filter(m -> since <= 0 || ((Number) m.getOrDefault("created_at", 0L)).longValue() > since).toList();
    }

    /** Stores a multipart selfie (parts "image" and "allowed_to_use" = "1"/"0"); it is listed for the team only when allowed. */
    Map<String, Object> postSelfie(long eventId, String userId, Map<String, Wire.Part> parts) {
        Wire.Part allowed = parts.get("allowed_to_use");
        Map<String, Object> selfie = new LinkedHashMap<>();
        selfie.put("id", 1000L + postedSelfies.size());
        selfie.put("event_id", eventId);
        selfie.put("user_id", userId);
        selfie.put("image_url", store("selfie-" + eventId, parts.get("image")));
        selfie.put("allowed_to_use", allowed != null && "1".equals(new String(allowed.bytes(), StandardCharsets.UTF_8).trim()));
        selfie.put("created_at", System.currentTimeMillis());
        postedSelfies.add(selfie);
        return selfie;
    }

    // Job A: explore. The data's explore_headers, explore_contacts and explore_events entries each carry their event_id.
    @SuppressWarnings("unchecked")
    List<Map<String, Object>> exploreList(Path dataFile, String key, long eventId) {
        event(String.valueOf(eventId));
        try {
            return ((List<Object>) Wire.parseObject(Files.readString(dataFile)).getOrDefault(key, List.of())).stream()
                    .map(o -> (Map<String, Object>) o).filter(o -> ((Number) o.get("event_id")).longValue() == eventId).toList();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The event's explore header (404 if it has none); a map header gets its race_id's race as "race". */
    Map<String, Object> exploreHeader(Path dataFile, long eventId) {
        Map<String, Object> header = new LinkedHashMap<>(exploreList(dataFile, "explore_headers", eventId).stream().findFirst()
                .orElseThrow(() -> new HttpError(404, "No explore header.")));
        races(dataFile, eventId).stream().filter(r -> String.valueOf(r.get("id")).equals(String.valueOf(header.get("race_id"))))
                .findFirst().ifPresent(r -> header.put("race", r));
        return header;
    }
}
