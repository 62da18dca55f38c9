// Part of the replacement API host (see StubServer): notifications staff send (now or scheduled)
// to the students of batches or courses, their templates, and the lists users receive; each answer
// is computed from the request and the in-memory state.
package com.talnenia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;

import static com.talnenia.stub.HomeEndpoints.contains;
import static com.talnenia.stub.HomeEndpoints.id;
import static com.talnenia.stub.HomeEndpoints.signedIn;
import static com.talnenia.stub.HomeEndpoints.where;

final class NotificationEndpoints {
    private NotificationEndpoints() {
    }

    static void register(StubServer s) {
        StubServer.State st = s.state;
        s.route("notification/fetchNotificationProducts", signedIn(st, (r, user) -> {
            JsonArray batches = new JsonArray();
            for (JsonObject b : where(st, "batches", "orgId", r.field("orgId"))) {
                batches.add(product(b.get("_id").getAsString(), b.get("name").getAsString(), audience(st, "batch", b.get("_id").getAsString())));
            }
            JsonArray courses = new JsonArray();
            for (JsonObject p : where(st, "products", "orgId", r.field("orgId"))) {
                if (p.get("type").getAsString().equals("course")) {
                    courses.add(product(p.get("id").getAsString(), p.get("title").getAsString(), audience(st, "course", p.get("id").getAsString())));
                }
            }
            JsonObject out = new JsonObject();
            out.add("batches", batches);
            out.add("courses", courses);
            return StubServer.ok(out);
        }));
        s.route("notification/fetchBannerImages", signedIn(st, (r, user) -> StubServer.ok(st.list("notificationBanners"))));
        s.route("notification/sendNotification", signedIn(st, (r, user) -> {
            JsonObject b = r.body.getAsJsonObject();
            JsonArray recipients = new JsonArray();
            for (JsonElement p : b.getAsJsonArray("productIds")) {
                for (JsonElement u : audience(st, r.field("productType"), p.getAsString())) {
                    if (!contains(recipients, u.getAsString())) {
                        recipients.add(u);
                    }
                }
            }
            if (recipients.size() == 0) {
                return StubServer.error(400, "The chosen batches or courses have no students");
            }
            String now = QuizEndpoints.iso(new java.util.Date());
            String requestId = r.field("requestId");
            JsonObject n = requestId.isEmpty() ? null : st.find("notifications", "requestId", requestId);
            if (n == null) {
                n = new JsonObject();
                n.addProperty("requestId", "ntf-" + (st.list("notifications").size() + 1));
                n.addProperty("createdAt", now);
                st.list("notifications").add(n);
            }
            n.addProperty("orgId", r.field("orgId"));
            n.add("dataObject", b.get("dataObject"));
            n.addProperty("scheduleAt", r.field("scheduleAt").isEmpty() ? now : r.field("scheduleAt"));
            n.add("recipients", recipients);
            if (b.get("saveAsTemplate").getAsBoolean()) {
                JsonObject t = r.field("templateId").isEmpty() ? null : st.find("notificationTemplates", "_id", r.field("templateId"));
                if (t == null) {
                    t = new JsonObject();
                    t.addProperty("_id", "tpl-" + (st.list("notificationTemplates").size() + 1));
                    t.addProperty("orgId", r.field("orgId"));
                    st.list("notificationTemplates").add(t);
                }
                t.add("notificationObject", b.get("dataObject"));
            }
            JsonObject response = new JsonObject();
            response.addProperty("message", (sent(n) ? "Notification sent to " : "Notification scheduled for ")
                    + recipients.size() + " students");
            response.add("requestId", n.get("requestId"));
            JsonObject out = new JsonObject();
            out.add("response", response);
            return StubServer.ok(out);
        }));
        s.route("notification/fetchScheduledNotifications", signedIn(st, (r, user) -> {
            JsonArray out = new JsonArray();
            for (JsonObject n : where(st, "notifications", "orgId", r.field("orgId"))) {
                if (!sent(n)) {
                    JsonObject o = new JsonObject();
                    o.add("requestId", n.get("requestId"));
                    o.add("scheduleAt", n.get("scheduleAt"));
                    o.add("dataObject", n.get("dataObject"));
                    out.add(o);
                }
            }
            return StubServer.ok(out);
        }));
        s.route("notification/fetchSentNotifications", signedIn(st, (r, user) -> {
            JsonArray out = new JsonArray();
            for (JsonObject n : where(st, "notifications", "orgId", r.field("orgId"))) {
                if (sent(n)) {
                    JsonObject o = new JsonObject();
                    o.add("scheduleAt", n.get("scheduleAt"));
                    o.addProperty("success", n.getAsJsonArray("recipients").size());
                    o.addProperty("failed", 0);
                    o.add("dataObject", n.get("dataObject"));
                    out.add(o);
                }
            }
            return StubServer.ok(out);
        }));
        s.route("notification/fetchTemplateNotifications", signedIn(st, (r, user) -> {
            JsonArray out = new JsonArray();
            where(st, "notificationTemplates", "orgId", r.field("orgId")).forEach(out::add);
            return StubServer.ok(out);
        }));
        s.route("notification/deleteScheduledNotification", signedIn(st, (r, user) -> {
            JsonObject n = st.find("notifications", "requestId", r.field("requestId"));
            if (n == null || sent(n) || !n.get("scheduleAt").getAsString().equals(r.field("scheduleAt"))) {
                return StubServer.error(404, "No scheduled notification " + r.field("requestId"));
            }
            st.list("notifications").remove(n);
            return StubServer.message("Scheduled notification deleted");
        }));
        s.route("notification/deleteNotificationTemplate", signedIn(st, (r, user) -> {
            JsonObject t = st.find("notificationTemplates", "_id", r.path(0));
            if (t == null) {
                return StubServer.error(404, "No template " + r.path(0));
            }
            st.list("notificationTemplates").remove(t);
            return StubServer.message("Template deleted");
        }));
        s.route("notification/fetchAdminReceivedNotifications", signedIn(st, (r, user) -> {
            JsonArray out = new JsonArray();
            for (JsonObject n : received(st, r.field("orgId"), id(user))) {
                JsonObject o = new JsonObject();
                o.add("_id", n.get("requestId"));
                o.add("title", n.getAsJsonObject("dataObject").get("title"));
                o.add("text", n.getAsJsonObject("dataObject").get("text"));
                o.add("imageBanner", n.getAsJsonObject("dataObject").get("imageBanner"));
                o.add("createdAt", n.get("scheduleAt"));
                out.add(o);
            }
            return StubServer.ok(out);
        }));
        s.route("notification/fetchUserNotifications", signedIn(st, (r, user) -> {
            JsonArray out = new JsonArray();
            int limit = r.query.containsKey("limit") ? Integer.parseInt(r.query.get("limit")) : Integer.MAX_VALUE;
            for (JsonObject n : received(st, r.path(0), id(user))) {
                if (out.size() < limit) {
                    JsonObject o = new JsonObject();
                    o.add("title", n.getAsJsonObject("dataObject").get("title"));
                    o.add("text", n.getAsJsonObject("dataObject").get("text"));
                    o.add("createdAt", n.get("scheduleAt"));
                    out.add(o);
                }
            }
            return StubServer.ok(out);
        }));
    }

    private static JsonObject product(String id, String name, JsonArray students) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", id);
        o.addProperty("name", name);
        o.addProperty("students", students.size());
        return o;
    }

    /** The students of a batch, or (type "course") those who bought the course. */
    private static JsonArray audience(StubServer.State st, String type, String productId) {
        JsonArray out = new JsonArray();
        if (type.equals("course")) {
            for (JsonObject b : where(st, "purchases", "productId", productId)) {
                if (!contains(out, b.get("userId").getAsString())) {
                    out.add(b.get("userId"));
                }
            }
            return out;
        }
        for (JsonElement e : st.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (contains(u.getAsJsonArray("batches"), productId)) {
                out.add(id(u));
            }
        }
        return out;
    }

    private static boolean sent(JsonObject n) {
        return !Instant.parse(n.get("scheduleAt").getAsString()).isAfter(Instant.now());
    }

    /** The organisation's sent notifications that reached the user, newest first. */
    private static java.util.List<JsonObject> received(StubServer.State st, String orgId, String userId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject n : where(st, "notifications", "orgId", orgId)) {
            if (sent(n) && contains(n.getAsJsonArray("recipients"), userId)) {
                out.add(0, n);
            }
        }
        return out;
    }
}
