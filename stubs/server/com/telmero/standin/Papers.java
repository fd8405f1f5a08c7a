package com.telmero.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in routes for settings boards and past papers (apps.papers-portal.example/api/PastPapers/): the DAE classes
 * (stubs/data/papers-classes.json), the boards offering them (papers-boards.json), each class's subjects
 * (papers-subjects.json) and each subject's papers by year (papers-years.json, the same years for every subject,
 * "{id}" standing for the subject's id). Pictures are generated PNGs and PDF files tiny generated PDFs.
 */
final class Papers {
    private static final String HOST = "apps.papers-portal.example";
    private static final String API = "/api/PastPapers/";

    private Papers() {
    }

    static void register(StandIn s) {
        s.route(HOST, API + "GetClasses", req -> StandIn.Resp.json(Map.of("Classes", StandIn.list("papers-classes.json"))));

        s.route(HOST, API + "GetInstituteByClassId", req -> {
            JsonArray boards = StandIn.list("papers-boards.json");
            for (JsonElement b : boards) b.getAsJsonObject().addProperty("ClassId", req.param("ClassID"));
            return StandIn.Resp.json(Map.of("Institute", boards));
        });

        s.route(HOST, API + "GetSubjectByClassIdBoardIdLangID", req -> {
            List<JsonObject> subjects = new ArrayList<>();
            for (JsonObject sub : StandIn.objects("papers-subjects.json")) {
                if (!sub.get("ClassId").getAsString().equals(req.param("ClassID"))) continue;
                sub.addProperty("Institute", req.param("BoardId"));
                sub.addProperty("Url", "https://" + HOST + "/Images/Subjects/" + sub.get("ID").getAsString() + ".png");
                subjects.add(sub);
            }
            return StandIn.Resp.json(Map.of("subjects", subjects));
        });

        s.route(HOST, API + "GetPastPaperGroups", req -> {
            String id = req.param("SubjectId");
            boolean known = false;
            for (JsonObject sub : StandIn.objects("papers-subjects.json")) known |= sub.get("ID").getAsString().equals(id);
            JsonArray years = known ? JsonParser.parseString(StandIn.data("papers-years.json").replace("{id}", id))
                    .getAsJsonArray() : new JsonArray();
            return StandIn.Resp.json(Map.of("years", years));
        });

        s.prefix(HOST, "/Images/", req -> StandIn.png(req.path.hashCode() & 0xffffff));
        s.prefix(HOST, "/Files/", req -> new StandIn.Resp(200, "application/pdf", pdf(req.path)));
    }

    /** A one-page PDF that shows its own name. */
    static byte[] pdf(String name) {
        String text = "BT /F1 18 Tf 40 780 Td (" + name.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start
                + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.ISO_8859_1));
    }
}
