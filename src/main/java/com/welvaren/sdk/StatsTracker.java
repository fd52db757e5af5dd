/*
 * Logs each event as its id, name and extra, joined by spaces under the StatsTracker tag; nothing
 * else is done with it.
 */
package com.welvaren.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the stats service, a host of its own: events are written to the log.
 */
public class StatsTracker {
    public static void track(Context context, String eventId, String eventName, String extra) {
        Log.i("StatsTracker", eventId + " " + eventName + " " + extra);
    }
}
