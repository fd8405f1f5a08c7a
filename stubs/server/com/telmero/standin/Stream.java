/*
 * Registers HTTP routes that answer a study app's activity-stream, quiz, survey, comment, news,
 * article, college and section-page requests from JSON data loaded once when the routes are
 * registered. Stream pages are deep copies of the rows with the Answers and CorrectChoice fields
 * removed, while answer() counts each earlier answer in a row together with the answers recorded
 * in memory per question and member, and returns the shares as rounded percentages. ask() puts a
 * new question at the head of the rows unless one with the same trimmed text (ignoring case) is
 * there already, and it keeps any uploaded picture so that the images route can serve it. stream,
 * answer and ask are synchronized on the one Stream instance, and so is the images route's lookup,
 * because they share the rows, the recorded answers and the pictures.
 */
package com.telmero.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in routes for the activity stream (stubs/data/stream-rows.json), what its rows open (stream-details.json:
 * comments, news, articles, a video's comments; colleges come from Colleges), quizzes and surveys, say-hi and the
 * intro pages. A quiz or survey row keeps, for the server only, its earlier answers ("Answers", choices 1-4) and an
 * MCQ its "CorrectChoice"; answers and posted questions are kept for the life of the server, newest question first.
 */
final class Stream {
    private static final String ALREADY = "{\"Status\":\"Question Already Exists Under This Quiz.\"}";

    private final List<JsonObject> rows;
    private final JsonObject details;
    private final Map<String, Map<Integer, Integer>> answers = new HashMap<>(); // question id -> member -> choice
    private final Map<String, byte[]> pictures = new HashMap<>();

    private Stream() throws Exception {
        rows = StandIn.objects("stream-rows.json");
        details = JsonParser.parseString(StandIn.data("stream-details.json")).getAsJsonObject();
    }

    static void register(StandIn s) throws Exception {
        Stream st = new Stream();
        String quiz = "/API/BrainUp_App/BrainUpFunctions.asmx/";
        String comments = "/API/Comments_Notification/Comments_Notification.asmx/";
        s.route("m.studyhub.example", "/API/sectionactivity/sectionactivity.asmx/DashboardForOTSNew", st::stream);
        s.route("m.studyportal.example", quiz + "SaveUserDefineQuizAnswer", req -> st.answer(req, "UserDefineQuestionId"));
        s.route("m.studyportal.example", quiz + "SaveSurvayAnswer", req -> st.answer(req, "SurveyQuestionId"));
        s.route("m.quizportal.example", quiz + "SaveUserDefineQuiz", req -> st.ask(req, "48"));
        s.route("m.quizportal.example", quiz + "SaveSurveyQuestion", req -> st.ask(req, "47"));
        s.route("m.studyportal.example", comments + "CommentByCommentID",
                req -> st.byId("Comments", "id", req.param("CommentID"), "Comments"));
        s.route("m.studyportal.example", comments + "SendTestNotifcations", st::sayHi);
        s.route("m.studyportal.example", "/API/Colleges_Courses/CollegesAndServices.asmx/GetCollegeDetailBYCollegeID", req -> {
            JsonArray found = new JsonArray();
            for (JsonObject c : Colleges.colleges()) if (c.get("id").getAsString().equals(req.param("CollegeID"))) found.add(c);
            JsonObject reply = new JsonObject();
            reply.add("Colleges", found);
            return StandIn.Resp.json(reply);
        });
        s.route("m.studyportal.example", "/API/News/News_Service.asmx/GetNewsDetailByNewsId_ForApp",
                req -> st.byId("News", "id", req.param("nid"), null));
        s.route("m.studyportal.example", "/API/Articles/Articles.asmx/GetArticleDetailByID",
                req -> st.byId("Articles", "id", req.param("id"), null));
        s.route("m.portal.example", comments + "CommentsCounterByUrl",
                req -> StandIn.Resp.json("{\"CommentsCount\":" + st.videoComments(req.param("url")).size() + "}"));
        s.route("m.portal.example", comments + "GetCommentsByUrl", req -> {
            JsonObject reply = new JsonObject();
            reply.add("Comments", StandIn.GSON.toJsonTree(StandIn.page(st.videoComments(req.param("Url")), req.intParam("Row", 0), 20)));
            return StandIn.Resp.json(reply);
        });
        s.route("m.study-portal.example", "/api/SectionContent/SectionContent.asmx/GetSectionPagesbySectionID", req -> {
            JsonObject reply = new JsonObject();
            reply.add("SectionPages", req.param("SectionID").equals("101") ? st.details.get("SectionPages") : new JsonArray());
            return StandIn.Resp.json(reply);
        });
        s.prefix("images.example", "/stream/", req -> {
            byte[] picture;
            synchronized (st) {
                picture = st.pictures.get(req.path);
            }
            return picture != null ? new StandIn.Resp(200, "image/png", picture) : StandIn.png(req.path.hashCode() & 0xffffff);
        });
        s.prefix("i.ytimg.com", "/vi/", req -> StandIn.png(0xCC0000));
    }

    /** {"stream": rows Row*Top .. Row*Top+Top}, without what only the server knows. */
    private synchronized StandIn.Resp stream(StandIn.Req req) {
        JsonArray page = new JsonArray();
        for (JsonObject row : StandIn.page(rows, req.intParam("Row", 0), req.intParam("Top", 20))) {
            JsonObject sent = row.deepCopy();
            sent.remove("Answers");
            sent.remove("CorrectChoice");
            page.add(sent);
        }
        JsonObject reply = new JsonObject();
        reply.add("stream", page);
        return StandIn.Resp.json(reply);
    }

    /**
     * A member's answer (AnswersAttempted 1-4) to a quiz or survey question: Status "" and the answer kept, or
     * "Already submitted your answer" when the member answered before; the shares are those of every answer kept.
     */
    private synchronized StandIn.Resp answer(StandIn.Req req, String idKey) {
        JsonObject q = null;
        for (JsonObject row : rows) if (row.has(idKey) && row.get(idKey).getAsString().equals(req.param("QuestionsIDs"))) q = row;
        if (q == null) return StandIn.Resp.status(404, "no question " + req.param("QuestionsIDs"));
        Map<Integer, Integer> byMember = answers.computeIfAbsent(req.param("QuestionsIDs"), k -> new HashMap<>());
        int member = req.intParam("MemberID", 0);
        String status = byMember.containsKey(member) ? "Already submitted your answer" : "";
        if (status.isEmpty()) byMember.put(member, req.intParam("AnswersAttempted", 0));

        int[] count = new int[5];
        for (JsonElement earlier : q.getAsJsonArray("Answers")) count[earlier.getAsInt()]++;
        for (int choice : byMember.values()) count[choice]++;
        int total = count[1] + count[2] + count[3] + count[4];
        JsonArray answerList = q.getAsJsonArray("AnswerList");

        JsonObject reply = new JsonObject();
        reply.addProperty("Status", status);
        JsonArray survey = new JsonArray();
        for (int i = 1; i <= 4; i++) {
            JsonObject a = new JsonObject();
            a.add("AnswerName", answerList.get(i - 1).getAsJsonObject().get("AnswerDescription"));
            a.addProperty("AnswerPercentage", percent(count[i], total));
            a.addProperty("TotalAttempted", "" + total);
            survey.add(a);
        }
        reply.add("SurveyResult", survey);
        if (q.has("CorrectChoice")) {
            int correct = q.get("CorrectChoice").getAsInt();
            JsonObject mcq = new JsonObject();
            mcq.addProperty("RightPercent", percent(count[correct], total));
            mcq.addProperty("WrongPercent", percent(total - count[correct], total));
            mcq.addProperty("TotalAttempted", "" + total);
            mcq.add("CorrectAnswer", answerList.get(correct - 1).getAsJsonObject().get("AnswerDescription"));
            reply.add("UserDefineQuiz", mcq);
        }
        return StandIn.Resp.json(reply);
    }

    private static String percent(int n, int total) {
        return (total == 0 ? 0 : Math.round(100f * n / total)) + "%";
    }

    /** A member's new MCQ (type 48) or survey (47): it heads the stream, unless its question is already there. */
    private synchronized StandIn.Resp ask(StandIn.Req req, String type) throws Exception {
        String prefix = type.equals("48") ? "UserDefineQuestion" : "SurveyQuestion";
        String text = req.param("txtQuestion").trim();
        for (JsonObject row : rows) {
            if (row.has(prefix + "Description") && row.get(prefix + "Description").getAsString().trim().equalsIgnoreCase(text)) {
                return StandIn.Resp.json(ALREADY);
            }
        }
        String id = "" + (1000 + rows.size());
        String[] keys = {"txtAnsOne", "txtAnsTwo", "txtAnsThree", "txtAnsFour"};
        JsonObject row = new JsonObject();
        row.addProperty("SectionID", 122);
        row.addProperty("ID", Integer.parseInt(id));
        row.addProperty("Type", type);
        row.addProperty(prefix + "Id", id);
        row.addProperty(prefix + "Description", text);
        String picture = "";
        if (req.files.containsKey("QuestionFile")) {
            picture = "http://images.example/stream/questions/" + id + ".png";
            pictures.put("/stream/questions/" + id + ".png", req.files.get("QuestionFile"));
        }
        row.addProperty(prefix + "Image", picture);
        row.addProperty("MemberName", memberName(req.intParam("MemberID", 0)));
        row.addProperty("MemberImage", "");
        row.addProperty("DatedStr", new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date()));
        JsonArray answerList = new JsonArray();
        for (int i = 0; i < 4; i++) {
            JsonObject a = new JsonObject();
            a.addProperty("QuestionId", id);
            a.addProperty("AnswerId", "" + (i + 1));
            a.addProperty("AnswerDescription", req.param(keys[i]));
            answerList.add(a);
            if (type.equals("48") && req.param(keys[i] + "IsTrue").equals("1")) row.addProperty("CorrectChoice", i + 1);
        }
        row.add("AnswerList", answerList);
        row.add("Answers", new JsonArray());
        rows.add(0, row);
        return StandIn.Resp.json("{\"Status\":\"Question Saved\"}");
    }

    /** The member's name as accounts-members.json has it, else "" (the stream then says Anonymous). */
    private static String memberName(int memberId) throws Exception {
        for (JsonElement m : StandIn.list("accounts-members.json")) {
            if (m.getAsJsonObject().get("MemberID").getAsInt() == memberId) return m.getAsJsonObject().get("FullName").getAsString();
        }
        return "";
    }

    /** The entry of a details list with that id: as it is, or as {wrap: [entry]}. */
    private StandIn.Resp byId(String list, String idKey, String id, String wrap) {
        for (JsonElement e : details.getAsJsonArray(list)) {
            if (!e.getAsJsonObject().get(idKey).getAsString().equals(id)) continue;
            if (wrap == null) return StandIn.Resp.json(e);
            JsonObject reply = new JsonObject();
            JsonArray one = new JsonArray();
            one.add(e);
            reply.add(wrap, one);
            return StandIn.Resp.json(reply);
        }
        // a listed kind (comments) that is not there any more comes back empty, as the feed's CommentByCommentID
        if (wrap != null) {
            JsonObject none = new JsonObject();
            none.add(wrap, new JsonArray());
            return StandIn.Resp.json(none);
        }
        return StandIn.Resp.status(404, "no " + list + " " + id);
    }

    private List<JsonElement> videoComments(String url) {
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement c : details.getAsJsonArray("VideoComments")) {
            if (c.getAsJsonObject().get("Url").getAsString().equals(url)) found.add(c);
        }
        return found;
    }

    /** A welcome note to a member: it needs the member's Email and a Message. */
    private StandIn.Resp sayHi(StandIn.Req req) {
        if (req.param("Email").isEmpty() || req.param("Message").isEmpty()) return StandIn.Resp.status(400, "Email and Message");
        return StandIn.Resp.json("{\"Status\":\"Sent\"}");
    }
}
