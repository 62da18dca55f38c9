// Part of the replacement API host (see StubServer): the admin's batch endpoints (list, the org's
// courses, create and edit), each computed from the request and the in-memory state.
package com.talnenia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import static com.talnenia.stub.AdminEndpoints.orgAdmin;
import static com.talnenia.stub.HomeEndpoints.contains;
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
            for (JsonObject b : where(st, "batches", "orgId", r.field("orgId"))) {
                if (b.get("name").getAsString().equalsIgnoreCase(name)) {
                    return StubServer.error(409, "A batch named " + name + " already exists");
                }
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
    }
}
