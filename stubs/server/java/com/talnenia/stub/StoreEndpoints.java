// Part of the replacement API host (see StubServer): the admin store (the platform's published
// products and the institute's own, adding and recommending products) and the creation and deletion
// of events, each computed from the request and the in-memory state.
package com.talnenia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import static com.talnenia.stub.HomeEndpoints.flag;
import static com.talnenia.stub.HomeEndpoints.id;
import static com.talnenia.stub.HomeEndpoints.signedIn;

final class StoreEndpoints {
    private StoreEndpoints() {
    }

    static void register(StubServer s) {
        StubServer.State st = s.state;

        // "public": every published product of the store; "private": the institute's own products
        s.route("admin/getAdminStore", signedIn(st, (r, user) -> {
            JsonArray pub = new JsonArray();
            JsonArray own = new JsonArray();
            for (JsonElement e : st.list("products")) {
                JsonObject p = e.getAsJsonObject();
                if (flag(p, "published")) {
                    pub.add(item(p));
                }
                if (p.get("orgId").getAsString().equals(r.field("orgId"))) {
                    own.add(item(p));
                }
            }
            JsonObject product = new JsonObject();
            product.add("public", pub);
            product.add("private", own);
            JsonObject out = new JsonObject();
            out.add("product", product);
            return StubServer.ok(out);
        }));
        s.route("admin/addProduct", signedIn(st, (r, user) -> {
            if (r.field("title").isEmpty() || r.field("orgId").isEmpty()) {
                return StubServer.error(400, "A product needs a name");
            }
            JsonObject p = new JsonObject();
            p.addProperty("id", "pkg-" + UUID.randomUUID());
            p.addProperty("orgId", r.field("orgId"));
            p.addProperty("title", r.field("title"));
            p.addProperty("type", r.field("type"));
            p.addProperty("category", r.field("type"));
            p.addProperty("price", Double.parseDouble(r.field("price").isEmpty() ? "0" : r.field("price")));
            p.addProperty("published", false);
            JsonObject gallery = new JsonObject();
            gallery.addProperty("cover_image", r.field("image"));
            p.add("image_gallery", gallery);
            st.list("products").add(p);
            return StubServer.message("Product added");
        }));
        s.route("admin/recommendProducts", signedIn(st, (r, user) -> {
            JsonObject rec = r.body.getAsJsonObject().deepCopy();
            rec.addProperty("by", id(user));
            st.list("recommendations").add(rec);
            return StubServer.message("Recommended to " + rec.getAsJsonArray("batches").size() + " batches");
        }));

        // --- events -----------------------------------------------------------------------------
        s.route("org/createOrgEvents", signedIn(st, (r, user) -> {
            if (r.field("title").isEmpty() || r.field("scheduleStart").isEmpty() || r.field("scheduleEnd").isEmpty()) {
                return StubServer.error(400, "An event needs a title, a start and an end");
            }
            JsonObject ev = r.body.getAsJsonObject().deepCopy();
            ev.addProperty("_id", "ev-" + UUID.randomUUID());
            st.list("events").add(ev);
            return StubServer.message("Event created");
        }));
        s.route("admin/deleteEvent", signedIn(st, (r, user) -> {
            JsonObject ev = st.find("events", "_id", r.path(0));
            if (ev == null) {
                return StubServer.error(404, "No event " + r.path(0));
            }
            st.list("events").remove(ev);
            return StubServer.message("Event deleted");
        }));
    }

    /** A product as the store lists it: id, title, price, image and its category as the tag. */
    private static JsonObject item(JsonObject p) {
        JsonObject o = new JsonObject();
        o.add("id", p.get("id"));
        o.add("title", p.get("title"));
        o.add("price", p.get("price"));
        JsonObject category = new JsonObject();
        category.add("name", p.get("category"));
        o.add("productCategory", category);
        return o;
    }
}
