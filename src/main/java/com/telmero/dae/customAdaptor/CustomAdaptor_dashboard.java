/*
 * Renders a list of dashboard entries, choosing a layout for each row from its section ID and
 * filling it from the matching DashboardDs fields. Taps on a row or its widgets do one of three
 * things: start an activity directly, show a dialog fragment through the FragmentManager, or call
 * one of the callWebservice methods. Each of those methods shows a modal progress dialog and sends
 * an HTTP GET. On success it parses the JSON with Gson into shared static fields on StaticData,
 * then opens a detail activity or a result dialog. The quiz rows hand the picked answer to the
 * request methods through instance fields, which a click handler sets just before it calls
 * callWebservicesurvey or callWebserviceMCQ. The signed-in user is read once in the constructor
 * and is needed by the member rows and by several requests.
 */
package com.telmero.dae.customAdaptor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telmero.dae.R;
import com.telmero.dae.activities.Activity_CommentDetailsDashboard;
import com.telmero.dae.activities.Activity_DashboardClgDetailsPage;
import com.telmero.dae.activities.Activity_FullImagesView;
import com.telmero.dae.activities.ArticleDetail;
import com.telmero.dae.activities.MainPage_Activity;
import com.telmero.dae.activities.Youtube_Activity;
import com.telmero.dae.activities.dashboardNewsDetailPage;
import com.telmero.dae.dataStructures.DashboardDs;
import com.telmero.dae.dataStructures.StaticData;
import com.telmero.dae.dataStructures.SurveyAnswersDS;
import com.telmero.dae.dataStructures.Survey_WebData;
import com.telmero.dae.dataStructures.WebData;
import com.telmero.dae.dataStructures.WebDataComments;
import com.telmero.dae.dataStructures.WebDataDashboardNews;
import com.telmero.dae.fragments.FragDialog_UserProfile;
import com.telmero.dae.fragments.frag_result_quiz;
import com.telmero.dae.fragments.frag_result_survey;
import com.telmero.dae.loginsignup.Models.User;
import com.telmero.ninthclass.data.Repository;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * Adapter over a list the caller owns. The list is stored by reference, so the caller's later
 * changes show up once the adapter is told to refresh. Every position index used in getView and in
 * the request methods points into this same list.
 */
public class CustomAdaptor_dashboard extends BaseAdapter {

    /**
     * Backing list for all rows. Each getView branch and each click handler reads its entry again
     * by position rather than keeping a copy.
     */
    private ArrayList<DashboardDs> myDataList;
    private Context context;
    /**
     * Reassigned on every getView call to the container of the row being built. Only the most
     * recent row's container is held here; each click listener is attached before the next call
     * replaces it.
     */
    LinearLayout linearLayout;
    /**
     * Reloaded from assets on every getView call and applied to the text views of the row being
     * built.
     */
    Typeface typeFace;
    /**
     * Replaced by each request method before it sends its request. Success and failure callbacks
     * dismiss whichever dialog this field holds when the response arrives, so overlapping requests
     * share one reference.
     */
    ProgressDialog progressDialog;
    /**
     * Used to show the profile dialog, the survey result dialog and the quiz result dialog.
     */
    FragmentManager fm;
    Repository repository;
    /**
     * Loaded once from the Repository at construction and never refreshed. Later changes to the
     * stored user are not seen by this adapter.
     */
    User user;
    /**
     * Holds the number of the tapped choice, "1" to "4", as a string. It is sent as the attempted
     * answer in the survey and quiz requests.
     */
    String choiceSelected;
    /**
     * Set by the choice click handlers together with choiceSelected. The request methods read
     * questionid when they build their parameters; question and answer_selected are read only when
     * the response arrives.
     */
    String questionid, question, answer_selected;
    /**
     * Reads the current user from a new Repository right away. The user must already be stored,
     * because member rows and several requests dereference user.getProfile() without a null check.
     */
    public CustomAdaptor_dashboard(ArrayList<DashboardDs> myDataList, Context context, FragmentManager fm) {
        this.myDataList = myDataList;
        this.context = context;
        this.fm = fm;
        repository = new Repository(context);
        user = repository.getUser();
    }



    /**
     * The row count is the current size of the backing list, so a null list would throw here.
     */
    @Override
    public int getCount() {
        return myDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return myDataList.get(i);
    }

    /**
     * Uses the position itself as the ID, so IDs are not stable when rows are inserted or removed.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Builds each row in two steps. A root layout is inflated first; then one section layout is
     * chosen by getSectionID() and added into its lLayout container. Values 59, 17, 5, 119, 120,
     * 62, 9 and 122 each have their own branch, and every other value falls through to the final
     * else. Each branch binds its fields, applies the typeface, and attaches the tap action to the
     * container.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A fresh root is inflated on every call and convertView is not read, so no views or
        // listeners from an earlier row carry over.
        View v = View.inflate(context, R.layout.customadaoter_dashboard, null);

        // Each branch adds its inflated section view into this container and puts the row's tap
        // listener on it.
        linearLayout = v.findViewById(R.id.lLayout);


        // Devices on API 23 or later get the Calibri asset and older devices get Arial. Both files
        // must exist under assets/fonts, or createFromAsset throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/Calibri.ttf");
        } else {
            typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/arial.ttf");
        }


        //for question
        if (myDataList.get(position).getSectionID() == 59) {

            // The view is inflated with attachToRoot false, so it takes layout params from the
            // container but is added by hand further down.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View view = inflater.inflate(R.layout.dashboard_question, linearLayout, false);

            TextView questionTv = view.findViewById(R.id.questionTv);
            TextView dateTv = view.findViewById(R.id.dateTv);
            TextView nameTv = view.findViewById(R.id.nameTv);
            TextView cityTv = view.findViewById(R.id.cityTv);
            TextView filenameTv = view.findViewById(R.id.filenameTv);
            TextView discussionType = view.findViewById(R.id.discussionType);
            final ImageView commentImageView1 = view.findViewById(R.id.commentImageView1);
            ImageView imageFile = view.findViewById(R.id.imageFile);

            ImageView memberIv = view.findViewById(R.id.memberIv);
            ImageView commentImageView = view.findViewById(R.id.commentImageView);
            LinearLayout imageLayout = view.findViewById(R.id.imagell);

            // Only this image is null-checked before loading. Spaces are encoded for the URL, so
            // "my pic.jpg" becomes "my%20pic.jpg".
            if (myDataList.get(position).getMemberImage() != null) {
                String imageS = myDataList.get(position).getMemberImage().replaceAll(" ", "%20");
                Glide.with(context).load(imageS).into(memberIv);
            }

            // The member name holds "name:city" in one string. For "X:Y", name[0] is "X" and the
            // city is "Y". For "X" alone, the array has one element and the city falls back to
            // "Guest". A null member name would throw.
            final String name[] = myDataList.get(position).getMemberName().split(":");
            questionTv.setText(myDataList.get(position).getDescription());
            dateTv.setText(myDataList.get(position).getDateFormats());
            nameTv.setText(name[0]);
            // This default stays "Guest" unless the split gives a second part. The result is later
            // passed on as the city.
            String cityName = "Guest";
            if (name.length > 1) {
                cityTv.setText(name[1]);
                cityName = name[1];
            } else
                cityTv.setText("Guest");

            // The anonymous click listener can capture only effectively final locals, so the
            // possibly reassigned cityName is copied here.
            final String finalName = cityName;

            // When the row's URL equals the fixed site base address, the label is hidden;
            // otherwise it shows the title. getUrl() must be non-null, since equals is called on
            // it.
            if (myDataList.get(position).getUrl().equals("http://www.studyportal.example/dae/")) {
                discussionType.setVisibility(View.GONE);
            } else {
                discussionType.setText(myDataList.get(position).getTitle());

            }

            // The view is added before the comment-type handling below. That still works because
            // the child views are held by reference and changed in place.
            linearLayout.addView(view);


            // Comment type "2" shows the thumbnail. Prefixing "" turns a null thumbnail into the
            // literal text "null", which Glide then tries to load.
            if (myDataList.get(position).getCommentType().equals("2")) {
                commentImageView.setVisibility(View.VISIBLE);
                String image = "" + myDataList.get(position).getThumbImage();
                String imageurl = image.replaceAll(" ", "%20");
                Glide.with(context).load(imageurl).into(commentImageView);
            } else if (myDataList.get(position).getCommentType().equals("5")) {

                // Only the last path segment is shown as the file name, so "files/docs/notes.pdf"
                // displays as "notes.pdf". A trailing slash gives an empty name.
                String attachment[] = myDataList.get(position).getAttachment().split("/");
                filenameTv.setText("" + attachment[attachment.length - 1]);

                imageLayout.setVisibility(View.VISIBLE);
                imageFile.setVisibility(View.VISIBLE);


                // The checks are substring tests taken in order, and the first match wins. So
                // "report.docx" gets the doc icon and "sheet.xlsx" gets the excel icon. An
                // extension matching none of them keeps whatever image the layout sets.
                if (myDataList.get(position).getAttachment().contains(".pdf")) {
                    imageFile.setImageResource(R.drawable.pdf_icon);

                } else if (myDataList.get(position).getAttachment().contains(".pptx")) {

                    imageFile.setImageResource(R.drawable.pptx_icon);


                } else if (myDataList.get(position).getAttachment().contains(".doc")) {

                    imageFile.setImageResource(R.drawable.doc_icon);


                } else if (myDataList.get(position).getAttachment().contains(".rar")) {

                    imageFile.setImageResource(R.drawable.zip_icon);


                } else if (myDataList.get(position).getAttachment().contains(".xls")) {

                    imageFile.setImageResource(R.drawable.excel_icon);

                }

                // The title is set again here, but visibility is left alone, so a label hidden by
                // the base-URL check above stays hidden.
                discussionType.setText(myDataList.get(position).getTitle());


            } else if (myDataList.get(position).getCommentType().equals("4")) {

                // Comment type "4" loads the video thumbnail into the first image view and also
                // makes the second image view visible.
                commentImageView.setVisibility(View.VISIBLE);
                String image = "" + myDataList.get(position).getVideoThumb();
                String imageurl = image.replaceAll(" ", "%20");
                Glide.with(context).load(imageurl).into(commentImageView);
                commentImageView1.setVisibility(View.VISIBLE);

            } else if (myDataList.get(position).getCommentType().equals("3")) {

                commentImageView.setVisibility(View.VISIBLE);
                // For comment type "3", the watch-page prefix is stripped from the attachment to
                // leave the video ID. That ID is then placed into the thumbnail path; an
                // attachment ending "watch?v=abc123" yields ID "abc123". An attachment in any
                // other URL form is kept whole and gives a broken thumbnail path.
                String image = "https://i.ytimg.com/vi/" + myDataList.get(position).getAttachment().replace("https://www.youtube.com/watch?v=", "") + "/mqdefault.jpg";
                String imageurl = image.replaceAll(" ", "%20");
                Glide.with(context).load(imageurl).into(commentImageView);
                commentImageView1.setVisibility(View.VISIBLE);
            }


            // The tap fetches the comment by ID and passes along the row's URL, title,
            // notification IDs and section name. It also passes the position and the city from the
            // name split, for use once the response arrives.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callWebserviceComment(myDataList.get(position).getID(), myDataList.get(position).getUrl(), myDataList.get(position).getTitle(), myDataList.get(position).getNotificationSectionID(),
                            myDataList.get(position).getNotifcationContentID(), myDataList.get(position).getSectionName(), position, finalName);
                }
            });

            // The question, name and file name are bold; the other labels use the plain face.
            questionTv.setTypeface(typeFace, Typeface.BOLD);
            dateTv.setTypeface(typeFace);
            nameTv.setTypeface(typeFace, Typeface.BOLD);
            discussionType.setTypeface(typeFace);
            cityTv.setTypeface(typeFace);
            filenameTv.setTypeface(typeFace, Typeface.BOLD);


        } else if (myDataList.get(position).getSectionID() == 17) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A row with section ID 17 shows a college entry with its rating and the reviewer.
            final View view = inflater.inflate(R.layout.dahsboard_colleagereview, linearLayout, false);

            ImageView imageViewColg = view.findViewById(R.id.imageViewColg);
            ImageView imageViewPerson = view.findViewById(R.id.imageViewPerson);
            TextView nameTv = view.findViewById(R.id.nameTv);
            TextView personNameTv = view.findViewById(R.id.personNameTv);
            TextView dateReviewTv = view.findViewById(R.id.dateReviewTv);
            TextView ratingNumber = view.findViewById(R.id.ratingNumber);

            RatingBar ratingBar = view.findViewById(R.id.ratingBar);

            // The rating becomes text through string concatenation, and the same value then sets
            // the RatingBar.
            ratingNumber.setText("" + myDataList.get(position).getRating());

            nameTv.setText(myDataList.get(position).getCollegeName());
            dateReviewTv.setText(myDataList.get(position).getDatedStr());
            personNameTv.setText(myDataList.get(position).getMemberName());
            ratingBar.setRating(myDataList.get(position).getRating());

            // The cast works only while the RatingBar keeps a layered progress drawable with at
            // least three layers. A custom single drawable would throw here.
            LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(Color.parseColor("#FF6EAE26"), PorterDuff.Mode.SRC_ATOP); // for filled stars


            // getMainImage() and getMemberImage() must both be non-null in this branch, because
            // replaceAll is called on them directly.
            String image = myDataList.get(position).getMainImage().replaceAll(" ", "%20");
            Glide.with(context).load(image).into(imageViewColg);

            String image2 = myDataList.get(position).getMemberImage().replaceAll(" ", "%20");
            Glide.with(context).load(image2).into(imageViewPerson);

            linearLayout.addView(view);

            // The tap loads the college detail for this row's ID, using the same request that
            // notification rows use for college reviews.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callWebserviceForColg(myDataList.get(position).getID());
                }
            });

            nameTv.setTypeface(typeFace, Typeface.BOLD);
            personNameTv.setTypeface(typeFace);
            dateReviewTv.setTypeface(typeFace);
            ratingNumber.setTypeface(typeFace);

        } else if (myDataList.get(position).getSectionID() == 5) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A row with section ID 5 shows a title, a date and the main image.
            final View view = inflater.inflate(R.layout.dashboard_new, linearLayout, false);

            TextView titleTv = view.findViewById(R.id.titlesss);
            ImageView imageView = view.findViewById(R.id.imageView);
            TextView sectionName = view.findViewById(R.id.date);
            LinearLayout progressbar = view.findViewById(R.id.jobsdetailProgressbar);

            titleTv.setText(myDataList.get(position).getTitle());
            sectionName.setText(myDataList.get(position).getDatedStr());

            String image = "" + myDataList.get(position).getMainImage();
            String imageurl = image.replaceAll(" ", "%20");
            // If the image fails to load, the noimage drawable is shown instead. A null main image
            // arrives here as the text "null" and so falls back to that drawable.
            Glide.with(context).load(imageurl).error(R.drawable.noimage).into(imageView);
            imageView.setVisibility(View.VISIBLE);


            // The layout's progress indicator is hidden straight away; this branch has nothing to
            // wait for.
            progressbar.setVisibility(View.INVISIBLE);
            linearLayout.addView(view);

            // The tap opens the news detail through callWebserviceForNews with this row's ID.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callWebserviceForNews(myDataList.get(position).getID());
                }
            });

            titleTv.setTypeface(typeFace, Typeface.BOLD);
            sectionName.setTypeface(typeFace, Typeface.BOLD);


        } else if (myDataList.get(position).getSectionID() == 119) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A row with section ID 119 shows only the notification message and its date.
            final View view = inflater.inflate(R.layout.dashboard_notification, linearLayout, false);

            TextView titleTv = view.findViewById(R.id.titlesss);
            TextView dateTv = view.findViewById(R.id.date);

            titleTv.setText(myDataList.get(position).getNotificationMessage());
            dateTv.setText(myDataList.get(position).getDatedStr());

            linearLayout.addView(view);

            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Dispatches on the notification's own section ID. A zero content ID switches
                    // the main activity to a tab; a non-zero ID fetches that item. Section 255
                    // always switches tabs, and any other value does nothing. The tab cases need
                    // context to be a MainPage_Activity, or the cast throws ClassCastException.
                    if (myDataList.get(position).getNotificationSectionID() == 5) {
                        if (myDataList.get(position).getNotificationNewsID() == 0) {
                            ((MainPage_Activity) context).goToTab(2);
                        } else {
                            callWebserviceForNews(myDataList.get(position).getNotificationNewsID());
                        }
                    } else if (myDataList.get(position).getNotificationSectionID() == 17) {
                        if (myDataList.get(position).getNotificationCollegeReviewID() == 0) {
                            ((MainPage_Activity) context).goToTab(3);
                        } else {
                            callWebserviceForColg(myDataList.get(position).getNotificationCollegeReviewID());
                        }
                    } else if (myDataList.get(position).getNotificationSectionID() == 255) {
                        ((MainPage_Activity) context).goToTab(4);
                    }


                }
            });

            titleTv.setTypeface(typeFace, Typeface.BOLD);
            dateTv.setTypeface(typeFace);


        } else if (myDataList.get(position).getSectionID() == 120) {
            //for question reply
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A row with section ID 120 shows a parent entry and a reply together. Fields with the
            // "p" prefix fill the parent's name, city, date and image.
            final View view = inflater.inflate(R.layout.dashboard_reply_new, linearLayout, false);

            TextView questionTvP = view.findViewById(R.id.questionTvP);
            TextView dateTv = view.findViewById(R.id.dateTv);
            TextView replyNo = view.findViewById(R.id.replyNo);
            TextView nameTv = view.findViewById(R.id.nameTv);
            TextView replyTv = view.findViewById(R.id.replyTv);
            TextView cityTv = view.findViewById(R.id.cityTv);
            TextView discussionTypeP = view.findViewById(R.id.discussionTypeP);
            ImageView imageFile = view.findViewById(R.id.imageFile);
            LinearLayout imagell = view.findViewById(R.id.imagell);
            TextView filename = view.findViewById(R.id.filenameTv);
            ImageView commentImageView = view.findViewById(R.id.commentImageView);
            ImageView commentImageView1 = view.findViewById(R.id.commentImageView1);

            ImageView memberIvP = view.findViewById(R.id.memberIvP);
            ImageView memberIv = view.findViewById(R.id.memberIv);
            TextView datePTv = view.findViewById(R.id.datePTv);
            TextView cityPTv = view.findViewById(R.id.cityPTv);
            TextView nameTvP = view.findViewById(R.id.nameTvP);


            // The reply count is concatenated with " Reply", so a count of 3 shows "3 Reply".
            replyNo.setText(myDataList.get(position).getNumberOfReply() + " Reply");
            datePTv.setText("" + myDataList.get(position).getpDateFormat());
            cityPTv.setText("" + myDataList.get(position).getpCityName());
            nameTvP.setText("" + myDataList.get(position).getpMemberName());
            // Neither member image is null-checked here, so both must be present.
            String image = myDataList.get(position).getpMemberImage().replaceAll(" ", "%20");
            Glide.with(context).load(image).into(memberIvP);

            String image1 = myDataList.get(position).getMemberImage().replaceAll(" ", "%20");
            Glide.with(context).load(image1).into(memberIv);

            // The name is split the same way as in the section 59 branch. The city is not kept,
            // though, because the click below passes getpCityName() instead.
            String name[] = myDataList.get(position).getMemberName().split(":");
            questionTvP.setText(myDataList.get(position).getDescription());
            dateTv.setText(myDataList.get(position).getDateFormats());
            nameTv.setText(name[0]);
            if (name.length > 1) {
                cityTv.setText(name[1]);
            } else
                cityTv.setText("Guest");


            // Same base-URL rule as the section 59 branch, applied to the parent's label.
            if (myDataList.get(position).getUrl().equals("http://www.studyportal.example/dae/")) {
                discussionTypeP.setVisibility(View.GONE);
            } else {
                discussionTypeP.setText(myDataList.get(position).getTitle());

            }


            // The reply text is separate from the parent's description shown above.
            replyTv.setText(myDataList.get(position).getReplyDescription());


            // The comment-type mapping follows the section 59 branch with two differences: type
            // "5" shows the file name without choosing an icon, and type "3" is not handled.
            if (myDataList.get(position).getCommentType().equals("2")) {
                commentImageView.setVisibility(View.VISIBLE);
                String image2 = "" + myDataList.get(position).getThumbImage();
                String imageurl = image2.replaceAll(" ", "%20");
                Glide.with(context).load(imageurl).into(commentImageView);
            } else if (myDataList.get(position).getCommentType().equals("5")) {

                String attachment[] = myDataList.get(position).getAttachment().split("/");
                filename.setText("" + attachment[attachment.length - 1]);

                imagell.setVisibility(View.VISIBLE);
                imageFile.setVisibility(View.VISIBLE);


            } else if (myDataList.get(position).getCommentType().equals("4")) {

                commentImageView.setVisibility(View.VISIBLE);
                String image3 = "" + myDataList.get(position).getVideoThumb();
                String imageurl = image3.replaceAll(" ", "%20");
                Glide.with(context).load(imageurl).into(commentImageView);
                commentImageView1.setVisibility(View.VISIBLE);

            }


            // The view is added after binding; every field set above is already in place.
            linearLayout.addView(view);

            linearLayout.setOnClickListener(new View.OnClickListener() {
                // The same comment request as the section 59 branch, except that the city passed
                // along is the parent's city.
                @Override
                public void onClick(View view) {
                    callWebserviceComment(myDataList.get(position).getID(), myDataList.get(position).getUrl(), myDataList.get(position).getTitle(), myDataList.get(position).getNotificationSectionID(),
                            myDataList.get(position).getNotifcationContentID(), myDataList.get(position).getSectionName(), position, myDataList.get(position).getpCityName());
                }
            });

            questionTvP.setTypeface(typeFace, Typeface.BOLD);
            dateTv.setTypeface(typeFace);
            nameTv.setTypeface(typeFace, Typeface.BOLD);
            cityTv.setTypeface(typeFace);
            replyTv.setTypeface(typeFace, Typeface.BOLD);
            cityPTv.setTypeface(typeFace);
            nameTvP.setTypeface(typeFace, Typeface.BOLD);
            datePTv.setTypeface(typeFace);
            replyNo.setTypeface(typeFace);
            discussionTypeP.setTypeface(typeFace);
        } else if (myDataList.get(position).getSectionID() == 62) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A row with section ID 62 shows a video title and its thumbnail.
            final View view = inflater.inflate(R.layout.dashboard_customlist_youtube, linearLayout, false);

            TextView textView = view.findViewById(R.id.tView);
            ImageView imageView = view.findViewById(R.id.videoIv);

            textView.setText("" + myDataList.get(position).getTitle());

            // Here getUrl() holds a bare video ID, not a full address. The ID is inserted into the
            // thumbnail path, so ID "abc123" requests that video's medium-quality thumbnail.
            String image = "https://i.ytimg.com/vi/" + myDataList.get(position).getUrl() + "/mqdefault.jpg";
            String imaurl = image.replaceAll(" ", "%20");
            Glide.with(context).load(imaurl).into(imageView);

            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The video ID, title, date, description and page URL go to the player
                    // activity as extras under fixed keys, which that activity must read by the
                    // same names.
                    Intent intent = new Intent(context, Youtube_Activity.class);
                    intent.putExtra("VideoURL", myDataList.get(position).getUrl());
                    intent.putExtra("txt", myDataList.get(position).getTitle());
                    intent.putExtra("date", myDataList.get(position).getDatedStr());
                    intent.putExtra("dis", myDataList.get(position).getDescription());
                    intent.putExtra("PageUrl", myDataList.get(position).getVideoUrl());
                    context.startActivity(intent);

                }
            });

            linearLayout.addView(view);

            textView.setTypeface(typeFace, Typeface.BOLD);


        } else if (myDataList.get(position).getSectionID() == 9) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A row with section ID 9 shows an article: title, date, author name and two images.
            final View view = inflater.inflate(R.layout.itemlistarticles_dashboard, linearLayout, false);

            ImageView listArticleImage = view.findViewById(R.id.listArticleImage);
            TextView listArticleText = view.findViewById(R.id.listArticleText);
            TextView listArticleDate = view.findViewById(R.id.listArticleDate);
            ImageView listArticleUserImg = view.findViewById(R.id.listArticleUserImg);
            TextView listArticleUserName = view.findViewById(R.id.listArticleUserName);

            listArticleText.setText(myDataList.get(position).getTitle());
            listArticleDate.setText(myDataList.get(position).getDatedStr());
            listArticleUserName.setText(myDataList.get(position).getMemberName());

            // An empty URL skips loading and leaves the layout's default image. The value must be
            // non-null, since equals is called on it.
            String url = myDataList.get(position).getMainImage();
            if (!url.equals("")) {
                String img = url.replaceAll(" ", "%20");
                // Glide is bound to the image view's context here, unlike the other branches,
                // which use the adapter's context.
                Glide.with(listArticleImage.getContext()).load(img).into(listArticleImage);
            }
            String url1 = myDataList.get(position).getMemberImage();
            if (!url1.equals("")) {
                String img1 = url1.replaceAll(" ", "%20");
                Glide.with(listArticleUserImg.getContext()).load(img1).into(listArticleUserImg);

            }


            linearLayout.addView(view);

            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // FLAG_ACTIVITY_NEW_TASK lets the article activity start even when context is
                    // not an activity. The article is identified only by the "id" extra.
                    Intent intent = new Intent(context, ArticleDetail.class);
                    intent.putExtra("id", myDataList.get(position).getID());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

            });

            listArticleText.setTypeface(typeFace, Typeface.BOLD);
            listArticleDate.setTypeface(typeFace, Typeface.BOLD);
            listArticleUserName.setTypeface(typeFace);

        } else if (myDataList.get(position).getSectionID() == 122) {


            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A row with section ID 122 shows a poll question with four radio choices. getType()
            // picks where the question text and image come from.
            final View view = inflater.inflate(R.layout.dashboard_quiz_adapter, linearLayout, false);

            TextView questionTv = view.findViewById(R.id.title);
            TextView memberName = view.findViewById(R.id.name_user);
            TextView datesForSurvey = view.findViewById(R.id.dateTv);
            ImageView memberImage = view.findViewById(R.id.user_image);
            ImageView questionImage = view.findViewById(R.id.question_image);
            RadioButton choice1 = view.findViewById(R.id.choice1);
            RadioButton choice2 = view.findViewById(R.id.choice2);
            RadioButton choice3 = view.findViewById(R.id.choice3);
            RadioButton choice4 = view.findViewById(R.id.choice4);

            datesForSurvey.setText("" + myDataList.get(position).getDatedStr());

            // An empty member name shows "Anonymous". A null name would throw on equals.
            if (!myDataList.get(position).getMemberName().equals(""))
                memberName.setText(myDataList.get(position).getMemberName());
            else
                memberName.setText("Anonymous");

            // "".equals is null-safe. A null image passes this check, becomes the text "null"
            // after the prefix, and is handed to Glide.
            if (!"".equals(myDataList.get(position).getMemberImage())) {
                String image = "" + myDataList.get(position).getMemberImage();
                String imageurl = image.replaceAll(" ", "%20");
                Glide.with(context).load(imageurl).into(memberImage);
            }


            // This URL stays null unless the type is "47" or "48" and has a non-empty image. In
            // that case, tapping the image hands a null extra to the full-image screen.
            String questionImageUrl = null;

            // Type "47" reads the survey question fields and type "48" the user-defined question
            // fields. Any other type leaves the question text and image as the layout defines
            // them.
            if (myDataList.get(position).getType().equals("47")) {
                questionTv.setText(myDataList.get(position).getSurveyQuestionDescription());

                if (!"".equals(myDataList.get(position).getSurveyQuestionImage())) {

                    String image = "" + myDataList.get(position).getSurveyQuestionImage();
                    questionImageUrl = image.replaceAll(" ", "%20");
                    Glide.with(context).load(questionImageUrl).into(questionImage);
                    questionImage.setVisibility(View.VISIBLE);
                } else {
                    questionImage.setVisibility(View.GONE);
                }


            } else if (myDataList.get(position).getType().equals("48")) {

                questionTv.setText(myDataList.get(position).getUserDefineQuestionDescription());

                if (!"".equals(myDataList.get(position).getUserDefineQuestionImage())) {

                    String image = "" + myDataList.get(position).getUserDefineQuestionImage();
                    questionImageUrl = image.replaceAll(" ", "%20");
                    Glide.with(context).load(questionImageUrl).into(questionImage);
                    questionImage.setVisibility(View.VISIBLE);
                } else {
                    questionImage.setVisibility(View.GONE);
                }


            }


            // Exactly the first four answers are shown, so the answer list must hold at least four
            // entries or this throws IndexOutOfBoundsException. The three leading spaces pad the
            // text away from the radio circle.
            choice1.setText("   " + myDataList.get(position).getAnswerList().get(0).getAnswerDescription());
            choice2.setText("   " + myDataList.get(position).getAnswerList().get(1).getAnswerDescription());
            choice3.setText("   " + myDataList.get(position).getAnswerList().get(2).getAnswerDescription());
            choice4.setText("   " + myDataList.get(position).getAnswerList().get(3).getAnswerDescription());

            linearLayout.addView(view);


            // Each choice handler sets choiceSelected and answer_selected, then questionid and
            // question from the row's type, and only then calls a request method, because those
            // methods read the fields instead of taking parameters. Type "47" goes to
            // callWebservicesurvey and every other type goes to callWebserviceMCQ.
            choice1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    choiceSelected = "1";
                    answer_selected = myDataList.get(position).getAnswerList().get(0).getAnswerDescription();
                    if (myDataList.get(position).getType().equals("47")) {

                        questionid = myDataList.get(position).getSurveyQuestionId();
                        question = myDataList.get(position).getSurveyQuestionDescription();
                        callWebservicesurvey();


                    } else {

                        question = myDataList.get(position).getUserDefineQuestionDescription();
                        questionid = myDataList.get(position).getUserDefineQuestionId();
                        callWebserviceMCQ();

                    }
                }
            });
            // Same sequence for the second answer, sent as choice "2".
            choice2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    choiceSelected = "2";
                    answer_selected = myDataList.get(position).getAnswerList().get(1).getAnswerDescription();
                    if (myDataList.get(position).getType().equals("47")) {

                        questionid = myDataList.get(position).getSurveyQuestionId();
                        question = myDataList.get(position).getSurveyQuestionDescription();
                        callWebservicesurvey();

                    } else {
                        questionid = myDataList.get(position).getUserDefineQuestionId();
                        question = myDataList.get(position).getUserDefineQuestionDescription();
                        callWebserviceMCQ();
                    }
                }
            });
            // Same sequence for the third answer, sent as choice "3".
            choice3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    choiceSelected = "3";
                    answer_selected = myDataList.get(position).getAnswerList().get(2).getAnswerDescription();
                    if (myDataList.get(position).getType().equals("47")) {

                        questionid = myDataList.get(position).getSurveyQuestionId();
                        question = myDataList.get(position).getSurveyQuestionDescription();
                        callWebservicesurvey();

                    } else {
                        questionid = myDataList.get(position).getUserDefineQuestionId();
                        question = myDataList.get(position).getUserDefineQuestionDescription();
                        callWebserviceMCQ();
                    }
                }
            });
            // Same sequence for the fourth answer, sent as choice "4".
            choice4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    choiceSelected = "4";
                    answer_selected = myDataList.get(position).getAnswerList().get(3).getAnswerDescription();
                    if (myDataList.get(position).getType().equals("47")) {

                        questionid = myDataList.get(position).getSurveyQuestionId();
                        question = myDataList.get(position).getSurveyQuestionDescription();
                        callWebservicesurvey();

                    } else {
                        questionid = myDataList.get(position).getUserDefineQuestionId();
                        question = myDataList.get(position).getUserDefineQuestionDescription();
                        callWebserviceMCQ();
                    }
                }
            });


            // Copied into a final local so the anonymous listener can capture it.
            final String finalQuestionImageUrl = questionImageUrl;
            // The full-image screen receives the encoded question image URL under "image".
            questionImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, Activity_FullImagesView.class);
                    intent.putExtra("image", finalQuestionImageUrl);
                    context.startActivity(intent);
                }
            });


        } else {
            //for members
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Any section ID not matched above falls through to this member card.
            final View view = inflater.inflate(R.layout.dialog_sayhello, linearLayout, false);

            ImageView imageView = view.findViewById(R.id.imageView);
            TextView nameMemberTv = view.findViewById(R.id.nameMemberTv);
            TextView cityMemberTv = view.findViewById(R.id.cityMemberTv);
            TextView qualificationTv = view.findViewById(R.id.qualificationTv);
            TextView aboutCss = view.findViewById(R.id.aboutCss);
            TextView cityTv = view.findViewById(R.id.cityTv);
            user.getProfile().getMemberID();
            Button sayHiBt = view.findViewById(R.id.sayHiBt);

            // Disables and greys out the greeting button on the signed-in user's own card,
            // comparing the profile's member ID with the row ID.
            if (user.getProfile().getMemberID() == myDataList.get(position).getID()) {
                Log.e("Compare", user.getProfile().getMemberID() + "=" + myDataList.get(position).getID());
                sayHiBt.setEnabled(false);
                sayHiBt.setBackgroundColor(Color.GRAY);
            }


            // The tap opens the profile dialog. The member's name, image, email, college, course
            // and city go into its arguments under the keys that dialog reads.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Bundle args = new Bundle();
                    args.putString("name", myDataList.get(position).getMemberName());
                    args.putString("image", myDataList.get(position).getMemberImage());
                    args.putString("emailss", myDataList.get(position).getMemberEmail());
                    args.putString("colg", myDataList.get(position).getCollegeName());
                    args.putString("course", myDataList.get(position).getMemberCourseName());
                    args.putString("city", myDataList.get(position).getMemberCityName());
                    FragDialog_UserProfile frag = new FragDialog_UserProfile();
                    frag.setArguments(args);
                    frag.show(fm, "html");

                }
            });


            // The greeting sends the row member's email and name together with the signed-in
            // user's image and full name.
            sayHiBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    callWebserviceForSayHi(myDataList.get(position).getMemberEmail(), user.getProfile().getProfileImage(), user.getProfile().getFullName(), myDataList.get(position).getMemberName());

                }
            });

            nameMemberTv.setText(myDataList.get(position).getMemberName());
            // An empty course name hides the qualification line. A null course name would throw on
            // equals.
            if (!myDataList.get(position).getMemberCourseName().equals("")) {
                qualificationTv.setText(myDataList.get(position).getMemberCourseName());

            } else
                qualificationTv.setVisibility(View.GONE);
            aboutCss.setText(myDataList.get(position).getDescription());


            cityMemberTv.setText(myDataList.get(position).getMemberCityName());

            // getMemberImage() must be non-null here, because replaceAll is called on it directly.
            String image = myDataList.get(position).getMemberImage().replaceAll(" ", "%20");
            Glide.with(context).load(image).into(imageView);

            linearLayout.addView(view);
            nameMemberTv.setTypeface(typeFace, Typeface.BOLD);
            cityMemberTv.setTypeface(typeFace, Typeface.BOLD);
            qualificationTv.setTypeface(typeFace);
            aboutCss.setTypeface(typeFace);
            aboutCss.setTypeface(typeFace);
            cityTv.setTypeface(typeFace);
            sayHiBt.setTypeface(typeFace, Typeface.BOLD);


        }
        // The root view is returned with exactly one section view inside lLayout.
        return v;


    }

    /**
     * Fetches a news item by ID and shows its detail page. The parsed result goes into
     * StaticData.webDataDashboardNews, not into the Intent, so the detail activity reads it from
     * there.
     */
    public void callWebserviceForNews(int ID) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        RequestParams params = new RequestParams();
        // The ID is sent as the "nid" query parameter.
        params.put("nid", ID);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://m.studyportal.example/API/News/News_Service.asmx/GetNewsDetailByNewsId_ForApp", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                Gson gson = new Gson();
                // The shared field is written before the activity starts, so the detail page sees
                // this response. JSON that fails to parse throws inside the callback, and no
                // activity starts.
                StaticData.webDataDashboardNews = gson.fromJson(res, WebDataDashboardNews.class);

                Intent intent = new Intent(context, dashboardNewsDetailPage.class);
                context.startActivity(intent);


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // A failure is reported by status: 404 and 500 get their own messages, and any
                // other status gets a general connectivity message. The same three-way split
                // appears in every request method below.
                if (statusCode == 404) {
                    Toast.makeText(context, "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(context, "Something went wrong at server end   " + t, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }

            }


        });
    }


    /**
     * Loads one college's detail and opens the detail page. The shared list is cleared before the
     * request is sent, so it stays empty if the request fails.
     */
    public void callWebserviceForColg(int id) {
        StaticData.dashboardCollegesList.clear();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        RequestParams params = new RequestParams();
        // Besides the college ID, the request sends a fixed title, the signed-in member's ID as a
        // string and a category of "-1".
        params.put("CollegeID", id);
        params.put("Title", "DAE test prep");
        params.put("UserID", "" + user.getProfile().getMemberID());
        params.put("CategoryID", "-1");

        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://m.studyportal.example/API/Colleges_Courses/CollegesAndServices.asmx/GetCollegeDetailBYCollegeID", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                Gson gson = new Gson();
                // The parsed response is kept in StaticData.collegesData, and its Colleges list is
                // copied into the cleared list. Colleges must be non-null, or addAll throws.
                StaticData.collegesData = gson.fromJson(res, WebData.class);
                StaticData.dashboardCollegesList.addAll(StaticData.collegesData.Colleges);
                Intent intent = new Intent(context, Activity_DashboardClgDetailsPage.class);
                context.startActivity(intent);


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (statusCode == 404) {
                    Toast.makeText(context, "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(context, "Something went wrong at server end   " + t, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }

            }


        });
    }

    /**
     * Fetches one comment by ID and opens the comment detail screen. Most extras come from the
     * first returned comment and the row at postion; the rest come straight from the arguments.
     * The child comments travel through StaticData.childCommentPass instead of the Intent.
     */
    public void callWebserviceComment(int id, String urll, final String titlee, final int notificationSectionID, final int onNotifcationContentID, final String sectionName, final int postion, final String city) {
        // Cleared up front, so the list holds only this response's comments, or nothing if the
        // request fails.
        StaticData.dashboardCommentsDataList.clear();

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        RequestParams params = new RequestParams();

        params.put("CommentID", id);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://m.studyportal.example/API/Comments_Notification/Comments_Notification.asmx/CommentByCommentID", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                Gson gson = new Gson();
                StaticData.commentsData = gson.fromJson(res, WebDataComments.class);
                StaticData.dashboardCommentsDataList.addAll(StaticData.commentsData.Comments);
                // The child list is cleared before the empty check, so when the comment no longer
                // exists both shared lists are left empty and no screen opens.
                StaticData.childCommentPass.clear();
                if (StaticData.dashboardCommentsDataList.isEmpty()) {
                    Toast.makeText(context, "This question is no longer available", Toast.LENGTH_LONG).show();
                    return;
                }

                Intent intent = new Intent(context, Activity_CommentDetailsDashboard.class);
                // The row is looked up by position when the response arrives, not when the tap
                // happened.
                intent.putExtra("questionTv", myDataList.get(postion).getDescription());
                intent.putExtra("discussionType", myDataList.get(postion).getTitle());
                // The date extra uses the row's parent date format, even for rows in section 59.
                intent.putExtra("date", myDataList.get(postion).getpDateFormat());
                intent.putExtra("name", StaticData.dashboardCommentsDataList.get(0).getName());
                intent.putExtra("ImageTUrl", StaticData.dashboardCommentsDataList.get(0).getThumbImage());
                intent.putExtra("ImageLUrl", StaticData.dashboardCommentsDataList.get(0).getLargeImage());
                intent.putExtra("memberImage", StaticData.dashboardCommentsDataList.get(0).getMemberImage());
                // The ID, type and attachment are prefixed with "" so they are sent as strings; a
                // null attachment is sent as "null".
                intent.putExtra("commentId", "" + StaticData.dashboardCommentsDataList.get(0).getId());
                intent.putExtra("commentType", "" + StaticData.dashboardCommentsDataList.get(0).getCommentType());
                intent.putExtra("attachment", "" + StaticData.dashboardCommentsDataList.get(0).getAttachment());

                intent.putExtra("url", urll);
                intent.putExtra("type", notificationSectionID);
                intent.putExtra("typeId", onNotifcationContentID);
                intent.putExtra("sectionName", sectionName);
                intent.putExtra("city", city);

                // The first comment's children are copied into the shared list before the activity
                // starts, so the detail screen sees them.
                StaticData.childCommentPass.addAll(StaticData.dashboardCommentsDataList.get(0).getChildComments());
                Log.e("comment", "" + StaticData.dashboardCommentsDataList.get(0).getChildComments().size());
                context.startActivity(intent);


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (statusCode == 404) {
                    Toast.makeText(context, "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(context, "Something went wrong at server end   " + t, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }

            }


        });


    }

    /**
     * Sends a greeting notification to a member by email and shows a toast naming the member once
     * the server answers.
     */
    public void callWebserviceForSayHi(String memberEmail, String userImage, String fullName, String memberName) {

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        RequestParams params = new RequestParams();

        params.put("Email", "" + memberEmail);
        params.put("Message", "sayHi<:" + fullName + "<:" + userImage + "<:" + user.getProfile().getEmail());
        params.put("AppID", "74");

        AsyncHttpClient client = new AsyncHttpClient();
        // The response timeout is 20000 ms, which is 20 seconds. Only this request sets one; the
        // others keep the client default.
        client.setResponseTimeout(20000);
        client.get("http://m.studyportal.example/API/Comments_Notification/Comments_Notification.asmx/SendTestNotifcations", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }


                // memberName is a method parameter used inside the anonymous handler, which works
                // because it is never reassigned.
                Toast.makeText(context, "Your welcome message sent to " + memberName, Toast.LENGTH_SHORT).show();


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (statusCode == 404) {
                    Toast.makeText(context, "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(context, "Something went wrong at server end   " + t, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }

            }


        });


    }

    /**
     * Submits a survey answer and shows the vote breakdown. It reads questionid and choiceSelected
     * from the fields set by the choice handler, so it must be called only after those fields are
     * set.
     */
    private void callWebservicesurvey() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        RequestParams params = new RequestParams();

        // The member ID comes from the user loaded in the constructor. "QuestionsIDs" and
        // "AnswersAttempted" each carry a single value here.
        params.put("MemberID", user.getProfile().getMemberID());
        params.put("QuestionsIDs", questionid);
        params.put("AnswersAttempted", choiceSelected);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://m.studyportal.example/API/BrainUp_App/BrainUpFunctions.asmx/SaveSurvayAnswer", params, new TextHttpResponseHandler() {
            // Left empty, because the progress dialog is already shown before the request is sent.
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                Gson gson = new Gson();

                // The parsed response replaces the shared StaticData.FrontPageData. SurveyResult
                // must be non-null, or addAll throws.
                StaticData.FrontPageData = gson.fromJson(res, Survey_WebData.class);
                ArrayList<SurveyAnswersDS> surveyAnswers = new ArrayList<>();
                // The result must hold at least four entries. Entries 0 to 3 become Answer1 to
                // Answer4, with their percentages under FirstPer, SeconPer, ThirdPer and
                // FourthPer, and fewer entries throw IndexOutOfBoundsException.
                surveyAnswers.addAll(StaticData.FrontPageData.SurveyResult);

                String Answer1 = surveyAnswers.get(0).getAnswerName();
                String perc1 = surveyAnswers.get(0).getAnswerPercentage();

                String Answer2 = surveyAnswers.get(1).getAnswerName();
                String perc2 = surveyAnswers.get(1).getAnswerPercentage();

                String Answer3 = surveyAnswers.get(2).getAnswerName();
                String perc3 = surveyAnswers.get(2).getAnswerPercentage();

                String Answer4 = surveyAnswers.get(3).getAnswerName();
                String perc4 = surveyAnswers.get(3).getAnswerPercentage();

                frag_result_survey fragmentSurvey = new frag_result_survey();
                Bundle bundle = new Bundle();
                bundle.putString("Answer1", Answer1);
                bundle.putString("Answer2", Answer2);
                bundle.putString("Answer3", Answer3);
                bundle.putString("Answer4", Answer4);
                // question is read from the shared field when the response arrives, so a tap on
                // another poll before then changes which question is shown.
                bundle.putString("Question", question);
                bundle.putString("FirstPer", perc1);
                bundle.putString("SeconPer", perc2);
                bundle.putString("ThirdPer", perc3);
                bundle.putString("FourthPer", perc4);
                // The total attempt count is taken from the first entry only.
                bundle.putString("Attempts", surveyAnswers.get(0).getTotalAttempted());
                fragmentSurvey.setArguments(bundle);
                fragmentSurvey.show(fm, "");


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (statusCode == 404) {
                    Toast.makeText(context, "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(context, "Something went wrong at server end   " + t, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }

            }

        });

    }

    /**
     * Submits an answer to a user-defined quiz and shows the right and wrong split. It takes the
     * same shared-field parameters as callWebservicesurvey but calls a different endpoint.
     */
    private void callWebserviceMCQ() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        RequestParams params = new RequestParams();

        params.put("MemberID", user.getProfile().getMemberID());
        params.put("QuestionsIDs", questionid);
        params.put("AnswersAttempted", choiceSelected);

        AsyncHttpClient client = new AsyncHttpClient();
        // Same parameters as the survey request: the member ID, the question ID and the choice
        // number as a string.
        client.get("http://m.studyportal.example/API/BrainUp_App/BrainUpFunctions.asmx/SaveUserDefineQuizAnswer", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                Gson gson = new Gson();

                StaticData.FrontPageData = gson.fromJson(res, Survey_WebData.class);

                // UserDefineQuiz must be present in the response, or these reads throw a
                // NullPointerException.
                String wrongAns = StaticData.FrontPageData.UserDefineQuiz.getWrongPercent();
                String RightAns = StaticData.FrontPageData.UserDefineQuiz.getRightPercent();
                String Answer = StaticData.FrontPageData.UserDefineQuiz.getCorrectAnswer();
                String Attempts = StaticData.FrontPageData.UserDefineQuiz.getTotalAttempted();


                frag_result_quiz fragmentQuiz = new frag_result_quiz();
                Bundle bundle = new Bundle();
                bundle.putString("Wrong", wrongAns);
                bundle.putString("Correct", RightAns);
                bundle.putString("Answer", Answer);
                bundle.putString("Attempts", Attempts);
                // question and answer_selected are read from the shared fields when the response
                // arrives, so they reflect the latest choice tap before then.
                bundle.putString("Question", question);
                bundle.putString("AnswerSelected", answer_selected);
                fragmentQuiz.setArguments(bundle);
                // The dialog shows the correct answer next to the one the user picked, together
                // with both percentages and the attempt count.
                fragmentQuiz.show(fm, "");


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (statusCode == 404) {
                    Toast.makeText(context, "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(context, "Something went wrong at server end   " + t, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }

            }

        });

    }


}
