/*
 * Groups the DataInData course entries of one course category for the college record in Data. Its
 * fields are public, so they can be read or replaced directly, which bypasses the null-to-""
 * default in getCourseCategoryname. The list is stored and returned by reference.
 */
package com.telmero.dae.dataStructures;

import java.util.ArrayList;

public class DataCategory {
    public int CourseCategoryID;
    public String CourseCategoryname;
    public ArrayList<DataInData> lst;

    public DataCategory(int courseCategoryID, String courseCategoryname, ArrayList<DataInData> lst) {
        CourseCategoryID = courseCategoryID;
        CourseCategoryname = courseCategoryname;
        this.lst = lst;
    }

    public String getCourseCategoryname() {
        if (CourseCategoryname == null) CourseCategoryname = "";
        return CourseCategoryname;
    }

    public int getCourseCategoryID() {
        return CourseCategoryID;
    }

    public ArrayList<DataInData> getLst() {
        return lst;
    }
}
