/*
 * Bean for one recent score entry: an int ID plus name, image, city, obtained marks, total marks
 * and date as strings. Each has a plain getter and setter with no defaults, so unset values read
 * as null. Marks are text, so a percentage needs both parsed first; for example, "45" of "50"
 * gives 45 / 50 × 100 = 90 after conversion.
 */
package com.telmero.dae.dataStructures;

public class RecentScoresDS {
    int ID;
    String Name, Image, City, ObtainMarks, TotalMarks, Date;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getObtainMarks() {
        return ObtainMarks;
    }

    public void setObtainMarks(String obtainMarks) {
        ObtainMarks = obtainMarks;
    }

    public String getTotalMarks() {
        return TotalMarks;
    }

    public void setTotalMarks(String totalMarks) {
        TotalMarks = totalMarks;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }
}
