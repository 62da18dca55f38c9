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
                fee.addProperty("status", "upcoming");
                out.add(fee);
            }
            return StubServer.ok(out);
        });
    }

    private static java.util.List<String> strings(JsonObject o, String key) {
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
