// Part of the replacement API host (see StubServer): chapters, concepts, practice, challenges and
// doubts, each computed from the request and the in-memory state.
package com.talnenia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static com.talnenia.stub.HomeEndpoints.id;
import static com.talnenia.stub.HomeEndpoints.signedIn;
import static com.talnenia.stub.HomeEndpoints.where;
import static com.talnenia.stub.ProfileEndpoints.hasRole;

final class PracticeEndpoints {
    private PracticeEndpoints() {
    }

    static void register(StubServer s) {
        StubServer.State st = s.state;

        // --- chapters and concepts ----------------------------------------------------------------
        s.route("content/getChaptersInASubject", signedIn(st, (r, user) -> {
            for (JsonElement c : st.list("courses")) {
                for (JsonElement sub : c.getAsJsonObject().getAsJsonArray("subjects")) {
                    if (sub.getAsJsonObject().get("_id").getAsString().equals(r.path(0))) {
                        return StubServer.ok(sub.getAsJsonObject().get("chapters"));
                    }
                }
            }
            return StubServer.error(404, "No subject " + r.path(0));
        }));
        s.route("content/getSubtopicsInAChapter", signedIn(st, (r, user) -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : where(st, "subtopics", "chapterId", r.path(0))) {
                JsonObject o = new JsonObject();
                o.add("_id", t.get("_id"));
                o.add("name", t.get("name"));
                out.add(o);
            }
            return StubServer.ok(out);
        }));
        s.route("content/getReferenceMaterial", signedIn(st, (r, user) -> {
            JsonObject t = st.find("subtopics", "_id", r.path(0));
            return t == null ? StubServer.error(404, "No concept " + r.path(0)) : StubServer.ok(t.get("material"));
        }));

        // --- practice and challenges ----------------------------------------------------------------
        s.route("practice/storeChallenge", signedIn(st, (r, user) -> {
            JsonArray questions = topicQuestions(st, r.field("practicableId"));
            int noq = Math.min(r.body.getAsJsonObject().get("noq").getAsInt(), questions.size());
            if (noq == 0 || r.body.getAsJsonObject().getAsJsonArray("userDetails").size() == 0) {
                return StubServer.error(404, "No Questions found");
            }
            JsonArray chosen = new JsonArray();
            for (int i = 0; i < noq; i++) {
                chosen.add(questions.get(i));
            }
            JsonObject c = new JsonObject();
            c.addProperty("_id", "chal-" + (st.list("challenges").size() + 1));
            c.addProperty("by", id(user));
            c.addProperty("orgId", r.field("orgId"));
            c.addProperty("practicableType", r.field("practicableType"));
            c.addProperty("practicableId", r.field("practicableId"));
            c.addProperty("chapterName", topicName(st, r.field("practicableId")));
            c.addProperty("noq", noq);
            c.add("questionIds", chosen);
            c.add("userDetails", r.body.getAsJsonObject().get("userDetails"));
            c.add("takenBy", new JsonArray());
            st.list("challenges").add(c);
            JsonObject out = new JsonObject();
            out.add("_id", c.get("_id"));
            return StubServer.ok(out);
        }));
        s.route("practice/initChallenge", signedIn(st, (r, user) -> {
            String challengeId = r.field("challengeId");
            JsonArray questions;
            if (challengeId.isEmpty()) {
                questions = topicQuestions(st, r.field("practicableId"));
            } else {
                JsonObject c = st.find("challenges", "_id", challengeId);
                boolean invited = c != null && ProfileEndpoints.where2(c.getAsJsonArray("userDetails"), "userId", id(user)) > 0;
                if (c == null || !(invited || c.get("by").getAsString().equals(id(user)))) {
                    return StubServer.error(404, "No such challenge");
                }
                if (invited) {
                    c.getAsJsonArray("takenBy").add(id(user));
                }
                questions = c.getAsJsonArray("questionIds");
            }
            JsonObject a = new JsonObject();
            a.addProperty("_id", "att-" + (st.list("practiceAttempts").size() + 1));
            a.addProperty("userId", id(user));
            a.addProperty("challengeId", challengeId);
            a.add("questionIds", questions);
            st.list("practiceAttempts").add(a);
            JsonObject out = new JsonObject();
            out.add("practiceAttemptId", a.get("_id"));
            return StubServer.ok(out);
        }));
        s.route("practice/getPracticeQuestions", signedIn(st, (r, user) -> {
            JsonObject a = st.find("practiceAttempts", "_id", r.field("practiceAttemptId"));
            JsonObject c = st.find("challenges", "_id", r.field("challengeId"));
            JsonArray ids = a != null && a.get("userId").getAsString().equals(id(user)) ? a.getAsJsonArray("questionIds")
                    : c != null ? c.getAsJsonArray("questionIds") : null;
            if (ids == null) {
                return StubServer.error(404, "No Questions found");
            }
            JsonArray questions = new JsonArray();
            for (JsonElement q : ids) {
                JsonObject o = st.find("practiceQuestions", "_id", q.getAsString()).deepCopy();
                o.remove("answer");
                questions.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("questions", questions);
            return StubServer.ok(out);
        }));
        s.route("practice/submitPractice", signedIn(st, (r, user) -> {
            JsonObject a = st.find("practiceAttempts", "_id", r.field("practiceAttemptId"));
            if (a == null || !a.get("userId").getAsString().equals(id(user))) {
                return StubServer.error(404, "No such attempt");
            }
            JsonObject answers = r.body.getAsJsonObject().getAsJsonObject("answers");
            int score = 0;
            for (JsonElement q : a.getAsJsonArray("questionIds")) {
                JsonObject question = st.find("practiceQuestions", "_id", q.getAsString());
                JsonElement given = answers.get(q.getAsString());
                score += given != null && given.getAsInt() == question.get("answer").getAsInt() ? 1 : 0;
            }
            a.addProperty("submitted", true);
            a.addProperty("score", score);
            JsonObject out = new JsonObject();
            out.addProperty("score", score);
            out.addProperty("total", a.getAsJsonArray("questionIds").size());
            return StubServer.ok(out);
        }));
        s.route("practice/flagQuestions", signedIn(st, (r, user) -> {
            JsonObject f = r.body.getAsJsonObject().deepCopy();
            f.addProperty("userId", id(user));
            st.list("flaggedQuestions").add(f);
            return StubServer.message("Question reported");
        }));

        // --- doubts -------------------------------------------------------------------------------
        s.route("doubt/fetchMyDoubts", signedIn(st, (r, user) -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : where(st, "doubts", "userId", id(user))) {
                if (d.get("orgId").getAsString().equals(r.field("orgId"))) {
                    out.add(d);
                }
            }
            return StubServer.ok(out);
        }));
        s.route("doubt/askDoubt", signedIn(st, (r, user) -> {
            if (r.field("question").isBlank()) {
                return StubServer.error(400, "Type your doubt");
            }
            JsonObject d = new JsonObject();
            d.addProperty("_id", "doubt-" + (st.list("doubts").size() + 1));
            d.addProperty("userId", id(user));
            d.add("userName", user.get("name"));
            for (String k : new String[] {"orgId", "subject", "question"}) {
                d.addProperty(k, r.field(k));
            }
            d.addProperty("image", image(r.field("image")));
            d.add("answers", new JsonArray());
            st.list("doubts").add(d);
            return StubServer.message("Doubt asked");
        }));
        s.route("doubt/postAnswerToDoubt", signedIn(st, (r, user) -> {
            JsonObject d = st.find("doubts", "_id", r.field("doubtId"));
            if (d == null || !(hasRole(user, d.get("orgId").getAsString(), 1) || isStaff(user, d.get("orgId").getAsString()))) {
                return StubServer.error(404, "No such doubt");
            }
            if (r.field("solution").isBlank()) {
                return StubServer.error(400, "Type your answer");
            }
            JsonObject a = new JsonObject();
            a.addProperty("solution", r.field("solution"));
            a.addProperty("image", image(r.field("image")));
            a.addProperty("by", id(user));
            a.add("byName", user.get("name"));
            d.getAsJsonArray("answers").add(a);
            return StubServer.message("Answer posted");
        }));
        s.route("doubt/fetchOrgDoubts", signedIn(st, (r, user) -> {
            if (!isStaff(user, r.field("orgId"))) {
                return StubServer.error(403, "Only staff can see the institute's doubts");
            }
            JsonArray out = new JsonArray();
            for (JsonObject d : where(st, "doubts", "orgId", r.field("orgId"))) {
                boolean answered = d.getAsJsonArray("answers").size() > 0;
                String status = r.field("status");
                if ((r.field("subject").isEmpty() || d.get("subject").getAsString().equals(r.field("subject")))
                        && (status.equals("all") || status.isEmpty() || answered == status.equals("answered"))) {
                    out.add(d);
                }
            }
            return StubServer.ok(out);
        }));
    }

    /** An uploaded picture's URL, or "" for none ("noimage" is the app's mark for a discarded one). */
    private static String image(String url) {
        return url.equals("noimage") ? "" : url;
    }

    private static boolean isStaff(JsonObject user, String org) {
        return hasRole(user, org, 2) || hasRole(user, org, 3);
    }

    /** The ids of the questions of a chapter or subtopic. */
    private static JsonArray topicQuestions(StubServer.State st, String topicId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("practiceQuestions")) {
            JsonObject q = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> k : q.entrySet()) {
                if ((k.getKey().equals("chapterId") || k.getKey().equals("subtopicId")) && k.getValue().getAsString().equals(topicId)) {
                    out.add(q.get("_id"));
                    break;
                }
            }
        }
        return out;
    }

    private static String topicName(StubServer.State st, String topicId) {
        JsonObject t = st.find("subtopics", "_id", topicId);
        if (t != null) {
            return t.get("name").getAsString();
        }
        for (JsonElement c : st.list("courses")) {
            for (JsonElement sub : c.getAsJsonObject().getAsJsonArray("subjects")) {
                for (JsonElement ch : sub.getAsJsonObject().getAsJsonArray("chapters")) {
                    if (ch.getAsJsonObject().get("_id").getAsString().equals(topicId)) {
                        return ch.getAsJsonObject().get("name").getAsString();
                    }
                }
            }
        }
        return topicId;
    }
}
