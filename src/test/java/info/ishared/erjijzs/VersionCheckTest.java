/*
 * Runs the app's version check against a local VersionServer under Robolectric. Each test writes a
 * package list to a temp file, starts the server on a free loopback port and points the
 * erjijzs.server property at it. It then opens NewMainActivity on tab 6, taps row 1 of the system
 * table and waits for that tap's progress dialog to close before checking what followed. The
 * server and the property are set up per test and removed again in stopServer.
 */
package info.ishared.erjijzs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import info.ishared.erjijzs.activity.NewMainActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import versionserver.VersionServer;

import static android.os.Looper.getMainLooper;
import static info.ishared.erjijzs.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 设置 → 版本更新 against the version server stand-in on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    /**
     * The download URL the 1.14 entry carries; the browser test expects this exact string back in
     * the intent's data.
     */
    static final String URL = "http://127.0.0.1/erjijzs-1.14.apk";

    HttpServer server;
    NewMainActivity main;

    @After
    public void stopServer() {
        // Cleared after every test so that no later test keeps a base URL that points at a stopped
        // server's port.
        System.clearProperty("erjijzs.server");
        // Null when checkVersion failed before the server started, or when a test has already
        // stopped the server itself.
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Taps 版本更新 with the server knowing these packages and waits until its progress dialog has
     * been closed.
     */
    private void checkVersion(String packages) throws Exception {
        Path data = Files.createTempFile("packages", ".txt");
        Files.write(data, packages.getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the system choose a free port, so the URL below reads the actual port back
        // from the server's address.
        server = VersionServer.start(data, 0);
        System.setProperty("erjijzs.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/qs");
        main = launchOnTab(6);
        tapAndWaitForTheAnswer();
    }

    private void tapAndWaitForTheAnswer() throws Exception {
        tapRow(main, R.id.system_table_view, 1);
        // Keeps the last ProgressDialog in the shown list, which is the one this tap opened.
        Dialog progress = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            progress = dialog instanceof ProgressDialog ? dialog : progress;
        }
        final Dialog shown = progress;
        waitFor(() -> !shown.isShowing());
    }

    @Test
    public void newerVersionOffersTheDownloadInTheBrowser() throws Exception {
        // The server keeps the higher of the two versions by numeric value (1.14 > 1.13), so the
        // answer carries 1.14 and URL.
        checkVersion("info.ishared.erjijzs 1.13 http://127.0.0.1/old.apk\ninfo.ishared.erjijzs 1.14 " + URL + "\n");

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the click's pending work on the main looper, so the started browser activity is
        // recorded before it is read.
        shadowOf(getMainLooper()).idle();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(URL, browser.getDataString());
    }

    @Test
    public void sameVersionIsUpToDate() throws Exception {
        checkVersion("info.ishared.erjijzs 1.13 " + URL + "\n");

        assertEquals("已经是最新版本", latestDialogMessage());
    }

    @Test
    public void unknownPackageShowsTheServersMessage() throws Exception {
        checkVersion("info.ishared.other 2.0 " + URL + "\n");

        // For a package the data file does not list, the server sends this text as its message,
        // and the dialog must show it unchanged.
        assertEquals("没有找到该软件: info.ishared.erjijzs", latestDialogMessage());
    }

    @Test
    public void unreachableServerOnlyClosesTheProgressDialog() throws Exception {
        // An empty data file gives a "not found" answer to the first tap; the second tap then
        // finds no server listening.
        checkVersion("");
        server.stop(0);
        server = null;
        tapAndWaitForTheAnswer();

        // After the failed request no dialog opens after the second progress dialog, so it is
        // still the latest one.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }
}
