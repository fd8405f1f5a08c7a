/*
 * Holds one admission notice for a college: ids, names, dates, and image and page links as
 * strings, plus a list of DataAmissionCourse category groups. There is no constructor with
 * arguments and no setter, so fields keep their Java defaults (0 or null) unless assigned from
 * within this package or by reflection. String getters turn null into "" and store it. The int
 * getters return 0 when unset.
 */
package com.telmero.dae.dataStructures;

import java.util.ArrayList;

public class DataAdmission {
    int id,TotalRecords,CollegeID;
    String name, CollegeName,CollegeImage,StartDate,LastDate,Admissiourl,CityName,AdmissionThumb,AdmissionLarge;
    ArrayList<DataAmissionCourse> Categories;

    public int getId() {
        return id;
    }

    public int getTotalRecords() {
        return TotalRecords;
    }

    public int getCollegeID() {
        return CollegeID;
    }
    public String getName() {
        if (name == null) name = "";
        return name;
    }

    public String getCollegeName() {
        if (CollegeName == null) CollegeName = "";
        return CollegeName;
    }

    public String getCollegeImage() {
        if (CollegeImage== null) CollegeImage = "";
        return CollegeImage;
    }

    /**
     * Dates are plain strings returned as stored, with no parsing or format check here.
     */
    public String getStartDate() {
        if (StartDate == null) StartDate = "";
        return StartDate;
    }

    public String getLastDate() {
        if (LastDate== null) LastDate = "";
        return LastDate;
    }

    /**
     * Not defaulted, so callers that iterate the categories must check for null first.
     */
    public ArrayList<DataAmissionCourse> getCategories() {
        return Categories;
    }
    public String getAdmissiourl() {
        if (Admissiourl== null) Admissiourl = "";
        return Admissiourl;
    }
    public String getCityName() {
        if (CityName== null) CityName = "";
        return CityName;
    }
    public String getAdmissionThumb() {
        if (AdmissionThumb== null) AdmissionThumb = "";
        return AdmissionThumb;
    }
    public String getAdmissionLarge() {
        if (AdmissionLarge== null) AdmissionLarge = "";
        return AdmissionLarge;
    }

}
