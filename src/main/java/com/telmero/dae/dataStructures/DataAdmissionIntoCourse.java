/*
 * Describes one course under an admission, with its category id and name, link and description,
 * and sits under DataAmissionCourse's list. Fields have no setters, each string getter replaces
 * null with "" in place, and the int getters return 0 when unset.
 */
package com.telmero.dae.dataStructures;

public class DataAdmissionIntoCourse {
    int AdmissionID, CourseID, CourseCateogoryID;
    String CourseCategoryName, Courseurl, CourseName, description;

    public int getAdmissionID() {
        return AdmissionID;
    }

    public int getCourseID() {
        return CourseID;
    }
    public int getCourseCateogoryID() {
        return CourseCateogoryID;
    }

    public String getCourseCategoryName() {
        if (CourseCategoryName == null) CourseCategoryName = "";
        return CourseCategoryName;
    }

    public String getCourseurl() {
        if (Courseurl == null) Courseurl = "";
        return Courseurl;
    }

    public String getCourseName() {
        if (CourseName== null) CourseName = "";
        return CourseName;
    }

    public String getDescription() {
        if (description == null) description = "";
        return description;
    }
}
