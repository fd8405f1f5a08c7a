package com.telmero.dae.activities;

import com.telmero.dae.dataStructures.Data;
import com.telmero.dae.dataStructures.StaticData;

/**
 * The college a stream row opened (StaticData.dashboardCollegesList, one college): the page of ActivityDetailsPage,
 * its reviews in ActivityReviewPage_Dashboard.
 */
public class Activity_DashboardClgDetailsPage extends ActivityDetailsPage {

    @Override
    protected Data college() {
        // This is always the first entry of the dashboard list, and it throws if the list is
        // empty.
        return StaticData.dashboardCollegesList.get(0);
    }

    @Override
    protected Class<? extends ActivityReviewPage> reviewPage() {
        // The reviews page must read the same dashboard college.
        return ActivityReviewPage_Dashboard.class;
    }
}
