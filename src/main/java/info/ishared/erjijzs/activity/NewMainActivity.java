/*
 * Builds the main screen's tab bar in code: one equal-width TextView per entry in TAB_TITLES, each
 * opening the fragment at the same index of TAB_FRAGMENTS. The starting tab comes from the "tab"
 * extra of the launch intent or of a later intent delivered to the running screen. showTab swaps
 * in a fresh fragment and recolours the bar. The two arrays must stay the same length and order,
 * since an index into one is used directly on the other.
 */
package info.ishared.erjijzs.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.ishared.erjijzs.R;
import info.ishared.erjijzs.fragment.MoreFragment;
import info.ishared.erjijzs.fragment.MyFragment;
import info.ishared.erjijzs.fragment.five.BeforeTestFragment;
import info.ishared.erjijzs.fragment.five.ErrorQuestionFragment;
import info.ishared.erjijzs.fragment.five.FavQuestionFragment;
import info.ishared.erjijzs.fragment.five.HomeFragment;
import info.ishared.erjijzs.fragment.five.LastYearQuestionFragment;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 主界面: one tab a fragment. The extra "tab" opens it on that tab.
 */
public class NewMainActivity extends BaseActivity {

    public static final String EXTRA_TAB = "tab";
    /**
     * Index of ErrorQuestionFragment in TAB_FRAGMENTS.
     */
    public static final int TAB_ERROR = 3;
    /**
     * Index of FavQuestionFragment in TAB_FRAGMENTS.
     */
    public static final int TAB_FAV = 4;

    static final String[] TAB_TITLES = {"首页", "专项练习", "押密&冲刺", "错题库", "复习库", "我的", "设置"};
    static final Class<?>[] TAB_FRAGMENTS = {HomeFragment.class, LastYearQuestionFragment.class,
            BeforeTestFragment.class, ErrorQuestionFragment.class, FavQuestionFragment.class, MyFragment.class,
            MoreFragment.class};

    /**
     * Injected by afinal and used only after setContentView.
     */
    @ViewInject(id = R.id.tab_bar)
    LinearLayout mTabBar;

    public static Intent tabIntent(Context context, int tab) {
        Intent intent = new Intent(context, NewMainActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        // CLEAR_TOP with SINGLE_TOP reuses an existing NewMainActivity: screens above it are
        // finished and the tab arrives through onNewIntent rather than in a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    protected void initService() {

    }

    @Override
    protected void initController() {

    }

    @Override
    public void handleControllerMsg(Message msg) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);
        for (int i = 0; i < TAB_TITLES.length; i++) {
            // Copied into a final local so the anonymous listener captures this iteration's index.
            final int tab = i;
            TextView tabView = new TextView(this);
            tabView.setText(TAB_TITLES[i]);
            tabView.setGravity(Gravity.CENTER);
            tabView.setPadding(0, 24, 0, 24);
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
            // Zero width with weight 1 makes every tab share the bar equally; seven tabs each get
            // a seventh.
            mTabBar.addView(tabView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        // Without the extra the screen opens on tab 0, 首页.
        showTab(getIntent().getIntExtra(EXTRA_TAB, 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles intents from tabIntent while the screen is already running.
        showTab(intent.getIntExtra(EXTRA_TAB, 0));
    }

    /**
     * Puts a new fragment of the tab in place, so it reads its data afresh.
     */
    public void showTab(int tab) {
        try {
            // Needs a public no-argument constructor on the fragment class. A tab outside 0–6
            // throws ArrayIndexOutOfBoundsException before anything changes.
            Fragment fragment = (Fragment) TAB_FRAGMENTS[tab].newInstance();
            getFragmentManager().beginTransaction().replace(R.id.main_content, fragment).commit();
            // Runs the replacement now instead of on a later loop pass.
            getFragmentManager().executePendingTransactions();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The selected tab gets white text on the accent colour and every other tab dark grey on
        // light grey; a tab of 3 colours only child 3.
        for (int i = 0; i < mTabBar.getChildCount(); i++) {
            TextView tabView = (TextView) mTabBar.getChildAt(i);
            tabView.setTextColor(i == tab ? Color.WHITE : Color.DKGRAY);
            tabView.setBackgroundColor(i == tab ? Color.rgb(0x1E, 0x88, 0xE5) : Color.rgb(0xEE, 0xEE, 0xEE));
        }
    }
}
