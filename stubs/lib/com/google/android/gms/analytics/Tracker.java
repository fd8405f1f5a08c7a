package com.google.android.gms.analytics;

/** Stand-in for Tracker of play-services-analytics (its implementation is served by no registry): one tracking id. */
public class Tracker {
    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }
}
