// Part of the replacement API host (see StubServer): the admin side of the parent portal (features
// parents get, announcements, call requests and calls, message threads, students and their parents,
// quiz reports), each computed from the request and the in-memory state that the parent module's
// endpoints (ParentEndpoints) read.
package com.talnenia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ParentPortalEndpoints {
    private ParentPortalEndpoints() {
    }

    static void register(StubServer s) {
        StubServer.State st = s.state;

        // saves the switches sent (a missing one keeps its value) for the admin's organisation
        s.route("parent/updateParentFeatures", ParentEndpoints.signedIn(st, (r, user) -> {
            if (!isAdmin(user, r.field("orgId"))) {
                return StubServer.error(403, "Only the institute's admins can change this");
            }
            JsonObject saved = ParentEndpoints.features(st, r.field("orgId"));
            for (java.util.Map.Entry<String, JsonElement> e : r.body.getAsJsonObject().entrySet()) {
                if (saved.has(e.getKey()) && !e.getKey().equals("orgId") && !e.getValue().isJsonNull()) {
                    saved.add(e.getKey(), e.getValue());
                }
            }
            return StubServer.message("Features updated");
        }));

        s.route("parent/createParentAnnouncement", ParentEndpoints.signedIn(st, (r, user) -> {
            if (!isAdmin(user, r.field("orgId")) || r.field("content").isBlank()) {
                return StubServer.error(403, "Only the institute's admins can announce");
            }
            JsonObject a = new JsonObject();
            a.addProperty("_id", "ann-" + (st.list("parentAnnouncements").size() + 1));
            a.addProperty("organisationId", r.field("orgId"));
            a.addProperty("content", r.field("content"));
            a.addProperty("created_at", QuizEndpoints.iso(new java.util.Date()));
            a.addProperty("isParent", true);
            a.add("userId", user.get("userId"));
            st.list("parentAnnouncements").add(a);
            return StubServer.message("Announcement sent to parents");
        }));

        // the parents' call requests in the organisation, matched by parent or student name
        s.route("parent/fetchRequestedMeetings", ParentEndpoints.signedIn(st, (r, user) -> {
            JsonArray out = new JsonArray();
            String q = r.field("search").trim().toLowerCase();
            for (JsonObject m : HomeEndpoints.where(st, "parentMeetings", "orgId", r.field("orgId"))) {
                JsonObject v = ParentEndpoints.meetingView(st, m);
                if (m.get("status").getAsString().equals("requested") && isAdmin(user, r.field("orgId"))
                        && (v.get("parentName").getAsString().toLowerCase().contains(q) || v.get("studentName").getAsString().toLowerCase().contains(q))) {
                    out.add(v);
                }
            }
            return StubServer.ok(out);
        }));

        s.route("parent/deleteRequestedMeeting", ParentEndpoints.signedIn(st, (r, user) -> {
            JsonObject m = st.find("parentMeetings", "_id", r.path(0));
            if (m == null || !m.get("status").getAsString().equals("requested") || !isAdmin(user, m.get("orgId").getAsString())) {
                return StubServer.error(404, "No such call request");
            }
            st.list("parentMeetings").remove(m);
            return StubServer.message("Call request deleted");
        }));

        // a requested call (meetingId) gets its time and is scheduled; otherwise a new call is proposed
        // to the student's parent, on a free licence of the organisation or a typed one
        s.route("parent/scheduleCall", ParentEndpoints.signedIn(st, (r, user) -> {
            String orgId = r.field("orgId");
            if (!isAdmin(user, orgId)) {
                return StubServer.error(403, "Only the institute's admins can schedule calls");
            }
            if (r.field("startTime").isBlank() || r.field("endTime").isBlank()) {
                return StubServer.error(400, "Pick the call's date and time");
            }
            JsonObject m;
            if (!r.field("meetingId").isBlank()) {
                m = st.find("parentMeetings", "_id", r.field("meetingId"));
                if (m == null || !m.get("status").getAsString().equals("requested")) {
                    return StubServer.error(404, "No such call request");
                }
                m.addProperty("status", "scheduled");
            } else {
                String parentId = null;
                for (JsonElement e : st.list("users")) {
                    if (ParentEndpoints.strings(e.getAsJsonObject(), "children").contains(r.field("studentId"))) {
                        parentId = e.getAsJsonObject().get("userId").getAsString();
                        break;
                    }
                }
                if (parentId == null) {
                    return StubServer.error(400, "The student has no parent in the app");
                }
                m = new JsonObject();
                m.addProperty("_id", "meeting-" + (st.list("parentMeetings").size() + 1));
                m.addProperty("orgId", orgId);
                m.addProperty("studentId", r.field("studentId"));
                m.addProperty("parentId", parentId);
                m.addProperty("message", "");
                m.addProperty("status", "proposed");
                m.addProperty("licenseEmail", r.field("licenseEmail"));
                st.list("parentMeetings").add(m);
            }
            m.add("adminId", user.get("userId"));
            m.addProperty("startsAt", r.field("startTime"));
            m.addProperty("endsAt", r.field("endTime"));
            m.addProperty("meetingNumber", String.valueOf(81000000000L + st.list("parentMeetings").size()));
            m.addProperty("meetingPassword", "pt" + st.list("parentMeetings").size());
            return StubServer.message("Call scheduled");
        }));

        // the organisation's calls with parents that are set (scheduled, or proposed to the parent) and not started yet, soonest first
        s.route("parent/fetchUpcomingCalls", ParentEndpoints.signedIn(st, (r, user) -> {
            java.util.List<JsonObject> calls = new java.util.ArrayList<>();
            for (JsonObject m : HomeEndpoints.where(st, "parentMeetings", "orgId", r.field("orgId"))) {
                String status = m.get("status").getAsString();
                if (isAdmin(user, r.field("orgId")) && (status.equals("scheduled") || status.equals("proposed"))
                        && m.get("startsAt").getAsString().compareTo(QuizEndpoints.iso(new java.util.Date())) > 0) {
                    calls.add(ParentEndpoints.meetingView(st, m));
                }
            }
            calls.sort(java.util.Comparator.comparing(m -> m.get("startsAt").getAsString()));
            JsonArray out = new JsonArray();
            calls.forEach(out::add);
            return StubServer.ok(out);
        }));

        // the organisation's students whose name holds the text, with their batches
        s.route("parent/searchStudentByName", ParentEndpoints.signedIn(st, (r, user) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("users")) {
                JsonObject u = e.getAsJsonObject();
                if (isAdmin(user, r.field("orgId")) && ParentEndpoints.roleIn(u, r.field("orgId")) == 1
                        && u.get("name").getAsString().toLowerCase().contains(r.field("name").toLowerCase())) {
                    JsonObject o = new JsonObject();
                    o.add("_id", u.get("userId"));
                    o.add("name", u.get("name"));
                    o.add("phone", u.get("phone"));
                    JsonArray batches = new JsonArray();
                    for (JsonObject b : HomeEndpoints.userBatches(st, u, r.field("orgId"))) {
                        JsonObject batch = new JsonObject();
                        batch.add("name", b.get("name"));
                        batches.add(batch);
                    }
                    o.add("batches", batches);
                    out.add(o);
                }
            }
            return StubServer.ok(out);
        }));

        // a parent linked to a student: an existing user with the phone, or a new parent user
        s.route("parent/addParentRelation", ParentEndpoints.signedIn(st, (r, user) -> {
            String orgId = r.field("orgId");
            if (!isAdmin(user, orgId) || st.find("users", "userId", r.field("studentId")) == null
                    || r.field("name").isBlank() || !r.field("phone").matches("\\d{10}")) {
                return StubServer.error(400, "Enter the parent's name and a 10-digit phone number");
            }
            JsonObject parent = st.find("users", "phone", r.field("phone"));
            if (parent == null) {
                parent = new JsonObject();
                parent.addProperty("userId", "user-parent-" + (st.list("users").size() + 1));
                parent.addProperty("name", r.field("name"));
                parent.addProperty("phone", r.field("phone"));
                JsonArray roles = new JsonArray();
                JsonObject role = new JsonObject();
                role.addProperty("role", 6);
                role.addProperty("orgId", orgId);
                role.addProperty("active", true);
                roles.add(role);
                parent.add("roles", roles);
                parent.add("extras", new JsonObject());
                st.list("users").add(parent);
            }
            if (!parent.has("children")) {
                parent.add("children", new JsonArray());
            }
            if (!ParentEndpoints.strings(parent, "children").contains(r.field("studentId"))) {
                parent.getAsJsonArray("children").add(r.field("studentId"));
            }
            parent.addProperty("relation", r.field("relation"));
            return StubServer.message("Parent added");
        }));

        s.route("parent/deleteParent", ParentEndpoints.signedIn(st, (r, user) -> {
            JsonObject parent = st.find("users", "userId", r.field("parentId"));
            if (!isAdmin(user, r.field("orgId")) || parent == null
                    || !ParentEndpoints.strings(parent, "children").contains(r.field("studentId"))) {
                return StubServer.error(404, "No such parent of the student");
            }
            parent.getAsJsonArray("children").remove(new com.google.gson.JsonPrimitive(r.field("studentId")));
            return StubServer.message("Parent removed");
        }));

        // each parent of the organisation beside each child studying in it
        s.route("parent/fetchOrgParents", ParentEndpoints.signedIn(st, (r, user) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("users")) {
                JsonObject p = e.getAsJsonObject();
                for (String childId : ParentEndpoints.strings(p, "children")) {
                    JsonObject c = st.find("users", "userId", childId);
                    if (isAdmin(user, r.field("orgId")) && c != null && ParentEndpoints.roleIn(c, r.field("orgId")) == 1) {
                        JsonObject o = new JsonObject();
                        o.add("parentId", p.get("userId"));
                        o.add("parentName", p.get("name"));
                        o.add("parentPhone", p.get("phone"));
                        o.add("studentId", c.get("userId"));
                        o.add("studentName", c.get("name"));
                        o.add("studentPhone", c.get("phone"));
                        out.add(o);
                    }
                }
            }
            return StubServer.ok(out);
        }));

        // the quizzes the student finished: the latest finished attempt of each
        s.route("parent/fetchStudentAttemptedQuizzes", ParentEndpoints.signedIn(st, (r, user) -> {
            java.util.Map<String, JsonObject> latest = new java.util.LinkedHashMap<>();
            for (JsonObject a : HomeEndpoints.where(st, "quizAttempts", "userId", r.path(0))) {
                if (a.get("finished").getAsBoolean()) {
                    latest.put(a.get("quizId").getAsString(), a);
                }
            }
            JsonArray quizData = new JsonArray();
            for (JsonObject a : latest.values()) {
                JsonObject quiz = st.find("quizInfo", "id", a.get("quizId").getAsString());
                JsonObject course = quiz == null ? null : st.find("courses", "_id", quiz.get("courseId").getAsString());
                JsonObject o = new JsonObject();
                o.addProperty("quizId", a.get("quizId").getAsString());
                o.addProperty("attemptId", a.get("id").getAsString());
                o.add("quizName", quiz == null ? null : quiz.get("name"));
                o.add("courseName", course == null ? null : course.get("name"));
                quizData.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("quizData", ParentEndpoints.canSee(user, r.path(0)) ? quizData : new JsonArray());
            return StubServer.ok(out);
        }));

        // the quiz's toppers (best finished attempt of each student) beside the given attempt's result
        s.route("parent/fetchQuizToppers", ParentEndpoints.signedIn(st, (r, user) -> {
            JsonObject quiz = st.find("quizInfo", "id", r.field("quizId"));
            if (quiz == null) {
                return StubServer.error(404, "No such quiz");
            }
            java.util.Map<String, JsonObject> best = new java.util.HashMap<>();
            for (JsonObject a : HomeEndpoints.where(st, "quizAttempts", "quizId", r.field("quizId"))) {
                if (a.has("analysis") && (!best.containsKey(a.get("userId").getAsString())
                        || marks(a) > marks(best.get(a.get("userId").getAsString())))) {
                    best.put(a.get("userId").getAsString(), a);
                }
            }
            java.util.List<JsonObject> ranked = new java.util.ArrayList<>(best.values());
            ranked.sort((x, y) -> Float.compare(marks(y), marks(x)));
            JsonArray users = new JsonArray();
            for (JsonObject a : ranked) {
                JsonObject u = new JsonObject();
                u.add("attemptId", settings(a));
                users.add(u);
            }
            JsonObject toppers = new JsonObject();
            toppers.add("users", users);
            JsonObject out = new JsonObject();
            out.add("quizName", quiz.get("name"));
            out.addProperty("totalQuestion", quiz.getAsJsonArray("questions").size());
            JsonObject own = st.find("quizAttempts", "id", r.field("attemptId"));
            if (own != null && own.has("analysis")) {
                out.add("quizTotalMarks", own.getAsJsonObject("analysis").getAsJsonObject("overview").get("totalMarks"));
                out.add("userData", settings(own));
            } else if (!ranked.isEmpty()) {
                out.add("quizTotalMarks", ranked.get(0).getAsJsonObject("analysis").getAsJsonObject("overview").get("totalMarks"));
            }
            out.add("toppersData", toppers);
            return StubServer.ok(out);
        }));

        s.route("parent/fetchQuizSubjectAnalysis", ParentEndpoints.signedIn(st, (r, user) -> {
            JsonObject a = st.find("quizAttempts", "id", r.field("attemptId"));
            if (a == null || !a.has("analysis") || !a.get("quizId").getAsString().equals(r.field("quizId"))) {
                return StubServer.error(404, "The attempt is not finished yet");
            }
            return StubServer.ok(a.getAsJsonObject("analysis").get("sections"));
        }));

        // a report is a thread the admin starts with the parent, marked isReport, naming the attempt
        s.route("parent/sendStudentReport", ParentEndpoints.signedIn(st, (r, user) -> {
            JsonObject parent = st.find("users", "userId", r.field("parentId"));
            JsonObject a = st.find("quizAttempts", "id", r.field("attemptId"));
            if (!isAdmin(user, r.field("orgId")) || parent == null || a == null
                    || !ParentEndpoints.strings(parent, "children").contains(r.field("studentId"))) {
                return StubServer.error(400, "Choose the student's parent");
            }
            JsonObject t = ParentEndpoints.newThread(st, r.field("orgId"), r.field("studentId"), r.field("parentId"),
                    user.get("userId").getAsString(), r.field("parentId"), r.field("remarks"), true);
            t.addProperty("attemptId", r.field("attemptId"));
            t.addProperty("quizId", r.field("quizId"));
            return StubServer.message("Report sent to the parent");
        }));

        // the organisation's message threads with parents (reports aside), newest first
        s.route("parent/fetchAdminMessages", ParentEndpoints.signedIn(st, (r, user) -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : HomeEndpoints.where(st, "parentThreads", "orgId", r.field("orgId"))) {
                if (!t.get("isReport").getAsBoolean() && ParentEndpoints.inThread(t, user)) {
                    out.add(ParentEndpoints.threadSummary(st, t));
                }
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = out.size() - 1; i >= 0; i--) {
                newestFirst.add(out.get(i));
            }
            return StubServer.ok(newestFirst);
        }));

        // the admin starts a thread with a parent, about the parent's child in the organisation
        s.route("parent/createAdminMessage", ParentEndpoints.signedIn(st, (r, user) -> {
            JsonObject parent = st.find("users", "userId", r.field("receiverId"));
            String studentId = null;
            for (String child : parent == null ? java.util.List.<String>of() : ParentEndpoints.strings(parent, "children")) {
                JsonObject c = st.find("users", "userId", child);
                if (c != null && ParentEndpoints.roleIn(c, r.field("orgId")) == 1) {
                    studentId = child;
                    break;
                }
            }
            if (!isAdmin(user, r.field("orgId")) || studentId == null || r.field("message").isBlank()) {
                return StubServer.error(400, "Choose a parent and write a message");
            }
            JsonObject t = ParentEndpoints.newThread(st, r.field("orgId"), studentId, r.field("receiverId"),
                    user.get("userId").getAsString(), r.field("receiverId"), r.field("message"), false);
            JsonObject out = new JsonObject();
            out.addProperty("message", "Message sent");
            out.add("messageId", t.get("_id"));
            return StubServer.ok(out);
        }));
    }

    private static float marks(JsonObject attempt) {
        return attempt.getAsJsonObject("analysis").getAsJsonObject("overview").get("marksObtained").getAsFloat();
    }

    /** An attempt's result as the toppers answer names it: {settings: {totalMarks, totalCorrect, ...}}. */
    private static JsonObject settings(JsonObject attempt) {
        JsonObject overview = attempt.getAsJsonObject("analysis").getAsJsonObject("overview");
        JsonObject set = new JsonObject();
        set.add("totalMarks", overview.get("marksObtained"));
        set.add("totalCorrect", overview.get("correctCount"));
        set.add("totalIncorrect", overview.get("incorrectCount"));
        set.add("totalUnattempted", overview.get("unattemptedCount"));
        JsonObject o = new JsonObject();
        o.add("settings", set);
        return o;
    }

    private static boolean isAdmin(JsonObject user, String orgId) {
        int role = ParentEndpoints.roleIn(user, orgId);
        return role == 2 || role == 3;
    }
}
