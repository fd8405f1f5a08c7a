/*
 * Fetches the comments tied to one page address and lists them. The request carries the address
 * from the starting intent. The answer is parsed into StaticData.commentsData, and its Comments
 * are copied into the shared StaticData.commentsDataList. A new adapter over that list is then set
 * on the ListView, and the progress bar hides on both outcomes.
 */
package com.telmero.dae.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.telmero.dae.R;
import com.telmero.dae.customAdaptor.CustomAdaptor_CommentsList;
import com.telmero.dae.dataStructures.StaticData;
import com.telmero.dae.dataStructures.WebDataComments;

import cz.msebera.android.httpclient.Header;

/** The comments made on one page (extra "url"), e.g. a video's; extra "name" is the page's title. */
public class Activity_CommentList extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        ((TextView) findViewById(R.id.commentListTitleTv)).setText(getIntent().getStringExtra("name"));
        final ListView listView = findViewById(R.id.commentListLv);
        // The empty text shows until the adapter is set and whenever no comments come back.
        listView.setEmptyView(findViewById(R.id.commentListEmptyTv));
        final ProgressBar progressBar = findViewById(R.id.commentListProgressBar);

        RequestParams params = new RequestParams();
        // Row is always sent as 0 here.
        params.put("Row", 0);
        params.put("Url", getIntent().getStringExtra("url"));
        new AsyncHttpClient().get("http://m.portal.example/API/Comments_Notification/Comments_Notification.asmx/GetCommentsByUrl", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {
                progressBar.setVisibility(View.GONE);
                StaticData.commentsData = new Gson().fromJson(res, WebDataComments.class);
                // clear then addAll keeps the same shared list object and drops comments of any
                // earlier page.
                StaticData.commentsDataList.clear();
                StaticData.commentsDataList.addAll(StaticData.commentsData.Comments);
                listView.setAdapter(new CustomAdaptor_CommentsList(StaticData.commentsDataList, Activity_CommentList.this));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // A failure leaves the list empty and only shows a long toast.
                Toast.makeText(Activity_CommentList.this, "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
            }
        });
    }
}
