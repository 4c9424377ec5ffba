package info.ishared.erjijzs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import info.ishared.erjijzs.activity.NewMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static info.ishared.erjijzs.AppTestSupport.*;

/**
 * Starts the app on its host (Robolectric) as Android would and prints what each tab shows.
 * With -Derjijzs.server set, it also taps 设置 → 版本更新 and prints the answer's dialog.
 * Run: mvn -q test -Dtest=StartApp (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        final NewMainActivity main = launch();
        ViewGroup tabs = main.findViewById(R.id.tab_bar);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            clickTab(main, i);
            System.out.println("== " + ((TextView) tabs.getChildAt(i)).getText() + " ==");
            for (String text : texts(main.findViewById(R.id.main_content))) {
                System.out.println("  " + text);
            }
        }
        if (System.getProperty("erjijzs.server") != null) {
            ((ViewGroup) main.findViewById(R.id.system_table_view)).getChildAt(1).performClick();
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()
                    || !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
            Dialog answer = ShadowDialog.getLatestDialog();
            System.out.println("== 版本更新 ==");
            System.out.println("  " + (answer instanceof ProgressDialog ? "请求失败"
                    : texts(answer.getWindow().getDecorView())));
        }
    }
}
