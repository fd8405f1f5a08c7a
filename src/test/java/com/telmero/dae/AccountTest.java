/*
 * Drives the account screens under Robolectric against the test server that AppTest starts, and
 * checks both what the app shows and what the server received. Each test builds an activity, types
 * into its views and clicks through click, which then runs the main looper. Network replies are
 * awaited with waitFor, and the activity a screen starts is obtained with next or mainPageFrom.
 * The stored user lives in Repository and the chosen class in TinyDB; signIn writes them and
 * stored reads the user back. Requests are inspected by the last part of their path through count
 * and last.
 */
package com.telmero.dae;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evreren.telmero.loginsignup.ChangePasswordActivity;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.internal.FacebookInitProvider;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.telmero.dae.activities.MainActivity;
import com.telmero.dae.activities.MainPage_Activity;
import com.telmero.dae.activities.PrefSettingAcitivity;
import com.telmero.dae.loginsignup.LoginSignupActivity;
import com.telmero.dae.loginsignup.Models.User;
import com.telmero.dae.loginsignup.ProfileActivity;
import com.telmero.dae.utils.Constants;
import com.telmero.dae.utils.TinyDB;
import com.telmero.ninthclass.data.Repository;
import com.telmero.standin.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Collections;

import javax.imageio.ImageIO;

/** Splash, log in, sign up, forgotten password, Facebook and Google sign-in, profile, password, log out. */
public class AccountTest extends AppTest {
    /**
     * A login reply as JSON, which signIn parses into User. It carries a profile with e-mail,
     * name, member id 1001, city id 1, phone and picture address.
     */
    private static final String SARA = "{\"Message\":\"login successful\",\"IsTuter\":false,\"Profile\":{"
            + "\"Email\":\"sara@example.com\",\"CityId\":1,\"FullName\":\"Sara Ahmed\",\"MemberID\":1001,"
            + "\"PhoneNumber\":\"+923001234567\",\"ProfileImage\":\"https://apps.portal.example/ProfileImages/default.png\"}}";
    /**
     * A second account derived from SARA by text replacement. It shares the message, city, phone
     * and picture, and differs in e-mail, name and member id, which becomes 1002. Each replace
     * assumes its search text appears in SARA.
     */
    private static final String BILAL = SARA.replace("sara@", "bilal@").replace("Sara Ahmed", "Bilal Khan")
            .replace("1001", "1002");

    /**
     * Runs before every test, so the SDK is initialised before any activity that uses it is built.
     */
    @Before
    public void facebookSdkStarts() {
        // Android starts the manifest's content providers with the app; Robolectric does not
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.telmero.dae.FacebookInitProvider");
    }

    /**
     * Signs a user in without the UI. It saves the parsed user as the stored user and sets a
     * chosen class id, so screens that check for either go straight past login and settings.
     */
    private static void signIn(String user) {
        new Repository(app()).saveUser(new Gson().fromJson(user, User.class));
        // Without a class id the main page goes on to the settings screen, as the sign-up test
        // asserts.
        TinyDB.getInstance(app()).putString(Constants.clasId, "50");
    }

    /**
     * Reads the stored user through a fresh Repository. The result is null once nobody is signed
     * in, as the log-out and refused-login checks rely on.
     */
    private static User stored() {
        return new Repository(app()).getUser();
    }

    /**
     * Builds a new login screen through create, start and resume, so text typed on an earlier
     * screen does not carry over.
     */
    private static LoginSignupActivity login() {
        return Robolectric.buildActivity(LoginSignupActivity.class).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * After the click, the tasks due on the main looper run, so anything the click posted has
     * happened before the test checks. Work that waits on the network still needs waitFor.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The error set on a field, or null when its check passed.
     */
    private static CharSequence error(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getError();
    }

    /**
     * Polls until the newest toast has exactly this text. A toast with that text shown earlier,
     * and still the latest, satisfies it at once.
     */
    private static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Waits until the activity has started another, then checks that it is the main page and
     * builds it. Fails if nothing starts within waitFor's limit.
     */
    private static MainPage_Activity mainPageFrom(Activity a) {
        waitFor("main page", () -> shadowOf(a).peekNextStartedActivity() != null);
        return next(a, MainPage_Activity.class);
    }

    @Test
    public void splashOpensLoginThenTheMainPageOnceAUserIsStored() {
        // With no stored user, the splash finishes itself and starts the login screen.
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("splash", splash::isFinishing);
        assertEquals(LoginSignupActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Once a user is stored, a new splash routes to the main page instead.
        signIn(SARA);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("splash", again::isFinishing);
        assertEquals(MainPage_Activity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signUpOpensTheMainPageThenSettingsAndTheAccountLogsInWithItsPassword() {
        // A class id set before sign-up, which the sign-up flow clears.
        TinyDB.getInstance(app()).putString(Constants.clasId, "50");
        LoginSignupActivity a = login();
        // Switches the same login screen to its sign-up form.
        click(a, R.id.txt_sign_up);
        type(a, R.id.full_name, "Hina Raza");
        type(a, R.id.email, "hina@example.com");
        // The code and number are joined: "+92" and "3001112223" are stored as "+923001112223".
        type(a, R.id.phone_code, "+92");
        type(a, R.id.phone, "3001112223");
        Spinner cities = a.findViewById(R.id.sp_city);
        // Position 0 is the prompt, so a city's position is also its id: position 2 is stored as
        // city id 2.
        assertEquals("Select A City", cities.getItemAtPosition(0).toString());
        assertEquals("Karachi", cities.getItemAtPosition(2).toString());
        cities.setSelection(2);
        type(a, R.id.password, "hina12");
        type(a, R.id.confirm_password, "hina12");
        click(a, R.id.signUp);

        MainPage_Activity main = mainPageFrom(a);
        assertEquals("Hina Raza", stored().getProfile().getFullName());
        assertEquals(2, stored().getProfile().getCityId());
        assertEquals("+923001112223", stored().getProfile().getPhoneNumber());
        // the class chosen before is cleared: the new user chooses board and class first
        assertEquals(PrefSettingAcitivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Forgets only the local user, so the login form is reached again. The account on the
        // server stays, as the login below shows.
        new Repository(app()).deleteUserFromPref();
        LoginSignupActivity b = login();
        type(b, R.id.email, "hina@example.com");
        type(b, R.id.password, "hina12");
        click(b, R.id.btn_login);
        mainPageFrom(b);
        assertEquals("login successful", ShadowToast.getTextOfLatestToast());
        // the password goes in the request's body, not in its address
        assertEquals("hina12", last("LogIntest").form.get("userPassword"));
        assertFalse(last("LogIntest").query.containsKey("userPassword"));
        // The user was deleted locally, so the city and name here come back from the login reply.
        assertEquals(2, stored().getProfile().getCityId());
        assertEquals("Hina Raza", stored().getProfile().getFullName());
    }

    @Test
    public void logInAndSignUpStopAtWrongInputAndServerRefusals() {
        // Counts are taken first because the server's list of requests is shared by every test of
        // this class.
        int logIns = count("LogIntest"), signUps = count("SignUptest");
        LoginSignupActivity a = login();
        // An incomplete e-mail and an empty password are both flagged on their fields, and no
        // login request is sent.
        type(a, R.id.email, "sara@example");
        click(a, R.id.btn_login);
        assertNotNull(error(a, R.id.email));
        assertNotNull(error(a, R.id.password));
        assertEquals(logIns, count("LogIntest"));

        type(a, R.id.email, "sara@example.com");
        type(a, R.id.password, "sara12345");
        click(a, R.id.btn_login);
        // The server refuses this password. The app shows its message, stores nobody and opens
        // nothing.
        waitForToast("Wrong password");
        assertNull(error(a, R.id.email));
        assertNull(stored());
        assertNull(shadowOf(a).getNextStartedActivity());

        click(a, R.id.txt_sign_up);
        type(a, R.id.full_name, "Sara Two");
        // The e-mail differs from the existing account only in letter case, and the refusal below
        // shows it is treated as the same account.
        type(a, R.id.email, "SARA@example.com");
        ((Spinner) a.findViewById(R.id.sp_city)).setSelection(1);
        // Three characters fail on the password field. With four, the next error falls on the
        // confirmation instead, so four passes the length check.
        type(a, R.id.password, "abc");
        type(a, R.id.confirm_password, "abc");
        click(a, R.id.signUp);
        assertNotNull(error(a, R.id.password));
        type(a, R.id.password, "abcd");
        click(a, R.id.signUp);
        assertEquals("Passwords must match", error(a, R.id.confirm_password).toString());
        // Neither local failure sends a sign-up request.
        assertEquals(signUps, count("SignUptest"));

        type(a, R.id.confirm_password, "abcd");
        click(a, R.id.signUp);
        waitForToast("This email already has an account");
        assertNull(stored());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordShowsTheServersNote() {
        // The toast text comes from the server's reply and names the address typed.
        LoginSignupActivity a = login();
        click(a, R.id.forgot_password);
        type(a, R.id.email, "bilal@example.com");
        click(a, R.id.btn_recover_password);
        waitForToast("Your password has been sent to bilal@example.com");
    }

    @Test
    public void facebookSignInChecksTheUserNameAndStoresTheUser() throws Exception {
        LoginSignupActivity a = login();
        click(a, R.id.fb_login);
        // The button starts the SDK's own activity. The test plays that screen's part by answering
        // the started intent with a result.
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), started.getComponent().getClassName());

        // Facebook's sign-in screen hands back a token for the person who signed in
        Parcelable request = started.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // A token built with the app's Facebook id and a user id. The stored picture address below
        // is built from this same user id.
        AccessToken token = new AccessToken("fb-token-ayesha", app().getString(R.string.facebook_app_id),
                "10150000000000001", Collections.singleton("email"), null, null, AccessTokenSource.WEB_VIEW,
                null, null, null);
        // The result type is internal to the SDK, so its factory is looked up by name and made
        // accessible. The request read from the started intent is passed in, so the result belongs
        // to that login request.
        Method result = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        result.setAccessible(true);
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent()
                .putExtra("com.facebook.LoginFragment:Result", (Parcelable) result.invoke(null, request, token)));

        // Name and e-mail are not typed anywhere, so they come from the profile read with the
        // token.
        mainPageFrom(a);
        assertEquals("Ayesha Malik", stored().getProfile().getFullName());
        assertEquals("ayesha@example.com", stored().getProfile().getEmail());
        assertEquals("https://graph.facebook.com/10150000000000001/picture?type=large",
                stored().getProfile().getProfileImage());
        // The user-name check is sent with source id 2 here, while Google sign-in stores source id
        // 1.
        assertEquals("2", last("CheckuserName").param("sourceID"));
        // A new account gets a member id above both accounts defined in this class.
        assertTrue(stored().getProfile().getMemberID() > 1002);
    }

    @Test
    public void googleSignInChecksTheUserNameAndStoresTheUser() throws Exception {
        LoginSignupActivity a = login();
        click(a, R.id.btn_gmail_login);
        // The started intent is answered directly, so its target class is not asserted here.
        Intent started = shadowOf(a).getNextStartedActivity();

        // Google's sign-in screen hands back the signed-in account (one without a photo)
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g-42\",\"obfuscatedIdentifier\":\"g-42\","
                + "\"email\":\"bilal@example.com\",\"givenName\":\"Bilal\",\"familyName\":\"Khan\",\"expirationTime\":\""
                + (System.currentTimeMillis() / 1000 + 3600) + "\",\"grantedScopes\":[\"email\"]}");
        // The account and a success status go in the extras that Google's sign-in result is read
        // from.
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent()
                .putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));

        mainPageFrom(a);
        // The stored full name joins the given name and the family name with a space.
        assertEquals("Bilal Khan", stored().getProfile().getFullName());
        // the e-mail has an account already: its member id
        assertEquals(1002, stored().getProfile().getMemberID());
        assertEquals("1", stored().getProfile().getSourceId());
        // an account without a photo gets the default picture
        assertEquals("https://images.example/profilepic/default.png", stored().getProfile().getProfileImage());
    }

    @Test
    public void profileFromTheDrawerSendsNameCityAndAvatarAndTheHeaderShowsThem() throws Exception {
        // Signed in with city id 1 and member id 1001, which the profile screen and the update
        // request then use.
        signIn(SARA);
        ActivityController<MainPage_Activity> controller = Robolectric.buildActivity(MainPage_Activity.class).setup();
        MainPage_Activity main = controller.get();
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Opening the profile from the drawer starts ProfileActivity, which next builds from that
        // same intent.
        nav.getMenu().performIdentifierAction(R.id.nav_profile, 0);
        ProfileActivity p = next(main, ProfileActivity.class);
        assertEquals("sara@example.com", ((TextView) p.findViewById(R.id.email)).getText().toString());
        assertEquals("Sara Ahmed", ((TextView) p.findViewById(R.id.full_name)).getText().toString());
        Spinner cities = p.findViewById(R.id.sp_city);
        // Stored city id 1 selects position 1, the first city after the prompt.
        assertEquals("Lahore", cities.getSelectedItem().toString());

        type(p, R.id.full_name, "Sara Ahmed Khan");
        // Position 3 becomes city id 3 in the update request and in the stored profile.
        cities.setSelection(3);
        // The picture opens the file picker for a result. The picker, built from that intent, in
        // turn asks another activity for a file.
        click(p, R.id.member_image);
        Intent pick = shadowOf(p).getNextStartedActivityForResult().intent;
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, pick).setup().get();
        File png = new File(app().getFilesDir(), "avatar.png");
        // A 16 by 16 image of one colour, so any pixel, such as (8, 8), identifies it later in the
        // drawer header.
        BufferedImage avatar = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) avatar.setRGB(x, y, 0x2E7D32);
        ImageIO.write(avatar, "png", png);
        // Answers the picker's own request with the file's address, after which the picker
        // finishes with its result.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        assertTrue(picker.isFinishing());
        // Hands the picker's result code and data to the profile screen as the answer to its
        // request.
        shadowOf(p).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        click(p, R.id.update_profile);
        waitForToast("Profile Updated");

        assertTrue(p.isFinishing());
        // The update sends user id and city id as parameters, and the image as a file part equal
        // byte for byte to the written PNG.
        StandIn.Req sent = last("UpdateUserProfileDetailsTest");
        assertEquals("1001", sent.param("UserId"));
        assertEquals("3", sent.param("CityId"));
        assertArrayEquals(Files.readAllBytes(png.toPath()), sent.files.get("ProfileImage"));
        assertEquals("Sara Ahmed Khan", stored().getProfile().getFullName());
        assertEquals(3, stored().getProfile().getCityId());
        // The stored picture address now points to an uploaded file whose name starts with the
        // member id.
        assertTrue(stored().getProfile().getProfileImage().contains("/ProfileImages/1001_"));
        // Pausing and resuming the main page makes it show the updated stored profile in the
        // drawer header.
        controller.pause().resume();
        assertTrue(shows(nav.getHeaderView(0), "Sara Ahmed Khan"));
        ImageView header = nav.getHeaderView(0).findViewById(R.id.profile_image);
        // The header image loads asynchronously, so the test polls until its centre pixel has the
        // colour written, fully opaque.
        waitFor("the uploaded avatar in the header", () -> header.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) header.getDrawable()).getBitmap().getPixel(8, 8) == 0xFF2E7D32);
    }

    @Test
    public void changePasswordFromTheProfileChecksTheFieldsThenTheCurrentPassword() {
        signIn(BILAL);
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        click(p, R.id.change_password);
        ChangePasswordActivity c = next(p, ChangePasswordActivity.class);
        // Counted after the screens open, so only requests caused by this screen's clicks are
        // compared.
        int changes = count("ChangePassword");
        // The checks run in order and stop at the first failure: current password, then new
        // password, then whether the two new entries match.
        click(c, R.id.confirm_password);
        assertEquals("Enter your current password", error(c, R.id.current).toString());
        type(c, R.id.current, "bilal");
        click(c, R.id.confirm_password);
        assertEquals("New Password cannot be empty", error(c, R.id.newPass).toString());
        type(c, R.id.newPass, "bilal5678");
        type(c, R.id.renewPass, "bilal5679");
        click(c, R.id.confirm_password);
        // A mismatch is marked on the new-password field, not on the repeated one.
        assertEquals("Password don't match", error(c, R.id.newPass).toString());
        // No request is sent while a local check fails.
        assertEquals(changes, count("ChangePassword"));

        type(c, R.id.renewPass, "bilal5678");
        click(c, R.id.confirm_password);
        // The server refuses the current password. The button stays enabled and the screen stays
        // open for another try.
        waitForToast("Incorrect current password");
        assertTrue(c.findViewById(R.id.confirm_password).isEnabled());
        assertFalse(c.isFinishing());

        type(c, R.id.current, "bilal1234");
        click(c, R.id.confirm_password);
        waitForToast("Password Set");
        assertTrue(c.isFinishing());
        // The request carries the stored account's member id and the new password.
        assertEquals("1002", last("ChangePassword").param("memberID"));
        assertEquals("bilal5678", last("ChangePassword").param("NewPassword"));
    }

    @Test
    public void logOutFromTheDrawerForgetsTheUserAndShowsLogin() {
        signIn(SARA);
        MainPage_Activity main = Robolectric.buildActivity(MainPage_Activity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        // Log-out from the drawer clears the stored user, finishes the main page and starts the
        // login screen.
        assertNull(stored());
        assertTrue(main.isFinishing());
        assertEquals(LoginSignupActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
