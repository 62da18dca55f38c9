// Part of the replacement API host (see StubServer): the admin's batch endpoints (list, the org's
// courses, create and edit; its students, faculty and devices; archive, restore, delete, clone),
// each computed from the request and the in-memory state.
package com.talnenia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import static com.talnenia.stub.AdminEndpoints.adminOf;
import static com.talnenia.stub.AdminEndpoints.orgAdmin;
import static com.talnenia.stub.HomeEndpoints.contains;
import static com.talnenia.stub.HomeEndpoints.signedIn;
import static com.talnenia.stub.HomeEndpoints.where;

final class AdminBatchEndpoints {
    private AdminBatchEndpoints() {
    }

    static void register(StubServer s) {
        StubServer.State st = s.state;

        // every batch of the org (archived ones carry deletedAt) with its student count
        s.route("batch/fetchAllBatchesInOrganisation", orgAdmin(st, (r, org) -> {
            JsonArray batches = new JsonArray();
            for (JsonObject b : where(st, "batches", "orgId", r.field("orgId"))) {
                JsonObject o = b.deepCopy();
                int users = 0;
                for (JsonElement e : st.list("users")) {
                    JsonObject u = e.getAsJsonObject();
                    users += u.has("batches") && contains(u.getAsJsonArray("batches"), b.get("_id").getAsString()) ? 1 : 0;
                }
                o.addProperty("users", users);
                if (!o.has("courseOffered") && o.has("courseId")) {
                    JsonArray courses = new JsonArray();
                    courses.add(o.get("courseId"));
                    o.add("courseOffered", courses);
                }
                batches.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("batches", batches);
            return StubServer.ok(out);
        }));
        // the courses the org offers (its pinned courses)
        s.route("org/fetchOrgCourses", orgAdmin(st, (r, org) -> {
            JsonArray courses = new JsonArray();
            for (JsonElement id : org.getAsJsonArray("pinnedCourses")) {
                JsonObject c = st.find("courses", "_id", id.getAsString());
                JsonObject o = new JsonObject();
                o.add("_id", c.get("_id"));
                o.add("name", c.get("name"));
                courses.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("courseOffered", courses);
            return StubServer.ok(out);
        }));
        s.route("batch/createBatch", orgAdmin(st, (r, org) -> {
            String name = r.field("name").trim();
            if (name.isEmpty()) {
                return StubServer.error(400, "Batch name is required");
            }
            StubServer.Reply clash = taken(st, r.field("orgId"), name);
            if (clash != null) {
                return clash;
            }
            JsonObject b = r.body.getAsJsonObject().deepCopy();
            String id = "batch-" + UUID.randomUUID();
            b.addProperty("_id", id);
            b.addProperty("name", name);
            b.addProperty("batchCode", name.replaceAll("[^A-Za-z0-9]", "").toUpperCase());
            b.addProperty("is_freeBatch", !b.has("feesAmount") || b.get("feesAmount").getAsDouble() == 0);
            st.list("batches").add(b);
            JsonObject out = new JsonObject();
            out.addProperty("batchId", id);
            out.addProperty("message", "Batch " + name + " created");
            return StubServer.ok(out);
        }));
        s.route("batch/editBatchDetails", orgAdmin(st, (r, org) -> {
            JsonObject b = st.find("batches", "_id", r.field("batchId"));
            if (b == null || !b.get("orgId").getAsString().equals(r.field("orgId"))) {
                return StubServer.error(404, "No batch " + r.field("batchId"));
            }
            for (java.util.Map.Entry<String, JsonElement> e : r.body.getAsJsonObject().entrySet()) {
                b.add(e.getKey(), e.getValue());
            }
            JsonObject out = new JsonObject();
            out.addProperty("batchId", r.field("batchId"));
            out.addProperty("message", "Batch " + b.get("name").getAsString() + " updated");
            return StubServer.ok(out);
        }));
            s.route("batch/fetchStudentsInBatch", batchAdmin(st, (r, b) -> people(st, b, 1)));
        s.route("batch/fetchFacultyInBatch", batchAdmin(st, (r, b) -> people(st, b, 3)));
        // archive: the batch moves to the Inactive tab until restored
        s.route("batch/deleteBatch", batchAdmin(st, (r, b) -> {
            b.addProperty("deletedAt", QuizEndpoints.iso(new java.util.Date()));
            return StubServer.message("Batch " + b.get("name").getAsString() + " archived");
        }));
        s.route("batch/restoreBatch", signedIn(st, (r, user) -> {
            for (JsonElement id : r.body.getAsJsonObject().getAsJsonArray("batchId")) {
                JsonObject b = st.find("batches", "_id", id.getAsString());
                if (b == null || !adminOf(user, b.get("orgId").getAsString())) {
                    return StubServer.error(404, "No batch " + id.getAsString());
                }
                b.remove("deletedAt");
            }
            return StubServer.message("Batch restored");
        }));
        s.route("batch/deleteBatchPermanently", orgAdmin(st, (r, org) -> {
            for (JsonElement id : r.body.getAsJsonObject().getAsJsonArray("batchId")) {
                JsonObject b = st.find("batches", "_id", id.getAsString());
                if (b == null || !b.get("orgId").getAsString().equals(r.field("orgId"))) {
                    return StubServer.error(404, "No batch " + id.getAsString());
                }
                st.list("batches").remove(b);
                for (JsonElement u : st.list("users")) {
                    JsonArray batches = u.getAsJsonObject().getAsJsonArray("batches");
                    if (batches != null) {
                        batches.remove(id);
                    }
                }
            }
            return StubServer.message("Batch deleted");
        }));
        s.route("batch/cloneBatch", orgAdmin(st, (r, org) -> {
            JsonObject from = st.find("batches", "_id", r.field("batchId"));
            if (from == null || !from.get("orgId").getAsString().equals(r.field("orgId"))) {
                return StubServer.error(404, "No batch " + r.field("batchId"));
            }
            StubServer.Reply clash = taken(st, r.field("orgId"), r.field("name").trim());
            if (clash != null) {
                return clash;
            }
            JsonObject b = from.deepCopy();
            b.addProperty("_id", "batch-" + UUID.randomUUID());
            b.addProperty("name", r.field("name").trim());
            b.addProperty("batchCode", r.field("name").replaceAll("[^A-Za-z0-9]", "").toUpperCase());
            b.remove("deletedAt");
            st.list("batches").add(b);
            JsonObject out = new JsonObject();
            out.add("batchId", b.get("_id"));
            out.addProperty("message", "Batch " + from.get("name").getAsString() + " cloned");
            return StubServer.ok(out);
        }));
        s.route("user/addUser", orgAdmin(st, (r, org) -> join(st, r.field("name"), r.field("phone"), r.field("orgId"), 1, r.field("batchId"))));
        s.route("user/addFacultyUser", orgAdmin(st, (r, org) -> {
            String reply = null;
            for (JsonElement id : r.body.getAsJsonObject().getAsJsonArray("batchIds")) {
                StubServer.Reply out = join(st, r.field("name"), r.field("phone"), r.field("orgId"), 3, id.getAsString());
                if (out.status != 200) {
                    return out;
                }
                reply = "ok";
            }
            return reply == null ? StubServer.error(400, "Pick a batch") : StubServer.message(r.field("name") + " added as faculty");
        }));
        // students' requests to join the org's batches: the pending ones, and answering them
        s.route("batch/fetchStudentPendingRequests", orgAdmin(st, (r, org) -> {
            JsonArray out = new JsonArray();
            for (JsonObject q : where(st, "joinRequests", "orgId", r.field("orgId"))) {
                JsonObject u = st.find("users", "userId", q.get("userId").getAsString());
                JsonObject b = st.find("batches", "_id", q.get("batchId").getAsString());
                if ("pending".equals(q.get("status").getAsString()) && u != null && b != null) {
                    JsonObject o = new JsonObject();
                    o.add("userId", u.get("userId"));
                    o.add("userName", u.get("name"));
                    o.add("userPhone", u.get("phone"));
                    o.add("userEmail", u.get("email"));
                    o.add("batchId", b.get("_id"));
                    o.add("batchName", b.get("name"));
                    out.add(o);
                }
            }
            JsonObject res = new JsonObject();
            res.add("requests", out);
            return StubServer.ok(res);
        }));
        // parents' requests to join for a student, pending or rejected; restoring rejected ones
        s.route("parent/fetchParentPendingRequests", orgAdmin(st, (r, org) -> {
            JsonArray out = new JsonArray();
            for (JsonObject q : where(st, "parentRequests", "orgId", r.field("orgId"))) {
                JsonObject p = st.find("users", "userId", q.get("parentId").getAsString());
                JsonObject u = st.find("users", "userId", q.get("userId").getAsString());
                JsonObject o = q.deepCopy();
                o.add("parentName", p.get("name"));
                o.add("parentPhone", p.get("phone"));
                o.add("userName", u.get("name"));
                o.add("userPhone", u.get("phone"));
                out.add(o);
            }
            return StubServer.ok(out);
        }));
        s.route("parent/restoreParentPendingRequest", orgAdmin(st, (r, org) -> {
            int n = 0;
            for (JsonObject q : where(st, "parentRequests", "orgId", r.field("orgId"))) {
                if ("rejected".equals(q.get("status").getAsString()) && (Boolean.parseBoolean(r.field("restoreAll"))
                        || q.get("parentId").getAsString().equals(r.field("parentId")) && q.get("userId").getAsString().equals(r.field("userId")))) {
                    q.addProperty("status", "pending");
                    n++;
                }
            }
            return n == 0 ? StubServer.error(404, "No rejected request") : StubServer.message(n + (n == 1 ? " request restored" : " requests restored"));
        }));
        s.route("parent/rejectParentPendingRequest", orgAdmin(st, (r, org) -> {
            for (JsonObject q : where(st, "parentRequests", "orgId", r.field("orgId"))) {
                if ("pending".equals(q.get("status").getAsString())
                        && q.get("parentId").getAsString().equals(r.field("parentId")) && q.get("userId").getAsString().equals(r.field("userId"))) {
                    q.addProperty("status", "rejected");
                    return StubServer.message("Request rejected");
                }
            }
            return StubServer.error(404, "No pending request");
        }));
        // a parent's student put into a batch: the parent's request for that student is approved
        s.route("batch/assignBatchToUser", orgAdmin(st, (r, org) -> {
            JsonObject u = st.find("users", "userId", r.field("userId"));
            if (u == null) {
                return StubServer.error(404, "No student " + r.field("userId"));
            }
            StubServer.Reply reply = join(st, u.get("name").getAsString(), u.get("phone").getAsString(), r.field("orgId"), 1, r.field("batchId"));
            for (JsonObject q : where(st, "parentRequests", "userId", r.field("userId"))) {
                if (q.get("orgId").getAsString().equals(r.field("orgId")) && contains(u.getAsJsonArray("batches"), r.field("batchId"))) {
                    q.addProperty("status", "approved");
                }
            }
            return reply;
        }));
        s.route("batch/approvePendingRequest", orgAdmin(st, (r, org) -> answer(st, r, true)));
        s.route("batch/rejectPendingRequest", orgAdmin(st, (r, org) -> answer(st, r, false)));
        s.route("batch/deleteStudent", batchAdmin(st, (r, b) -> {
            for (JsonElement id : r.body.getAsJsonObject().getAsJsonArray("studentArray")) {
                JsonObject u = st.find("users", "userId", id.getAsString());
                if (u == null || !u.has("batches") || !u.getAsJsonArray("batches").remove(b.get("_id"))) {
                    return StubServer.error(404, "Not in " + b.get("name").getAsString() + ": " + id.getAsString());
                }
            }
            return StubServer.message("Removed from " + b.get("name").getAsString());
        }));
        // devices the batch's people are logged in on, and logging one out
        s.route("batch/fetchBatchDevices", batchAdmin(st, (r, b) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("users")) {
                JsonObject u = e.getAsJsonObject();
                if (contains(u.getAsJsonArray("batches"), b.get("_id").getAsString())) {
                    JsonArray devices = new JsonArray();
                    where(st, "devices", "userId", u.get("userId").getAsString()).forEach(devices::add);
                    JsonObject o = new JsonObject();
                    o.add("userId", u.get("userId"));
                    o.add("name", u.get("name"));
                    o.add("devices", devices);
                    out.add(o);
                }
            }
            return StubServer.ok(out);
        }));
        s.route("batch/removeDevice", signedIn(st, (r, user) -> {
            for (JsonObject d : where(st, "devices", "deviceId", r.field("deviceId"))) {
                if (d.get("userId").getAsString().equals(r.field("userId"))) {
                    st.list("devices").remove(d);
                    return StubServer.message("Device logged out");
                }
            }
            return StubServer.error(404, "No device " + r.field("deviceId"));
        }));
    }

    /** 409 when the organisation already has a batch of that name (the two would share a join code), else null. */
    private static StubServer.Reply taken(StubServer.State st, String orgId, String name) {
        for (JsonObject b : where(st, "batches", "orgId", orgId)) {
            if (b.get("name").getAsString().equalsIgnoreCase(name)) {
                return StubServer.error(409, "A batch named " + name + " already exists");
            }
        }
        return null;
    }

    /**
     * Approves (the student joins the batch as an admitted student of its org) or rejects the
     * pending requests of the body's students, in the body's batch or, without one, in any.
     */
    private static StubServer.Reply answer(StubServer.State st, StubServer.Request r, boolean approve) {
        int n = 0;
        for (JsonElement id : r.body.getAsJsonObject().getAsJsonArray("studentArray")) {
            for (JsonObject q : where(st, "joinRequests", "userId", id.getAsString())) {
                if (!"pending".equals(q.get("status").getAsString()) || !q.get("orgId").getAsString().equals(r.field("orgId"))
                        || !r.field("batchId").isEmpty() && !r.field("batchId").equals(q.get("batchId").getAsString())) {
                    continue;
                }
                q.addProperty("status", approve ? "approved" : "rejected");
                n++;
                if (approve) {
                    JsonObject u = st.find("users", "userId", id.getAsString());
                    join(st, u.get("name").getAsString(), u.get("phone").getAsString(), r.field("orgId"), 1, q.get("batchId").getAsString());
                    for (JsonElement re : u.getAsJsonArray("roles")) {
                        if (re.getAsJsonObject().get("orgId").equals(q.get("orgId"))) {
                            re.getAsJsonObject().addProperty("isSelfRegistered", false);
                        }
                    }
                }
            }
        }
        return n == 0 ? StubServer.error(404, "No pending request")
                : StubServer.message(n + (n == 1 ? " request " : " requests ") + (approve ? "approved" : "rejected"));
    }

    /** A handler for a batch named by the body's batchId, answered only to an admin of its org. */
    static java.util.function.Function<StubServer.Request, StubServer.Reply> batchAdmin(
            StubServer.State st, java.util.function.BiFunction<StubServer.Request, JsonObject, StubServer.Reply> h) {
        return signedIn(st, (r, user) -> {
            JsonObject b = st.find("batches", "_id", r.field("batchId"));
            return b != null && adminOf(user, b.get("orgId").getAsString())
                    ? h.apply(r, b) : StubServer.error(404, "No batch " + r.field("batchId"));
        });
    }

    /** The batch's users with the role, each with their roles in every org as organisations. */
    private static StubServer.Reply people(StubServer.State st, JsonObject b, int role) {
        JsonArray users = new JsonArray();
        for (JsonElement e : st.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (!contains(u.getAsJsonArray("batches"), b.get("_id").getAsString())) {
                continue;
            }
            JsonArray orgs = new JsonArray();
            boolean has = false;
            for (JsonElement re : u.getAsJsonArray("roles")) {
                JsonObject ro = re.getAsJsonObject();
                has |= ro.get("role").getAsInt() == role && ro.get("orgId").equals(b.get("orgId"));
                JsonObject o = new JsonObject();
                o.add("orgId", ro.get("orgId"));
                o.add("active", ro.get("active"));
                o.addProperty("isSelfRegistered", ro.has("isSelfRegistered") && ro.get("isSelfRegistered").getAsBoolean());
                orgs.add(o);
            }
            if (has) {
                JsonObject d = new JsonObject();
                d.add("_id", u.get("userId"));
                d.add("name", u.get("name"));
                d.add("organisations", orgs);
                JsonObject w = new JsonObject();
                w.add("users", d);
                users.add(w);
            }
        }
        JsonObject out = new JsonObject();
        out.add("users", users);
        return StubServer.ok(out);
    }

    /** Puts the user with the phone (made with the name if new) into the batch with the role. */
    private static StubServer.Reply join(StubServer.State st, String name, String phone, String orgId, int role, String batchId) {
        JsonObject b = st.find("batches", "_id", batchId);
        if (b == null || !b.get("orgId").getAsString().equals(orgId)) {
            return StubServer.error(404, "No batch " + batchId);
        }
        JsonObject u = st.find("users", "phone", phone);
        if (u == null) {
            u = new JsonObject();
            u.addProperty("userId", "user-" + UUID.randomUUID());
            u.addProperty("name", name);
            u.addProperty("phone", phone);
            u.add("roles", new JsonArray());
            st.list("users").add(u);
        }
        boolean has = false;
        for (JsonElement re : u.getAsJsonArray("roles")) {
            has |= re.getAsJsonObject().get("role").getAsInt() == role && re.getAsJsonObject().get("orgId").equals(b.get("orgId"));
        }
        if (!has) {
            JsonObject ro = new JsonObject();
            ro.addProperty("role", role);
            ro.add("orgId", b.get("orgId"));
            ro.addProperty("active", true);
            u.getAsJsonArray("roles").add(ro);
        }
        if (!u.has("batches")) {
            u.add("batches", new JsonArray());
        }
        if (contains(u.getAsJsonArray("batches"), batchId)) {
            return StubServer.error(409, u.get("name").getAsString() + " is already in " + b.get("name").getAsString());
        }
        u.getAsJsonArray("batches").add(batchId);
        JsonObject out = new JsonObject();
        out.addProperty("message", u.get("name").getAsString() + " added to " + b.get("name").getAsString());
        out.add("userId", u.get("userId"));
        return StubServer.ok(out);
    }
}
