/*
 * Drives the main page through Robolectric against the test server to check the past-paper flow.
 * It covers the subject list, which is fetched once and then read back from SQLite, and the bottom
 * sheet of papers grouped by year. It also covers the paper screens for one image, several images
 * and a PDF, the offline download of a whole subject, and the messages shown when the network or
 * server fails. The setup resets the static database and HTTP client, saves a signed-in member,
 * opens the main page for class 50 and waits until its subjects are listed. Tests that close the
 * server start it again in a finally block.
 */
package com.telmero.dae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telmero.dae.activities.MainPage_Activity;
import com.telmero.dae.dataStructures.DBPastPaperDM;
import com.telmero.dae.dataStructures.SubjectListDM;
import com.telmero.dae.loginsignup.Models.User;
import com.telmero.dae.pastPaper.CustomPastPaperBottomSheetFrag;
import com.telmero.dae.pastPaper.MultiPastPaperActivity;
import com.telmero.dae.pastPaper.PaperDetailsActivity;
import com.telmero.dae.pastPaper.SubjectListFrag;
import com.telmero.dae.retrofit.ApiClient;
import com.telmero.dae.roomDb.DatabaseHandler;
import com.telmero.dae.utils.Constants;
import com.telmero.dae.utils.TinyDB;
import com.telmero.ninthclass.data.Repository;
import com.telmero.standin.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.util.List;

/** Subject list cached, papers by year, one paper (share, download), offline subject. */
public class PastPapersTest extends AppTest {
    /**
     * Base of the page-image URLs the server returns; the image, share and multi-page assertions
     * append a file name to it.
     */
    private static final String IMAGES = "https://apps.papers-portal.example/Images/PastPapers/large/";
    /**
     * The main page under test, replaced when a test opens the page again, so subjects(), row()
     * and sheet() read the current one.
     */
    private MainPage_Activity main;

    @Before
    public void civilSecondYear() {
        // each test is a new process: no open database, no client built yet
        DatabaseHandler.instance = null;
        ApiClient.retrofit = null;
        // Saves a signed-in member with ID 7 before the main page is built, so the page opens
        // already signed in.
        new Repository(app()).saveUser(new Gson().fromJson("{\"Message\":\"\",\"IsTuter\":false,\"Profile\":{"
                + "\"Email\":\"sana@example.com\",\"FullName\":\"Sana Malik\",\"MemberID\":7,"
                + "\"ProfileImage\":\"http://images.example/members/7.png\"}}", User.class));
        // Class 50 is the value the subject request is expected to carry as ClassID in the first
        // test.
        main = mainPage("50");
        // Subjects arrive asynchronously, so each test starts only once the first subject row is
        // on screen.
        waitFor("subjects", () -> row("Applied Mechanics") != null);
    }

    @Test
    public void subjectListIsCachedInSqlite() {
        // Three subjects come from the server for class 50, and the same three rows are stored
        // under class 50, board 40, language 2.
        assertEquals(3, subjects().getAdapter().getItemCount());
        assertEquals("50", last("GetSubjectByClassIdBoardIdLangID").param("ClassID"));
        assertEquals(3, database().readDataFromSubjectTableOnBoardIdClassId("50", "40", "2").size());

        // Number of subject requests so far; reopening the page must not add to it.
        int asked = count("GetSubjectByClassIdBoardIdLangID");
        main = mainPage("50");
        waitFor("cached subjects", () -> row("Surveying") != null);
        assertEquals(3, subjects().getAdapter().getItemCount());
        // An unchanged count shows the second page took its three subjects from SQLite rather than
        // the network.
        assertEquals(asked, count("GetSubjectByClassIdBoardIdLangID"));
        // Reading the cache again still yields three rows, so the second load added no duplicates.
        assertEquals(3, database().readDataFromSubjectTableOnBoardIdClassId("50", "40", "2").size());
    }

    @Test
    public void papersOfASubjectByYear() {
        View sheet = openPapers("Surveying");
        assertTrue(shows(sheet, "Surveying Past Papers"));
        // The paper-group request names subject 501 and the page's class 50.
        StandIn.Req asked = last("GetPastPaperGroups");
        assertEquals("501", asked.param("SubjectId"));
        assertEquals("50", asked.param("ClassId"));
        RecyclerView years = sheet.findViewById(R.id.rv_year);
        RecyclerView papers = sheet.findViewById(R.id.rv_papers);
        // The year rows are bound after the reply, so the oldest year is awaited before counting
        // the three years.
        waitFor("years", () -> child(years, "2017") != null);
        assertEquals(3, years.getAdapter().getItemCount());
        // the newest year is chosen first
        waitFor("papers of 2019", () -> shows(papers, "2019 Objective") && shows(papers, "2019 Subjective"));

        // Tapping 2018 replaces the paper list: both 2018 papers appear and no 2019 title remains.
        child(years, "2018").performClick();
        waitFor("papers of 2018", () -> shows(papers, "Supplementary Past Paper") && shows(papers, "2018 Subjective"));
        assertFalse(shows(papers, "2019"));
    }

    @Test
    public void eachKindOfPaperOpensAndOnePageIsSharedAndDownloaded() {
        View sheet = openPapers("Surveying");
        RecyclerView years = sheet.findViewById(R.id.rv_year);
        RecyclerView papers = sheet.findViewById(R.id.rv_papers);

        // one page image, shown in the web view, shared and downloaded
        waitFor("papers of 2019", () -> child(papers, "2019 Objective") != null);
        child(papers, "2019 Objective").performClick();
        PaperDetailsActivity paper = next(main, PaperDetailsActivity.class);
        WebView web = paper.findViewById(R.id.fullimageview);
        // A paper with a single page image loads that image straight into the web view.
        assertEquals(IMAGES + "501-2019-objective.png", shadowOf(web).getLastLoadedUrl());
        paper.findViewById(R.id.share).performClick();
        // Share starts a chooser; the wrapped intent sits in EXTRA_INTENT and carries the image
        // URL as its text.
        Intent share = shadowOf(paper).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(IMAGES + "501-2019-objective.png", share.getStringExtra(Intent.EXTRA_TEXT));
        // Download writes the page to the public Downloads folder under the image's file name; the
        // wait ends once the file has content.
        paper.findViewById(R.id.download).performClick();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "501-2019-objective.png");
        waitFor("downloaded page", () -> saved.length() > 0);

        // several page images: a list of pages, one page on its own screen
        child(papers, "2019 Subjective").performClick();
        paper = next(main, PaperDetailsActivity.class);
        ListView pages = paper.findViewById(R.id.listV_imagesUrl);
        // The multi-image paper lists two pages; adapter position 1 is the second image.
        assertEquals(2, pages.getAdapter().getCount());
        assertTrue(shows(pages.getAdapter().getView(1, null, pages), "501-2019-subjective-2.png"));
        // Position 1 and id 1 pick the second page, which opens on its own screen.
        pages.performItemClick(null, 1, 1);
        MultiPastPaperActivity page = next(paper, MultiPastPaperActivity.class);
        assertEquals(IMAGES + "501-2019-subjective-2.png",
                shadowOf((WebView) page.findViewById(R.id.pageImage)).getLastLoadedUrl());

        // a PDF, shown through the document viewer; the screen stays open
        child(years, "2018").performClick();
        waitFor("papers of 2018", () -> child(papers, "2018 Subjective") != null);
        child(papers, "2018 Subjective").performClick();
        paper = next(main, PaperDetailsActivity.class);
        // The PDF address is passed to a document viewer as its url parameter rather than loaded
        // directly.
        assertTrue(shadowOf((WebView) paper.findViewById(R.id.fullimageview)).getLastLoadedUrl()
                .endsWith("url=https://apps.papers-portal.example/Files/PastPapers/501-2018-subjective.pdf"));
        assertFalse(paper.isFinishing());
    }

    @Test
    public void downloadedSubjectIsBrowsedWithTheServerStopped() throws Exception {
        // Storage permissions are granted so the download can write the picture files.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The Pictures folder is created up front; the downloaded page images are expected in it.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // The row's download icon fetches every paper of the subject.
        row("Surveying").findViewById(R.id.img_download).performClick();
        // Success shows only as a dialog titled Successful, so the wait reads the latest dialog's
        // title.
        waitFor("download finished", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Successful".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your all papers are downloaded successfully ", shadowOf(done).getMessage().toString());
        // Confirming the dialog; after that the subject is expected to be flagged as downloaded in
        // the database.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("subject marked downloaded",
                () -> database().readDataFromSubjectTableOnBoardIdClassId("50", "40", "2").get(0).isBoolDownloadImage());

        // A model holding only the ID 501 is passed, which is enough for the lookup to return the
        // stored papers.
        SubjectListDM surveying = new SubjectListDM();
        surveying.setID("501");
        List<DBPastPaperDM> stored = database().getDataListFromPastPaperOnSubjectId(surveying, "2", "50", "40");
        // Five papers are stored, and each one's path points to a non-empty file.
        assertEquals(5, stored.size());
        for (DBPastPaperDM p : stored) assertTrue(new File(p.getImage_path()).length() > 0);
        assertTrue(new File(pictures, "501-2018-subjective.png").exists());
        // The container view is expected to be hidden once the download is done.
        assertEquals(View.GONE, main.findViewById(R.id.linearLay_container).getVisibility());
        // A second download of the same subject is refused with a toast.
        row("Surveying").findViewById(R.id.img_download).performClick();
        assertTrue(ShadowToast.showedToast("You already Downloaded this subject"));

        // With the server closed any new request fails, so what follows must come from the stored
        // copies.
        server.close();
        try {
            int asked = count("GetPastPaperGroups");
            View sheet = openPapers("Surveying");
            RecyclerView papers = sheet.findViewById(R.id.rv_papers);
            assertEquals(3, ((RecyclerView) sheet.findViewById(R.id.rv_year)).getAdapter().getItemCount());
            waitFor("stored papers of 2019", () -> child(papers, "2019 Objective") != null);
            // An equal request count shows the sheet read the years and papers from SQLite.
            assertEquals(asked, count("GetPastPaperGroups"));
            child(papers, "2019 Objective").performClick();
            PaperDetailsActivity paper = next(main, PaperDetailsActivity.class);
            // A stored paper shows its image in the image view, with the web view hidden.
            assertEquals(View.VISIBLE, paper.findViewById(R.id.imageView).getVisibility());
            assertEquals(View.GONE, paper.findViewById(R.id.relativeWebView).getVisibility());
        } finally {
            // Started in finally, so a failed assertion here does not leave the server closed for
            // the next test.
            server = StandIn.start();
        }
    }

    @Test
    public void withoutNetworkOrServerTheScreensSayWhy() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The active network is removed for this one tap only and then restored, so the
        // no-connection toast is its only effect.
        shadowOf(cm).setActiveNetworkInfo(null);
        row("Surveying").findViewById(R.id.img_download).performClick();
        assertTrue(ShadowToast.showedToast("No Internet Connection"));
        shadowOf(cm).setActiveNetworkInfo(network);

        // papers whose pictures can't be stored (a file stands where the Pictures folder goes) are not
        // reported as downloaded
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Deleting the folder and putting an empty file at its path makes the picture writes fail.
        pictures.delete();
        assertTrue(pictures.createNewFile());
        row("Surveying").findViewById(R.id.img_download).performClick();
        waitFor("the failed download", () -> ShadowToast.showedToast("Download failed, please try again"));
        // No cached subject may be flagged as downloaded after the failed download.
        for (SubjectListDM s : database().readDataFromSubjectTableOnBoardIdClassId("50", "40", "2")) assertFalse(s.isBoolDownloadImage());

        // the subject list left while its request is on the way says nothing
        ServerSocket hang = hangingHttps();
        try {
            // Class 52 makes the fragment ask for a subject list while the hanging socket keeps
            // that request in flight.
            TinyDB.getInstance(app()).putString(Constants.clasId, "52");
            // The fragment is hosted in a bare activity, and the host is destroyed while the
            // request is still pending.
            ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SubjectListFrag()).commitNow();
            host.pause().stop().destroy();
            // The main looper is drained for one second so a late callback would run against the
            // destroyed fragment; the block passes if nothing throws.
            for (long until = System.currentTimeMillis() + 1000; System.currentTimeMillis() < until; ) shadowOf(Looper.getMainLooper()).idle();
        } finally {
            hang.close();
            // A fresh server is started even if the block above threw.
            server = StandIn.start();
        }

        server.close();
        try {
            openPapers("Structure Design");
            // With the server down, the papers request fails with a Network Problem toast.
            waitFor("failed papers", () -> ShadowToast.showedToast("Network Problem"));
            // Toasts are cleared so the next wait cannot match the earlier Network Problem toast.
            ShadowToast.reset();
            // Class 51 has no cached subjects, so the failure leaves the list empty and the
            // settings text visible.
            main = mainPage("51");
            waitFor("failed subjects", () -> ShadowToast.showedToast("Network Problem"));
            assertEquals(View.VISIBLE, main.findViewById(R.id.tv_settings).getVisibility());
            assertEquals(0, subjects().getAdapter().getItemCount());
        } finally {
            server = StandIn.start();
        }
    }

    private RecyclerView subjects() {
        return main.findViewById(R.id.recyView_subjects);
    }

    /**
     * Returns null while no visible row shows the subject, which is what the setup's wait polls
     * for.
     */
    private View row(String subject) {
        return child(subjects(), subject);
    }

    /** Taps a subject and returns the view of the bottom sheet of its papers. */
    private View openPapers(String subject) {
        row(subject).performClick();
        // The sheet is a dialog fragment; its dialog exists only after the transaction has run, so
        // both are awaited.
        waitFor("bottom sheet", () -> sheet() != null && sheet().getDialog() != null);
        // The whole sheet is reached by taking the root of a view inside the dialog.
        return sheet().getDialog().findViewById(R.id.tv_pastP_name).getRootView();
    }

    private CustomPastPaperBottomSheetFrag sheet() {
        // Returns the first bottom-sheet fragment on the main page, or null before one has been
        // added.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomPastPaperBottomSheetFrag) return (CustomPastPaperBottomSheetFrag) f;
        }
        return null;
    }

    private static View child(RecyclerView list, String text) {
        // Only attached children are searched, so a row that is not laid out is not found and null
        // is returned.
        for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        return null;
    }

    private static DatabaseHandler database() {
        // Goes through the same getInstance the app uses, so the test reads the app's own tables.
        return DatabaseHandler.getInstance(app(), null);
    }
}
