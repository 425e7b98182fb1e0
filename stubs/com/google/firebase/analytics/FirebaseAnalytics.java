// Stand-in for Firebase Analytics, which runs on Google Play services: events go to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    /**
     * Makes a new object on each call here. Firebase's getInstance returns one shared instance.
     */
    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    public void logEvent(String event, Bundle parameters) {
        Log.i("FirebaseAnalytics", event + " " + parameters);
    }
}
