/*
 * Read-only holder for one video entry: an integer ID plus name, URL, image, date, description and
 * page URL strings.
 */
package com.telmero.dae.dataStructures;

public class youtubeApiDs {


    int ID;
    String Name,Url,Image,Date,Description,PageUrl;

    /**
     * getId and getID both return the same ID field; with no constructor or setters here, fields
     * start as null or 0.
     */
    public int getId() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getUrl() {
        return Url;
    }

    public String getImage() {
        return Image;
    }

    public int getID() {
        return ID;
    }

    public String getDate() {
        return Date;
    }

    public String getDescription() {
        return Description;
    }

    public String getPageUrl() {
        return PageUrl;
    }
}
