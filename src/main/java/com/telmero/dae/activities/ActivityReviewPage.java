/*
 * Shows the reviews of the college that college() returns and reloads them after the user writes
 * one. onCreate keeps the college, list and progress bar in fields that callWebservice uses, then
 * fetches at once. The review dialog comes from reviewPageOne(), and ActivityReviewPage_Dashboard
 * overrides both hooks. Each fetch replaces the contents of the shared StaticData review list and
 * sets a fresh adapter on it.
 */
package com.telmero.dae.activities;

import android.app.DialogFragment;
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
import com.telmero.dae.customAdaptor.CustomAdaptorReviewPage;
import com.telmero.dae.dataStructures.Data;
import com.telmero.dae.dataStructures.StaticData;
import com.telmero.dae.dataStructures.WebDataReview;
import com.telmero.dae.fragments.Frag_ReviewPageOne;

import cz.msebera.android.httpclient.Header;

/**
 * Reviews of the college at StaticData.counchingCenterPosition. "Write a Review" opens Frag_ReviewPageOne
 * (then Frag_ReviewPageTwo); they call callOnreturn() when the server answers, and the list is loaded again
 * once step two has set StaticData.recallReviewWebservice.
 */
public class ActivityReviewPage extends AppCompatActivity {

    ListView listView;
    ProgressBar progressBar;
    Data college;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_page);

        college = college();
        listView = findViewById(R.id.reviewPageLv);
        // The empty text shows while the list has no adapter or an empty one, so it is visible
        // before the first result too.
        listView.setEmptyView(findViewById(R.id.reviewPageEmptyTv));
        progressBar = findViewById(R.id.reviewPageProgressBar);
        ((TextView) findViewById(R.id.reviewPageNameTv)).setText(college.getName());

        findViewById(R.id.reviewPageWriteBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment reviewPageOne = reviewPageOne();
                // The style is set before show because it takes effect when the dialog is created.
                reviewPageOne.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                reviewPageOne.show(getFragmentManager(), "Post Your Review");
            }
        });

        callWebservice();
    }

    protected Data college() {
        return StaticData.myMainDataList.get(StaticData.counchingCenterPosition);
    }

    protected DialogFragment reviewPageOne() {
        return new Frag_ReviewPageOne();
    }

    /**
     * Refetches only when the flag is set, and clears it first. One set flag therefore causes one
     * reload, even if the dialogs call this more than once.
     */
    public void callOnreturn() {
        if (StaticData.recallReviewWebservice) {
            StaticData.recallReviewWebservice = false;
            callWebservice();
        }
    }

    public void callWebservice() {
        progressBar.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams();
        // The id goes as a string parameter on the query of a GET request.
        params.put("CollegeID", "" + college.getId());

        String url = "http://m.college-reviews.example/API/Colleges_Courses/CollegesAndServices.asmx/GetCollegeReviews";
        new AsyncHttpClient().get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {
                progressBar.setVisibility(View.GONE);
                // Gson parses the whole body. The reviews are copied into the shared list with
                // clear then addAll, so any code holding that list object sees the new contents.
                StaticData.collegesReviews = new Gson().fromJson(res, WebDataReview.class);
                StaticData.reviewdataList.clear();
                StaticData.reviewdataList.addAll(StaticData.collegesReviews.Colleges);
                // A new adapter on each fetch rebuilds the rows from the refreshed list.
                listView.setAdapter(new CustomAdaptorReviewPage(StaticData.reviewdataList, ActivityReviewPage.this));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                // On failure the progress bar hides and the previous list, if any, stays shown.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(ActivityReviewPage.this, "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
            }
        });
    }
}
