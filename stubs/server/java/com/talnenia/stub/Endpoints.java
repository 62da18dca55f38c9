// Part of the replacement API host (see StubServer): the endpoints, each computed from the
// request and the in-memory state.
package com.talnenia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

final class Endpoints {
    private static final SecureRandom RANDOM = new SecureRandom();

    private Endpoints() {
    }

    static void register(StubServer s) {
        StubServer.State st = s.state;

        // --- organisation -------------------------------------------------------------------
        s.route("org/fetchOrgFromPkg", r -> {
            JsonObject org = st.find("organisations", "packageName", r.path(0));
            return org == null ? StubServer.error(404, "No organisation for " + r.path(0)) : StubServer.ok(org);
        });
        s.route("org/fetchPinnedCourses", r -> {
            JsonObject org = st.find("organisations", "packageName", r.path(0));
            if (org == null) {
                return StubServer.error(404, "No organisation for " + r.path(0));
            }
            JsonArray courses = new JsonArray();
            for (JsonElement id : org.getAsJsonArray("pinnedCourses")) {
                JsonObject course = st.find("courses", "_id", id.getAsString());
                if (course == null) {
                    continue;
                }
                JsonObject c = new JsonObject();
                c.addProperty("_id", course.get("_id").getAsString());
                c.addProperty("name", course.get("name").getAsString());
                JsonArray batches = new JsonArray();
                for (JsonElement b : st.list("batches")) {
                    JsonObject batch = b.getAsJsonObject();
                    if (batch.has("courseId") && batch.get("courseId").getAsString().equals(c.get("_id").getAsString())
                            && batch.get("orgId").getAsString().equals(org.get("_id").getAsString())) {
                        batches.add(batch);
                    }
                }
                c.add("batches", batches);
                courses.add(c);
            }
            JsonObject out = new JsonObject();
            out.addProperty("orgName", org.get("name").getAsString());
            out.add("prefix", org.get("prefix"));
            out.add("pinnedCourses", courses);
            return StubServer.ok(out);
        });
        s.route("org/fetchCourseDetail", r -> {
            JsonObject course = st.find("courses", "_id", r.path(0));
            return course == null ? StubServer.error(404, "No course " + r.path(0)) : StubServer.ok(course);
        });

        // --- login --------------------------------------------------------------------------
        s.route("user/makeLoginOnServer", r -> {
            String id = r.field("id");
            String mode = r.field("mode");
            JsonObject user = "loginviaemail".equals(mode) ? st.find("users", "email", id) : st.find("users", "phone", id);
            if (user == null) {
                return StubServer.error(404, "Not Registered");
            }
            boolean ok = "loginviaotp".equals(mode)
                    ? r.field("secret").equals(st.otps.get(id))
                    : user.has("password") && r.field("secret").equals(user.get("password").getAsString());
            if (!ok) {
                return StubServer.error(401, "loginviaotp".equals(mode) ? "Invalid OTP" : "Invalid credentials");
            }
            if ("loginviaotp".equals(mode)) {
                st.otps.remove(id);
            }
            return StubServer.ok(userResponse(st, user, newToken(st, user)));
        });
        s.route("user/getOtpFromServer", r -> {
            String phone = r.field("phone");
            if (phone.isEmpty()) {
                return StubServer.error(400, "Phone number is required");
            }
            String otp = String.format("%04d", RANDOM.nextInt(10_000));
            st.otps.put(phone, otp);
            System.out.println("[stub] OTP for " + phone + ": " + otp);
            return StubServer.message("otp_sent");
        });
        s.route("user/verifyUserExistence", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("shouldRegister", st.find("users", "phone", r.field("phone")) == null);
            return StubServer.ok(out);
        });
        s.route("user/verifyUserByEmail", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("shouldRegister", st.find("users", "email", r.field("email")) == null);
            return StubServer.ok(out);
        });
        s.route("user/sendTokenOnServer", r -> {
            JsonObject user = sessionUser(st, r);
            if (user == null) {
                return StubServer.error(403, "Session expired");
            }
            user.addProperty("firebaseToken", r.field("firebaseToken"));
            return StubServer.message("token saved");
        });
        s.route("user/expireUserToken", r -> {
            st.sessions.remove(r.token);
            return StubServer.message("logged out");
        });
        s.route("user/forgotPassword", r -> {
            String id = r.field("id");
            JsonObject user = st.find("users", "email", id);
            if (user == null) {
                user = st.find("users", "phone", id);
            }
            return user == null ? StubServer.error(404, "No account found for " + id)
                    : StubServer.message("A password reset link has been sent to " + id);
        });
    }

    static String newToken(StubServer.State st, JsonObject user) {
        String token = "tok-" + user.get("userId").getAsString() + "-" + Long.toHexString(RANDOM.nextLong());
        st.sessions.put(token, user.get("userId").getAsString());
        return token;
    }

    static JsonObject sessionUser(StubServer.State st, StubServer.Request r) {
        String userId = st.sessions.get(r.token);
        return userId == null ? null : st.find("users", "userId", userId);
    }

    /** The login answer: the user with roles and organisations, and the session token. */
    static JsonObject userResponse(StubServer.State st, JsonObject user, String token) {
        JsonObject u = new JsonObject();
        for (String k : new String[] {"userId", "name", "email", "phone", "roles", "extras"}) {
            if (user.has(k)) {
                u.add(k, user.get(k));
            }
        }
        JsonArray orgs = new JsonArray();
        for (JsonElement e : user.getAsJsonArray("roles")) {
            String orgId = e.getAsJsonObject().get("orgId").getAsString();
            JsonObject org = st.find("organisations", "_id", orgId);
            JsonObject o = new JsonObject();
            o.addProperty("id", orgId);
            o.addProperty("name", org == null ? orgId : org.get("name").getAsString());
            o.addProperty("amount", 0);
            orgs.add(o);
        }
        u.add("organisations", orgs);
        JsonObject out = new JsonObject();
        out.add("user", u);
        out.addProperty("token", token);
        return out;
    }
}
