// Stub API host, video library: a batch's video classes, their sections and lectures, and the
// students' lecture visits. A lecture with a "fileId" is a video file, streamed at a modest pace
// under /videos/ID; its videoUrl is computed from the server's address. State lists:
// videoClasses, videoSections, videoLectures, videoVisits.
package com.talnenia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.util.Comparator;
import java.util.List;

final class VideoEndpoints {
    private VideoEndpoints() {
    }

    static void register(StubServer s) {
        StubServer.State st = s.state;
        for (JsonElement e : st.list("videoLectures")) {
            JsonObject l = e.getAsJsonObject();
            if (l.has("fileId")) {
                // A small stand-in video file of the seeded lecture.
                byte[] bytes = new byte[256 * 1024];
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = (byte) i;
                }
                ContentEndpoints.FILES.put(l.get("fileId").getAsString(), bytes);
            }
        }
        // Students (UserService) and staff (ApiInterface) list a batch's classes the same way.
        s.route("video/fetchVideos", HomeEndpoints.signedIn(st, (r, user) -> classes(st, r)));
        s.route("video/fetchVideoBatches", HomeEndpoints.signedIn(st, (r, user) -> classes(st, r)));
        s.route("video/createClass", HomeEndpoints.signedIn(st, (r, user) -> {
            JsonArray batches = r.body.getAsJsonObject().getAsJsonArray("batchIds");
            if (r.field("name").isEmpty() || batches == null || batches.size() == 0) {
                return StubServer.error(400, "Name and at least one batch are required");
            }
            // One class per batch, so each batch lists and counts its own.
            for (JsonElement b : batches) {
                JsonObject c = new JsonObject();
                c.addProperty("_id", ContentEndpoints.newId("vclass"));
                c.addProperty("name", r.field("name"));
                c.addProperty("description", r.field("description"));
                c.addProperty("batchId", b.getAsString());
                c.addProperty("orgId", r.field("organizationId"));
                c.addProperty("created_at", java.time.Instant.now().toString());
                st.list("videoClasses").add(c);
            }
            return StubServer.message("Class created successfully");
        }));
        s.route("video/updateClass", HomeEndpoints.signedIn(st, (r, user) -> {
            JsonObject c = st.find("videoClasses", "_id", r.field("classId"));
            if (c == null || r.field("name").isEmpty()) {
                return StubServer.error(404, "Class not found");
            }
            c.addProperty("name", r.field("name"));
            return StubServer.message("Class updated successfully");
        }));
        s.route("video/deleteClass", HomeEndpoints.signedIn(st, (r, user) -> {
            JsonObject c = st.find("videoClasses", "_id", r.field("classId"));
            if (c == null) {
                return StubServer.error(404, "Class not found");
            }
            st.list("videoClasses").remove(c);
            HomeEndpoints.where(st, "videoSections", "classId", r.field("classId")).forEach(st.list("videoSections")::remove);
            HomeEndpoints.where(st, "videoLectures", "classId", r.field("classId")).forEach(st.list("videoLectures")::remove);
            return StubServer.message("Class deleted successfully");
        }));
        s.route("video/fetchVideoDetails", HomeEndpoints.signedIn(st, (r, user) -> {
            JsonArray out = new JsonArray();
            for (JsonObject sec : sorted(HomeEndpoints.where(st, "videoSections", "classId", r.field("classId")), r)) {
                JsonObject o = new JsonObject();
                o.addProperty("_id", sec.get("_id").getAsString());
                o.addProperty("name", sec.get("name").getAsString());
                o.add("lectures", lectures(s, sec.get("_id").getAsString()));
                out.add(o);
            }
            return StubServer.ok(out);
        }));
        s.route("video/fetchLectures", HomeEndpoints.signedIn(st, (r, user) -> StubServer.ok(lectures(s, r.field("bundleID")))));
        s.route("video/logStudentVisit", HomeEndpoints.signedIn(st, (r, user) -> {
            JsonObject l = st.find("videoLectures", "_id", r.field("lectureId"));
            if (l == null) {
                return StubServer.error(404, "Lecture not found");
            }
            JsonObject v = new JsonObject();
            v.addProperty("lectureId", r.field("lectureId"));
            v.addProperty("userId", HomeEndpoints.id(user));
            v.addProperty("at", System.currentTimeMillis());
            st.list("videoVisits").add(v);
            return StubServer.message("Visit logged");
        }));
    }

    /** The classes of the batch, sorted by sortBy (name or created_at), filter 1 ascending, -1 descending. */
    private static StubServer.Reply classes(StubServer.State st, StubServer.Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject c : sorted(HomeEndpoints.where(st, "videoClasses", "batchId", r.field("batchId")), r)) {
            JsonObject o = c.deepCopy();
            o.addProperty("sections", HomeEndpoints.where(st, "videoSections", "classId", c.get("_id").getAsString()).size());
            out.add(o);
        }
        return StubServer.ok(out);
    }

    private static List<JsonObject> sorted(List<JsonObject> items, StubServer.Request r) {
        String key = r.field("sortBy").equals("name") ? "name" : "created_at";
        Comparator<JsonObject> by = Comparator.comparing(o -> o.has(key) ? o.get(key).getAsString() : "");
        items.sort("-1".equals(r.field("filter")) ? by.reversed() : by);
        return items;
    }

    private static JsonArray lectures(StubServer s, String sectionId) {
        JsonArray out = new JsonArray();
        for (JsonObject l : HomeEndpoints.where(s.state, "videoLectures", "sectionId", sectionId)) {
            JsonObject o = l.deepCopy();
            if (l.has("fileId")) {
                o.addProperty("videoUrl", s.url() + "videos/" + l.get("fileId").getAsString());
            }
            out.add(o);
        }
        return out;
    }

    /** /videos/ID: a lecture file's bytes, sent in 8 KB pieces 100 ms apart, as a slow network would. */
    static void contexts(HttpServer server, StubServer s) {
        // Each stream runs on its own thread, so the other requests are answered meanwhile.
        server.createContext("/videos/", ex -> new Thread(() -> {
            byte[] bytes = ContentEndpoints.FILES.get(ex.getRequestURI().getPath().substring(8));
            s.log.add("GET videos");
            System.out.println("[stub] GET " + ex.getRequestURI().getPath() + " -> " + (bytes == null ? 404 : 200));
            ex.getResponseHeaders().set("Content-Type", "video/mp4");
            try (OutputStream os = ex.getResponseBody()) {
                ex.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
                for (int i = 0; bytes != null && i < bytes.length; i += 8192) {
                    os.write(bytes, i, Math.min(8192, bytes.length - i));
                    os.flush();
                    Thread.sleep(100);
                }
            } catch (InterruptedException | java.io.IOException e) {
                // The client went away (a cancelled download).
            }
        }).start());
    }
}
