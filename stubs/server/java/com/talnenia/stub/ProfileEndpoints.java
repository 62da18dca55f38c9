// Part of the replacement API host (see StubServer): the student's profile summary, password and
// follow endpoints, each computed from the request and the in-memory state.
package com.talnenia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.talnenia.stub.HomeEndpoints.flag;
import static com.talnenia.stub.HomeEndpoints.id;
import static com.talnenia.stub.HomeEndpoints.signedIn;
import static com.talnenia.stub.HomeEndpoints.where;

final class ProfileEndpoints {
    private ProfileEndpoints() {
    }

    static void register(StubServer s) {
        StubServer.State st = s.state;
        s.route("user/fetchProfileDetails", signedIn(st, (r, user) -> {
            String me = id(user);
            String org = r.field("orgId");
            JsonObject personal = new JsonObject();
            personal.addProperty("id", me);
            personal.add("name", user.get("name"));
            personal.addProperty("follow", follows(st, "to", me, org, "accepted").size());
            personal.addProperty("following", follows(st, "from", me, org, "accepted").size());
            int batches = HomeEndpoints.userBatches(st, user, org).size();
            personal.addProperty("subscriptions", String.valueOf(batches));
            JsonObject doubts = new JsonObject();
            int asked = 0;
            int answered = 0;
            for (JsonElement e : st.list("doubts")) {
                JsonObject d = e.getAsJsonObject();
                if (!d.get("orgId").getAsString().equals(org)) {
                    continue;
                }
                asked += d.get("userId").getAsString().equals(me) ? 1 : 0;
                answered += where2(d.getAsJsonArray("answers"), "by", me);
            }
            doubts.addProperty("asked", asked);
            doubts.addProperty("answered", answered);
            JsonObject practice = new JsonObject();
            int attempts = 0;
            int questions = 0;
            int accepted = 0;
            for (JsonObject a : where(st, "practiceAttempts", "userId", me)) {
                if (flag(a, "submitted")) {
                    attempts++;
                    questions += a.getAsJsonArray("questionIds").size();
                    accepted += a.get("challengeId").getAsString().isEmpty() ? 0 : 1;
                }
            }
            practice.addProperty("practiceAttempted", attempts);
            practice.addProperty("noOfquestions", questions);
            JsonObject challenges = new JsonObject();
            challenges.addProperty("challengeCreated", where(st, "challenges", "by", me).size());
            challenges.addProperty("accepted", accepted);
            JsonObject out = new JsonObject();
            out.add("personalData", personal);
            out.addProperty("batches", batches);
            out.add("doubts", doubts);
            out.add("practice", practice);
            out.add("challengeData", challenges);
            return StubServer.ok(out);
        }));
        s.route("user/changePassword", signedIn(st, (r, user) -> {
            if (!user.has("password") || !r.field("oldPassword").equals(user.get("password").getAsString())) {
                return StubServer.error(400, "Old password is incorrect");
            }
            if (r.field("newPassword").length() < 6) {
                return StubServer.error(400, "Password should be at least 6 characters");
            }
            user.addProperty("password", r.field("newPassword"));
            return StubServer.message("Password changed");
        }));

        // --- following ----------------------------------------------------------------------------
        s.route("follow/findUsers", signedIn(st, (r, user) -> {
            String me = id(user);
            String org = r.field("orgId");
            String name = r.field("name").toLowerCase();
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("users")) {
                JsonObject u = e.getAsJsonObject();
                if (id(u).equals(me) || !hasRole(u, org, 1) || !u.get("name").getAsString().toLowerCase().contains(name)) {
                    continue;
                }
                JsonObject o = person(u);
                JsonObject f = follow(st, me, id(u), org);
                o.addProperty("status", f == null ? "none" : f.get("status").getAsString().equals("accepted") ? "following" : "pending");
                out.add(o);
            }
            return StubServer.ok(out);
        }));
        s.route("follow/sendFollowRequest", signedIn(st, (r, user) -> {
            JsonObject to = st.find("users", "userId", r.field("to"));
            String org = r.field("orgId");
            if (to == null || !hasRole(to, org, 1) || id(to).equals(id(user))) {
                return StubServer.error(404, "No such student");
            }
            if (follow(st, id(user), id(to), org) != null) {
                return StubServer.error(409, "Already requested");
            }
            JsonObject f = new JsonObject();
            f.addProperty("_id", "fol-" + (st.list("follows").size() + 1));
            f.addProperty("from", id(user));
            f.addProperty("to", id(to));
            f.addProperty("orgId", org);
            f.addProperty("status", "pending");
            st.list("follows").add(f);
            return StubServer.message("Follow request sent to " + to.get("name").getAsString());
        }));
        s.route("follow/acceptFollowRequest", signedIn(st, (r, user) -> {
            JsonObject f = st.find("follows", "_id", r.field("requestId"));
            if (f == null || !f.get("to").getAsString().equals(id(user))) {
                return StubServer.error(404, "No such request");
            }
            f.addProperty("status", "accepted");
            return StubServer.message("Request accepted");
        }));
        s.route("follow/getFollowersList", signedIn(st, (r, user) -> {
            JsonObject out = new JsonObject();
            out.add("following", relations(st, follows(st, "from", id(user), r.field("orgId"), "accepted")));
            out.add("followers", relations(st, follows(st, "to", id(user), r.field("orgId"), "accepted")));
            return StubServer.ok(out);
        }));
        s.route("follow/fetchPendingRequests", signedIn(st, (r, user) -> {
            String me = id(user);
            String org = r.field("orgId");
            JsonObject out = new JsonObject();
            out.add("requests", relations(st, follows(st, "to", me, org, "pending")));
            JsonArray challenges = new JsonArray();
            for (JsonObject c : where(st, "challenges", "orgId", org)) {
                if (where2(c.getAsJsonArray("userDetails"), "userId", me) > 0 && !HomeEndpoints.contains(c.getAsJsonArray("takenBy"), me)) {
                    JsonObject o = c.deepCopy();
                    o.add("by", person(st.find("users", "userId", c.get("by").getAsString())));
                    o.remove("questionIds");
                    challenges.add(o);
                }
            }
            out.add("challenges", challenges);
            return StubServer.ok(out);
        }));
    }

    static boolean hasRole(JsonObject user, String orgId, int role) {
        for (JsonElement e : user.getAsJsonArray("roles")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("orgId").getAsString().equals(orgId) && r.get("role").getAsInt() == role) {
                return true;
            }
        }
        return false;
    }

    static JsonObject person(JsonObject u) {
        JsonObject o = new JsonObject();
        o.add("_id", u.get("userId"));
        o.add("name", u.get("name"));
        return o;
    }

    /** How many items of [a] have [key] equal to [value]. */
    static int where2(JsonArray a, String key, String value) {
        int n = 0;
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            n += o.has(key) && o.get(key).getAsString().equals(value) ? 1 : 0;
        }
        return n;
    }

    private static java.util.List<JsonObject> follows(StubServer.State st, String side, String userId, String org, String status) {
        java.util.List<JsonObject> out = where(st, "follows", side, userId);
        out.removeIf(f -> !f.get("orgId").getAsString().equals(org) || !f.get("status").getAsString().equals(status));
        return out;
    }

    private static JsonObject follow(StubServer.State st, String from, String to, String org) {
        for (JsonObject f : where(st, "follows", "from", from)) {
            if (f.get("to").getAsString().equals(to) && f.get("orgId").getAsString().equals(org)) {
                return f;
            }
        }
        return null;
    }

    private static JsonArray relations(StubServer.State st, java.util.List<JsonObject> follows) {
        JsonArray out = new JsonArray();
        for (JsonObject f : follows) {
            JsonObject o = new JsonObject();
            o.add("_id", f.get("_id"));
            o.add("from", person(st.find("users", "userId", f.get("from").getAsString())));
            o.add("to", person(st.find("users", "userId", f.get("to").getAsString())));
            out.add(o);
        }
        return out;
    }
}
