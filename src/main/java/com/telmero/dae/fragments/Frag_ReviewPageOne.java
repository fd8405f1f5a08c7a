/*
 * Shows a dialog with four star ratings for the college picked in shared static data and submits
 * them as the first step of a review. onCreateView loads the signed-in user from the repository,
 * binds the rating bars and wires the submit button to callWebservice. callWebservice sends the
 * user's email and name, the college and city ids and the four rounded ratings as an asynchronous
 * GET, then reads a CommentID from the JSON reply. A positive id is kept in
 * StaticData.reviewCommentId and the second review dialog is opened, which later sends that id
 * back to finish the review.
 */
package com.telmero.dae.fragments;

import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.Toast;

import com.telmero.dae.R;
import com.telmero.dae.activities.ActivityReviewPage;
import com.telmero.dae.dataStructures.StaticData;
import com.telmero.dae.loginsignup.Models.User;
import com.telmero.ninthclass.data.Repository;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class Frag_ReviewPageOne extends DialogFragment {

    /**
     * Each bar's rating is rounded to a whole number before it is sent, so half stars never reach
     * the server.
     */
    RatingBar academics,facilities,affordabilities,jobPlacement;
    Button submitButton;
    /**
     * Loaded on each view creation; its profile supplies both the email and the full name sent
     * with the review.
     */
    User user;
    Repository repository;
    Context context;
    /**
     * Created anew on each submit and dismissed by whichever response callback runs; it is not
     * cancelable, so the user waits for the reply.
     */
    ProgressDialog progressBar;
    SharedPreferences preferences;
    String savedEmail,savedPass;

    public Frag_ReviewPageOne() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.frag__review_page_one, container, false);
        repository = new Repository(getActivity());
        // getUser is read without a null check, so the email lookup below and the name in
        // callWebservice both need a stored user with a profile.
        user = repository.getUser();

        // Kept as the host activity; the response callbacks use it for toasts and cast it to
        // ActivityReviewPage, so this dialog must be shown from that activity.
        context = getActivity();

        submitButton = view.findViewById(R.id.submitButton);
        academics = view.findViewById(R.id.academicsRatingBar);
        facilities = view.findViewById(R.id.facilitiesRatingBar);
        affordabilities = view.findViewById(R.id.affordabilitiesRatingBar);
        jobPlacement = view.findViewById(R.id.jobPlacementRatingBar);

        // Tint the filled-star layer of each rating bar
        ((LayerDrawable) academics.getProgressDrawable()).getDrawable(2).setColorFilter(Color.parseColor("#FF6EAE26"), PorterDuff.Mode.SRC_ATOP);
        ((LayerDrawable) facilities.getProgressDrawable()).getDrawable(2).setColorFilter(Color.parseColor("#FF6EAE26"), PorterDuff.Mode.SRC_ATOP);
        ((LayerDrawable) affordabilities.getProgressDrawable()).getDrawable(2).setColorFilter(Color.parseColor("#FF6EAE26"), PorterDuff.Mode.SRC_ATOP);
        ((LayerDrawable) jobPlacement.getProgressDrawable()).getDrawable(2).setColorFilter(Color.parseColor("#FF6EAE26"), PorterDuff.Mode.SRC_ATOP);

        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The email comes from the stored user's profile, not from preferences.
        savedEmail = user.getProfile().getEmail();
        savedPass = preferences.getString("password", "");


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                callWebservice();
            }
        });

        return view;
    }

    public void callWebservice(){

        progressBar = new ProgressDialog(context);
        progressBar.setMessage("Please Wait...");
        progressBar.setCancelable(false);
        progressBar.show();

        RequestParams requestParams = new RequestParams();
        requestParams.put("Email", ""+  savedEmail);
        requestParams.put("Name", ""+  user.getProfile().getFullName());
        // The college is the entry of StaticData.myMainDataList at
        // StaticData.counchingCenterPosition; that position must be a valid index when submit is
        // tapped, or get throws.
        requestParams.put("CollegeID", ""+ StaticData.myMainDataList.get(StaticData.counchingCenterPosition).getId());
        requestParams.put("CityID", ""+ StaticData.myMainDataList.get(StaticData.counchingCenterPosition).getCollegeCityID());
        // Math.round on a float returns an int with halves rounded up, so 3.5 stars is sent as 4
        // and 0.5 as 1; the empty-string prefix turns each number into its text form.
        requestParams.put("JobPlaceMent", ""+  Math.round(jobPlacement.getRating()));
        requestParams.put("Afford", ""+  Math.round(affordabilities.getRating()));
        requestParams.put("Academics", ""+  Math.round(academics.getRating()));
        requestParams.put("Facilities", ""+  Math.round(facilities.getRating()));

        String url = "https://m.college-reviews.example/API/Colleges_Courses/CollegesAndServices.asmx/AddSaveComment";
        // The request runs asynchronously; callWebservice returns at once and the dialog stays on
        // screen until one of the callbacks below runs.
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
                    // CommentID drives the outcome: -1 means the save failed, 0 means this user
                    // already reviewed the college, and any other value is the new review's id. A
                    // reply with no integer CommentID falls into the catch block.
                    int reviewPostedToken = new JSONObject(responseString).getInt("CommentID");
                    if(reviewPostedToken == -1){
                        Toast.makeText(context, "Error Occurred while Saving!", Toast.LENGTH_SHORT).show();
                    }
                    else if(reviewPostedToken == 0){
                        Toast.makeText(context, "You Already Posted a Review!", Toast.LENGTH_SHORT).show();
                    }
                    else{
                        // Stored for Frag_ReviewPageTwo, which sends it as the CommentID of its
                        // update request.
                        StaticData.reviewCommentId = reviewPostedToken;
                        Toast.makeText(context, "Review Successfully Post!", Toast.LENGTH_SHORT).show();
                        ((ActivityReviewPage)context).callOnreturn();
                        // Page two is shown through the same fragment manager before this dialog
                        // closes, so the flow moves straight on to the comment step.
                        Frag_ReviewPageTwo reviewPageTwo = new Frag_ReviewPageTwo();
                        reviewPageTwo.setStyle(DialogFragment.STYLE_NO_TITLE,0);
                        reviewPageTwo.show(getFragmentManager(),"Post Your Review");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Error Occurred while Saving!", Toast.LENGTH_SHORT).show();
                }

                // Reached after every branch and after a parse error, so page one closes whenever
                // a reply reaches onSuccess.
                dismiss();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                if (progressBar != null) {
                    progressBar.dismiss();
                }
                // On failure the dialog is not dismissed, so the ratings stay set and submit can
                // be tapped again; only 404 and 500 get their own message.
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
