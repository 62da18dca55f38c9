// Part of the replacement API host (see StubServer): the endpoints of the admin home (banners,
// tutor dues, setup progress, feedback, device limits, support, student search) and of the
// attendance, complaint and lead screens, each computed from the request and the in-memory state.
package com.talnenia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.UUID;
import java.util.function.Function;

import static com.talnenia.stub.HomeEndpoints.contains;
import static com.talnenia.stub.HomeEndpoints.id;
import static com.talnenia.stub.HomeEndpoints.signedIn;
import static com.talnenia.stub.HomeEndpoints.where;

final class AdminEndpoints {
    private AdminEndpoints() {
    }

    static void register(StubServer s) {
        StubServer.State st = s.state;

        // --- the admin home ---------------------------------------------------------------------
        s.route("admin/fetchAppCarousel", signedIn(st, (r, user) -> {
            JsonArray data = new JsonArray();
            for (JsonObject c : where(st, "marketingPosters", "orgId", r.field("orgId"))) {
                if (c.get("type").getAsString().equals(r.field("type")) && c.get("role").getAsString().equals(r.field("role"))
                        && !contains(c.getAsJsonArray("closedBy"), id(user))) {
                    data.add(c);
                }
            }
            JsonObject out = new JsonObject();
            out.add("data", data);
            return StubServer.ok(out);
        }));
        s.route("admin/updateAppCarousel", signedIn(st, (r, user) -> {
            JsonObject c = st.find("marketingPosters", "_id", r.path(0));
            if (c == null) {
                return StubServer.error(404, "No banner " + r.path(0));
            }
            if (!c.has("closedBy")) {
                c.add("closedBy", new JsonArray());
            }
            c.getAsJsonArray("closedBy").add(id(user));
            return StubServer.message("Banner closed");
        }));
        s.route("admin/fetchTutorPayment", signedIn(st, (r, user) -> {
            JsonArray out = new JsonArray();
            where(st, "tutorPayments", "orgId", r.field("orgId")).forEach(out::add);
            return StubServer.ok(out);
        }));
        s.route("admin/fetchAdminDashboardProgress", signedIn(st, (r, user) -> {
            String org = r.field("orgId");
            int done = 0;
            for (String list : new String[] {"batches", "events", "products"}) {
                done += where(st, list, "orgId", org).isEmpty() ? 0 : 1;
            }
            JsonObject out = new JsonObject();
            out.addProperty("completedSteps", done);
            out.addProperty("totalSteps", 3);
            return StubServer.ok(out);
        }));
        // the questions of the surveys the admin has not answered yet
        s.route("admin/fetchAdminFeedbackV2", signedIn(st, (r, user) -> {
            JsonArray questions = new JsonArray();
            for (JsonObject survey : where(st, "surveys", "orgId", r.field("orgId"))) {
                boolean answered = false;
                for (JsonObject a : where(st, "surveyAnswers", "userId", id(user))) {
                    answered |= a.get("surveyId").getAsString().equals(survey.get("id").getAsString());
                }
                if (!answered) {
                    survey.getAsJsonArray("surveyquestions").forEach(questions::add);
                }
            }
            JsonObject out = new JsonObject();
            out.add("questions", questions);
            return StubServer.ok(out);
        }));
        s.route("admin/fetchOrgDeviceLimit", orgAdmin(st, (r, org) -> {
            JsonObject limit = st.find("deviceLimits", "orgId", r.field("orgId"));
            JsonObject out = new JsonObject();
            out.add("deviceAllowed", limit == null ? new JsonObject() : limit);
            return StubServer.ok(out);
        }));
        s.route("admin/updateOrgDeviceLimit", orgAdmin(st, (r, org) -> {
            JsonObject limit = st.find("deviceLimits", "orgId", r.field("orgId"));
            if (limit == null) {
                limit = new JsonObject();
                limit.addProperty("orgId", r.field("orgId"));
                st.list("deviceLimits").add(limit);
            }
            limit.addProperty("web", Integer.parseInt(r.field("web")));
            limit.addProperty("mobile", Integer.parseInt(r.field("mobile")));
            limit.addProperty("lockOpted", Boolean.parseBoolean(r.field("lockOpted")));
            return StubServer.message("Device limit updated");
        }));

        // --- support ----------------------------------------------------------------------------
        s.route("support/fetchCsmDetails", orgAdmin(st, (r, org) -> {
            JsonObject csm = st.find("csm", "_id", org.has("csmId") ? org.get("csmId").getAsString() : "");
            return csm == null ? StubServer.error(404, "No support contact for this institute") : StubServer.ok(csm);
        }));
        s.route("support/raiseIssue", signedIn(st, (r, user) -> {
            JsonObject f = form(r.body.getAsString());
            if (!adminOf(user, f.get("orgId").getAsString())) {
                return StubServer.error(404, "Not an admin of " + f.get("orgId").getAsString());
            }
            f.addProperty("_id", "ticket-" + UUID.randomUUID());
            f.addProperty("userId", id(user));
            st.list("supportTickets").add(f);
            return StubServer.message("Issue raised: " + f.get("concern").getAsString() + " / " + f.get("issueType").getAsString());
        }));

        // --- student search ---------------------------------------------------------------------
        s.route("admin/fetchStudentDetailByName", orgAdmin(st, (r, org) -> search(st, org, r.field("name"), "name")));
        s.route("admin/fetchStudentDetailByPh", orgAdmin(st, (r, org) -> search(st, org, r.field("phone"), "phone")));
        s.route("admin/fetchStudentDetailByRoll", orgAdmin(st, (r, org) -> search(st, org, r.field("rollNo"), "rollNo")));

        // --- attendance: the org's batches with their students; marking a day ------------------
        s.route("attendance/fetchBatchStudents", orgAdmin(st, (r, org) -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : where(st, "batches", "orgId", org.get("_id").getAsString())) {
                JsonObject o = new JsonObject();
                o.add("_id", b.get("_id"));
                o.add("name", b.get("name"));
                JsonArray students = new JsonArray();
                for (JsonElement e : st.list("users")) {
                    JsonObject u = e.getAsJsonObject();
                    if (u.has("batches") && contains(u.getAsJsonArray("batches"), b.get("_id").getAsString())) {
                        JsonObject su = new JsonObject();
                        su.add("userId", u.get("userId"));
                        su.add("name", u.get("name"));
                        students.add(su);
                    }
                }
                o.add("students", students);
                JsonArray marked = new JsonArray();
                where(st, "attendance", "batchId", b.get("_id").getAsString()).forEach(marked::add);
                o.add("attendance", marked);
                out.add(o);
            }
            return StubServer.ok(out);
        }));
        s.route("attendance/markAttendance", orgAdmin(st, (r, org) -> {
            JsonObject body = r.body.getAsJsonObject();
            String batch = r.field("batchId");
            String date = r.field("date");
            for (Iterator<JsonElement> it = st.list("attendance").iterator(); it.hasNext(); ) {
                JsonObject old = it.next().getAsJsonObject();
                if (old.get("batchId").getAsString().equals(batch) && old.get("date").getAsString().equals(date)) {
                    it.remove();
                }
            }
            int present = 0;
            for (JsonElement e : body.getAsJsonArray("students")) {
                JsonObject mark = e.getAsJsonObject().deepCopy();
                mark.addProperty("batchId", batch);
                mark.addProperty("date", date);
                present += mark.get("present").getAsBoolean() ? 1 : 0;
                st.list("attendance").add(mark);
            }
            return StubServer.message("Attendance marked: " + present + " of " + body.getAsJsonArray("students").size() + " present");
        }));

        // --- complaints and leads ---------------------------------------------------------------
        s.route("complaint/fetchComplaints", orgAdmin(st, (r, org) -> list(st, "complaints", org)));
        s.route("complaint/resolveComplaint", orgAdmin(st, (r, org) -> {
            JsonObject c = st.find("complaints", "_id", r.path(0));
            if (c == null || !c.get("orgId").getAsString().equals(org.get("_id").getAsString())) {
                return StubServer.error(404, "No complaint " + r.path(0));
            }
            c.addProperty("status", "resolved");
            return StubServer.message("Complaint resolved");
        }));
        s.route("leads/fetchLeads", orgAdmin(st, (r, org) -> list(st, "leads", org)));
        s.route("leads/updateLead", orgAdmin(st, (r, org) -> {
            JsonObject lead = st.find("leads", "_id", r.field("leadId"));
            if (lead == null || !lead.get("orgId").getAsString().equals(org.get("_id").getAsString())) {
                return StubServer.error(404, "No lead " + r.field("leadId"));
            }
            lead.addProperty("status", r.field("status"));
            return StubServer.message("Lead updated");
        }));
        // A text message to each contact (a phone number), kept in sentMessages.
        s.route("notification/sendMessage", orgAdmin(st, (r, org) -> {
            JsonArray contacts = r.body.getAsJsonObject().getAsJsonArray("contacts");
            if (r.field("text").isBlank() || contacts == null || contacts.size() == 0) {
                return StubServer.error(400, "A text and at least one contact are required");
            }
            for (JsonElement to : contacts) {
                JsonObject m = new JsonObject();
                m.addProperty("orgId", org.get("_id").getAsString());
                m.addProperty("to", to.getAsString());
                m.addProperty("text", r.field("text"));
                st.list("sentMessages").add(m);
            }
            return StubServer.message("Message sent to " + contacts.size() + (contacts.size() == 1 ? " contact" : " contacts"));
        }));
    }

    interface OrgHandler {
        StubServer.Reply apply(StubServer.Request r, JsonObject org);
    }

    /**
     * The handler, run for the organisation named by the request (orgId), when the session's user
     * is its admin (role 2) or faculty (role 3); 403 without a session, 404 for another org.
     */
    static Function<StubServer.Request, StubServer.Reply> orgAdmin(StubServer.State st, OrgHandler h) {
        return signedIn(st, (r, user) -> adminOf(user, r.field("orgId"))
                ? h.apply(r, st.find("organisations", "_id", r.field("orgId")))
                : StubServer.error(404, "Not an admin of " + r.field("orgId")));
    }

    static boolean adminOf(JsonObject user, String orgId) {
        for (JsonElement e : user.getAsJsonArray("roles")) {
            JsonObject role = e.getAsJsonObject();
            int n = role.get("role").getAsInt();
            if (role.get("orgId").getAsString().equals(orgId) && (n == 2 || n == 3)) {
                return true;
            }
        }
        return false;
    }

    private static StubServer.Reply list(StubServer.State st, String name, JsonObject org) {
        JsonArray out = new JsonArray();
        where(st, name, "orgId", org.get("_id").getAsString()).forEach(out::add);
        return StubServer.ok(out);
    }

    /** The org's students whose [key] (name: contains, any case; else equals) matches [text]. */
    private static StubServer.Reply search(StubServer.State st, JsonObject org, String text, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("users")) {
            JsonObject u = e.getAsJsonObject();
            for (JsonElement re : u.getAsJsonArray("roles")) {
                JsonObject role = re.getAsJsonObject();
                if (role.get("role").getAsInt() != 1 || !role.get("orgId").getAsString().equals(org.get("_id").getAsString())) {
                    continue;
                }
                String roll = role.has("rollNumber") ? role.get("rollNumber").getAsString() : "";
                String value = key.equals("rollNo") ? roll : u.has(key) ? u.get(key).getAsString() : "";
                boolean hit = key.equals("name") ? value.toLowerCase().contains(text.toLowerCase().trim()) && !text.isBlank()
                        : value.equalsIgnoreCase(text.trim());
                if (hit) {
                    JsonObject o = new JsonObject();
                    o.add("_id", u.get("userId"));
                    o.add("name", u.get("name"));
                    o.add("phone", u.get("phone"));
                    o.add("email", u.get("email"));
                    o.addProperty("rollNo", roll);
                    out.add(o);
                }
            }
        }
        return StubServer.ok(out);
    }

    /** The text fields of a multipart/form-data body (a file part gives its file name). */
    static JsonObject form(String body) {
        JsonObject out = new JsonObject();
        String boundary = body.substring(0, body.indexOf("\r\n"));
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
            if (headEnd < 0 || !m.find()) {
                continue;
            }
            String value = m.group(3) != null ? m.group(3) : part.substring(headEnd + 4).replaceAll("\r\n$", "");
            String old = out.has(m.group(1)) ? out.get(m.group(1)).getAsString() + "," : "";
            out.addProperty(m.group(1), old + value);
        }
        return out;
    }
}
