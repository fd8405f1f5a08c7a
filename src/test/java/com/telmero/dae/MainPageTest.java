/*
 * Robolectric tests for the main page, which check the signed-in header, the seven tabs kept in
 * step with their pages, and first-run settings. The settings test saves a board and class and
 * checks that subjects load for them and are reused on later visits. The drawer tests cover share,
 * rate and exit, and Back must be pressed twice to leave. Before each test the database and API
 * client singletons are cleared and a member is saved, so every page opens as if in a new process
 * with that user signed in.
 */
package com.telmero.dae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.telmero.dae.activities.MainPage_Activity;
import com.telmero.dae.activities.PrefSettingAcitivity;
import com.telmero.dae.loginsignup.Models.User;
import com.telmero.dae.retrofit.ApiClient;
import com.telmero.dae.roomDb.DatabaseHandler;
import com.telmero.dae.utils.Constants;
import com.telmero.dae.utils.TinyDB;
import com.telmero.ninthclass.data.Repository;
import com.telmero.standin.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main page, the settings screen, the drawer's actions and Back twice. */
public class MainPageTest extends AppTest {

    @Before
    public void signedIn() {
        // each test is a new process: no open database, no client built yet
        DatabaseHandler.instance = null;
        // With the client cleared, it is built again for the current test's server.
        ApiClient.retrofit = null;
        new Repository(app()).saveUser(new Gson().fromJson("{\"Message\":\"\",\"IsTuter\":false,\"Profile\":{"
                + "\"Email\":\"sana@example.com\",\"FullName\":\"Sana Malik\",\"MemberID\":7,"
                + "\"ProfileImage\":\"http://images.example/members/7.png\"}}", User.class));
    }

    @Test
    public void mainPageShowsUserTabsAndPages() {
        MainPage_Activity main = mainPage("50");
        assertEquals("DAE", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        assertTrue(shows(header, "Sana Malik"));
        assertTrue(shows(header, "sana@example.com"));

        TabLayout tabs = main.findViewById(R.id.tabLayout);
        ViewPager pager = main.findViewById(R.id.viewPager);
        String[] titles = {"PASTPAPERS", "COLLEGES", "ADMISSIONS", "NEWS", "DISCUSSION", "ACTIVITY", "INTRO"};
        assertEquals(titles.length, tabs.getTabCount());
        assertEquals(titles.length, pager.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        // Selecting a tab moves the pager, and moving the pager selects the matching tab.
        tabs.getTabAt(3).select();
        assertEquals(3, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, tabs.getSelectedTabPosition());
        // a class is stored, so settings are not opened
        assertNull(shadowOf(main).getNextStartedActivity());

        // a stored user without a profile opens the main page too, with an empty header
        new Repository(app()).saveUser(new Gson().fromJson("{\"Message\":\"\"}", User.class));
        MainPage_Activity bare = mainPage("50");
        assertEquals(titles.length, ((TabLayout) bare.findViewById(R.id.tabLayout)).getTabCount());
        assertFalse(shows(((NavigationView) bare.findViewById(R.id.nav_view)).getHeaderView(0), "Sana Malik"));
    }

    @Test
    public void firstRunSettingsSaveBoardAndClassThenRefreshSubjects() {
        // No stored class makes the main page start settings for a result.
        MainPage_Activity main = mainPage("");
        // Peeking leaves the request in the queue, so `next` can still open that settings screen.
        // The intent is kept so the result can be sent back to it later.
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        PrefSettingAcitivity settings = next(main, PrefSettingAcitivity.class);
        Spinner boards = settings.findViewById(R.id.spinner_board_name);
        Spinner parts = settings.findViewById(R.id.spinner_part);
        // Settings asks for the boards with ClassID "48", and there are two of them.
        waitFor("boards", () -> boards.getAdapter() != null && boards.getAdapter().getCount() == 2);
        assertEquals("48", last("GetInstituteByClassId").param("ClassID"));

        // Choosing the second board and third part saves the choice at once: class "50", board
        // "41" and the board and medium names.
        boards.setSelection(1);
        parts.setSelection(2);
        waitFor("choices saved", () -> "50".equals(TinyDB.getInstance(app()).getString(Constants.clasId)));
        SharedPreferences board = app().getSharedPreferences("MY_PREF_BOARD", Context.MODE_PRIVATE);
        assertEquals("KPK Board of Technical Education", board.getString("BOARD_NAME", ""));
        assertEquals("41", board.getString("PREF_SELECTED_BOARD", ""));
        assertEquals("Civil 2nd Year", board.getString("MEDIUM_NAME", ""));

        // The Next button finishes settings with RESULT_OK. Robolectric does not deliver that
        // result by itself, so it is passed back to the main page by hand.
        settings.findViewById(R.id.btn_next).performClick();
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(settings).getResultIntent());
        RecyclerView subjects = main.findViewById(R.id.recyView_subjects);
        waitFor("subjects of the chosen class", () -> shows(subjects, "Structure Design"));
        // The new subject request uses the chosen class and board.
        assertEquals("50", last("GetSubjectByClassIdBoardIdLangID").param("ClassID"));
        assertEquals("41", last("GetSubjectByClassIdBoardIdLangID").param("BoardId"));
        // the chosen board stays: the main page opened again shows that board's stored subjects
        int subjectsAsked = count("GetSubjectByClassIdBoardIdLangID");
        // A reopened main page shows the stored subjects without sending another subject request.
        MainPage_Activity reopened = mainPage("50");
        waitFor("stored subjects", () -> shows(reopened.findViewById(R.id.recyView_subjects), "Structure Design"));
        assertEquals(subjectsAsked, count("GetSubjectByClassIdBoardIdLangID"));

        // the boards are cached: settings opened from the drawer show them at once, with the saved choice
        int asked = count("GetInstituteByClassId");
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.settings, 0);
        PrefSettingAcitivity again = next(main, PrefSettingAcitivity.class);
        Spinner cached = again.findViewById(R.id.spinner_board_name);
        assertEquals(2, cached.getAdapter().getCount());
        assertEquals(1, cached.getSelectedItemPosition());
        assertEquals(2, ((Spinner) again.findViewById(R.id.spinner_part)).getSelectedItemPosition());
        assertEquals(asked, count("GetInstituteByClassId"));
    }

    @Test
    public void drawerSharesRatesAndExitsAfterConfirmingAndBackTwiceLeaves() {
        MainPage_Activity main = mainPage("50");
        NavigationView nav = main.findViewById(R.id.nav_view);

        // Share opens a chooser that wraps an ACTION_SEND intent whose text contains the app's
        // store link.
        nav.getMenu().performIdentifierAction(R.id.share, 0);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.telmero.dae"));

        // Rate opens the same store link with ACTION_VIEW.
        nav.getMenu().performIdentifierAction(R.id.rating, 0);
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.telmero.dae", rate.getDataString());

        // Exit first asks for confirmation. The negative button only closes the dialog, and the
        // positive button finishes the activity.
        nav.getMenu().performIdentifierAction(R.id.exit, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(confirm.getWindow().getDecorView(), "Are you sure you want to close?"));
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor("dialog closed", () -> !confirm.isShowing());
        assertFalse(main.isFinishing());
        nav.getMenu().performIdentifierAction(R.id.exit, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("app closed", main::isFinishing);

        MainPage_Activity other = mainPage("50");
        // The first Back press only shows the toast, and the second one finishes the page.
        other.onBackPressed();
        assertFalse(other.isFinishing());
        assertTrue(ShadowToast.showedToast("Please click BACK again to exit"));
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
