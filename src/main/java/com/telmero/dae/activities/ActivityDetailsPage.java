/*
 * Builds a college's detail screen from the Data that college() returns: its picture, name and
 * contact lines, then a flat list of course headers and course rows. college() and reviewPage()
 * are the two hooks a subclass overrides. Activity_DashboardClgDetailsPage does this to show a
 * stream college and open its matching review page.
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
import com.telmero.dae.dataStructures.Data;
import com.telmero.dae.dataStructures.DataCategory;
import com.telmero.dae.dataStructures.DataInData;
import com.telmero.dae.dataStructures.StaticData;

/**
 * One college of the Colleges tab (StaticData.counchingCenterPosition): contact details, its courses by
 * category, and the way to its reviews.
 */
public class ActivityDetailsPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_page);

        Data college = college();

        // Spaces in the image address are encoded as %20 before Glide loads it.
        Glide.with(this).load(("" + college.getImage()).replaceAll(" ", "%20")).into((ImageView) findViewById(R.id.detailPageIV));
        ((TextView) findViewById(R.id.detailPageNameTv)).setText(college.getName());
        ((TextView) findViewById(R.id.detailPageInfoTv)).setText(college.getCityName() + "\nPhone: " + college.getPhone()
                + "\nEmail: " + college.getEmail() + "\nWebsite: " + college.getWebsite() + "\nRating: " + college.getRating());

        LinearLayout coursesLayout = findViewById(R.id.detailPageCoursesLl);
        // Each category adds one header view followed by one row per course, all into the same
        // LinearLayout in order. For example, categories of 3 and 1 courses add 6 views, and an
        // empty category still adds its header.
        for (DataCategory category : college.getCourseList()) {
            View group = View.inflate(this, R.layout.list_group, null);
            ((TextView) group.findViewById(R.id.groupTV)).setText(category.getCourseCategoryname());
            coursesLayout.addView(group);
            for (DataInData course : category.getLst()) {
                View row = View.inflate(this, R.layout.customadaptor_detailpage, null);
                ((TextView) row.findViewById(R.id.TV)).setText(course.getCourseName());
                coursesLayout.addView(row);
            }
        }

        findViewById(R.id.detailPageReviewsBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ActivityDetailsPage.this, reviewPage()));
            }
        });
    }

    /**
     * Default source: the main college list at counchingCenterPosition, which must be a valid
     * index when the screen opens.
     */
    protected Data college() {
        return StaticData.myMainDataList.get(StaticData.counchingCenterPosition);
    }

    /**
     * The review screen class the button starts; overriding it keeps the review page on the same
     * college source.
     */
    protected Class<? extends ActivityReviewPage> reviewPage() {
        return ActivityReviewPage.class;
    }
}
