/*
 * Holds one news item as public String fields plus a view count, and each getter returns its field
 * unchanged.
 */
package com.telmero.dae.dataStructures;

public class WebDataDashboardNews {



    public String Heading, Date, Thumbnail, LongDescription, ShortDescription, LargeImage, NewsUrl;
    /**
     * An int, so it reads 0 when never set, while the String fields read null.
     */
    public int NewsViews;

    public String getHeading() {
        return Heading;
    }

    public String getDate() {
        return Date;
    }

    public String getThumbnail() {
        return Thumbnail;
    }

    public String getLongDescription() {
        return LongDescription;
    }

    public String getShortDescription() {
        return ShortDescription;
    }

    public String getLargeImage() {
        return LargeImage;
    }

    public int getNewsViews() {
        return NewsViews;
    }

    public String getNewsUrl() {
        return NewsUrl;
    }
}
