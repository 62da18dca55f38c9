// Part of the replacement API host (see StubServer): the endpoints of the parent screens, each computed
// from the request and the in-memory state.
package com.talnenia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ParentEndpoints {
    private ParentEndpoints() {
    }

    static void register(StubServer s) {
        StubServer.State st = s.state;

        // the logged-in parent's children who study in the organisation
        s.route("parent/getStudentsForParent", r -> {
            JsonObject parent = Endpoints.sessionUser(st, r);
            if (parent == null) {
                return StubServer.error(403, "Session expired");
            }
            JsonArray out = new JsonArray();
            for (String childId : strings(parent, "children")) {
                JsonObject child = st.find("users", "userId", childId);
                if (child == null || !hasRole(child, r.field("orgId"))) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("userId", childId);
                o.addProperty("userName", child.get("name").getAsString());
                o.addProperty("avatar", child.has("extras") && child.getAsJsonObject("extras").has("avatar")
                        ? child.getAsJsonObject("extras").get("avatar").getAsString() : "");
                out.add(o);
            }
            return StubServer.ok(out);
        });

        // one fee per paid batch of the student in the organisation, for the student or a parent of the student
        s.route("fee/fetchAllFeesOfStudent", r -> {
            JsonObject user = Endpoints.sessionUser(st, r);
            if (user == null) {
                return StubServer.error(403, "Session expired");
            }
            String studentId = r.path(0);
            if (!studentId.equals(user.get("userId").getAsString()) && !strings(user, "children").contains(studentId)) {
                return StubServer.error(403, "Not allowed to see this student's fees");
            }
            JsonObject student = st.find("users", "userId", studentId);
            if (student == null) {
                return StubServer.error(404, "No student " + studentId);
            }
            JsonArray out = new JsonArray();
            for (String batchId : strings(student, "batches")) {
                JsonObject batch = st.find("batches", "_id", batchId);
                if (batch == null || !batch.get("orgId").getAsString().equals(r.field("orgId"))
                        || batch.get("feesAmount").getAsDouble() <= 0) {
                    continue;
                }
                JsonObject fee = new JsonObject();
                fee.addProperty("_id", "fee-" + studentId + "-" + batchId);
                fee.addProperty("description", batch.get("name").getAsString() + " fee");
                fee.addProperty("amount", batch.get("feesAmount").getAsDouble());
                fee.addProperty("dueDate", batch.get("startedAt").getAsString());
                fee.addProperty("paymentDate", batch.get("startedAt").getAsString());
                fee.addProperty("status", strings(st.seed, "paidFees").contains("fee-" + studentId + "-" + batchId) ? "paid" : "upcoming");
                out.add(fee);
            }
            return StubServer.ok(out);
        });
        registerStudentViews(s);
    }

    /** The parent-module screens: attendance, homework, tutors, calls, messages, reports, announcements. */
    private static void registerStudentViews(StubServer s) {
        StubServer.State st = s.state;

        // fee order for the gateway; the fee must be one of the student's
        s.route("fee/initiateStudentFeePayment", signedIn(st, (r, user) -> {
            String feeId = r.field("studentFeeId");
            if (!canSee(user, r.field("studentId")) || !feeId.startsWith("fee-" + r.field("studentId") + "-")) {
                return StubServer.error(403, "Not allowed to pay this fee");
            }
            JsonObject o = new JsonObject();
            o.addProperty("orderId", "order-" + feeId + "-" + st.list("feeOrders").size());
            o.addProperty("provider", "easebuzz");
            st.list("feeOrders").add(o.get("orderId"));
            return StubServer.ok(o);
        }));

        s.route("fee/fetchFeePaymentStatus", signedIn(st, (r, user) -> {
            JsonObject o = new JsonObject();
            o.addProperty("status", strings(st.seed, "paidFees").contains(r.path(0)));
            return StubServer.ok(o);
        }));

        // day by day attendance of the student (or of one day), with the totals over the days returned
        s.route("parent/fetchAllAttendance", signedIn(st, (r, user) -> {
            String studentId = r.path(0);
            if (!canSee(user, studentId)) {
                return StubServer.error(403, "Not allowed to see this student");
            }
            JsonArray days = new JsonArray();
            int total = 0;
            int attended = 0;
            for (JsonElement e : st.list("parentAttendance")) {
                JsonObject day = e.getAsJsonObject();
                if (!day.get("studentId").getAsString().equals(studentId)
                        || (!r.field("date").isEmpty() && !day.get("date").getAsString().equals(r.field("date")))) {
                    continue;
                }
                for (String kind : new String[] {"offlineAttendance", "onlineAttendance"}) {
                    total += day.getAsJsonObject(kind).get("totalClasses").getAsInt();
                    attended += day.getAsJsonObject(kind).get("attendedClasses").getAsInt();
                }
                days.add(day);
            }
            JsonObject o = new JsonObject();
            o.add("data", days);
            o.addProperty("totalClasses", total);
            o.addProperty("totalAttendedClasses", attended);
            o.addProperty("percentage", total == 0 ? 0.0 : attended * 100.0 / total);
            return StubServer.ok(o);
        }));

        // homework of the student's batches, with the student's own submission and its status
        s.route("parent/fetchAllHomework", signedIn(st, (r, user) -> {
            String studentId = r.path(0);
            JsonObject student = st.find("users", "userId", studentId);
            if (!canSee(user, studentId) || student == null) {
                return StubServer.error(403, "Not allowed to see this student");
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("homework")) {
                JsonObject hw = e.getAsJsonObject();
                if (!strings(student, "batches").contains(hw.get("batchId").getAsString())) {
                    continue;
                }
                JsonObject o = hw.deepCopy();
                o.remove("submissions");
                JsonArray batches = new JsonArray();
                batches.add(st.find("batches", "_id", hw.get("batchId").getAsString()).get("name"));
                o.add("batches", batches);
                JsonArray own = new JsonArray();
                JsonObject mine = submissionOf(hw, studentId);
                if (mine != null) {
                    JsonObject sub = new JsonObject();
                    sub.add("_id", mine.get("_id"));
                    sub.add("marks", mine.get("marks"));
                    own.add(sub);
                }
                o.add("submissions", own);
                o.addProperty("type", mine != null ? "submitted"
                        : hw.get("endDate").getAsString().compareTo(java.time.Instant.now().toString()) > 0 ? "upcoming" : "notSubmitted");
                out.add(o);
            }
            return StubServer.ok(out);
        }));

        s.route("parent/fetchHomeworkSubmissions", signedIn(st, (r, user) -> {
            JsonObject hw = st.find("homework", "_id", r.path(0));
            if (hw == null || !canSee(user, r.field("studentId"))) {
                return StubServer.error(404, "No homework " + r.path(0));
            }
            JsonObject mine = submissionOf(hw, r.field("studentId"));
            JsonObject o = new JsonObject();
            o.add("attachements", mine == null ? new JsonArray() : mine.get("attachements"));
            return StubServer.ok(o);
        }));

        // the admins and faculty of the organisation
        s.route("parent/fetchAllTutors", signedIn(st, (r, user) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("users")) {
                JsonObject u = e.getAsJsonObject();
                if (roleIn(u, r.field("orgId")) == 2 || roleIn(u, r.field("orgId")) == 3) {
                    JsonObject t = new JsonObject();
                    t.add("_id", u.get("userId"));
                    t.add("name", u.get("name"));
                    t.add("phone", u.get("phone"));
                    out.add(t);
                }
            }
            return StubServer.ok(out);
        }));

        s.route("parent/fetchRecommendedProducts", signedIn(st, (r, user) -> {
            int page = Integer.parseInt(r.field("page"));
            int limit = Integer.parseInt(r.field("limit"));
            JsonArray all = new JsonArray();
            for (JsonElement e : st.list("products")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("orgId").getAsString().equals(r.field("orgId")) && p.get("published").getAsBoolean()) {
                    JsonObject o = new JsonObject();
                    o.add("_id", p.get("id"));
                    for (String k : new String[] {"title", "type", "payable_cost", "image_gallery"}) {
                        o.add(k, p.get(k));
                    }
                    all.add(o);
                }
            }
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
                out.add(all.get(i));
            }
            JsonObject o = new JsonObject();
            o.add("data", out);
            return StubServer.ok(o);
        }));

        s.route("parent/fetchAnnouncements", signedIn(st, (r, user) -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : announcements(st, r.field("orgId"))) {
                out.add(a);
            }
            JsonObject o = new JsonObject();
            o.add("announcements", out);
            return StubServer.ok(o);
        }));

        s.route("parent/fetchReceivedNotifications", signedIn(st, (r, user) -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : announcements(st, r.field("orgId"))) {
                JsonObject n = new JsonObject();
                n.add("_id", a.get("_id"));
                n.addProperty("title", "Announcement");
                n.add("text", a.get("content"));
                n.add("createdAt", a.get("created_at"));
                out.add(n);
            }
            return StubServer.ok(out);
        }));

        // the features the organisation's admin allows parents; all on until saved
        s.route("parent/fetchParentRights", signedIn(st, (r, user) -> StubServer.ok(features(st, r.field("orgId")))));

        s.route("parent/fetchAllParents", signedIn(st, (r, user) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("users")) {
                JsonObject u = e.getAsJsonObject();
                if (strings(u, "children").contains(r.path(0))) {
                    JsonObject p = new JsonObject();
                    p.add("parentId", u.get("userId"));
                    p.add("parentName", u.get("name"));
                    p.add("parentPhone", u.get("phone"));
                    p.add("avatar", u.getAsJsonObject("extras").get("avatar"));
                    for (String k : new String[]{"email", "occupation", "relation"}) {
                        p.add(k, u.get(k));
                    }
                    out.add(p);
                }
            }
            return StubServer.ok(out);
        }));

        // the student's calls in one status: "proposed" by a tutor (the parent answers) or "scheduled"
        s.route("parent/fetchParentCalls", signedIn(st, (r, user) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("parentMeetings")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("studentId").getAsString().equals(r.path(0)) && m.get("status").getAsString().equals(r.field("status"))
                        && canSee(user, r.path(0))) {
                    out.add(meetingView(st, m));
                }
            }
            return StubServer.ok(out);
        }));

        s.route("parent/respondToMeeting", signedIn(st, (r, user) -> {
            JsonObject m = st.find("parentMeetings", "_id", r.path(0));
            if (m == null || !m.get("status").getAsString().equals("proposed") || !canSee(user, m.get("studentId").getAsString())) {
                return StubServer.error(404, "No call waiting for an answer");
            }
            boolean rejected = Boolean.parseBoolean(r.field("isRejected"));
            m.addProperty("status", rejected ? "rejected" : "scheduled");
            return StubServer.message(rejected ? "Call rejected" : "Call accepted");
        }));

        s.route("parent/requestCall", signedIn(st, (r, user) -> {
            if (!canSee(user, r.field("studentId")) || st.find("users", "userId", r.field("tutorId")) == null) {
                return StubServer.error(400, "Choose a tutor and a student");
            }
            JsonObject m = new JsonObject();
            m.addProperty("_id", "meeting-" + (st.list("parentMeetings").size() + 1));
            m.addProperty("orgId", r.field("orgId"));
            m.addProperty("studentId", r.field("studentId"));
            m.add("parentId", user.get("userId"));
            m.addProperty("adminId", r.field("tutorId"));
            m.addProperty("message", r.field("message"));
            m.addProperty("status", "requested");
            st.list("parentMeetings").add(m);
            return StubServer.message("Call requested");
        }));

        // message threads of the parent about the student; reports are threads a tutor started with isReport
        s.route("parent/fetchAllMessages", signedIn(st, (r, user) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("parentThreads")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("parentId").getAsString().equals(user.get("userId").getAsString())
                        && t.get("studentId").getAsString().equals(r.path(0))
                        && t.get("isReport").getAsBoolean() == Boolean.parseBoolean(r.field("isReport"))) {
                    out.add(threadSummary(st, t));
                }
            }
            return StubServer.ok(out);
        }));

        s.route("parent/fetchMessageThread", signedIn(st, (r, user) -> {
            JsonObject t = st.find("parentThreads", "_id", r.path(0));
            if (t == null || !inThread(t, user)) {
                return StubServer.error(404, "No thread " + r.path(0));
            }
            JsonObject o = new JsonObject();
            o.add("message", t.get("message"));
            o.add("askedBy", person(st, t.get("askedBy").getAsString(), true));
            JsonArray replies = new JsonArray();
            for (JsonElement e : t.getAsJsonArray("replies")) {
                JsonObject reply = e.getAsJsonObject().deepCopy();
                reply.add("repliedBy", person(st, reply.get("repliedBy").getAsString(), true));
                replies.add(reply);
            }
            o.add("replies", replies);
            return StubServer.ok(o);
        }));

        s.route("parent/replyToMessage", signedIn(st, (r, user) -> reply(st, user, r.field("threadId"), r.field("text"))));

        s.route("parent/createNewMessage", signedIn(st, (r, user) -> {
            if (!canSee(user, r.field("studentId")) || st.find("users", "userId", r.field("receiverId")) == null
                    || r.field("message").isBlank()) {
                return StubServer.error(400, "Choose a tutor and write a message");
            }
            newThread(st, r.field("orgId"), r.field("studentId"), user.get("userId").getAsString(),
                    user.get("userId").getAsString(), r.field("receiverId"), r.field("message"), false);
            return StubServer.message("Message sent");
        }));
    }

    static JsonObject newThread(StubServer.State st, String orgId, String studentId, String parentId, String askedBy, String askedTo,
            String message, boolean isReport) {
        JsonObject t = new JsonObject();
        t.addProperty("_id", "thread-" + (st.list("parentThreads").size() + 1));
        t.addProperty("orgId", orgId);
        t.addProperty("studentId", studentId);
        t.addProperty("parentId", parentId);
        t.addProperty("askedBy", askedBy);
        t.addProperty("askedTo", askedTo);
        t.addProperty("message", message);
        t.addProperty("isReport", isReport);
        t.add("replies", new JsonArray());
        st.list("parentThreads").add(t);
        return t;
    }

    static StubServer.Reply reply(StubServer.State st, JsonObject user, String threadId, String text) {
        JsonObject t = st.find("parentThreads", "_id", threadId);
        if (t == null || !inThread(t, user) || text.isBlank()) {
            return StubServer.error(404, "No thread " + threadId);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("_id", threadId + "-reply-" + (t.getAsJsonArray("replies").size() + 1));
        reply.add("repliedBy", user.get("userId"));
        reply.addProperty("text", text);
        t.getAsJsonArray("replies").add(reply);
        return StubServer.message("Reply sent");
    }

    /** The parent of the thread and the organisation's admins and faculty may read and answer it. */
    static boolean inThread(JsonObject thread, JsonObject user) {
        return thread.get("parentId").getAsString().equals(user.get("userId").getAsString())
                || roleIn(user, thread.get("orgId").getAsString()) == 2 || roleIn(user, thread.get("orgId").getAsString()) == 3;
    }

    static JsonObject threadSummary(StubServer.State st, JsonObject t) {
        JsonObject o = new JsonObject();
        o.add("_id", t.get("_id"));
        o.add("message", t.get("message"));
        o.addProperty("replies", t.getAsJsonArray("replies").size());
        o.add("askedBy", person(st, t.get("askedBy").getAsString(), false));
        o.add("askedTo", person(st, t.get("askedTo").getAsString(), false));
        return o;
    }

    static JsonObject person(StubServer.State st, String userId, boolean withPhone) {
        JsonObject u = st.find("users", "userId", userId);
        JsonObject o = new JsonObject();
        o.addProperty("_id", userId);
        o.add("name", u == null ? null : u.get("name"));
        if (withPhone) {
            o.add("phone", u == null ? null : u.get("phone"));
        }
        return o;
    }

    static JsonObject meetingView(StubServer.State st, JsonObject m) {
        JsonObject o = m.deepCopy();
        o.add("adminName", person(st, m.get("adminId").getAsString(), false).get("name"));
        o.add("studentName", person(st, m.get("studentId").getAsString(), false).get("name"));
        o.add("parentName", person(st, m.get("parentId").getAsString(), false).get("name"));
        return o;
    }

    static java.util.List<JsonObject> announcements(StubServer.State st, String orgId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : st.list("parentAnnouncements")) {
            if (e.getAsJsonObject().get("organisationId").getAsString().equals(orgId)) {
                out.add(0, e.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonObject features(StubServer.State st, String orgId) {
        JsonObject f = st.find("parentFeatures", "orgId", orgId);
        if (f == null) {
            f = new JsonObject();
            f.addProperty("orgId", orgId);
            for (String k : new String[] {"announcements", "attendanceAnalytics", "feesPayment", "homeworkDetails",
                    "oneOnOneCallWithAdminOrFaculty", "performanceEnhancementTips", "purchaseProducts", "quizAnalytics", "isPhone",
                    "isWhatsapp"}) {
                f.addProperty(k, true);
            }
            st.list("parentFeatures").add(f);
        }
        return f;
    }

    private static JsonObject submissionOf(JsonObject homework, String studentId) {
        for (JsonElement e : homework.getAsJsonArray("submissions")) {
            if (e.getAsJsonObject().get("studentId").getAsString().equals(studentId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user may act for the student: the student, a parent of the student, or staff. */
    static boolean canSee(JsonObject user, String studentId) {
        return studentId.equals(user.get("userId").getAsString()) || strings(user, "children").contains(studentId)
                || roleIn(user, null) == 2 || roleIn(user, null) == 3;
    }

    /** The user's role in the organisation (any organisation when null), or 0. */
    static int roleIn(JsonObject user, String orgId) {
        for (JsonElement e : user.getAsJsonArray("roles")) {
            JsonObject role = e.getAsJsonObject();
            if (orgId == null || role.get("orgId").getAsString().equals(orgId)) {
                int r = role.get("role").getAsInt();
                if (orgId != null || r == 2 || r == 3) {
                    return r;
                }
            }
        }
        return 0;
    }

    /** A handler for a signed-in user; others get 403 "Session expired". */
    static java.util.function.Function<StubServer.Request, StubServer.Reply> signedIn(StubServer.State st,
            java.util.function.BiFunction<StubServer.Request, JsonObject, StubServer.Reply> handler) {
        return r -> {
            JsonObject user = Endpoints.sessionUser(st, r);
            return user == null ? StubServer.error(403, "Session expired") : handler.apply(r, user);
        };
    }

    static java.util.List<String> strings(JsonObject o, String key) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    private static boolean hasRole(JsonObject user, String orgId) {
        for (JsonElement e : user.getAsJsonArray("roles")) {
            if (e.getAsJsonObject().get("orgId").getAsString().equals(orgId)) {
                return true;
            }
        }
        return false;
    }
}
