/*
 * Static helpers the Robolectric tests share to drive the app and seed its data. Each helper that
 * taps idles the main looper afterwards, so the dialogs, toasts and activity starts the tap posts
 * exist before the test checks them. Seeding bypasses the UI: login writes shared preferences, and
 * seedQuestion writes straight into the app's SQLite file, which the tests fill only after launch
 * has installed it.
 */
package info.ishared.erjijzs;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import info.ishared.erjijzs.activity.NewMainActivity;
import info.ishared.erjijzs.activity.WelcomeActivity;
import info.ishared.erjijzs.app.Cst;
import info.ishared.erjijzs.bean.ListDataBean;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user would: launch through WelcomeActivity, tap tabs and rows, and seed
 * a logged-in user and his question rows as data.
 */
public class AppTestSupport {

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the launcher screen, lets its splash finish, and opens the main screen it starts.
     */
    public static NewMainActivity launch() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // One second of looper time lets the splash's pending start run; without it no intent is
        // recorded and the next line fails.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric records starts without running them, so the recorded intent is replayed into
        // a new main activity.
        return Robolectric.buildActivity(NewMainActivity.class, next).setup().get();
    }

    public static NewMainActivity launchOnTab(int tab) {
        NewMainActivity main = launch();
        clickTab(main, tab);
        return main;
    }

    /**
     * Tab indexes are child positions in the tab bar, not ids.
     */
    public static void clickTab(NewMainActivity main, int tab) {
        ((ViewGroup) main.findViewById(R.id.tab_bar)).getChildAt(tab).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * A login's record, in LocalSaveUtils' own format.
     */
    public static void login(long userId, String userJson) {
        // commit writes synchronously, so the record is stored before any screen launched next
        // reads it.
        context().getSharedPreferences(Cst.DB_SHARE_NAME, Context.MODE_PRIVATE).edit()
                .putLong("last_user_id", userId)
                .putString("user_info_" + userId, userJson)
                .commit();
    }

    public static void seedQuestion(String table, int questionId, int chapterId, int bookId, long userId) {
        // Only the four id columns are set; the other columns keep the table's defaults.
        SQLiteDatabase db = context().openOrCreateDatabase(Cst.DB_NAME, Context.MODE_PRIVATE, null);
        ContentValues values = new ContentValues();
        values.put("question_id", questionId);
        values.put("chapter_id", chapterId);
        values.put("book_id", bookId);
        values.put("user_id", userId);
        db.insert(table, null, values);
        db.close();
    }

    /**
     * Taps row index of a UITableView.
     */
    public static void tapRow(Activity activity, int tableId, int index) {
        ((ViewGroup) activity.findViewById(tableId)).getChildAt(index).performClick();
        // The index counts the table's children, which UITableView.commit adds one per row in add
        // order.
        shadowOf(getMainLooper()).idle();
    }

    public static String latestDialogMessage() {
        // String.valueOf turns the CharSequence message into a String for equals.
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /**
     * Taps the latest dialog's confirm button (an AlertView's position 0).
     */
    public static void confirmLatestDialog() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is idled so the listener's work, such as a logout or an activity start, is
        // done before this returns.
        shadowOf(getMainLooper()).idle();
    }

    public static List<ListDataBean> rows(Activity activity) {
        // Reads the adapter's items rather than its views, so rows are seen even though the list
        // is never laid out.
        ListView list = activity.findViewById(R.id.book_list);
        List<ListDataBean> rows = new ArrayList<ListDataBean>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add((ListDataBean) list.getAdapter().getItem(i));
        }
        return rows;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The texts of the shown TextViews below view, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        // A view that is not VISIBLE adds nothing, and neither does anything inside it.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty texts are skipped, and a view's own text comes before its children's, so the order
        // is depth-first.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Runs the main looper until the condition holds (a background request has been answered).
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Runs at most 500 rounds of idle, check and a 10 ms sleep, about five seconds, before
        // failing.
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The sleep gives the background thread real time to post its result to the main
            // looper.
            Thread.sleep(10);
        }
        fail("timed out");
    }
}
