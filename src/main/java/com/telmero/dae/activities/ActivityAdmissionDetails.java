/*
 * Fills the admission detail screen from the starting intent's extras, except the college name.
 * The name comes from the shared StaticData admission list at the stored position, so the caller
 * must set that position for the same admission whose extras it sends. The two buttons open the
 * course list dialog and the advertisement's link.
 */
package com.telmero.dae.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.telmero.dae.R;
import com.telmero.dae.dataStructures.StaticData;
import com.telmero.dae.fragments.ShowAllCoursesInAdmission;

/**
 * One admission of the Admissions tab: its name, college, dates and advertisement (extras "Name", "Date",
 * "Ldate", "LImage", "Url"); "All Courses" shows ShowAllCoursesInAdmission for StaticData.admissionDataPosition.
 */
public class ActivityAdmissionDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admission_details);

        // Final so the Url listener below can read the same intent when tapped.
        final Intent intent = getIntent();
        ((TextView) findViewById(R.id.admissionDetailsNameTv)).setText(intent.getStringExtra("Name"));
        ((TextView) findViewById(R.id.admissionDetailsCollegeTv)).setText(StaticData.admissionDataList.get(StaticData.admissionDataPosition).getCollegeName());
        ((TextView) findViewById(R.id.admissionDetailsDateTv)).setText("Dated: " + intent.getStringExtra("Date"));
        ((TextView) findViewById(R.id.admissionDetailsLastDateTv)).setText("Last Date: " + intent.getStringExtra("Ldate"));
        // The extra is turned into a String first and its spaces are encoded as %20 for the image
        // address. A failed load shows dae_med instead.
        Glide.with(this).load(("" + intent.getStringExtra("LImage")).replaceAll(" ", "%20")).error(R.drawable.dae_med)
                .into((ImageView) findViewById(R.id.admissionDetailsIV));

        findViewById(R.id.admissionDetailsCoursesBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShowAllCoursesInAdmission().show(getFragmentManager(), "All Courses");
            }
        });
        findViewById(R.id.admissionDetailsUrlBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extra is read and parsed at each tap, and the view intent goes to whatever
                // app handles that Uri.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("Url"))));
            }
        });
    }
}
