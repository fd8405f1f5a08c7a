/*
 * Completes a review by letting the user answer yes or no to taking admission again, type a
 * free-text comment and send both against the comment id saved by the first review page. Two image
 * toggles keep a single three-state choice in takeAdmissionAgain, and the finalize button will not
 * submit until yes or no is picked. callWebservice turns that choice into a boolean and sends it
 * with StaticData.reviewCommentId and the comment as a GET request. Whatever the JSON Status says,
 * any reply reaching onSuccess calls callOnreturn on ActivityReviewPage and closes the dialog.
 */
package com.telmero.dae.fragments;

import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.telmero.dae.R;
import com.telmero.dae.activities.ActivityReviewPage;
import com.telmero.dae.dataStructures.StaticData;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class Frag_ReviewPageTwo extends DialogFragment {

    ImageView yesIv,noIv;
    Button finilizeButton;
    EditText comments;
    Context context;
    ProgressDialog progressBar;
    SharedPreferences preferences;
    String savedEmail,savedPass;
    /**
     * answer1 tracks whether yes is shown selected and answer2 whether no is; at most one is true,
     * and both start false on each view creation.
     */
    Boolean answer1,answer2;
    // 0 = nothing chosen yet, 1 = yes, 2 = no
    int takeAdmissionAgain = 0;

    public Frag_ReviewPageTwo() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.frag__review_page_two, container, false);

        context = getActivity();
        yesIv = view.findViewById(R.id.imageYes);
        noIv = view.findViewById(R.id.imageNo);
        finilizeButton = view.findViewById(R.id.finilizeButton);
        comments = view.findViewById(R.id.EditTextComment);

        answer1 = false;
        answer2 = false;

        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Unlike the first page, the email here comes from default preferences under the email
        // key.
        savedEmail = preferences.getString("email", "");
        savedPass = preferences.getString("password", "");

        yesIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a selected yes clears it back to 0; tapping an unselected yes selects
                // it, resets no's image and flag, and sets 1. Example: yes then no gives 2 with
                // only no highlighted.
                if(answer1){
                    yesIv.setImageResource(R.drawable.yesnotselected);
                    answer1 = false;
                    takeAdmissionAgain = 0;
                }
                else{
                    yesIv.setImageResource(R.drawable.yes);
                    answer1 = true;
                    noIv.setImageResource(R.drawable.nonotselected);
                    answer2 = false;
                    takeAdmissionAgain = 1;
                }
            }
        });

        noIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the yes handler: a second tap deselects no and returns to 0, otherwise
                // no becomes the sole choice with value 2.
                if(answer2){
                    noIv.setImageResource(R.drawable.nonotselected);
                    answer2 = false;
                    takeAdmissionAgain = 0;
                }
                else{
                    noIv.setImageResource(R.drawable.no);
                    answer2 = true;
                    yesIv.setImageResource(R.drawable.yesnotselected);
                    answer1 = false;
                    takeAdmissionAgain = 2;
                }
            }
        });

        finilizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 0 means neither image is selected, so submitting is blocked with a prompt;
                // tapping yes twice returns the value to 0 and the prompt shows.
                if(takeAdmissionAgain != 0){
                    // Copied into shared static data first because callWebservice reads the
                    // comment from there; an empty box is sent as an empty string.
                    StaticData.userReviews = comments.getText().toString();

                    callWebservice();

                    // Set once a finalize request has been sent, for other code that checks
                    // whether the review data must be loaded again.
                    StaticData.recallReviewWebservice = true;

                    progressBar = new ProgressDialog(context);
                    progressBar.setMessage("Please Wait...");
                    progressBar.setCancelable(false);
                    progressBar.show();
                }else{
                    Toast.makeText(context, "Please Select Yes/No", Toast.LENGTH_SHORT).show();
                }


            }
        });



        return view;
    }

    public void callWebservice(){

        // Only choice 1 maps to true; choice 2 gives false, and the parameter is sent as the text
        // true or false.
        Boolean status = false;
        if(takeAdmissionAgain == 1){
            status = true;
        }

        RequestParams requestParams = new RequestParams();
        // This is the positive CommentID that Frag_ReviewPageOne stored after its save succeeded.
        requestParams.put("CommentID", ""+  StaticData.reviewCommentId);
        requestParams.put("RetakeAdmission", ""+  status);
        requestParams.put("Comment", ""+  StaticData.userReviews);

        String url = "http://m.college-reviews.example/API/Colleges_Courses/CollegesAndServices.asmx/UpdateComment";
        // Asynchronous; the callbacks below run once the server answers.
        new AsyncHttpClient().get(url, requestParams, new TextHttpResponseHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (progressBar != null) {
                    progressBar.dismiss();
                }

                try {
                    // Status decides only which toast appears; both outcomes, and a reply that
                    // fails to parse, still call callOnreturn on the host activity, which must be
                    // an ActivityReviewPage.
                    if(new JSONObject(responseString).getBoolean("Status")){
                            Toast.makeText(context, "Review Successfully Posted!", Toast.LENGTH_SHORT).show();
                        ((ActivityReviewPage)context).callOnreturn();
                    }
                    else{
                        Toast.makeText(context, "Problem Occured!", Toast.LENGTH_SHORT).show();
                        ((ActivityReviewPage)context).callOnreturn();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Problem Occured!", Toast.LENGTH_SHORT).show();
                    ((ActivityReviewPage)context).callOnreturn();
                }

                // Closes this dialog after any reply that reaches onSuccess.
                dismiss();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                // On failure callOnreturn is not called and the dialog stays open, so finalize can
                // be tapped again with the same choice and comment.
                if (progressBar != null) {
                    progressBar.dismiss();
                }
                if (statusCode == 404) {
                    Toast.makeText(context, "Requested resource not found",
                            Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(context, "Something went wrong at server end   "+throwable,
                          Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(
                            context,
                            "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]",
                            Toast.LENGTH_LONG).show();
                }
            }
        });



    }


}
