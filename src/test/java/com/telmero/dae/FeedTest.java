/*
 * Robolectric tests for the main page's discussion tab. Each test starts from a fresh install with
 * one saved member, opens the tab and waits for the first 20 rows. It then drives the feed's
 * paging, posting, likes, the comment detail screen, full-screen pictures and file downloads. Each
 * request the app sends is recorded by the test server; `count` and `last` read those records back
 * to check both how often an endpoint was called and what it was sent. The `row`, `dialog` and
 * `fragment` helpers wait for views that appear asynchronously before the tests use them.
 */
package com.telmero.dae;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.evreren.fa.db.AppDatabase;
import com.telmero.dae.KotlinClasses.DbRepository;
import com.telmero.dae.KotlinClasses.ImageZoomActivity;
import com.telmero.dae.KotlinClasses.PostDialogFragment;
import com.telmero.dae.KotlinClasses.ProcessingDialogFragment;
import com.telmero.dae.KotlinClasses.dashboard.CommentDetailActivity;
import com.telmero.dae.KotlinClasses.dashboard.DashboardAdapter;
import com.telmero.dae.activities.MainPage_Activity;
import com.telmero.dae.dataStructures.posting.Feed;
import com.telmero.dae.fragments.DashboardFragment;
import com.telmero.dae.loginsignup.Models.User;
import com.telmero.ninthclass.data.Repository;
import com.telmero.standin.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** The discussion feed of the main page, posting, likes, a comment's replies, pictures, files. */
public class FeedTest extends AppTest {
    private MainPage_Activity main;
    private RecyclerView feed;

    /**
     * The steps run in a fixed order. The singletons are cleared first, so the saved user and the
     * opened page cannot reuse a database or repository left over from an earlier test. The saved
     * member's ID 7 and full name are what the posting and like tests later expect in their
     * requests.
     */
    @Before
    public void openDiscussionTab() throws Exception {
        // each test is a new install: the feed database and the shared repositories start again
        for (Class<?> c : new Class<?>[]{AppDatabase.class, DbRepository.class, Repository.class}) {
            // AppDatabase keeps its singleton in a field named "instance" and the other two in
            // "sInstance". Setting the static field to null forces the next access to build a new
            // object.
            Field single = c.getDeclaredField(c == AppDatabase.class ? "instance" : "sInstance");
            single.setAccessible(true);
            single.set(null, null);
        }
        // Clearing the recorded requests lets each test count GetFeed and other calls from zero.
        server.seen.clear();
        new Repository(app()).saveUser(new Gson().fromJson("{\"Message\":\"\",\"IsTuter\":false,\"Profile\":{"
                + "\"Email\":\"sana@example.com\",\"FullName\":\"Sana Malik\",\"MemberID\":7,"
                + "\"ProfileImage\":\"https://m.studyhub.example/Uploads/Members/sana.png\"}}", User.class));
        // With class "50" stored, the main page opens directly and does not send the user to
        // settings.
        main = mainPage("50");
        // Tab index 4 is the DISCUSSION tab in the main page's tab order.
        feed = tab(main, 4, DashboardFragment.class).requireView().findViewById(R.id.dashboard_rv);
        // The first page asks for PageSize 20, so a full first page gives at least 20 rows.
        waitFor("the first page of the feed", () -> feed.getAdapter().getItemCount() >= 20);
    }

    @Test
    public void feedShowsNewestFirstAndLoadsPagesUntilAnEmptyOne() {
        assertEquals(20, newestFirst());
        assertEquals(20, last("GetFeed").json().getAsJsonObject().get("PageSize").getAsInt());
        assertTrue(shows(row(5026), "Circuit diagram of the bridge rectifier"));
        assertTrue(shows(row(5026), "Ayesha - Lahore - 28 Mar 2020"));
        // the reply line shows the reply's own date, not its comment's
        assertTrue(shows(row(5026), "Sana - Multan - 29 Mar 2020"));
        assertTrue(shows(row(5026), "Yes, thanks, very clear picture."));

        // Scrolling to the last row of a 20-row page makes the list ask for page 2.
        feed.scrollToPosition(19);
        waitFor("the second page", () -> count("GetFeed") == 2 && feed.getAdapter().getItemCount() > 20);
        assertEquals(2, last("GetFeed").json().getAsJsonObject().get("PageNumber").getAsInt());
        // The second page adds at least 6 rows, and the oldest of them has ID 101.
        waitFor("the last row", () -> ((DashboardAdapter) feed.getAdapter()).getCurrentList().size() >= 26);
        int all = newestFirst();
        assertEquals(101, ((DashboardAdapter) feed.getAdapter()).getCurrentList().get(all - 1).getID());
        // Reaching the end asks for page 3, which comes back empty. Scrolling up and down again
        // must then send no fourth GetFeed.
        feed.scrollToPosition(all - 1);
        waitFor("the third page", () -> count("GetFeed") == 3);
        feed.scrollToPosition(0);
        waitFor("the top", () -> feed.findViewHolderForAdapterPosition(0) != null);
        feed.scrollToPosition(all - 1);
        waitFor("the end", () -> feed.findViewHolderForAdapterPosition(all - 1) != null);
        assertEquals("an empty page ends the paging", 3, count("GetFeed"));
        assertEquals(all, feed.getAdapter().getItemCount());
    }

    @Test
    public void aPageThatFailsIsAskedForAgain() throws Exception {
        DashboardFragment dashboard = fragment(main, DashboardFragment.class);
        // While this socket is open, the page request stays pending, so the dashboard reports that
        // it is loading until the socket is closed.
        ServerSocket hang = hangingHttps();
        try {
            feed.scrollToPosition(19);
            waitFor("the second page asked for", dashboard::isLoading);
            hang.close();
            waitFor("the second page failed", () -> !dashboard.isLoading());
        } finally {
            hang.close();
            // A new server starts with an empty record, so the retried page is expected to be its
            // first GetFeed.
            server = StandIn.start();
        }
        // Scrolling away and back is what triggers the retry of the failed page 2.
        feed.scrollToPosition(0);
        waitFor("the top", () -> feed.findViewHolderForAdapterPosition(0) != null);
        feed.scrollToPosition(19);
        waitFor("the second page", () -> count("GetFeed") == 1 && feed.getAdapter().getItemCount() > 20);
        assertEquals(2, last("GetFeed").json().getAsJsonObject().get("PageNumber").getAsInt());
    }

    @Test
    public void commentWithPictureIsPostedAfterTheMistakesAreShown() throws Exception {
        fragment(main, DashboardFragment.class).requireView().findViewById(R.id.fab_comment).performClick();
        View dialog = dialog(main);
        EditText comment = dialog.findViewById(R.id.et_comment);
        // An empty comment is caught first and shown as an error on the field. The phone number
        // check only runs once there is text, and it reports through a toast instead. Neither case
        // sends a request, as the zero count confirms.
        dialog.findViewById(R.id.btn_post).performClick();
        assertEquals("Please write a comment", String.valueOf(comment.getError()));
        comment.setText("Call me on 0300 1234567 for the notes");
        dialog.findViewById(R.id.btn_post).performClick();
        assertEquals("You Cant't Enter Phone Number in Comments", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("PostCommentWithAttachments"));

        dialog.findViewById(R.id.btn_picture).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        File picture = new File(app().getFilesDir(), "lab.png");
        // A real 16×16 PNG is written so that its exact bytes can be compared with the uploaded
        // file.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", picture);
        byte[] png = Files.readAllBytes(picture.toPath());
        // The picked file comes back the same way a picker result would, and the dialog then lists
        // its file name.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(shows(dialog, "lab.png"));
        comment.setText("Our rectifier from the lab");
        dialog.findViewById(R.id.btn_post).performClick();

        waitFor("the post", () -> count("PostCommentWithAttachments") == 1);
        StandIn.Req sent = last("PostCommentWithAttachments");
        assertEquals("Our rectifier from the lab", sent.param("comments"));
        assertEquals("Sana Malik", sent.param("txtName"));
        assertEquals("7", sent.param("MemberId"));
        // For a picture attachment the app sends FileType "2" and the image bytes under the part
        // name FileName.
        assertEquals("2", sent.param("FileType"));
        assertArrayEquals(png, sent.files.get("FileName"));
        // The server answers the post with comment 5027, which must become the first row.
        waitFor("the new comment on top", () -> ((DashboardAdapter) feed.getAdapter()).getCurrentList().get(0)
                .getContent().getCommentId() == 5027);
        ImageView image = row(5027).findViewById(R.id.parent_comment_image);
        assertTrue(shows(row(5027), "Our rectifier from the lab"));
        assertEquals(View.VISIBLE, image.getVisibility());
        waitFor("the posted picture", () -> image.getDrawable() != null);
        // A request for 5027.png shows that the row loaded the posted picture from the server.
        assertTrue(count("5027.png") > 0);
    }

    @Test
    public void likeCountsAndASecondLikeTakesItBack() {
        TextView like = row(5026).findViewById(R.id.like_top_tv);
        assertEquals("Like (3)", like.getText().toString());
        like.performClick();
        waitFor("the like", () -> like.getText().toString().equals("Like (4)"));
        assertEquals("7", last("AddDeleteLikedOption").param("MemberID"));
        assertEquals("5026", last("AddDeleteLikedOption").param("CommentID"));
        like.performClick();
        waitFor("the like taken back", () -> like.getText().toString().equals("Like (3)"));
    }

    @Test
    public void commentOpensWithItsRepliesAndAnUnknownOneShowsNoData() {
        row(5026).findViewById(R.id.comment_container).performClick();
        CommentDetailActivity detail = next(main, CommentDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.comment_detail_rv);
        waitFor("the comment and its replies", () -> shows(list, "Is this the full wave one from chapter 4?"));
        // Comment 5026 and its two replies give three items, and the no-data text stays hidden.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(shows(list, "Circuit diagram of the bridge rectifier"));
        assertTrue(shows(list, "Sana - Multan - 29 Mar 2020"));
        assertEquals(View.GONE, detail.findViewById(R.id.no_data_tv).getVisibility());

        // Comment ID 1 is unknown to the server, so the detail screen shows its no-data text
        // instead of a list.
        CommentDetailActivity unknown = Robolectric.buildActivity(CommentDetailActivity.class,
                new Intent(app(), CommentDetailActivity.class).putExtra("comment_id", 1)).setup().get();
        waitFor("no data", () -> unknown.findViewById(R.id.no_data_tv).getVisibility() == View.VISIBLE);
    }

    @Test
    public void replyIsPostedAndShownUnlessItHoldsAPhoneNumber() throws Exception {
        row(5024).findViewById(R.id.reply_top_tv).performClick();
        CommentDetailActivity detail = next(main, CommentDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.comment_detail_rv);
        waitFor("the comment", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        detail.findViewById(R.id.fab_comment).performClick();
        View dialog = dialog(detail);
        assertEquals(View.GONE, dialog.findViewById(R.id.attachment_container).getVisibility());
        EditText reply = dialog.findViewById(R.id.et_comment);
        reply.setText("Ring 03001234567");
        dialog.findViewById(R.id.btn_post).performClick();
        assertEquals("You Cant't Enter Phone Number in Comments", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("AddChildCommentWithAttachments"));

        reply.setText("Thanks, I found it there");
        dialog.findViewById(R.id.btn_post).performClick();
        waitFor("the reply in the list", () -> shows(list, "Thanks, I found it there"));
        assertEquals("Post Successful", ShadowToast.getTextOfLatestToast());
        StandIn.Req sent = last("AddChildCommentWithAttachments");
        assertEquals("5024", sent.param("CommentID"));
        assertEquals("Sana Malik", sent.param("Name"));
        assertEquals("7", sent.param("MemberId"));

        // the screen made again while a reply is on its way keeps no dialog that nothing will close
        ActivityController<CommentDetailActivity> again = Robolectric.buildActivity(CommentDetailActivity.class,
                new Intent(app(), CommentDetailActivity.class).putExtra("comment_id", 5024)).setup();
        waitFor("the comment again", () -> ((RecyclerView) again.get().findViewById(R.id.comment_detail_rv)).getAdapter() != null);
        again.get().findViewById(R.id.fab_comment).performClick();
        View second = dialog(again.get());
        ((EditText) second.findViewById(R.id.et_comment)).setText("One more question");
        ServerSocket hang = hangingHttps();
        try {
            second.findViewById(R.id.btn_post).performClick();
            waitFor("the processing dialog", () -> fragment(again.get(), ProcessingDialogFragment.class) != null);
            // The processing dialog is shown while the reply is pending. After recreation it must
            // be gone, because the pending call would never dismiss the new one.
            again.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(fragment(again.get(), ProcessingDialogFragment.class));
        } finally {
            hang.close();
            server = StandIn.start();
        }
    }

    @Test
    public void pictureOpensFullScreenAndATapDarkensIt() {
        row(5026).findViewById(R.id.parent_comment_image).performClick();
        ImageZoomActivity zoom = next(main, ImageZoomActivity.class);
        PhotoView photo = zoom.findViewById(R.id.photoView);
        waitFor("the picture", () -> photo.getDrawable() != null);
        View toolbar = zoom.findViewById(R.id.toolbar);
        photo.performClick();
        assertEquals(View.INVISIBLE, toolbar.getVisibility());
        assertEquals(Color.BLACK, ((ColorDrawable) zoom.findViewById(R.id.container).getBackground()).getColor());
        photo.performClick();
        assertEquals(View.VISIBLE, toolbar.getVisibility());
    }

    @Test
    public void fileAttachmentIsDownloaded() throws Exception {
        shadowOf((Application) app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View row = row(5025);
        assertEquals(View.VISIBLE, row.findViewById(R.id.file_layout).getVisibility());
        Button download = row.findViewById(R.id.btn_download);
        download.performClick();
        // While downloading, the button is disabled and its label changes. It is enabled again
        // with its old label once the file is saved.
        assertFalse(download.isEnabled());
        assertEquals("Downloading…", download.getText().toString());
        waitFor("the download", download::isEnabled);
        assertEquals("Download", download.getText().toString());
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "applied-mechanics-notes.pdf");
        // "%PDF" is the standard header of a PDF file, so this checks that real PDF content was
        // saved.
        assertTrue(new String(Files.readAllBytes(file.toPath())).startsWith("%PDF"));
    }

    /** The number of rows the feed shows, checked to be newest (highest ID) first. */
    private int newestFirst() {
        PagedList<Feed> rows = ((DashboardAdapter) feed.getAdapter()).getCurrentList();
        // IDs must strictly decrease, so a repeated ID fails the check just as a wrong order does.
        for (int i = 1; i < rows.size(); i++) assertTrue(rows.get(i - 1).getID() > rows.get(i).getID());
        return rows.size();
    }

    /** The feed row of a comment, scrolled into view. */
    private View row(int commentId) {
        // The comment ID must be among the loaded rows. Otherwise the search runs past the end of
        // the list and get throws.
        PagedList<Feed> rows = ((DashboardAdapter) feed.getAdapter()).getCurrentList();
        int at = 0;
        while (rows.get(at).getContent().getCommentId() != commentId) at++;
        // The lambda below needs an effectively final copy, because `at` changes inside the loop.
        int position = at;
        feed.scrollToPosition(position);
        waitFor("row " + position, () -> feed.findViewHolderForAdapterPosition(position) != null);
        return feed.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View dialog(FragmentActivity activity) {
        // The fragment is added before its view exists, so the wait covers both the fragment and
        // its view.
        waitFor("the post dialog", () -> fragment(activity, PostDialogFragment.class) != null
                && fragment(activity, PostDialogFragment.class).getView() != null);
        return fragment(activity, PostDialogFragment.class).getView();
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of the given type that the activity's fragment manager holds,
        // or null if it holds none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }
}
