// Part of the replacement API host (see StubServer): the endpoints of the home screens, each computed
// from the request and the in-memory state.
package com.talnenia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class HomeEndpoints {
    private HomeEndpoints() {
    }

    static void register(StubServer s) {
        StubServer.State st = s.state;
        registerLists(s);
        registerDrawer(s);

        // --- the signed-in user ----------------------------------------------------------------
        s.route("user/getUserProfile", signedIn(st, (r, user) -> {
            JsonObject out = new JsonObject();
            for (String k : new String[] {"name", "email", "phone", "extras", "roles"}) {
                if (user.has(k)) {
                    out.add(k, user.get(k));
                }
            }
            return StubServer.ok(out);
        }));
        s.route("user/updateUserProfile", signedIn(st, (r, user) -> {
            JsonObject extras = user.has("extras") ? user.getAsJsonObject("extras") : new JsonObject();
            for (Map.Entry<String, JsonElement> e : r.body.getAsJsonObject().entrySet()) {
                if (e.getKey().equals("name") || e.getKey().equals("email")) {
                    user.add(e.getKey(), e.getValue());
                } else {
                    extras.add(e.getKey(), e.getValue());
                }
            }
            user.add("extras", extras);
            JsonObject out = new JsonObject();
            out.addProperty("success", true);
            out.addProperty("message", "Profile updated");
            return StubServer.ok(out);
        }));
        s.route("user/verifyEmailExistence", signedIn(st, (r, user) -> {
            JsonObject u = st.find("users", "userId", r.path(0));
            if (u == null) {
                return StubServer.error(404, "No user " + r.path(0));
            }
            JsonObject out = new JsonObject();
            out.addProperty("registeredViaEmail", flag(u, "registeredViaEmail"));
            out.addProperty("emailVerified", flag(u, "emailVerified"));
            out.add("email", u.get("email"));
            return StubServer.ok(out);
        }));
        s.route("user/fetchUserRights", signedIn(st, (r, user) -> {
            JsonObject out = new JsonObject();
            JsonArray right = new JsonArray();
            for (JsonObject o : where(st, "rights", "orgId", r.field("orgId"))) {
                if (o.get("role").getAsString().equals(r.field("role"))) {
                    right = o.getAsJsonArray("right");
                }
            }
            out.add("right", right);
            return StubServer.ok(out);
        }));
        s.route("batch/getAllBatchesForUser", signedIn(st, (r, user) -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : userBatches(st, user, r.path(0))) {
                JsonObject o = new JsonObject();
                o.add("_id", b.get("_id"));
                o.add("name", b.get("name"));
                out.add(o);
            }
            return StubServer.ok(out);
        }));

        // --- reminders and pop-ups ---------------------------------------------------------------
        s.route("fee/fetchStudentPayment", signedIn(st, (r, user) -> {
            List<JsonObject> due = new ArrayList<>();
            for (JsonObject fee : where(st, "studentFees", "userId", id(user))) {
                if (fee.get("orgId").getAsString().equals(r.field("orgId")) && !flag(fee, "paid")) {
                    due.add(fee);
                }
            }
            due.sort(Comparator.comparing(f -> f.get("paymentDate").getAsString()));
            JsonArray out = new JsonArray();
            due.forEach(out::add);
            return StubServer.ok(out);
        }));
        s.route("user/fetchStudentBanner", signedIn(st, (r, user) -> {
            for (JsonObject b : where(st, "studentBanners", "orgId", r.path(0))) {
                if (!contains(b.getAsJsonArray("closedBy"), id(user))) {
                    return banner(b, null);
                }
            }
            return StubServer.error(404, "No banner");
        }));
        s.route("user/updateStudentBanner", signedIn(st, (r, user) -> {
            JsonObject b = st.find("studentBanners", "id", r.path(0));
            if (b == null) {
                return StubServer.error(404, "No banner " + r.path(0));
            }
            if (!b.has("closedBy")) {
                b.add("closedBy", new JsonArray());
            }
            b.getAsJsonArray("closedBy").add(id(user));
            return banner(b, "Banner closed");
        }));
        s.route("notification/fetchPIPDetails", signedIn(st, (r, user) -> {
            for (JsonObject p : where(st, "pips", "orgId", r.field("orgId"))) {
                if (p.get("role").getAsString().equals(r.field("role"))) {
                    JsonObject out = new JsonObject();
                    out.add("data", p);
                    return StubServer.ok(out);
                }
            }
            return StubServer.error(404, "No pop-up");
        }));
        s.route("admin/fetchSurveyQuestion", signedIn(st, (r, user) -> {
            JsonObject out = new JsonObject();
            JsonObject data = new JsonObject();
            for (JsonObject survey : where(st, "surveys", "orgId", r.field("orgId"))) {
                // a survey meant for one role (the admins' feedback) is not asked of the others
                if (!answered(st, survey, id(user)) && (!survey.has("role") || user.toString().contains("\"role\":" + survey.get("role")))) {
                    data = survey;
                    break;
                }
            }
            out.add("data", data);
            return StubServer.ok(out);
        }));
        s.route("admin/submitSurveyAnswers", signedIn(st, (r, user) -> {
            if (st.find("surveys", "id", r.field("surveyId")) == null) {
                return StubServer.error(404, "No survey " + r.field("surveyId"));
            }
            JsonObject answer = r.body.getAsJsonObject().deepCopy();
            answer.addProperty("userId", id(user));
            st.list("surveyAnswers").add(answer);
            return StubServer.message("Thank you for your feedback");
        }));

        // --- the store's cart ------------------------------------------------------------------
        s.route("market/fetchCartDetails", signedIn(st, (r, user) -> {
            JsonObject data = new JsonObject();
            JsonArray items = new JsonArray();
            for (JsonObject c : where(st, "carts", "userId", id(user))) {
                if (c.get("orgId").getAsString().equals(r.path(0))) {
                    data.add("_id", c.get("_id"));
                    items = c.getAsJsonArray("items");
                }
            }
            double value = 0;
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                value += item.get("payable_cost").getAsDouble() * item.get("quantity").getAsInt();
            }
            data.addProperty("inventory_count", items.size());
            data.add("items", items);
            data.addProperty("value", value);
            JsonObject out = new JsonObject();
            out.add("data", data);
            return StubServer.ok(out);
        }));
    }

    /** The dashboard and the home tabs' lists. */
    static void registerLists(StubServer s) {
        StubServer.State st = s.state;
        s.route("user/fetchProfileProgress", signedIn(st, (r, user) -> {
            JsonObject extras = user.has("extras") ? user.getAsJsonObject("extras") : new JsonObject();
            JsonArray pending = new JsonArray();
            int filled = 0;
            String[][] fields = {{"name", "name"}, {"email", "email"}, {"phone", "phone"}, {"avatar", "photo"},
                {"state", "state"}, {"city", "city"}, {"address", "address"}};
            for (String[] f : fields) {
                JsonObject from = user.has(f[0]) ? user : extras;
                if (from.has(f[0]) && !from.get(f[0]).isJsonNull() && !from.get(f[0]).getAsString().isBlank()) {
                    filled++;
                } else {
                    pending.add(f[1]);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("percentage", filled * 100 / fields.length);
            out.add("pending", pending);
            return StubServer.ok(out);
        }));
        s.route("quiz/getAllQuizzesForBatch", signedIn(st, (r, user) -> {
            JsonObject batch = st.find("batches", "_id", r.path(0));
            JsonArray out = new JsonArray();
            for (JsonObject q : where(st, "quizzes", "batchId", r.path(0))) {
                JsonObject o = q.deepCopy();
                o.add("batchName", batch == null ? null : batch.get("name"));
                out.add(o);
            }
            return StubServer.ok(out);
        }));
        s.route("user/getUserCourses", signedIn(st, (r, user) -> {
            JsonArray courses = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject b : userBatches(st, user, r.field("orgId"))) {
                JsonObject course = st.find("courses", "_id", b.get("courseId").getAsString());
                if (course != null && !seen.contains(course.get("_id").getAsString())) {
                    seen.add(course.get("_id").getAsString());
                    JsonObject c = new JsonObject();
                    c.add("id", course.get("_id"));
                    c.add("name", course.get("name"));
                    courses.add(c);
                }
            }
            JsonObject out = new JsonObject();
            out.add("courseOffered", courses);
            return StubServer.ok(out);
        }));
        s.route("content/getUserSubjects", signedIn(st, (r, user) -> {
            JsonObject course = st.find("courses", "_id", r.field("courseId"));
            JsonArray subjects = new JsonArray();
            if (course != null) {
                for (JsonElement e : course.getAsJsonArray("subjects")) {
                    JsonObject sub = new JsonObject();
                    sub.add("_id", e.getAsJsonObject().get("_id"));
                    sub.add("name", e.getAsJsonObject().get("name"));
                    sub.add("courseId", course.get("_id"));
                    subjects.add(sub);
                }
            }
            JsonObject out = new JsonObject();
            out.add("subjects", subjects);
            return StubServer.ok(out);
        }));
        s.route("market/getAllPackages", r -> products(st, r.field("orgId"), null, false));
        s.route("market/getAllProducts", r -> products(st, r.field("orgId"), r.field("type"), true));
        s.route("market/fetchPackageType", signedIn(st, (r, user) -> {
            JsonObject p = st.find("products", "id", r.path(0));
            if (p == null) {
                return StubServer.error(404, "No package " + r.path(0));
            }
            JsonObject data = new JsonObject();
            data.add("type", p.get("type"));
            data.add("summary", p.get("summary"));
            JsonObject out = new JsonObject();
            out.add("data", data);
            return StubServer.ok(out);
        }));
        s.route("user/getStudentAppCarousel", signedIn(st, (r, user) -> {
            JsonArray data = new JsonArray();
            for (JsonObject c : where(st, "carousels", "orgId", r.field("orgId"))) {
                if (c.get("role").getAsString().equals(r.field("role"))) {
                    data.add(c);
                }
            }
            JsonObject out = new JsonObject();
            out.add("data", data);
            return StubServer.ok(out);
        }));
        s.route("market/getLiveClassesOfMarketplace", signedIn(st, (r, user) -> {
            JsonArray data = new JsonArray();
            for (JsonObject c : where(st, "liveClasses", "orgId", r.field("orgId"))) {
                if (contains(c.getAsJsonArray("students"), id(user))) {
                    JsonObject o = c.deepCopy();
                    for (String k : new String[] {"students", "tokenKey", "tokenSecret", "orgId"}) {
                        o.remove(k);
                    }
                    data.add(o);
                }
            }
            JsonObject out = new JsonObject();
            out.add("data", data);
            return StubServer.ok(out);
        }));
        s.route("market/fetchZoomTokens", signedIn(st, (r, user) -> {
            JsonObject c = st.find("liveClasses", "zoom_id", r.path(0));
            c = c != null ? c : st.find("zoomMeetings", "zoom_id", r.path(0));
            if (c == null || !contains(c.getAsJsonArray("students"), id(user))) {
                return StubServer.error(404, "No meeting " + r.path(0));
            }
            JsonObject data = new JsonObject();
            data.add("tokenKey", c.get("tokenKey"));
            data.add("tokenSecret", c.get("tokenSecret"));
            JsonObject out = new JsonObject();
            out.add("data", data);
            return StubServer.ok(out);
        }));
        s.route("user/fetchDashBoardDetails", signedIn(st, (r, user) -> {
            JsonArray upcoming = new JsonArray();
            for (JsonObject b : userBatches(st, user, r.path(0))) {
                where(st, "quizzes", "batchId", b.get("_id").getAsString()).forEach(upcoming::add);
            }
            JsonObject quiz = new JsonObject();
            quiz.add("upcoming", upcoming);
            JsonObject out = new JsonObject();
            out.add("upcommingQuiz", quiz);
            out.add("topicAccuracy", new JsonObject());
            return StubServer.ok(out);
        }));
    }

    /** The drawer's screens. */
    static void registerDrawer(StubServer s) {
        StubServer.State st = s.state;
        s.route("admin/fetchAllEvents", signedIn(st, (r, user) -> {
            JsonArray out = new JsonArray();
            where(st, "events", "orgId", r.field("orgId")).forEach(out::add);
            return StubServer.ok(out);
        }));
        s.route("fee/fetchPaymentHistory", signedIn(st, (r, user) -> {
            JsonArray out = new JsonArray();
            for (JsonObject fee : where(st, "studentFees", "userId", id(user))) {
                if (fee.get("orgId").getAsString().equals(r.field("orgId")) && flag(fee, "paid")) {
                    out.add(fee);
                }
            }
            return StubServer.ok(out);
        }));
        s.route("user/fetchWhatsNew", signedIn(st, (r, user) -> {
            JsonObject out = new JsonObject();
            out.add("data", st.list("whatsNew"));
            return StubServer.ok(out);
        }));
    }

    /** The organisation's published products: of one type, or (all=false) every type but books. */
    private static StubServer.Reply products(StubServer.State st, String orgId, String type, boolean all) {
        JsonArray data = new JsonArray();
        for (JsonElement e : st.list("products")) {
            JsonObject p = e.getAsJsonObject();
            String t = p.get("type").getAsString();
            boolean typeOk = type == null || type.isEmpty() ? all || !t.equals("books") : t.equals(type);
            if (typeOk && flag(p, "published") && (orgId.isEmpty() || p.get("orgId").getAsString().equals(orgId))) {
                data.add(p);
            }
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return StubServer.ok(out);
    }

    interface UserHandler {
        StubServer.Reply apply(StubServer.Request r, JsonObject user);
    }

    /** The handler, run for the session's user; a request without a live session gets 403. */
    static Function<StubServer.Request, StubServer.Reply> signedIn(StubServer.State st, UserHandler h) {
        return r -> {
            JsonObject user = Endpoints.sessionUser(st, r);
            return user == null ? StubServer.error(403, "Session expired") : h.apply(r, user);
        };
    }

    static String id(JsonObject user) {
        return user.get("userId").getAsString();
    }

    static boolean flag(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    static boolean contains(JsonArray a, String value) {
        if (a != null) {
            for (JsonElement e : a) {
                if (e.getAsString().equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The items of list [name] whose [key] equals [value]. */
    static List<JsonObject> where(StubServer.State st, String name, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The batches the user studies in, within the organisation. */
    static List<JsonObject> userBatches(StubServer.State st, JsonObject user, String orgId) {
        List<JsonObject> out = new ArrayList<>();
        if (user.has("batches")) {
            for (JsonElement id : user.getAsJsonArray("batches")) {
                JsonObject b = st.find("batches", "_id", id.getAsString());
                if (b != null && b.get("orgId").getAsString().equals(orgId)) {
                    out.add(b);
                }
            }
        }
        return out;
    }

    private static boolean answered(StubServer.State st, JsonObject survey, String userId) {
        for (JsonObject a : where(st, "surveyAnswers", "userId", userId)) {
            if (a.get("surveyId").getAsString().equals(survey.get("id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static StubServer.Reply banner(JsonObject b, String message) {
        JsonObject data = b.deepCopy();
        data.remove("closedBy");
        JsonObject out = new JsonObject();
        out.add("data", data);
        if (message != null) {
            out.addProperty("message", message);
        }
        return StubServer.ok(out);
    }
}
