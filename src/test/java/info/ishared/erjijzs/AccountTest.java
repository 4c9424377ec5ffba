/*
 * Robolectric tests of the gates a logged-out or unverified user meets on the main screen, and of
 * the settings, logout and profile actions. Each test stores its state through AppTestSupport,
 * launches through the splash screen, and idles the main looper after each tap. It then checks the
 * latest dialog, toast, log line, started intent or table contents.
 */
package info.ishared.erjijzs;

import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;

import info.ishared.erjijzs.activity.AboutAlipayActivity;
import info.ishared.erjijzs.activity.NewMainActivity;
import info.ishared.erjijzs.activity.UserInfoActivity;
import info.ishared.erjijzs.app.Cst;
import info.ishared.erjijzs.bean.db.MyErrorQuestion;
import info.ishared.erjijzs.bean.db.MyFavQuestion;
import info.ishared.erjijzs.util.LocalSaveUtils;

import java.io.File;

import net.tsz.afinal.FinalDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static info.ishared.erjijzs.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 首页's gates, 我的, 设置, 个人信息 and 授权帮助, logged out and logged in as an unverified user.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The id 7 matches the user id passed to login, and auth false makes this user unverified.
     */
    static final String USER = "{\"id\":7,\"login_name\":\"zhangsan\",\"name\":\"张三\",\"phone\":\"13800000000\",\"auth\":false}";

    /**
     * Clicks a home grid cell, then idles the main looper so the dialog or activity start it posts
     * exists before the assertion.
     */
    private static void tapGrid(NewMainActivity main, int position) {
        shadowOf((GridView) main.findViewById(R.id.grid_view)).performItemClick(position);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void loggedOutUserIsAskedToLogIn() {
        NewMainActivity main = launch();
        // Cell 0 answers a logged-out tap with a dialog, not a toast.
        tapGrid(main, 0);
        assertEquals("请先登陆", latestDialogMessage());
        // The avatar starts no activity here; it writes a line under Cst.TAG, and only the newest
        // such line is compared.
        main.findViewById(R.id.touxiang).performClick();
        assertEquals("screen not in this app: ACTIVITY_LOGIN",
                ShadowLog.getLogsForTag(Cst.TAG).get(ShadowLog.getLogsForTag(Cst.TAG).size() - 1).msg);

        clickTab(main, 5);
        // The same gate text comes as a toast from tab 5's first row, but as a dialog from tab 6's
        // first row.
        tapRow(main, R.id.notification_table_view, 0);
        assertEquals("请先登陆", ShadowToast.getTextOfLatestToast());

        clickTab(main, 6);
        tapRow(main, R.id.system_table_view, 0);
        assertEquals("请先登陆", latestDialogMessage());
    }

    @Test
    public void unverifiedUserIsSentToAuthorisation() {
        // The login is stored before launch, so the main screen finds the unverified user when it
        // first resumes.
        login(7L, USER);
        NewMainActivity main = launch();
        tapGrid(main, 3);
        assertEquals("授权后才能查看\r\n确定去授权页面吗?", latestDialogMessage());
        tapGrid(main, 0);
        assertEquals("授权后才能进行随机测试\r\n确定去授权页面吗?", latestDialogMessage());

        // Confirms the last prompt, the one from cell 0, which starts the authorisation help
        // screen.
        confirmLatestDialog();
        assertEquals(AboutAlipayActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsClearQuestionsAndShareTheQrImage() {
        // Launching first puts the bundled database in place before rows are inserted into its
        // tables.
        launch();
        login(7L, USER);
        seedQuestion("my_fav_question", 101, 11, 1, 7L);
        // This error row belongs to user 8, yet the error table is still empty after the clear
        // below.
        seedQuestion("my_error_question", 101, 11, 1, 8L);
        NewMainActivity main = launchOnTab(6);
        assertTrue(texts(main.findViewById(R.id.user_table_view)).contains("注册帐号:zhangsan"));

        // System rows 2 and 3 between them empty both tables, and no confirmation is tapped for
        // either.
        tapRow(main, R.id.system_table_view, 2);
        tapRow(main, R.id.system_table_view, 3);
        FinalDb db = FinalDb.create(main, Cst.DB_NAME);
        assertEquals(0, db.findAll(MyFavQuestion.class).size());
        assertEquals(0, db.findAll(MyErrorQuestion.class).size());

        // Row 4 starts a chooser, and the share intent it wraps carries the QR image file as its
        // stream.
        tapRow(main, R.id.system_table_view, 4);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(Cst.IMAGE_PATH, "qrcode.png")), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("\"二级建造师\""));
    }

    @Test
    public void homeFollowsALoginAndALogoutMadeOnAnotherScreen() {
        launch();
        // A second controller plays the home screen that stays open while the login and logout
        // happen elsewhere.
        ActivityController<NewMainActivity> home = Robolectric.buildActivity(NewMainActivity.class).setup();
        login(7L, USER);
        seedQuestion("my_fav_question", 101, 11, 1, 7L);
        // A pause-to-resume cycle, as when coming back from another screen, is enough to reload
        // the name and the favourite count.
        home.pause().stop().restart().start().resume();
        assertEquals("张三", text(home.get(), R.id.user_name));
        assertEquals("1", text(home.get(), R.id.fav_count_tv));

        // Removing the stored id is the logout; the favourite row stays in the database, but the
        // count reads 0.
        LocalSaveUtils.clearLastUserId();
        home.pause().stop().restart().start().resume();
        assertEquals("未登录", text(home.get(), R.id.user_name));
        assertEquals("0", text(home.get(), R.id.fav_count_tv));
    }

    @Test
    public void logoutConfirmedClearsTheUser() {
        login(7L, USER);
        NewMainActivity main = launchOnTab(6);
        assertTrue(texts(main.findViewById(R.id.user_table_view)).contains("张三"));

        // My row 1 is logout, which happens only once its dialog is confirmed.
        tapRow(main, R.id.my_table_view, 1);
        confirmLatestDialog();

        assertNull(LocalSaveUtils.getLastUserId());
        assertEquals("未登录", texts(main.findViewById(R.id.user_table_view)).get(0));
    }

    @Test
    public void emptyFavouritesToast() {
        // The user is logged in but has no favourites, so notification row 1 answers with a toast.
        login(7L, USER);
        NewMainActivity main = launchOnTab(5);
        tapRow(main, R.id.notification_table_view, 1);
        assertEquals("没有收藏的试题", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userInfoShowsTheProfileAndLeadsToAuthorisation() {
        login(7L, USER);
        NewMainActivity main = launchOnTab(6);
        tapRow(main, R.id.my_table_view, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The recorded intent is replayed, since Robolectric only records the activities an app
        // starts.
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();

        assertEquals("张三", text(info, R.id.name_tv));
        assertEquals("zhangsan", text(info, R.id.login_name_tv));
        assertEquals("13800000000", text(info, R.id.phone_tv));
        // auth false in USER is shown as 未认证.
        assertEquals("未认证", text(info, R.id.auth_tv));

        info.findViewById(R.id.go_auth_rl).performClick();
        assertEquals(AboutAlipayActivity.class.getName(),
                shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        info.findViewById(R.id.head_left_icon).performClick();
        assertTrue(info.isFinishing());
    }
}
