package info.ishared.erjijzs.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import info.ishared.erjijzs.app.Cst;
import info.ishared.erjijzs.app.MyApplication;
import info.ishared.erjijzs.bean.db.UserInfo;

/**
 * What a login leaves on the device, in the SharedPreferences named Cst.DB_SHARE_NAME: the last
 * user's id under "last_user_id", and each user's UserInfo as JSON under "user_info_" + id.
 */
public class LocalSaveUtils {

    private static final String LAST_USER_ID = "last_user_id";
    private static final String USER_INFO = "user_info_";
    private static final String VIEW_TEST_COUNT = "view_test_count";

    private static SharedPreferences preferences() {
        return MyApplication.mContext.getSharedPreferences(Cst.DB_SHARE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * null when no user is logged in.
     */
    public static Long getLastUserId() {
        SharedPreferences preferences = preferences();
        return preferences.contains(LAST_USER_ID) ? preferences.getLong(LAST_USER_ID, 0) : null;
    }

    public static UserInfo getUserInfo(Long userId) {
        return new Gson().fromJson(preferences().getString(USER_INFO + userId, null), UserInfo.class);
    }

    public static void clearLastUserId() {
        preferences().edit().remove(LAST_USER_ID).commit();
    }

    public static void clearViewTestCount() {
        preferences().edit().remove(VIEW_TEST_COUNT).commit();
    }
}
