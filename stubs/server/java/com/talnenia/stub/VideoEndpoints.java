// Stub API host, video library: a batch's video classes, their sections and lectures, and the
// students' lecture visits. A lecture with a "fileId" is a video file, streamed at a modest pace
// under /videos/ID; its videoUrl is computed from the server's address. Staff add sections and
// YouTube lectures; youtube/v3/videos stands in for the YouTube Data API, youtube/thumbnails/ID for
// its thumbnails. State lists:
// videoClasses, videoSections, videoLectures, videoVisits, youtubeVideos.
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
                // The seeded lecture's file: a short MP4 (a plain colour, silence) from the data folder.
                try (java.io.InputStream in = VideoEndpoints.class.getClassLoader().getResourceAsStream(l.get("fileId").getAsString() + ".mp4")) {
                    ContentEndpoints.FILES.put(l.get("fileId").getAsString(), in.readAllBytes());
                } catch (java.io.IOException failed) {
                    throw new java.io.UncheckedIOException(failed);
                }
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
                c.addProperty("created_at", QuizEndpoints.iso(new java.util.Date()));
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
        s.route("video/createSection", HomeEndpoints.signedIn(st, (r, user) -> {
            if (st.find("videoClasses", "_id", r.field("classId")) == null || r.field("name").isEmpty()) {
                return StubServer.error(400, "A class and a name are required");
            }
            JsonObject sec = new JsonObject();
            sec.addProperty("_id", ContentEndpoints.newId("vsec"));
            sec.addProperty("classId", r.field("classId"));
            sec.addProperty("name", r.field("name"));
            sec.addProperty("description", r.field("description"));
            sec.addProperty("created_at", QuizEndpoints.iso(new java.util.Date()));
            st.list("videoSections").add(sec);
            return StubServer.message("Section created successfully");
        }));
        // A lecture from a link (fileKey "-1": a YouTube link) in a section of the class.
        s.route("video/addLecture", HomeEndpoints.signedIn(st, (r, user) -> {
            JsonObject sec = st.find("videoSections", "_id", r.field("sectionId"));
            if (sec == null || !sec.get("classId").getAsString().equals(r.field("cId")) || r.field("sourceUrl").isEmpty()) {
                return StubServer.error(400, "Section or link missing");
            }
            JsonObject l = new JsonObject();
            l.addProperty("_id", ContentEndpoints.newId("lec"));
            l.addProperty("sectionId", r.field("sectionId"));
            l.addProperty("classId", r.field("cId"));
            l.addProperty("name", r.field("title"));
            l.addProperty("description", r.field("description"));
            l.addProperty("type", "-1".equals(r.field("fileKey")) ? "youtube" : "video");
            l.addProperty("videoUrl", r.field("sourceUrl"));
            l.addProperty("thumbnailUrl", r.field("thumbnailURL"));
            l.addProperty("duration", r.field("duration"));
            l.addProperty("isDownloadable", Boolean.parseBoolean(r.field("isDownloadable")));
            l.addProperty("created_at", QuizEndpoints.iso(new java.util.Date()));
            st.list("videoLectures").add(l);
            return StubServer.message("Lecture added successfully");
        }));
        // A lecture's visits, one row per student: the student and how often they opened it.
        s.route("video/fetchLectureLog", HomeEndpoints.signedIn(st, (r, user) -> {
            java.util.Map<String, Integer> counts = new java.util.LinkedHashMap<>();
            for (JsonObject v : HomeEndpoints.where(st, "videoVisits", "lectureId", r.field("lectureId"))) {
                counts.merge(v.get("userId").getAsString(), 1, Integer::sum);
            }
            JsonArray out = new JsonArray();
            counts.forEach((userId, count) -> {
                JsonObject u = st.find("users", "userId", userId);
                JsonObject by = new JsonObject();
                by.addProperty("_id", userId);
                by.addProperty("name", u == null || !u.has("name") ? "" : u.get("name").getAsString());
                JsonObject row = new JsonObject();
                row.add("visitBy", by);
                row.addProperty("count", count);
                out.add(row);
            });
            return StubServer.ok(out);
        }));
        // Stand-in for the YouTube Data API's videos list: the videos of youtubeVideos whose id is asked.
        s.route("youtube/v3", r -> {
            JsonArray items = new JsonArray();
            // Only one exact id is looked up, so a comma-separated list of ids gives no item in
            // this stub, unlike the YouTube Data API's videos list, which accepts several ids and
            // returns one item for each. The "part" and "key" query parameters are ignored here,
            // while the real API needs "part" to choose the returned sections.
            JsonObject v = st.find("youtubeVideos", "id", r.field("id"));
            if (v != null) {
                JsonObject snippet = new JsonObject();
                snippet.addProperty("title", v.get("title").getAsString());
                snippet.addProperty("description", v.get("description").getAsString());
                JsonObject medium = new JsonObject();
                medium.addProperty("url", s.url() + "youtube/thumbnails/" + r.field("id"));
                JsonObject thumbnails = new JsonObject();
                // Only the "medium" size is filled in, whereas the real API's snippet thumbnails
                // also carry "default" and "high" entries.
                thumbnails.add("medium", medium);
                snippet.add("thumbnails", thumbnails);
                JsonObject details = new JsonObject();
                details.addProperty("duration", v.get("duration").getAsString());
                JsonObject item = new JsonObject();
                item.addProperty("id", r.field("id"));
                item.add("snippet", snippet);
                item.add("contentDetails", details);
                items.add(item);
            }
            JsonObject out = new JsonObject();
            out.add("items", items);
            return StubServer.ok(out);
        });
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
            JsonObject batch = new JsonObject();
            batch.addProperty("_id", c.get("batchId").getAsString());
            JsonObject b = st.find("batches", "_id", c.get("batchId").getAsString());
            batch.addProperty("name", b == null ? "" : b.get("name").getAsString());
            JsonArray batches = new JsonArray();
            batches.add(batch);
            o.add("batches", batches);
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
        // A YouTube video's thumbnail: a plain PNG in a colour of its own, for the videos youtubeVideos holds.
        server.createContext("/youtube/thumbnails/", ex -> {
            String id = ex.getRequestURI().getPath().substring(20);
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            if (s.state.find("youtubeVideos", "id", id) != null) {
                java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(320, 180, java.awt.image.BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics2D g = image.createGraphics();
                g.setColor(new java.awt.Color(0x404040 | (id.hashCode() & 0x7f7f7f)));
                g.fillRect(0, 0, 320, 180);
                g.dispose();
                javax.imageio.ImageIO.write(image, "png", png);
            }
            s.log.add("GET youtube/thumbnails");
            System.out.println("[stub] GET " + ex.getRequestURI().getPath() + " -> " + (png.size() == 0 ? 404 : 200));
            ContentEndpoints.send(ex, png.size() == 0 ? 404 : 200, png.toByteArray(), "image/png");
        });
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
