/*
 * Builds the "我的" screen from two UITableView groups: personal items (profile, favourite
 * questions, wrong questions) and login/logout. initViews sets the header, createList adds rows
 * and click listeners, and each table is committed afterwards. Every personal row needs a
 * logged-in user; the question rows read sets from the current user's saved info and open the
 * my-tests screen with a string flag that tells the two lists apart. No service or controller is
 * created here, and the request callbacks are empty.
 */
package info.ishared.erjijzs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.ishared.erjijzs.R;
import info.ishared.erjijzs.activity.UserInfoActivity;
import info.ishared.erjijzs.util.ActivityFactory;
import info.ishared.erjijzs.util.LocalSaveUtils;
import info.ishared.erjijzs.util.SystemUtils;
import info.ishared.erjijzs.util.ToastUtils;
import info.ishared.erjijzs.widget.UITableView;
import info.ishared.widget.alertview.OnItemClickListener;

import java.util.Set;

public class MyFragment extends BaseFragment {

    UITableView mNotificationTableView;
    UITableView mMyTableView;

    private View parentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        parentView = inflater.inflate(R.layout.activity_my, container, false);
        initViews(parentView);
        return parentView;
    }

    protected void initViews(View parentView) {
        super.initHeader(parentView);
        header.headLeftIcon.setVisibility(View.GONE);
        header.headRightTv.setVisibility(View.GONE);
        header.headTitleTv.setText("我的");
        header.headTitleTv.setVisibility(View.VISIBLE);

        mNotificationTableView = parentView.findViewById(R.id.notification_table_view);
        mMyTableView = parentView.findViewById(R.id.my_table_view);
        createList();
        mNotificationTableView.commit();
        mMyTableView.commit();

    }

    private void createList() {
        mNotificationTableView.addBasicItem(R.drawable.user_image, "个人资料");
        mNotificationTableView.addBasicItem(R.drawable.user_image, "收藏试题");
        mNotificationTableView.addBasicItem(R.drawable.user_image, "错误试题");

        // Notifications group

        mNotificationTableView.setClickListener(new UITableView.ClickListener() {
            @Override
            public void onClick(int index) {
                // The login check comes before the switch, so when logged out, any of the three
                // rows only shows a "请先登陆" toast.
                if(!SystemUtils.isLogin()){
                    ToastUtils.showMessage(getActivity(),"请先登陆");
                }else{
                    switch (index) {
                    case 0:

                        Intent i=new Intent(getActivity(),UserInfoActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        getActivity().startActivity(i);
                        break;
                    case 1:
                        // The favourite set comes from the user info found by the last saved user
                        // id; an empty set shows a toast instead of opening an empty list.
                        final Set<String> favTests = LocalSaveUtils.getUserInfo(LocalSaveUtils.getLastUserId()).getFavTests();

                        if(favTests.isEmpty()){
                            ToastUtils.showMessage(getActivity(),"没有收藏的试题");
                        }else{
                            // The string "false" is passed with favourites, while the wrong-answer
                            // row passes "true", so the target screen receives which list it shows
                            // along with the set.
                            startActivity(ActivityFactory.ActivityType.ACTIVITY_MY_TESTS, getActivity(),"false",favTests);
                        }

                        break;
                    case 2:
                        Set<String> errorTests = LocalSaveUtils.getUserInfo(LocalSaveUtils.getLastUserId()).getErrorTests();
                        if(errorTests.isEmpty()){
                            ToastUtils.showMessage(getActivity(),"没有测试错误的试题");
                        }else{
                            startActivity(ActivityFactory.ActivityType.ACTIVITY_MY_TESTS, getActivity(),"true",errorTests);
                        }
                        break;
                }
                }

            }
        });

        mMyTableView.addBasicItem(R.drawable.user_image, "登陆");
        mMyTableView.addBasicItem(R.drawable.user_image, "注销");

        mMyTableView.setClickListener(new UITableView.ClickListener() {
            @Override
            public void onClick(int index) {
                switch (index) {
                    case 0:
                        // When logged out this row opens the login screen; when logged in it opens
                        // the profile instead.
                        if(!SystemUtils.isLogin()){
                            startActivity(ActivityFactory.ActivityType.ACTIVITY_LOGIN, getActivity());
                        }else{
                            Intent i=new Intent(getActivity(),UserInfoActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getActivity().startActivity(i);
                        }
                        break;
                    case 1:
                        showYesNoDiaLog("确定要注销吗?", new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                // Confirming clears the saved last user id, which is what logs the
                                // user out here; unlike the settings screen, no row is redrawn.
                                if (position == 0) {
                                    LocalSaveUtils.clearLastUserId();
                                    showSuccessDialog("注销成功.");
                                }else{
                                    closeDiaLog();
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });


    }


    /**
     * Left empty, so this screen builds neither a service nor a controller.
     */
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
}
