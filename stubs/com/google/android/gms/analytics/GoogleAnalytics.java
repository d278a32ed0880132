// Stand-in for Google Analytics (not served by Maven Central): hands out trackers that record and send nothing.
package com.google.android.gms.analytics;

import android.app.Application;
import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public void enableAutoActivityReports(Application application) {
        // No screen views are recorded.
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}
