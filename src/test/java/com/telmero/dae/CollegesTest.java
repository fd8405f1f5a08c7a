/*
 * Drives the main page's college, admission and news tabs, and the screens they open, against the
 * test server that AppTest starts. Before each test a user is stored and the StaticData flags, row
 * counters and city filters that the tabs keep across activities are reset; then the main page
 * opens with a class chosen. Paged lists are driven by scrollToEnd, which calls a list's scroll
 * listener directly, and city filters are driven by select. Rows are read back through the adapter
 * with rows and row. Failed loads come from failOnce, and sent requests are checked through last.
 */
package com.telmero.dae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.telmero.dae.activities.ActivityAdmissionDetails;
import com.telmero.dae.activities.ActivityDetailsPage;
import com.telmero.dae.activities.ActivityReviewPage;
import com.telmero.dae.activities.Activity_InquireForm;
import com.telmero.dae.activities.MainPage_Activity;
import com.telmero.dae.activities.NewsDetailPage;
import com.telmero.dae.dataStructures.StaticData;
import com.telmero.dae.fragments.Frag_Admission;
import com.telmero.dae.fragments.Frag_Colleges;
import com.telmero.dae.fragments.Frag_News;
import com.telmero.dae.fragments.Frag_ReviewPageOne;
import com.telmero.dae.fragments.Frag_ReviewPageTwo;
import com.telmero.dae.loginsignup.Models.User;
import com.telmero.ninthclass.data.Repository;
import com.telmero.standin.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Colleges and reviews, admissions and news, from the main page's tabs. */
public class CollegesTest extends AppTest {
    /**
     * The main page of the current test, built anew before each one.
     */
    private MainPage_Activity main;

    @Before
    public void signedInMainPage() {
        // The stored e-mail, name and phone are what the review and inquiry screens later send or
        // show.
        new Repository(app()).saveUser(new Gson().fromJson("{\"Message\":\"\",\"IsTuter\":false,\"Profile\":{"
                + "\"Email\":\"student@example.com\",\"FullName\":\"Test Student\",\"MemberID\":7,"
                + "\"PhoneNumber\":\"+923001234567\",\"ProfileImage\":\"http://images.example/colleges/0.png\"}}", User.class));
        // A new process: the tabs' lists are loaded again from the first page.
        StaticData.firstTimeCallCouchingCenter = StaticData.firstTimeAdmmisonWebserviceCall = StaticData.firstTimeNewsWebserviceCall = true;
        // Each tab's page counter. The request's Row parameter is 0 for the first page and 1 for
        // the second.
        StaticData.rowCounchingCenter = StaticData.AdmissionRow = StaticData.newsRow = 0;
        // -1 means no city filter. The colleges test checks that its own choice leaves the
        // admissions value at -1.
        StaticData.collegesCityId = StaticData.admissionCityId = -1;
        // Opens the main page with a class already chosen in the settings.
        main = mainPage("48");
    }

    @Test
    public void collegesFilterByCityAndNextPage() throws Exception {
        // Tab index 1 holds the colleges list, whose first page fills 100 rows.
        ListView list = tab(main, 1, Frag_Colleges.class).getView().findViewById(R.id.frag_AllInfoLv);
        waitFor("first page of colleges", () -> rows(list) == 100);
        // a page that fails is loaded by the retry button, not skipped by scrolling on
        View retry = tab(main, 1, Frag_Colleges.class).getView().findViewById(R.id.frag_AllInfoRelativeRetryButton);
        // The next page is requested while the server is down, so the list shows its retry button
        // instead of more rows.
        failOnce(() -> scrollToEnd(list));
        assertEquals(View.VISIBLE, retry.getVisibility());
        // Scrolling to the end again does not move paging on. The retry click does: it asks for
        // Row 1 and takes the list from 100 to 105 rows.
        scrollToEnd(list);
        retry.findViewById(R.id.frag_AllInfoRetryButton).performClick();
        waitFor("second page of colleges", () -> rows(list) == 105);
        assertEquals("1", last("CollegesAdvancedSearch").param("Row"));
        assertTrue(shows(row(list, 104), "Polytechnic Institute for Women, Gujranwala"));

        // Choosing a city restarts paging. The request asks for Row 0 with that city's id, here 1,
        // and the list is replaced by that city's 9 rows.
        select(tab(main, 1, Frag_Colleges.class), "Lahore");
        waitFor("colleges of Lahore", () -> rows(list) == 9);
        for (int i = 0; i < 9; i++) assertTrue(shows(row(list, i), "Lahore"));
        StandIn.Req last = last("CollegesAdvancedSearch");
        assertEquals("0", last.param("Row"));
        assertEquals("1", last.param("CityID"));
        // The Colleges filter is its own: the Admissions tab still asks for every city.
        assertEquals(-1, StaticData.admissionCityId);
    }

    @Test
    public void collegeDetailsAndReviews() {
        ListView list = tab(main, 1, Frag_Colleges.class).getView().findViewById(R.id.frag_AllInfoLv);
        waitFor("colleges", () -> rows(list) == 100);
        // Clicking the first row opens its details page.
        list.performItemClick(null, 0, 0);
        ActivityDetailsPage details = next(main, ActivityDetailsPage.class);
        View page = root(details);
        assertTrue(shows(page, "Government College of Technology, Lahore"));
        assertTrue(shows(page, "DAE (3 Years)"));
        assertTrue(shows(page, "DAE Civil Technology"));
        assertFalse(shows(page, "AutoCAD"));

        details.findViewById(R.id.detailPageReviewsBt).performClick();
        ActivityReviewPage reviews = next(details, ActivityReviewPage.class);
        ListView reviewList = reviews.findViewById(R.id.reviewPageLv);
        // The college starts with two reviews. A posted review makes three and appears first.
        waitFor("reviews", () -> rows(reviewList) == 2);
        assertTrue(shows(row(reviewList, 1), "Ali Raza"));

        // Step one sends the ratings at once. On success, step two replaces it under the same tag,
        // which dialog looks up.
        DialogFragment one = writeReview(reviews);
        ((RatingBar) one.getView().findViewById(R.id.academicsRatingBar)).setRating(4);
        ((RatingBar) one.getView().findViewById(R.id.jobPlacementRatingBar)).setRating(2);
        one.getView().findViewById(R.id.submitButton).performClick();
        waitFor("step two", () -> dialog(reviews) instanceof Frag_ReviewPageTwo);
        assertEquals("Review Successfully Post!", ShadowToast.getTextOfLatestToast());
        StandIn.Req sent = last("AddSaveComment");
        // The review is sent over HTTPS with the signed-in user's e-mail and name and the two
        // ratings.
        assertTrue(sent.https);
        assertEquals("student@example.com", sent.param("Email"));
        assertEquals("Test Student", sent.param("Name"));
        assertEquals("4", sent.param("Academics"));
        assertEquals("2", sent.param("JobPlaceMent"));

        View two = dialog(reviews).getView();
        // Finishing needs a choice. It is refused with none, and again after two taps on yes, so a
        // second tap clears the choice.
        two.findViewById(R.id.finilizeButton).performClick();
        assertEquals("Please Select Yes/No", ShadowToast.getTextOfLatestToast());
        two.findViewById(R.id.imageYes).performClick();
        two.findViewById(R.id.imageYes).performClick();
        two.findViewById(R.id.finilizeButton).performClick();
        assertEquals("Please Select Yes/No", ShadowToast.getTextOfLatestToast());
        two.findViewById(R.id.imageNo).performClick();
        // each choice shows its word ("Yes", "No") in the art of its state
        assertEquals(R.drawable.no, shadowOf(((ImageView) two.findViewById(R.id.imageNo)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.yesnotselected,
                shadowOf(((ImageView) two.findViewById(R.id.imageYes)).getDrawable()).getCreatedFromResId());
        // the dialog is wide enough for the review text and the whole button
        assertTrue(two.findViewById(R.id.finilizeButton).getWidth() >= 248 * two.getResources().getDisplayMetrics().density);
        ((TextView) two.findViewById(R.id.EditTextComment)).setText("Good workshops");
        // With No chosen and a comment written, finishing sends RetakeAdmission as false and
        // reloads the list.
        two.findViewById(R.id.finilizeButton).performClick();
        waitFor("reviews again", () -> rows(reviewList) == 3);
        assertEquals("Review Successfully Posted!", ShadowToast.getTextOfLatestToast());
        assertEquals("false", last("UpdateComment").param("RetakeAdmission"));
        assertTrue(shows(row(reviewList, 0), "Test Student"));
        assertTrue(shows(row(reviewList, 0), "Good workshops"));
        assertTrue(shows(row(reviewList, 0), "1.5"));

        // A second review by the same user is refused, and no review dialog stays open.
        one = writeReview(reviews);
        one.getView().findViewById(R.id.submitButton).performClick();
        waitFor("the answer", () -> "You Already Posted a Review!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(dialog(reviews));
    }

    @Test
    public void admissionsFilterPagingDetailsAndCourses() throws Exception {
        // Tab index 2 holds admissions: 15 rows on the first page, then 3 more.
        Fragment admissions = tab(main, 2, Frag_Admission.class);
        ListView list = admissions.getView().findViewById(R.id.frag_AdmissionLv);
        waitFor("first page of admissions", () -> rows(list) == 15);
        assertTrue(shows(row(list, 1), "+More"));
        // Unlike colleges, scrolling to the end again after the failure loads the next page, with
        // Row 1.
        failOnce(() -> scrollToEnd(list));
        scrollToEnd(list);
        waitFor("second page of admissions", () -> rows(list) == 18);
        assertEquals("1", last("GetAdmissionsSearch").param("Row"));

        select(admissions, "Lahore");
        waitFor("admissions in Lahore", () -> rows(list) == 3);
        assertTrue(shows(row(list, 0), "Government College of Technology, Lahore"));
        assertTrue(shows(row(list, 0), "Last Date: 01 Jul 2025"));

        list.performItemClick(null, 0, 0);
        ActivityAdmissionDetails details = next(main, ActivityAdmissionDetails.class);
        assertTrue(shows(root(details), "DAE Admissions 2025"));
        assertTrue(shows(root(details), "Dated: 01 Jun 2025"));
        details.findViewById(R.id.admissionDetailsCoursesBt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The courses dialog is looked up by its tag after the looper has run the transaction that
        // shows it.
        DialogFragment courses = (DialogFragment) details.getFragmentManager().findFragmentByTag("All Courses");
        ExpandableListView groups = courses.getView().findViewById(R.id.expListViewAdmission);
        // Group and child views are built straight from the adapter, so no layout is needed to
        // read them.
        assertTrue(shows(groups.getExpandableListAdapter().getGroupView(0, true, null, groups), "DAE (3 Years)"));
        assertTrue(shows(groups.getExpandableListAdapter().getChildView(0, 0, false, null, groups), "DAE Civil Technology"));
        // A click at flat position 1 opens a dialog that lists the course's subjects.
        groups.performItemClick(null, 1, 0);
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Surveying"));
    }

    @Test
    public void requestGuidance() {
        // The guidance button on the admissions tab opens the inquiry form, which shows the stored
        // phone number.
        tab(main, 2, Frag_Admission.class).getView().findViewById(R.id.Requestguidance).performClick();
        Activity_InquireForm form = next(main, Activity_InquireForm.class);
        assertTrue(shows(root(form), "+923001234567"));
        // An empty question is refused with a toast. Once one is written, the form sends it with
        // the user's e-mail and closes.
        form.findViewById(R.id.inquireSubmitBt).performClick();
        assertEquals("Please write your question", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.inquireMessageEt)).setText("Which college has DAE Civil in Lahore?");
        form.findViewById(R.id.inquireSubmitBt).performClick();
        waitFor("the request to be sent", form::isFinishing);
        StandIn.Req sent = last("AddInquiry");
        assertEquals("student@example.com", sent.param("Email"));
        assertEquals("Which college has DAE Civil in Lahore?", sent.param("Message"));
    }

    @Test
    public void newsPagesAndOneItem() throws Exception {
        // Tab index 3 holds the news, in a list that reuses the admissions list id.
        ListView list = tab(main, 3, Frag_News.class).getView().findViewById(R.id.frag_AdmissionLv);
        waitFor("first page of news", () -> rows(list) == 20);
        failOnce(() -> scrollToEnd(list));
        scrollToEnd(list);
        waitFor("second page of news", () -> rows(list) == 22);
        // A third page has no data: the empty answer brings a toast, and the count stays at 22.
        scrollToEnd(list);
        waitFor("the end of the news", () -> "Data Not found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(22, rows(list));

        // Opens the last of the 22 rows.
        list.performItemClick(null, 21, 0);
        NewsDetailPage item = next(main, NewsDetailPage.class);
        assertTrue(shows(root(item), "(22)"));
        assertTrue(shows(root(item), "Details are on the board's notice board."));
    }

    /** Data rows of a list (the footer of the paged lists left out). */
    private static int rows(ListView list) {
        // Returns -1 while no adapter is set, so a wait for a row count keeps polling until the
        // list is filled.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /**
     * Builds a fresh row view from the adapter with no view to recycle, so rows that are off
     * screen can be read too.
     */
    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** The user flings to the last row and lets go: what the list tells its scroll listener. */
    private static void scrollToEnd(ListView list) {
        try {
            Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
            f.setAccessible(true);
            // The listener sits in a private field of AbsListView, so it is read by reflection and
            // called directly instead of scrolling.
            AbsListView.OnScrollListener l = (AbsListView.OnScrollListener) f.get(list);
            int total = list.getAdapter().getCount();
            // Reports the last five rows as visible. With 100 rows, for example, 95 to 99 of 100
            // are visible.
            l.onScroll(list, total - 5, 5, total);
            // The idle state that follows the scroll is what lets the listener decide to load the
            // next page.
            l.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        } catch (ReflectiveOperationException e) {
            // A missing field or denied access surfaces as a test failure.
            throw new AssertionError(e);
        }
    }

    /** The user picks a city: the spinner tells its listener once, on its next layout, as on a device. */
    private static void select(Fragment tab, String city) {
        Spinner spinner = tab.getView().findViewById(R.id.citySp);
        // With this property Robolectric's spinner reports a selection on its next layout, as on a
        // device. It is cleared afterwards so other spinners keep the default.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            // Items are compared with equals, so only String entries match. Every matching
            // position is selected.
            for (int i = 0; i < spinner.getCount(); i++) if (city.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    /**
     * Opens the review dialog and checks that it is at step one.
     */
    private static DialogFragment writeReview(ActivityReviewPage reviews) {
        reviews.findViewById(R.id.reviewPageWriteBt).performClick();
        // Lets the show transaction queued by the click run before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment one = dialog(reviews);
        assertTrue(one instanceof Frag_ReviewPageOne);
        return one;
    }

    private static DialogFragment dialog(Activity a) {
        // Runs pending transactions of the framework FragmentManager first, so a dialog just shown
        // or dismissed is reflected. Returns null when no review dialog is open.
        a.getFragmentManager().executePendingTransactions();
        return (DialogFragment) a.getFragmentManager().findFragmentByTag("Post Your Review");
    }
}
