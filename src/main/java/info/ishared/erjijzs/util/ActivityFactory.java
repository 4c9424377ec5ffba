package info.ishared.erjijzs.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import info.ishared.erjijzs.activity.NewMainActivity;
import info.ishared.erjijzs.activity.TestTypeListActivity;

/**
 * Opens a screen by its type. The error and favourite lists are tabs of the main screen. The
 * screens of the other types are not part of this app: their type is logged and nothing starts.
 */
public class ActivityFactory {

    public enum ActivityType {
        ACTIVITY_NEW_MAIN,
        ACTIVITY_TEST_TYPE_LIST_ACTIVITY,
        ACTIVITY_ERROR_BOOK_LIST_ACTIVITY,
        ACTIVITY_FAV_QUESTION,
        ACTIVITY_NEW_TEST,
        ACTIVITY_LOGIN,
        ACTIVITY_MY_TESTS,
        ACTIVITY_ERROR_CHAPTER_LIST,
        ACTIVITY_FAV_CHAPTER_LIST,
        ACTIVITY_RANDOM_TEST_INFO_ACTIVITY,
        ACTIVITY_BOOK_CHAPTER_LIST,
        ACTIVITY_CHAPTER_LIST2
    }

    public static void startActivity(ActivityType type, Context context, Object... params) {
        Intent intent;
        switch (type) {
            case ACTIVITY_NEW_MAIN:
                intent = new Intent(context, NewMainActivity.class);
                break;
            case ACTIVITY_TEST_TYPE_LIST_ACTIVITY:
                intent = new Intent(context, TestTypeListActivity.class);
                intent.putExtra("chapterId", (String) params[0]);
                break;
            case ACTIVITY_ERROR_BOOK_LIST_ACTIVITY:
                intent = NewMainActivity.tabIntent(context, NewMainActivity.TAB_ERROR);
                break;
            case ACTIVITY_FAV_QUESTION:
                intent = NewMainActivity.tabIntent(context, NewMainActivity.TAB_FAV);
                break;
            default:
                LogUtils.debug("screen not in this app: " + type);
                return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
