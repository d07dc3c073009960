package standin.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Everything the stand-in server knows, in memory. Tests may read and change it directly; the
 * server synchronizes on this object while it answers a call.
 */
public class State {
    static final ObjectMapper JSON = new ObjectMapper();
    static final long MINUTE = 60_000L, DAY = 24 * 60 * MINUTE;

    public final Map<String, Hub> hubs = new LinkedHashMap<>();
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Device> devices = new LinkedHashMap<>();
    public final Map<String, Session> sessions = new LinkedHashMap<>();
    public final Map<String, Event> events = new LinkedHashMap<>();
    /** Event id to the ids of the accounts that joined it (their attendee ids are the account ids). */
    public final Map<String, Set<String>> joins = new LinkedHashMap<>();
    /** Posts, photos and replies (a reply has a parent), oldest first. */
    public final List<Item> items = new ArrayList<>();
    public final Map<String, Poll> polls = new LinkedHashMap<>();
    public final List<Notification> notifications = new ArrayList<>();
    public final List<ObjectNode> ads = new ArrayList<>();
    public final List<SavedBriefcase> briefcases = new ArrayList<>();
    /** Emails that asked for a password reset, in order. */
    public final List<String> resetRequests = new ArrayList<>();
    /** Chat messages between two accounts, oldest first. */
    public final List<Message> messages = new ArrayList<>();
    private long revCounter;

    public static class Hub {
        public String appId;
        /** The snapshot's "data" object; call bumpSnapshot() after changing it. */
        public ObjectNode snapshot;
        public int snapshotRev = 1;
        /** HubSettings JSON; may also hold "registrationClosed". */
        public ObjectNode settings;
        /** The code users must enter while settings.accessCode is true; null for none. */
        public String accessCode;
        /** The event that the event key "s_" + appId stands for. */
        public String singleEvent;
        public ArrayNode tags;
        public ObjectNode feeds;

        /** Makes every device get the snapshot again. */
        public void bumpSnapshot() {
            snapshotRev++;
        }

        /** Requires this code (null: no code) on every call. */
        public void setAccessCode(String code) {
            accessCode = code;
            settings.put("accessCode", code != null);
        }
    }

    public static class Account {
        public String id, email, password;
        public boolean verified, precreated;
        public int points;
        /** Network key to user id; "brivivel" maps to the email. */
        public final Map<String, String> social = new LinkedHashMap<>();
        public final Map<String, String> settings = new LinkedHashMap<>();
        /** The BadgeAttributes JSON. */
        public ObjectNode badge = JSON.createObjectNode();
        public String badgeRev = "";

        public String name() {
            return badge.path("name").asText("");
        }
    }

    public static class Device {
        public String id, platform, version, pushToken;
        public JsonNode info;
        /** The hub snapshot revision this device last got, per event key ("null" for the hub). */
        public final Map<String, Integer> snapshotRevs = new HashMap<>();
    }

    public static class Session {
        public String id, deviceId;
        /** The signed-in account, or null. */
        public String accountId;
        public long lastActivity = System.currentTimeMillis();
    }

    public static class Event {
        public String id, app, name, code, organizerEmail, venue, buttonLink;
        public double lat, lng;
        public Long startDate, endDate;
        public boolean featured, registrationClosed, verifiedOnly;
        /** False: the app only tells the user access is denied. */
        public boolean access = true;
        /** Emails allowed to join, or null for everyone. */
        public List<String> invitations;
    }

    public static class Item {
        public String id, event, type, owner, message, imageUrl, parent;
        public long seq, created;
        public JsonNode files;
        public final Set<String> likes = new LinkedHashSet<>();
        /** User keys (see Rpc.userKey) that hid or flagged the item. */
        public final Set<String> hiddenBy = new HashSet<>(), flaggedBy = new HashSet<>();
    }

    public static class Poll {
        public String id, event, question, linkedTo;
        public List<String> options = new ArrayList<>();
        /** User key to the 1-based option picked. */
        public final Map<String, Integer> votes = new LinkedHashMap<>();
    }

    public static class Notification {
        /** Ten-digit ids, so that they sort as text. */
        public String id, event, message;
        public long timeStamp;
    }

    public static class Message {
        public String id, from, to, message;
        public long created;
    }

    public static class SavedBriefcase {
        /** An account id, or "d:" + device id when saved without signing in. */
        public String owner;
        public ObjectNode json;

        public String id() {
            return json.path("id").asText();
        }

        public String rev() {
            return json.path("rev").asText();
        }
    }

    /** The next global revision, ten zero-padded digits. */
    public String nextRev() {
        return String.format("%010d", ++revCounter);
    }

    static String newId(String prefix) {
        return prefix + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    /** The one seeded hub. */
    public Hub hub() {
        return hubs.values().iterator().next();
    }

    public Account accountByEmail(String email) {
        return accounts.values().stream()
                .filter(a -> a.email != null && a.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    public List<String> sessionIdsOf(String deviceId) {
        return sessions.values().stream().filter(s -> s.deviceId.equals(deviceId))
                .map(s -> s.id).collect(Collectors.toList());
    }

    public List<Session> sessionsOf(String accountId) {
        return sessions.values().stream().filter(s -> accountId.equals(s.accountId))
                .collect(Collectors.toList());
    }

    public boolean isJoined(String eventId, String accountId) {
        return joins.getOrDefault(eventId, Set.of()).contains(accountId);
    }

    public List<SavedBriefcase> briefcasesOf(String owner) {
        return briefcases.stream().filter(b -> b.owner.equals(owner)).collect(Collectors.toList());
    }

    Item item(String id) {
        return items.stream().filter(i -> i.id.equals(id)).findFirst().orElse(null);
    }

    Item addItem(String event, String type, String owner, String message, String imageUrl, String parent,
                 JsonNode files, long created) {
        Item item = new Item();
        item.seq = ++revCounter;
        item.id = (parent == null ? type : "reply") + item.seq;
        item.event = event;
        item.type = type;
        item.owner = owner;
        item.message = message;
        item.imageUrl = imageUrl;
        item.parent = parent;
        item.files = files;
        item.created = created;
        items.add(item);
        return item;
    }

    public Notification addNotification(String event, String message, long timeStamp) {
        Notification n = new Notification();
        n.id = nextRev();
        n.event = event;
        n.message = message;
        n.timeStamp = timeStamp;
        notifications.add(n);
        return n;
    }

    /** Loads seed.json from the classpath. */
    public static State seeded() {
        try (InputStream in = State.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IllegalStateException("standin/server/seed.json is not on the classpath");
            }
            State state = new State();
            state.load(JSON.readTree(in), System.currentTimeMillis());
            return state;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void load(JsonNode seed, long now) {
        for (JsonNode h : seed.path("hubs")) {
            Hub hub = new Hub();
            hub.appId = h.path("appId").asText();
            hub.snapshot = (ObjectNode) h.path("snapshot");
            hub.settings = (ObjectNode) h.path("settings");
            hub.accessCode = h.path("accessCode").textValue();
            hub.singleEvent = h.path("singleEvent").textValue();
            hub.tags = (ArrayNode) h.path("tags");
            hub.feeds = (ObjectNode) h.path("feeds");
            hubs.put(hub.appId, hub);
        }
        for (JsonNode a : seed.path("accounts")) {
            Account account = new Account();
            account.id = a.path("id").asText();
            account.email = a.path("email").textValue();
            account.password = a.path("password").textValue();
            account.verified = a.path("verified").asBoolean();
            account.precreated = account.password == null;
            account.points = a.path("points").asInt();
            a.path("social").fields().forEachRemaining(f -> account.social.put(f.getKey(), f.getValue().asText()));
            if (account.email != null) {
                account.social.put("brivivel", account.email);
            }
            account.badge = (ObjectNode) a.path("badge").deepCopy();
            ArrayNode tags = account.badge.putArray("tags");
            for (JsonNode tagId : a.path("badge").path("tags")) {
                for (JsonNode tag : hub().tags) {
                    if (tag.path("id").asText().equals(tagId.asText())) {
                        tags.add(((ObjectNode) tag.deepCopy()).put("addedAt", System.currentTimeMillis()));
                    }
                }
            }
            account.badgeRev = nextRev();
            accounts.put(account.id, account);
        }
        for (JsonNode e : seed.path("events")) {
            Event event = new Event();
            event.id = e.path("id").asText();
            event.app = e.path("app").asText(hub().appId);
            event.name = e.path("name").asText();
            event.startDate = now + e.path("startDay").asLong() * DAY;
            event.endDate = now + e.path("endDay").asLong() * DAY;
            event.featured = e.path("featured").asBoolean();
            event.code = e.path("code").textValue();
            event.registrationClosed = e.path("registrationClosed").asBoolean();
            event.verifiedOnly = e.path("verifiedOnly").asBoolean();
            event.access = e.path("access").asBoolean(true);
            event.organizerEmail = e.path("organizerEmail").asText("");
            event.venue = e.path("venue").textValue();
            event.buttonLink = e.path("buttonLink").textValue();
            event.lat = e.path("lat").asDouble();
            event.lng = e.path("lng").asDouble();
            if (e.path("invitations").isArray()) {
                event.invitations = new ArrayList<>();
                e.path("invitations").forEach(x -> event.invitations.add(x.asText().toLowerCase()));
            }
            events.put(event.id, event);
            Set<String> joined = joins.computeIfAbsent(event.id, k -> new LinkedHashSet<>());
            e.path("attendees").forEach(x -> joined.add(x.asText()));
        }
        for (JsonNode p : seed.path("posts")) {
            Item item = addItem(p.path("event").asText(), p.path("type").asText("post"), p.path("owner").asText(),
                    p.path("message").asText(), p.path("imageUrl").textValue(), null, JSON.createArrayNode(),
                    now - p.path("minutesAgo").asLong() * MINUTE);
            p.path("likes").forEach(x -> item.likes.add(x.asText()));
        }
        for (JsonNode q : seed.path("polls")) {
            Poll poll = new Poll();
            poll.id = q.path("id").asText();
            poll.event = q.path("event").asText();
            poll.question = q.path("question").asText();
            poll.linkedTo = q.path("linkedTo").textValue();
            q.path("options").forEach(x -> poll.options.add(x.asText()));
            q.path("votes").fields().forEachRemaining(f -> poll.votes.put(f.getKey(), f.getValue().asInt()));
            polls.put(poll.id, poll);
        }
        for (JsonNode n : seed.path("notifications")) {
            addNotification(n.path("event").textValue(), n.path("message").asText(),
                    now - n.path("minutesAgo").asLong() * MINUTE);
        }
        for (JsonNode ad : seed.path("ads")) {
            ObjectNode copy = ad.deepCopy();
            copy.put("rev", nextRev());
            ads.add(copy);
        }
    }
}
