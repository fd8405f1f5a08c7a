/*
 * Plays a YouTube video whose ID, title, description, date and page URL arrive as intent extras,
 * and shows the comment count for that page. onCreate binds the text views, starts the
 * comment-count request, and initializes the player, whose success callback loads the video. The
 * share button sends a watch link built from the video ID, and the comment button opens
 * Activity_CommentList with the page URL and title. The count request runs through
 * AsyncHttpClient, stores its parsed result in StaticData, and reveals the counter only when
 * parsing yields an object.
 */
package com.telmero.dae.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.Gson;
import com.telmero.dae.R;
import com.telmero.dae.dataStructures.StaticData;
import com.telmero.dae.dataStructures.WebDataCommentCounts;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Extends YouTubeBaseActivity because the YouTube player library requires a YouTubePlayerView to
 * be hosted in that activity type.
 */
public class Youtube_Activity extends YouTubeBaseActivity {

    /**
     * url holds a YouTube video ID rather than a full link: it is passed to loadVideo and appended
     * to the watch link when sharing.
     */
    String url, txt, date, dis, PageUrl;
    YouTubePlayerView youTubePlayerView;
    YouTubePlayer.OnInitializedListener onInitializedListener;
    TextView title, description, dateTv;
    TextView commentsCounter;

    /**
     * Tracks only the latest orientation; nothing else reads it.
     */
    int lastOrientation = 0;
    Toolbar toolbar;
    ActionBar actionBar;
    ImageView share, comment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube_activity);
        toolbar = findViewById(R.id.toolBars);
        title = findViewById(R.id.title);
        description = findViewById(R.id.description);
        dateTv = findViewById(R.id.dateTv);
        url = getIntent().getStringExtra("VideoURL");
        txt = getIntent().getStringExtra("txt");
        date = getIntent().getStringExtra("date");
        dis = getIntent().getStringExtra("dis");
        PageUrl = getIntent().getStringExtra("PageUrl");

        // Appending "" makes a missing extra show as the text "null" instead of passing null to
        // setText.
        title.setText(txt + "");
        description.setText(dis + "");
        dateTv.setText(date + "");

        if (toolbar != null) {
            toolbar.setTitle("Videos");
            toolbar.setNavigationIcon(R.drawable.a);
            toolbar.setTitleTextColor(getResources().getColor(R.color.White));

        }
        commentsCounter = findViewById(R.id.commentCounterTv);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();

            }
        });
        youTubePlayerView = findViewById(R.id.youTube);
        // Runs independently of player setup, so the comment count can arrive before or after the
        // video loads.
        callWebserviceForCommentsCount(PageUrl);
        onInitializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {

                // loadVideo starts playback as soon as the video is ready, unlike cueVideo, which
                // only prepares it.
                youTubePlayer.loadVideo(url);

            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

            }
        };
        youTubePlayerView.initialize("", onInitializedListener);
        share = findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");

                shareIntent.putExtra(Intent.EXTRA_SUBJECT, txt);
                // Rebuilds a shareable watch link from the bare video ID.
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://www.youtube.com/watch?v=" + url);

                startActivity(Intent.createChooser(shareIntent, "Share PastPaper"));
            }
        });

        comment = findViewById(R.id.comment);
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the page URL and title so that the comment list opens for this same page.
                Intent intent = new Intent(getApplicationContext(), Activity_CommentList.class);
                intent.putExtra("url", PageUrl);
                intent.putExtra("name", txt);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (lastOrientation != newConfig.orientation) {
            lastOrientation = newConfig.orientation;

        }
    }

    /**
     * The local url shadows the field of the same name, so the video ID stored in the field is
     * unaffected.
     */
    public void callWebserviceForCommentsCount(String pageUrl) {

        String url = "http://m.portal.example/API/Comments_Notification/Comments_Notification.asmx/CommentsCounterByUrl";

        RequestParams params = new RequestParams();
        // The page URL is sent as the "url" query parameter of the GET request.
        params.put("url", pageUrl);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(url, params, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                // called before request is started

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

                Gson gson = new Gson();
                // Stored in a static field, so the parsed result outlives this activity and is
                // overwritten by the next count request.
                StaticData.webDataCommentCounts = gson.fromJson(responseString, WebDataCommentCounts.class);
                // An empty body parses to null and leaves the counter hidden.
                if (StaticData.webDataCommentCounts == null) return;
                commentsCounter.setVisibility(View.VISIBLE);
                commentsCounter.setText(StaticData.webDataCommentCounts.CommentsCount + "");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Only 404 and 500 get their own messages; every other status, including a failed
                // connection, gets the generic message.
                if (statusCode == 404) {
                    Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();
                }
                // When Http response code is '500'
                else if (statusCode == 500) {
                    Toast.makeText(getApplicationContext(), "Something went wrong at server end   " + throwable, Toast.LENGTH_LONG).show();
                }
                // When Http response code other than 404, 500
                else {
                    Toast.makeText(getApplicationContext(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
