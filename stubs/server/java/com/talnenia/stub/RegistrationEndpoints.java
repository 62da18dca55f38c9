// Part of the replacement API host (see StubServer): the endpoints of the registration screens, each computed
// from the request and the in-memory state.
package com.talnenia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Registers request handlers on a StubServer, each reading request fields and then searching or
 * appending to the shared in-memory lists of organisations, batches and users. Both student-signup
 * routes go through newStudent, which returns either an error Reply or the user it has already
 * stored, so callers tell the two apart with instanceof. newUser builds every new record with a
 * random "user-" id and a single active role for one organisation: role 1 for students and role 6
 * for parents. studentOf finds a user by phone and accepts them only if they hold role 1 in the
 * given organisation, and both the child lookup and parent signup rely on it.
 */
final class RegistrationEndpoints {
    private RegistrationEndpoints() {
    }

    static void register(StubServer s) {
        StubServer.State st = s.state;

        // The batches matching an institute code and a batch code; none for a wrong pair.
        s.route("user/registerCodeVaidity", r -> {
            JsonArray out = new JsonArray();
            JsonObject org = st.find("organisations", "orgCode", r.field("orgCode").trim());
            if (org != null) {
                for (JsonElement e : st.list("batches")) {
                    JsonObject b = e.getAsJsonObject();
                    if (b.get("orgId").getAsString().equals(org.get("_id").getAsString())
                            && b.get("batchCode").getAsString().equalsIgnoreCase(r.field("batchCode").trim())) {
                        JsonObject m = new JsonObject();
                        m.addProperty("batchId", b.get("_id").getAsString());
                        m.addProperty("orgId", org.get("_id").getAsString());
                        out.add(m);
                    }
                }
            }
            return StubServer.ok(out);
        });
        s.route("user/selfRegisterStudent", r -> {
            Object user = newStudent(st, r);
            return user instanceof StubServer.Reply ? (StubServer.Reply) user : StubServer.message("Student registered");
        });
        s.route("user/registerNewUserViaEmail", r -> {
            Object user = newStudent(st, r);
            return user instanceof StubServer.Reply ? (StubServer.Reply) user
                    : StubServer.ok(Endpoints.userResponse(st, (JsonObject) user, Endpoints.newToken(st, (JsonObject) user)));
        });

        // A parent's child, by phone: the organisation's student with that number, or no details.
        s.route("user/fetchStudentDetails", r -> {
            if (st.find("organisations", "_id", r.field("orgId")) == null) {
                return StubServer.error(404, "No organisation " + r.field("orgId"));
            }
            JsonObject out = new JsonObject();
            JsonObject student = studentOf(st, r.field("phone").trim(), r.field("orgId"));
            if (student != null) {
                JsonObject d = new JsonObject();
                d.add("userId", student.get("userId"));
                d.add("name", student.get("name"));
                d.add("phone", student.get("phone"));
                d.add("extras", student.get("extras"));
                out.add("userDetails", d);
            }
            return StubServer.ok(out);
        });
        s.route("user/selfRegisterParent", r -> {
            String orgId = r.field("orgId");
            String phone = r.field("phone").trim();
            JsonObject student = st.find("users", "userId", r.field("studentId"));
            if (st.find("organisations", "_id", orgId) == null) {
                return StubServer.error(404, "No organisation " + orgId);
            }
            if (student == null || studentOf(st, student.get("phone").getAsString(), orgId) == null) {
                return StubServer.error(404, "No student found");
            }
            if (phone.isEmpty() || r.field("name").isBlank()) {
                return StubServer.error(400, "Name and phone number are required");
            }
            if (st.find("users", "phone", phone) != null) {
                return StubServer.error(409, "This number is already registered. Please login");
            }
            JsonObject parent = newUser(r.field("name").trim(), phone, "", 6, orgId);
            JsonArray children = new JsonArray();
            children.add(student.get("userId").getAsString());
            parent.add("children", children);
            st.list("users").add(parent);
            return StubServer.message("Parent registered");
        });
    }

    /** Stores the student of a ReqSelfRegister and returns it, or the error Reply. */
    private static Object newStudent(StubServer.State st, StubServer.Request r) {
        String orgId = r.field("organisationId");
        String phone = r.field("mobile").trim();
        String email = r.field("email").trim().toLowerCase();
        String batchId = r.field("batchId");
        if (st.find("organisations", "_id", orgId) == null) {
            return StubServer.error(404, "No organisation " + orgId);
        }
        if (phone.isEmpty() && email.isEmpty()) {
            return StubServer.error(400, "Phone number or email is required");
        }
        if (!phone.isEmpty() && st.find("users", "phone", phone) != null) {
            return StubServer.error(409, "This number is already registered");
        }
        if (!email.isEmpty() && st.find("users", "email", email) != null) {
            return StubServer.error(409, "This email is already registered");
        }
        JsonObject user = newUser(r.field("name").trim(), phone, email, 1, orgId);
        JsonArray batches = new JsonArray();
        if (!batchId.isEmpty()) {
            JsonObject batch = st.find("batches", "_id", batchId);
            if (batch == null || !batch.get("orgId").getAsString().equals(orgId)) {
                return StubServer.error(404, "No batch " + batchId);
            }
            if (!batch.getAsJsonObject("admissionSettings").get("isAdmissionOpen").getAsBoolean()) {
                return StubServer.error(403, "Admission to this batch is closed");
            }
            batches.add(batchId);
        }
        user.add("batches", batches);
        st.list("users").add(user);
        return user;
    }

    private static JsonObject newUser(String name, String phone, String email, int role, String orgId) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", "user-" + UUID.randomUUID().toString().substring(0, 8));
        user.addProperty("name", name);
        user.addProperty("email", email);
        user.addProperty("phone", phone);
        JsonObject extras = new JsonObject();
        extras.addProperty("avatar", "");
        user.add("extras", extras);
        JsonArray roles = new JsonArray();
        JsonObject r = new JsonObject();
        r.addProperty("role", role);
        r.addProperty("orgId", orgId);
        r.addProperty("active", true);
        roles.add(r);
        user.add("roles", roles);
        return user;
    }

    /** The user with [phone] who is a student of [orgId], or null. */
    private static JsonObject studentOf(StubServer.State st, String phone, String orgId) {
        JsonObject user = st.find("users", "phone", phone);
        if (user != null) {
            for (JsonElement e : user.getAsJsonArray("roles")) {
                JsonObject role = e.getAsJsonObject();
                if (role.get("role").getAsInt() == 1 && role.get("orgId").getAsString().equals(orgId)) {
                    return user;
                }
            }
        }
        return null;
    }
}
