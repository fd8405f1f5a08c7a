package com.telmero.dae;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.telmero.dae.activities.MainPage_Activity;
import com.telmero.dae.utils.Constants;
import com.telmero.dae.utils.TinyDB;
import com.telmero.standin.StandIn;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ResponseCache;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the stand-in server runs for each test class, the app starts as its manifest says
 * (AnalyticsApp, which starts Koin for each test), and network replies are waited for by running the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
        server = null;
    }

    /**
     * On a device Retrofit calls back on the main thread; it takes its Android platform only when java.vm.name is
     * Dalvik, so its Platform class is first loaded under that name (once per sandbox, before any call).
     */
    @Before
    public void retrofitOnAndroid() throws ClassNotFoundException {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * URL takes a stream handler factory only once per JVM, and a second call throws an Error.
     * This flag keeps later tests from setting it again.
     */
    private static boolean androidUrlHandlers;

    /**
     * On a device HttpURLConnection is Android's own (com.android.okhttp); the JVM's one cannot send a GET once
     * chunked streaming is set (as the Facebook SDK does), so the JVM gets Android's handlers, once.
     */
    @Before
    public void androidHttpUrlConnection() {
        if (androidUrlHandlers) return;
        androidUrlHandlers = true;
        // Returning null leaves every other protocol to the JVM's built-in handlers.
        URL.setURLStreamHandlerFactory(p -> "https".equals(p)
                ? withoutResponseCache(new com.android.okhttp.HttpsHandler(), 443)
                : "http".equals(p) ? withoutResponseCache(new com.android.okhttp.HttpHandler(), 80) : null);
    }

    /**
     * Android's handler opens its connections with the installed HttpResponseCache; Robolectric's has no cache
     * behind it (Picasso installs one), so connections are opened without it.
     */
    private static URLStreamHandler withoutResponseCache(URLStreamHandler android, int port) {
        return new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) throws IOException {
                // ResponseCache's default is one for the whole JVM, so clearing and restoring it
                // is locked. This keeps two connections opening at once from restoring each
                // other's value.
                synchronized (AppTest.class) {
                    ResponseCache cache = ResponseCache.getDefault();
                    ResponseCache.setDefault(null);
                    try {
                        // A URL made with an explicit handler opens through that handler directly,
                        // not through the factory again, which would land back here.
                        return new URL(null, u.toString(), android).openConnection();
                    } finally {
                        ResponseCache.setDefault(cache);
                    }
                }
            }

            @Override
            protected int getDefaultPort() {
                return port;
            }
        };
    }

    @After
    public void stopKoin() {
        // Koin has one global context and the app starts it for each test; if it is left running,
        // the next test's start fails.
        ContextFunctionsKt.stopKoin();
    }

    /** Runs the main looper (and the time it is waiting for) until cond holds, for at most 15 s. */
    protected static void waitFor(String what, BooleanSupplier cond) {
        // The deadline is wall-clock time. idleFor moves the looper's clock on by 50 ms per round
        // so delayed posts run, while the sleep gives network threads real time.
        long end = System.currentTimeMillis() + 15_000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // This runs work posted just before the condition came to hold.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the app started last, created, started and resumed. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // Taking the intent removes it, so two calls from one activity return the starts in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", not " + type.getName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Whether a shown TextView anywhere under root holds text. */
    protected static boolean shows(View root, String text) {
        // A hidden parent hides all its children, so its subtree is not searched. Text is matched
        // by containment, not equality.
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return true;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) if (shows(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The user acts while the server can't be reached, and is told so ("Unexpected Error ..."). */
    protected static void failOnce(Runnable action) throws Exception {
        server.close();
        // Clearing toasts keeps an earlier "Unexpected Error" from ending the wait at once.
        ShadowToast.reset();
        try {
            action.run();
            waitFor("the failure", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Unexpected Error"));
        } finally {
            // The server is restarted in finally so the rest of the class has one even when the
            // wait times out.
            server = StandIn.start();
        }
    }

    /** Stops the stand-in server and holds port 443 open without ever answering: HTTPS requests hang. */
    protected static ServerSocket hangingHttps() throws IOException {
        server.close();
        ServerSocket hang = new ServerSocket();
        // Reuse lets port 443 be bound again right after the server released it.
        hang.setReuseAddress(true);
        hang.bind(new InetSocketAddress(System.getProperty("standin.ip", "127.0.0.1"), 443));
        return hang;
    }

    /** How many requests the server got for a call (the last part of its path). */
    protected static int count(String call) {
        int n = 0;
        // The slash keeps a call from matching a longer name that ends the same. Requests are kept
        // across all tests of the class, so callers compare with a count read at the start.
        for (StandIn.Req r : server.seen) if (r.path.endsWith("/" + call)) n++;
        return n;
    }

    /** The last request the server got for a call (the last part of its path), or null. */
    protected static StandIn.Req last(String call) {
        StandIn.Req last = null;
        for (StandIn.Req r : server.seen) if (r.path.endsWith("/" + call)) last = r;
        return last;
    }

    /** The main page as it opens with that class chosen in the settings ("" for none). */
    protected static MainPage_Activity mainPage(String classId) {
        TinyDB.getInstance(app()).putString(Constants.clasId, classId);
        return Robolectric.buildActivity(MainPage_Activity.class).setup().get();
    }

    /** Selects a tab of the main page: its fragment, of that type. */
    protected static Fragment tab(MainPage_Activity main, int index, Class<? extends Fragment> type) {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(index).select();
        // The tab's fragment transaction runs on the main looper, so it is idled before the
        // fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    protected static android.content.Context app() {
        return RuntimeEnvironment.getApplication();
    }
}
