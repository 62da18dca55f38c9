// Part of the replacement API host (see StubServer): the admin side of the parent portal (features
// parents get, announcements to parents), each computed from the request and the in-memory state
// that the parent module's endpoints (ParentEndpoints) read.
package com.talnenia.stub;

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
            a.addProperty("created_at", java.time.Instant.now().toString());
            a.addProperty("isParent", true);
            a.add("userId", user.get("userId"));
            st.list("parentAnnouncements").add(a);
            return StubServer.message("Announcement sent to parents");
        }));
    }

    private static boolean isAdmin(JsonObject user, String orgId) {
        int role = ParentEndpoints.roleIn(user, orgId);
        return role == 2 || role == 3;
    }
}
