/*
 * Groups the DataAdmissionIntoCourse entries of one course category within an admission, as the
 * middle level below DataAdmission's category list. The name getter turns null into "", while
 * getLst2 returns the list as held, possibly null.
 */
package com.telmero.dae.dataStructures;

import java.util.ArrayList;

public class DataAmissionCourse {
    int AdmissionID, CourseCateogoryID;
    String CourseCategoryname;
    ArrayList<DataAdmissionIntoCourse> lst2;

    public int getAdmissionID() {
        return AdmissionID;
    }

    public int getCourseCateogoryID() {
        return CourseCateogoryID;
    }

    public String getCourseCategoryName() {
        if (CourseCategoryname == null) CourseCategoryname = "";
        return CourseCategoryname;
    }

    public ArrayList<DataAdmissionIntoCourse> getLst2() {
        return lst2;
    }
}
