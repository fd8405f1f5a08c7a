package com.telmero.dae.activities;

import android.app.DialogFragment;

import com.telmero.dae.dataStructures.Data;
import com.telmero.dae.dataStructures.StaticData;
import com.telmero.dae.fragments.Frag_ReviewPageOne_Dashboard;

/**
 * Reviews of the college a stream row opened (StaticData.dashboardCollegesList): the page of ActivityReviewPage,
 * written with Frag_ReviewPageOne_Dashboard (then Frag_ReviewPageTwo_Dashboard), which call callOnreturn().
 */
public class ActivityReviewPage_Dashboard extends ActivityReviewPage {

    @Override
    protected Data college() {
        // This is always the first entry of the dashboard list, and an empty list throws here.
        return StaticData.dashboardCollegesList.get(0);
    }

    @Override
    protected DialogFragment reviewPageOne() {
        // The dashboard dialogs post the review for this same college.
        return new Frag_ReviewPageOne_Dashboard();
    }
}
