// Part of the replacement API host (see StubServer): live (Zoom) classes the institute schedules
// for its batches, its Zoom licences, and the students' attendance; each answer is computed from
// the request and the in-memory state.
package com.talnenia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;

import static com.talnenia.stub.HomeEndpoints.contains;
import static com.talnenia.stub.HomeEndpoints.id;
import static com.talnenia.stub.HomeEndpoints.signedIn;
import static com.talnenia.stub.HomeEndpoints.where;

final class LiveEndpoints {
    private LiveEndpoints() {
    }

    static void register(StubServer s) {
        StubServer.State st = s.state;
        s.route("zoom/fetchZoomLicenses", signedIn(st, (r, user) -> {
            JsonArray out = new JsonArray();
            for (JsonObject l : where(st, "zoomLicenses", "orgId", r.field("orgId"))) {
                JsonObject o = new JsonObject();
                o.add("email", l.get("email"));
                o.add("active", l.get("active"));
                out.add(o);
            }
            return StubServer.ok(out);
        }));
        s.route("zoom/createZoomMeeting", signedIn(st, (r, user) -> {
            JsonObject b = r.body.getAsJsonObject();
            JsonObject license = null;
            for (JsonObject l : where(st, "zoomLicenses", "orgId", r.field("orgId"))) {
                if (l.get("email").getAsString().equals(r.field("licenseEmail"))) {
                    license = l;
                }
            }
            if (license == null) {
                return StubServer.error(400, "No Zoom licence " + r.field("licenseEmail"));
            }
            int n = st.list("zoomMeetings").size() + 1;
            JsonArray students = new JsonArray();
            for (JsonElement e : st.list("users")) {
                JsonObject u = e.getAsJsonObject();
                for (JsonElement batch : b.getAsJsonArray("batches")) {
                    if (contains(u.getAsJsonArray("batches"), batch.getAsString()) && !contains(students, id(u))) {
                        students.add(id(u));
                    }
                }
            }
            JsonObject m = new JsonObject();
            m.addProperty("_id", "zm-" + n);
            m.addProperty("zoom_id", "zm-" + n);
            m.addProperty("orgId", r.field("orgId"));
            for (String k : new String[] {"topic", "description", "startsAt", "recurring", "batches"}) {
                m.add(k, b.get(k));
            }
            m.addProperty("endsAt", QuizEndpoints.iso(java.util.Date.from(Instant.parse(r.field("startsAt")).plusSeconds(60L * b.get("duration").getAsInt()))));
            m.addProperty("meetingNumber", String.valueOf(86000000000L + n));
            m.addProperty("password", "pw" + (1000 + n));
            m.addProperty("joinUrl", "https://zoom.example/j/" + (86000000000L + n));
            m.add("students", students);
            m.add("tokenKey", license.get("tokenKey"));
            m.add("tokenSecret", license.get("tokenSecret"));
            st.list("zoomMeetings").add(m);
            return StubServer.message("Live class scheduled for " + students.size() + " students");
        }));
        s.route("zoom/fetchZoomMeetings", signedIn(st, (r, user) -> {
            boolean staff = false;
            for (JsonElement e : user.getAsJsonArray("roles")) {
                JsonObject role = e.getAsJsonObject();
                staff |= role.get("orgId").getAsString().equals(r.field("orgId")) && role.get("role").getAsInt() != 1;
            }
            JsonArray out = new JsonArray();
            for (JsonObject m : where(st, "zoomMeetings", "orgId", r.field("orgId"))) {
                if (staff || contains(m.getAsJsonArray("students"), id(user))) {
                    JsonObject o = m.deepCopy();
                    for (String k : new String[] {"students", "tokenKey", "tokenSecret", "zoom_id", "batches", "orgId"}) {
                        o.remove(k);
                    }
                    out.add(o);
                }
            }
            return StubServer.ok(out);
        }));
        s.route("zoom/storeZoomAttendance", signedIn(st, (r, user) -> {
            JsonObject a = r.body.getAsJsonObject().deepCopy();
            a.addProperty("userId", id(user));
            st.list("zoomAttendance").add(a);
            return StubServer.message("Attendance stored");
        }));
    }
}
