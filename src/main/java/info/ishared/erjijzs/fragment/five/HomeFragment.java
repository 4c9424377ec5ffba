/*
 * Builds the home screen from the local database and the saved login state. initViews finds the
 * views and makes this fragment the click listener for the two counter layouts, the avatar and the
 * name. It then builds the grid and either fills the header and counters for the last logged-in
 * user or sets the counters to zero. onResume repeats that refresh on each return. Grid taps go
 * through a position switch. The random-test and past-questions entries also need a login and an
 * authorised user, and otherwise show a dialog.
 */
package info.ishared.erjijzs.fragment.five;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.ishared.erjijzs.R;
import info.ishared.erjijzs.activity.AboutAlipayActivity;
import info.ishared.erjijzs.activity.UserInfoActivity;
import info.ishared.erjijzs.adapter.HomeGridViewAdapter;
import info.ishared.erjijzs.bean.HomeItemBean;
import info.ishared.erjijzs.bean.db.MyErrorQuestion;
import info.ishared.erjijzs.bean.db.MyFavQuestion;
import info.ishared.erjijzs.bean.db.MyTestQuestion;
import info.ishared.erjijzs.bean.db.UserInfo;
import info.ishared.erjijzs.fragment.BaseFragment;
import info.ishared.erjijzs.util.ActivityFactory;
import info.ishared.erjijzs.util.LocalSaveUtils;
import info.ishared.erjijzs.util.SystemUtils;
import info.ishared.widget.alertview.OnItemClickListener;
import info.ishared.widget.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * Home screen with a header avatar and name, favourite/error/answered counters, and a four-entry
 * grid. The counters are per user; the header and counters are refreshed on every resume.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    GridView mGridView;
    HomeGridViewAdapter adapter;
    List<HomeItemBean> gridViewData = new ArrayList<HomeItemBean>();
    private View parentView;
    LinearLayout mMyInfoLayout;
    LinearLayout mMyFavLayout;
    LinearLayout mMyErrorLayout;
    LinearLayout mMyCountLayout;

    TextView mErrorCount;

    TextView mFavCount;
    TextView mMyCount;
    FinalDb db;
    int testCount;

    CircleImageView userImage;
    TextView userName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragement_home, container, false);
        initViews(parentView);
        return parentView;
    }

    private void initViews(View parentView) {
        super.initHeader(parentView);
        header.headLeftIcon.setVisibility(View.GONE);
        header.headRightTv.setVisibility(View.GONE);
        header.headTitleTv.setText(R.string.app_name);
        header.headTitleTv.setVisibility(View.VISIBLE);

        // Same database file the list screens open.
        db = FinalDb.create(getActivity(), "erjijzs.db");
        mGridView = parentView.findViewById(R.id.grid_view);
        mMyInfoLayout = parentView.findViewById(R.id.my_info_layout);
        mMyFavLayout = parentView.findViewById(R.id.my_fav_layout);
        mMyErrorLayout = parentView.findViewById(R.id.my_error_layout);
        // Clicks on these layouts, the avatar and the name all reach onClick, which tells them
        // apart by view id.
        mMyFavLayout.setOnClickListener(this);
        mMyErrorLayout.setOnClickListener(this);

        mErrorCount = parentView.findViewById(R.id.error_count_tv);

        mFavCount = parentView.findViewById(R.id.fav_count_tv);
        mMyCount = parentView.findViewById(R.id.my_count_tv);

        userImage = parentView.findViewById(R.id.touxiang);
        userName = parentView.findViewById(R.id.user_name);
        userImage.setOnClickListener(this);
        userName.setOnClickListener(this);

        initGridData();
        initGridView();

        // When logged out, only the counters are reset here. Avatar and name keep their layout
        // values until onResume sets them.
        if (SystemUtils.isLogin()) {
            UserInfo userInfo = LocalSaveUtils.getUserInfo(LocalSaveUtils.getLastUserId());
            userImage.setImageResource(R.drawable.icon_touxiang);
            userName.setText(userInfo.getName());
            initCountView(LocalSaveUtils.getLastUserId());
        } else {
            mFavCount.setText("0");
            mErrorCount.setText("0");
            mMyCount.setText("0");
        }

    }

    /**
     * Favourite and error counts are row counts filtered by user_id. The third counter shows
     * answered over the total rows of the test table, so 12 answered of 300 reads "12/300".
     */
    private void initCountView(Long userId) {

        List<MyFavQuestion> favQuestions = db.findAllByWhere(MyFavQuestion.class, "user_id='" + userId + "'");
        int favCount = favQuestions.size();
        mFavCount.setText(favCount + "");

        List<MyErrorQuestion> errorQuestions = db.findAllByWhere(MyErrorQuestion.class, "user_id='" + userId + "'");
        int errorCount = errorQuestions.size();
        mErrorCount.setText(errorCount + "");


        String countSql = "select count(id) as ct from test ";

        // The count query returns one row whose "ct" column is read as text and parsed, so the
        // alias in countSql must stay "ct".
        int testCount = Integer.valueOf(db.findDbModelBySQL(countSql).get("ct").toString());

        List<MyTestQuestion> myQuestions = db.findAllByWhere(MyTestQuestion.class, "user_id='" + userId + "'");
        int myCount = myQuestions.size();
        mMyCount.setText(myCount + "/" + testCount);

    }

    /**
     * The order of the items fixes the positions used in initGridView's switch: 0 random test, 1
     * error questions, 2 favourites, 3 past questions. Reordering or inserting items means
     * changing the switch as well.
     */
    private void initGridData() {
        gridViewData.clear();
        HomeItemBean randomTestItem = new HomeItemBean();
        randomTestItem.setText("随机出题");
        randomTestItem.setIcon(R.drawable.icon_cc);
        gridViewData.add(randomTestItem);

        HomeItemBean errorItem = new HomeItemBean();
        errorItem.setText("错题库");
        errorItem.setIcon(R.drawable.icon_error);
        gridViewData.add(errorItem);

        HomeItemBean favItem = new HomeItemBean();
        favItem.setText("我的收藏");
        favItem.setIcon(R.drawable.icon_fav);
        gridViewData.add(favItem);

        HomeItemBean lastYearItem = new HomeItemBean();
        lastYearItem.setText("历年真题");
        lastYearItem.setIcon(R.drawable.icon_q_bank);
        gridViewData.add(lastYearItem);

    }

    private void initGridView() {
        adapter = new HomeGridViewAdapter(gridViewData, getActivity());
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));//去除gridview的默认选中背景
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 1 and 2 open their lists without checks. Positions 0 and 3 first need
                // a login, then an authorised user, and otherwise show the error dialog or the
                // authorisation dialog.
                switch (position) {
                    case 0:
                        if (!SystemUtils.isLogin()) {
                            showErrorDialog("请先登陆");
                        } else {
                            UserInfo userInfo = LocalSaveUtils.getUserInfo(LocalSaveUtils.getLastUserId());
                            if (!userInfo.getAuth()) {
                                showAuthDialog("授权后才能进行随机测试\r\n确定去授权页面吗?");
                            } else {
                                startActivity(ActivityFactory.ActivityType.ACTIVITY_RANDOM_TEST_INFO_ACTIVITY, getActivity());
                            }
                        }
                        break;
                    case 1:
                        startActivity(ActivityFactory.ActivityType.ACTIVITY_ERROR_BOOK_LIST_ACTIVITY, getActivity());
                        break;
                    case 2:
                        startActivity(ActivityFactory.ActivityType.ACTIVITY_FAV_QUESTION, getActivity());
                        break;
                    case 3:
                        if (!SystemUtils.isLogin()) {
                            showErrorDialog("请先登陆");
                        } else {
                            UserInfo userInfo = LocalSaveUtils.getUserInfo(LocalSaveUtils.getLastUserId());
                            if (!userInfo.getAuth()) {
                                showAuthDialog("授权后才能查看\r\n确定去授权页面吗?");
                            } else {
                                startActivity(ActivityFactory.ActivityType.ACTIVITY_BOOK_CHAPTER_LIST, getActivity(), "5", "历年真题", true);
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void initService() {

    }

    @Override
    protected void initController() {

    }


    @Override
    public void onRequestDataSuccess(int type, Object... params) {

    }

    @Override
    public void onRequestDataFailed(int type, Object... params) {

    }


    /**
     * Position 0 starts the authorisation activity with FLAG_ACTIVITY_CLEAR_TOP, which finishes
     * any activities above an existing instance in the task. Any other position just closes the
     * dialog.
     */
    private void showAuthDialog(final String msg) {
        showYesNoDiaLog(msg, "授权", new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    Intent intent = new Intent(getActivity(), AboutAlipayActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    getActivity().startActivity(intent);
                } else {
                    closeDiaLog();
                }
            }
        });
    }

    /**
     * The counter layouts open the same screens as grid items 2 and 1. Avatar and name share one
     * branch: the login screen when logged out, otherwise the user info screen with CLEAR_TOP.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_fav_layout:
                startActivity(ActivityFactory.ActivityType.ACTIVITY_FAV_QUESTION, getActivity());
                break;
            case R.id.my_error_layout:
                startActivity(ActivityFactory.ActivityType.ACTIVITY_ERROR_BOOK_LIST_ACTIVITY, getActivity());
                break;
            case R.id.touxiang:
            case R.id.user_name:
                if (!SystemUtils.isLogin()) {
                    startActivity(ActivityFactory.ActivityType.ACTIVITY_LOGIN, getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    getActivity().startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the header and counts after returning from other screens, where the user may
        // have logged in or out. On first display this repeats the work already done in initViews.
        if (SystemUtils.isLogin()) {
            userImage.setImageResource(R.drawable.icon_touxiang);
            userName.setText(LocalSaveUtils.getUserInfo(LocalSaveUtils.getLastUserId()).getName());
            initCountView(LocalSaveUtils.getLastUserId());
        } else {
            // Unlike initViews, this branch also resets the avatar and name, so a logout done
            // elsewhere shows up on return.
            userImage.setImageResource(R.drawable.icon_blank_user);
            userName.setText("未登录");
            mFavCount.setText("0");
            mErrorCount.setText("0");
            mMyCount.setText("0");
        }
    }
}
