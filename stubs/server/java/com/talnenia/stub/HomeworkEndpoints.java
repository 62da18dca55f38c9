// Part of the replacement API host (see StubServer): homework ("homework" list, each with the
// students' submissions), as staff set and mark it and students hand it in; each answer is
// computed from the request and the in-memory state.
package com.talnenia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;

import static com.talnenia.stub.HomeEndpoints.id;
import static com.talnenia.stub.HomeEndpoints.signedIn;
import static com.talnenia.stub.HomeEndpoints.userBatches;
import static com.talnenia.stub.HomeEndpoints.where;

final class HomeworkEndpoints {
    private HomeworkEndpoints() {
    }

    static void register(StubServer s) {
        StubServer.State st = s.state;
        // --- staff ---------------------------------------------------------------------------------
        s.route("batch/fetchAssignments", signedIn(st, (r, user) -> {
            JsonObject out = split();
            for (JsonObject hw : where(st, "homework", "batchId", r.path(0))) {
                JsonObject o = new JsonObject();
                for (String k : new String[] {"_id", "title", "description", "startDate", "endDate"}) {
                    o.add(k, hw.get(k));
                }
                out.getAsJsonArray(status(hw)).add(o);
            }
            return StubServer.ok(out);
        }));
        s.route("assignment/createAssignment", signedIn(st, (r, user) -> {
            JsonObject hw = r.body.getAsJsonObject().deepCopy();
            if (st.find("batches", "_id", r.field("batchId")) == null) {
                return StubServer.error(404, "No batch " + r.field("batchId"));
            }
            hw.addProperty("_id", "hw-" + (st.list("homework").size() + 1));
            numberFiles(hw.getAsJsonArray("attachements"), hw.get("_id").getAsString());
            hw.add("submissions", new JsonArray());
            st.list("homework").add(hw);
            return StubServer.message("Homework created");
        }));
        s.route("assignment/fetchSubmissions", signedIn(st, (r, user) -> {
            JsonObject hw = st.find("homework", "_id", r.path(0));
            if (hw == null) {
                return StubServer.error(404, "No homework " + r.path(0));
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : hw.getAsJsonArray("submissions")) {
                JsonObject sub = e.getAsJsonObject().deepCopy();
                JsonObject student = st.find("users", "userId", sub.get("studentId").getAsString());
                sub.add("studentName", student == null ? sub.get("studentId") : student.get("name"));
                out.add(sub);
            }
            return StubServer.ok(out);
        }));
        s.route("assignment/assessSubmission", signedIn(st, (r, user) -> {
            for (JsonElement h : st.list("homework")) {
                for (JsonElement e : h.getAsJsonObject().getAsJsonArray("submissions")) {
                    JsonObject sub = e.getAsJsonObject();
                    if (sub.get("_id").getAsString().equals(r.field("submissionId"))) {
                        sub.addProperty("marks", Integer.parseInt(r.field("marks")));
                        sub.addProperty("remarks", r.field("remarks"));
                        return StubServer.message("Marks saved");
                    }
                }
            }
            return StubServer.error(404, "No submission " + r.field("submissionId"));
        }));

        // --- students ------------------------------------------------------------------------------
        s.route("assignment/fetchStudentAssignments", signedIn(st, (r, user) -> {
            JsonObject out = split();
            for (JsonObject b : userBatches(st, user, r.field("orgId"))) {
                for (JsonObject hw : where(st, "homework", "batchId", b.get("_id").getAsString())) {
                    JsonObject o = new JsonObject();
                    o.add("assignmentId", hw.get("_id"));
                    for (String k : new String[] {"title", "description", "startDate", "endDate", "marks", "attachements"}) {
                        o.add(k, hw.has(k) ? hw.get(k) : null);
                    }
                    if (!o.has("startDate") || o.get("startDate").isJsonNull()) {
                        o.add("startDate", hw.get("endDate"));
                    }
                    if (!o.has("attachements") || o.get("attachements").isJsonNull()) {
                        o.add("attachements", new JsonArray());
                    }
                    out.getAsJsonArray(status(hw)).add(o);
                }
            }
            return StubServer.ok(out);
        }));
        s.route("assignment/fetchStudentSubmission", signedIn(st, (r, user) -> {
            JsonObject sub = submission(st, r.field("assignmentId"), id(user), false);
            if (sub == null) {
                sub = new JsonObject();
                sub.addProperty("_id", "");
                sub.add("attachements", new JsonArray());
            }
            return StubServer.ok(sub);
        }));
        s.route("assignment/storeSubmission", signedIn(st, (r, user) -> {
            JsonObject hw = st.find("homework", "_id", r.field("assignmentId"));
            if (hw == null || !status(hw).equals("ongoing")) {
                return StubServer.error(400, "This homework is not open for submissions");
            }
            JsonObject sub = submission(st, r.field("assignmentId"), id(user), true);
            JsonArray files = sub.getAsJsonArray("attachements");
            JsonArray added = r.body.getAsJsonObject().getAsJsonArray("attachements");
            if (files.size() + added.size() > 10) {
                return StubServer.error(400, "At most 10 files can be submitted");
            }
            for (JsonElement e : added) {
                JsonObject f = e.getAsJsonObject().deepCopy();
                f.addProperty("created_at", QuizEndpoints.iso(new java.util.Date()));
                files.add(f);
            }
            numberFiles(files, sub.get("_id").getAsString());
            JsonObject out = new JsonObject();
            out.add("submission_id", sub.get("_id"));
            out.addProperty("message", "Homework submitted");
            return StubServer.ok(out);
        }));
        s.route("assignment/deleteAttachment", signedIn(st, (r, user) -> {
            for (JsonElement h : st.list("homework")) {
                for (JsonElement e : h.getAsJsonObject().getAsJsonArray("submissions")) {
                    JsonObject sub = e.getAsJsonObject();
                    if (sub.get("_id").getAsString().equals(r.field("submissionId")) && sub.get("studentId").getAsString().equals(id(user))) {
                        JsonArray files = sub.getAsJsonArray("attachements");
                        for (int i = 0; i < files.size(); i++) {
                            JsonElement fileId = files.get(i).getAsJsonObject().get("_id");
                            if (fileId != null && fileId.getAsString().equals(r.field("attachmentId"))) {
                                files.remove(i);
                                return StubServer.message("File removed");
                            }
                        }
                    }
                }
            }
            return StubServer.error(404, "No file " + r.field("attachmentId"));
        }));
        s.route("assignment/fetchStudentAssignmentReport", signedIn(st, (r, user) -> {
            JsonObject sub = submission(st, r.path(0), id(user), false);
            JsonArray out = new JsonArray();
            if (sub != null && sub.has("marks") && !sub.get("marks").isJsonNull()) {
                JsonObject report = new JsonObject();
                report.add("marks", sub.get("marks"));
                report.add("remarks", sub.has("remarks") ? sub.get("remarks") : null);
                out.add(report);
            }
            return StubServer.ok(out);
        }));
    }

    private static JsonObject split() {
        JsonObject out = new JsonObject();
        for (String k : new String[] {"ongoing", "upcoming", "completed"}) {
            out.add(k, new JsonArray());
        }
        return out;
    }

    /** "upcoming" before its start, "completed" from its end on, else "ongoing". */
    static String status(JsonObject hw) {
        Instant now = Instant.now();
        if (hw.has("startDate") && !hw.get("startDate").isJsonNull() && Instant.parse(hw.get("startDate").getAsString()).isAfter(now)) {
            return "upcoming";
        }
        return Instant.parse(hw.get("endDate").getAsString()).isAfter(now) ? "ongoing" : "completed";
    }

    /** The student's submission to the homework; [create] makes an empty one when there is none. */
    private static JsonObject submission(StubServer.State st, String homeworkId, String studentId, boolean create) {
        JsonObject hw = st.find("homework", "_id", homeworkId);
        if (hw == null) {
            return null;
        }
        JsonArray subs = hw.getAsJsonArray("submissions");
        for (JsonElement e : subs) {
            if (e.getAsJsonObject().get("studentId").getAsString().equals(studentId)) {
                return e.getAsJsonObject();
            }
        }
        if (!create) {
            return null;
        }
        JsonObject sub = new JsonObject();
        sub.addProperty("_id", "sub-" + homeworkId + "-" + studentId);
        sub.addProperty("studentId", studentId);
        sub.add("attachements", new JsonArray());
        subs.add(sub);
        return sub;
    }

    /** Gives each file without one an id within [owner]. */
    private static void numberFiles(JsonArray files, String owner) {
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.size(); i++) {
            JsonObject f = files.get(i).getAsJsonObject();
            if (!f.has("_id")) {
                f.addProperty("_id", owner + "-file-" + System.nanoTime() % 100000 + "-" + i);
            }
        }
    }
}
