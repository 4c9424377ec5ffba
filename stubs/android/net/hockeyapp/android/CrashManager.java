/*
 * Plain stand-in for HockeyApp's CrashManager (a crash-report service that is not rebuilt here):
 * registering only logs the app id; no report is collected or sent.
 */
package net.hockeyapp.android;

import android.content.Context;
import android.util.Log;

public class CrashManager {

    public static void register(Context context, String appIdentifier) {
        Log.d("CrashManager", "crash reports not sent (stand-in): " + appIdentifier);
    }
}
