/*
 * Holds one college record: ids, contact and location text, a float rating, and a list of course
 * categories that each nest course entries through DataCategory and DataInData. Every field is set
 * once through the constructor, and the class has no setters. Most string getters replace a null
 * field with "" on first read and store it, so later reads get "" from them. getCollegeCityID and
 * getCourseList return their fields as given, null included.
 */
package com.telmero.dae.dataStructures;

import java.util.ArrayList;

public class Data {
    /**
     * TotalRecords is stored on each record exactly as passed in, and nothing here checks it
     * against the size of any list.
     */
    int id, TotalRecords;
    String name, Image, CollegeUrl,CityName,CollegeCityID,Phone,Fax,Email,Website,Latitute,Longitude,Zoom;
    ArrayList<DataCategory> CourseList;
    float Rating;

    /**
     * The list is stored by reference, so later changes the caller makes to lst show up through
     * getCourseList.
     */
    public Data(int id, int totalRecords, String name, String image, String collegeUrl, String cityName, String collegeCityID, String phone, String fax, String email, String website, String latitute, String longitude, String zoom,ArrayList<DataCategory> lst,float rating) {
        this.id = id;
        TotalRecords=totalRecords;
        this.name = name;
        Image=image;
        CollegeUrl=collegeUrl;
        CityName=cityName;
        CollegeCityID=collegeCityID;
        Phone=phone;
        Fax=fax;
        Email=email;
        Website=website;
        Latitute=latitute;
        Longitude=longitude;
        Zoom=zoom;
        CourseList=lst;
        Rating=rating;
    }

    public int getId() {
        return id;
    }

    public int getTotalRecords() {
        return TotalRecords;
    }

    /**
     * A null name is replaced with "" in the field itself, so this getter writes as well as reads.
     */
    public String getName() {
        if (name == null) name = "";
        return name;
    }
    public String getCollegeUrl() {
        if (CollegeUrl == null) CollegeUrl = "";
        return CollegeUrl;
    }

    public String getImage() {
        if (Image== null) Image = "";
        return Image;
    }
    public String getCityName() {
        if (CityName == null) CityName = "";
        return CityName;
    }
    public String getPhone() {
        if (Phone == null) Phone = "";
        return Phone;
    }

    public String getFax() {
        if (Fax== null) Fax = "";
        return Fax;
    }
    public String getEmail() {
        if (Email == null) Email = "";
        return Email;
    }
    public String getWebsite() {
        if (Website == null) Website = "";
        return Website;
    }
    /**
     * Coordinates and zoom are kept as text, and a missing value comes back as "" rather than a
     * number, so callers that parse them must handle the empty case.
     */
    public String getLatitute() {
        if (Latitute== null) Latitute= "";
        return Latitute;
    }

    public String getLongitude() {
        if (Longitude == null) Longitude = "";
        return Longitude;
    }
    public ArrayList<DataCategory> getCourseList() {
        return CourseList;
    }
    public String getZoom() {
        if (Zoom== null) Zoom= "";
        return Zoom;
    }

    /**
     * Not defaulted like the other strings, so this can return null.
     */
    public String getCollegeCityID() {
        return CollegeCityID;
    }
    public float getRating() {
        return Rating;
    }
}
