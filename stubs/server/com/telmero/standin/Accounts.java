/*
 * The portal handlers share one member list and one image map; they are synchronized on the single
 * Accounts instance, while the image route reads the concurrent map without that lock and the
 * Graph routes touch neither.
 */
package com.telmero.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * Stand-in routes for accounts: log in, sign up, forgotten password, profile update (apps.portal.example), change
 * password (apps.learnportal.example), social log-in (apps.studyhub-apps.example/CheckuserName) and the Graph API's
 * /me of Facebook (graph.facebook.com). Members start from stubs/data/accounts-members.json and are kept in memory;
 * the people Facebook knows, by access token, are in accounts-facebook.json. An uploaded avatar is served as it was
 * sent; the others are generated PNGs.
 */
final class Accounts {
    private static final String HOST = "apps.portal.example";
    private static final String IMAGES = "/ProfileImages/";
    private static final Pattern ME = Pattern.compile("/(v[0-9.]+/)?me");
    private static final Pattern PERMISSIONS = Pattern.compile("/(v[0-9.]+/)?me/permissions/?");
    private static final Pattern PICTURE = Pattern.compile("/(v[0-9.]+/)?[0-9]+/picture");

    private final List<JsonObject> members;
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private int uploads;

    private Accounts() throws Exception {
        members = StandIn.objects("accounts-members.json");
        for (JsonObject m : members) m.addProperty("ProfileImage", "https://" + HOST + IMAGES + "default.png");
    }

    static void register(StandIn s) throws Exception {
        Accounts a = new Accounts();
        s.route(HOST, "/LogIntest", a::logIn);
        s.route(HOST, "/SignUptest", a::signUp);
        s.route(HOST, "/ForgetPassword", a::forgetPassword);
        s.route(HOST, "/UpdateUserProfileDetailsTest", a::updateProfile);
        s.route("apps.learnportal.example", "/ChangePassword", a::changePassword);
        s.route("apps.studyhub-apps.example", "/CheckuserName", a::checkUserName);
        s.prefix(HOST, IMAGES, req -> a.images.containsKey(req.path)
                ? new StandIn.Resp(200, "application/octet-stream", a.images.get(req.path))
                : StandIn.png(req.path.hashCode() & 0xffffff));
        s.prefix("graph.facebook.com", "/", Accounts::graph);
    }

    private synchronized StandIn.Resp logIn(StandIn.Req req) {
        JsonObject m = byEmail(req.param("userName"));
        if (m == null) return user("No account with this email", null);
        if (!m.has("Password") || !m.get("Password").getAsString().equals(req.param("userPassword"))) {
            return user("Wrong password", null);
        }
        return user("login successful", m);
    }

    private synchronized StandIn.Resp signUp(StandIn.Req req) {
        JsonObject in = req.json().getAsJsonObject();
        String email = in.get("email").getAsString().trim();
        if (byEmail(email) != null) return user("This email already has an account", null);
        JsonObject m = newMember(email, in.get("fullName").getAsString());
        m.addProperty("Password", in.get("password").getAsString());
        m.addProperty("PhoneNumber", in.get("phone").getAsString());
        m.addProperty("CityId", in.get("city").getAsInt());
        m.addProperty("MemberType", in.get("MemberType").getAsInt());
        return user("Account Created Succesfully", m);
    }

    private synchronized StandIn.Resp forgetPassword(StandIn.Req req) {
        JsonObject m = byEmail(req.param("email"));
        return note(m == null || !m.has("Password") ? "No account with this email"
                : "Your password has been sent to " + m.get("Email").getAsString());
    }

    private synchronized StandIn.Resp updateProfile(StandIn.Req req) {
        JsonObject m = byId(req.intParam("UserId", 0));
        if (m == null) return user("No such member", null);
        m.addProperty("FullName", req.param("FullName"));
        m.addProperty("PhoneNumber", req.param("PhoneNumber"));
        m.addProperty("CityId", req.intParam("CityId", 0));
        if (req.files.containsKey("ProfileImage")) {
            String path = IMAGES + m.get("MemberID") + "_" + ++uploads + ".png";
            images.put(path, req.files.get("ProfileImage"));
            m.addProperty("ProfileImage", "https://" + HOST + path);
        }
        return user("Profile Updated", m);
    }

    private synchronized StandIn.Resp changePassword(StandIn.Req req) {
        JsonObject m = byId(req.intParam("memberID", 0));
        if (m == null || !m.has("Password") || !m.get("Password").getAsString().equals(req.param("OldPassword"))) {
            return note("Current password is not correct");
        }
        if (req.param("NewPassword").isEmpty() || !req.param("NewPassword").equals(req.param("ConfirmPassword"))) {
            return note("New passwords do not match");
        }
        m.addProperty("Password", req.param("NewPassword"));
        return note("Passwotrd Change Successfully");
    }

    /** Social log-in: the member with that e-mail, made on first sight. */
    private synchronized StandIn.Resp checkUserName(StandIn.Req req) {
        JsonObject m = byEmail(req.param("email"));
        boolean known = m != null;
        if (!known) {
            m = newMember(req.param("email"), (req.param("firstname") + " " + req.param("lastname")).trim());
            m.addProperty("ProfileImage", req.param("photo"));
        }
        JsonObject r = new JsonObject();
        r.addProperty("UserId", m.get("MemberID").getAsInt());
        r.addProperty("FirstName", req.param("firstname"));
        r.addProperty("LastName", req.param("lastname"));
        r.addProperty("email", m.get("Email").getAsString());
        r.addProperty("sourceID", req.param("sourceID"));
        r.addProperty("membertypeID", req.param("membertypeID"));
        r.addProperty("Message", known ? "Exist" : "New User");
        r.addProperty("photo", req.param("photo"));
        r.addProperty("city", "");
        r.addProperty("phoneNo", m.has("PhoneNumber") ? m.get("PhoneNumber").getAsString() : "");
        return StandIn.Resp.json(r);
    }

    /** Facebook's Graph API: /me of the person the access token belongs to, and profile pictures. */
    private static StandIn.Resp graph(StandIn.Req req) throws Exception {
        // Profile pictures come back as a PNG made from the path's hash, not the person's photo as
        // Facebook serves it.
        if (PICTURE.matcher(req.path).matches()) return StandIn.png(req.path.hashCode() & 0xffffff);
        // log out: the app gives back the permissions it was granted
        if (PERMISSIONS.matcher(req.path).matches()) return StandIn.Resp.json("{\"success\":true}");
        if (!ME.matcher(req.path).matches()) return StandIn.Resp.status(404, "no route for " + req.host + req.path);
        // The whole stored record is returned, whatever the fields parameter asks, whereas the
        // Graph API returns only the requested fields, id and name by default.
        for (JsonElement p : StandIn.list("accounts-facebook.json")) {
            JsonObject person = p.getAsJsonObject();
            if (person.remove("access_token").getAsString().equals(req.param("access_token"))) {
                person.addProperty("name", person.get("first_name").getAsString() + " "
                        + person.get("last_name").getAsString());
                return StandIn.Resp.json(person);
            }
        }
        return new StandIn.Resp(400, "application/json", ("{\"error\":{\"message\":\"Invalid OAuth access token.\","
                + "\"type\":\"OAuthException\",\"code\":190}}").getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private JsonObject newMember(String email, String fullName) {
        int id = 1001;
        for (JsonObject m : members) id = Math.max(id, m.get("MemberID").getAsInt() + 1);
        JsonObject m = new JsonObject();
        m.addProperty("MemberID", id);
        m.addProperty("Email", email.trim());
        m.addProperty("FullName", fullName);
        m.addProperty("PhoneNumber", "");
        m.addProperty("CityId", 0);
        m.addProperty("MemberType", 1);
        m.addProperty("ProfileImage", "https://" + HOST + IMAGES + "default.png");
        members.add(m);
        return m;
    }

    private JsonObject byEmail(String email) {
        for (JsonObject m : members) {
            if (m.get("Email").getAsString().equalsIgnoreCase(email.trim())) return m;
        }
        return null;
    }

    private JsonObject byId(int id) {
        for (JsonObject m : members) if (m.get("MemberID").getAsInt() == id) return m;
        return null;
    }

    /** The User reply: Message, IsTuter and the member's Profile (none when the message is an error). */
    private static StandIn.Resp user(String message, JsonObject m) {
        JsonObject u = new JsonObject();
        u.addProperty("Message", message);
        u.addProperty("IsTuter", false);
        if (m != null) {
            JsonObject p = m.deepCopy();
            p.remove("Password");
            for (String key : new String[]{"Designation", "FBUrl", "File", "Qualification"}) p.addProperty(key, "");
            p.addProperty("Year", 0);
            u.add("Profile", p);
        }
        return StandIn.Resp.json(u);
    }

    private static StandIn.Resp note(String note) {
        JsonObject n = new JsonObject();
        n.addProperty("Note", note);
        return StandIn.Resp.json(n);
    }
}
