package com.telmero.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in routes for colleges, admissions, news and college reviews. Colleges (stubs/data/colleges-colleges.json)
 * name their city and the ids of their courses (colleges-courses.json); their CityID is the one the app's own
 * res/raw/cities gives that city. Admissions take the city and courses of their college. Reviews are kept for the
 * life of the server, one per e-mail and college.
 */
final class Colleges {
    private static final String API = "/API/Colleges_Courses/CollegesAndServices.asmx/";

    private Colleges() {
    }

    static void register(StandIn s) throws IOException {
        List<JsonObject> reviews = StandIn.objects("colleges-reviews.json");

        s.route("m.study-portal.example", API + "CollegesAdvancedSearch", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : colleges()) {
                if (inCity(c.get("CollegeCityID").getAsString(), req)) found.add(c);
            }
            return StandIn.Resp.json(page("Colleges", found, req, 100));
        });

        s.route("m.studyportal.example", "/API/admission/admissionservices.asmx/GetAdmissionsSearch", req -> {
            List<JsonObject> colleges = colleges();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : StandIn.list("colleges-admissions.json")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject c = colleges.get(a.get("CollegeID").getAsInt() - 1);
                if (!inCity(c.get("CollegeCityID").getAsString(), req)) continue;
                int id = a.get("id").getAsInt();
                a.add("CollegeName", c.get("name"));
                a.add("CollegeImage", c.get("Image"));
                a.add("CityName", c.get("CityName"));
                a.addProperty("AdmissionThumb", "http://images.example/admissions/" + id + ".png");
                a.addProperty("AdmissionLarge", "http://images.example/admissions/large/" + id + ".png");
                a.addProperty("Admissiourl", "http://www.studyportal.example/admissions/" + id);
                JsonArray categories = new JsonArray();
                for (JsonElement cat : c.getAsJsonArray("CourseList")) {
                    JsonObject category = new JsonObject();
                    category.addProperty("AdmissionID", id);
                    category.add("CourseCateogoryID", cat.getAsJsonObject().get("CourseCategoryID"));
                    category.add("CourseCategoryname", cat.getAsJsonObject().get("CourseCategoryname"));
                    category.add("lst2", cat.getAsJsonObject().get("lst"));
                    categories.add(category);
                }
                a.add("Categories", categories);
                found.add(a);
            }
            return StandIn.Resp.json(page("Addmission", found, req, 15));
        });

        s.route("m.studyportal.example", "/API/admission/admissionservices.asmx/AddInquiry", req -> {
            boolean sent = !req.param("Phone").isEmpty() && !req.param("Message").isEmpty();
            return StandIn.Resp.json("{\"Status\":" + sent + "}");
        });

        s.route("m.study-portal.example", "/API/News/News_Service.asmx/GetLatestNews", req -> {
            List<JsonObject> news = new ArrayList<>();
            for (JsonElement e : StandIn.list("colleges-news.json")) {
                JsonObject n = e.getAsJsonObject();
                int id = news.size() + 1;
                n.addProperty("Thumbnail", "http://images.example/news/" + id + ".png");
                n.addProperty("LargeImage", "http://images.example/news/large/" + id + ".png");
                n.addProperty("NewsUrl", "http://www.studyportal.example/news/" + id);
                news.add(n);
            }
            return StandIn.Resp.json(page("News", news, req, 20));
        });

        StandIn.Handler addReview = req -> {
            String email = req.param("Email"), college = req.param("CollegeID");
            int commentId;
            synchronized (reviews) {
                commentId = email.isEmpty() || college.isEmpty() ? -1 : reviews.size() + 1;
                for (JsonObject r : reviews) {
                    if (r.get("Email").getAsString().equalsIgnoreCase(email) && r.get("CollegeID").getAsString().equals(college)) commentId = 0;
                }
                if (commentId > 0) {
                    JsonObject r = new JsonObject();
                    r.addProperty("id", commentId);
                    r.addProperty("CollegeID", college);
                    r.addProperty("Name", req.param("Name"));
                    r.addProperty("Email", email);
                    r.addProperty("CityName", cityName(req.param("CityID")));
                    r.addProperty("Academics", req.intParam("Academics", 0));
                    r.addProperty("Facilities", req.intParam("Facilities", 0));
                    r.addProperty("Afford", req.intParam("Afford", 0));
                    r.addProperty("JobPlacement", req.intParam("JobPlaceMent", 0));
                    r.addProperty("Comment", "");
                    r.addProperty("RetakeAdmission", false);
                    r.addProperty("Dated", new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date()));
                    reviews.add(r);
                }
            }
            return StandIn.Resp.json("{\"CommentID\":" + commentId + "}");
        };
        s.route("m.college-reviews.example", API + "AddSaveComment", addReview);
        // the activity stream's college reviews (Frag_ReviewPageOne/Two_Dashboard) use these two
        s.route("m.college-reviews.example", API + "AddSaveCommentAppWise", addReview);

        StandIn.Handler updateReview = req -> {
            boolean found = false;
            synchronized (reviews) {
                for (JsonObject r : reviews) {
                    if (r.get("id").getAsString().equals(req.param("CommentID"))) {
                        r.addProperty("Comment", req.param("Comment"));
                        r.addProperty("RetakeAdmission", Boolean.parseBoolean(req.param("RetakeAdmission")));
                        found = true;
                    }
                }
            }
            return StandIn.Resp.json("{\"Status\":" + found + "}");
        };
        s.route("m.college-reviews.example", API + "UpdateComment", updateReview);
        s.route("m.app.example", API + "UpdateComment", updateReview);

        s.route("m.college-reviews.example", API + "GetCollegeReviews", req -> {
            List<JsonObject> found = new ArrayList<>();
            synchronized (reviews) {
                for (JsonObject r : reviews) {
                    if (r.get("CollegeID").getAsString().equals(req.param("CollegeID"))) found.add(0, r.deepCopy());
                }
            }
            for (JsonObject r : found) {
                int sum = r.get("Academics").getAsInt() + r.get("Facilities").getAsInt()
                        + r.get("Afford").getAsInt() + r.get("JobPlacement").getAsInt();
                r.addProperty("Rating", String.format(Locale.US, "%.1f", sum / 4f));
            }
            JsonObject reply = new JsonObject();
            reply.add("Colleges", StandIn.GSON.toJsonTree(found));
            return StandIn.Resp.json(reply);
        });

        s.prefix("images.example", "/colleges/", req -> StandIn.png(0x3F7FBF));
        s.prefix("images.example", "/admissions/", req -> StandIn.png(0xBF7F3F));
        s.prefix("images.example", "/news/", req -> StandIn.png(0x3FBF7F));
    }

    /** The colleges with their CityID, picture and course list by category. */
    static List<JsonObject> colleges() throws IOException {
        JsonArray catalogue = StandIn.list("colleges-courses.json");
        Map<String, String> cityIds = new HashMap<>();
        for (JsonElement city : cities()) {
            cityIds.put(city.getAsJsonObject().get("Title").getAsString(), city.getAsJsonObject().get("Id").getAsString());
        }
        List<JsonObject> colleges = new ArrayList<>();
        for (JsonElement e : StandIn.list("colleges-colleges.json")) {
            JsonObject c = e.getAsJsonObject();
            JsonArray courses = c.remove("Courses").getAsJsonArray();
            JsonArray courseList = new JsonArray();
            for (JsonElement cat : catalogue) {
                JsonObject category = cat.getAsJsonObject().deepCopy();
                JsonArray lst = new JsonArray();
                for (JsonElement course : category.getAsJsonArray("lst")) {
                    if (courses.contains(course.getAsJsonObject().get("CourseID"))) lst.add(course);
                }
                category.add("lst", lst);
                if (lst.size() > 0) courseList.add(category);
            }
            c.add("CourseList", courseList);
            c.addProperty("CollegeCityID", cityIds.getOrDefault(c.get("CityName").getAsString(), "0"));
            c.addProperty("Image", "http://images.example/colleges/" + c.get("id").getAsInt() + ".png");
            colleges.add(c);
        }
        return colleges;
    }

    /** CityID -1 is every city. */
    private static boolean inCity(String cityId, StandIn.Req req) {
        String wanted = req.param("CityID");
        return wanted.equals("-1") || wanted.equals(cityId);
    }

    /** {key: rows Row*Top .. Row*Top+Top of found}, each with the TotalRecords of found. */
    private static JsonObject page(String key, List<JsonObject> found, StandIn.Req req, int top) {
        JsonArray rows = new JsonArray();
        for (JsonObject o : StandIn.page(found, req.intParam("Row", 0), req.intParam("Top", top))) {
            o.addProperty("TotalRecords", found.size());
            rows.add(o);
        }
        JsonObject reply = new JsonObject();
        reply.add(key, rows);
        return reply;
    }


    /** The app's own city list, res/raw/cities. */
    private static JsonArray cities() throws IOException {
        return StandIn.list("../../src/main/res/raw/cities.json");
    }

    private static String cityName(String id) throws IOException {
        for (JsonElement c : cities()) {
            if (c.getAsJsonObject().get("Id").getAsString().equals(id)) return c.getAsJsonObject().get("Title").getAsString();
        }
        return "";
    }
}
