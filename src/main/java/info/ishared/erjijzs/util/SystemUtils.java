/*
 * Small Android helpers: the package name, a login check on the stored last user id, and opening a
 * URL in a browser.
 */
package info.ishared.erjijzs.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 系统工具
 */
public class SystemUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Logged in while a last user id is stored.
     */
    public static boolean isLogin() {
        return LocalSaveUtils.getLastUserId() != null;
    }

    public static void openBrowser(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
