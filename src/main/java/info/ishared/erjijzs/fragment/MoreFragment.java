/*
 * Builds the settings screen from three UITableView groups: the current user's row, system
 * actions, and account login/logout. initViews opens the local FinalDb, sets up the header, and
 * calls createList to add rows and click listeners before each table is committed. The
 * version-check row hands event 1 to the AppController, and the answer comes back through
 * onRequestDataSuccess, which reads it from the same AppService; both request callbacks close the
 * progress dialog opened by the click. The clear rows delete whole tables from the local database,
 * and logout clears the saved user id and rebuilds the user row.
 */
package info.ishared.erjijzs.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.ishared.erjijzs.R;
import info.ishared.erjijzs.activity.AboutAlipayActivity;
import info.ishared.erjijzs.activity.UserInfoActivity;
import info.ishared.erjijzs.app.Cst;
import info.ishared.erjijzs.bean.ResponseAppBean;
import info.ishared.erjijzs.bean.db.MyErrorQuestion;
import info.ishared.erjijzs.bean.db.MyFavQuestion;
import info.ishared.erjijzs.bean.db.UserInfo;
import info.ishared.erjijzs.controller.AppController;
import info.ishared.erjijzs.service.AppService;
import info.ishared.erjijzs.util.ActivityFactory;
import info.ishared.erjijzs.util.LocalSaveUtils;
import info.ishared.erjijzs.util.SystemUtils;
import info.ishared.erjijzs.util.ToastUtils;
import info.ishared.erjijzs.widget.UITableView;
import info.ishared.widget.alertview.OnItemClickListener;
import info.ishared.widget.labelview.LabelView;

import java.io.File;

import net.tsz.afinal.FinalDb;

public class MoreFragment extends BaseFragment {


    UITableView mSystemTableView;
    UITableView mMyTableView;
    UITableView mUserInfoTableView;
    private View parentView;
    /**
     * Handle on the local erjijzs.db database; only the two clear rows use it, each deleting every
     * stored favourite or wrong-answer question.
     */
    FinalDb db;
    /**
     * Red "New" labels built in initViews; the version-check click calls remove() on versionLabel.
     */
    LabelView versionLabel;
    LabelView contentLabel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        parentView = inflater.inflate(R.layout.activity_more, container, false);
        initViews(parentView);
        return parentView;
    }

    protected void initViews(View parentView) {
        // Opened again on each onCreateView and before createList, so db is set by the time any
        // clear row can be tapped.
        db = FinalDb.create(getActivity(),"erjijzs.db");
        super.initHeader(parentView);
        header.headLeftIcon.setVisibility(View.GONE);
        header.headRightTv.setVisibility(View.GONE);
        header.headTitleTv.setText("设置");
        header.headTitleTv.setVisibility(View.VISIBLE);

        mSystemTableView = parentView.findViewById(R.id.system_table_view);
        mMyTableView = parentView.findViewById(R.id.my_table_view);
        mUserInfoTableView = parentView.findViewById(R.id.user_table_view);
        // Rows are added first and commit() is called afterwards; the logout handler repeats this
        // add-then-commit order when it redraws the user row.
        createList();
        mUserInfoTableView.commit();
        mSystemTableView.commit();
        mMyTableView.commit();
        SystemUtils.getPackageName(getActivity());
        versionLabel = new LabelView(getActivity());
        versionLabel.setText("New");
        versionLabel.setBackgroundColor(Color.RED);
        contentLabel = new LabelView(getActivity());
        contentLabel.setText("New");
        contentLabel.setBackgroundColor(Color.RED);

    }

    private void createList() {
        // The user row reflects login state only when the view is built: a logged-in user gets a
        // row with name and login name, read through the last saved user id, and anyone else gets
        // a blank "未登录" row. Only the logout handler below rebuilds it later.
        if(SystemUtils.isLogin()){
            UserInfo userInfo = LocalSaveUtils.getUserInfo(LocalSaveUtils.getLastUserId());
            mUserInfoTableView.addBasicItem(R.drawable.icon_touxiang,userInfo.getName(),"注册帐号:"+userInfo.getLoginName());
        }else{
            mUserInfoTableView.addBasicItem(R.drawable.icon_blank_user,"未登录");
        }


        mSystemTableView.addBasicItem(R.drawable.icon_auth, "授权帮助");
        mSystemTableView.addBasicItem(R.drawable.icon_update, "版本更新(1.13)");
        mSystemTableView.addBasicItem(R.drawable.icon_clean, "清除收藏题");
        mSystemTableView.addBasicItem(R.drawable.icon_clean_error, "清除错题库");
        mSystemTableView.addBasicItem(R.drawable.ic_launcher,"分享给朋友");

        // The index is the row's position in the order the items were added above (0 authorization
        // help through 4 share), so reordering or inserting a row means updating these cases.
        mSystemTableView.setClickListener(new UITableView.ClickListener() {
            @Override
            public void onClick(int index) {
                switch (index) {
                    case 0:
                        // Authorization help opens only for a logged-in user; otherwise an error
                        // dialog asks them to log in first.
                        if(!SystemUtils.isLogin()){
                            showErrorDialog("请先登陆");
                        }else{
                            Intent i=new Intent(getActivity(),AboutAlipayActivity.class);
                            // With CLEAR_TOP, if the activity is already on the back stack, the
                            // activities above it are closed instead of a second copy being
                            // stacked.
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getActivity().startActivity(i);
                        }
                        break;
                    case 1:
                        versionLabel.remove();
                        // Both onRequestDataSuccess and onRequestDataFailed close this progress
                        // dialog, so either outcome of event 1 dismisses it.
                        showProgressDialog();
                        String packageName = SystemUtils.getPackageName(getActivity());
                        // event 1: fetch the latest app version from the server
                        controller.handleEvent(1, packageName);
                        break;
                    case 2:
                        // Removes every stored favourite-question row without confirmation and
                        // reports success however many rows existed, including none.
                        db.deleteAll(MyFavQuestion.class);
                        showSuccessDialog("清除成功.");
                        break;
                    case 3:
                        db.deleteAll(MyErrorQuestion.class);
                        showSuccessDialog("清除成功.");
                        break;
                    case 4:
                        // Shares the QR code image at Cst.IMAGE_PATH/qrcode.png with an invitation
                        // text; the same text goes in EXTRA_TEXT and in the Kdescription extra,
                        // and the chooser lets the user pick the receiving app.
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        File file = new File(Cst.IMAGE_PATH+"/qrcode.png");
                        Uri uri = Uri.fromFile(file);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        String content ="我正在使用\""+getString(R.string.app_name)+"\"进行学习,可以在各大市场搜索或扫描二维码下载。";
                        shareIntent.putExtra("Kdescription", content);
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, content);
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(Intent.createChooser(shareIntent, "分享"));
                        break;
                    default:
                        break;
                }
            }
        });


        mMyTableView.addBasicItem(R.drawable.icon_login, "账号登录");
        mMyTableView.addBasicItem(R.drawable.icon_logout, "退出登录");


        mMyTableView.setClickListener(new UITableView.ClickListener() {
            @Override
            public void onClick(int index) {
                switch (index) {
                    case 0:
                        if(!SystemUtils.isLogin()){
                            startActivity(ActivityFactory.ActivityType.ACTIVITY_LOGIN, getActivity());
                        }else{
                            Intent i=new Intent(getActivity(), UserInfoActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getActivity().startActivity(i);
                        }
                        break;
                    case 1:
                        showYesNoDiaLog("确定要退出登录吗?", new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                // Position 0 is the confirming choice; any other position only
                                // closes the dialog.
                                if (position == 0) {
                                    // Clearing the last user id logs the user out; the user row is
                                    // then emptied, refilled with the "未登录" entry and committed,
                                    // so it no longer shows the old name.
                                    LocalSaveUtils.clearLastUserId();
                                    showSuccessDialog("退出登录成功.");
                                    mUserInfoTableView.clear();
                                    mUserInfoTableView.addBasicItem(R.drawable.icon_blank_user,"未登录");
                                    mUserInfoTableView.commit();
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

        // The single user row opens the profile only when logged in; when logged out, a toast asks
        // the user to log in. No other index is handled.
        mUserInfoTableView.setClickListener(new UITableView.ClickListener() {
            @Override
            public void onClick(int index) {
                switch(index){
                    case 0:
                        if(!SystemUtils.isLogin()){
                            ToastUtils.showMessage(getActivity(),"请先登录");
                        }else{

                            Intent i=new Intent(getActivity(),UserInfoActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getActivity().startActivity(i);
                        }
                        break;
                }

            }
        });


    }

    /**
     * Asks for confirmation with a "授权" button; position 0 opens the authorization help activity,
     * as system row 0 does, and any other choice closes the dialog.
     */
    private void showAuthDialog(String msg){
        showYesNoDiaLog(msg,"授权", new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    Intent i=new Intent(getActivity(),AboutAlipayActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    getActivity().startActivity(i);
                }else{
                    closeDiaLog();
                }
            }
        });
    }


    @Override
    protected void initService() {
        service=new AppService();
    }

    @Override
    protected void initController() {
        // The controller is given this fragment and the service field; results of handleEvent come
        // back through onRequestDataSuccess, which reads them from that same service.
        controller = new AppController(this,service);
    }


    @Override
    public void onRequestDataSuccess(int type, Object... params) {
        closeProgressDialog();
        switch (type) {
            case 1:
                // Only type 1, the version check, is handled; its parsed response is fetched from
                // the service rather than taken from params.
                final ResponseAppBean responseBean = (ResponseAppBean) service.getData(type);
                // Status "1" marks a successful lookup; any other status shows the server's
                // message in an error dialog.
                if("1".equals(responseBean.getStatus())){
                    // The threshold is the app's own version, shown on the "版本更新(1.13)" row. A
                    // server version of 1.13 or lower counts as current; 1.14 opens the update
                    // dialog.
                    if(Cst.APP_VERSION>=responseBean.getAppPackage().getAppVersion()){
                        showSuccessDialog("已经是最新版本");
                    }else{
                        updateDialog(responseBean);
                    }
                }else{
                    showErrorDialog(responseBean.getMessage());
                }
                break;
        }
    }

    /**
     * Offers the newer version: "是" opens its download URL in a browser, while "否" (null listener)
     * or a back press only dismisses the dialog.
     */
    private void updateDialog(final ResponseAppBean responseBean){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("发现新版本");
        builder.setMessage("发现新版本,是否下载?");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SystemUtils.openBrowser(responseBean.getAppPackage().getDownloadUrl(), getActivity());
            }
        });

        builder.setNegativeButton("否", null);
        builder.setCancelable(true);
        builder.show();
    }

    @Override
    public void onRequestDataFailed(int type, Object... params) {
        // A failed request only closes the progress dialog; no message is shown.
        closeProgressDialog();
    }


}
