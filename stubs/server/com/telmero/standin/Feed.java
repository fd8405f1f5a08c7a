package com.telmero.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in routes for the discussion feed: the paged feed, comments and replies with their attachments, comment
 * details and likes. The feed starts from stubs/data/feed-items.json (comments, ContainerType 1, and new members,
 * ContainerType 2); what the app posts is kept in memory.
 */
final class Feed {
    private static final String M = "m.studyhub.example";
    private static final String CN = "/API/Comments_Notification/Comments_Notification.asmx/";
    private static final String UPLOADS = "https://" + M + "/Uploads/";
    private static final String OK = "Comment Successfull";

    private Feed() {
    }

    static void register(StandIn s) throws Exception {
        List<JsonObject> items = StandIn.objects("feed-items.json");
        Map<String, byte[]> uploads = new ConcurrentHashMap<>();

        // {"AppId":1,"PageNumber":1,"PageSize":20,...}: pages of the feed, newest first
        s.route("apps.studyhub-apps.example", "/api/Feed/GetFeed", req -> {
            JsonObject opt = req.json().getAsJsonObject();
            JsonArray feed = new JsonArray();
            synchronized (items) {
                List<JsonObject> sorted = new ArrayList<>(items);
                sorted.sort((a, b) -> b.get("ID").getAsInt() - a.get("ID").getAsInt());
                int size = opt.get("PageSize").getAsInt();
                for (JsonObject o : StandIn.page(sorted, opt.get("PageNumber").getAsInt() - 1, size)) feed.add(feedRow(o));
            }
            JsonObject r = new JsonObject();
            r.add("feed", feed);
            return StandIn.Resp.json(r);
        });

        s.route(M, CN + "PostCommentWithAttachments", req -> {
            String text = req.param("comments").trim();
            if (text.isEmpty()) return note("Comment is empty");
            synchronized (items) {
                int id = 0, cid = 0;
                for (JsonObject o : items) {
                    id = Math.max(id, o.get("ID").getAsInt());
                    if (o.has("CommentId")) cid = Math.max(cid, o.get("CommentId").getAsInt());
                }
                JsonObject c = new JsonObject();
                c.addProperty("ID", id + 1);
                c.addProperty("ContainerType", 1);
                c.addProperty("CommentId", cid + 1);
                c.addProperty("Name", req.param("txtName"));
                c.addProperty("Email", req.param("txtEmail"));
                c.addProperty("City", "");
                c.add("Image", JsonNull.INSTANCE);
                c.addProperty("Dated", now());
                c.addProperty("Message", text);
                int type = req.intParam("FileType", 0);
                byte[] file = req.files.get("FileName");
                String url = null;
                if (file != null) {
                    url = UPLOADS + "Comments/" + (cid + 1) + (type == 2 ? ".png" : ".pdf");
                    uploads.put(url, file);
                } else if (!req.param("YouTubeLink").isEmpty()) {
                    url = req.param("YouTubeLink");
                }
                c.addProperty("Type", url == null ? 0 : type);
                c.addProperty("File", url);
                c.add("Likes", new JsonArray());
                c.add("Replies", new JsonArray());
                items.add(c);
            }
            return note(OK);
        });

        s.route(M, CN + "AddChildCommentWithAttachments", req -> {
            String text = req.param("Comments").trim();
            if (text.isEmpty()) return note("Comment is empty");
            synchronized (items) {
                JsonObject c = comment(items, req.intParam("CommentID", -1));
                if (c == null) return note("Comment not found");
                JsonObject r = new JsonObject();
                r.addProperty("Name", req.param("Name"));
                r.addProperty("Email", req.param("Email"));
                r.addProperty("MemberId", req.intParam("MemberId", 0));
                r.addProperty("City", "");
                r.add("Image", JsonNull.INSTANCE);
                r.addProperty("Dated", now());
                r.addProperty("Message", text);
                c.getAsJsonArray("Replies").add(r);
            }
            return note(OK);
        });

        // {"Comments":[comment with its ChildComments]}, an empty list for an unknown id
        s.route(M, CN + "CommentByCommentID", req -> {
            JsonArray list = new JsonArray();
            synchronized (items) {
                JsonObject c = comment(items, req.intParam("CommentID", -1));
                if (c != null) list.add(detail(c));
            }
            JsonObject r = new JsonObject();
            r.add("Comments", list);
            return StandIn.Resp.json(r);
        });

        // a member's like of a comment; the same member again takes it back
        s.route(M, "/API/BA-App/BAServices.asmx/AddDeleteLikedOption", req -> {
            JsonObject r = new JsonObject();
            synchronized (items) {
                JsonObject c = comment(items, req.intParam("CommentID", -1));
                if (c == null) return StandIn.Resp.status(404, "Comment not found");
                JsonArray likes = c.getAsJsonArray("Likes");
                JsonElement member = new JsonPrimitive(req.intParam("MemberID", 0));
                if (!likes.remove(member)) likes.add(member);
                r.addProperty("CommentLikesCount", likes.size());
            }
            return StandIn.Resp.json(r);
        });

        // attachments and member pictures: what was uploaded, else a generated picture or file
        s.prefix(M, "/Uploads/", req -> {
            String url = "https://" + M + req.path;
            byte[] up = uploads.get(url);
            if (up != null) return new StandIn.Resp(200, "application/octet-stream", up);
            if (req.path.endsWith(".png")) return StandIn.png(req.path.hashCode() & 0xFFFFFF);
            return new StandIn.Resp(200, "application/pdf", Papers.pdf(req.path));
        });
    }

    private static StandIn.Resp note(String note) {
        JsonObject r = new JsonObject();
        r.addProperty("Note", note);
        r.addProperty("FileStatus", "");
        r.addProperty("Message", "");
        return StandIn.Resp.json(r);
    }

    private static String now() {
        return LocalDateTime.now().withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
    }

    private static JsonObject comment(List<JsonObject> items, int commentId) {
        for (JsonObject o : items) {
            if (o.has("CommentId") && o.get("CommentId").getAsInt() == commentId) return o;
        }
        return null;
    }

    /** One row as Feed/GetFeed sends it; a comment shows its latest reply. */
    private static JsonObject feedRow(JsonObject o) {
        boolean isComment = o.get("ContainerType").getAsInt() == 1;
        JsonArray replies = isComment ? o.getAsJsonArray("Replies") : new JsonArray();
        JsonObject content = new JsonObject();
        content.add("File", isComment ? o.get("File") : JsonNull.INSTANCE);
        content.addProperty("CommentId", isComment ? o.get("CommentId").getAsInt() : 0);
        content.add("MemberCity", o.get("City"));
        content.add("MemberImage", o.get("Image"));
        content.add("MemberName", o.get("Name"));
        content.add("Message", isComment ? o.get("Message") : JsonNull.INSTANCE);
        if (replies.size() > 0) {
            JsonObject last = replies.get(replies.size() - 1).getAsJsonObject();
            JsonObject reply = new JsonObject();
            reply.add("Message", last.get("Message"));
            reply.add("Dated", last.get("Dated"));
            reply.add("MemberName", last.get("Name"));
            reply.add("MemberCity", last.get("City"));
            reply.add("MemberImage", last.get("Image"));
            content.add("Replies", reply);
        }
        content.addProperty("SectionName", "");
        content.add("Dated", o.get("Dated"));
        JsonObject row = new JsonObject();
        row.addProperty("AppId", 1);
        row.add("ContainerType", o.get("ContainerType"));
        row.add("Content", content);
        row.add("Dated", o.get("Dated"));
        row.add("ID", o.get("ID"));
        row.addProperty("IsComment", isComment ? o.get("Type").getAsInt() : 0);
        row.addProperty("LikeCount", isComment ? o.getAsJsonArray("Likes").size() : 0);
        row.addProperty("RepliesCount", replies.size());
        row.addProperty("Reply", "");
        row.addProperty("SectionId", 0);
        return row;
    }

    /** One comment as CommentByCommentID sends it, with its replies as ChildComments. */
    private static JsonObject detail(JsonObject o) {
        int id = o.get("CommentId").getAsInt();
        JsonArray children = new JsonArray();
        JsonArray replies = o.getAsJsonArray("Replies");
        for (int i = 0; i < replies.size(); i++) {
            JsonObject r = replies.get(i).getAsJsonObject();
            JsonObject ch = new JsonObject();
            ch.addProperty("C_Id", id * 100 + i + 1);
            ch.addProperty("ChildCmt_Id", id * 100 + i + 1);
            ch.addProperty("CommentType", 0);
            ch.add("comments", r.get("Message"));
            // DateStr is sent ready to show, as the other routes send their dates
            ch.addProperty("DateStr", LocalDateTime.parse(r.get("Dated").getAsString())
                    .format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US)));
            ch.add("posteddate", r.get("Dated"));
            ch.add("email", r.get("Email"));
            ch.add("MemberDetails", r.get("City"));
            ch.addProperty("member_id", r.has("MemberId") ? r.get("MemberId").getAsInt() : 0);
            ch.add("MemberImage", r.get("Image"));
            ch.add("name", r.get("Name"));
            ch.addProperty("parent_id", id);
            children.add(ch);
        }
        JsonObject c = new JsonObject();
        c.add("Attachment", o.get("File"));
        c.add("ChildComments", children);
        c.add("CityName", o.get("City"));
        c.add("CommentType", o.get("Type"));
        c.add("Comments", o.get("Message"));
        c.add("Date", o.get("Dated"));
        c.add("email", o.get("Email"));
        c.addProperty("id", id);
        c.add("MemberImage", o.get("Image"));
        c.add("name", o.get("Name"));
        c.addProperty("TotalRecords", replies.size());
        c.addProperty("LikesCount", o.getAsJsonArray("Likes").size());
        return c;
    }
}
