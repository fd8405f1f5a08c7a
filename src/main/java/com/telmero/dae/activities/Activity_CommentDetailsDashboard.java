/*
 * Lays out a stream question and its replies as a vertical list of rows in commentDetailsLl. The
 * question row takes its text, author and picture from intent extras. Its date comes from the
 * first entry of StaticData.dashboardCommentsDataList and its reply count from
 * StaticData.childCommentPass. Those shared lists must therefore already hold this question's data
 * when the screen starts.
 */
package com.telmero.dae.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.telmero.dae.R;
import com.telmero.dae.dataStructures.ChildCommentsDataStructure;
import com.telmero.dae.dataStructures.StaticData;

/**
 * A stream question with its replies: the extras the stream row sent, the comment it fetched
 * (StaticData.dashboardCommentsDataList) and its replies (StaticData.childCommentPass).
 */
public class Activity_CommentDetailsDashboard extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_details_dashboard);
        Intent in = getIntent();
        ((TextView) findViewById(R.id.discussionType)).setText(in.getStringExtra("discussionType"));
        LinearLayout ll = findViewById(R.id.commentDetailsLl);

        View question = row(ll, in.getStringExtra("questionTv"), in.getStringExtra("name"),
                StaticData.dashboardCommentsDataList.get(0).getDate(), in.getStringExtra("memberImage"));
        ((TextView) question.findViewById(R.id.cityTv)).setText(in.getStringExtra("city"));
        ((TextView) question.findViewById(R.id.LikeUser)).setText(StaticData.childCommentPass.size() + " Reply");
        // Only commentType "2" shows the attached picture; calling equals on the literal keeps a
        // missing extra from failing.
        if ("2".equals(in.getStringExtra("commentType"))) {
            ImageView image = question.findViewById(R.id.commentImageView);
            image.setVisibility(View.VISIBLE);
            Glide.with(this).load(("" + in.getStringExtra("ImageLUrl")).replaceAll(" ", "%20")).into(image);
        }
        // Replies follow the question in list order; e.g. three replies give four rows and the
        // label "3 Reply".
        for (ChildCommentsDataStructure reply : StaticData.childCommentPass) {
            row(ll, reply.getComments(), reply.getName(), reply.getDateStr(), reply.getMemberImage());
        }
    }

    /**
     * Inflates one common row, fills its text, name, date and member picture, and appends it to
     * ll. It returns the row so the caller can fill the fields only the question row uses.
     */
    private View row(LinearLayout ll, String text, String name, String date, String memberImage) {
        View v = View.inflate(this, R.layout.dashboard_question_common, null);
        ((TextView) v.findViewById(R.id.questionTv)).setText(text);
        ((TextView) v.findViewById(R.id.nameTv)).setText(name);
        ((TextView) v.findViewById(R.id.dateTv)).setText(date);
        Glide.with(this).load(("" + memberImage).replaceAll(" ", "%20")).into((ImageView) v.findViewById(R.id.memberIv));
        ll.addView(v);
        return v;
    }
}
