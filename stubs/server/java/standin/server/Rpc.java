package standin.server;

import static java.util.Comparator.comparing;
import static java.util.Comparator.comparingInt;
import static java.util.Comparator.comparingLong;
import static java.util.stream.Collectors.toList;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.Instant;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import standin.server.StandInServer.Fault;
import standin.server.State.Account;
import standin.server.State.Device;
import standin.server.State.Event;
import standin.server.State.Item;
import standin.server.State.Notification;
import standin.server.State.Poll;
import standin.server.State.SavedBriefcase;
import standin.server.State.Session;

/** One call: its parameters and caller, and the methods that answer it from the state. */
class Rpc {
    private static final int PAGE = 20;
    private static final String[] NETWORKS = {"twitter", "linkedin", "facebook", "google", "chatter"};

    private final State state;
    private final State.Hub hub;
    private final String eventKey;
    private final ArrayNode params;
    private Session session;
    private Device device;

    Rpc(State state, State.Hub hub, String eventKey, ArrayNode params) {
        this.state = state;
        this.hub = hub;
        this.eventKey = eventKey;
        this.params = params;
    }

    Object call(String method, Session session) {
        this.session = session;
        this.device = state.devices.get(session.deviceId);
        switch (method) {
            // device and session
            case "device.loginIntoProfile": return login();
            case "device.createOrAcceptProfile": return register();
            case "device.logout": session.accountId = null; return "ok";
            case "device.logoutByToken": return logoutByToken();
            case "device.logoutAll": state.sessionsOf(me().id).forEach(x -> x.accountId = null); return "ok";
            case "device.subscribe": device.pushToken = str(1); return "ok";
            case "device.describe": device.info = param(0); return "ok";
            // profile
            case "profile.me": return profile(me());
            case "profile.save": return saveBadge();
            case "profile.connect": return connect();
            case "profile.disconnect": return disconnect();
            case "profile.settings": me().settings.put(str(0), param(1).asText()); return "ok";
            case "profileChangeCredentials": checkPassword(str(1)); setCredentials(me(), str(0), str(1)); return "ok";
            case "profileChangePassword": return changePassword();
            case "profileResetPassword": return resetPassword();
            case "badge.listTags": return obj("items", hub.tags);
            case "attendee.me": return attendee(attendeeMe());
            // hub
            case "hubSnapshot": return snapshot();
            case "hubSettings": return hub.settings;
            // events
            case "eventsPersonalized": return eventsPersonalized();
            case "brivivelFetchHome":
                return obj("joinedEvents", obj("items", hubEvents().filter(this::joined).map(this::event).collect(toList())));
            case "joinEvent": return join();
            case "checkoutEvent": state.joins.getOrDefault(str(0), new TreeSet<>()).remove(me().id); return "ok";
            // people
            case "attendeesList": return attendeesList();
            case "attendeesAvailableFilters": return availableFilters();
            case "fetchTopAttendees": return topAttendees();
            // timeline and content
            case "timeline.fetch": return itemPage(i -> i.event.equals(event().id), 0);
            case "activity.fetch": return itemPage(i -> i.event.equals(event().id) && i.owner.equals(str(0)), 1);
            case "content.post.create": return List.of(create("post", null, str(0), param(1)));
            case "content.photo.create": return List.of(create("photo", str(0), str(1), param(2)));
            case "content.post.edit":
            case "content.photo.edit": return edit();
            case "content.like": item(str(0)).likes.add(me().id); return "ok";
            case "content.unlike": item(str(0)).likes.remove(me().id); return "ok";
            case "content.post.fetchThread":
            case "content.photo.fetchThread": return thread(item(str(0)));
            case "content.replyTo": return reply();
            case "content.editReply": Item r = ownItem(str(0)); r.message = str(2); return List.of(r.id);
            case "content.hide": item(str(0)).hiddenBy.add(userKey()); return "ok";
            case "content.unhide": item(str(0)).hiddenBy.remove(userKey()); return "ok";
            case "content.markAsInappropriate": item(str(0)).flaggedBy.add(userKey()); return "ok";
            case "poll.linkedToTimeline": return polls(p -> p.event.equals(event().id) && p.linkedTo == null);
            case "poll.linkedTo": return polls(p -> Objects.equals(p.linkedTo, str(0)));
            case "poll.vote": return vote();
            // notifications, ads, ratings, feeds, briefcases
            case "notify.fetch": return notifications();
            // chat, between the signed-in account and the one whose badge id is given
            case "chat.conversations": return conversations();
            case "chat.fetch": return chat(badgeOwner(str(0))).stream().map(this::messageJson).collect(toList());
            case "chat.send": return messageJson(send());
            case "ads.all": return obj("items", state.ads.stream().filter(a -> a.path("rev").asText().compareTo(orEmpty(str(0))) > 0)
                    .sorted(comparing(a -> a.path("rev").asText())).collect(toList()));
            case "rating.fetch": return rating();
            case "rss.fetchFeed": return feed();
            case "briefcaseSave": return saveBriefcase();
            case "briefcaseSync": return syncBriefcases();
            default: throw new Fault(-32601, "Method not found");
        }
    }

    // ---- device and session

    Object registerWithSession() {
        ArrayNode p = params.path(0).isArray() ? (ArrayNode) params.get(0) : params;
        Device d = new Device();
        d.id = State.newId("d");
        d.platform = p.path(0).asText("android");
        d.version = p.path(1).asText(null);
        state.devices.put(d.id, d);
        return obj("device", d.id, "session", newSession(d, null).id);
    }

    Object restoreSession(String deviceId) {
        Device d = deviceId == null ? null : state.devices.get(deviceId);
        if (d == null) {
            throw new Fault(-32003, "Unknown device");
        }
        return newSession(d, null).id;
    }

    /** The device's one session, replacing the ones it had. */
    private Session newSession(Device d, String accountId) {
        state.sessions.values().removeIf(x -> x.deviceId.equals(d.id));
        Session x = new Session();
        x.id = State.newId("s");
        x.deviceId = d.id;
        x.accountId = accountId;
        state.sessions.put(x.id, x);
        return x;
    }

    private Object login() {
        Account a = state.accountByEmail(orEmpty(str(1)).trim());
        if (a == null) {
            throw fault("Email not found");
        }
        if (a.password == null || !a.password.equals(str(2))) {
            throw fault("wrong_email_pass");
        }
        return signIn(a, "login");
    }

    private Object register() {
        if (hub.settings.path("registrationClosed").asBoolean()) {
            throw new Fault(-32603, "Registration is closed");
        }
        String email = orEmpty(str(1)).trim();
        if (email.isEmpty() || orEmpty(str(2)).isEmpty()) {
            throw fault("Email and password are required");
        }
        if (state.accountByEmail(email) != null) {
            throw fault("Email is already used");
        }
        Account a = new Account();
        a.id = State.newId("p");
        a.email = email;
        a.password = str(2);
        a.social.put("brivivel", email);
        a.badge.put("name", email.substring(0, Math.max(0, email.indexOf('@')))).put("email", email).putArray("tags");
        a.badgeRev = state.nextRev();
        state.accounts.put(a.id, a);
        return signIn(a, "register");
    }

    private Object signIn(Account a, String action) {
        return obj("session", newSession(device, a.id).id, "isVerified", a.verified, "action", action);
    }

    private Object logoutByToken() {
        Account a = me();
        Session target = state.sessions.get(orEmpty(str(0)));
        if (target == null || !a.id.equals(target.accountId)) {
            throw fault("Permission denied");
        }
        ObjectNode item = sessionJson(target);
        target.accountId = null;
        return obj("items", List.of(item));
    }

    private ObjectNode sessionJson(Session x) {
        Device d = state.devices.get(x.deviceId);
        String name = d.info == null ? "Android device" : d.info.path("model").asText("Android device");
        return obj("token", x.id, "current", x.id.equals(session.id),
                "latestActivity", Instant.ofEpochMilli(x.lastActivity).toString(), "name", name, "platform", d.platform);
    }

    // ---- profile

    private Account me() {
        Account a = session.accountId == null ? null : state.accounts.get(session.accountId);
        if (a == null) {
            throw new Fault(-32004, "Not signed in");
        }
        return a;
    }

    /** Whom per-user marks (hidden items, votes, briefcases) belong to: the account, else the device. */
    private String userKey() {
        return session.accountId != null ? session.accountId : "d:" + session.deviceId;
    }

    private ObjectNode profile(Account a) {
        return obj("id", a.id, "social", a.social, "settings", a.settings, "badge", badge(a),
                "activeSessions", state.sessionsOf(a.id).stream().map(this::sessionJson).collect(toList()),
                "verified", a.verified ? "VERIFIED" : "NOT_VERIFIED", "precreated", a.precreated);
    }

    private Object saveBadge() {
        Account a = me();
        ObjectNode attrs = param(0).isObject() ? param(0).deepCopy() : State.JSON.createObjectNode();
        if (attrs.path("name").asText("").isBlank()) {
            String name = (attrs.path("firstName").asText("") + " " + attrs.path("lastName").asText("")).trim();
            attrs.put("name", name.isEmpty() ? a.name() : name);
        }
        if (!attrs.path("tags").isArray()) {
            attrs.putArray("tags");
        }
        a.badge = attrs;
        a.badgeRev = state.nextRev();
        return List.of(a.badgeRev);
    }

    private Object connect() {
        Account a = me();
        String network = orEmpty(str(0));
        if (network.equals("brivivel") && params.size() >= 3) {
            setCredentials(a, str(1), str(2));
            return "ok";
        }
        for (Account other : state.accounts.values()) {
            if (other != a && Objects.equals(str(1), other.social.get(network))) {
                throw fault("Social network is linked to another account");
            }
        }
        a.social.put(network, str(1));
        return "ok";
    }

    private Object disconnect() {
        Account a = me();
        String network = orEmpty(str(0));
        if (a.social.containsKey(network)) {
            if (a.social.size() <= 1) {
                throw fault("Permission denied");
            }
            a.social.remove(network);
            if (network.equals("brivivel")) {
                a.email = null;
                a.password = null;
            }
        }
        return "ok";
    }

    private void setCredentials(Account a, String email, String password) {
        email = orEmpty(email).trim();
        Account other = state.accountByEmail(email);
        if (other != null && other != a) {
            throw fault("Email is already used");
        }
        if (email.isEmpty() || orEmpty(password).isEmpty()) {
            throw fault("Email and password are required");
        }
        if (!email.equalsIgnoreCase(orEmpty(a.email))) {
            a.verified = false;
        }
        a.email = email;
        a.password = password;
        a.precreated = false;
        a.social.put("brivivel", email);
    }

    private Object changePassword() {
        checkPassword(str(0));
        me().password = str(1);
        return "ok";
    }

    private void checkPassword(String password) {
        if (me().password == null || !me().password.equals(password)) {
            throw fault("Permission denied");
        }
    }

    private Object resetPassword() {
        String email = orEmpty(str(0)).trim();
        if (state.accountByEmail(email) == null) {
            throw fault("Email not found");
        }
        state.resetRequests.add(email);
        return "ok";
    }

    // ---- hub

    /** The hub's config; an event's key gets it as that event's config. Each stage has its own revision. */
    private Object snapshot() {
        String stage = String.valueOf(eventKey);
        if (Objects.equals(device.snapshotRevs.get(stage), hub.snapshotRev)) {
            throw new Fault(304, "Not modified");
        }
        device.snapshotRevs.put(stage, hub.snapshotRev);
        Event event = eventKey == null ? null : state.events.get(eventKey);
        if (event == null) {
            return obj("data", hub.snapshot);
        }
        ObjectNode data = hub.snapshot.deepCopy();
        data.put("type", "event");
        data.put("name", event.name);
        return obj("data", data);
    }

    // ---- events

    /** The event of the call's event key ("s_" + app id stands for the hub's single event). */
    private Event event() {
        String id = ("s_" + hub.appId).equals(eventKey) ? hub.singleEvent : eventKey;
        Event e = id == null ? null : state.events.get(id);
        if (e == null) {
            throw fault("Unknown event");
        }
        return e;
    }

    private Stream<Event> hubEvents() {
        return state.events.values().stream().filter(e -> e.app.equals(hub.appId));
    }

    private boolean joined(Event e) {
        return session.accountId != null && state.isJoined(e.id, session.accountId);
    }

    private ObjectNode event(Event e) {
        boolean joined = joined(e);
        // checkedIn is fixed to true for every joined account. No call here checks an attendee in
        // apart from joining.
        return obj("id", e.id,
                "card", obj("name", e.name, "startDate", e.startDate, "endDate", e.endDate, "codeRequired", e.code != null,
                        "featured", e.featured, "buttonLink", e.buttonLink, "venue", e.venue, "lat", e.lat, "lng", e.lng),
                "attendee", joined ? obj("checkedIn", true) : null, "access", e.access,
                "attended", joined && e.endDate != null && e.endDate < System.currentTimeMillis());
    }

    private Object eventsPersonalized() {
        return obj("items", hubEvents().map(this::event).collect(toList()), "hasHidden", false,
                "featuredOrder", hubEvents().filter(e -> e.featured).map(e -> e.id).collect(toList()));
    }

    private Object join() {
        Event e = state.events.get(orEmpty(str(0)));
        if (e == null) {
            throw fault("Event not found");
        }
        ObjectNode organizer = obj("organizerEmail", e.organizerEmail);
        if (session.accountId == null) {
            throw new Fault(-32603, "Permission denied", organizer);
        }
        Account a = me();
        if (!joined(e)) {
            if (e.registrationClosed) {
                throw new Fault(-32603, "Registration is closed", organizer);
            }
            if (e.invitations != null && (a.email == null || !e.invitations.contains(a.email.toLowerCase()))) {
                throw fault("Checkin is closed by invitations list");
            }
            if (e.verifiedOnly && !a.verified) {
                throw new Fault(-32610, "Email verification required", organizer);
            }
            if (e.code != null && !e.code.equalsIgnoreCase(orEmpty(str(1)).trim())) {
                throw fault("Wrong event code");
            }
            state.joins.computeIfAbsent(e.id, k -> new LinkedHashSet<>()).add(a.id);
        }
        return state.nextRev();
    }

    // ---- people

    private Account attendeeMe() {
        Account a = me();
        if (!state.isJoined(event().id, a.id)) {
            throw new Fault(-32005, "Not an attendee");
        }
        return a;
    }

    private ObjectNode attendee(Account a) {
        return a == null ? null : obj("id", a.id, "isBanned", false, "badge", badge(a));
    }

    private ObjectNode badge(Account a) {
        return obj("id", "b" + a.id, "rev", a.badgeRev, "attrs", a.badge);
    }

    private List<Account> attendees() {
        return state.joins.getOrDefault(event().id, Set.of()).stream().map(state.accounts::get)
                .filter(Objects::nonNull).collect(toList());
    }

    private static Set<String> tagIds(Account a) {
        Set<String> ids = new TreeSet<>();
        a.badge.path("tags").forEach(t -> ids.add(t.isTextual() ? t.asText() : t.path("id").asText()));
        return ids;
    }

    private static boolean matches(Account a, JsonNode filter) {
        for (JsonNode tag : filter.path("tags")) {
            if (!tagIds(a).contains(tag.asText())) {
                return false;
            }
        }
        for (String network : NETWORKS) {
            if (filter.path(network).asBoolean() && !a.social.containsKey(network)) {
                return false;
            }
        }
        return true;
    }

    /** Only a signed-in user sees who attends. */
    private Object attendeesList() {
        me();
        Comparator<Account> byName = comparing(a -> a.name().toLowerCase());
        Comparator<Account> order = "COMPANY".equals(str(0))
                ? Comparator.<Account, String>comparing(a -> a.badge.path("company").asText("").toLowerCase()).thenComparing(byName)
                : "RATING".equals(str(0)) ? comparingInt((Account a) -> -a.points).thenComparing(byName) : byName;
        List<Account> all = attendees().stream().filter(a -> matches(a, param(1))).sorted(order).collect(toList());
        int from = Math.min(str(2) == null ? 0 : Integer.parseInt(str(2)), all.size());
        int to = Math.min(from + PAGE, all.size());
        boolean more = to < all.size();
        return obj("items", all.subList(from, to).stream().map(this::attendee).collect(toList()),
                "cursor", more ? String.valueOf(to) : null, "hasNext", more, "total", all.size());
    }

    private Object availableFilters() {
        List<Account> all = attendees();
        ObjectNode filters = obj("tags", all.stream().flatMap(a -> tagIds(a).stream()).collect(Collectors.toCollection(TreeSet::new)));
        for (String network : NETWORKS) {
            filters.put(network, all.stream().anyMatch(a -> a.social.containsKey(network)));
        }
        return filters;
    }

    private Object topAttendees() {
        return obj("items", attendees().stream().sorted(comparingInt((Account a) -> -a.points).thenComparing(Account::name))
                .map(a -> obj("id", a.id, "name", a.name(), "points", a.points)).collect(toList()));
    }

    // ---- timeline and content

    private Item item(String id) {
        Item item = id == null ? null : state.item(id);
        if (item == null) {
            throw fault("Content not found");
        }
        return item;
    }

    private Item ownItem(String id) {
        Item item = item(id);
        if (!item.owner.equals(me().id)) {
            throw new Fault(-32603, "Permission denied");
        }
        return item;
    }

    private ObjectNode content(Item i) {
        return obj("id", i.id, "message", i.message, "imageUrl", i.imageUrl, "owner", attendee(state.accounts.get(i.owner)),
                "likes", i.likes.size(), "liked", session.accountId != null && i.likes.contains(session.accountId),
                "hidden", obj("status", i.hiddenBy.contains(userKey()),
                        "by", i.hiddenBy.contains(i.owner) && i.owner.equals(userKey()) ? "owner" : null), "files", i.files, "createdAt", i.created,
                "replies", state.items.stream().filter(r -> i.id.equals(r.parent)).count());
    }

    /** Items (not replies) that pass the filter, newest first, after the cursor in param cursorAt. */
    private Object itemPage(Predicate<Item> which, int cursorAt) {
        long before = str(cursorAt) == null ? Long.MAX_VALUE : Long.parseLong(str(cursorAt));
        List<Item> all = state.items.stream().filter(i -> i.parent == null && i.seq < before && which.test(i))
                .sorted(comparingLong((Item i) -> i.seq).reversed()).collect(toList());
        List<Item> page = all.subList(0, Math.min(PAGE, all.size()));
        return obj("items", page.stream().map(i -> obj("type", i.type, "cursor", String.valueOf(i.seq), "content", content(i)))
                .collect(toList()), "cursor", all.size() > PAGE ? String.valueOf(page.get(PAGE - 1).seq) : null);
    }

    private String create(String type, String imageUrl, String message, JsonNode files) {
        Account a = attendeeMe();
        return state.addItem(event().id, type, a.id, message, imageUrl, null, files, System.currentTimeMillis()).id;
    }

    private Object edit() {
        Item item = ownItem(str(0));
        item.message = str(1);
        item.imageUrl = str(2);
        item.files = param(3);
        return List.of(item.id);
    }

    private Object reply() {
        Item parent = item(str(0));
        Account a = attendeeMe();
        return List.of(state.addItem(parent.event, "reply", a.id, str(1), null, parent.id, null, System.currentTimeMillis()).id);
    }

    private Object thread(Item item) {
        Function<Account, ObjectNode> like = a -> obj("owner", attendee(a), "hidden", obj("status", false));
        return obj("content", content(item),
                "likes", item.likes.stream().map(state.accounts::get).filter(Objects::nonNull).map(like).collect(toList()),
                "replies", state.items.stream().filter(r -> item.id.equals(r.parent)).map(this::content).collect(toList()));
    }

    private Object polls(Predicate<Poll> which) {
        return obj("items", state.polls.values().stream().filter(which).map(p -> obj("id", p.id, "question", p.question,
                "options", p.options,
                "votes", Stream.iterate(1, n -> n + 1).limit(p.options.size())
                        .map(n -> p.votes.values().stream().filter(n::equals).count()).collect(toList()),
                "myVote", p.votes.getOrDefault(userKey(), 0))).collect(toList()));
    }

    private Object vote() {
        Poll poll = state.polls.get(orEmpty(str(0)));
        if (poll == null) {
            throw fault("Poll not found");
        }
        int pick = param(1).asInt();
        if (pick < 1 || pick > poll.options.size()) {
            throw fault("Wrong option");
        }
        poll.votes.put(userKey(), pick);
        return List.of(poll.id);
    }

    // ---- notifications, ratings, feeds, briefcases

    private Account badgeOwner(String badgeId) {
        Account a = state.accounts.get(orEmpty(badgeId).substring(1));
        if (a == null) {
            throw fault("No such badge");
        }
        return a;
    }

    /** The messages between the signed-in account and the other one. */
    private List<State.Message> chat(Account other) {
        String me = me().id;
        return state.messages.stream().filter(m -> m.from.equals(me) && m.to.equals(other.id)
                || m.from.equals(other.id) && m.to.equals(me)).collect(toList());
    }

    private ObjectNode messageJson(State.Message m) {
        return obj("id", m.id, "from", "b" + m.from, "message", m.message, "created", m.created);
    }

    private State.Message send() {
        Account other = badgeOwner(str(0));
        if ("true".equals(other.settings.get("disable_messaging"))) {
            throw fault("Messaging is disabled");
        }
        State.Message m = new State.Message();
        m.id = state.nextRev();
        m.from = me().id;
        m.to = other.id;
        m.message = orEmpty(str(1));
        m.created = System.currentTimeMillis();
        state.messages.add(m);
        return m;
    }

    /** One per account the signed-in one has messages with, the latest first. */
    private Object conversations() {
        String me = me().id;
        Map<String, State.Message> last = new LinkedHashMap<>();
        for (State.Message m : state.messages) {
            if (m.from.equals(me) || m.to.equals(me)) {
                last.put(m.from.equals(me) ? m.to : m.from, m);
            }
        }
        return last.entrySet().stream().sorted(comparing((Map.Entry<String, State.Message> e) -> e.getValue().id).reversed())
                .map(e -> obj("opponent", badge(state.accounts.get(e.getKey())), "lastMessage", messageJson(e.getValue())))
                .collect(toList());
    }

    private Object notifications() {
        String before = str(0);
        List<Notification> all = state.notifications.stream()
                .filter(n -> n.event == null || session.accountId != null && state.isJoined(n.event, session.accountId))
                .filter(n -> before == null || n.id.compareTo(before) < 0)
                .sorted(comparing((Notification n) -> n.id).reversed()).collect(toList());
        List<Notification> page = all.subList(0, Math.min(PAGE, all.size()));
        return obj("items", page.stream().map(n -> obj("id", n.id, "event", n.event, "message", n.message, "timeStamp", n.timeStamp))
                .collect(toList()), "cursor", all.size() > PAGE ? page.get(PAGE - 1).id : null);
    }

    private Object rating() {
        String eventId = orEmpty(str(0));
        List<Double> rates = state.briefcases.stream().map(b -> b.json)
                .filter(b -> b.path("type").asText().equals("rating") && b.path("attrs").path("eventId").asText().equals(eventId))
                .map(b -> b.path("attrs").path("rate").asDouble()).collect(toList());
        return obj("eventId", eventId, "average", rates.stream().mapToDouble(d -> d).average().orElse(0),
                "count", rates.size());
    }

    private Object feed() {
        JsonNode feed = hub.feeds.get(orEmpty(str(0)));
        if (feed == null) {
            throw fault("Feed not found");
        }
        return feed;
    }

    private Object saveBriefcase() {
        if (!param(0).isObject() || param(0).path("id").asText("").isEmpty()) {
            throw fault("Briefcase has no id");
        }
        SavedBriefcase b = new SavedBriefcase();
        b.owner = userKey();
        b.json = param(0).deepCopy();
        state.briefcases.removeIf(x -> x.owner.equals(b.owner) && x.id().equals(b.id()));
        b.json.put("rev", state.nextRev());
        state.briefcases.add(b);
        return obj("id", b.id(), "rev", b.rev());
    }

    private Object syncBriefcases() {
        String after = orEmpty(str(0));
        return obj("items", state.briefcasesOf(userKey()).stream().filter(b -> b.rev().compareTo(after) > 0)
                .sorted(comparing(SavedBriefcase::rev)).limit(PAGE).map(b -> b.json).collect(toList()));
    }

    // ---- helpers

    private JsonNode param(int i) {
        return params.path(i);
    }

    /** Param i as text, or null when missing or null. */
    private String str(int i) {
        JsonNode n = params.path(i);
        return n.isMissingNode() || n.isNull() ? null : n.asText();
    }

    private static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    private static Fault fault(String message) {
        return new Fault(-32000, message);
    }

    static ObjectNode obj(Object... keysAndValues) {
        ObjectNode o = State.JSON.createObjectNode();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.set((String) keysAndValues[i], State.JSON.valueToTree(keysAndValues[i + 1]));
        }
        return o;
    }
}
