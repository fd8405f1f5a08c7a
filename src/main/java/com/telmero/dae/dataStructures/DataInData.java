/*
 * One course entry inside a DataCategory, with a favourite flag and count. Only the flag has a
 * public setter, so it is the one field code outside this package can change without reflection.
 * String getters turn null into "" and store it.
 */
package com.telmero.dae.dataStructures;

public class DataInData {
    int  inst_id, CourseID;
    String description,CourseUrl, CourseName;
    /**
     * FavStatus is a boxed Boolean, so getStatus returns null when it was never set, and unboxing
     * that in a condition throws NullPointerException.
     */
    Boolean FavStatus;
    int FavCount;

    public String getCourseUrl() {
        if (CourseUrl == null) CourseUrl = "";
        return CourseUrl;
    }


    public int getFavCount() {
        return FavCount;
    }

    public Boolean getStatus() {
        return FavStatus;
    }

    public int getInst_id() {
        return inst_id;
    }

    public int getCourseID() {
        return CourseID;
    }

    public String getDescription() {
        if (description == null) description = "";
        return description;
    }

    public String getCourseName() {
        if (CourseName== null) CourseName = "";
        return CourseName;
    }

    public void setFavStatus(Boolean favStatus) {
        FavStatus = favStatus;
    }
}
