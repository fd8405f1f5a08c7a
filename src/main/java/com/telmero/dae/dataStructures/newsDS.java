/*
 * Carries one news item's heading, date, link, image and description strings plus a view count,
 * with string getters that never return null.
 */
package com.telmero.dae.dataStructures;

public class newsDS {

    String Heading,Date,NewsUrl,Thumbnail,LargeImage,ShortDescription,LongDescription;

    /**
     * Each string getter turns a null field into "" and stores it back, so the field itself is
     * changed on first read, not just the returned value.
     */
    public String getHeading() {
        if(Heading==null){
            Heading="";
        }
        return Heading;
    }


    /**
     * NewsViews is a primitive int, so a count that was never set reads as 0.
     */
    int NewsViews;

    public String getDate() {

        if(Date==null){
            Date="";
        }
        return Date;
    }

    public String getThumbnail() {

        if(Thumbnail==null){
            Thumbnail="";
        }
        return Thumbnail;
    }

    public String getLargeImage() {
        if(LargeImage==null){
            LargeImage="";
        }
        return LargeImage;
    }

    public String getShortDescription() {
        if(ShortDescription==null){
            ShortDescription="";
        }
        return ShortDescription;
    }

    public String getLongDescription() {
        if(LongDescription==null){
            LongDescription="";
        }
        return LongDescription;
    }

    public String getNewsUrl() {
        if(NewsUrl==null){
            NewsUrl="";
        }
        return NewsUrl;
    }

    public int getNewsViews() {
        return NewsViews;
    }
}
