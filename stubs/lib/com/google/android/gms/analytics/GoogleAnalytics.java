package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;

/**
 * Stand-in for GoogleAnalytics of play-services-analytics (its implementation is served by no registry): makes
 * trackers from a tracker configuration XML (its ga_trackingId string).
 */
public class GoogleAnalytics {
    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    /**
     * Each call makes a new instance, where the library's getInstance returns one shared
     * singleton.
     */
    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics(context.getApplicationContext());
    }

    public Tracker newTracker(int configResId) {
        String trackingId = null;
        try (XmlResourceParser xml = context.getResources().getXml(configResId)) {
            for (int e = xml.getEventType(); e != XmlResourceParser.END_DOCUMENT; e = xml.next()) {
                // Only ga_trackingId is read from the configuration.
                if (e == XmlResourceParser.START_TAG && "ga_trackingId".equals(xml.getAttributeValue(null, "name"))) {
                    trackingId = xml.nextText();
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("bad tracker configuration", e);
        }
        return new Tracker(trackingId);
    }
}
