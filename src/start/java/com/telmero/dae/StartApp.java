package com.telmero.dae;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.internal.FacebookInitProvider;
import com.google.gson.Gson;
import com.telmero.dae.loginsignup.Models.User;
import com.telmero.dae.utils.Constants;
import com.telmero.dae.utils.TinyDB;
import com.telmero.ninthclass.data.Repository;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: the launcher activity of the manifest, run in Robolectric (the app's host here) with the stand-in
 * server up (as AppTest sets them up). It follows the screens the app opens by itself, then prints the screen it
 * rests on and saves a picture of it to target/start.png. Run it with the README's start command; with
 * -Dstart.user=email:password it starts as that returning user: logged in at the stand-in server (stored as the
 * login screen stores it) and with the first class of the settings screen chosen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        // An empty value starts as a new user, with nothing logged in.
        String login = System.getProperty("start.user", "");
        if (!login.isEmpty()) returningUser(login);
        // Android starts the manifest's content providers with the app (Facebook's starts its SDK)
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.telmero.dae.FacebookInitProvider");
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity screen = null;
        // Each started activity is built in turn until one starts no other.
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("START: opened " + type.getName());
            intent = null;
            // Waits up to 100 rounds of 100 ms of looper time for the next activity, stopping
            // early when the screen finishes; the real sleep gives background threads time to post
            // their results.
            for (int i = 0; i < 100 && intent == null && !screen.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                intent = shadowOf(screen).getNextStartedActivity();
            }
            // Catches an activity started in the last round, as the loop also ends when the screen
            // finishes.
            if (intent == null) intent = shadowOf(screen).getNextStartedActivity();
        }
        View root = root(screen);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("START: rests on " + screen.getClass().getName());
        System.out.println("START: shows " + texts);
        File png = new File(System.getProperty("standin.out", "target"), "start.png");
        // The root must be laid out by now: createBitmap throws for a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("START: picture " + png);
    }

    private static void returningUser(String login) throws Exception {
        // Split at the first colon only, so the password may contain ':'; a value without a colon
        // throws.
        String[] p = login.split(":", 2);
        URL url = new URL("https://apps.portal.example/LogIntest?userName=" + URLEncoder.encode(p[0], UTF_8)
                + "&userPassword=" + URLEncoder.encode(p[1], UTF_8) + "&deviceToken=");
        try (InputStream in = url.openStream()) {
            User user = new Gson().fromJson(new String(in.readAllBytes(), UTF_8), User.class);
            // Any other message ends the run with that message.
            if (!"login successful".equals(user.getMessage())) throw new IllegalArgumentException(user.getMessage());
            new Repository(app()).saveUser(user);
        }
        TinyDB.getInstance(app()).putString(Constants.clasId, "48");
    }

    private static void collect(View v, List<String> texts) {
        // what is on the screen: not the pager's other pages, nor what is scrolled away
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // An empty field is listed by its hint in brackets, so empty inputs still appear.
            if (t.length() == 0 && v instanceof EditText) t = "[" + ((EditText) v).getHint() + "]";
            if (t != null && t.length() > 0) texts.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}
