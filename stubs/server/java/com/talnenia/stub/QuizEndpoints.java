// Part of the replacement API host (see StubServer): quizzes. Staff create a quiz, write, upload,
// tag and remove questions, set its marking scheme and the batches it is live for; students attempt
// it, every answer is recorded, and the finished attempt is scored with the marking scheme and
// analysed. State: quizInfo (quizzes with their questions), quizTags, quizAttempts, and one row
// per quiz and batch in the shared "quizzes" list.
package com.talnenia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class QuizEndpoints {
    private QuizEndpoints() {
    }

    private static long nextId = 1000;

    static void register(StubServer s) {
        StubServer.State st = s.state;
        s.route("quiz/setQuizInfo", staff(st, (r, user) -> {
            JsonObject b = r.body.getAsJsonObject();
            if (str(b, "name").isBlank() || str(b, "courseId").isBlank()) {
                return StubServer.error(400, "Name and course are required");
            }
            JsonObject q = new JsonObject();
            q.addProperty("id", ++nextId);
            q.addProperty("orgId", r.field("orgId"));
            for (String k : new String[] {"name", "courseId", "duration", "instructions"}) {
                q.add(k, b.get(k));
            }
            q.add("questions", new JsonArray());
            q.add("markingScheme", new JsonArray());
            q.add("batchIds", new JsonArray());
            JsonObject settings = new JsonObject();
            settings.addProperty("allowShuffle", false);
            settings.addProperty("questionDownloadable", true);
            q.add("settings", settings);
            st.list("quizInfo").add(q);
            JsonObject data = new JsonObject();
            data.add("id", q.get("id"));
            return reply("Quiz created", data);
        }));
        s.route("quiz/fetchOrgCourses", staff(st, (r, user) -> {
            JsonArray out = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject b : HomeEndpoints.where(st, "batches", "orgId", r.field("orgId"))) {
                String id = b.get("courseId").getAsString();
                JsonObject c = st.find("courses", "_id", id);
                if (c != null && !seen.contains(id)) {
                    seen.add(id);
                    JsonObject o = new JsonObject();
                    o.addProperty("id", id);
                    o.add("name", c.get("name"));
                    out.add(o);
                }
            }
            return reply(null, out);
        }));

        // --- tags: chains of up to three levels under one course ------------------------------
        s.route("quiz/fetchTags", staff(st, (r, user) -> {
            String value = r.field("tagValue").trim().toLowerCase(Locale.ROOT);
            JsonArray out = new JsonArray();
            boolean exact = false;
            for (JsonElement e : st.list("quizTags")) {
                JsonObject t = e.getAsJsonObject();
                boolean match = str(t, "orgId").equals(r.field("orgId"))
                        && t.getAsJsonArray("courseIds").toString().contains("\"" + r.field("courseId") + "\"")
                        && (r.field("granularity").isEmpty() || t.get("granularity").getAsString().equals(r.field("granularity")))
                        && (r.field("parentTagId").isEmpty() || str(t, "parentTagId").equals(r.field("parentTagId")))
                        && str(t, "name").toLowerCase(Locale.ROOT).contains(value);
                if (match) {
                    exact |= str(t, "name").equalsIgnoreCase(value);
                    out.add(withParents(st, t));
                }
            }
            JsonObject o = new JsonObject();
            o.add("data", out);
            o.addProperty("create", !value.isEmpty() && !exact);
            return StubServer.ok(o);
        }));
        s.route("quiz/createTag", staff(st, (r, user) -> {
            JsonObject t = r.body.getAsJsonObject().deepCopy();
            if (str(t, "name").isBlank()) {
                return StubServer.error(400, "Tag name is required");
            }
            t.addProperty("id", ++nextId);
            if (!t.has("parentTagId")) {
                t.addProperty("parentTagId", 0);
            }
            st.list("quizTags").add(t);
            JsonArray out = new JsonArray();
            out.add(withParents(st, t));
            return reply("Tag created", out);
        }));

        // --- questions and the marking scheme ------------------------------------------------
        s.route("quiz/manageQuestion", staff(st, (r, user) -> {
            JsonObject b = r.body.getAsJsonObject();
            String action = str(b, "action");
            JsonArray changed = new JsonArray();
            if (action.equals("update_marking_scheme")) {
                for (JsonElement e : b.getAsJsonArray("markingScheme")) {
                    JsonObject m = e.getAsJsonObject();
                    JsonObject quiz = quiz(st, m.get("quizId").getAsLong());
                    JsonArray schemes = quiz.getAsJsonArray("markingScheme");
                    for (int i = schemes.size() - 1; i >= 0; i--) {
                        if (str(schemes.get(i).getAsJsonObject(), "questionType").equals(str(m, "questionType"))) {
                            schemes.remove(i);
                        }
                    }
                    schemes.add(m);
                }
                return reply("Marking scheme updated", null);
            }
            for (JsonElement e : b.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                if (action.equals("add_question")) {
                    JsonObject quiz = quiz(st, b.get("id").getAsLong());
                    JsonObject stored = storeQuestion(st, q, new JsonObject());
                    stored.addProperty("quizQuestionId", ++nextId);
                    stored.addProperty("questionId", ++nextId);
                    quiz.getAsJsonArray("questions").add(stored);
                    changed.add(item(stored, true));
                } else {
                    JsonObject[] found = question(st, q.get("quizQuestionId").getAsLong());
                    JsonArray questions = found[0].getAsJsonArray("questions");
                    if (action.equals("remove_question")) {
                        questions.remove(found[1]);
                    } else {
                        changed.add(item(storeQuestion(st, q, found[1]), true));
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("quizData", changed);
            return reply(action.equals("remove_question") ? "Question removed" : "Questions saved", data);
        }));
        s.route("quiz/fetchQuizQuestions", signedIn(st, (r, user) -> {
            JsonObject quiz = quiz(st, Long.parseLong(r.path(0)));
            JsonObject data = quizData(quiz);
            JsonArray items = new JsonArray();
            for (JsonElement e : quiz.getAsJsonArray("questions")) {
                items.add(item(e.getAsJsonObject(), true));
            }
            data.add("quizData", items);
            if (r.field("settings").equals("true")) {
                JsonArray batches = new JsonArray();
                for (JsonObject b : HomeEndpoints.where(st, "batches", "orgId", str(quiz, "orgId"))) {
                    if (str(b, "courseId").equals(str(quiz, "courseId"))) {
                        JsonObject o = new JsonObject();
                        o.add("_id", b.get("_id"));
                        o.add("name", b.get("name"));
                        batches.add(o);
                    }
                }
                data.add("batches", batches);
            }
            return reply(null, data);
        }));
        s.route("quiz/updateQuizTiming", staff(st, (r, user) -> {
            JsonObject b = r.body.getAsJsonObject();
            JsonObject quiz = quiz(st, b.get("id").getAsLong());
            if (b.getAsJsonArray("batchIds").isEmpty()) {
                return StubServer.error(400, "Choose at least one batch");
            }
            if (quiz.getAsJsonArray("questions").isEmpty()) {
                return StubServer.error(400, "The quiz has no questions");
            }
            for (String k : new String[] {"batchIds", "startDate", "endDate", "resultVisibility"}) {
                quiz.add(k, b.get(k));
            }
            JsonArray rows = st.list("quizzes");
            for (int i = rows.size() - 1; i >= 0; i--) {
                if (str(rows.get(i).getAsJsonObject(), "id").equals(quiz.get("id").getAsString())) {
                    rows.remove(i);
                }
            }
            for (JsonElement batch : b.getAsJsonArray("batchIds")) {
                JsonObject row = new JsonObject();
                row.addProperty("_id", "quiz-" + quiz.get("id").getAsString());
                row.add("id", quiz.get("id"));
                row.add("batchId", batch);
                for (String k : new String[] {"name", "startDate", "endDate", "duration"}) {
                    row.add(k, quiz.get(k));
                }
                rows.add(row);
            }
            return reply("The quiz is live for " + b.getAsJsonArray("batchIds").size() + " batch(es)", null);
        }));
        s.route("quiz/fetchQuizList", signedIn(st, (r, user) -> {
            JsonArray out = new JsonArray();
            String now = iso(new Date());
            for (JsonElement e : st.list("quizInfo")) {
                JsonObject q = e.getAsJsonObject();
                if (!str(q, "orgId").equals(r.field("orgId")) || !q.has("startDate")) {
                    continue;
                }
                if (!r.field("batchId").isEmpty() && !q.getAsJsonArray("batchIds").toString().contains("\"" + r.field("batchId") + "\"")) {
                    continue;
                }
                // a parent's list ("studentId") holds only the quizzes that student attempted, with
                // the last attempt's score in percent once it is finished
                JsonObject last = null;
                for (JsonObject a : HomeEndpoints.where(st, "quizAttempts", "userId", r.field("studentId"))) {
                    last = str(a, "quizId").equals(str(q, "id")) ? a : last;
                }
                if (!r.field("studentId").isEmpty() && last == null) {
                    continue;
                }
                String state = now.compareTo(str(q, "startDate")) < 0 ? "upcoming" : now.compareTo(str(q, "endDate")) > 0 ? "completed" : "ongoing";
                if (r.field("quizState").isEmpty() || java.util.Arrays.asList(r.field("quizState").split("-")).contains(state)) {
                    JsonObject o = new JsonObject();
                    for (String k : new String[] {"id", "name", "startDate", "endDate", "duration", "settings"}) {
                        o.add(k, q.get(k));
                    }
                    if (last != null && last.has("analysis")) {
                        JsonObject overview = last.getAsJsonObject("analysis").getAsJsonObject("overview");
                        o.addProperty("percentage", 100 * num(overview, "marksObtained") / Math.max(1, num(overview, "totalMarks")));
                    }
                    out.add(o);
                }
            }
            return reply(null, out);
        }));
        s.route("quiz/upload", r -> {
            String text = r.body == null || !r.body.isJsonPrimitive() ? "" : r.body.getAsString();
            JsonArray questions = parseQuestionFile(text);
            if (questions.isEmpty()) {
                return StubServer.error(400, "No questions found in the file");
            }
            JsonObject o = new JsonObject();
            o.add("questionData", questions);
            o.addProperty("message", questions.size() + " questions read");
            return StubServer.ok(o);
        });

        // --- attempts -------------------------------------------------------------------------
        s.route("quiz/attemptStatus", signedIn(st, (r, user) -> {
            JsonObject last = null;
            for (JsonObject a : HomeEndpoints.where(st, "quizAttempts", "userId", user.get("userId").getAsString())) {
                if (a.get("quizId").getAsString().equals(r.path(0))) {
                    last = a;
                }
            }
            if (last == null) {
                return StubServer.error(404, "No attempt yet");
            }
            JsonObject data = new JsonObject();
            data.add("finished", last.get("finished"));
            data.addProperty("resumable", true);
            return reply(null, data);
        }));
        s.route("quiz/attempt", signedIn(st, (r, user) -> {
            JsonObject b = r.body.getAsJsonObject();
            String action = str(b, "action");
            JsonObject attempt;
            if (action.equals("start")) {
                JsonObject req = b.getAsJsonObject("attempt");
                JsonObject quiz = quiz(st, req.get("quizId").getAsLong());
                attempt = null;
                if (req.get("attemptResumed").getAsBoolean()) {
                    for (JsonObject a : HomeEndpoints.where(st, "quizAttempts", "userId", user.get("userId").getAsString())) {
                        if (a.get("quizId").getAsLong() == quiz.get("id").getAsLong() && !a.get("finished").getAsBoolean()) {
                            attempt = a;
                        }
                    }
                }
                if (attempt == null) {
                    attempt = new JsonObject();
                    attempt.addProperty("id", ++nextId);
                    attempt.add("quizId", quiz.get("id"));
                    attempt.add("userId", user.get("userId"));
                    attempt.add("batchId", req.get("batchId"));
                    attempt.addProperty("startedAt", System.currentTimeMillis());
                    attempt.addProperty("createdAt", iso(new Date()));
                    attempt.addProperty("finished", false);
                    attempt.add("answers", new JsonObject());
                    st.list("quizAttempts").add(attempt);
                }
            } else {
                attempt = st.find("quizAttempts", "id", str(b, "attemptId"));
                if (attempt == null || !str(attempt, "userId").equals(str(user, "userId"))) {
                    return StubServer.error(404, "No such attempt");
                }
                if (attempt.get("finished").getAsBoolean()) {
                    return StubServer.error(400, "This attempt is already finished");
                }
                for (JsonElement e : b.getAsJsonArray("attemptData")) {
                    JsonObject d = e.getAsJsonObject();
                    attempt.getAsJsonObject("answers").add(d.get("quizQuestionId").getAsString(), d);
                }
                if (action.equals("finish")) {
                    attempt.addProperty("finished", true);
                    attempt.addProperty("finishedAt", System.currentTimeMillis());
                    attempt.add("analysis", analyse(quiz(st, attempt.get("quizId").getAsLong()), attempt));
                }
            }
            JsonObject quiz = quiz(st, attempt.get("quizId").getAsLong());
            long elapsed = (System.currentTimeMillis() - attempt.get("startedAt").getAsLong()) / 1000;
            JsonObject data = new JsonObject();
            data.add("id", attempt.get("id"));
            data.addProperty("remainingTime", Math.max(0, quiz.get("duration").getAsLong() - elapsed));
            return reply(action.equals("start") ? "All the best!" : action.equals("finish") ? "Quiz submitted" : "Answer saved", data);
        }));
        s.route("quiz/quizShow", signedIn(st, (r, user) -> {
            JsonObject attempt = st.find("quizAttempts", "id", r.path(0));
            if (attempt == null) {
                return StubServer.error(404, "No such attempt");
            }
            JsonObject quiz = quiz(st, attempt.get("quizId").getAsLong());
            JsonObject data = quizData(quiz);
            JsonArray questions = new JsonArray();
            for (JsonElement e : quiz.getAsJsonArray("questions")) {
                JsonObject q = item(e.getAsJsonObject(), attempt.get("finished").getAsBoolean()).getAsJsonObject("questionData");
                JsonObject a = attempt.getAsJsonObject("answers").getAsJsonObject(str(q, "quizQuestionId"));
                JsonArray chosen = new JsonArray();
                if (a != null && a.has("options") && !str(q, "type").equals("numeric")) {
                    chosen = a.getAsJsonArray("options");
                }
                q.add("selectedOptIds", chosen);
                q.addProperty("numericAnswer", a == null ? "" : str(a, "numericAnswer"));
                questions.add(q);
            }
            data.add("attemptData", questions);
            return reply(null, data);
        }));
        s.route("quiz/fetchQuizAnalysis", signedIn(st, (r, user) -> {
            JsonObject attempt = st.find("quizAttempts", "id", r.path(0));
            if (attempt == null || !attempt.has("analysis")) {
                return StubServer.error(404, "The attempt is not finished yet");
            }
            return reply(null, attempt.get("analysis"));
        }));
        s.route("quiz/fetchListOfAttempts", signedIn(st, (r, user) -> {
            List<JsonObject> newestFirst = new ArrayList<>();
            String student = r.field("studentId").isEmpty() ? user.get("userId").getAsString() : r.field("studentId");
            for (JsonObject a : HomeEndpoints.where(st, "quizAttempts", "userId", student)) {
                if (a.get("quizId").getAsString().equals(r.field("quizId")) && a.has("analysis")) {
                    JsonObject o = new JsonObject();
                    JsonObject overview = a.getAsJsonObject("analysis").getAsJsonObject("overview");
                    o.add("id", a.get("id"));
                    o.add("marksObtained", overview.get("marksObtained"));
                    o.add("totalMarks", overview.get("totalMarks"));
                    o.add("finished", a.get("finished"));
                    o.add("createdAt", a.get("createdAt"));
                    newestFirst.add(0, o);
                }
            }
            JsonArray out = new JsonArray();
            newestFirst.forEach(out::add);
            return reply(null, out);
        }));
        s.route("quiz/downloadSolution", signedIn(st, (r, user) -> {
            JsonObject quiz = quiz(st, r.body.getAsJsonObject().get("id").getAsLong());
            return StubServer.message(s.url() + "quiz/solutions/" + quiz.get("id").getAsString() + ".pdf");
        }));
    }

    /** The score of a finished attempt: each answer marked by the quiz's scheme for its type. */
    static JsonObject analyse(JsonObject quiz, JsonObject attempt) {
        float marks = 0;
        float total = 0;
        int correct = 0;
        int incorrect = 0;
        int unattempted = 0;
        long time = 0;
        String[] levels = {"easy", "medium", "hard"};
        int[][] byLevel = new int[3][2];
        Map<String, float[]> byType = new LinkedHashMap<>();
        for (JsonElement e : quiz.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            JsonObject scheme = scheme(quiz, q);
            float positive = num(scheme, "positive");
            JsonObject a = attempt.getAsJsonObject("answers").getAsJsonObject(str(q, "quizQuestionId"));
            int result = mark(q, a);
            float got = result == 1 ? positive : result == 2 ? num(scheme, "partial") : result == -1 ? -Math.abs(num(scheme, "negative")) : 0;
            marks += got;
            total += positive;
            correct += result == 1 ? 1 : 0;
            incorrect += result == -1 || result == 2 ? 1 : 0;
            unattempted += result == 0 ? 1 : 0;
            time += a == null || !a.has("timeTaken") ? 0 : a.get("timeTaken").getAsLong();
            int level = q.has("difficulty") && !q.get("difficulty").isJsonNull() ? Math.max(1, Math.min(3, q.get("difficulty").getAsInt())) - 1 : 0;
            byLevel[level][0]++;
            byLevel[level][1] += result == 1 ? 1 : 0;
            float[] t = byType.computeIfAbsent(str(q, "type"), k -> new float[6]);
            t[0] += got;
            t[1] += positive;
            t[2 + (result == 1 ? 0 : result == 0 ? 2 : 1)]++;
        }
        JsonObject overview = new JsonObject();
        overview.addProperty("marksObtained", marks);
        overview.addProperty("totalMarks", total);
        overview.addProperty("correctCount", correct);
        overview.addProperty("incorrectCount", incorrect);
        overview.addProperty("unattemptedCount", unattempted);
        overview.addProperty("totalQuestions", quiz.getAsJsonArray("questions").size());
        overview.addProperty("totalTimeTaken", time);
        JsonObject difficulty = new JsonObject();
        for (int i = 0; i < 3; i++) {
            JsonObject l = new JsonObject();
            l.addProperty("totalQuestion", byLevel[i][0]);
            l.addProperty("correct", byLevel[i][1]);
            difficulty.add(levels[i], l);
        }
        JsonArray categories = new JsonArray();
        for (Map.Entry<String, float[]> t : byType.entrySet()) {
            categories.add(section(t.getKey().toUpperCase(Locale.ROOT), t.getValue()));
        }
        JsonArray sections = new JsonArray();
        sections.add(section("Section 1", new float[] {marks, total, correct, incorrect, unattempted}));
        JsonObject data = new JsonObject();
        data.add("overview", overview);
        data.add("difficulty", difficulty);
        data.add("sections", sections);
        data.add("categories", categories);
        data.add("questionDownloadable", quiz.getAsJsonObject("settings").get("questionDownloadable"));
        return data;
    }

    /** 1 right, 2 partly right (some correct options, no wrong one), -1 wrong, 0 not answered. */
    static int mark(JsonObject q, JsonObject a) {
        if (a == null) {
            return 0;
        }
        List<String> right = new ArrayList<>();
        for (JsonElement o : q.getAsJsonArray("options")) {
            if (o.getAsJsonObject().get("isCorrect").getAsBoolean()) {
                right.add(o.getAsJsonObject().get("id").getAsString());
            }
        }
        if (str(q, "type").equals("numeric")) {
            String given = str(a, "numericAnswer").trim();
            if (given.isEmpty()) {
                return 0;
            }
            String answer = str(q.getAsJsonArray("options").get(0).getAsJsonObject(), "value").trim();
            try {
                return Double.parseDouble(given) == Double.parseDouble(answer) ? 1 : -1;
            } catch (NumberFormatException e) {
                return given.equalsIgnoreCase(answer) ? 1 : -1;
            }
        }
        List<String> chosen = new ArrayList<>();
        if (a.has("options") && a.get("options").isJsonArray()) {
            for (JsonElement o : a.getAsJsonArray("options")) {
                chosen.add(String.valueOf(o.getAsLong()));
            }
        }
        if (chosen.isEmpty()) {
            return 0;
        }
        if (!right.containsAll(chosen)) {
            return -1;
        }
        return chosen.containsAll(right) ? 1 : 2;
    }

    private static JsonObject section(String name, float[] v) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("marksObtained", v[0]);
        o.addProperty("totalMarks", v[1]);
        o.addProperty("correctCount", (int) v[2]);
        o.addProperty("incorrectCount", (int) v[3]);
        o.addProperty("unattemptedCount", (int) v[4]);
        return o;
    }

    /** The quiz's scheme for the question's type, else the question's own marks. */
    private static JsonObject scheme(JsonObject quiz, JsonObject q) {
        for (JsonElement e : quiz.getAsJsonArray("markingScheme")) {
            if (str(e.getAsJsonObject(), "questionType").equals(str(q, "type"))) {
                return e.getAsJsonObject();
            }
        }
        return q.has("markingScheme") ? q.getAsJsonObject("markingScheme") : new JsonObject();
    }

    /** Copies a sent question into [stored]: options marked delete go, new ones get ids. */
    private static JsonObject storeQuestion(StubServer.State st, JsonObject q, JsonObject stored) {
        for (String k : new String[] {"type", "body", "difficulty", "answerDescription", "markingScheme"}) {
            if (q.has(k)) {
                stored.add(k, q.get(k));
            }
        }
        JsonArray options = new JsonArray();
        if (q.has("numericAnswer") && !q.get("numericAnswer").isJsonNull()) {
            JsonObject o = new JsonObject();
            o.addProperty("value", q.get("numericAnswer").getAsString());
            o.addProperty("isCorrect", true);
            q.add("options", new JsonArray());
            q.getAsJsonArray("options").add(o);
        }
        for (JsonElement e : q.getAsJsonArray("options")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("delete") && o.get("delete").getAsBoolean()) {
                continue;
            }
            JsonObject kept = new JsonObject();
            kept.addProperty("id", o.has("id") && !o.get("id").isJsonNull() && o.get("id").getAsLong() > 0 ? o.get("id").getAsLong() : ++nextId);
            kept.add("value", o.get("value"));
            kept.addProperty("isCorrect", (o.has("isCorrect") && o.get("isCorrect").getAsBoolean())
                    || (o.has("correct") && !o.get("correct").isJsonNull() && o.get("correct").getAsBoolean()));
            options.add(kept);
        }
        stored.add("options", options);
        JsonArray tags = new JsonArray();
        if (q.has("tags")) {
            for (JsonElement id : q.getAsJsonArray("tags")) {
                JsonObject t = st.find("quizTags", "id", id.getAsString());
                if (t != null) {
                    JsonObject o = new JsonObject();
                    o.add("id", t.get("id"));
                    o.add("name", t.get("name"));
                    tags.add(o);
                }
            }
        }
        stored.add("tags", tags);
        return stored;
    }

    /** A question as the app's DataItem: {questionData}; without the right answers for students. */
    private static JsonObject item(JsonObject stored, boolean answers) {
        JsonObject q = stored.deepCopy();
        if (!answers) {
            q.remove("answerDescription");
            for (JsonElement o : q.getAsJsonArray("options")) {
                o.getAsJsonObject().remove("isCorrect");
            }
            if (str(q, "type").equals("numeric")) {
                q.add("options", new JsonArray());
            }
        }
        q.addProperty("sectionId", 1);
        q.addProperty("sectionName", "Section 1");
        q.addProperty("passageBody", "");
        JsonObject o = new JsonObject();
        o.add("questionData", q);
        o.addProperty("isLatex", false);
        return o;
    }

    private static JsonObject quizData(JsonObject quiz) {
        JsonObject data = new JsonObject();
        for (String k : new String[] {"name", "duration", "instructions", "settings"}) {
            data.add(k, quiz.get(k));
        }
        JsonObject scheme = new JsonObject();
        scheme.add("markingScheme", quiz.get("markingScheme"));
        data.add("markingScheme", scheme);
        return data;
    }

    /**
     * The plain question file: blocks apart by blank lines, each "type | question", then
     * "* option" (correct), "- option", "= answer" (integer type) or "? solution" lines.
     */
    static JsonArray parseQuestionFile(String text) {
        int start = text.indexOf("\r\n\r\n");
        if (text.startsWith("--") && start > 0) {
            String boundary = text.substring(0, text.indexOf("\r\n"));
            text = text.substring(start + 4);
            int end = text.indexOf("\r\n" + boundary);
            text = end >= 0 ? text.substring(0, end) : text;
        }
        JsonArray out = new JsonArray();
        for (String block : text.replace("\r", "").split("\n\\s*\n")) {
            String[] lines = block.trim().split("\n");
            int bar = lines[0].indexOf('|');
            if (bar < 0) {
                continue;
            }
            JsonObject q = new JsonObject();
            q.addProperty("type", lines[0].substring(0, bar).trim());
            q.addProperty("body", lines[0].substring(bar + 1).trim());
            JsonArray options = new JsonArray();
            for (int i = 1; i < lines.length; i++) {
                String l = lines[i].trim();
                String v = l.length() > 1 ? l.substring(1).trim() : "";
                if (l.startsWith("*") || l.startsWith("-")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("body", v);
                    o.addProperty("isCorrect", String.valueOf(l.startsWith("*")));
                    options.add(o);
                } else if (l.startsWith("=")) {
                    q.addProperty("answer", v);
                } else if (l.startsWith("?")) {
                    q.addProperty("solution", v);
                }
            }
            q.add("options", options);
            out.add(q);
        }
        return out;
    }

    private static JsonObject withParents(StubServer.State st, JsonObject t) {
        JsonObject o = t.deepCopy();
        JsonObject parent = o.has("parentTagId") && !o.get("parentTagId").isJsonNull()
                ? st.find("quizTags", "id", o.get("parentTagId").getAsString()) : null;
        if (parent != null) {
            o.add("parentTag", withParents(st, parent));
        }
        return o;
    }

    private static JsonObject quiz(StubServer.State st, long id) {
        JsonObject q = st.find("quizInfo", "id", String.valueOf(id));
        if (q == null) {
            throw new IllegalArgumentException("no quiz " + id);
        }
        return q;
    }

    /** The quiz holding the question, and the question. */
    private static JsonObject[] question(StubServer.State st, long quizQuestionId) {
        for (JsonElement e : st.list("quizInfo")) {
            for (JsonElement q : e.getAsJsonObject().getAsJsonArray("questions")) {
                if (q.getAsJsonObject().get("quizQuestionId").getAsLong() == quizQuestionId) {
                    return new JsonObject[] {e.getAsJsonObject(), q.getAsJsonObject()};
                }
            }
        }
        throw new IllegalArgumentException("no question " + quizQuestionId);
    }

    private static StubServer.Reply reply(String message, JsonElement data) {
        JsonObject o = new JsonObject();
        if (message != null) {
            o.addProperty("message", message);
        }
        o.add("data", data);
        return StubServer.ok(o);
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static float num(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsFloat() : 0;
    }

    /** /quiz/solutions/ID.pdf, the address quiz/downloadSolution hands out: each question with its right answers and solution. */
    static void contexts(com.sun.net.httpserver.HttpServer server, StubServer s) {
        server.createContext("/quiz/solutions/", ex -> {
            JsonObject quiz = s.state.find("quizInfo", "id", ex.getRequestURI().getPath().substring(16).replace(".pdf", ""));
            java.io.ByteArrayOutputStream pdf = new java.io.ByteArrayOutputStream();
            if (quiz != null) {
                List<String> lines = new ArrayList<>(List.of(str(quiz, "name") + ": solutions"));
                for (JsonElement e : quiz.getAsJsonArray("questions")) {
                    JsonObject q = e.getAsJsonObject();
                    List<String> right = new ArrayList<>();
                    for (JsonElement o : q.getAsJsonArray("options")) {
                        if (o.getAsJsonObject().get("isCorrect").getAsBoolean()) {
                            right.add(str(o.getAsJsonObject(), "value"));
                        }
                    }
                    lines.addAll(List.of("", str(q, "body"), "Answer: " + String.join(", ", right), str(q, "answerDescription")));
                }
                try (org.apache.pdfbox.pdmodel.PDDocument doc = new org.apache.pdfbox.pdmodel.PDDocument()) {
                    org.apache.pdfbox.pdmodel.font.PDFont font = new org.apache.pdfbox.pdmodel.font.PDType1Font(org.apache.pdfbox.pdmodel.font.Standard14Fonts.FontName.HELVETICA);
                    org.apache.pdfbox.pdmodel.PDPageContentStream text = null;
                    float y = 0;
                    for (String paragraph : lines) {
                        for (String line : wrap(font, paragraph)) {
                            // a new page when the last one is full
                            if (text == null || y < 50) {
                                if (text != null) {
                                    text.endText();
                                    text.close();
                                }
                                org.apache.pdfbox.pdmodel.PDPage page = new org.apache.pdfbox.pdmodel.PDPage();
                                doc.addPage(page);
                                text = new org.apache.pdfbox.pdmodel.PDPageContentStream(doc, page);
                                text.beginText();
                                text.setFont(font, 11);
                                text.newLineAtOffset(50, 740);
                                y = 740;
                            }
                            text.showText(line);
                            text.newLineAtOffset(0, -15);
                            y -= 15;
                        }
                    }
                    text.endText();
                    text.close();
                    doc.save(pdf);
                }
            }
            System.out.println("[stub] GET " + ex.getRequestURI().getPath() + " -> " + (pdf.size() == 0 ? 404 : 200));
            ContentEndpoints.send(ex, pdf.size() == 0 ? 404 : 200, pdf.toByteArray(), "application/pdf");
        });
    }

    /**
     * The lines of [paragraph] as printed in [font] at 11 pt within 512 pt, broken at the last space
     * that fits (or within a word longer than a line); a character the font lacks prints as "?".
     */
    private static List<String> wrap(org.apache.pdfbox.pdmodel.font.PDFont font, String paragraph) throws java.io.IOException {
        List<String> out = new ArrayList<>();
        for (String part : paragraph.split("\\r?\\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (int c : part.replace('\t', ' ').codePoints().toArray()) {
                String ch = new String(Character.toChars(c));
                try {
                    font.encode(ch);
                } catch (IllegalArgumentException e) {
                    ch = "?";
                }
                line.append(ch);
                if (font.getStringWidth(line.toString()) * 11 / 1000 > 512) {
                    int cut = line.lastIndexOf(" ") > 0 ? line.lastIndexOf(" ") : line.length() - ch.length();
                    out.add(line.substring(0, cut));
                    line = new StringBuilder(line.substring(cut).stripLeading());
                }
            }
            out.add(line.toString());
        }
        return out;
    }

    static String iso(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    private static java.util.function.Function<StubServer.Request, StubServer.Reply> signedIn(StubServer.State st, HomeEndpoints.UserHandler h) {
        return HomeEndpoints.signedIn(st, h);
    }

    /** Only a user who is staff (admin or tutor, not student, parent or demo) of some organisation. */
    private static java.util.function.Function<StubServer.Request, StubServer.Reply> staff(StubServer.State st, HomeEndpoints.UserHandler h) {
        return HomeEndpoints.signedIn(st, (r, user) -> {
            for (JsonElement role : user.getAsJsonArray("roles")) {
                int n = role.getAsJsonObject().get("role").getAsInt();
                if (n == 2 || n == 3) {
                    return h.apply(r, user);
                }
            }
            return StubServer.error(403, "Only staff can manage quizzes");
        });
    }
}
