/*
 * Checks the main page's stream list and intro grid with Robolectric against the test server. The
 * tests cover every kind of stream row and what it shows, and the screen or dialog each row opens.
 * They also cover a college's details and the two-step review, answering quizzes and surveys,
 * greeting a new member, and asking MCQ and survey questions with their checks. The setup saves a
 * signed-in member, resets the static stream and intro state so the data is fetched again, opens
 * the main page for class 48 and waits for at least twelve stream rows. row() builds rows through
 * the list adapter, and the dialog lookups idle the main looper first so a dialog just closed is
 * not returned.
 */
package com.telmero.dae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.telmero.dae.activities.ActivityReviewPage_Dashboard;
import com.telmero.dae.activities.Activity_CommentDetailsDashboard;
import com.telmero.dae.activities.Activity_CommentList;
import com.telmero.dae.activities.Activity_DashboardClgDetailsPage;
import com.telmero.dae.activities.Activity_FullImagesView;
import com.telmero.dae.activities.Activity_IntroDetails;
import com.telmero.dae.activities.ArticleDetail;
import com.telmero.dae.activities.MainPage_Activity;
import com.telmero.dae.activities.Youtube_Activity;
import com.telmero.dae.activities.dashboardNewsDetailPage;
import com.telmero.dae.dataStructures.DashboardDs;
import com.telmero.dae.dataStructures.StaticData;
import com.telmero.dae.fragments.FragDialog_UserProfile;
import com.telmero.dae.fragments.Frag_Dashboard;
import com.telmero.dae.fragments.Frag_Intro;
import com.telmero.dae.fragments.Frag_ReviewPageOne_Dashboard;
import com.telmero.dae.fragments.Frag_ReviewPageTwo_Dashboard;
import com.telmero.dae.fragments.frag_ask_que2;
import com.telmero.dae.fragments.frag_ask_que3;
import com.telmero.dae.fragments.frag_result_quiz;
import com.telmero.dae.fragments.frag_result_survey;
import com.telmero.dae.loginsignup.Models.User;
import com.telmero.ninthclass.data.Repository;
import com.telmero.standin.StandIn;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The ACTIVITY tab's stream and the INTRO tab, from the main page. */
public class StreamTest extends AppTest {
    /**
     * The main page; rows, dialogs and started screens are looked up on it.
     */
    private MainPage_Activity main;
    /**
     * The stream's ListView from the fragment on tab 5; rows() leaves out its footer views.
     */
    private ListView stream;

    @Before
    public void signedInMainPage() {
        // Saved before the page opens; the stream later shows this member's name on their own MCQ
        // and disables the hello button on their own join row.
        new Repository(app()).saveUser(new Gson().fromJson("{\"Message\":\"\",\"IsTuter\":false,\"Profile\":{"
                + "\"Email\":\"sara@example.com\",\"FullName\":\"Sara Ahmed\",\"MemberID\":1001,"
                + "\"ProfileImage\":\"http://images.example/stream/members/1001.png\"}}", User.class));
        // a new process: the stream and the intro pages are loaded again
        StaticData.firstTimeDashboardWebserviceCall = true;
        // The row counter and intro list are static, so they are reset here; intro pages left over
        // would change the grid count of three.
        StaticData.doshboardRow = 0;
        StaticData.introList.clear();
        main = mainPage("48");
        // Tab 5 hosts the stream fragment; its list is kept for rows() and row().
        stream = tab(main, 5, Frag_Dashboard.class).getView().findViewById(R.id.dashboardLv);
        // Waits until at least twelve rows of the sample stream are bound; rows() gives -1 before
        // the adapter exists.
        waitFor("the stream", () -> rows() >= 12);
    }

    @Test
    public void streamShowsEverySection() {
        // The MCQ row shows its author and the choice texts.
        View mcq = row("Which instrument measures electric current?");
        assertTrue(shows(mcq, "Sara Ahmed") && shows(mcq, "Ammeter") && shows(mcq, "Wattmeter"));
        View survey = row("Which DAE technology will you choose?");
        assertTrue(shows(survey, "Anonymous") && shows(survey, "Electronics"));
        // A survey with a picture shows the question image.
        assertEquals(View.VISIBLE, survey.findViewById(R.id.question_image).getVisibility());
        View question = row("How should I prepare for the Applied Mechanics paper?");
        assertTrue(shows(question, "Bilal Khan") && shows(question, "Lahore") && shows(question, "Civil 1st Year"));
        // A question with a picture shows the comment image.
        assertEquals(View.VISIBLE, question.findViewById(R.id.commentImageView).getVisibility());
        View reply = row("Yes, the Punjab government offers technical scholarships.");
        // A reply row shows the reply count, both names and the city.
        assertTrue(shows(reply, "2 Reply") && shows(reply, "Hina Shah") && shows(reply, "Usman Khan") && shows(reply, "Karachi"));
        assertFalse(shows(reply, "General")); // the app's own discussion page has no type shown
        View review = row("Government College of Technology, Lahore");
        // The review row shows the college, the reviewer and a rating written with one decimal.
        assertTrue(shows(review, "Ali Raza") && shows(review, "4.0"));
        // News rows show their date as day, month name and year.
        assertTrue(shows(row("DAE annual exam date sheet announced"), "28 May 2025"));
        assertTrue(shows(row("Internship programme opens for diploma holders"), "27 May 2025"));
        // These rows only have to exist; row() throws when no row shows the text.
        row("New college reviews are in");
        row("Surveying practical: levelling");
        assertTrue(shows(row("Five tips for the practical exams"), "Admin"));
        View member = row("Hi, I joined today.");
        // Another member's join row shows their technology and an enabled hello button.
        assertTrue(shows(member, "DAE Civil") && member.findViewById(R.id.sayHiBt).isEnabled());
        View me = row("Happy to be here.");
        assertFalse(me.findViewById(R.id.sayHiBt).isEnabled()); // no hello to oneself
        // The member's own join row also hides the qualification line.
        assertEquals(View.GONE, me.findViewById(R.id.qualificationTv).getVisibility());
    }

    @Test
    public void openEachRowKind() {
        // A question row opens the comment details screen with its year, date and reply.
        row("How should I prepare for the Applied Mechanics paper?").performClick();
        View details = root(next(Activity_CommentDetailsDashboard.class));
        assertTrue(shows(details, "Civil 1st Year") && shows(details, "30 May 2025") && shows(details, "1 Reply"));
        assertTrue(shows(details, "Solve the last five papers first."));
        // A reply row opens the details of the question it answers, with its city and both
        // replies.
        row("Yes, the Punjab government offers technical scholarships.").performClick();
        details = root(next(Activity_CommentDetailsDashboard.class));
        assertTrue(shows(details, "Is there any scholarship for DAE students?") && shows(details, "Multan"));
        assertTrue(shows(details, "Check the board's website.") && shows(details, "2 Reply"));

        // News rows open the news detail screen; the second check reads its view count.
        row("DAE annual exam date sheet announced").performClick();
        assertTrue(shows(root(next(dashboardNewsDetailPage.class)), "The annual exams start on 15 June."));
        row("Internship programme opens for diploma holders").performClick();
        assertTrue(shows(root(next(dashboardNewsDetailPage.class)), "85 views"));
        // The college-review notice switches the pager to page 1 instead of starting a screen.
        row("New college reviews are in").performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem()); // COLLEGES

        row("Five tips for the practical exams").performClick();
        ArticleDetail article = next(ArticleDetail.class);
        // The article body comes from a separate request, so the wait is for its text rather than
        // just the screen.
        waitFor("the article", () -> shows(root(article), "Keep your practical notebook complete"));

        // Tapping only the survey picture opens the full-image screen with the picture URL in the
        // image extra.
        row("Which DAE technology will you choose?").findViewById(R.id.question_image).performClick();
        assertEquals("http://images.example/stream/questions/401.png", next(Activity_FullImagesView.class).getIntent().getStringExtra("image"));

        row("Surveying practical: levelling").performClick();
        // A video row opens the player screen showing the video ID and title.
        Youtube_Activity video = next(Youtube_Activity.class);
        assertTrue(shows(root(video), "YouTube video Lv3Xq1Zr7aE") && shows(root(video), "How to take staff readings"));
        TextView count = video.findViewById(R.id.commentCounterTv);
        // The comment count appears only after its own reply, so both its visibility and its text
        // are awaited.
        waitFor("the comment count", () -> count.getVisibility() == View.VISIBLE && count.getText().toString().equals("2"));
        video.findViewById(R.id.comment).performClick();
        // The comment list opens from the video screen, not from the main page.
        Activity_CommentList comments = next(video, Activity_CommentList.class);
        ListView list = comments.findViewById(R.id.commentListLv);
        waitFor("the video's comments", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The second comment shows its text, one reply and Guest as its author.
        assertTrue(shows(list.getAdapter().getView(1, null, list), "Which level is used in the lab?"));
        assertTrue(shows(list.getAdapter().getView(1, null, list), "1 Reply"));
        assertTrue(shows(list.getAdapter().getView(1, null, list), "Guest"));

        row("Hi, I joined today.").performClick();
        // The profile dialog is added by a fragment transaction, which runs only once the looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();
        View card = ((FragDialog_UserProfile) main.getSupportFragmentManager().findFragmentByTag("html")).getView();
        assertTrue(shows(card, "Bilal Khan") && shows(card, "Government College of Technology, Lahore") && shows(card, "DAE Civil"));

        // a question whose comment has been deleted since: a note, and no screen opens
        for (DashboardDs d : StaticData.dashboardList) if (d.getID() == 501) d.setID(599);
        // With the ID changed to 599, the tap ends in a toast; assertNull checks that no screen
        // was started.
        row("How should I prepare for the Applied Mechanics paper?").performClick();
        waitFor("the note", () -> "This question is no longer available".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void collegeFromTheStreamAndAReview() {
        row("Government College of Technology, Lahore").performClick();
        // The college screen shows its phone number and technology and was requested with
        // CollegeID 1.
        Activity_DashboardClgDetailsPage college = next(Activity_DashboardClgDetailsPage.class);
        assertTrue(shows(root(college), "030-9990608") && shows(root(college), "DAE Civil Technology"));
        assertEquals("1", last("GetCollegeDetailBYCollegeID").param("CollegeID"));

        college.findViewById(R.id.detailPageReviewsBt).performClick();
        // Reviews open from the college screen, so the next screen is read from it.
        ActivityReviewPage_Dashboard reviews = next(college, ActivityReviewPage_Dashboard.class);
        ListView list = reviews.findViewById(R.id.reviewPageLv);
        // Two existing reviews are listed before a new one is written.
        waitFor("the reviews", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        reviews.findViewById(R.id.reviewPageWriteBt).performClick();
        View one = dialog(reviews, Frag_ReviewPageOne_Dashboard.class).getView();
        ((RatingBar) one.findViewById(R.id.facilitiesRatingBar)).setRating(3);
        // Submitting step one with a facilities rating of three starts step two.
        one.findViewById(R.id.submitButton).performClick();
        waitFor("step two", () -> dialog(reviews, Frag_ReviewPageTwo_Dashboard.class) != null);
        // Step one is saved by AddSaveCommentAppWise over HTTPS with the member's email.
        assertEquals("sara@example.com", last("AddSaveCommentAppWise").param("Email"));
        assertTrue(last("AddSaveCommentAppWise").https);
        View two = dialog(reviews, Frag_ReviewPageTwo_Dashboard.class).getView();
        // Tapping Yes twice toggles it back off, so finishing without a choice is refused with a
        // toast.
        two.findViewById(R.id.imageYes).performClick();
        two.findViewById(R.id.imageYes).performClick(); // un-chosen again
        two.findViewById(R.id.finilizeButton).performClick();
        assertEquals("Please Select Yes/No", ShadowToast.getTextOfLatestToast());
        two.findViewById(R.id.imageYes).performClick();
        ((TextView) two.findViewById(R.id.EditTextComment)).setText("Friendly staff");
        // Finishing sends UpdateComment to the mobile host and reloads the list, which grows to
        // three with the new comment first.
        two.findViewById(R.id.finilizeButton).performClick();
        waitFor("the reviews again", () -> list.getAdapter().getCount() == 3);
        assertEquals("m.app.example", last("UpdateComment").host);
        assertTrue(shows(list.getAdapter().getView(0, null, list), "Friendly staff"));
    }

    @Test
    public void answerAQuizAndASurvey() {
        // Choice 1 is wrong: the result names both the chosen and the correct answer and splits
        // five answers 40 and 60 percent.
        row("Which instrument measures electric current?").findViewById(R.id.choice1).performClick();
        View result = dialog(frag_result_quiz.class);
        assertTrue(shows(result, "You chose the wrong answer.") && shows(result, "Voltmeter") && shows(result, "Ammeter"));
        assertTrue(shows(result, "40%") && shows(result, "60%") && shows(result, "Total 5 has answered"));
        result.findViewById(R.id.close).performClick();
        // A second tap on the same MCQ is treated as a repeat attempt, whichever choice is tapped.
        row("Which instrument measures electric current?").findViewById(R.id.choice3).performClick();
        result = dialog(frag_result_quiz.class);
        assertTrue(shows(result, "You have already attempted this Question.") && shows(result, "Total 5 has answered"));
        // the correct answer is shown, not the one just tapped
        assertEquals("Ammeter", ((TextView) result.findViewById(R.id.correct_ans)).getText().toString());
        result.findViewById(R.id.close).performClick();

        // A survey answer shows the chosen option and its share; the status line stays hidden on
        // the first answer.
        row("Which DAE technology will you choose?").findViewById(R.id.choice2).performClick();
        result = dialog(frag_result_survey.class);
        assertTrue(shows(result, "Electrical") && shows(result, "60%") && shows(result, "Total 5 has answered"));
        assertEquals(View.GONE, result.findViewById(R.id.status).getVisibility());
        result.findViewById(R.id.close).performClick();
        // Answering again makes the status line visible, and the shares shown are still 60 and 20
        // percent.
        row("Which DAE technology will you choose?").findViewById(R.id.choice4).performClick();
        result = dialog(frag_result_survey.class);
        assertEquals(View.VISIBLE, result.findViewById(R.id.status).getVisibility());
        assertTrue(shows(result, "60%") && shows(result, "20%"));
    }

    @Test
    public void sayHiToANewMember() {
        // The hello goes out as SendTestNotifcations to the new member's email.
        row("Hi, I joined today.").findViewById(R.id.sayHiBt).performClick();
        waitFor("the note", () -> "Your welcome message sent to Bilal Khan".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.Req sent = last("SendTestNotifcations");
        assertEquals("bilal@example.com", sent.param("Email"));
        // The message joins a sayHi tag, the sender's name, picture URL and email with <: between
        // the fields.
        assertEquals("sayHi<:Sara Ahmed<:http://images.example/stream/members/1001.png<:sara@example.com", sent.param("Message"));
    }

    @Test
    public void askAnMcqSeeItAnswerIt() throws Exception {
        // Row count before asking, so the new MCQ can be shown to add exactly one row.
        int before = rows();
        View ask = ask();
        ask.findViewById(R.id.mcq).performClick();
        type(ask, "Which material is best for a transformer core?", "Copper", "Silicon steel", "Aluminium", "Brass");
        // The second choice is marked correct and a cropped picture is attached before submitting.
        ask.findViewById(R.id.choice2).performClick();
        attachPicture(ask);
        ask.findViewById(R.id.submit).performClick();
        waitFor("the acknowledgement", () -> dialog(frag_ask_que3.class) != null);
        assertTrue(shows(dialog(frag_ask_que3.class), "Your MCQ is posted."));
        // The save request marks answer two true, carries the picture as QuestionFile and goes
        // over HTTPS.
        assertEquals("1", last("SaveUserDefineQuiz").param("txtAnsTwoIsTrue"));
        assertTrue(last("SaveUserDefineQuiz").files.containsKey("QuestionFile"));
        assertTrue(last("SaveUserDefineQuiz").https);
        // The stream reloads after posting, and the new row is awaited by count.
        waitFor("the question in the stream", () -> rows() == before + 1);

        View mcq = row("Which material is best for a transformer core?");
        assertTrue(shows(mcq, "Sara Ahmed") && shows(mcq, "Silicon steel"));
        assertEquals(View.VISIBLE, mcq.findViewById(R.id.question_image).getVisibility());
        mcq.findViewById(R.id.choice2).performClick();
        View result = dialog(frag_result_quiz.class);
        // As the MCQ's first answerer, a correct answer gives 100 percent of one answer.
        assertTrue(shows(result, "You chose the correct answer.") && shows(result, "100%") && shows(result, "Total 1 has answered"));
        result.findViewById(R.id.close).performClick();
        row("Which material is best for a transformer core?").findViewById(R.id.choice3).performClick();
        assertTrue(shows(dialog(frag_result_quiz.class), "You have already attempted this Question."));

        ask = ask();
        ask.findViewById(R.id.mcq).performClick();
        type(ask, "Which material is best for a transformer core?", "a", "b", "c", "d");
        ask.findViewById(R.id.choice1).performClick();
        ask.findViewById(R.id.submit).performClick();
        // Asking the same statement again ends in the toast Question Already Exists.
        waitFor("the answer", () -> "Question Already Exists".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void askChecksThenASurvey() throws Exception {
        View ask = ask();
        // The form checks in order: question type, statement, all four answers, then a correct
        // choice, and each failing submit shows a toast.
        ask.findViewById(R.id.submit).performClick();
        assertEquals("Select question type.", ShadowToast.getTextOfLatestToast());
        ask.findViewById(R.id.mcq).performClick();
        ask.findViewById(R.id.submit).performClick();
        assertEquals("Question Field cannot be Empty.", ShadowToast.getTextOfLatestToast());
        type(ask, "Which unit measures power?", "Watt", "Volt", "", "Ohm");
        ask.findViewById(R.id.submit).performClick();
        assertEquals("All answers must be filled", ShadowToast.getTextOfLatestToast());
        ((TextView) ask.findViewById(R.id.thirdchoice)).setText("Ampere");
        ask.findViewById(R.id.submit).performClick();
        assertEquals("Assign a correct answer", ShadowToast.getTextOfLatestToast());
        ask.findViewById(R.id.choice1).performClick();
        // a question that can't be saved keeps the form and what was typed in it
        View typed = ask;
        // failOnce makes this save fail; the ask dialog must stay open with the typed statement.
        failOnce(() -> typed.findViewById(R.id.submit).performClick());
        assertTrue(shows(dialog(frag_ask_que2.class), "Which unit measures power?"));

        ask.findViewById(R.id.survey).performClick();
        // Switching to survey hides the correct-answer choices, so the same form posts without
        // one.
        assertEquals(View.GONE, ask.findViewById(R.id.choice1).getVisibility());
        ask.findViewById(R.id.submit).performClick();
        waitFor("the acknowledgement", () -> dialog(frag_ask_que3.class) != null);
        assertTrue(shows(dialog(frag_ask_que3.class), "Your Survey is posted."));
        // Surveys are saved with Type 47 over HTTPS.
        assertEquals("47", last("SaveSurveyQuestion").param("Type"));
        assertTrue(last("SaveSurveyQuestion").https);

        // a new question starts with no correct answer chosen
        ask = ask();
        ask.findViewById(R.id.mcq).performClick();
        type(ask, "Which unit measures charge?", "Coulomb", "Tesla", "Farad", "Henry");
        ask.findViewById(R.id.submit).performClick();
        // The same check fires again, so the choice made in the earlier form was not kept.
        assertEquals("Assign a correct answer", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void introGridAndOnePage() {
        // Tab 6 hosts the intro fragment; the wait is for its three pages.
        RecyclerView grid = tab(main, 6, Frag_Intro.class).getView().findViewById(R.id.recyclerView);
        waitFor("the intro pages", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        RecyclerView.Adapter adapter = grid.getAdapter();
        // The tile for position 1 is created and bound through the adapter directly rather than
        // read from the grid's children.
        RecyclerView.ViewHolder tile = adapter.createViewHolder(grid, 0);
        adapter.bindViewHolder(tile, 1);
        assertTrue(shows(tile.itemView, "Technologies"));
        // Tapping the tile's card opens the detail screen for that page.
        tile.itemView.findViewById(R.id.card_view).performClick();
        Activity_IntroDetails page = next(Activity_IntroDetails.class);
        assertTrue(shows(root(page), "Technologies") && shows(root(page), "Civil, Electrical, Mechanical and Electronics."));
    }

    private int rows() {
        // Counts data rows without footer views, and gives -1 while no adapter is set so a count
        // wait keeps waiting.
        return stream.getAdapter() == null ? -1 : stream.getAdapter().getCount() - stream.getFooterViewsCount();
    }

    /** The stream row (as the list makes it) that shows text. */
    private View row(String text) {
        for (int i = 0; i < rows(); i++) {
            // Each row is built by the adapter with no recycled view, so rows that are not on
            // screen are found too.
            View v = stream.getAdapter().getView(i, null, stream);
            if (shows(v, text)) return v;
        }
        // Failing here names the missing text instead of returning null.
        throw new AssertionError("no row shows " + text);
    }

    /** The screen a tap on the stream opened, once its network reply has come. */
    private <T extends Activity> T next(Class<T> type) {
        // Waits for any started screen before handing over to next(main, type).
        waitFor(type.getSimpleName(), () -> shadowOf(main).peekNextStartedActivity() != null);
        return next(main, type);
    }

    /** The shown dialog fragment of that kind on the main page, once its network reply has come. */
    private View dialog(Class<? extends androidx.fragment.app.DialogFragment> type) {
        shadowOf(Looper.getMainLooper()).idle(); // a dialog just closed is gone
        waitFor(type.getSimpleName(), () -> {
            // The view is awaited as well as the fragment, since an added fragment has no view
            // until it is created.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.getView() != null) return true;
            return false;
        });
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError();
    }

    private View ask() {
        // The ask button is on the page around the list, reached through the list's root view.
        stream.getRootView().findViewById(R.id.askQuestionBt).performClick();
        return dialog(frag_ask_que2.class);
    }

    /** The user picks a picture from the gallery and crops it. */
    private void attachPicture(View ask) throws Exception {
        // A 300 by 100 PNG is written to the cache to act as the picked gallery image.
        File picked = new File(app().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Read-storage permission is granted so the upload tap goes ahead to the picker.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ask.findViewById(R.id.upload).performClick();
        // The gallery result goes to the main page, which then starts the cropper.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(main).getNextStartedActivity();
        // The cropper runs as a real activity, and its result code and intent are handed back as
        // the crop reply.
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        shadowOf(main).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The question image becomes visible once the crop result has been received.
        assertEquals(View.VISIBLE, ask.findViewById(R.id.questionImage).getVisibility());
    }

    private static void type(View ask, String question, String... answers) {
        ((TextView) ask.findViewById(R.id.statement)).setText(question);
        // The four answer fields in order; fewer than four answers throws an index error.
        int[] ids = {R.id.firstchoice, R.id.secondchoice, R.id.thirdchoice, R.id.foourthchoice};
        for (int i = 0; i < 4; i++) ((TextView) ask.findViewById(ids[i])).setText(answers[i]);
    }

    private static DialogFragment dialog(Activity a, Class<? extends DialogFragment> type) {
        // Pending transactions are run first so a review step that was just shown is found.
        a.getFragmentManager().executePendingTransactions();
        DialogFragment d = (DialogFragment) a.getFragmentManager().findFragmentByTag("Post Your Review");
        // Returns null when the tagged fragment is absent or of another kind.
        return type.isInstance(d) ? d : null;
    }
}
