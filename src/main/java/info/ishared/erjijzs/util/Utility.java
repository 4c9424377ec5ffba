/*
 * Keeps the screen's display metrics and the app's version name in static fields, which are filled
 * only when the getter and setter run.
 */
package info.ishared.erjijzs.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

/**
 * 屏幕和版本信息
 */
public class Utility {

    public static DisplayMetrics displayMetrics;

    public static String currentVersion;

    public static DisplayMetrics getDisplayMetrics(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics;
    }

    public static void setCurrentVersion(Context context) {
        try {
            // If the package is not found, the error is printed and currentVersion keeps its last
            // value, which is null before the first success.
            currentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
