// Stub API host, content library: folders, documents (uploaded files kept in memory and served
// back under /files/), links, a batch's content summary and the user's batches. State lists:
// contentFolders, contentFiles, links.
package com.talnenia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ContentEndpoints {
    private ContentEndpoints() {
    }

    /** Uploaded file bytes by id. */
    static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    private static int seq;

    static String newId(String prefix) {
        return prefix + "-" + (++seq) + "-" + System.nanoTime() % 100000;
    }

    static void register(StubServer s) {
        StubServer.State st = s.state;
        s.route("content/fetchContentsList", HomeEndpoints.signedIn(st, (r, user) -> contents(st, r)));
        s.route("content/createFolder", HomeEndpoints.signedIn(st, (r, user) -> {
            String name = r.field("name");
            if (name.isEmpty()) {
                return StubServer.error(400, "Folder name is required");
            }
            if (!r.field("folderId").isEmpty()) {
                JsonObject f = st.find("contentFolders", "folderId", r.field("folderId"));
                if (f == null) {
                    return StubServer.error(404, "Folder not found");
                }
                f.addProperty("name", name);
                return StubServer.message("Folder renamed successfully");
            }
            String parent = r.field("parentId");
            String batchId = r.field("batchId");
            if (!parent.isEmpty()) {
                JsonObject p = st.find("contentFolders", "folderId", parent);
                if (p == null) {
                    return StubServer.error(404, "Folder not found");
                }
                batchId = p.get("batchId").getAsString();
            }
            JsonObject f = new JsonObject();
            f.addProperty("folderId", newId("folder"));
            f.addProperty("name", name);
            f.addProperty("batchId", batchId);
            f.addProperty("parentId", parent);
            f.addProperty("createdAt", System.currentTimeMillis());
            st.list("contentFolders").add(f);
            return StubServer.message("Folder created successfully");
        }));
        s.route("content/deleteFolder", HomeEndpoints.signedIn(st, (r, user) -> {
            if (st.find("contentFolders", "folderId", r.field("_id")) == null) {
                return StubServer.error(404, "Folder not found");
            }
            deleteFolder(st, r.field("_id"));
            return StubServer.message("Folder deleted successfully");
        }));
        s.route("content/deleteContentFile", HomeEndpoints.signedIn(st, (r, user) -> {
            JsonObject f = st.find("contentFiles", "_id", r.field("_id"));
            if (f == null) {
                return StubServer.error(404, "Document not found");
            }
            st.list("contentFiles").remove(f);
            return StubServer.message("Document deleted successfully");
        }));
        s.route("content/storeFile", HomeEndpoints.signedIn(st, (r, user) -> {
            JsonObject b = r.body.getAsJsonObject();
            String folderId = r.field("folderId");
            List<String> batches = new ArrayList<>();
            if (!folderId.isEmpty()) {
                JsonObject folder = st.find("contentFolders", "folderId", folderId);
                if (folder == null) {
                    return StubServer.error(404, "Folder not found");
                }
                batches.add(folder.get("batchId").getAsString());
            } else if (b.has("batchIds") && b.get("batchIds").isJsonArray()) {
                for (JsonElement e : b.getAsJsonArray("batchIds")) {
                    batches.add(e.getAsString());
                }
            }
            if (batches.isEmpty() || !b.has("files") || b.getAsJsonArray("files").size() == 0) {
                return StubServer.error(400, "A file and a batch are required");
            }
            for (String batch : batches) {
                for (JsonElement e : b.getAsJsonArray("files")) {
                    JsonObject in = e.getAsJsonObject();
                    JsonObject f = new JsonObject();
                    f.addProperty("_id", newId("file"));
                    f.addProperty("name", in.get("name").getAsString());
                    f.addProperty("url", in.get("mediaUrl").getAsString());
                    f.addProperty("downloadable", HomeEndpoints.flag(in, "isdownloadable") || HomeEndpoints.flag(b, "isdownload"));
                    f.addProperty("batchId", batch);
                    f.addProperty("folderId", folderId);
                    f.addProperty("createdAt", System.currentTimeMillis());
                    st.list("contentFiles").add(f);
                }
            }
            return StubServer.message("File added successfully");
        }));
        s.route("content/editContentFileName", HomeEndpoints.signedIn(st, (r, user) -> {
            JsonObject f = st.find("contentFiles", "_id", r.field("fileId"));
            if (f == null || r.field("name").isEmpty()) {
                return StubServer.error(404, "Document not found");
            }
            f.addProperty("name", r.field("name"));
            return StubServer.message("File name updated successfully");
        }));
        s.route("content/transferDocument", HomeEndpoints.signedIn(st, (r, user) -> transfer(st, r)));
        s.route("content/fetchContentLibSummary", HomeEndpoints.signedIn(st, (r, user) -> {
            List<JsonObject> batches = HomeEndpoints.where(st, "batches", "orgId", r.path(0));
            int per = Integer.parseInt(r.query.getOrDefault("itemsPerPage", "30"));
            int page = Integer.parseInt(r.query.getOrDefault("page", "1"));
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * per; i < Math.min(batches.size(), page * per); i++) {
                JsonObject b = batches.get(i);
                String id = b.get("_id").getAsString();
                JsonObject o = new JsonObject();
                o.addProperty("_id", id);
                o.addProperty("name", b.get("name").getAsString());
                o.addProperty("documents", HomeEndpoints.where(st, "contentFiles", "batchId", id).size());
                o.addProperty("videos", HomeEndpoints.where(st, "videoClasses", "batchId", id).size());
                o.addProperty("links", HomeEndpoints.where(st, "links", "batchId", id).size());
                data.add(o);
            }
            JsonObject out = new JsonObject();
            out.addProperty("totalBatchCount", batches.size());
            out.add("data", data);
            return StubServer.ok(out);
        }));
        s.route("link/fetchLinks", HomeEndpoints.signedIn(st, (r, user) -> {
            JsonArray data = new JsonArray();
            HomeEndpoints.where(st, "links", "batchId", r.field("batchId")).forEach(data::add);
            JsonObject out = new JsonObject();
            out.add("data", data);
            return StubServer.ok(out);
        }));
        s.route("link/addLink", HomeEndpoints.signedIn(st, (r, user) -> {
            JsonObject b = r.body.getAsJsonObject();
            if (r.field("title").isEmpty() || r.field("url").isEmpty() || !b.has("batchIds") || b.getAsJsonArray("batchIds").size() == 0) {
                return StubServer.error(400, "Title, link and a batch are required");
            }
            for (JsonElement batch : b.getAsJsonArray("batchIds")) {
                JsonObject l = new JsonObject();
                l.addProperty("_id", newId("link"));
                l.addProperty("title", r.field("title"));
                l.addProperty("url", r.field("url"));
                l.addProperty("batchId", batch.getAsString());
                st.list("links").add(l);
            }
            return StubServer.message("Link added successfully");
        }));
        s.route("link/deleteLink", HomeEndpoints.signedIn(st, (r, user) -> {
            JsonObject l = st.find("links", "_id", r.field("linkId"));
            if (l == null || !l.get("batchId").getAsString().equals(r.field("batchId"))) {
                return StubServer.error(404, "Link not found");
            }
            st.list("links").remove(l);
            return StubServer.message("Link deleted successfully");
        }));
        // The organisation's batches, as the content screens list them (move/copy, add to several batches).
        s.route("batch/fetchAllBatchesInOrg", HomeEndpoints.signedIn(st, (r, user) -> {
            JsonArray batches = new JsonArray();
            for (JsonObject b : HomeEndpoints.where(st, "batches", "orgId", r.field("orgId"))) {
                JsonObject o = new JsonObject();
                o.addProperty("_id", b.get("_id").getAsString());
                o.addProperty("name", b.get("name").getAsString());
                o.add("deletedAt", b.get("deletedAt"));
                batches.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("batches", batches);
            return StubServer.ok(out);
        }));
        s.route("batch/fetchUserBatches", HomeEndpoints.signedIn(st, (r, user) -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : HomeEndpoints.userBatches(st, user, r.field("organization"))) {
                JsonObject item = new JsonObject();
                JsonObject batch = new JsonObject();
                batch.addProperty("_id", b.get("_id").getAsString());
                batch.addProperty("name", b.get("name").getAsString());
                item.add("batches", batch);
                out.add(item);
            }
            return StubServer.ok(out);
        }));
    }

    /** The folders and documents directly in a batch (batchId) or a folder (folderId), sorted. */
    private static StubServer.Reply contents(StubServer.State st, StubServer.Request r) {
        String folderId = r.field("folderId");
        String batchId = r.field("batchId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : st.list("contentFolders")) {
            JsonObject f = e.getAsJsonObject();
            boolean here = folderId.isEmpty()
                    ? f.get("batchId").getAsString().equals(batchId) && f.get("parentId").getAsString().isEmpty()
                    : f.get("parentId").getAsString().equals(folderId);
            if (here) {
                JsonObject row = f.deepCopy();
                String id = f.get("folderId").getAsString();
                row.addProperty("files", HomeEndpoints.where(st, "contentFiles", "folderId", id).size());
                row.addProperty("subFolder", HomeEndpoints.where(st, "contentFolders", "parentId", id).size());
                JsonArray batches = new JsonArray();
                batches.add(f.get("batchId").getAsString());
                row.add("batches", batches);
                rows.add(row);
            }
        }
        int documents = 0;
        for (JsonElement e : st.list("contentFiles")) {
            JsonObject f = e.getAsJsonObject();
            boolean here = folderId.isEmpty()
                    ? f.get("batchId").getAsString().equals(batchId) && f.get("folderId").getAsString().isEmpty()
                    : f.get("folderId").getAsString().equals(folderId);
            if (here) {
                JsonObject row = f.deepCopy();
                row.remove("folderId");
                rows.add(row);
                documents++;
            }
        }
        String sortBy = r.field("sortBy").equals("name") ? "name" : "createdAt";
        Comparator<JsonObject> order = sortBy.equals("name")
                ? Comparator.comparing(o -> o.get("name").getAsString().toLowerCase())
                : Comparator.comparingLong(o -> o.get("createdAt").getAsLong());
        rows.sort("-1".equals(r.field("filter")) ? order.reversed() : order);
        JsonObject out = new JsonObject();
        out.addProperty("documentCount", documents);
        JsonArray data = new JsonArray();
        rows.forEach(data::add);
        out.add("data", data);
        return StubServer.ok(out);
    }

    private static void deleteFolder(StubServer.State st, String folderId) {
        for (JsonObject child : HomeEndpoints.where(st, "contentFolders", "parentId", folderId)) {
            deleteFolder(st, child.get("folderId").getAsString());
        }
        for (JsonObject f : HomeEndpoints.where(st, "contentFiles", "folderId", folderId)) {
            st.list("contentFiles").remove(f);
        }
        st.list("contentFolders").remove(st.find("contentFolders", "folderId", folderId));
    }

    /** Moves or copies a file or folder to destination.batchIds[0], inside destination.folderId if set. */
    private static StubServer.Reply transfer(StubServer.State st, StubServer.Request r) {
        JsonObject dest = r.body.getAsJsonObject().getAsJsonObject("destination");
        String batchId = dest.getAsJsonArray("batchIds").get(0).getAsString();
        String folderId = dest.has("folderId") && !dest.get("folderId").isJsonNull() ? dest.get("folderId").getAsString() : "";
        boolean copy = r.field("functionality").equals("copy");
        if (r.field("type").equals("file")) {
            JsonObject f = st.find("contentFiles", "_id", r.field("_id"));
            if (f == null) {
                return StubServer.error(404, "Document not found");
            }
            JsonObject target = copy ? f.deepCopy() : f;
            if (copy) {
                target.addProperty("_id", newId("file"));
                st.list("contentFiles").add(target);
            }
            target.addProperty("batchId", batchId);
            target.addProperty("folderId", folderId);
        } else {
            JsonObject f = st.find("contentFolders", "folderId", r.field("_id"));
            if (f == null) {
                return StubServer.error(404, "Folder not found");
            }
            if (folderId.equals(r.field("_id"))) {
                return StubServer.error(400, "A folder can't go inside itself");
            }
            if (copy) {
                copyFolder(st, f, batchId, folderId);
            } else {
                f.addProperty("parentId", folderId);
                setBatch(st, f, batchId);
            }
        }
        return StubServer.message((copy ? "Copied" : "Moved") + " successfully");
    }

    private static void setBatch(StubServer.State st, JsonObject folder, String batchId) {
        folder.addProperty("batchId", batchId);
        String id = folder.get("folderId").getAsString();
        HomeEndpoints.where(st, "contentFiles", "folderId", id).forEach(f -> f.addProperty("batchId", batchId));
        HomeEndpoints.where(st, "contentFolders", "parentId", id).forEach(c -> setBatch(st, c, batchId));
    }

    private static void copyFolder(StubServer.State st, JsonObject folder, String batchId, String parentId) {
        JsonObject c = folder.deepCopy();
        String oldId = folder.get("folderId").getAsString();
        String newId = newId("folder");
        c.addProperty("folderId", newId);
        c.addProperty("batchId", batchId);
        c.addProperty("parentId", parentId);
        st.list("contentFolders").add(c);
        for (JsonObject f : HomeEndpoints.where(st, "contentFiles", "folderId", oldId)) {
            JsonObject fc = f.deepCopy();
            fc.addProperty("_id", newId("file"));
            fc.addProperty("batchId", batchId);
            fc.addProperty("folderId", newId);
            st.list("contentFiles").add(fc);
        }
        for (JsonObject child : HomeEndpoints.where(st, "contentFolders", "parentId", oldId)) {
            copyFolder(st, child, batchId, newId);
        }
    }

    /**
     * The non-JSON paths: multipart uploads (content/uploadContentFile, and content/uploadFileToServer
     * for pictures and files of doubts, homework and products), answered with the stored file's URL
     * and listed in "uploads", and /files/ID/NAME, which serves an uploaded file's bytes.
     */
    static void contexts(HttpServer server, StubServer s) {
        for (String path : new String[] {"content/uploadContentFile", "content/uploadFileToServer"}) server.createContext("/" + path, ex -> {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth == null ? "" : auth.replaceFirst("^Bearer ", "").trim();
            s.log.add("POST " + path);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String name = null;
            byte[] bytes = null;
            if (type != null && type.contains("boundary=")) {
                String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
                String text = new String(body, StandardCharsets.ISO_8859_1);
                for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                    int head = part.indexOf("\r\n\r\n");
                    if (head < 0 || !part.contains("filename=\"")) {
                        continue;
                    }
                    String headers = part.substring(0, head);
                    int n = headers.indexOf("filename=\"") + 10;
                    name = headers.substring(n, headers.indexOf('"', n));
                    String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                    bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                }
            }
            JsonObject out = new JsonObject();
            int status;
            if (!s.state.sessions.containsKey(token)) {
                status = 403;
                out.addProperty("message", "Session expired");
            } else if (bytes == null) {
                status = 400;
                out.addProperty("message", "No file in the request");
            } else {
                String id = newId("upload");
                FILES.put(id, bytes);
                status = 200;
                out.addProperty("url", s.url() + "files/" + id + "/" + name.replace(' ', '_'));
                out.addProperty("userId", s.state.sessions.get(token));
                s.state.list("uploads").add(out);
            }
            System.out.println("[stub] POST /" + path + " -> " + status);
            send(ex, status, out.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        });
        server.createContext("/files/", ex -> {
            String[] parts = ex.getRequestURI().getPath().split("/");
            byte[] bytes = parts.length > 2 ? FILES.get(parts[2]) : null;
            s.log.add("GET files");
            System.out.println("[stub] GET " + ex.getRequestURI().getPath() + " -> " + (bytes == null ? 404 : 200));
            String type = parts.length > 3 ? java.net.URLConnection.guessContentTypeFromName(parts[3]) : null;
            send(ex, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes, type == null ? "application/octet-stream" : type);
        });
    }

    static void send(HttpExchange ex, int status, byte[] out, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
